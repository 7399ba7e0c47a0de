/*
 * Supplies an ActionDialog callback for cases where the dialog's answer needs no follow-up action
 * at all.
 */
package app.listeners;

import helpers.ActionDialog;

/**
 * Dialog callback that ignores both the positive and the negative answer.
 */
public final class NoOpCallback implements ActionDialog.ActionCallback {
    @Override
    public final void onNegative() {
    }

    @Override
    public final void onPositive() {
    }
}
