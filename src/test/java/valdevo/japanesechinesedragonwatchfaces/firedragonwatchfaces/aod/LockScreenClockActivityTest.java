/*
 * Opens LockScreenClockActivity over a locked keyguard and checks three things. The saved AOD face
 * must be drawn, only the chosen gesture may close the screen, and the timeout must close it and
 * stop MainService. The before-method marks the keyguard locked for every test. open writes the
 * gesture and timeout into the AOD_PREFERENCENAME preferences before building the activity, so
 * they are in place when setup runs.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.aod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import prefs.AppPreferences;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.customviews.DargonWatchView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockScreenClockActivityTest {
    private Application app;

    @Before
    public void lockScreen() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
    }

    private LockScreenClockActivity open(String gesture, int timeoutMinutes) {
        // commit and not apply, so both values are stored before the activity is built on the next
        // line.
        app.getSharedPreferences("AOD_PREFERENCENAME", Context.MODE_PRIVATE).edit()
                .putString("gestures_select", gesture).putInt("display_aod_when_time", timeoutMinutes).commit();
        return Robolectric.buildActivity(LockScreenClockActivity.class).setup().get();
    }

    @Test
    public void drawsTheSavedAodFace() {
        new AppPreferences(app).editor.putBoolean("is_analog_AOD", true)
                .putString("path_analog_AOD", "Analog watch/pro/01_0").commit();
        DargonWatchView preview = open("Swipe up", 0).binding.preview;
        // Laid out by hand because the view is not attached to a window; in a 200-pixel square the
        // centre is (100, 100).
        preview.layout(0, 0, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        preview.draw(new Canvas(bitmap));
        // the face's background, outside the hands' reach, and the second hand on top at the centre
        assertEquals(Color.rgb(0, 121, 107), bitmap.getPixel(8, 100));
        assertEquals(Color.rgb(0, 230, 118), bitmap.getPixel(100, 100));
    }

    @Test
    public void closesOnTheChosenGestureOnly() {
        LockScreenClockActivity activity = open("Double tap", 0);
        View knock = activity.binding.knock;
        // A single tap: down, then up 50 ms later. A full second then passes with no second tap,
        // and a double-tap setting must not finish the activity.
        long t = SystemClock.uptimeMillis();
        touch(knock, t, MotionEvent.ACTION_DOWN);
        touch(knock, t + 50, MotionEvent.ACTION_UP);
        // Advancing one second also runs any delayed single-tap handling, so a late close would be
        // caught as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.isFinishing());

        // idleFor has moved the clock on by a second, so a fresh timestamp keeps this pair apart
        // from the earlier tap. The second down comes 150 ms after the first, close enough to form
        // a double tap.
        t = SystemClock.uptimeMillis();
        touch(knock, t, MotionEvent.ACTION_DOWN);
        touch(knock, t + 50, MotionEvent.ACTION_UP);
        touch(knock, t + 150, MotionEvent.ACTION_DOWN);
        touch(knock, t + 200, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void timeoutClosesAndStopsTheService() {
        // A one-minute timeout: idling 61 seconds passes it by one second, so the timer has fired.
        LockScreenClockActivity activity = open("Swipe up", 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(activity.isFinishing());
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals(MainService.class.getName(), stop.getComponent().getClassName());
        assertEquals("action_stop", stop.getAction());
        // After the timeout, is_service is expected to be 2; BootReceiverTest shows that a value
        // of 2 still restarts MainService on boot.
        assertEquals(2, new AppPreferences(app).preferences.getInt("is_service", 0));
    }

    /**
     * Down time and event time are equal, the point is (100, 100) and there is no meta state. The
     * event is dispatched straight to the view, not through a window.
     */
    private static void touch(View view, long time, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 100, 100, 0));
    }
}
