package app.service;

import android.os.IBinder;

/**
 * Stands in for Play Core's on-connected task: hands the bound binder to the holder.
 */
public final class ServiceBindTask implements Runnable {
    public final ServiceConnectionImpl connection;
    public final IBinder binder;

    public ServiceBindTask(ServiceConnectionImpl connection, IBinder binder) {
        this.connection = connection;
        this.binder = binder;
    }

    @Override
    public void run() {
        this.connection.host.service = this.binder;
    }
}
