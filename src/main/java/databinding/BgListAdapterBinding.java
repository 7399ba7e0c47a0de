/*
 * Holds one preview-row entry's views as passed in: the face image, a selection mark, a pro badge
 * layout with a tag, and a see-all text.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The views of bg_list_adapter, one entry of the picker's preview row.
 */
public final class BgListAdapterBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView ivPreview;
    public final TextView ivSeeAll;
    public final ImageView ivSelect;
    public final LinearLayout linPro;
    public final TextView txtTag;

    /**
     * Stored without checks, in the order given; ivPreview and ivSelect are both ImageViews, so
     * swapping them compiles.
     */
    public BgListAdapterBinding(FrameLayout rootView, ImageView ivPreview, TextView ivSeeAll, ImageView ivSelect,
                                LinearLayout linPro, TextView txtTag) {
        this.rootView = rootView;
        this.ivPreview = ivPreview;
        this.ivSeeAll = ivSeeAll;
        this.ivSelect = ivSelect;
        this.linPro = linPro;
        this.txtTag = txtTag;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
