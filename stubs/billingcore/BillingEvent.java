/* Stand-in for Google Play Billing: one event its client logs. */
package billingcore;

import com.android.billingclient.api.BillingResult;

public final class BillingEvent {
    private final int reason;
    private final int operation;
    private final BillingResult result;

    public BillingEvent(int reason, int operation, BillingResult result) {
        this.reason = reason;
        this.operation = operation;
        this.result = result;
    }

    @Override
    public String toString() {
        return "event " + reason + " of operation " + operation + (result == null ? "" : ": " + result);
    }
}
