/*
 * No dialog is shown here: launchRateFlow calls onRate on the callback at once, and this class
 * never calls onCancel. The private constructor forbids instances.
 */
package widgetui;

import android.app.Activity;

/**
 * The two answers of the rate dialog: rating the app, or cancelling.
 */
public final class RateDialog {

    public interface RateDialogListener {
        void onRate();

        void onCancel();
    }

    private RateDialog() {
    }

    /**
     * Goes on to rating: the listener takes the user to the app's store page.
     */
    public static void launchRateFlow(Activity activity, RateDialogListener callback, int requestCode) {
        callback.onRate();
    }
}
