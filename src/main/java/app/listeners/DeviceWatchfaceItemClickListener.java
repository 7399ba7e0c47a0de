/*
 * Opens the device watch-face detail screen for a tapped list item. The list activity's isAnalog
 * flag decides whether the position indexes analogUrls or digitalUrls. The intent also carries
 * that flag, a false "from_service" marker and the activity's widget id, and NativeUtils is told
 * of the launch after startActivity.
 */
package app.listeners;

import android.content.Intent;

import app.watchface.adapter.WatchFaceAdapter;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonDeviceWatfaceActivity;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DragonDeviceWatchfaceListActivity;

public final class DeviceWatchfaceItemClickListener implements WatchFaceAdapter.WatchFaceCallback {
    public final DragonDeviceWatchfaceListActivity activity;

    public DeviceWatchfaceItemClickListener(DragonDeviceWatchfaceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        Intent intent;
        DragonDeviceWatchfaceListActivity activity;
        // The position comes from the adapter and must be valid for whichever URL list the current
        // mode selects.
        if (this.activity.isAnalog) {
            intent = new Intent(this.activity, DargonDeviceWatfaceActivity.class);
            intent.putExtra("url_path", this.activity.analogUrls.get(position));

            boolean isAnalog = this.activity.isAnalog;
            intent.putExtra("is_analog", isAnalog);
            boolean fromService = false;
            intent.putExtra("from_service", fromService);
            activity = this.activity;

        } else {
            intent = new Intent(this.activity, DargonDeviceWatfaceActivity.class);
            intent.putExtra("url_path", this.activity.digitalUrls.get(position));
            intent.putExtra("is_analog", this.activity.isAnalog);
            boolean fromService = false;
            intent.putExtra("from_service", fromService);
            activity = this.activity;
        }
        // Both branches assign the same activity reference, so the widget id always comes from the
        // list activity itself.
        intent.putExtra("mywidgets_id", activity.widgetId);
        this.activity.startActivity(intent);
        com.google.nativetemplates.utils.NativeUtils.onActivityLaunched(this.activity);
    }
}
