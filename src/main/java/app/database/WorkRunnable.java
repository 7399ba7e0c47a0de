/*
 * Runnable whose kind selects the job. Kind 0 fires a deferred action's trigger and kind 1 starts
 * work on a delay handler. Any other kind makes sure the stored installation entry has an id, then
 * publishes the entry and queues a follow-up task.
 */
package app.database;

import app.installations.InstallationManager;
import app.jobs.InstallationTask;
import app.media.ProcessLock;
import app.platform.AppContainer;
import app.storage.Entry;
import app.storage.EntryImpl;
import app.storage.EntryStore;

public final class WorkRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public WorkRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.kind == 0) {
            ((DeferredAction) this.target).trigger.fire();
        } else if (this.kind == 1) {
            ((androidx.work.impl.background.systemalarm.DelayMetCommandHandler) this.target).startWork();
        } else {
            InstallationManager manager = (InstallationManager) this.target;
            Entry entry;
            // The static lock makes this read, check and write one step among threads here; the
            // ProcessLock, if one is obtained, is also held around it.
            synchronized (InstallationManager.LOCK) {
                AppContainer appContainer = manager.app;
                appContainer.ensureActive();
                ProcessLock lock = ProcessLock.obtain(appContainer.context);
                try {
                    entry = manager.store.read();
                    // An entry that needs an id gets a new one and status 3, and the rebuilt entry
                    // is written back before it is used.
                    if (entry.needsId()) {
                        String id = manager.newId(entry);
                        EntryStore store = manager.store;
                        EntryImpl current = (EntryImpl) entry;
                        EntryImpl.Builder builder = new EntryImpl.Builder(current);
                        builder.id = id;
                        builder.status = 3;
                        entry = builder.build();
                        store.write(entry);
                    }
                    if (lock != null) {
                        lock.unlock();
                    }
                } catch (Throwable th) {
                    if (lock != null) {
                        lock.unlock();
                    }
                    throw th;
                }
            }
            // Publishing and queuing InstallationTask kind 1 both happen outside the synchronized
            // block.
            manager.publish(entry);
            manager.executor.execute(new InstallationTask(manager, 1));
        }
    }
}
