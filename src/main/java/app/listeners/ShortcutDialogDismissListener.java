/*
 * Dialog button listener that replays the shortcut activity's stored dialog action and then closes
 * the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonBaseActivity;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonShortcutActivity;

public final class ShortcutDialogDismissListener implements View.OnClickListener {
    public final DargonShortcutActivity activity;
    public final Dialog dialog;

    public ShortcutDialogDismissListener(DargonShortcutActivity activity, Dialog dialog) {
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
