package app.listeners;

import core.ActionDialog;

public final class NoOpCallback implements ActionDialog.ActionCallback {
    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
    }
}
