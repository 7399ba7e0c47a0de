/*
 * Dialog button listener that replays the activity's stored dialog action and then closes the
 * dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonBaseActivity;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonComplicationActivity;

public final class ComplicationDialogDismissListener implements View.OnClickListener {
    public final DargonComplicationActivity activity;
    public final Dialog dialog;

    public ComplicationDialogDismissListener(DargonComplicationActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DargonBaseActivity activity = this.activity;
        Dialog dialog = this.dialog;
        // The action is read from the activity's dialogAction field at click time, not at
        // construction, so a value changed after the listener was built is the one used.
        activity.onDialogAction(activity.dialogAction);
        dialog.dismiss();
    }
}
