/*
 * Records one heart beat: the current time in milliseconds plus the user agent from the
 * controller's provider. It holds the controller's lock, which payload building also takes, and
 * returns null for the Void task.
 */
package heartbeat;

import java.util.concurrent.Callable;

public final class HeartBeatStoreTask implements Callable {
    public final HeartBeatController controller;

    public HeartBeatStoreTask(HeartBeatController controller) {
        this.controller = controller;
    }

    @Override
    public final Object call() {
        HeartBeatController heartBeatController = this.controller;
        synchronized (heartBeatController) {
            HeartBeatDatabase database = heartBeatController.databaseProvider.get();
            database.insertHeartBeat(System.currentTimeMillis(), heartBeatController.userAgentProvider.get().getUserAgent());
        }
        return null;
    }
}
