/*
 * Returns a tapped grid item to the activity that started the see-all screen: the position and its
 * path go into the result intent with RESULT_OK, and then the screen finishes.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;

import app.watchface.adapter.GridWatchFaceAdapter;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonSeeAllWatchFacesActivity;

public final class WatchFaceSelectedListener implements GridWatchFaceAdapter.GridCallback {
    public final DargonSeeAllWatchFacesActivity activity;

    public WatchFaceSelectedListener(DargonSeeAllWatchFacesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        // position must be valid for the activity's paths list.
        intent.putExtra("path", activity.paths.get(position));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
