package app.media;

/**
 * Stands in for the ad SDK's adapter status: whether an ad source is ready, and why not.
 */
public final class AdStatus {
    public final boolean ready;
    public final String description;

    public AdStatus(boolean ready, String description) {
        this.ready = ready;
        this.description = description;
    }
}
