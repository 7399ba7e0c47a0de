/*
 * Looks up the home screen's navigation buttons and its AOD off control once, when bind is called.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;

/**
 * The views of activity_home.
 */
public final class HomeBinding implements ViewBinding {
    private final View rootView;
    public final View watchFaces;
    public final View phoneFaces;
    public final View subscribe;
    public final View share;
    public final View more;
    public final View aodOff;

    /**
     * Every field is a plain View, so callers can attach click listeners but need a cast for
     * anything type-specific; a missing id leaves null.
     */
    private HomeBinding(View root) {
        rootView = root;
        watchFaces = root.findViewById(R.id.btn_watch_faces);
        phoneFaces = root.findViewById(R.id.btn_phone_faces);
        subscribe = root.findViewById(R.id.btn_subscribe);
        share = root.findViewById(R.id.btn_share);
        more = root.findViewById(R.id.btn_more);
        aodOff = root.findViewById(R.id.aod_off);
    }

    public static HomeBinding bind(View root) {
        return new HomeBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
