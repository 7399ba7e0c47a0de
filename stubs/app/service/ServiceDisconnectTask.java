package app.service;

/**
 * Stands in for Play Core's on-disconnected task: the holder forgets the lost binder.
 */
public final class ServiceDisconnectTask implements Runnable {
    public final ServiceConnectionImpl connection;

    public ServiceDisconnectTask(ServiceConnectionImpl connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        this.connection.host.service = null;
    }
}
