/*
 * Dialog button listener that passes the shortcut checkbox state to the activity, then dismisses
 * the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonShortcutActivity;

public final class ShortcutDialogCheckListener implements View.OnClickListener {
    public final DargonShortcutActivity activity;
    public final Dialog dialog;

    public ShortcutDialogCheckListener(DargonShortcutActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DargonShortcutActivity activity = this.activity;
        Dialog dialog = this.dialog;
        // The checkbox is read from the activity's binding at click time, so the value passed is
        // its state when the button is pressed.
        activity.onDialogChecked(activity.getBinding().shortcutCheckBox.isChecked());
        dialog.dismiss();
    }
}
