/*
 * Stand-in for Google Play Billing: a product-details query. The stand-in store lists the app's
 * in-app products, so it answers, on the main looper, with the details of each in-app product that
 * the query names (its id and type, this app's package), and none of other types. It knows no
 * price and no purchase offer.
 */
package billing;

import com.android.billingclient.api.BillingResults;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ProductDetailsTask implements Callable<Void> {
    private final BillingClientImpl client;
    private final ProductDetailsParams params;
    private final ProductDetailsResponseListener listener;

    public ProductDetailsTask(BillingClientImpl client, ProductDetailsParams params, ProductDetailsResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        List<ProductInfo> details = new ArrayList<>();
        for (ProductDetailsParams.Product product : params.productList) {
            if ("inapp".equals(product.productType)) {
                details.add(new ProductInfo(product.productId, product.productType, client.appContext.getPackageName()));
            }
        }
        client.getUiHandler().post(() -> listener.onProductDetailsResponse(BillingResults.OK, details));
        return null;
    }
}
