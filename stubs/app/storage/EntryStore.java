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
        this.prefs = context.getSharedPreferences("PersistedInstallation", Context.MODE_PRIVATE);
    }

    public Entry read() {
        return new EntryImpl(this.prefs.getString("Fid", null), this.prefs.getInt("Status", 0));
    }

    public void write(Entry entry) {
        EntryImpl value = (EntryImpl) entry;
        this.prefs.edit().putString("Fid", value.id).putInt("Status", value.status).commit();
    }
}
