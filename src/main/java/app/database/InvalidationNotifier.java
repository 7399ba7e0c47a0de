/*
 * Delivers the changed table names that a multi-instance client received to the local observers of
 * that client's invalidation tracker. It copies the table array, then walks every observer entry
 * while holding the observer map's lock and notifies each wrapper by table name.
 */
package app.database;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

public final class InvalidationNotifier implements Runnable {
    public final MultiInstanceInvalidationClient owner;
    public final String[] tables;

    public InvalidationNotifier(MultiInstanceInvalidationClient owner, String[] tables) {
        this.owner = owner;
        this.tables = tables;
    }

    @Override // java.lang.Runnable
    public final void run() {
        InvalidationTracker invalidationTracker = this.owner.invalidationTracker;
        // Observers get a copy, so later changes to the array passed in do not reach them.
        String[] copiedTables = Arrays.copyOf(this.tables, this.tables.length);
        // Holding the map lock for the whole walk stops other code that locks the map from adding
        // or removing observers during iteration.
        synchronized (invalidationTracker.observerMap) {
            Iterator<Map.Entry<InvalidationTracker.Observer, InvalidationTracker.ObserverWrapper>> it = invalidationTracker.observerMap.iterator();
            while (true) {
                if (!it.hasNext()) {
                    return;
                }
                Map.Entry<InvalidationTracker.Observer, InvalidationTracker.ObserverWrapper> entry = it.next();
                InvalidationTracker.Observer observer = entry.getKey();
                InvalidationTracker.ObserverWrapper wrapper = entry.getValue();
                // The client's own observer is skipped so the change is not sent back.
                if (!(observer instanceof MultiInstanceInvalidationClient.ClientObserver)) {
                    wrapper.notifyByTableNames(copiedTables);
                }
            }
        }
    }
}
