/*
 * Robolectric tests for the splash screen and the home screen. Splash must move on to home after a
 * timed wait when no ad is ready. Home's buttons must start the picker, phone list and subscribe
 * screens, share the store link, and open tutorial, policy and rating from the more menu. The
 * AOD-off button must appear only when MainService is flagged and actually running; tapping it
 * sends a stop action to the service.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import prefs.AppPreferences;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.aod.MainService;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the class name of the next started activity and removes it from the queue, so each
     * click is checked against only its own launch.
     */
    private String next(HomeActivity home) {
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theSplashOpensHomeWhenNoAdIsReady() {
        DargonSplashActivity splash = Robolectric.setupActivity(DargonSplashActivity.class);
        // Three seconds of virtual time let the splash timer fire. With no ad loaded, splash must
        // start HomeActivity and finish itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void buttonsOpenTheScreensAndShareTheStoreLink() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.binding.watchFaces.performClick();
        assertEquals(DargonSelectWatchBGActivity.class.getName(), next(home));
        home.binding.phoneFaces.performClick();
        assertEquals(DragonDeviceWatchfaceListActivity.class.getName(), next(home));
        home.binding.subscribe.performClick();
        assertEquals(DargonSubscribeActivity.class.getName(), next(home));

        home.binding.share.performClick();
        // Share goes through a chooser. The wrapped intent's text must contain the store details
        // link ending in this package name.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=" + home.getPackageName()));
    }

    @Test
    public void theMoreMenuOpensTutorialPolicyAndRating() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        String[] expected = {DargonTutorialActivity.class.getName(), DargonPrivacyPolicyActivity.class.getName()};
        // The menu is reopened on each pass, and the newest popup's list is clicked. Items 0 and 1
        // must start the tutorial and the privacy policy; item 2 shows a rating dialog instead, so
        // it is checked after the loop.
        for (int item = 0; item < 3; item++) {
            home.binding.more.performClick();
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            ListView items = (ListView) popup.getContentView();
            items.performItemClick(null, item, item);
            if (item < 2) {
                assertEquals(expected[item], next(home));
            }
        }
        // The rating item's dialog is recognised by its card_review view.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.card_review));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aodOffStopsTheServiceAndHidesItself() {
        // is_service = 1 alone leaves aodOff hidden. The button must appear only once
        // ActivityManager also reports MainService among the running services.
        new AppPreferences(app).editor.putInt("is_service", 1).commit();
        assertEquals(View.GONE, Robolectric.setupActivity(HomeActivity.class).binding.aodOff.getVisibility());
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, MainService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        assertEquals(View.VISIBLE, home.binding.aodOff.getVisibility());
        // Tapping aodOff sends MainService an "action_stop" intent, hides the button and shows a
        // toast.
        home.binding.aodOff.performClick();
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals(MainService.class.getName(), stop.getComponent().getClassName());
        assertEquals("action_stop", stop.getAction());
        assertEquals(View.GONE, home.binding.aodOff.getVisibility());
        assertNotNull(ShadowToast.getLatestToast());
    }
}
