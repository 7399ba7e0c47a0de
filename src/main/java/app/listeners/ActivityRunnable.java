/*
 * Runnable that performs one of two actions on a DargonBaseActivity, chosen by the type code given
 * at construction.
 */
package app.listeners;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonBaseActivity;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.BaseWearCallback;

public final class ActivityRunnable implements Runnable {
    /** Selects which action runs. */
    public final int type;
    public final DargonBaseActivity activity;

    public ActivityRunnable(DargonBaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            // Type 0 clears both the loading and sending flags on the activity, so neither stays
            // set after this runs.
            case 0: {
                DargonBaseActivity baseActivity = this.activity;
                baseActivity.isLoading = false;
                baseActivity.isSending = false;
                return;
            }
            // Any type other than 0 starts a sync through the activity's wear helper, with a
            // BaseWearCallback wrapping the same activity to receive the result.
            default: {
                DargonBaseActivity baseActivity = this.activity;
                baseActivity.getWearHelper().sync(new BaseWearCallback(baseActivity));
                return;
            }
        }
    }
}
