package app.listeners;

import android.content.Intent;

import app.watchface.adapter.WatchFaceAdapter;
import checks.Preconditions;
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
        Object obj = widgetsActivity.urlList.get(position);
        Preconditions.checkNotNullExpressionValue(obj, "urlList[position]");
        widgetsActivity.selectedUrl = (String) obj;
        DragonWidgetsListActivity currentActivity = activity;
        String selectedUrl = currentActivity.selectedUrl;
        if (selectedUrl == null) {
            Preconditions.throwUninitialized("selectedUrl");
            throw null;
        }
        if (currentActivity.getPreferenceBilling().isSubscribed() || (!StringUtils.isEqual(selectedUrl, "pro") && !StringUtils.isEqual(selectedUrl, "new"))) {
            currentActivity.ensureNotificationPermission(selectedUrl);
        } else {
            currentActivity.startActivity(new Intent(currentActivity, DargonSubscribeActivity.class));
        }
    }
}
