// Stand-in for the Wear OS data layer (Google Play services Wearable API): the answer to
// ConnectedNodesRequest, the watches connected at the time of the call.
package wearableapi;

import java.util.List;

public final class NodesResult {

    private final List<WearNode> nodes;

    public NodesResult(List<WearNode> nodes) {
        this.nodes = nodes;
    }

    public List<WearNode> getNodes() {
        return nodes;
    }
}
