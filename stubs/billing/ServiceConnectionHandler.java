/*
 * Stand-in for Google Play Billing: a billing client's connection to the store. Nothing is bound
 * here: the client posts connected(), which tells the listener the setup is done unless the
 * connection was ended first.
 */
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.billingclient.api.BillingResults;

public final class ServiceConnectionHandler implements ServiceConnection {
    public final Object lock = new Object();
    public BillingSetupListener listener;
    public boolean disconnected;
    private final BillingClientImpl client;

    ServiceConnectionHandler(BillingClientImpl client, BillingSetupListener listener) {
        this.client = client;
        this.listener = listener;
    }

    void connected() {
        BillingSetupListener setupListener;
        synchronized (lock) {
            if (disconnected || listener == null) {
                return;
            }
            setupListener = listener;
        }
        client.clientState = BillingClientImpl.CONNECTED;
        setupListener.onSetupFinished(BillingResults.OK);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        connected();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Google Play Billing also tells the setup listener the service was disconnected; this
        // stub only marks the client disconnected.
        client.clientState = BillingClientImpl.DISCONNECTED;
    }
}
