/*
 * Stand-in for the ad SDK's application with its app-open ad manager. No ad network can be reached
 * here: a load reports no fill, so no app-open ad is ever available and the app moves on.
 */
package com.google.nativetemplates.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {
    public static AppOpenAdManager appOpenAdManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenAdManager = new AppOpenAdManager();
    }

    public static final class AppOpenAdManager {
        public boolean isShowingAd;
        public AppOpenAd appOpenAd;

        public boolean isAdAvailable() {
            return appOpenAd != null;
        }

        /**
         * Asks for an app-open ad; the answer is no fill, so appOpenAd stays null.
         */
        public void loadAd(Context context) {
            appOpenAd = null;
        }
    }

    /**
     * A loaded app-open ad. None is ever loaded here.
     */
    public static final class AppOpenAd {
        private AppOpenAdCallback callback;

        public void setCallback(AppOpenAdCallback callback) {
            this.callback = callback;
        }

        public void show(Activity activity) {
            callback.onAdDismissed();
        }
    }
}
