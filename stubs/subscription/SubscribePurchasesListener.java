/* Stand-in for a Google Play Billing purchases listener (the restore button's): it logs the outcome. */
package subscription;

import com.android.billingclient.api.BillingResult;

import java.util.List;

import billing.PurchasesUpdatedListener;
import billingcore.Logger;

public final class SubscribePurchasesListener implements PurchasesUpdatedListener {
    public static final SubscribePurchasesListener INSTANCE = new SubscribePurchasesListener();

    private SubscribePurchasesListener() {
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<String> purchases) {
        Logger.verbose("Subscribe", "Purchase flow ended: " + billingResult);
    }
}
