/*
 * Drives the subscribe screen's billing connection. Once setup succeeds, it queries product
 * details for the single "inapp" product "all_features". When the service disconnects, it tears
 * the client down and starts a fresh connection with a new instance of itself. The query path
 * first checks the product list rules. It then either runs the query asynchronously with a 30000
 * ms timeout, or calls a SubscribeDetailsListener directly with a failure result and an empty
 * list. The teardown releases the pending-purchase receivers, the service connection, the service
 * and the executor before setting the client state.
 */
package app.listeners;

import billing.BillingClientImpl;
import billing.BillingEvents;
import billing.BillingSetupListener;
import billing.PendingPurchasesHolder;
import billing.ProductDetailsResponseListener;
import billing.ProductDetailsParams;
import billing.ProductDetailsTask;
import billing.ServiceConnectionHandler;
import billing.TimeoutTask;
import billingutil.CollectionUtils;
import billingutil.Logger;
import kotlin.jvm.internal.Intrinsics;
import collect.ImmutableList;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.BillingResults;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonSubscribeActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;

public final class SubscribeBillingListener implements BillingSetupListener {
    public final DargonSubscribeActivity activity;

    public SubscribeBillingListener(DargonSubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Any setup result other than code 0 is ignored: no product query is made and nothing is
        // shown.
        if (billingResult.getResponseCode() == 0) {
            DargonSubscribeActivity subscribeActivity = activity;
            int requestCode = DargonSubscribeActivity.requestCode;
            ProductDetailsParams.Builder paramsBuilder = new ProductDetailsParams.Builder();
            ProductDetailsParams.Product[] products = new ProductDetailsParams.Product[1];
            ProductDetailsParams.Product.Builder productBuilder = new ProductDetailsParams.Product.Builder();
            productBuilder.productId = "all_features";
            productBuilder.productType = "inapp";
            products[0] = new ProductDetailsParams.Product(productBuilder);
            ImmutableList productList = ImmutableList.copyOf(products);
            // The list here always holds exactly one product, so neither this check nor the
            // mixed-type check below can fail with the current contents.
            if (productList.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
            // Play Pass subscriptions may be mixed with any other product type
            HashSet productTypes = new HashSet<>();
            // Products of type "play_pass_subs" are left out of the set, so they never count
            // toward the mixed-type check; "inapp" plus "play_pass_subs" gives a set of size 1 and
            // passes.
            for (ProductDetailsParams.Product product : (ImmutableList<ProductDetailsParams.Product>) productList) {
                if (!"play_pass_subs".equals(product.productType)) {
                    productTypes.add(product.productType);
                }
            }
            if (productTypes.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }
            paramsBuilder.productList = CollectionUtils.copyOf(productList);
            ProductDetailsParams params = new ProductDetailsParams(paramsBuilder);
            BillingClientImpl billingClient = subscribeActivity.billingClient;
            Intrinsics.checkNotNull(billingClient);
            ProductDetailsResponseListener listener = new SubscribeDetailsListener(subscribeActivity);
            BillingResult result;
            ArrayList list;
            // A client that is not ready gets SERVICE_DISCONNECTED, logged as a failure with codes
            // 2 and 7, and the listener is called with it and an empty list below.
            if (!billingClient.isReady()) {
                result = BillingResults.SERVICE_DISCONNECTED;
                billingClient.logFailure(BillingEvents.createFailure(2, 7, result));
                list = new ArrayList<>();
            } else {
                if (billingClient.productDetailsSupported) {
                    // A null return from executeAsync means the task was not scheduled; the
                    // client's failure result is then logged and handed to the listener directly.
                    if (billingClient.executeAsync(new ProductDetailsTask(billingClient, params, listener), 30000L,
                            new TimeoutTask(billingClient, listener, 0), billingClient.getUiHandler()) == null) {
                        BillingResult failure = billingClient.getFailureResult();
                        billingClient.logFailure(BillingEvents.createFailure(25, 7, failure));
                        listener.onProductDetailsResponse(failure, new ArrayList<>());
                    }
                    // When scheduling succeeded, the response arrives later through the listener,
                    // so the method returns before the direct call below.
                    return;
                }
                // Clients without product-details support get PRODUCT_DETAILS_UNSUPPORTED, logged
                // with code 20.
                Logger.warn("BillingClient", "Querying product details is not supported.");
                result = BillingResults.PRODUCT_DETAILS_UNSUPPORTED;
                billingClient.logFailure(BillingEvents.createFailure(20, 7, result));
                list = new ArrayList<>();
            }
            listener.onProductDetailsResponse(result, list);
        }
    }

    @Override
    public final void onServiceDisconnected() {
        BillingClientImpl billingClient = activity.billingClient;
        Intrinsics.checkNotNull(billingClient);
        // End the current connection before reconnecting
        billingClient.logEvent(BillingEvents.createEvent(12));
        try {
            // Each part is released only if present, so ending a connection that was never fully
            // set up does not fail on these fields.
            if (billingClient.pendingPurchasesHolder != null) {
                PendingPurchasesHolder holder = billingClient.pendingPurchasesHolder;
                holder.primaryReceiver.unregister(holder.context);
                holder.secondaryReceiver.unregister(holder.context);
            }
            if (billingClient.serviceConnection != null) {
                ServiceConnectionHandler connection = billingClient.serviceConnection;
                // The listener is cleared and the disconnected flag set under the connection's
                // lock, so code holding that lock sees both changes together.
                synchronized (connection.lock) {
                    connection.listener = null;
                    connection.disconnected = true;
                }
            }
            // Unbinding happens only when both a connection and a bound service exist, and only
            // then is the connection field cleared; service is always cleared below.
            if (billingClient.serviceConnection != null && billingClient.service != null) {
                Logger.verbose("BillingClient", "Unbinding from service.");
                billingClient.applicationContext.unbindService(billingClient.serviceConnection);
                billingClient.serviceConnection = null;
            }
            billingClient.service = null;
            ExecutorService executorService = billingClient.executorService;
            if (executorService != null) {
                // The executor is stopped with shutdownNow and its field set to null.
                executorService.shutdownNow();
                billingClient.executorService = null;
            }
        } catch (Exception e) {
            // Any exception while ending is logged and swallowed, so the reconnect below still
            // runs.
            Logger.warnWithException("BillingClient", "There was an exception while ending connection!", e);
        } finally {
            // clientState is set to 3 whether or not the teardown threw.
            billingClient.clientState = 3;
        }
        DargonSubscribeActivity subscribeActivity = activity;
        BillingClientImpl restartedClient = subscribeActivity.billingClient;
        Intrinsics.checkNotNull(restartedClient);
        // A new SubscribeBillingListener on the same activity handles the new connection, so a
        // later disconnect repeats this teardown and reconnect.
        restartedClient.startConnection(new SubscribeBillingListener(subscribeActivity));
    }
}
