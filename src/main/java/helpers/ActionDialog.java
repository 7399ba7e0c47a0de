/*
 * Builds an OK/Cancel alert around a message and routes each button to one method of the caller's
 * callback. The dialog comes back already on screen.
 */
package helpers;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * A question with yes and no buttons; the callback hears which one was pressed.
 */
public final class ActionDialog {

    public interface ActionCallback {
        void onNegative();

        void onPositive();
    }

    private ActionDialog() {
    }

    /**
     * AlertDialog.Builder.show() both creates and displays the dialog, so the returned dialog is
     * visible. Each button lambda calls the callback directly, so it must not be null.
     */
    public static Dialog show(Context context, String message, ActionCallback callback) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onPositive())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onNegative())
                .show();
    }
}
