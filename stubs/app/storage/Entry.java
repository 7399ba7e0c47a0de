package app.storage;

/**
 * Stands in for Firebase's PersistedInstallationEntry: the stored installation id and its status.
 */
public abstract class Entry {
    /** True while no installation id has been stored. */
    public abstract boolean needsId();
}
