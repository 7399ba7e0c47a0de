/*
 * Writes debug-level log lines whose tag is the simple class name of the context passed in, such
 * as an activity.
 */
package helpers;

import android.content.Context;
import android.util.Log;

/**
 * The app's debug log, tagged with the class of the context that writes.
 */
public final class DebugLogger {

    private DebugLogger() {
    }

    public static void log(Context context, String message) {
        Log.d(context.getClass().getSimpleName(), message);
    }
}
