/*
 * Builds the dialog from dialog_review and implements RateDialog's listener itself, so its own
 * onRate and onCancel receive the button presses. Each of them dismisses the dialog first and then
 * calls onRateClicked or onLaterClicked on the ReviewDialogListener. show() sets cancelability
 * before displaying.
 */
package review;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;
import widgetui.ActivityRateClickListener;
import widgetui.RateCancelClickListener;
import widgetui.RateDialog;

/**
 * Asks the user to rate the app: a card with a title, a message, the rating and the rate and
 * cancel buttons. Rating goes to the listener, cancelling closes the dialog.
 */
public final class ReviewDialog implements RateDialog.RateDialogListener {

    public interface ReviewDialogListener {
        void onRateClicked();

        void onLaterClicked();

        void onNeverClicked();
    }

    public final Context context;
    public final ReviewDialogListener listener;
    public final Dialog dialog;
    public final CardView cardView;
    public final TextView titleView;
    public final TextView messageView;
    public final TextView ratingView;
    public final TextView rateButton;
    public final TextView cancelButton;

    /**
     * Views are looked up once, right after setContentView. Any id missing from dialog_review
     * leaves its field null, and the listener calls below then throw.
     */
    public ReviewDialog(Context context, ReviewDialogListener listener) {
        this.context = context;
        this.listener = listener;
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_review);
        cardView = dialog.findViewById(R.id.card_review);
        titleView = dialog.findViewById(R.id.review_title);
        messageView = dialog.findViewById(R.id.review_message);
        ratingView = dialog.findViewById(R.id.review_rating);
        rateButton = dialog.findViewById(R.id.review_rate);
        cancelButton = dialog.findViewById(R.id.review_cancel);
        // The context is cast to Activity, so only an activity context works here. Each tap builds
        // a fresh ActivityRateClickListener with this dialog as its listener and calls it as if
        // the positive button of a dialog had been pressed.
        rateButton.setOnClickListener(view -> new ActivityRateClickListener((Activity) context, this, 0)
                .onClick(dialog, DialogInterface.BUTTON_POSITIVE));
        // Likewise, each tap builds a RateCancelClickListener and calls it as the negative button.
        cancelButton.setOnClickListener(view -> new RateCancelClickListener(this)
                .onClick(dialog, DialogInterface.BUTTON_NEGATIVE));
    }

    /**
     * cancelable decides whether back or a touch outside the card closes the dialog without either
     * button.
     */
    public void show(Context context, boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    @Override
    public void onRate() {
        // The dialog is dismissed before the listener runs, so the listener finds it already
        // closed.
        dialog.dismiss();
        listener.onRateClicked();
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
        // Cancel is reported to the listener as "later".
        listener.onLaterClicked();
    }
}
