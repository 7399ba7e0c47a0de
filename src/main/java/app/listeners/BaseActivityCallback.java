/*
 * Task-completion listener that, once a task finishes, shows the dialog held by the activity's
 * dialog helper.
 */
package app.listeners;

import android.app.Dialog;

import dialogs.DialogHelper;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonBaseActivity;

import tasks.TaskCompleteListener;
import tasks.TaskHandle;

public final class BaseActivityCallback implements TaskCompleteListener {
    public final DargonBaseActivity activity;

    public BaseActivityCallback(DargonBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskComplete(TaskHandle task) {
        DargonBaseActivity activity = this.activity;
        DialogHelper purchaseDialogHelper = activity.dialogHelper;
        // The helper or its dialog may be null; in either case completion does nothing rather than
        // throwing.
        if (purchaseDialogHelper != null) {
            Dialog dialog = purchaseDialogHelper.dialog;
            if (dialog != null) {
                dialog.show();
            }
        }
    }
}
