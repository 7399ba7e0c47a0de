package app.status;

import app.ads.StatusResult;

/**
 * Stands in for the ad SDK's initialization listener.
 */
public interface StatusCallback {
    void onStatusReady(StatusResult status);
}
