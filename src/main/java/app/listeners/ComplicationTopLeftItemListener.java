/*
 * List item listener that records the tapped position as the top-left complication and refreshes
 * the preview.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonComplicationActivity;

public final class ComplicationTopLeftItemListener implements AdapterView.OnItemClickListener {
    public final DargonComplicationActivity activity;

    public ComplicationTopLeftItemListener(DargonComplicationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        DargonComplicationActivity activity = this.activity;
        // The screen is marked as changed on every tap, even when the same position is picked
        // again.
        activity.hasPendingChanges = true;
        activity.topLeftPosition = position;
        // Both icons are looked up in the icons array by their stored positions, with 0 as the
        // fallback resource id; true marks top-left as the slot just changed.
        activity.getBinding().complicationPreview.setImageList(activity.getIcons().getResourceId(activity.topLeftPosition, 0), activity.getIcons().getResourceId(activity.topRightPosition, 0), activity.selectedPosition, true, activity.topLeftPosition, activity.selectedUrl, activity.previewMode);
    }
}
