package app.platform;

import android.content.Context;

/**
 * Stands in for FirebaseApp: the app's context, usable until the app is deleted.
 */
public final class AppContainer {
    public final Context context;
    public volatile boolean deleted;

    public AppContainer(Context context) {
        this.context = context.getApplicationContext();
    }

    public void ensureActive() {
        if (this.deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
