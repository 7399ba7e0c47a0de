package app.runtime;

import android.content.Context;
import android.content.Intent;

/**
 * Stands in for the ad SDK's dispatch of a chosen option: broadcasts it within the app under the
 * given action.
 */
public final class ContextUtils {
    public static void dispatch(Context context, String action, String selection) {
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()).putExtra("selection", selection));
    }
}
