/*
 * Applies the result of a purchase-restore query to the subscribe activity's billing preferences
 * and tells the user what happened. A successful query (response code 0) with at least one
 * purchase marks the user subscribed with subscription type 1, shows a success message and calls
 * openSubscribeActivity. A successful but empty query shows a not-found message and resets to
 * unsubscribed with type 0. Any other response code only shows a retry message and leaves the
 * stored state untouched. Both the billing preferences and the binding must be initialised, or the
 * call throws.
 */
package app.listeners;

import billing.PurchasesResponseListener;
import bindings.SubscribeBinding;
import kotlin.jvm.internal.Intrinsics;
import com.android.billingclient.api.BillingResult;
import prefs.AppPreferences;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonSubscribeActivity;

import java.util.List;

public final class RestorePurchasesListener implements PurchasesResponseListener {
    public final DargonSubscribeActivity activity;

    public RestorePurchasesListener(DargonSubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPurchasesResponse(BillingResult billingResult, List list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(list, "list");
        if (billingResult.getResponseCode() == 0) {
            // Any non-empty list counts as a restore; the purchases themselves are not inspected,
            // so one purchase or many give the same result.
            if (list.size() > 0) {
                AppPreferences preferences = activity.dragonPreferenceBilling;
                if (preferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dragonPreferenceBilling");
                    throw null;
                }
                preferences.setSubscribed(true);
                AppPreferences preferences2 = activity.dragonPreferenceBilling;
                if (preferences2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dragonPreferenceBilling");
                    throw null;
                }
                // Subscription type 1 is paired with the subscribed flag, just as the empty branch
                // below pairs type 0 with unsubscribed, keeping the two values in step.
                preferences2.setSubscriptionType(1);
                SubscribeBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activity.showMessage(binding.messageView, "Successfully restored");
                // openSubscribeActivity runs after the preferences are written, so it sees the
                // restored state.
                activity.openSubscribeActivity();
            } else {
                SubscribeBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The message is shown before the flags are cleared, so a restore that finds
                // nothing also revokes any subscription stored earlier.
                activity.showMessage(binding.messageView, "Oops, No purchase found.");
                AppPreferences preferences = activity.dragonPreferenceBilling;
                if (preferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dragonPreferenceBilling");
                    throw null;
                }
                preferences.setSubscribed(false);
                AppPreferences preferences2 = activity.dragonPreferenceBilling;
                if (preferences2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dragonPreferenceBilling");
                    throw null;
                }
                preferences2.setSubscriptionType(0);
            }
        } else {
            // An error response keeps whatever subscription state was saved before.
            SubscribeBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            activity.showMessage(binding.messageView, "Something want wrong, Try again");
        }
    }
}
