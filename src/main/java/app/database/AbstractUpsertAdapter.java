/*
 * Inserts one entity: acquires the shared statement, has the subclass bind the entity, executes
 * the insert, and releases the statement even on failure.
 */
package app.database;

import app.sqlite.SqlStatement;

public abstract class AbstractUpsertAdapter<T> extends SharedStatement {
    public abstract void bind(SqlStatement statement, T entity);

    public AbstractUpsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    public final void insert(T t) {
        SqlStatement statement = acquire();
        try {
            bind(statement, t);
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }
}
