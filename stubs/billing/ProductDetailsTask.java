/*
 * Stand-in for Google Play Billing: a product-details query. The stand-in store knows no store
 * products, so the answer, posted to the main looper, is "item unavailable" with none.
 */
package billing;

import com.android.billingclient.api.BillingResults;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ProductDetailsTask implements Callable<Void> {
    private final BillingClientImpl client;
    private final ProductDetailsResponseListener listener;

    public ProductDetailsTask(BillingClientImpl client, ProductDetailsParams params, ProductDetailsResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Void call() {
        client.getUiHandler().post(() -> listener.onProductDetailsResponse(BillingResults.ITEM_UNAVAILABLE, new ArrayList<>()));
        return null;
    }
}
