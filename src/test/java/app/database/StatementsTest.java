/*
 * Drives the database adapters and the open-helper wrapper against a real in-memory SQLite
 * database under Robolectric. The upsert and delete adapters share one compiled statement per
 * adapter, so the first test checks that a failed bind does not stop later inserts from running.
 * The second test wires a WrappedOpenHelper by hand, pointing its delegate and its connection's
 * handle at the same FrameworkOpenHelper, then checks that opening and closing reach the
 * underlying database.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.sqlite.FrameworkOpenHelper;
import app.sqlite.SqlStatement;
import app.util.DatabaseHandle;

@RunWith(RobolectricTestRunner.class)
public class StatementsTest {
    @Test
    public void upsertAndDeleteAdaptersRunTheirStatements() {
        // A null path gives an in-memory database, so each run starts with an empty face table.
        SQLiteDatabase sqlite = SQLiteDatabase.create(null);
        sqlite.execSQL("CREATE TABLE face (id INTEGER PRIMARY KEY, path TEXT NOT NULL)");
        RoomDatabase db = new RoomDatabase(sqlite);
        // Every insert writes row id 1 through INSERT OR REPLACE, so the table can only ever hold
        // one row and the last successful insert wins.
        AbstractUpsertAdapter<String> upsert = new AbstractUpsertAdapter<String>(db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO face (id, path) VALUES (1, ?)";
            }

            @Override
            public void bind(SqlStatement statement, String path) {
                statement.bindString(1, path);
            }
        };
        upsert.insert("Analog watch/free/00_0");
        try {
            // Binding null into a NOT NULL column fails either at bind or at execute; the insert
            // on the next line proves the adapter still works afterwards.
            upsert.insert(null);
        } catch (IllegalArgumentException | SQLiteException expected) {
            // a failed bind still gives the shared statement back
        }
        upsert.insert("Analog watch/pro/01_0");
        // One row holding the third path shows that the first insert was replaced and the failed
        // one left nothing behind.
        try (Cursor cursor = sqlite.rawQuery("SELECT path FROM face", null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("Analog watch/pro/01_0", cursor.getString(0));
        }

        AbstractDeleteAdapter<Long> delete = new AbstractDeleteAdapter<Long>(db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM face WHERE id = ?";
            }
        };
        // The statement is acquired, bound, run and then handed back with release, in the same
        // order the adapters use internally; the 1 returned is the row count deleted.
        SqlStatement statement = delete.acquire();
        statement.bindLong(1, 1);
        assertEquals(1, statement.executeUpdateDelete());
        delete.release(statement);
    }

    @Test
    public void wrappedOpenHelperOpensThroughItsHandleAndCloses() {
        FrameworkOpenHelper framework = new FrameworkOpenHelper(RuntimeEnvironment.getApplication(), "faces.db");
        WrappedOpenHelper helper = new WrappedOpenHelper();
        // The fields are set directly, so the helper and its handle share one FrameworkOpenHelper
        // and one underlying database.
        helper.delegate = framework;
        helper.connection = new WrappedOpenHelper.WrappedDatabase();
        helper.connection.database = new DatabaseHandle(framework);

        assertSame(helper.connection, helper.getWritableDatabase());
        assertEquals("faces.db", helper.getDatabaseName());
        // This reaches through the handle to the platform SQLiteDatabase so the test can watch it
        // being opened and closed.
        SQLiteDatabase opened = ((FrameworkOpenHelper.FrameworkDatabase) helper.connection.database.database).database;
        assertTrue(opened.isOpen());
        helper.close();
        assertFalse(opened.isOpen());
    }
}
