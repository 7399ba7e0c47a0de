/*
 * Item listener for the top-right shortcut list: it marks pending changes, stores the tapped
 * position and shows the matching shortcut in the preview's top-right slot.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonShortcutActivity;

public final class ShortcutTopRightItemListener implements AdapterView.OnItemClickListener {
    public final DargonShortcutActivity activity;

    public ShortcutTopRightItemListener(DargonShortcutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView _parent, View view, int position, long id) {
        DargonShortcutActivity activity = this.activity;
        // The flag is set on every tap, even when the same position is picked again.
        activity.hasPendingChanges = true;
        activity.topRightPosition = position;
        activity.getBinding().shortcutPreview.setTopRight(activity.getShortcutItem(position));
    }
}
