/*
 * Runs Room's multi-instance invalidation service under Robolectric and registers clients for two
 * database names through a binder proxy. It checks that a broadcast reaches only the other clients
 * of the same name. It also checks that b hears no more after a raw transaction carrying b's
 * callback and id.
 */
package app.database;

import static org.junit.Assert.assertEquals;

import android.os.IBinder;
import android.os.Parcel;

import androidx.room.MultiInstanceInvalidationService;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiInstanceInvalidationTest {
    /**
     * Each recording tracker appends to seen every set its observer receives, so the lists show
     * what reached each client.
     */
    private static InvalidationTracker recording(List<Set<String>> seen, String... tables) {
        InvalidationTracker tracker = new InvalidationTracker(tables);
        tracker.addObserver(new InvalidationTracker.Observer(tables) {
            @Override
            public void onInvalidated(Set<String> invalidated) {
                seen.add(invalidated);
            }
        });
        return tracker;
    }

    @Test
    public void tablesGoToTheOtherClientsOfTheSameDatabaseUntilTheyUnregister() throws Exception {
        IBinder binder = Robolectric.setupService(MultiInstanceInvalidationService.class).onBind(null);
        IInvalidationService service = new IInvalidationService.Stub.Proxy(binder);
        List<Set<String>> seenA = new ArrayList<>(), seenB = new ArrayList<>(), seenOther = new ArrayList<>();
        // Runnable::run runs callbacks on the calling thread, so the assertions can read the
        // results right after a broadcast.
        MultiInstanceInvalidationClient a = new MultiInstanceInvalidationClient("faces.db", recording(seenA, "faces"), Runnable::run, service);
        // b's tracker names its table FACES, and the set it receives uses its own spelling, so
        // names match regardless of case.
        MultiInstanceInvalidationClient b = new MultiInstanceInvalidationClient("faces.db", recording(seenB, "FACES", "widgets"), Runnable::run, service);
        new MultiInstanceInvalidationClient("other.db", recording(seenOther, "faces"), Runnable::run, service);
        // Ids are handed out from 1 in the order the clients register.
        assertEquals(1, a.clientId);
        assertEquals(2, b.clientId);

        service.broadcastInvalidation(a.clientId, new String[] {"faces"});
        // b's own client observer is not told, so nothing comes back to a.
        assertEquals(List.of(Set.of("FACES")), seenB);
        assertEquals(List.of(), seenA);
        assertEquals(List.of(), seenOther);

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
        data.writeStrongBinder(b.callback);
        data.writeInt(b.clientId);
        binder.transact(2, data, reply, 0);
        // readException rethrows any exception the service wrote into the reply, so a failed
        // transaction fails the test.
        reply.readException();
        service.broadcastInvalidation(a.clientId, new String[] {"faces"});
        // seenB still holds only the entry from the first broadcast.
        assertEquals(1, seenB.size());
    }
}
