/* Stand-in for Google Play Billing: its log, and the reading of the store's answer bundles. */
package billingcore;

import android.os.Bundle;
import android.util.Log;

public class Logger {
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String DEBUG_MESSAGE = "DEBUG_MESSAGE";
    private static final int ERROR = 6;

    protected Logger() {
    }

    public static void verbose(String tag, String message) {
        Log.v(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warnWithException(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    // A missing answer or code counts as an error
    public static int getResponseCode(Bundle answer, String tag) {
        if (answer == null) {
            warn(tag, "Unexpected null bundle received.");
            return ERROR;
        }
        // Google Play Billing treats a bundle without a response code as OK; this stub answers
        // ERROR.
        return answer.getInt(RESPONSE_CODE, ERROR);
    }

    public static String getDebugMessage(Bundle answer, String tag) {
        return answer == null ? "" : answer.getString(DEBUG_MESSAGE, "");
    }
}
