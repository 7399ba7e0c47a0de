package app.listeners;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonBaseActivity;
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
public final class SendMessageTask implements Runnable {
    public final GoogleApiClient googleClient;
    public final String message;
    public final DargonShortcutActivity activity;

    public SendMessageTask(GoogleApiClient googleApiClient, String str, DargonShortcutActivity dargonBaseActivity) {
        this.googleClient = googleApiClient;
        this.message = str;
        this.activity = dargonBaseActivity;
    }

    @Override
    public final void run() {
        GoogleApiClient googleClient = this.googleClient;
        String message = this.message;
        DargonBaseActivity activity = this.activity;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        googleClient.blockingConnect(30000, timeUnit);
        List<WearNode> nodes = ((NodesResult) googleClient.execute(new ConnectedNodesRequest(googleClient)).await()).getNodes();
        if (!nodes.isEmpty()) {
            // Sends the message to the first connected watch; on success nothing is pending any more
            String nodeId = nodes.get(0).getId();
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
