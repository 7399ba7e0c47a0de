/*
 * Stand-in for Google Play Billing: asks the store for a buy intent. No purchase can be completed
 * here, so the answer is always "billing unavailable", without a buy intent.
 */
package billing;

import android.os.Bundle;

import com.android.billingclient.api.BillingResults;

import java.util.concurrent.Callable;

import billingcore.Logger;

public class LegacyBuyIntentRequest implements Callable<Bundle> {
    private final String productId;

    public LegacyBuyIntentRequest(BillingClientImpl client, String productId, String productType) {
        this.productId = productId;
    }

    @Override
    public Bundle call() {
        Logger.warn(BillingClientImpl.TAG, "Can't buy " + productId + " here.");
        Bundle answer = new Bundle();
        answer.putInt(Logger.RESPONSE_CODE, BillingResults.BILLING_UNAVAILABLE.getResponseCode());
        answer.putString(Logger.DEBUG_MESSAGE, BillingResults.BILLING_UNAVAILABLE.getDebugMessage());
        return answer;
    }
}
