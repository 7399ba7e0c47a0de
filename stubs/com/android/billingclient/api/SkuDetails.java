/*
 * Stand-in for Google Play Billing: a store product's details in the older form. The stand-in knows
 * no store products, so none is ever made.
 */
package com.android.billingclient.api;

public final class SkuDetails {
    /**
     * Private here, unlike the library's SkuDetails, whose constructor is public and takes a JSON
     * string.
     */
    private SkuDetails() {
    }
}
