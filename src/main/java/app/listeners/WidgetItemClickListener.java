/*
 * Handles a tap in the widget list. The tapped path is stored as the activity's widgetPath. If the
 * user is subscribed, or the path contains neither "pro" nor "new", the notification permission
 * step runs with that path; otherwise the subscribe screen opens.
 */
package app.listeners;

import android.content.Intent;

import app.watchface.adapter.WatchFaceAdapter;
import kotlin.jvm.internal.Intrinsics;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonSubscribeActivity;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DragonWidgetsListActivity;
import text.StringUtils;

public final class WidgetItemClickListener implements WatchFaceAdapter.WatchFaceCallback {
    public final DragonWidgetsListActivity activity;

    public WidgetItemClickListener(DragonWidgetsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        DragonWidgetsListActivity widgetsActivity = activity;
        String path = widgetsActivity.paths.get(position);
        Intrinsics.checkNotNullExpressionValue(path, "urlList[position]");
        // The path is saved on the activity before the gate, so it is kept even when the user is
        // sent to subscribe.
        widgetsActivity.widgetPath = path;
        DragonWidgetsListActivity currentActivity = activity;
        String selectedUrl = currentActivity.widgetPath;
        if (selectedUrl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedUrl");
            throw null;
        }
        // For example, a path containing "pro" opens the subscribe screen for an unsubscribed user
        // but goes straight to the permission step for a subscriber.
        if (currentActivity.getPreferenceBilling().isSubscribed() || (!StringUtils.contains(selectedUrl, "pro") && !StringUtils.contains(selectedUrl, "new"))) {
            currentActivity.ensureNotificationPermission(selectedUrl);
        } else {
            currentActivity.startActivity(new Intent(currentActivity, DargonSubscribeActivity.class));
        }
    }
}
