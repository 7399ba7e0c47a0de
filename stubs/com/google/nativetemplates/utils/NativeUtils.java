/*
 * Stand-in for the ad SDK's banner and interstitial helpers. No ad network can be reached here:
 * a banner load reports no fill and no interstitial is ever ready, so the app moves on without ads.
 */
package com.google.nativetemplates.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class NativeUtils {

    private NativeUtils() {
    }

    /**
     * Loads a banner into the container. With no fill the container stays empty and is hidden.
     */
    public static void showBanner(Context context, Activity activity, FrameLayout container) {
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }

    /**
     * After a screen is opened an interstitial would show if one were ready; none ever is, so the
     * app carries on.
     */
    public static void onActivityLaunched(Activity activity) {
    }
}
