/* Stand-in for Google Play Billing: told when a billing client's connection is set up or lost. */
package billing;

import com.android.billingclient.api.BillingResult;

public interface BillingSetupListener {

    void onSetupFinished(BillingResult billingResult);

    void onServiceDisconnected();
}
