/*
 * After boot, restarts MainService in the foreground according to a saved flag. The flag is the
 * int "is_service", read from the preferences file named by the app_name string resource. Values 1
 * and 2 both send the same "start_service" intent. Any other value, including the default 0 when
 * the key is missing, starts nothing, and broadcasts with any other action are ignored.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.widgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.aod.MainService;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Log.e("My_Check","action: "+intent.getAction());
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            Intrinsics.checkNotNullParameter(context, "context");
            SharedPreferences sharedPreferences = context.getSharedPreferences(context.getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…e), Context.MODE_PRIVATE)");
            Intrinsics.checkNotNullExpressionValue(sharedPreferences.edit(), "sharedPreferences.edit()");
            Log.e("My_Check","inside: "+sharedPreferences.getInt("is_service",0));
            int serviceFlag = sharedPreferences.getInt("is_service", 0);
            // Trace: flag 1 skips this block and starts the service below. Flag 2 starts it inside
            // the block and returns. Flag 0 returns without starting anything.
            if (serviceFlag != 1) {
                if (serviceFlag == 2) {
                     // The intent is built on the application context. ContextCompat chooses
                     // startForegroundService or startService according to the API level.
                     Intent serviceIntent = new Intent(context.getApplicationContext(), MainService.class);
                    serviceIntent.setAction("start_service");
                    ContextCompat.startForegroundService(context, serviceIntent);
                }
                return;
            }
           Intent  serviceIntent = new Intent(context.getApplicationContext(), MainService.class);
            serviceIntent.setAction("start_service");
            ContextCompat.startForegroundService(context, serviceIntent);

        }
    }
}
