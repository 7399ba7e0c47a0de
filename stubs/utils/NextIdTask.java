package utils;

import java.util.concurrent.Callable;

/**
 * Stands in for WorkManager's next-alarm-id step: returns the stored next id and stores the one
 * after it, starting again at 0 after Integer.MAX_VALUE. Run inside the database's transaction.
 */
public final class NextIdTask implements Callable<Integer> {
    public static final String KEY = "next_alarm_manager_id";
    public final SystemIdAllocator allocator;

    public NextIdTask(SystemIdAllocator allocator) {
        this.allocator = allocator;
    }

    @Override
    public Integer call() {
        Long stored = this.allocator.workDatabase.preferences.get(KEY);
        int id = stored == null ? 0 : stored.intValue();
        this.allocator.workDatabase.preferences.put(KEY, (long) (id == Integer.MAX_VALUE ? 0 : id + 1));
        return id;
    }
}
