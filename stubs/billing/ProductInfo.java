/*
 * Stand-in for Google Play Billing: a store product's details. The stand-in store knows no store
 * products, so none is made here.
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
    private String packageName = "";

    public PurchaseOffer getPurchaseOffer() {
        return purchaseOffer;
    }

    public String getPackageName() {
        return packageName;
    }

    public static final class PurchaseOffer {
        public String offerToken;
    }
}
