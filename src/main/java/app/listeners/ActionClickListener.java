/*
 * Handles clicks for two screens, picking the action from the integer type given at construction.
 * Type 0 treats the owner as DargonSubscribeActivity: it builds a new BillingClient, stores it on
 * the activity and starts its connection. Any other value treats the owner as HomeActivity: it
 * sends a stop action to MainService, hides the aodOff view and shows a toast. The owner is cast
 * to the concrete activity on every click, so a type that does not match the activity passed in
 * fails with ClassCastException.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import billing.BillingClient;
import billing.PendingPurchasesParams;

import kotlin.jvm.internal.Intrinsics;


import databinding.HomeBinding;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonSubscribeActivity;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.HomeActivity;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.aod.MainService;

import java.util.Objects;

import subscription.SubscribePurchasesListener;
import widgetui.WidgetHelper;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. 0 runs the subscribe-screen billing setup, and every other
     * value runs the AOD stop on the home screen.
     */
    public final int type;
    public final AppCompatActivity owner;

    public ActionClickListener(AppCompatActivity owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                DargonSubscribeActivity this$0 = (DargonSubscribeActivity) this.owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The activity must have set its context field before this click. A null field
                // raises the Kotlin uninitialized-property exception instead of going on.
                DargonSubscribeActivity context = this$0.context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                PendingPurchasesParams listener = new PendingPurchasesParams();
                SubscribePurchasesListener purchasesListener = SubscribePurchasesListener.INSTANCE;
                Objects.requireNonNull(listener);
                // A new client is made on each click and replaces any client the activity already
                // held. Purchase updates go to the shared SubscribePurchasesListener instance.
                BillingClient billingClient = new BillingClient(listener, context, purchasesListener);
                this$0.billingClient = billingClient;
                // The connection is set up asynchronously. QueryPurchasesListener gets both the
                // activity and this client so it can act once setup reports back.
                billingClient.startConnection(new QueryPurchasesListener(this$0, billingClient));
                return;
            default:
                HomeActivity homeActivity = (HomeActivity) this.owner;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                Intent intent = new Intent(homeActivity, MainService.class);
                // The stop request is carried as the intent action "action_stop". MainService
                // receives it through startForegroundService rather than a plain startService.
                intent.setAction("action_stop");
                ContextCompat.startForegroundService(homeActivity, intent);
                HomeBinding binding = homeActivity.binding;
                // binding must be non-null at this point, or checkNotNull throws. Hiding aodOff
                // and showing the toast happen right after the intent is sent, without waiting for
                // the service to confirm.
                Intrinsics.checkNotNull(binding);
                View aodOff = binding.aodOff;
                Intrinsics.checkNotNullExpressionValue(aodOff, "binding!!.aodOff");
                aodOff.setVisibility(View.GONE);
                WidgetHelper.instance.showColorToast(homeActivity, "AOD remove successfully");
                return;
        }
    }
}
