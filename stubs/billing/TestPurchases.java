/*
 * Stand-in for Google Play Billing: the purchases its stand-in store knows. There are none, so the
 * app is unpaid, unless a test's own call to addPurchase adds one.
 */
package billing;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TestPurchases {
    private static final List<String> inAppProductIds = new CopyOnWriteArrayList<>();

    private TestPurchases() {
    }

    /** For tests only: the store then answers that this in-app product was bought. */
    public static void addPurchase(String productId) {
        inAppProductIds.add(productId);
    }

    /** For tests: forgets the purchases added, as statics outlive a test. */
    public static void clearPurchases() {
        inAppProductIds.clear();
    }

    static List<String> inAppPurchases() {
        return new ArrayList<>(inAppProductIds);
    }
}
