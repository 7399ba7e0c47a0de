package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stands in for Firebase's PersistedInstallation: the installation entry kept in the app's
 * SharedPreferences.
 */
public final class EntryStore {
    private final SharedPreferences prefs;

    public EntryStore(Context context) {
        // Firebase keeps this entry in a JSON file among the app's files, not in
        // SharedPreferences.
        this.prefs = context.getSharedPreferences("installation", Context.MODE_PRIVATE);
    }

    public Entry read() {
        return new EntryImpl(this.prefs.getString("id", null), this.prefs.getInt("status", 0));
    }

    public void write(Entry entry) {
        EntryImpl value = (EntryImpl) entry;
        this.prefs.edit().putString("id", value.id).putInt("status", value.status).commit();
    }
}
