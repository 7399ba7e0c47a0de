/*
 * Records wear status reports in the selection activity's inherited flags isWearAppInstalled and
 * isWearConnected, logging the two negative outcomes through DebugLogger.
 */
package app.listeners;

import helpers.DebugLogger;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonBaseActivity;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonSelectWatchBGActivity;
import wear.WearCallback;

public final class WearStatusListener implements WearCallback {
    public final DargonSelectWatchBGActivity activity;

    public WearStatusListener(DargonSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onWearAppInstalled() {
        DargonBaseActivity baseActivity = activity;
        // An installed wear app also counts as connected, so both flags become true.
        baseActivity.isWearAppInstalled = true;
        baseActivity.isWearConnected = true;
    }

    @Override
    public final void onWearNotConnected() {
        DebugLogger.log(activity, "isWearConnected :: false");
        // Only the connected flag changes; the installed flag keeps its last value.
        activity.isWearConnected = false;
    }

    @Override
    public final void onWearAppNotInstalled() {
        DebugLogger.log(activity, "isWearAppInstalled :: false");
        DargonBaseActivity baseActivity = activity;
        // A missing wear app still sets connected to true; only installed becomes false.
        baseActivity.isWearConnected = true;
        baseActivity.isWearAppInstalled = false;
    }
}
