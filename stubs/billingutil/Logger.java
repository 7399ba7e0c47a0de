/* Stand-in for Google Play Billing: its log, the same as billingcore.Logger under another name. */
package billingutil;

public final class Logger extends billingcore.Logger {

    private Logger() {
    }
}
