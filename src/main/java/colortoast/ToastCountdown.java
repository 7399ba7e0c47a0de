/*
 * Timer that owns one toast and drives both its repeated showing and its cancellation; nothing
 * happens until start is called.
 */
package colortoast;

import android.os.CountDownTimer;
import android.widget.Toast;

/**
 * Keeps a colour toast up for three seconds, showing it again each second, then cancels it.
 */
public final class ToastCountdown extends CountDownTimer {
    public final Toast toast;

    public ToastCountdown(Toast toast) {
        // 3000 ms in total with 1000 ms steps makes onTick run near 3, 2 and 1 seconds left, each
        // time calling show again, before onFinish cancels.
        super(3000, 1000);
        this.toast = toast;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        toast.show();
    }

    @Override
    public void onFinish() {
        toast.cancel();
    }
}
