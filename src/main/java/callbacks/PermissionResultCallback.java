/*
 * Result callback for a permission launcher; it reads and clears the activity's
 * permissionRequested flag.
 */
package callbacks;

import androidx.activity.result.ActivityResultCallback;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DragonWidgetsListActivity;

/**
 * Takes the answer to the notification permission request on the widget face chooser and then
 * applies the chosen face to the widget.
 */
public final class PermissionResultCallback implements ActivityResultCallback<Boolean> {
    public final DragonWidgetsListActivity activity;

    public PermissionResultCallback(DragonWidgetsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        // granted is not read, so the service starts whether or not permission was given, but only
        // when the activity set the flag before asking.
        if (activity.permissionRequested) {
            // Cleared before the start, so a repeated result does not start the service twice.
            activity.permissionRequested = false;
            activity.startWidgetService(activity.widgetPath);
        }
    }
}
