/*
 * Decides what a click on the device watch-face screen does. Subscribed users go to
 * checkOverlayAndStart. Unsubscribed users also go there if StringUtils.contains finds neither
 * "pro" nor "new" in selectedUrl. Everyone else is sent to openSubscribeActivity.
 */
package app.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonDeviceWatfaceActivity;

import prefs.AppPreferences;
import text.StringUtils;

public final class DeviceWatfaceClickListener implements View.OnClickListener {

    public final DargonDeviceWatfaceActivity activity;

    public DeviceWatfaceClickListener(DargonDeviceWatfaceActivity dargonDeviceWatfaceActivity) {
        this.activity = dargonDeviceWatfaceActivity;
    }

    @Override
    public final void onClick(View view) {
        DargonDeviceWatfaceActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // dargonPreferenceBilling must be initialised before any click, or the Kotlin
        // uninitialized-property exception is thrown.
        AppPreferences appPreferences = this$0.dargonPreferenceBilling;
        if (appPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dargonPreferenceBilling");
            throw null;
        }
        // An unsubscribed user whose URL contains "new" fails both halves and is sent to
        // subscribe. A URL with neither substring passes whatever the subscription state.
        if (appPreferences.isSubscribed() || !StringUtils.contains(this$0.selectedUrl, "pro") && !StringUtils.contains(this$0.selectedUrl, "new")) {
            this$0.checkOverlayAndStart();
        } else {
            this$0.openSubscribeActivity();
        }
    }
}
