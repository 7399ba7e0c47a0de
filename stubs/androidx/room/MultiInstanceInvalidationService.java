/*
 * Keeps a registry of invalidation callbacks keyed by client id and database name, and passes one
 * client's invalidated tables to every other client with the same name, as Room's own service
 * does. It binds through interfaces from app.database, not Room's.
 */
package androidx.room;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import java.util.HashMap;

import app.database.IInvalidationCallback;
import app.database.IInvalidationService;

/**
 * Stands in for Room's MultiInstanceInvalidationService: clients of one database name register a
 * callback and get a client id; a client's invalidated tables go to the other clients of its name.
 */
public final class MultiInstanceInvalidationService extends Service {
    public int maxClientId;
    public final HashMap<Integer, String> clientNames = new HashMap<>();
    public final RemoteCallbackList<IInvalidationCallback> callbackList = new RemoteCallbackList<IInvalidationCallback>() {
        @Override
        public void onCallbackDied(IInvalidationCallback callback, Object cookie) {
            synchronized (callbackList) {
                clientNames.remove((Integer) cookie);
            }
        }
    };
    private final ServiceBinder binder = new ServiceBinder(this);

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    public static final class ServiceBinder extends IInvalidationService.Stub {
        public final MultiInstanceInvalidationService service;

        ServiceBinder(MultiInstanceInvalidationService service) {
            this.service = service;
        }

        @Override
        public int registerCallback(IInvalidationCallback callback, String name) {
            if (name == null) {
                return 0;
            }
            synchronized (this.service.callbackList) {
                int clientId = ++this.service.maxClientId;
                if (!this.service.callbackList.register(callback, clientId)) {
                    this.service.maxClientId--;
                    return 0;
                }
                this.service.clientNames.put(clientId, name);
                return clientId;
            }
        }

        @Override
        public void broadcastInvalidation(int clientId, String[] tables) {
            RemoteCallbackList<IInvalidationCallback> callbacks = this.service.callbackList;
            synchronized (callbacks) {
                String name = this.service.clientNames.get(clientId);
                if (name == null) {
                    return;
                }
                int count = callbacks.beginBroadcast();
                try {
                    for (int i = 0; i < count; i++) {
                        Integer targetId = (Integer) callbacks.getBroadcastCookie(i);
                        if (targetId != clientId && name.equals(this.service.clientNames.get(targetId))) {
                            try {
                                callbacks.getBroadcastItem(i).onInvalidated(tables);
                            } catch (RemoteException e) {
                                Log.w("ROOM", "Cannot tell client " + targetId + " of invalidated tables", e);
                            }
                        }
                    }
                } finally {
                    callbacks.finishBroadcast();
                }
            }
        }
    }
}
