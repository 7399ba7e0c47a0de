package app.support;

import android.util.Log;

/**
 * Stands in for the ad SDK's logger.
 */
public final class AdLog {
    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
