// Stand-in for the Wear OS data layer (Google Play services Wearable API): a watch connected to the
// in-process network, as GetNodesCall reports it.
package wearresults;

public final class WatchNode {

    private final String id;

    public WatchNode(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
