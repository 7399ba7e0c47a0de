/*
 * Item listener for the bottom-left shortcut list: it marks pending changes, stores the tapped
 * position and shows the matching shortcut in the preview's bottom-left slot.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonShortcutActivity;

public final class ShortcutBottomLeftItemListener implements AdapterView.OnItemClickListener {
    public final DargonShortcutActivity activity;

    public ShortcutBottomLeftItemListener(DargonShortcutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView _parent, View view, int position, long id) {
        DargonShortcutActivity activity = this.activity;
        // The flag is set on every tap, even when the same position is picked again.
        activity.hasPendingChanges = true;
        activity.bottomLeftPosition = position;
        activity.getBinding().shortcutPreview.setBottomLeft(activity.getShortcutItem(position));
    }
}
