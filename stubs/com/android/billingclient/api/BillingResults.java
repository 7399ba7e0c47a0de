/* Stand-in for Google Play Billing: the results its client reports. */
package com.android.billingclient.api;

public final class BillingResults {
    public static final BillingResult OK = new BillingResult(0, "");
    public static final BillingResult SERVICE_DISCONNECTED = new BillingResult(-1, "Service disconnected.");
    public static final BillingResult SERVICE_TIMEOUT = new BillingResult(-3, "Service timed out.");
    public static final BillingResult EXTRA_PARAMS_UNSUPPORTED = new BillingResult(-2, "No extra params.");
    public static final BillingResult MULTI_ITEM_UNSUPPORTED = new BillingResult(-2, "No multi-item purchases.");
    public static final BillingResult OFFER_TOKEN_UNSUPPORTED = new BillingResult(-2, "No offer tokens.");
    public static final BillingResult PRODUCT_DETAILS_UNSUPPORTED = new BillingResult(-2, "No product details.");
    public static final BillingResult SUBSCRIPTIONS_UNSUPPORTED = new BillingResult(-2, "No subscriptions.");
    public static final BillingResult LISTENER_MISSING = new BillingResult(5, "No purchases listener.");
    public static final BillingResult BILLING_UNAVAILABLE = new BillingResult(3, "Purchases can't be completed here.");

    private BillingResults() {
    }

    public static BillingResult of(int responseCode, String debugMessage) {
        return new BillingResult(responseCode, debugMessage);
    }
}
