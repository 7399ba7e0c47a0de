package app.listeners;

import helpers.ActionDialog;

public final class NoOpCallback implements ActionDialog.ActionCallback {
    @Override
    public final void onNegative() {
    }

    @Override
    public final void onPositive() {
    }
}
