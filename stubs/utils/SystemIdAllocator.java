package utils;

import androidx.work.impl.WorkDatabase;

/**
 * Stands in for WorkManager's IdGenerator: hands out system ids from the work database.
 */
public final class SystemIdAllocator {
    public final WorkDatabase workDatabase;

    public SystemIdAllocator(WorkDatabase workDatabase) {
        this.workDatabase = workDatabase;
    }
}
