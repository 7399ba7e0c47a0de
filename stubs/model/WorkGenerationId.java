package model;

import java.util.Objects;

/**
 * Stands in for WorkManager's WorkGenerationalId: a work spec id with its generation.
 */
public final class WorkGenerationId {
    public final String workSpecId;
    public final int generation;

    public WorkGenerationId(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WorkGenerationId && ((WorkGenerationId) o).workSpecId.equals(this.workSpecId)
                && ((WorkGenerationId) o).generation == this.generation;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.workSpecId, this.generation);
    }

    /**
     * This prints WorkGenerationId, where WorkManager's data class prints WorkGenerationalId.
     */
    @Override
    public String toString() {
        return "WorkGenerationId(workSpecId=" + this.workSpecId + ", generation=" + this.generation + ")";
    }
}
