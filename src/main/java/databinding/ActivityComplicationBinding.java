/*
 * Collects the complication screen's views in one lookup pass at bind time, so the activity reads
 * them as fields. They are the preview, the controls that choose what the two top corners show,
 * and the send controls.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.customviews.ComplicationPreviewView;

/**
 * The views of activity_complication, the complication screen.
 */
public final class ActivityComplicationBinding implements ViewBinding {
    private final View rootView;
    public final ComplicationPreviewView complicationPreview;
    public final SwitchCompat hideSwitch;
    public final View optionsLayout;
    public final ListView topLeftList;
    public final ListView topRightList;
    public final CheckBox complicationCheckBox;
    public final View send;

    /**
     * Private, so instances come only from bind; an id missing from the layout leaves its field
     * null.
     */
    private ActivityComplicationBinding(View root) {
        rootView = root;
        complicationPreview = root.findViewById(R.id.complication_preview);
        hideSwitch = root.findViewById(R.id.hide_switch);
        optionsLayout = root.findViewById(R.id.options_layout);
        topLeftList = root.findViewById(R.id.top_left_list);
        topRightList = root.findViewById(R.id.top_right_list);
        // Read from send_on_leave, the id the shortcut binding also uses for its checkbox; each
        // lookup searches only its own root.
        complicationCheckBox = root.findViewById(R.id.send_on_leave);
        send = root.findViewById(R.id.btn_send);
    }

    public static ActivityComplicationBinding bind(View root) {
        return new ActivityComplicationBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
