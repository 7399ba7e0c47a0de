/*
 * Open helper that hands out one wrapped database. Name and write-ahead logging calls go to the
 * delegate helper, and closing goes through the wrapper to its database handle.
 * getWritableDatabase runs a do-nothing action on the handle before returning the wrapper.
 */
package app.database;

import app.sqlite.SqlDatabase;
import app.sqlite.SqlOpenHelper;
import app.util.DatabaseHandle;

public final class WrappedOpenHelper implements SqlOpenHelper, DelegatingHelper {
    /**
     * connection and delegate are public and are not set by any constructor, so they must be
     * assigned before any method is called.
     */
    public WrappedDatabase connection;
    public SqlOpenHelper delegate;

    @Override // app.sqlite.SqlOpenHelper
    public final void close() {
        this.connection.close();
    }

    public final SqlOpenHelper getDelegate() {
        return this.delegate;
    }

    @Override // app.sqlite.SqlOpenHelper
    public final String getDatabaseName() {
        return this.delegate.getDatabaseName();
    }

    @Override // app.sqlite.SqlOpenHelper
    public final SqlDatabase getWritableDatabase() {
        this.connection.database.execute(NoopObserverAction.INSTANCE);
        return this.connection;
    }

    @Override // app.sqlite.SqlOpenHelper
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        this.delegate.setWriteAheadLoggingEnabled(enabled);
    }

    public static final class WrappedDatabase implements SqlDatabase {
        public DatabaseHandle database;

        @Override // java.io.Closeable, java.lang.AutoCloseable
        public final void close() {
            this.database.close();
        }
    }
}
