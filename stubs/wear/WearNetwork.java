// Stand-in for the Wear OS data layer (Google Play services Wearable API): the in-process network
// of watches. It has no watch until a run or test connects one, with the watch app or without it;
// it records what each watch receives and carries a watch's message to the app's listener service.
package wear;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import events.WearMessage;

import messaging.WearableListenerService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The entry points for runs and tests: connectWatch, connectWatchWithoutApp, disconnectWatch,
 * messagesReceivedBy and deliverToApp. The node and message calls reach the watches through connectedNodeIds and send.
 */
public final class WearNetwork {

    /** Ids of the connected watches, first connected first. */
    private static final List<String> connected = new ArrayList<>();
    /** The messages each watch received since it was last connected. */
    private static final Map<String, List<WearMessage>> received = new HashMap<>();
    /** The connected watches that do not run the watch app. */
    private static final Set<String> withoutApp = new HashSet<>();

    private WearNetwork() {
    }

    /**
     * Connects the watch nodeId, which runs the watch app, with nothing received yet, and tells the
     * connection listeners.
     */
    public static void connectWatch(String nodeId) {
        connect(nodeId, true);
    }

    /** Connects the watch nodeId as connectWatch does, but without the watch app on it. */
    public static void connectWatchWithoutApp(String nodeId) {
        connect(nodeId, false);
    }

    private static void connect(String nodeId, boolean hasApp) {
        boolean added;
        synchronized (WearNetwork.class) {
            added = !connected.contains(nodeId);
            if (added) {
                connected.add(nodeId);
            }
            received.put(nodeId, new ArrayList<>());
            if (hasApp) {
                withoutApp.remove(nodeId);
            } else {
                withoutApp.add(nodeId);
            }
        }
        if (added) {
            WearConnectionMonitor.report(true);
        }
    }

    /** Disconnects the watch nodeId; what it received stays readable. */
    public static void disconnectWatch(String nodeId) {
        boolean removed;
        synchronized (WearNetwork.class) {
            removed = connected.remove(nodeId);
        }
        if (removed) {
            WearConnectionMonitor.report(false);
        }
    }

    /** The messages the watch nodeId received since it was last connected, oldest first. */
    public static synchronized List<WearMessage> messagesReceivedBy(String nodeId) {
        List<WearMessage> messages = received.get(nodeId);
        return messages == null ? new ArrayList<>() : new ArrayList<>(messages);
    }

    public static synchronized List<String> connectedNodeIds() {
        return new ArrayList<>(connected);
    }

    /** Whether a connected watch runs the watch app. */
    public static synchronized boolean watchAppReachable() {
        return !withoutApp.containsAll(connected);
    }

    /** Records the message on the watch nodeId; false when no such watch is connected. */
    public static synchronized boolean send(String nodeId, String path, byte[] data) {
        if (!connected.contains(nodeId)) {
            return false;
        }
        received.get(nodeId).add(new WearMessage(path, data));
        return true;
    }

    /**
     * A message from the connected watch nodeId to the app: each service of the app whose
     * MESSAGE_RECEIVED filter (in the manifest) takes wear://nodeId/path is created and handed the
     * message. Returns false when the watch is not connected or no service took the message.
     */
    public static boolean deliverToApp(Context context, String nodeId, String path, byte[] data)
            throws ReflectiveOperationException {
        synchronized (WearNetwork.class) {
            if (!connected.contains(nodeId)) {
                return false;
            }
        }
        Intent intent = new Intent("com.google.android.gms.wearable.MESSAGE_RECEIVED",
                Uri.parse("wear://" + nodeId + path)).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        for (ResolveInfo info : services) {
            WearableListenerService service = (WearableListenerService) Class.forName(info.serviceInfo.name)
                    .getDeclaredConstructor().newInstance();
            service.handleMessage(context, new WearMessage(path, data));
        }
        return !services.isEmpty();
    }
}
