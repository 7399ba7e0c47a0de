package model;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for WorkManager's SystemIdInfoDao: the system id stored for each work generation.
 */
public class SystemIdInfoDao {
    /**
     * Rows live only in this map, unlike WorkManager's DAO, which keeps them in its Room database.
     */
    private final Map<WorkGenerationId, SystemIdInfo> rows = new HashMap<>();

    public synchronized SystemIdInfo getSystemIdInfo(WorkGenerationId id) {
        return this.rows.get(id);
    }

    public synchronized void insertSystemIdInfo(SystemIdInfo info) {
        this.rows.put(new WorkGenerationId(info.workSpecId, info.generation), info);
    }
}
