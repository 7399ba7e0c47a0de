/* Stand-in for Google Play Billing: what a purchase flow is asked to buy. */
package billing;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

import billingcore.ReadOnlyList;

public final class PurchaseFlowParams {
    public boolean packageNameSet;
    public String accountId;
    public String obfuscatedProfileId;
    public SubscriptionUpdate subscriptionUpdate;
    public List<SkuDetails> skuDetailsList;
    public boolean offerPersonalized;
    public ReadOnlyList<ProductParams> productParamsList;

    public static final class ProductParams {
        public final ProductInfo productDetails;
        public final String offerToken;

        /**
         * Google Play Billing requires an offer token for a subscription product here; this stub
         * copies whatever the builder holds.
         */
        public ProductParams(Builder builder) {
            productDetails = builder.productDetails;
            offerToken = builder.offerToken;
        }

        public static final class Builder {
            public ProductInfo productDetails;
            public String offerToken;
        }
    }

    public static final class SubscriptionUpdate {
        public String oldPurchaseToken;
        public int prorationMode;
        public String originalExternalTransactionId;
    }
}
