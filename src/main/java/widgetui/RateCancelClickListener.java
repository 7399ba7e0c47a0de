/*
 * Dialog button listener that reports any click to the stored callback through onCancel.
 */
package widgetui;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;

public final class RateCancelClickListener implements DialogInterface.OnClickListener {

    public final RateDialog.RateDialogListener callback;

    public RateCancelClickListener(RateDialog.RateDialogListener rateDialogListener) {
        this.callback = rateDialogListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The dialog and the button index are ignored; a null callback throws here.
        Intrinsics.checkNotNullParameter(callback, "$callback");
        callback.onCancel();
    }
}
