package app.database;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.BaseWearCallback;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonBaseActivity;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonShortcutActivity;

/**
 * kind 0 fires the action's trigger, 1 checks the watch through a wear callback for the activity,
 * any other value unlocks the shortcut activity.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.kind == 0) {
            ((DeferredAction) this.target).trigger.fire();
        } else if (this.kind == 1) {
            ((DargonBaseActivity) this.target).getWearHelper().sync(new BaseWearCallback((DargonBaseActivity) this.target));
        } else {
            DargonShortcutActivity dargonShortcutActivity = (DargonShortcutActivity) this.target;
            // Both flags are cleared together so actions and clicks are accepted again.
            dargonShortcutActivity.actionLocked = false;
            dargonShortcutActivity.clickLocked = false;
        }
    }
}
