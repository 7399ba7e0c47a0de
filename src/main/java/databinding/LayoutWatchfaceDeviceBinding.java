/*
 * Holds one face entry of a list: an item layout, a round frame with the face image, and a pro
 * badge with a tag text.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * The views of layout_watchface_device, one face in a list.
 */
public final class LayoutWatchfaceDeviceBinding implements ViewBinding {
    /**
     * getRoot returns rootView, not itemLayout, though both are ConstraintLayouts.
     */
    public final ConstraintLayout rootView;
    public final ConstraintLayout itemLayout;
    public final FrameLayout cardRound;
    public final ShapeableImageView imgWatchFace;
    public final LinearLayout linPro;
    public final TextView txtTag;

    /**
     * Views are passed in, not found, so the caller decides which layout fills each field.
     */
    public LayoutWatchfaceDeviceBinding(ConstraintLayout rootView, ConstraintLayout itemLayout, FrameLayout cardRound,
                                        ShapeableImageView imgWatchFace, LinearLayout linPro, TextView txtTag) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.cardRound = cardRound;
        this.imgWatchFace = imgWatchFace;
        this.linPro = linPro;
        this.txtTag = txtTag;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
