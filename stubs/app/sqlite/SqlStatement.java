/*
 * Passes each bind and execute call straight to the wrapped framework statement.
 */
package app.sqlite;

import android.database.sqlite.SQLiteStatement;

/**
 * Stands in for AndroidX's SupportSQLiteStatement over the framework's SQLiteStatement.
 */
public final class SqlStatement {
    private final SQLiteStatement statement;

    public SqlStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindLong(int index, long value) {
        this.statement.bindLong(index, value);
    }

    public void bindString(int index, String value) {
        this.statement.bindString(index, value);
    }

    public long executeInsert() {
        return this.statement.executeInsert();
    }

    public int executeUpdateDelete() {
        return this.statement.executeUpdateDelete();
    }
}
