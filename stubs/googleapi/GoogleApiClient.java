// Stand-in for the Wear OS data layer (Google Play services Wearable API): the client through
// which the app reaches the in-process network of WearNetwork.
package googleapi;

/**
 * A client of the in-process wear network. Calls run when executed; a call made while the client
 * is not connected reaches no watch.
 */
public class GoogleApiClient {

    private boolean connected;

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public PendingResult execute(ApiCall call) {
        return new PendingResult(call.run(connected));
    }
}
