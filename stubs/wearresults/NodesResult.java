// Stand-in for the Wear OS data layer (Google Play services Wearable API): the answer to
// GetNodesCall, the watches connected at the time of the call.
package wearresults;

import java.util.List;

public final class NodesResult {

    private final List<WatchNode> nodes;

    public NodesResult(List<WatchNode> nodes) {
        this.nodes = nodes;
    }

    public List<WatchNode> getNodes() {
        return nodes;
    }
}
