package app.media;

/**
 * Stands in for the ad SDK's status listener: keeps the last status it is told.
 */
public class StatusListener {
    public AdStatus status;

    public void onStatus(AdStatus status) {
        this.status = status;
    }
}
