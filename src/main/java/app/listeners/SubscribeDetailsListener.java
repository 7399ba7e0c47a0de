/*
 * Receives product details for the subscribe screen. It appends any non-empty result to the
 * activity's productDetailsList and posts UiTask with code 4 to the UI thread. The BillingResult
 * is checked for null but otherwise ignored.
 */
package app.listeners;

import base.UiTask;

import billing.ProductDetailsResponseListener;

import kotlin.jvm.internal.Intrinsics;

import com.android.billingclient.api.BillingResult;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonSubscribeActivity;

import java.util.List;

public final class SubscribeDetailsListener implements ProductDetailsResponseListener {
    public final DargonSubscribeActivity activity;

    public SubscribeDetailsListener(DargonSubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List list) {
        DargonSubscribeActivity this$0 = activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "<anonymous parameter 0>");
        // An empty list changes nothing and posts no UI task, so a later subscribe click still
        // shows its toast. Repeated responses append again, but the click only buys index 0.
        if (list.size() > 0) {
            this$0.productDetailsList.addAll(list);
            this$0.runOnUiThread(new UiTask(this$0, 4));
        }
    }
}
