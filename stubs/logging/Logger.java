package logging;

import android.util.Log;

/**
 * Stands in for WorkManager's Logger: tags get the "WM-" prefix and messages go to android.util.Log.
 */
public class Logger {
    private static final Logger INSTANCE = new Logger();

    public static String tagWithPrefix(String tag) {
        String prefixed = "WM-" + tag;
        // Log tags are at most 23 characters long.
        return prefixed.length() > 23 ? prefixed.substring(0, 23) : prefixed;
    }

    public static Logger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
