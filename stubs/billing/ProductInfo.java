/*
 * Stand-in for Google Play Billing: a store product's details, as the stand-in store lists them:
 * id, type and package, with no price and no purchase offer.
 */
package billing;

import java.util.List;

public final class ProductInfo {
    public String productId;
    public String productType;
    public String skuDetailsToken = "";
    public String serializedDocId;
    public List<PurchaseOffer> subscriptionOffers;
    private PurchaseOffer purchaseOffer;
    private final String packageName;

    ProductInfo(String productId, String productType, String packageName) {
        this.productId = productId;
        this.productType = productType;
        this.packageName = packageName;
    }

    public PurchaseOffer getPurchaseOffer() {
        // Always null in this stub; Google Play Billing gives an in-app product its one-time offer
        // with a price.
        return purchaseOffer;
    }

    public String getPackageName() {
        return packageName;
    }

    public static final class PurchaseOffer {
        public String offerToken;
    }
}
