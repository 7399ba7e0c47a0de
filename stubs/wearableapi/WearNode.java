// Stand-in for the Wear OS data layer (Google Play services Wearable API): a watch connected to the
// in-process network, as ConnectedNodesRequest reports it.
package wearableapi;

/**
 * Holds only an id, unlike the Wearable API's Node, which also reports a display name and
 * nearness.
 */
public final class WearNode {

    private final String id;

    public WearNode(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
