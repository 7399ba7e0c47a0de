package app.database;

import android.os.RemoteException;
import android.util.Log;

import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Stands in for Room's MultiInstanceInvalidationClient: registers with the invalidation service
 * under the database name, sends the tables its own tracker sees change, and hands the tables
 * other instances change to its tracker's observers.
 */
public final class MultiInstanceInvalidationClient {
    public final InvalidationTracker invalidationTracker;
    public final Executor executor;
    public final IInvalidationService service;
    public final int clientId;
    public final IInvalidationCallback.Stub callback = new IInvalidationCallback.Stub() {
        @Override
        public void onInvalidated(String[] tables) {
            executor.execute(new InvalidationNotifier(MultiInstanceInvalidationClient.this, tables));
        }
    };

    /**
     * Unlike Room's client, which binds to the invalidation service and registers only once
     * connected, this stub takes the service directly, registers at once, and cannot be stopped.
     */
    public MultiInstanceInvalidationClient(String name, InvalidationTracker tracker, Executor executor, IInvalidationService service) {
        this.invalidationTracker = tracker;
        this.executor = executor;
        this.service = service;
        this.clientId = service.registerCallback(this.callback, name);
        tracker.addObserver(new ClientObserver(this, tracker.tables));
    }

    /** The client's own observer: passes the tracker's changes on to the service. */
    public static final class ClientObserver extends InvalidationTracker.Observer {
        public final MultiInstanceInvalidationClient client;

        ClientObserver(MultiInstanceInvalidationClient client, String[] tables) {
            super(tables);
            this.client = client;
        }

        @Override
        public void onInvalidated(Set<String> tables) {
            try {
                this.client.service.broadcastInvalidation(this.client.clientId, tables.toArray(new String[0]));
            } catch (RemoteException e) {
                Log.w("ROOM", "Cannot broadcast invalidation", e);
            }
        }
    }
}
