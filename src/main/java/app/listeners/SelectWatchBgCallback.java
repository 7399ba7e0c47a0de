/*
 * Reacts to the confirm dialog on the background selection screen: confirming asks the activity's
 * action handler to apply the face, and declining does nothing.
 */
package app.listeners;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonSelectWatchBGActivity;

import helpers.ActionDialog;

public final class SelectWatchBgCallback implements ActionDialog.ActionCallback {
    public final DargonSelectWatchBGActivity activity;

    public SelectWatchBgCallback(DargonSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNegative() {

    }

    @Override
    public final void onPositive() {
        activity.getActionHandler().applyFace();
    }
}
