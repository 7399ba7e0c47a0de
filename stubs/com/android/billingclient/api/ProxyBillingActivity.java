/*
 * Stand-in for Google Play Billing's purchase screen. No purchase can be completed here, so it tells
 * the billing client's purchases receiver, inside the app, that the purchase was not completed
 * ("billing unavailable"), and finishes.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import billing.PurchasesUpdatedReceiver;
import billingcore.Logger;

public class ProxyBillingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendBroadcast(new Intent(PurchasesUpdatedReceiver.ACTION).setPackage(getPackageName())
                .putExtra(Logger.RESPONSE_CODE, BillingResults.BILLING_UNAVAILABLE.getResponseCode())
                .putExtra(Logger.DEBUG_MESSAGE, BillingResults.BILLING_UNAVAILABLE.getDebugMessage()));
        finish();
    }
}
