package app.media;

import android.util.Log;

/**
 * Stands in for the ad SDK's error reporter of events: logs each failed event with its source.
 */
public class EventSink {
    public void report(EventSource source, String name, Throwable error) {
        Log.w("Ads", source.name + ": " + name + " failed", error);
    }
}
