package app.database;

import android.database.sqlite.SQLiteDatabase;

import app.sqlite.SqlStatement;

/**
 * Stands in for Room's RoomDatabase: compiles statements on the open SQLite database.
 */
public class RoomDatabase {
    public final SQLiteDatabase database;

    public RoomDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public SqlStatement compileStatement(String sql) {
        return new SqlStatement(this.database.compileStatement(sql));
    }
}
