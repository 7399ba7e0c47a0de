/*
 * Builds a ReviewDialog with a dark color scheme whose rate action opens this app's store page.
 * Only the rate callback acts; the later and never callbacks do nothing.
 */
package widgetui;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;

import review.ReviewDialog;

public final class RateDialogFactory {
    public static final ReviewDialog createRateDialog(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        final ReviewDialog dialog = new ReviewDialog(context, new ReviewDialog.ReviewDialogListener() {
            @Override
            public void onRateClicked() {
                Uri uri;
                // The URL is the store details prefix followed by the package name of the passed
                // context, opened with an ACTION_VIEW intent.
                StringBuilder sb = new StringBuilder();
                sb.append("https://play.google.com/store/apps/details?id=");
                String packageName = context.getPackageName();
                sb.append(packageName);
                uri = Uri.parse(sb.toString());
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                context.startActivity(intent);
            }

            @Override
            public void onLaterClicked() {
            }

            @Override
            public void onNeverClicked() {
            }
        });
        // Styling runs right after construction, so it relies on the dialog's views already
        // existing once the constructor returns.
        int color = dialog.context.getResources().getColor(R.color.dark_negative_button_unpress);
        dialog.cardView.setCardBackgroundColor(color);
        dialog.titleView.setTextColor(Color.WHITE);
        dialog.messageView.setTextColor(Color.WHITE);
        dialog.ratingView.setTextColor(Color.WHITE);
        // The same drawable resource is loaded with a separate call for each button, so each
        // button gets its own Drawable instance.
        Drawable drawable = dialog.context.getResources().getDrawable(R.drawable.dark_negative_bg_press_un_press, null);
        dialog.rateButton.setBackground(drawable);
        Drawable drawable2 = dialog.context.getResources().getDrawable(R.drawable.dark_negative_bg_press_un_press, null);
        dialog.cancelButton.setBackground(drawable2);
        // Both buttons end up with gray text on the same background, while the title, message and
        // rating text are white.
        dialog.cancelButton.setTextColor(Color.GRAY);
        dialog.rateButton.setTextColor(Color.GRAY);
        return dialog;
    }
}
