/*
 * Click handler, wired to the dialog's cancel button, that passes the fragment's MIUI and
 * draw-over flags to its ResultCallback.
 */
package app.permission.overlay;

import android.view.View;

/**
 * Reports both permission flags and closes the dialog, but only when a callback is set.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final OverlayPermissionFragment fragment;

    public ConfirmClickListener(OverlayPermissionFragment overlayPermissionFragment) {
        this.fragment = overlayPermissionFragment;
    }

    @Override
    public final void onClick(View view) {
        ResultCallback dialogDismissListener = this.fragment.callback;
        if (dialogDismissListener != null) {
            dialogDismissListener.onResult(fragment.miuiGranted, fragment.drawOverGranted);
            // The flags are as last set by onResume or the OK listener. The isShowing check avoids
            // dismissing a dialog that is already closed.
            if (this.fragment.requireDialog().isShowing()) {
                this.fragment.requireDialog().dismiss();
            }
        }
    }
}
