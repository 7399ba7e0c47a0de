/* Stand-in for Google Play Billing: tells the listener a product-details query timed out. */
package billing;

import com.android.billingclient.api.BillingResults;

import java.util.ArrayList;

public final class TimeoutTask implements Runnable {
    private final ProductDetailsResponseListener listener;

    public TimeoutTask(BillingClientImpl client, ProductDetailsResponseListener listener, int kind) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onProductDetailsResponse(BillingResults.SERVICE_TIMEOUT, new ArrayList<>());
    }
}
