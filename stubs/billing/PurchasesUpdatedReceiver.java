/*
 * Stand-in for Google Play Billing: passes how a purchase flow ended, broadcast inside the app by
 * ProxyBillingActivity, to a billing client's purchases listener.
 */
package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.android.billingclient.api.BillingResults;

import java.util.ArrayList;

import billingcore.Logger;

public final class PurchasesUpdatedReceiver extends BroadcastReceiver {
    public static final String ACTION = "billing.PURCHASES_UPDATED";
    public final PurchasesUpdatedListener listener;
    private boolean registered;

    PurchasesUpdatedReceiver(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    void register(Context context) {
        if (registered || listener == null) {
            return;
        }
        IntentFilter filter = new IntentFilter(ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
        registered = true;
    }

    public void unregister(Context context) {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle answer = intent.getExtras();
        // Google Play Billing reads the bought purchases from the broadcast's extras; this stub
        // always passes an empty list.
        listener.onPurchasesUpdated(BillingResults.of(Logger.getResponseCode(answer, BillingClientImpl.TAG),
                Logger.getDebugMessage(answer, BillingClientImpl.TAG)), new ArrayList<>());
    }
}
