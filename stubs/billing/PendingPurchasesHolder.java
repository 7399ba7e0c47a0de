/*
 * Stand-in for Google Play Billing: a billing client's purchase-update receivers. The secondary one
 * is for an alternative-billing listener, which the app never sets, so it is never registered.
 */
package billing;

import android.content.Context;

public final class PendingPurchasesHolder {
    public final Context context;
    public final PurchasesUpdatedReceiver primaryReceiver;
    public final PurchasesUpdatedReceiver secondaryReceiver;

    PendingPurchasesHolder(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        primaryReceiver = new PurchasesUpdatedReceiver(listener);
        secondaryReceiver = new PurchasesUpdatedReceiver(null);
    }

    void register() {
        primaryReceiver.register(context);
    }
}
