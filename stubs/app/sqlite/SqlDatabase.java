package app.sqlite;

import java.io.Closeable;

/**
 * Stands in for AndroidX's SupportSQLiteDatabase: an open database; only closing it is called.
 */
public interface SqlDatabase extends Closeable {
    @Override
    void close();
}
