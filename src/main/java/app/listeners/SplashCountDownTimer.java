/*
 * Countdown for the splash screen that, when it expires, either shows an app-open ad or moves on
 * to the next screen. With a BaseApplication it defers to the shared AppOpenAdManager. If an ad is
 * already showing, nothing happens. If no ad is ready, the splash continues at once and a load
 * starts. Otherwise the ad is shown, with a callback that carries the continuation. Without a
 * BaseApplication it opens the next screen directly.
 */
package app.listeners;

import android.app.Application;
import android.os.CountDownTimer;
import android.util.Log;

import com.google.nativetemplates.utils.AppOpenAdCallback;
import com.google.nativetemplates.utils.BaseApplication;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonSplashActivity;

import splash.SplashContinuation;

import java.util.Objects;

public final class SplashCountDownTimer extends CountDownTimer {
    public static final int START_VALUE = 0;
    public final DargonSplashActivity activity;

    public SplashCountDownTimer(DargonSplashActivity dargonSplashActivity, long millisInFuture) {
        // The timer ticks every 1000 ms until millisInFuture has elapsed, then onFinish runs.
        super(millisInFuture, 1000L);
        this.activity = dargonSplashActivity;
    }

    @Override
    public final void onFinish() {
        Objects.requireNonNull(this.activity);
        Application application = this.activity.getApplication();
        if (application instanceof BaseApplication) {
            BaseApplication baseApplication = (BaseApplication) application;
            DargonSplashActivity splashActivity = this.activity;
            SplashContinuation continuation = new SplashContinuation(this.activity);
            Objects.requireNonNull(baseApplication);
            BaseApplication.AppOpenAdManager appOpenManager = BaseApplication.appOpenAdManager;
            // While an ad is already showing, this call neither proceeds nor starts a load.
            if (appOpenManager.isShowingAd) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
            } else if (!appOpenManager.isAdAvailable()) {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                // The splash proceeds first and only then does loadAd start fetching, so the user
                // is never held waiting for a load.
                continuation.proceed();
                appOpenManager.loadAd(splashActivity);
            } else {
                Log.d("AppOpenAdManager", "Will show ad.");
                appOpenManager.appOpenAd.setCallback(new AppOpenAdCallback(appOpenManager, continuation, splashActivity));
                // isShowingAd is set before show(), so a second onFinish in the meantime takes the
                // already-showing branch.
                appOpenManager.isShowingAd = true;
                appOpenManager.appOpenAd.show(splashActivity);
            }
        } else {
            Log.e("MY__HOME", "222----onFinish: ");
            DargonSplashActivity.openNextScreen(this.activity);
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        long progress = (millisUntilFinished / 1000);
        Objects.requireNonNull(this.activity);
    }
}
