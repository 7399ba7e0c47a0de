/*
 * Holds one tile of the see-all grid: a card with a round frame for the face image, a selection
 * mark, and a pro badge with its tag text.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * The views of item_watch_faces_grid_list, one face of the see-all grid.
 */
public final class ItemWatchFacesGridListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CardView cardMain;
    public final FrameLayout cardRound;
    public final AppCompatImageView imgSelector;
    public final ShapeableImageView imgWatchFace;
    public final LinearLayout linPro;
    public final TextView txtTag;

    /**
     * Seven views in a fixed order that must match the fields; the constructor stores them without
     * checks, so a null is kept as it is.
     */
    public ItemWatchFacesGridListBinding(ConstraintLayout rootView, CardView cardMain, FrameLayout cardRound,
                                         AppCompatImageView imgSelector, ShapeableImageView imgWatchFace,
                                         LinearLayout linPro, TextView txtTag) {
        this.rootView = rootView;
        this.cardMain = cardMain;
        this.cardRound = cardRound;
        this.imgSelector = imgSelector;
        this.imgWatchFace = imgWatchFace;
        this.linPro = linPro;
        this.txtTag = txtTag;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
