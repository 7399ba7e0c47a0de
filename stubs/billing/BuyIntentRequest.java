/*
 * Stand-in for Google Play Billing: asks the store for a buy intent with extra parameters. They
 * change nothing here: the answer is LegacyBuyIntentRequest's "billing unavailable".
 */
package billing;

import android.os.Bundle;

public final class BuyIntentRequest extends LegacyBuyIntentRequest {

    public BuyIntentRequest(BillingClientImpl client, int apiVersion, String productId, String productType,
            PurchaseFlowParams params, Bundle extras) {
        super(client, productId, productType);
    }
}
