/*
 * View action that releases the web view's client when one is set; when there is no client, it
 * does nothing.
 */
package app.media;

public final class ReleaseTask implements ViewAction {

    public final AdWebView host;

    public ReleaseTask(AdWebView host) {
        this.host = host;
    }

    @Override
    public final void execute() {
        if (this.host.getClient() != null) {
            ((AdWebViewClient) host.getClient()).release();
        }
    }
}
