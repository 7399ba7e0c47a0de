/*
 * Click handler for the draw-over settings button. It forwards to the fragment's drawOverClick.
 */
package app.permission.overlay;

import android.view.View;

public final class DrawOverClickListener implements View.OnClickListener {
    public final OverlayPermissionFragment fragment;

    public DrawOverClickListener(OverlayPermissionFragment overlayPermissionFragment) {
        this.fragment = overlayPermissionFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.drawOverClick();
    }
}
