// Stand-in for the Wear OS data layer (Google Play services Wearable API): the answer to
// WearConnectionMonitor.check, whether a watch is connected and has the watch app.
package wear;

/**
 * The app's callbacks use two names for each of the three answers; each implements one set. The
 * monitor calls the first three, which pass on to the second names unless overridden.
 */
public interface WearCallback {

    default void onWearAppInstalled() {
        onWearConnected();
    }

    default void onWearAppNotInstalled() {
        onWearNotInstalled();
    }

    default void onWearNotConnected() {
        onWearDisconnected();
    }

    default void onWearConnected() {
    }

    default void onWearNotInstalled() {
    }

    default void onWearDisconnected() {
    }
}
