/*
 * Robolectric tests for the purchase screen, run against billing test doubles. TestPurchases holds
 * the owned products, and the @After hook clears them so no test starts already subscribed. The
 * billing side reports through the "BillingClient" and "Checkout" log tags, which the buy test
 * reads. The tests cover buy, restore, back and promo, and check that only restoring an owned
 * "all_features" purchase sets AppPreferences.isSubscribed. Other screens read that flag as the
 * premium gate.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import billing.TestPurchases;
import com.android.billingclient.api.BillingResults;
import prefs.AppPreferences;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;

@RunWith(RobolectricTestRunner.class)
public class DargonSubscribeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void noPurchases() {
        TestPurchases.clearPurchases();
    }

    /**
     * Idling after setup delivers the product-details callback, so productDetailsList is filled
     * before any test reads it.
     */
    private DargonSubscribeActivity open() {
        DargonSubscribeActivity activity = Robolectric.setupActivity(DargonSubscribeActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void unpaidBuyReachesTheStoreAndRestoreFindsNothingAndBackCloses() {
        DargonSubscribeActivity activity = open();
        // The first product is expected to be "all_features" under this app's package name.
        assertEquals("all_features", activity.productDetailsList.get(0).productId);
        assertEquals(app.getPackageName(), activity.productDetailsList.get(0).getPackageName());
        // Buying when billing is unavailable only logs the failure and the ended flow; it grants
        // no subscription.
        activity.binding.buy.performClick();
        assertEquals("Can't buy all_features here.", ShadowLog.getLogsForTag("BillingClient").get(0).msg);
        assertEquals("Purchase flow ended: " + BillingResults.BILLING_UNAVAILABLE, ShadowLog.getLogsForTag("Checkout").get(0).msg);
        assertFalse(new AppPreferences(app).isSubscribed());

        // Restoring with nothing owned shows the "No purchase found" message after the looper runs
        // the query callback.
        activity.binding.restore.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Oops, No purchase found.", activity.binding.messageView.getText().toString());
        assertFalse(new AppPreferences(app).isSubscribed());

        activity.binding.back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void restoreOfAPurchaseSubscribesAndOpensThePremiumGate() {
        // The purchase is added before the screen opens, so restore finds it.
        TestPurchases.addPurchase("all_features");
        DargonSubscribeActivity activity = open();
        activity.binding.restore.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Successfully restored", activity.binding.messageView.getText().toString());
        assertTrue(new AppPreferences(app).isSubscribed());

        // Checks the gate from the other side: after the restore, a pro face's wallpaper button
        // opens the live wallpaper chooser instead of the subscribe screen.
        Intent face = new Intent(app, DargonDeviceWatfaceActivity.class).putExtra("url_path", "Analog watch/pro/00_0");
        DargonDeviceWatfaceActivity faceScreen = Robolectric.buildActivity(DargonDeviceWatfaceActivity.class, face).setup().get();
        faceScreen.binding.setWallpaper.performClick();
        assertEquals(android.app.WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(faceScreen).getNextStartedActivity().getAction());
    }

    @Test
    public void thePromoDialogChecksTheCodeAndGrantsNothing() {
        DargonSubscribeActivity activity = open();
        activity.binding.promo.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView apply = dialog.findViewById(R.id.btn_apply);
        assertEquals("Apply", apply.getText().toString());
        // The Apply button stays disabled until some text is entered.
        assertFalse(apply.isEnabled());
        ((EditText) dialog.findViewById(R.id.edtPromoCode)).setText("WRONG1");
        assertTrue(apply.isEnabled());
        // A wrong code must show errorView and leave the app unsubscribed.
        apply.performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.errorView).getVisibility());
        assertFalse(new AppPreferences(app).isSubscribed());

        // The close icon dismisses the promo dialog.
        dialog.findViewById(R.id.ivClose).performClick();
        assertFalse(dialog.isShowing());
    }
}
