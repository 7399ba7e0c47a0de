/*
 * Binder interface through which database clients register an invalidation callback and broadcast
 * table changes. Proxy writes each call into a parcel that starts with the interface descriptor.
 * Stub.onTransact reads it back by code: 1 registers a callback under a name and replies with the
 * assigned client id, 2 unregisters a callback by client id, and 3 broadcasts the changed tables
 * from a client id. Registration blocks for its reply, while the broadcast is one-way.
 */
package app.database;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.room.MultiInstanceInvalidationService;

public interface IInvalidationService extends IInterface {
    void broadcastInvalidation(int clientId, String[] tables) throws RemoteException;

    int registerCallback(IInvalidationCallback callback, String name);

    abstract class Stub extends Binder implements IInvalidationService {
        /**
         * Zero is below FIRST_CALL_TRANSACTION, which is 1, so it matches none of the call codes
         * handled in onTransact.
         */
        public static final int NO_OP_CODE = 0;

        public Stub() {
            attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
        }

        public final IBinder asBinder() {
            return this;
        }

        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
            }
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString("androidx.room.IMultiInstanceInvalidationService");
                return true;
            } else if (code != 1) {
                if (code != 2) {
                    if (code != 3) {
                        return super.onTransact(code, data, reply, flags);
                    }
                    // Arguments are read in the order Proxy.broadcastInvalidation writes them:
                    // client id, then table array.
                    broadcastInvalidation(data.readInt(), data.createStringArray());
                    return true;
                } else {
                    // Reads the callback binder first and the client id second, the order in which
                    // a sender of code 2 must write them.
                    IInvalidationCallback callback = IInvalidationCallback.Stub.asInterface(data.readStrongBinder());
                    int clientId = data.readInt();
                    // Unregisters the callback and forgets the name stored for its client id.
                    MultiInstanceInvalidationService service = ((MultiInstanceInvalidationService.ServiceBinder) this).service;
                    // Locking callbackList makes the unregister and the name removal one step for
                    // any other code that synchronizes on the same list.
                    synchronized (service.callbackList) {
                        service.callbackList.unregister(callback);
                        service.clientNames.remove(Integer.valueOf(clientId));
                    }
                    reply.writeNoException();
                    return true;
                }
            } else {
                // Read order matches Proxy.registerCallback: callback binder, then name.
                IInvalidationCallback callback = IInvalidationCallback.Stub.asInterface(data.readStrongBinder());
                String name = data.readString();
                int clientId = registerCallback(callback, name);
                reply.writeNoException();
                reply.writeInt(clientId);
                return true;
            }
        }

        public static final class Proxy implements IInvalidationService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public final IBinder asBinder() {
                return this.remote;
            }

            public final int registerCallback(IInvalidationCallback callback, String name) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                        // writeStrongInterface sends the callback's binder, which the receiving
                        // Stub turns back into an interface through
                        // IInvalidationCallback.Stub.asInterface.
                        data.writeStrongInterface(callback);
                        data.writeString(name);
                        // Flags 0 make this a blocking call, so reply holds the client id once
                        // transact returns.
                        this.remote.transact(1, data, reply, 0);
                        // readException rethrows any exception the service wrote into the reply
                        // before the id is read.
                        reply.readException();
                        return reply.readInt();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            public final void broadcastInvalidation(int clientId, String[] tables) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    data.writeInt(clientId);
                    data.writeStringArray(tables);
                    // One-way with a null reply, which matches code 3 on the Stub side writing no
                    // reply.
                    this.remote.transact(3, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            // Rethrows the binder's checked exceptions without declaring them.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}
