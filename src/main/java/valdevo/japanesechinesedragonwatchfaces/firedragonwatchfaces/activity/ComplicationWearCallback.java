/*
 * Records the outcome of a wear-device check on a DargonComplicationActivity by setting the
 * connection and app-installed flags it inherits from DargonBaseActivity, logging the negative
 * outcomes.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity;

import helpers.DebugLogger;

import wear.WearCallback;

public final class ComplicationWearCallback implements WearCallback {

    public final DargonComplicationActivity activity;

    public ComplicationWearCallback(DargonComplicationActivity activity) {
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
        // The flags are declared on DargonBaseActivity, which DargonComplicationActivity extends,
        // so the activity is used through that type.
        DargonBaseActivity baseActivity = this.activity;
        baseActivity.isWearAppInstalled = true;
        baseActivity.isWearConnected = true;
    }

    /**
     * Like onWearAppInstalled, this marks the activity connected; the two outcomes differ only in
     * the installed flag.
     */
    @Override
    public final void onWearAppNotInstalled() {
        DebugLogger.log(activity, "isWearAppInstalled :: false");
        DargonBaseActivity baseActivity = this.activity;
        baseActivity.isWearConnected = true;
        baseActivity.isWearAppInstalled = false;
    }

}
