// Stand-in for the Wear OS data layer (Google Play services Wearable API): tells the app when a
// watch of the in-process network connects or disconnects, and whether one is connected now.
package wear;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners hear each connect and disconnect on the thread that made it, which need not be the
 * main thread. check answers a WearCallback at once, on the caller's thread.
 */
public final class WearConnectionMonitor {

    public interface WearConnectionListener {
        void onConnected();

        void onDisconnected();
    }

    private static final List<WearConnectionListener> listeners = new CopyOnWriteArrayList<>();

    private WearConnectionMonitor() {
    }

    public static void addListener(WearConnectionListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(WearConnectionListener listener) {
        listeners.remove(listener);
    }

    /**
     * No connected watch: onWearNotConnected; a connected watch that runs the watch app:
     * onWearAppInstalled; connected watches without it: onWearAppNotInstalled.
     */
    public static void check(WearCallback callback) {
        if (WearNetwork.connectedNodeIds().isEmpty()) {
            callback.onWearNotConnected();
        } else if (WearNetwork.watchAppReachable()) {
            callback.onWearAppInstalled();
        } else {
            callback.onWearAppNotInstalled();
        }
    }

    static void report(boolean connected) {
        for (WearConnectionListener listener : listeners) {
            if (connected) {
                listener.onConnected();
            } else {
                listener.onDisconnected();
            }
        }
    }
}
