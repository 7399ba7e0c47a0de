/*
 * Finds the shortcut screen's views at bind time: a preview, one list for each corner, a checkbox
 * and a send button.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.customviews.ShortcutPreviewView;

/**
 * The views of activity_shortcut, the shortcut screen.
 */
public final class ActivityShortcutBinding implements ViewBinding {
    private final View rootView;
    public final ShortcutPreviewView shortcutPreview;
    public final ListView topLeftList;
    public final ListView topRightList;
    public final ListView bottomLeftList;
    public final ListView bottomRightList;
    public final CheckBox shortcutCheckBox;
    public final View send;

    /**
     * Private, so instances come only from bind; an id missing from the layout leaves its field
     * null.
     */
    private ActivityShortcutBinding(View root) {
        rootView = root;
        shortcutPreview = root.findViewById(R.id.shortcut_preview);
        // top_left_list and top_right_list are also used by the complication binding, which has
        // only these two top lists and no bottom ones.
        topLeftList = root.findViewById(R.id.top_left_list);
        topRightList = root.findViewById(R.id.top_right_list);
        bottomLeftList = root.findViewById(R.id.bottom_left_list);
        bottomRightList = root.findViewById(R.id.bottom_right_list);
        // Uses the same send_on_leave and btn_send ids as the complication screen, so both screens
        // name this pair of controls alike.
        shortcutCheckBox = root.findViewById(R.id.send_on_leave);
        send = root.findViewById(R.id.btn_send);
    }

    public static ActivityShortcutBinding bind(View root) {
        return new ActivityShortcutBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
