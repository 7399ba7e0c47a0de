/* Stand-in for Google Play Billing: told how a purchase flow ended (the purchased product ids). */
package billing;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List<String> purchases);
}
