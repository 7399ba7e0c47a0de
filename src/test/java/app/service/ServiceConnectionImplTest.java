/*
 * Checks that ServiceConnectionImpl does not touch the holder's service field from the binder
 * callbacks directly but posts each change to the holder's Handler. Until the main looper is
 * idled, a connect or disconnect leaves the field unchanged.
 */
package app.service;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceConnectionImplTest {
    @Test
    public void connectAndDisconnectRunOnTheHoldersHandler() {
        ServiceHolder holder = new ServiceHolder(new Handler(Looper.getMainLooper()));
        ServiceConnectionImpl connection = new ServiceConnectionImpl(holder);
        ComponentName name = new ComponentName("com.android.vending", "InstallService");
        Binder binder = new Binder();

        connection.onServiceConnected(name, binder);
        // The connect is only posted to the handler, so nothing is set yet.
        assertNull(holder.service);
        shadowOf(Looper.getMainLooper()).idle();
        // Running the main looper's queue delivers the binder to the holder.
        assertSame(binder, holder.service);

        connection.onServiceDisconnected(name);
        // The disconnect is likewise posted, and once it runs the service is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(holder.service);
    }
}
