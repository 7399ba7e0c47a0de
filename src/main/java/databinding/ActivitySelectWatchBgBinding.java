/*
 * Gathers the watch-face picker's views by id when bind is called, so the activity works with
 * fields and never searches the tree again. The toggles with their selection marks, the
 * time-format switch, the live preview, the preview row, the status text and the action buttons
 * all come from one root.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.customviews.DargonWatchView;

/**
 * The views of activity_select_watch_bg, the watch-face picker.
 */
public final class ActivitySelectWatchBgBinding implements ViewBinding {
    private final View rootView;
    public final View analogToggle;
    public final View digitalToggle;
    public final View selectdAnalog;
    public final View selectdDigital;
    public final View formatView;
    public final SwitchCompat timeFormat;
    public final DargonWatchView watchView;
    public final RecyclerView rvPreview;
    public final TextView wearStatus;
    public final View complications;
    public final View shortcuts;
    public final View apply;
    public final View share;
    public final View menu;

    /**
     * Each id is looked up once here, so for the binding's whole life the fields point to the same
     * view objects.
     */
    private ActivitySelectWatchBgBinding(View root) {
        rootView = root;
        analogToggle = root.findViewById(R.id.analog_toggle);
        digitalToggle = root.findViewById(R.id.digital_toggle);
        selectdAnalog = root.findViewById(R.id.selectd_analog);
        selectdDigital = root.findViewById(R.id.selectd_digital);
        formatView = root.findViewById(R.id.format_view);
        // Typed SwitchCompat, so callers can read or set the checked state without a cast.
        timeFormat = root.findViewById(R.id.time_format);
        // Typed DargonWatchView, so the picker can drive the live preview straight from this
        // field.
        watchView = root.findViewById(R.id.watchView);
        rvPreview = root.findViewById(R.id.rv_preview);
        wearStatus = root.findViewById(R.id.wear_status);
        complications = root.findViewById(R.id.btn_complications);
        shortcuts = root.findViewById(R.id.btn_shortcuts);
        apply = root.findViewById(R.id.btn_apply);
        share = root.findViewById(R.id.btn_share);
        // Read from btn_more, the same id HomeBinding uses for its more field; each binding
        // searches only its own root.
        menu = root.findViewById(R.id.btn_more);
    }

    public static ActivitySelectWatchBgBinding bind(View root) {
        return new ActivitySelectWatchBgBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
