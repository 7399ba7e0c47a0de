/*
 * Applies the same subscription gate as the device watch-face click, but on success it calls
 * setLiveWallpaper. Subscribed users, or any selectedUrl that StringUtils.contains reports as free
 * of "pro" and "new", set the wallpaper. Others are sent to openSubscribeActivity.
 */
package app.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonDeviceWatfaceActivity;

import prefs.AppPreferences;
import text.StringUtils;

public final class DeviceWatfaceRestoreListener implements View.OnClickListener {
    public final DargonDeviceWatfaceActivity activity;

    public DeviceWatfaceRestoreListener(DargonDeviceWatfaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DargonDeviceWatfaceActivity deviceWatfaceActivity = this.activity;
        Intrinsics.checkNotNullParameter(deviceWatfaceActivity, "this$0");
        // The activity must initialise dargonPreferenceBilling before the button can be clicked. A
        // null value throws the Kotlin uninitialized-property exception.
        AppPreferences appPreferences = deviceWatfaceActivity.dargonPreferenceBilling;
        if (appPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dargonPreferenceBilling");
            throw null;
        }
        // && binds tighter than ||, so the test reads: subscribed, or (no "pro" and no "new"). An
        // unsubscribed user with "pro" in the URL fails it and goes to subscribe.
        if (appPreferences.isSubscribed() || !StringUtils.contains(deviceWatfaceActivity.selectedUrl, "pro") && !StringUtils.contains(deviceWatfaceActivity.selectedUrl, "new")) {
            deviceWatfaceActivity.setLiveWallpaper();
        } else {
            deviceWatfaceActivity.openSubscribeActivity();
        }
    }
}
