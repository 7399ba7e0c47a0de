/*
 * Restores earlier purchases once the billing client has finished setting up. A successful setup
 * (response code 0) builds a purchases query for the "inapp" product type and passes the result to
 * a RestorePurchasesListener for the same subscribe activity. Any other setup result does nothing
 * here. A lost service connection shows a retry message in the subscribe screen's message view.
 */
package app.listeners;

import billing.BillingClient;
import billing.BillingSetupListener;
import billing.PurchasesParams;
import bindings.SubscribeBinding;
import kotlin.jvm.internal.Intrinsics;
import com.android.billingclient.api.BillingResult;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonSubscribeActivity;

public final class QueryPurchasesListener implements BillingSetupListener {
    public final DargonSubscribeActivity activity;
    public final BillingClient fragment;

    public QueryPurchasesListener(DargonSubscribeActivity activity, BillingClient fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void onSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.getResponseCode() == 0) {
            // The billing client given at construction must not be null when setup succeeds.
            Intrinsics.checkNotNull(fragment);
            PurchasesParams.Builder paramsBuilder = new PurchasesParams.Builder();
            paramsBuilder.productType = "inapp";
            PurchasesParams params = new PurchasesParams(paramsBuilder);
            DargonSubscribeActivity subscribeActivity = activity;
            fragment.queryPurchasesAsync(params, new RestorePurchasesListener(subscribeActivity));
        }
    }

    @Override
    public final void onServiceDisconnected() {
        SubscribeBinding binding = activity.binding;
        // The activity's binding must already be inflated, since the message is shown in its
        // message view.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activity.showMessage(binding.messageView, "Something want wrong, Try again");
    }
}
