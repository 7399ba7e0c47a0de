/*
 * Pushes a message from the complication screen to a connected watch. run connects the client,
 * asks for the connected nodes, sends the message bytes to one node and then disconnects. Each
 * request blocks on await, so run takes as long as the connect and both requests together.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import helpers.DebugLogger;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonComplicationActivity;

import googleapi.GoogleApiClient;

import java.util.List;
import java.util.concurrent.TimeUnit;

import java.nio.charset.StandardCharsets;
import wearable.ConnectedNodesRequest;
import wearable.SendMessageRequest;
import wearableapi.NodesResult;
import wearableapi.WearNode;

public final class SendComplicationsTask implements Runnable {
    /**
     * The connection runs from the start to the end of each run, and every request goes through
     * it.
     */
    public final GoogleApiClient googleClient;
    public final DargonComplicationActivity activity;
    /**
     * Sent as given; this task never changes the text.
     */
    public final String message;

    public SendComplicationsTask(GoogleApiClient googleClient, DargonComplicationActivity activity, String message) {
        this.googleClient = googleClient;
        this.activity = activity;
        this.message = message;
    }

    /**
     * Only the first node returned gets the message. With no connected node nothing is sent, but
     * the client is still disconnected.
     */
    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(googleClient, "$googleClient");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(message, "$message");
        // Waits at most 30000 ms, which is 30 seconds, for the connection before it queries the
        // nodes.
        googleClient.blockingConnect(30000, TimeUnit.MILLISECONDS);
        // await blocks until the node list arrives; the result is cast to NodesResult so the list
        // can be read.
        List<WearNode> nodes = ((NodesResult) googleClient.execute(new ConnectedNodesRequest(googleClient)).await()).getNodes();
        Intrinsics.checkNotNullExpressionValue(nodes, "result.nodes");
        if (!nodes.isEmpty()) {
            String id = nodes.get(0).getId();
            Intrinsics.checkNotNullExpressionValue(id, "nodes[0].id");
            // Logs the chosen node id with the activity as context.
            DebugLogger.log(activity, "sendMessage nodeId: " + id);
            // The payload is encoded as UTF-8, so the receiving side must
            // decode it with the same charset.
            byte[] bytes = message.getBytes(StandardCharsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            // Sent on "/message_path", so the receiving side has to listen on exactly that path.
            googleClient.execute(new SendMessageRequest(googleClient, id, "/message_path", bytes)).await();
        }
        // Reached whether or not a node was found.
        googleClient.disconnect();
    }
}
