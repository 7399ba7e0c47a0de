package app.util;

import kotlin.jvm.functions.Function1;

import app.sqlite.SqlDatabase;
import app.sqlite.SqlOpenHelper;

/**
 * Stands in for Room's AutoCloser: opens the delegate's database when a function needs it, and
 * closes it on close.
 */
public final class DatabaseHandle {
    private final SqlOpenHelper delegate;
    public SqlDatabase database;

    public DatabaseHandle(SqlOpenHelper delegate) {
        this.delegate = delegate;
    }

    /**
     * Room's AutoCloser also closes the database after an idle timeout; this stub closes it only
     * in close().
     */
    public synchronized <V> V execute(Function1<SqlDatabase, V> function) {
        if (this.database == null) {
            this.database = this.delegate.getWritableDatabase();
        }
        return function.invoke(this.database);
    }

    public synchronized void close() {
        if (this.database != null) {
            this.database.close();
            this.database = null;
        }
    }
}
