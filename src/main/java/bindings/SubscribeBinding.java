/*
 * Looks up the subscribe screen's views by id once, when bind is called, and keeps them in fields
 * so later code skips findViewById.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;

/**
 * The views of activity_subscribe.
 */
public final class SubscribeBinding implements ViewBinding {
    private final View rootView;
    public final TextView status;
    public final TextView buy;
    public final View restore;
    public final View promo;
    public final View back;
    public final TextView messageView;

    /**
     * Private, so bind is the only way in. findViewById returns null for an id the given root
     * lacks, and that null is stored as it is.
     */
    private SubscribeBinding(View root) {
        rootView = root;
        status = root.findViewById(R.id.subscribe_status);
        buy = root.findViewById(R.id.btn_buy);
        restore = root.findViewById(R.id.btn_restore);
        promo = root.findViewById(R.id.btn_promo);
        back = root.findViewById(R.id.btn_back);
        messageView = root.findViewById(R.id.message_view);
    }

    public static SubscribeBinding bind(View root) {
        return new SubscribeBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
