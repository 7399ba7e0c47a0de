package app.jobs;

import android.util.Log;

import app.installations.InstallationManager;

/**
 * Stands in for Firebase Installations' follow-up step (kind 1): registering the id with the
 * installations server. There is no such server here, so the id stays unregistered.
 */
public final class InstallationTask implements Runnable {
    public final InstallationManager manager;
    public final int kind;

    public InstallationTask(InstallationManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        Log.d("FirebaseInstallations", "No installations server: " + this.manager.id + " stays unregistered");
    }
}
