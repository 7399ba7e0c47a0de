/* Stand-in for Google Play Billing: gets the answer to a purchases query (the purchased product ids). */
package billing;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface PurchasesResponseListener {

    void onPurchasesResponse(BillingResult billingResult, List<String> purchases);
}
