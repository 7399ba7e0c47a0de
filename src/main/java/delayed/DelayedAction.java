/*
 * A Runnable that picks its work by kind and casts target to the matching activity; kinds other
 * than 3 and 4 do nothing. The caller must pass a target of the right class, or the cast throws
 * ClassCastException.
 */
package delayed;

import android.os.Handler;
import android.os.Looper;

import app.database.DeferredTask;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonComplicationActivity;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonShortcutActivity;

/**
 * What a send button does once the watch has had time to answer: kind 3 sends the complications,
 * kind 4 the shortcuts, the latter taking no further tap until it is done.
 */
public final class DelayedAction implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            ((DargonComplicationActivity) target).sendToWatch();
        } else if (kind == 4) {
            DargonShortcutActivity activity = (DargonShortcutActivity) target;
            // A run that comes while actionLocked is still set returns at once, so a second tap
            // does not send again.
            if (activity.actionLocked) {
                return;
            }
            activity.actionLocked = true;
            // clickLocked is set together with actionLocked before sending.
            activity.clickLocked = true;
            activity.sendToWatch();
            // Runs on the main looper 1000 ms after sendToWatch returns, whichever thread ran this
            // action, and hands the activity to DeferredTask kind 2.
            new Handler(Looper.getMainLooper()).postDelayed(new DeferredTask(activity, 2), 1000);
        }
    }
}
