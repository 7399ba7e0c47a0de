package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonComplicationActivity;

import googleapi.GoogleApiClient;

import java.util.List;
import java.util.concurrent.TimeUnit;

import java.nio.charset.StandardCharsets;
import wearable.ConnectedNodesRequest;
import wearable.SendMessageRequest;
import wearableapi.NodesResult;
import wearableapi.SendMessageResult;
import wearableapi.WearNode;

public final class SendMessageTask2 implements Runnable {
    public final GoogleApiClient googleClient;
    public final DargonComplicationActivity activity;
    public final String message;

    public SendMessageTask2(GoogleApiClient googleApiClient, DargonComplicationActivity dargonComplicationActivity, String str) {
        this.googleClient = googleApiClient;
        this.activity = dargonComplicationActivity;
        this.message = str;
    }

    /**
     * Only the first node returned gets the message. With no connected node nothing is sent, but
     * the client is still disconnected.
     */
    @Override
    public final void run() {
        GoogleApiClient googleApiClient = this.googleClient;
        DargonComplicationActivity this$0 = this.activity;
        String message = this.message;
        Intrinsics.checkNotNullParameter(googleApiClient, "$googleClient");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(message, "$message");
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        googleApiClient.blockingConnect(30000, timeUnit);
        List<WearNode> nodes = ((NodesResult) googleApiClient.execute(new ConnectedNodesRequest(googleApiClient)).await()).getNodes();
        Intrinsics.checkNotNullExpressionValue(nodes, "result.nodes");
        if (!nodes.isEmpty()) {
            String id = nodes.get(0).getId();
            Intrinsics.checkNotNullExpressionValue(id, "nodes[0].id");
            androidx.lifecycle.DebugLogger.log(this$0, "sendMessage nodeId: " + id);
            // The payload is encoded as UTF-8, so the receiving side must
            // decode it with the same charset.
            byte[] bytes = message.getBytes(StandardCharsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            // Sent on "/message_path", so the receiving side has to listen on exactly that path.
            SendMessageResult sendResult = (SendMessageResult) googleApiClient.execute(new SendMessageRequest(googleApiClient, id, "/message_path", bytes)).await();
        }
        // Reached whether or not a node was found.
        googleApiClient.disconnect();
    }
}
