/*
 * Wraps one dialog, fixed at construction, for a screen to show later.
 */
package dialogs;

import android.app.Dialog;

/**
 * Keeps a screen's dialog until it is to be shown.
 */
public final class DialogHelper {
    public final Dialog dialog;

    public DialogHelper(Dialog dialog) {
        this.dialog = dialog;
    }
}
