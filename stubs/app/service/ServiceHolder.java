package app.service;

import android.os.Handler;
import android.os.IBinder;

/**
 * Stands in for Play Core's service connection manager: the bound service's binder, set and
 * cleared on its handler's thread.
 */
public final class ServiceHolder {
    public final ServiceLogger logger = new ServiceLogger("ServiceHolder");
    private final Handler handler;
    public IBinder service;

    public ServiceHolder(Handler handler) {
        this.handler = handler;
    }

    public Handler getHandler() {
        return this.handler;
    }
}
