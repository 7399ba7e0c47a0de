package app.database;

import java.util.concurrent.atomic.AtomicBoolean;

import app.sqlite.SqlStatement;

/**
 * Stands in for Room's SharedSQLiteStatement: one compiled statement shared by its users in turn;
 * while it is taken, a user gets a statement of its own.
 */
public abstract class SharedStatement {
    private final RoomDatabase database;
    private final AtomicBoolean taken = new AtomicBoolean(false);
    private SqlStatement statement;

    public SharedStatement(RoomDatabase database) {
        this.database = database;
    }

    protected abstract String createQuery();

    /**
     * Unlike Room, acquire here makes no check against being called on the main thread.
     */
    public SqlStatement acquire() {
        if (!this.taken.compareAndSet(false, true)) {
            return this.database.compileStatement(createQuery());
        }
        if (this.statement == null) {
            this.statement = this.database.compileStatement(createQuery());
        }
        return this.statement;
    }

    public void release(SqlStatement statement) {
        if (statement == this.statement) {
            this.taken.set(false);
        }
    }
}
