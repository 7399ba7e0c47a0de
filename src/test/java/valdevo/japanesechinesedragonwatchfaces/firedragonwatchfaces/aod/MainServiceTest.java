/*
 * Checks MainService's ongoing notification, its night layout and its screen-off behaviour under
 * Robolectric. ongoing reads notification id 1005 from the shadow NotificationManager.
 * clockOpenedOnScreenOff sends ACTION_SCREEN_OFF and runs the main looper so the broadcast is
 * delivered. It then returns the class name of the next started activity, and it throws a
 * NullPointerException if none was started.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.aod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.PowerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;

@RunWith(RobolectricTestRunner.class)
public class MainServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Notification ongoing() {
        // Null means nothing is posted under id 1005, which the stop test uses to see that the
        // notification was removed.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1005);
    }

    @Test
    public void postsTheOngoingNotificationAndStopsOnItsButton() {
        ServiceController<MainService> controller = Robolectric.buildService(MainService.class).create();
        Notification notification = ongoing();
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(R.layout.my_notification_layout, notification.contentView.getLayoutId());

        // The action_stop intent is delivered as start id 1 to the service already created above.
        controller.withIntent(new Intent(app, MainService.class).setAction("action_stop")).startCommand(0, 1);
        assertNull(ongoing());
    }

    @Test
    @Config(qualifiers = "night")
    public void usesTheDarkLayoutAtNight() {
        Robolectric.buildService(MainService.class).create();
        assertEquals(R.layout.my_notification_layout_dark, ongoing().contentView.getLayoutId());
    }

    private String clockOpenedOnScreenOff() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void screenOffWhileLockedOpensTheClockOnceAlsoAfterARestart() {
        // start_service is delivered twice, with start ids 1 and 2. A single screen-off must still
        // open the clock only once.
        ServiceController<MainService> controller = Robolectric.buildService(MainService.class).create()
                .withIntent(new Intent(app, MainService.class).setAction("start_service")).startCommand(0, 1).startCommand(0, 2);
        // The screen is made non-interactive and the keyguard is put in restricted input mode, the
        // locked state in which a screen-off is expected to open the clock.
        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(false);
        shadowOf(app.getSystemService(KeyguardManager.class)).setinRestrictedInputMode(true);
        assertEquals(LockScreenClockActivity.class.getName(), clockOpenedOnScreenOff());
        // getNextStartedActivity removes what it returns, so a null here means that one screen-off
        // started exactly one clock.
        assertNull(shadowOf(app).getNextStartedActivity());
        // The first instance is destroyed before the restart so that it cannot also react to the
        // next broadcast.
        controller.destroy();

        // the system restarts a killed sticky service with no intent
        Robolectric.buildService(MainService.class).create().get().onStartCommand(null, 0, 1);
        assertEquals(LockScreenClockActivity.class.getName(), clockOpenedOnScreenOff());
    }
}
