/*
 * Tap handler held by the overlay permission fragment. It builds an intent from the fragment's
 * context and starts it through the fragment.
 */
package app.permission.overlay;

import android.content.Intent;
import android.view.View;

/**
 * Opens MIUI's own permission editor for this app, where its "display pop-up windows" switch is.
 */
public final class MiuiSettingClickListener implements View.OnClickListener {
    public final OverlayPermissionFragment fragment;

    public MiuiSettingClickListener(OverlayPermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Only MIUI handles this action; on other systems startActivity finds no receiver and
        // throws ActivityNotFoundException.
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // must run while the fragment is shown.
        intent.putExtra("extra_pkgname", fragment.requireContext().getPackageName());
        fragment.startActivity(intent);
    }
}
