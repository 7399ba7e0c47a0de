// Stand-in for the Wear OS data layer (Google Play services Wearable API): asks the in-process
// network for its connected watches.
package wearable;

import googleapi.ApiCall;
import googleapi.GoogleApiClient;

import wear.WearNetwork;

import wearableapi.NodesResult;
import wearableapi.WearNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers with a NodesResult of the connected watches, first connected first; none when the client
 * is not connected.
 */
public final class ConnectedNodesRequest extends ApiCall {

    /** The client is the one that executes the call; the call itself needs nothing from it. */
    public ConnectedNodesRequest(GoogleApiClient client) {
    }

    @Override
    protected Object run(boolean connected) {
        List<WearNode> nodes = new ArrayList<>();
        if (connected) {
            for (String id : WearNetwork.connectedNodeIds()) {
                nodes.add(new WearNode(id));
            }
        }
        return new NodesResult(nodes);
    }
}
