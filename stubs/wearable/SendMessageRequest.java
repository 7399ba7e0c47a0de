// Stand-in for the Wear OS data layer (Google Play services Wearable API): sends a message to one
// watch of the in-process network.
package wearable;

import com.google.android.gms.common.api.Status;

import googleapi.ApiCall;
import googleapi.GoogleApiClient;

import wear.WearNetwork;

import wearableapi.SendMessageResult;

/**
 * Answers with a SendMessageResult whose status succeeds only when the client is connected and the
 * watch nodeId is connected; the watch then records the path and data.
 */
public final class SendMessageRequest extends ApiCall {

    private final String nodeId;
    private final String path;
    private final byte[] data;

    /** The client is the one that executes the call; the call itself needs nothing from it. */
    public SendMessageRequest(GoogleApiClient client, String nodeId, String path, byte[] data) {
        this.nodeId = nodeId;
        this.path = path;
        this.data = data;
    }

    @Override
    protected Object run(boolean connected) {
        return new SendMessageResult(connected && WearNetwork.send(nodeId, path, data)
                ? Status.RESULT_SUCCESS : Status.RESULT_INTERNAL_ERROR);
    }
}
