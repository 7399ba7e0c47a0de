package app.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stands in for AndroidX's FrameworkSQLiteOpenHelper: a SqlOpenHelper over the framework's
 * SQLiteOpenHelper.
 */
public final class FrameworkOpenHelper implements SqlOpenHelper {
    private final SQLiteOpenHelper helper;

    public FrameworkOpenHelper(Context context, String name) {
        // Unlike AndroidX, which passes the version, onCreate and onUpgrade to the caller's
        // Callback, this stub fixes version 1 and creates or upgrades nothing.
        this.helper = new SQLiteOpenHelper(context, name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    @Override
    public void close() {
        this.helper.close();
    }

    @Override
    public String getDatabaseName() {
        return this.helper.getDatabaseName();
    }

    @Override
    public SqlDatabase getWritableDatabase() {
        return new FrameworkDatabase(this.helper.getWritableDatabase());
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        this.helper.setWriteAheadLoggingEnabled(enabled);
    }

    public static final class FrameworkDatabase implements SqlDatabase {
        public final SQLiteDatabase database;

        FrameworkDatabase(SQLiteDatabase database) {
            this.database = database;
        }

        @Override
        public void close() {
            this.database.close();
        }
    }
}
