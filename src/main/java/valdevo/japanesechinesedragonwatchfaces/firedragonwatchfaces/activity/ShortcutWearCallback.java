/*
 * Records the outcome of a wear-device check on a DargonShortcutActivity by setting the
 * isWearConnected and isWearAppInstalled flags it inherits from DargonBaseActivity, logging the
 * negative outcomes to DebugLogger.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity;

import helpers.DebugLogger;

import wear.WearCallback;

public final class ShortcutWearCallback implements WearCallback {

    public final DargonShortcutActivity activity;

    public ShortcutWearCallback(DargonShortcutActivity dargonShortcutActivity) {
        super();
        this.activity = dargonShortcutActivity;
    }



    @Override
    public final void onWearNotConnected() {
        DebugLogger.log(activity, "isWearConnected :: false");
        this.activity.isWearConnected = false;
    }

    @Override
    public final void onWearAppInstalled() {
        // Assigning to DargonBaseActivity compiles because DargonShortcutActivity extends it, and
        // the flags are declared there.
        DargonBaseActivity baseActivity = this.activity;
        baseActivity.isWearAppInstalled = true;
        baseActivity.isWearConnected = true;
    }

    /**
     * Marks the activity connected just as onWearAppInstalled does; only the installed flag ends
     * up different.
     */
    @Override
    public final void onWearAppNotInstalled() {
        DebugLogger.log(activity, "isWearAppInstalled :: false");
        DargonBaseActivity baseActivity = this.activity;
        baseActivity.isWearConnected = true;
        baseActivity.isWearAppInstalled = false;
    }
}
