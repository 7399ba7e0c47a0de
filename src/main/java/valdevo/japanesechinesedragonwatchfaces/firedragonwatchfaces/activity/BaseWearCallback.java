/*
 * Records the outcome of a wear-device check on a DargonBaseActivity by setting its
 * isWearConnected and isWearAppInstalled flags; the not-connected and not-installed outcomes also
 * write a debug log entry.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity;

import helpers.DebugLogger;

import wear.WearCallback;

public final class BaseWearCallback implements WearCallback {

    public final DargonBaseActivity activity;

    public BaseWearCallback(DargonBaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onWearNotConnected() {
        DebugLogger.log(activity, "isWearConnected :: false");
        this.activity.isWearConnected = false;
    }

    @Override
    public final void onWearAppInstalled() {
        DargonBaseActivity baseActivity = this.activity;
        baseActivity.isWearAppInstalled = true;
        baseActivity.isWearConnected = true;
    }

    /**
     * Only clears isWearAppInstalled; isWearConnected keeps whatever value it already had.
     */
    @Override
    public final void onWearAppNotInstalled() {
        DebugLogger.log(activity, "isWearAppInstalled :: false");
        this.activity.isWearAppInstalled = false;
    }
}
