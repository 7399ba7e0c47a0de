package androidx.work.impl;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import model.SystemIdInfoDao;

/**
 * Stands in for WorkManager's WorkDatabase, kept in memory: the system id table and the stored
 * long preferences, such as the next alarm id.
 */
public class WorkDatabase {
    private final SystemIdInfoDao systemIdInfoDao = new SystemIdInfoDao();
    public final Map<String, Long> preferences = new HashMap<>();

    public SystemIdInfoDao systemIdInfoDao() {
        return this.systemIdInfoDao;
    }

    /**
     * Unlike Room's runInTransaction, this opens no database transaction: it only serializes
     * callers on this object, so nothing is rolled back when the body throws.
     */
    public synchronized <T> T runInTransaction(Callable<T> body) {
        try {
            return body.call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
