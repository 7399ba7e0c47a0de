/*
 * Sends the shortcut message to the watch with the same steps as the complication sender: connect,
 * query nodes, send to the first node, disconnect. It is the only sender that feeds the send
 * status back, into the activity's hasPendingChanges flag.
 */
package app.listeners;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonShortcutActivity;

import java.nio.charset.StandardCharsets;

import wearable.ConnectedNodesRequest;
import wearable.SendMessageRequest;

import googleapi.GoogleApiClient;

import wearableapi.NodesResult;
import wearableapi.SendMessageResult;
import wearableapi.WearNode;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Sends the given message on "/message_path" to the first connected watch, and clears the
 * activity's pending-changes flag only when the send succeeds.
 */
public final class SendShortcutsTask implements Runnable {
    public final GoogleApiClient googleClient;
    public final String message;
    /**
     * Owner of hasPendingChanges, the only activity state this task writes.
     */
    public final DargonShortcutActivity activity;

    public SendShortcutsTask(GoogleApiClient googleClient, String message, DargonShortcutActivity activity) {
        this.googleClient = googleClient;
        this.message = message;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Blocks for up to 30000 ms. Every later step also waits on await, so run returns only
        // after the send has finished or failed.
        googleClient.blockingConnect(30000, TimeUnit.MILLISECONDS);
        List<WearNode> nodes = ((NodesResult) googleClient.execute(new ConnectedNodesRequest(googleClient)).await()).getNodes();
        if (!nodes.isEmpty()) {
            // Sends the message to the first connected watch; on success nothing is pending any more
            String nodeId = nodes.get(0).getId();
            // Uses UTF-8, the same encoding the complication sender uses on the same path.
            byte[] bytes = message.getBytes(StandardCharsets.UTF_8);
            // On a failed send, or with no node, hasPendingChanges keeps its value, so the changes
            // still count as unsent.
            if (((SendMessageResult) googleClient.execute(new SendMessageRequest(googleClient, nodeId, "/message_path", bytes)).await()).getStatus().isSuccess()) {
                activity.hasPendingChanges = false;
            }
        }
        // The client is disconnected after every run, whether or not a node was found.
        googleClient.disconnect();
    }
}
