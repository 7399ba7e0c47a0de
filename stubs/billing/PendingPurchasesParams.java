/*
 * Stand-in for Google Play Billing: the settings a billing client is made with. Giving them enables
 * pending purchases; they grant nothing.
 */
package billing;

/**
 * Google Play Billing's version records whether one-time products and prepaid plans are enabled;
 * this stub holds neither.
 */
public final class PendingPurchasesParams {
}
