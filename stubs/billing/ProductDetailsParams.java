/* Stand-in for Google Play Billing: the products a product-details query asks about. */
package billing;

import java.util.List;

public final class ProductDetailsParams {
    public final List<Product> productList;

    /**
     * Google Play Billing's builder rejects an empty list or mixed product types; no such check
     * runs here.
     */
    public ProductDetailsParams(Builder builder) {
        productList = builder.productList;
    }

    public static final class Builder {
        public List<Product> productList;
    }

    public static final class Product {
        public final String productId;
        public final String productType;

        public Product(Builder builder) {
            productId = builder.productId;
            productType = builder.productType;
        }

        public static final class Builder {
            public String productId;
            public String productType;
        }
    }
}
