package app.media;

/**
 * Stands in for the ad SDK's ad request state: the ad unit asked for.
 */
public final class LoadRequest {
    public final String adUnitId;

    public LoadRequest(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
