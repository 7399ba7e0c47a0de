// Stand-in for the Wear OS data layer (Google Play services Wearable API): asks the in-process
// network for its connected watches.
package wearcalls;

import googleapi.ApiCall;

import wear.WearNetwork;

import wearclient.WearApiClient;

import wearresults.NodesResult;
import wearresults.WatchNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers with a NodesResult of the connected watches, first connected first; none when the client
 * is not connected.
 */
public final class GetNodesCall extends ApiCall {

    /** The client is the one that executes the call; the call itself needs nothing from it. */
    public GetNodesCall(WearApiClient client) {
    }

    @Override
    protected Object run(boolean connected) {
        List<WatchNode> nodes = new ArrayList<>();
        if (connected) {
            for (String id : WearNetwork.connectedNodeIds()) {
                nodes.add(new WatchNode(id));
            }
        }
        return new NodesResult(nodes);
    }
}
