package app.listeners;

import billing.BillingSetupListener;
import billing.PurchasesParams;
import bindings.SubscribeBinding;
import checks.Preconditions;
import com.android.billingclient.api.BillingResult;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonSubscribeActivity;

public final class QueryPurchasesListener implements BillingSetupListener {
    public final DargonSubscribeActivity activity;
    public final androidx.fragment.app.r_2 fragment;

    public QueryPurchasesListener(DargonSubscribeActivity activity, androidx.fragment.app.r_2 fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void onSetupFinished(BillingResult billingResult) {
        Preconditions.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.a == 0) {
            Preconditions.checkNotNull(fragment);
            PurchasesParams.Builder paramsBuilder = new PurchasesParams.Builder();
            paramsBuilder.productType = "inapp";
            PurchasesParams params = new PurchasesParams(paramsBuilder);
            DargonSubscribeActivity subscribeActivity = activity;
            fragment.p(params, new RestorePurchasesListener(subscribeActivity));
        }
    }

    @Override
    public final void onServiceDisconnected() {
        SubscribeBinding binding = activity.binding;
        if (binding == null) {
            Preconditions.throwUninitialized("binding");
            throw null;
        }
        activity.showMessage(binding.messageView, "Something want wrong, Try again");
    }
}
