/* Stand-in for Google Play Billing: what a purchases query asks for. */
package billing;

public final class PurchasesParams {
    public final String productType;

    /**
     * Google Play Billing's build throws on a null product type; this stub keeps null.
     */
    public PurchasesParams(Builder builder) {
        productType = builder.productType;
    }

    public static final class Builder {
        public String productType;
    }
}
