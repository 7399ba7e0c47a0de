/*
 * Typed base for delete adapters, built on the shared statement of a RoomDatabase.
 */
package app.database;

public abstract class AbstractDeleteAdapter<T> extends SharedStatement {
    public AbstractDeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
