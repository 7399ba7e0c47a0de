/*
 * Compares the trimmed text of the code field with the dialog's code. A mismatch shows the error
 * view and keeps the dialog open; a match dismisses it and then tells the dialog's listener that
 * it closed.
 */
package promo;

import android.view.View;
import android.widget.EditText;

/**
 * Checks the typed code: a wrong one shows the error; the dialog's own code closes it. A code
 * unlocks nothing: the subscription comes from a purchase only.
 */
public final class PromoApplyClickListener implements View.OnClickListener {
    public final EditText codeView;
    public final PromoDialog promoDialog;

    public PromoApplyClickListener(EditText codeView, PromoDialog promoDialog) {
        this.codeView = codeView;
        this.promoDialog = promoDialog;
    }

    @Override
    public void onClick(View view) {
        // Only surrounding whitespace is ignored; the comparison is case-sensitive.
        if (!codeView.getText().toString().trim().equals(promoDialog.getPromoCode())) {
            promoDialog.getBinding().errorView.setVisibility(View.VISIBLE);
            return;
        }
        promoDialog.dialog.dismiss();
        promoDialog.getListener().onClose();
    }
}
