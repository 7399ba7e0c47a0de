/*
 * List item listener that records the tapped position as the top-right complication and refreshes
 * the preview.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonComplicationActivity;

public final class ComplicationTopRightItemListener implements AdapterView.OnItemClickListener {
    public final DargonComplicationActivity activity;

    public ComplicationTopRightItemListener(DargonComplicationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        DargonComplicationActivity activity = this.activity;
        // The screen is marked as changed on every tap, even when the same position is picked
        // again.
        activity.hasPendingChanges = true;
        activity.topRightPosition = position;
        // Both icons are looked up in the icons array by their stored positions, with 0 as the
        // fallback resource id; false marks top-right as the slot just changed.
        activity.getBinding().complicationPreview.setImageList(activity.getIcons().getResourceId(activity.topLeftPosition, 0), activity.getIcons().getResourceId(activity.topRightPosition, 0), activity.selectedPosition, false, activity.topRightPosition, activity.selectedUrl, activity.previewMode);
    }
}
