// Stand-in for the Wear OS data layer (Google Play services Wearable API): the common type of the
// node and message calls that a client executes.
package googleapi;

/**
 * One call on the wear network, run by GoogleApiClient.execute.
 */
public abstract class ApiCall {

    /**
     * Runs the call against the network and returns its result. connected is false when the
     * client is not connected, so no watch can be reached.
     */
    protected abstract Object run(boolean connected);
}
