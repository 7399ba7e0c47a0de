// Stand-in for the Wear OS data layer (Google Play services Wearable API): the client through
// which the app reaches the in-process network of WearNetwork.
package googleapi;

import android.content.Context;

import wear.WearCallback;
import wear.WearConnectionMonitor;

/**
 * A client of the in-process wear network. Calls run when executed; a call made while the client
 * is not connected reaches no watch.
 */
public class GoogleApiClient {

    private boolean connected;

    public void connect() {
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
