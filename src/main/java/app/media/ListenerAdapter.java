/*
 * Load listener that forwards a failed load's error parcel to the failure handler held by the
 * wrapped listener holder.
 */
package app.media;

public final class ListenerAdapter extends LoadListener {

    public final ListenerHolder listener;

    public ListenerAdapter(ListenerHolder listener) {
        this.listener = listener;
    }

    @Override
    public final void onLoadFailed(app.client.ErrorParcel error) {
        ((FailureHandler) this.listener.handler).onFailure(error);
    }
}
