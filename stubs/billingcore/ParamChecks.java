/* Stand-in for Google Play Billing: its argument checks. */
package billingcore;

public final class ParamChecks {

    private ParamChecks() {
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
