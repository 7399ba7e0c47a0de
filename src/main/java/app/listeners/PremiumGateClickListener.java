/*
 * Gates a device watch-face action behind the subscription. On click it reads the activity's
 * billing preferences. If the user is subscribed, or the selected URL contains neither "pro" nor
 * "new", it goes on to the widget notification permission request; otherwise it opens the
 * subscribe screen.
 */
package app.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import prefs.AppPreferences;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonDeviceWatfaceActivity;
import text.StringUtils;

public final class PremiumGateClickListener implements View.OnClickListener {
    public final DargonDeviceWatfaceActivity deviceActivity;

    public PremiumGateClickListener(DargonDeviceWatfaceActivity deviceActivity) {
        this.deviceActivity = deviceActivity;
    }

    @Override
    public final void onClick(View view) {
        DargonDeviceWatfaceActivity activity = deviceActivity;
        int requestCode = DargonDeviceWatfaceActivity.requestCode;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        AppPreferences preferences = activity.dargonPreferenceBilling;
        // The billing preferences must be initialised before a click, or the click throws.
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dargonPreferenceBilling");
            throw null;
        }
        // For example, an unsubscribed user on a URL containing "new" is sent to subscribe, while
        // a URL with neither marker goes straight through.
        if (preferences.isSubscribed() || !StringUtils.contains(activity.selectedUrl, "pro") && !StringUtils.contains(activity.selectedUrl, "new")) {
            activity.requestWidgetNotificationPermission();
        } else {
            activity.openSubscribeActivity();
        }
    }
}
