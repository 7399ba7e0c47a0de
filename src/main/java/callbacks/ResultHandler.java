/*
 * Routes one permission answer back to the face screen. It picks the waiting step from two flags
 * that the activity set before asking.
 */
package callbacks;

import androidx.activity.result.ActivityResultCallback;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonDeviceWatfaceActivity;

/**
 * Takes the answer to the notification permission request on the face screen and goes on with
 * the step that asked for it: the AOD service or the widget. Without the permission the step
 * still runs; only its notification stays hidden.
 */
public final class ResultHandler implements ActivityResultCallback<Boolean> {
    public final DargonDeviceWatfaceActivity activity;

    public ResultHandler(DargonDeviceWatfaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        // The AOD flag is checked first. If both flags were set, only the main service starts, and
        // the widget flag stays set for a later answer.
        if (activity.getNotificationRequested()) {
            // Each flag is cleared before its step runs, so a repeated answer does not run the
            // step twice.
            activity.setNotificationRequested(false);
            activity.startMainService();
        } else if (activity.getWidgetNotificationRequested()) {
            activity.setWidgetNotificationRequested(false);
            activity.addWidget();
        }
    }
}
