/*
 * Runs after every edit of the code field. It enables apply only for non-blank text and hides the
 * error view each time.
 */
package promo;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Enables the apply button once a code is typed, and clears an earlier error.
 */
public final class PromoCodeWatcher implements TextWatcher {
    public final PromoDialog promoDialog;

    public PromoCodeWatcher(PromoDialog promoDialog) {
        this.promoDialog = promoDialog;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Whitespace-only input counts as empty: "  " trims to length 0 and leaves apply disabled.
        promoDialog.getBinding().btnApply.setEnabled(text.toString().trim().length() > 0);
        // An error shown by a failed apply vanishes as soon as the user edits again.
        promoDialog.getBinding().errorView.setVisibility(View.GONE);
    }
}
