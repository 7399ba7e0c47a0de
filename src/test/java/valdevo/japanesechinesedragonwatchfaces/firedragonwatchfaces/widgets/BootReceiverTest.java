/*
 * Stores is_service, delivers ACTION_BOOT_COMPLETED to a new BootReceiver and reads the next
 * started service. The test checks that MainService is restarted for the values 1 and 2 and not
 * for 0.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.AppPreferences;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.aod.MainService;

@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent bootWith(int isService) {
        new AppPreferences(app).editor.putInt("is_service", isService).commit();
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // getNextStartedService removes the intent it returns, so each call sees only what its own
        // boot started; null means nothing was started.
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void restartsTheAodServiceOnlyWhenItWasOn() {
        assertEquals(MainService.class.getName(), bootWith(1).getComponent().getClassName());
        assertEquals(MainService.class.getName(), bootWith(2).getComponent().getClassName());
        assertNull(bootWith(0));
    }
}
