package app.core;

/**
 * Stands in for the ad SDK's ad request: the ad unit asked for.
 */
public final class AdRequestInfo {
    public final String adUnitId;

    public AdRequestInfo(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
