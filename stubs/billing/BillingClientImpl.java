/*
 * Stand-in for Google Play Billing: the client of an in-process store that lists the app's in-app
 * products, has no purchases but a test's (TestPurchases) and can't complete a purchase. Setup and query
 * answers are posted to the main looper; purchase updates reach the listener at once.
 */
package billing;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.BillingResults;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import billingcore.BillingEvent;
import billingcore.Logger;

public class BillingClientImpl {
    static final String TAG = "BillingClient";
    static final int DISCONNECTED = 0, CONNECTING = 1, CONNECTED = 2; // 3 is closed

    public final PendingPurchasesParams settings;
    public final boolean pendingPurchasesEnabled;
    public final boolean alternativeBillingEnabled = false;
    public final String libraryVersion = "stand-in";
    public final Context appContext;
    public final Context applicationContext;
    public final Handler handler;
    public final PendingPurchasesHolder pendingPurchasesHolder;
    public final PurchasesUpdatedReceiver purchasesUpdatedReceiver;
    // What the stand-in store supports
    public final boolean subscriptionsSupported = true;
    public final boolean extraParamsSupported = true;
    public final boolean multiItemSupported = true;
    public final boolean productDetailsSupported = true;
    public final boolean offerTokenSupported = true;
    public final boolean skuPackageNameSupported = true;
    public ServiceConnectionHandler serviceConnection;
    public IBinder service; // nothing is bound here, so it stays null
    public ExecutorService executorService; // tasks run at once here, so it stays null
    public int clientState = DISCONNECTED;

    BillingClientImpl(PendingPurchasesParams settings, Context context, PurchasesUpdatedListener listener) {
        this.settings = settings;
        // Google Play Billing's builder refuses to build unless pending purchases are enabled;
        // this stub accepts null settings and just records false.
        pendingPurchasesEnabled = settings != null;
        appContext = context.getApplicationContext();
        applicationContext = appContext;
        handler = new Handler(Looper.getMainLooper());
        pendingPurchasesHolder = new PendingPurchasesHolder(appContext, listener);
        purchasesUpdatedReceiver = pendingPurchasesHolder.primaryReceiver;
    }

    public boolean isReady() {
        return clientState == CONNECTED;
    }

    /**
     * Google Play Billing answers a repeated call at once (OK if connected, DEVELOPER_ERROR while
     * connecting, SERVICE_DISCONNECTED once ended); this stub starts a new connection in every
     * state.
     */
    public void startConnection(BillingSetupListener listener) {
        clientState = CONNECTING;
        pendingPurchasesHolder.register();
        ServiceConnectionHandler connection = new ServiceConnectionHandler(this, listener);
        serviceConnection = connection;
        handler.post(connection::connected);
    }

    /** Answers on the main looper: of in-app products, those a test added; of other types, none. */
    public void queryPurchasesAsync(PurchasesParams params, PurchasesResponseListener listener) {
        // When the client is not ready, Google Play Billing calls the listener at once on the
        // caller's thread and rejects an empty product type; this stub posts every answer and
        // accepts any type.
        BillingResult result = isReady() ? BillingResults.OK : BillingResults.SERVICE_DISCONNECTED;
        List<String> purchases = isReady() && "inapp".equals(params.productType)
                ? TestPurchases.inAppPurchases() : new ArrayList<>();
        handler.post(() -> listener.onPurchasesResponse(result, purchases));
    }

    /** Runs the task at once, on the caller's thread; as it is done on return, onTimeout never runs. */
    public <T> Future<T> executeAsync(Callable<T> task, long timeoutMillis, Runnable onTimeout, Handler timeoutHandler) {
        FutureTask<T> future = new FutureTask<>(task);
        future.run();
        return future;
    }

    public <T> Future<T> submit(Callable<T> task, long timeoutMillis, Runnable onTimeout, Handler timeoutHandler) {
        return executeAsync(task, timeoutMillis, onTimeout, timeoutHandler);
    }

    public Handler getUiHandler() {
        return handler;
    }

    public BillingResult getFailureResult() {
        return BillingResults.SERVICE_DISCONNECTED;
    }

    public void notifyPurchasesUpdated(BillingResult result) {
        if (purchasesUpdatedReceiver.listener != null) {
            purchasesUpdatedReceiver.listener.onPurchasesUpdated(result, new ArrayList<>());
        }
    }

    public void logEvent(BillingEvent event) {
        Logger.verbose(TAG, "Logged " + event);
    }

    public void logFailure(BillingEvent event) {
        logEvent(event);
    }
}
