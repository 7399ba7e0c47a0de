/*
 * Repeatedly checks a condition, idling the Robolectric main looper and then sleeping 10 ms
 * between checks, for at most 500 rounds (about five seconds); the test fails if the condition is
 * still false after that.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Runs the main looper until work that other threads hand back to it is done.
 */
public final class Await {

    private Await() {
    }

    public static void until(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }
}
