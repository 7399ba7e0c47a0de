/*
 * Builds the rate dialog for a plain activity and checks its dark card colour. It then checks that
 * rate opens the app's store page and closes the dialog, and that cancel closes it without
 * starting anything.
 */
package widgetui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import review.ReviewDialog;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;

@RunWith(RobolectricTestRunner.class)
public class RateDialogFactoryTest {

    @Test
    public void darkDialogWhoseRateOpensTheStoreAndWhoseCancelCloses() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ReviewDialog dialog = RateDialogFactory.createRateDialog(activity);
        assertEquals(ColorStateList.valueOf(activity.getColor(R.color.dark_negative_button_unpress)),
                dialog.cardView.getCardBackgroundColor());
        // The same dialog object is shown a second time later, so it can be opened again after it
        // has closed.
        dialog.show(activity, false);
        dialog.rateButton.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store address ends in the running package name, so it follows the application id.
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), store.getDataString());
        assertFalse(dialog.dialog.isShowing());

        dialog.show(activity, false);
        assertTrue(dialog.dialog.isShowing());
        dialog.cancelButton.performClick();
        assertFalse(dialog.dialog.isShowing());
        // The earlier getNextStartedActivity already took the store intent, so null here means
        // cancel started nothing.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
