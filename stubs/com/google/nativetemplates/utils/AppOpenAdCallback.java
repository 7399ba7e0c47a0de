/*
 * Stand-in for the ad SDK's full-screen callback of an app-open ad: when the ad closes, the app
 * goes on and a new ad is asked for. No ad shows here, so it is only reached through a loaded ad.
 */
package com.google.nativetemplates.utils;

import android.app.Activity;

import splash.SplashContinuation;

public final class AppOpenAdCallback {
    private final BaseApplication.AppOpenAdManager manager;
    private final SplashContinuation continuation;
    private final Activity activity;

    public AppOpenAdCallback(BaseApplication.AppOpenAdManager manager, SplashContinuation continuation, Activity activity) {
        this.manager = manager;
        this.continuation = continuation;
        this.activity = activity;
    }

    public void onAdDismissed() {
        manager.isShowingAd = false;
        manager.appOpenAd = null;
        continuation.proceed();
        manager.loadAd(activity);
    }
}
