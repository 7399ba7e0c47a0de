package app.sqlite;

/**
 * Stands in for AndroidX's SupportSQLiteOpenHelper.
 */
public interface SqlOpenHelper {
    void close();

    String getDatabaseName();

    SqlDatabase getWritableDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
