// Stand-in for the Wear OS data layer (Google Play services Wearable API): the answer to a check of
// the watch, whether a watch is connected and has the watch app.
package wear;

public interface WearCallback {

    void onWearAppInstalled();

    void onWearAppNotInstalled();

    void onWearNotConnected();
}
