/*
 * Binder interface for a one-way callback that carries the names of changed tables. Stub is the
 * receiving side: it registers itself under an interface descriptor, and asInterface hands back
 * that local object when the binder lives in this process, or a Proxy otherwise. Proxy is the
 * sending side: it writes the descriptor and the table array into a parcel and transacts with
 * FIRST_CALL_TRANSACTION. Stub.onTransact matches that code and unpacks the parcel into
 * onInvalidated.
 */
package app.database;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IInvalidationCallback extends IInterface {
    void onInvalidated(String[] tables) throws RemoteException;

    abstract class Stub extends Binder implements IInvalidationCallback {
        public Stub() {
            attachInterface(this, "androidx.room.IMultiInstanceInvalidationCallback");
        }

        public static IInvalidationCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
            // queryLocalInterface yields an object only for a binder in this process; a remote
            // binder is wrapped in a Proxy.
            return (localInterface == null || !(localInterface instanceof IInvalidationCallback)) ? new Proxy(binder) : (IInvalidationCallback) localInterface;
        }

        @Override // android.os.IInterface
        public final IBinder asBinder() {
            return this;
        }

        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The descriptor check covers every user call code, so a parcel written for another
            // interface throws SecurityException before dispatch.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationCallback");
            }
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString("androidx.room.IMultiInstanceInvalidationCallback");
                return true;
            } else if (code != IBinder.FIRST_CALL_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            } else {
                onInvalidated(data.createStringArray());
                return true;
            }
        }

        public static final class Proxy implements IInvalidationCallback {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override // app.database.IInvalidationCallback
            public final void onInvalidated(String[] tables) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
                    data.writeStringArray(tables);
                    // FLAG_ONEWAY makes the call return without waiting and with no reply parcel,
                    // so remote failures are not reported back.
                    this.remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
