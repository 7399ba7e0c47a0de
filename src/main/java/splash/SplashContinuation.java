/*
 * Holds the splash activity and, when proceed is called, passes it to the activity's static
 * openNextScreen.
 */
package splash;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonSplashActivity;

/**
 * What the splash does once its wait, and any app-open ad, is over: it opens the next screen.
 */
public final class SplashContinuation {
    public final DargonSplashActivity activity;

    public SplashContinuation(DargonSplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call opens the next screen again; nothing here guards against repeated calls.
     */
    public void proceed() {
        DargonSplashActivity.openNextScreen(activity);
    }
}
