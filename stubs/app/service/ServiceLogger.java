package app.service;

import android.util.Log;

/**
 * Stands in for Play Core's logger: formats the message and writes it at debug level.
 */
public final class ServiceLogger {
    private final String tag;

    public ServiceLogger(String tag) {
        this.tag = tag;
    }

    public void d(String format, Object... args) {
        Log.d(this.tag, String.format(format, args));
    }
}
