/* Stand-in for a Google Play Billing purchases listener (the buy button's): it logs the outcome. */
package checkout;

import com.android.billingclient.api.BillingResult;

import java.util.List;

import billing.PurchasesUpdatedListener;
import billingcore.Logger;

public final class CheckoutPurchasesListener implements PurchasesUpdatedListener {
    public static final CheckoutPurchasesListener INSTANCE = new CheckoutPurchasesListener();

    private CheckoutPurchasesListener() {
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<String> purchases) {
        Logger.verbose("Checkout", "Purchase flow ended: " + billingResult);
    }
}
