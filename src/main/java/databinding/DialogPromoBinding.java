/*
 * Holds the promo code dialog's views: a field for the code, an error text, apply and close
 * controls, and title and description texts, all in a card.
 */
package databinding;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * The views of promo_dialog_view.
 */
public final class DialogPromoBinding implements ViewBinding {
    public final MaterialCardView rootView;
    public final TextView btnApply;
    public final TextView descView;
    public final EditText edtPromoCode;
    public final TextView errorView;
    public final AppCompatImageView ivClose;
    /**
     * A second MaterialCardView, separate from rootView, which is the one getRoot returns.
     */
    public final MaterialCardView cvBg;
    public final TextView txtTitle;

    /**
     * Eight views in a fixed order. Five of them are TextViews, so swapping two of those compiles
     * but binds the wrong text.
     */
    public DialogPromoBinding(MaterialCardView rootView, TextView btnApply, TextView descView, EditText edtPromoCode,
                              TextView errorView, AppCompatImageView ivClose, MaterialCardView cvBg, TextView txtTitle) {
        this.rootView = rootView;
        this.btnApply = btnApply;
        this.descView = descView;
        this.edtPromoCode = edtPromoCode;
        this.errorView = errorView;
        this.ivClose = ivClose;
        this.cvBg = cvBg;
        this.txtTitle = txtTitle;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }
}
