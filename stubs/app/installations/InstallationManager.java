package app.installations;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.util.UUID;
import java.util.concurrent.Executor;

import app.platform.AppContainer;
import app.storage.Entry;
import app.storage.EntryImpl;
import app.storage.EntryStore;

/**
 * Stands in for Firebase Installations: makes the app's installation id (FID) once, stores it and
 * publishes it.
 */
public final class InstallationManager {
    public static final Object LOCK = new Object();
    public final AppContainer app;
    public final EntryStore store;
    public final Executor executor;
    public volatile String id;

    public InstallationManager(AppContainer app, Executor executor) {
        this.app = app;
        this.store = new EntryStore(app.context);
        this.executor = executor;
    }

    /** A new FID: 22 URL-safe Base64 characters of a random UUID whose first four bits are 0111. */
    public String newId(Entry entry) {
        UUID uuid = UUID.randomUUID();
        byte[] bytes = ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()).array();
        bytes[0] = (byte) ((bytes[0] & 0x0F) | 0x70);
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public void publish(Entry entry) {
        this.id = ((EntryImpl) entry).id;
    }
}
