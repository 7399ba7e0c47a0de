/* Stand-in for Google Play Billing: gets the answer to a product-details query. */
package billing;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface ProductDetailsResponseListener {

    void onProductDetailsResponse(BillingResult billingResult, List<ProductInfo> productDetails);
}
