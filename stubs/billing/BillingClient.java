/*
 * Stand-in for Google Play Billing: the billing client under the name the app makes it by; it is
 * BillingClientImpl, which does the work.
 */
package billing;

import android.content.Context;

/**
 * In Google Play Billing this class is abstract and made with newBuilder(context); this stub is
 * constructed directly.
 */
public class BillingClient extends BillingClientImpl {

    public BillingClient(PendingPurchasesParams settings, Context context, PurchasesUpdatedListener listener) {
        super(settings, context, listener);
    }
}
