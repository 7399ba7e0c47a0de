/*
 * Dialog button listener that starts RateDialog.launchRateFlow with the stored activity, callback
 * and request code, whichever dialog or button fired it.
 */
package widgetui;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.DialogInterface;

public final class ActivityRateClickListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public final RateDialog.RateDialogListener callback;

    public final int requestCode;

    public ActivityRateClickListener(Activity activity, RateDialog.RateDialogListener rateDialogListener, int requestCode) {
        this.activity = activity;
        this.callback = rateDialogListener;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Both checks throw NullPointerException before the rate flow starts if the activity or
        // callback was constructed as null.
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        RateDialog.launchRateFlow(activity, callback, requestCode);
    }
}
