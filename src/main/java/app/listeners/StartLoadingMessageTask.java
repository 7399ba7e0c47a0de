/*
 * Task that connects a Google API client, looks up the connected wearable nodes and sends a
 * start-loading message to the first one. Every step blocks: the connect waits up to 30000 ms, and
 * the node and send requests are each awaited, so run() holds its thread until all of them finish.
 */
package app.listeners;

import helpers.DebugLogger;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonBaseActivity;

import java.nio.charset.StandardCharsets;

import wearable.ConnectedNodesRequest;
import wearable.SendMessageRequest;

import googleapi.GoogleApiClient;

import wearableapi.NodesResult;
import wearableapi.SendMessageResult;
import wearableapi.WearNode;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class StartLoadingMessageTask implements Runnable {
    public final GoogleApiClient googleClient;
    public final DargonBaseActivity activity;

    public StartLoadingMessageTask(GoogleApiClient googleClient, DargonBaseActivity activity) {
        this.googleClient = googleClient;
        this.activity = activity;
    }

    @Override
    public final void run() {
        googleClient.blockingConnect(30000, TimeUnit.MILLISECONDS);
        List<WearNode> nodes = ((NodesResult) googleClient.execute(new ConnectedNodesRequest(googleClient)).await()).getNodes();
        // With no connected nodes nothing is sent, but the client is still disconnected below.
        if (!nodes.isEmpty()) {
            // Tells the first connected watch to start loading
            String nodeId = nodes.get(0).getId();
            DebugLogger.log(activity, "sendMessage nodeId: " + nodeId);
            // The path string doubles as the payload, encoded as UTF-8.
            byte[] bytes = "/dragon_wear_start_loading".getBytes(StandardCharsets.UTF_8);
            SendMessageResult result = (SendMessageResult) googleClient.execute(new SendMessageRequest(googleClient, nodeId, "/dragon_wear_start_loading", bytes)).await();
            // A failed send is only logged, and no retry is made.
            if (!result.getStatus().isSuccess()) {
                DebugLogger.log(activity, "sendMessage ERROR: failed to send Message:");
            }
        }
        // Disconnect runs whether or not a node was found, so each run leaves the client
        // disconnected.
        googleClient.disconnect();
    }
}
