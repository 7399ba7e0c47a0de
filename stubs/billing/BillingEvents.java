/* Stand-in for Google Play Billing: makes the events its client logs. */
package billing;

import com.android.billingclient.api.BillingResult;

import billingcore.BillingEvent;

public final class BillingEvents {

    private BillingEvents() {
    }

    public static BillingEvent create(int reason, int operation, BillingResult result) {
        return new BillingEvent(reason, operation, result);
    }

    public static BillingEvent createFailure(int reason, int operation, BillingResult result) {
        return create(reason, operation, result);
    }

    public static BillingEvent createEvent(int type) {
        return new BillingEvent(type, 0, null);
    }
}
