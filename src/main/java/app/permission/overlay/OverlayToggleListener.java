/*
 * Handler for the dialog's OK button. With draw-over already granted and a callback set, it
 * reports the flags and closes the dialog. Otherwise it rechecks the permission, updates the
 * draw-over row and flag, and reports the pair without closing.
 */
package app.permission.overlay;

import android.provider.Settings;
import android.view.View;

public final class OverlayToggleListener implements View.OnClickListener {
    public final OverlayPermissionFragment fragment;

    public OverlayToggleListener(OverlayPermissionFragment overlayPermissionFragment) {
        this.fragment = overlayPermissionFragment;
    }

    @Override
    public final void onClick(View view) {
        boolean drawOverGranted = this.fragment.drawOverGranted;
        // The local copy holds the flag as read at click time, before any branch changes the
        // field.
        if (drawOverGranted){

                ResultCallback dialogDismissListener = this.fragment.callback;
                // With no callback, a granted click falls through and nothing is reported or
                // dismissed.
                if (dialogDismissListener != null) {
                    dialogDismissListener.onResult(fragment.miuiGranted, drawOverGranted);
                    // Reported once; the dialog is closed, so nothing below runs.
                    this.fragment.requireDialog().dismiss();
                    return;
                }

        } else if (Settings.canDrawOverlays(this.fragment.requireContext())) {
            this.fragment.drawOverSettingButton.setVisibility(View.GONE);
            this.fragment.drawOverDoneIcon.setVisibility(View.VISIBLE);
            this.fragment.drawOverSettingButton.setEnabled(false);
            this.fragment.drawOverGranted=true;

        }else{

            // Denied again: the settings button comes back enabled and the flag goes false.
            this.fragment.drawOverSettingButton.setEnabled(true);
            this.fragment.drawOverSettingButton.setVisibility(View.VISIBLE);
            this.fragment.drawOverDoneIcon.setVisibility(View.GONE);
            this.fragment.drawOverGranted=false;


        }

        // The caller receives the latest pair of flags; a fragment rebuilt without a callback
        // reports nothing.
        if (fragment.callback != null) {
            fragment.callback.onResult(fragment.miuiGranted,fragment.drawOverGranted);
        }
    }
}
