// Stand-in for the Wear OS data layer (Google Play services Wearable API): the client through
// which the app reaches the in-process network of WearNetwork.
package googleapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import wear.WearCallback;
import wear.WearConnectionMonitor;

/**
 * A client of the in-process wear network. Calls run when executed; a call made while the client
 * is not connected reaches no watch.
 */
public class GoogleApiClient {

    private volatile boolean connected;

    /**
     * Returns at once; the client is connected later, on the main thread.
     */
    public void connect() {
        new Handler(Looper.getMainLooper()).post(() -> connected = true);
    }

    /**
     * Connects before it returns. The in-process network answers at once, so the timeout is
     * never reached.
     */
    public void blockingConnect(long timeout, TimeUnit unit) {
        // Nothing is returned, unlike Play services, whose blockingConnect gives a
        // ConnectionResult.
        connected = true;
    }

    /**
     * Connects and tells the callback whether a watch with the watch app is reachable.
     */
    public void connect(Context context, WearCallback callback) {
        connect();
        sync(callback);
    }

    /**
     * Tells the callback the watch's state as it is now.
     */
    public void sync(WearCallback callback) {
        WearConnectionMonitor.check(callback);
    }

    public void disconnect() {
        connected = false;
    }

    public PendingResult execute(ApiCall call) {
        return new PendingResult(call.run(connected));
    }
}
