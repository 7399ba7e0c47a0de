/*
 * Robolectric tests for the single-face screen. Each test opens the activity with a face path and
 * a widget id, clicks its buttons, and checks what it started, broadcast, showed or saved in
 * preferences. Paid "pro" paths must send every action to the subscribe screen until the
 * is_subscribed preference is committed. The AOD action is checked as a strict chain: overlay
 * dialog, then the notification permission, then starting MainService, with no service started
 * before the last step. Shadow state such as the overlay setting, granted permissions and pin
 * support is set before the clicks that depend on it.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.appwidget.AppWidgetManager;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import prefs.AppPreferences;
import tutorial.NotSupportedDialog;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.aod.MainService;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.wallpapers.LiveWallaperFromAodService;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.widgets.DigitalWidgetProvider;

/**
 * NATIVE graphics mode makes drawing into a Bitmap produce real pixels, so the colour assertions
 * below can read rendered output.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DargonDeviceWatfaceActivityTest {
    /**
     * One application context serves as the target of intents, the shadow of started services and
     * broadcasts, and the home of the preferences files.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs the activity through create, start and resume with the "url_path" and "mywidgets_id"
     * extras. It then advances the main looper by 300 ms of virtual time, so work posted with a
     * delay at startup has run before the test looks at views.
     */
    private DargonDeviceWatfaceActivity open(String path, int widgetId) {
        Intent intent = new Intent(app, DargonDeviceWatfaceActivity.class)
                .putExtra("url_path", path).putExtra("mywidgets_id", widgetId);
        DargonDeviceWatfaceActivity activity = Robolectric.buildActivity(DargonDeviceWatfaceActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return activity;
    }

    /**
     * Draws the view into a bitmap of its own size and returns the centre pixel. The view must
     * already be laid out, because a zero width or height makes createBitmap throw.
     */
    private static int drawnColour(ImageView view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    public void showsTheFaceWithItsTagAndGatesPaidFaces() {
        // Widget id 0 and a pro digital path: the tag image must be set and every action must be
        // gated.
        DargonDeviceWatfaceActivity activity = open("Digital watch/pro/00_0", 0);
        assertNotNull(activity.binding.imgPreviewTag.getDrawable());
        // Under Robolectric the preview has no size until it is laid out explicitly. A fixed
        // 200x200 canvas makes pixel (8, 100), near the left edge at mid-height, a stable point to
        // compare with the expected colour.
        activity.binding.preview.layout(0, 0, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        activity.binding.preview.draw(new Canvas(bitmap));
        assertEquals(Color.rgb(21, 101, 192), bitmap.getPixel(8, 100));

        // getNextStartedActivity removes the intent it returns, so each pass of the loop sees only
        // the activity started by its own click.
        for (ImageView action : new ImageView[] {activity.binding.setAod, activity.binding.setWallpaper, activity.binding.txtSetWearOs}) {
            action.performClick();
            assertEquals(DargonSubscribeActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        // commit() writes synchronously, so the next click already sees the subscription and
        // starts the live wallpaper chooser instead of the subscribe screen.
        new AppPreferences(app).editor.putBoolean("is_subscribed", true).commit();
        activity.binding.setWallpaper.performClick();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void setAodAsksForOverlayThenNotificationsThenStartsTheService() {
        // With overlays refused, the AOD click must stop at the dialog tagged "TETSING" and start
        // no service.
        ShadowSettings.setCanDrawOverlays(false);
        DargonDeviceWatfaceActivity activity = open("Analog watch/free/01_0", 0);
        // isAnalog is forced to true so that the saved path lands in the analog AOD keys checked
        // at the end.
        activity.isAnalog = true;
        activity.binding.setAod.performClick();
        // Idling lets the fragment transaction commit, so findFragmentByTag can find the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment overlay = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TETSING");
        assertNotNull(overlay);
        assertNull(shadowOf(app).getNextStartedService());

        // Overlays are allowed before OK is tapped, so the chain moves on to requesting
        // POST_NOTIFICATIONS, and still nothing is started until that request is answered.
        ShadowSettings.setCanDrawOverlays(true);
        overlay.requireDialog().findViewById(R.id.dialog_ok).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        assertNull(shadowOf(app).getNextStartedService());

        // Handing back a granted result ends the chain. MainService starts, and the path, the
        // analog flag and is_service = 1 are stored.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(MainService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        AppPreferences preferences = new AppPreferences(app);
        assertEquals("Analog watch/free/01_0", preferences.getString("path_analog_AOD", null));
        assertTrue(preferences.preferences.getBoolean("is_analog_AOD", false));
        assertEquals(1, preferences.preferences.getInt("is_service", 0));
    }

    @Test
    public void theOverlayDialogReportsOnceAlsoAfterARotation() {
        // Notifications are granted in advance, so a successful OK on the overlay dialog should
        // lead straight to starting the service.
        ShadowSettings.setCanDrawOverlays(false);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ActivityController<DargonDeviceWatfaceActivity> controller = Robolectric.buildActivity(DargonDeviceWatfaceActivity.class,
                new Intent(app, DargonDeviceWatfaceActivity.class).putExtra("url_path", "Analog watch/free/01_0")).setup();
        controller.get().binding.setAod.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // back from the overlay setting, the user taps OK
        ShadowSettings.setCanDrawOverlays(true);
        // Pausing and resuming stands in for returning from the system overlay setting before OK
        // is tapped.
        controller.pause().resume();
        DialogFragment overlay = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("TETSING");
        overlay.requireDialog().findViewById(R.id.dialog_ok).performClick();
        // The second getNextStartedService must be null, which proves one OK tap produced exactly
        // one service start.
        assertEquals(MainService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());

        // a dialog rebuilt by a rotation reports to the new screen
        ShadowSettings.setCanDrawOverlays(false);
        // Same flow, but recreate() rebuilds the activity while the dialog is open. The restored
        // dialog must report to the new activity instance, not to the destroyed one.
        controller.get().binding.setAod.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        ShadowSettings.setCanDrawOverlays(true);
        controller.pause().resume();
        // The dialog is looked up again in the new activity's fragment manager, because the old
        // reference belonged to the recreated screen.
        overlay = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("TETSING");
        overlay.requireDialog().findViewById(R.id.dialog_ok).performClick();
        assertEquals(MainService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Idling runs the dismiss transaction, after which the dialog is no longer added.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(overlay.isAdded());
    }

    @Test
    public void setWallpaperSavesTheFaceAndOpensThePicker() {
        // A free digital path needs no subscription, so the wallpaper button goes straight to the
        // chooser.
        DargonDeviceWatfaceActivity activity = open("Digital watch/free/00_0", 0);
        activity.binding.setWallpaper.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // The chooser must name LiveWallaperFromAodService as the live wallpaper, and the face
        // path must be stored under path_digital_wallpaper.
        assertEquals(new ComponentName(activity, LiveWallaperFromAodService.class),
                picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertEquals("Digital watch/free/00_0", new AppPreferences(app).getString("path_digital_wallpaper", null));
    }

    @Test
    public void addWidgetUpdatesTheWidgetItCameFrom() {
        // Notification permission is granted in advance, so this test exercises only the widget
        // branch of the click.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // A non-zero widget id (7) means the screen was opened from an existing widget, so the
        // click should update that widget rather than pin a new one.
        DargonDeviceWatfaceActivity activity = open("Digital watch/free/01_0", 7);
        activity.binding.txtSetWearOs.performClick();
        // The last recorded broadcast is the one sent by the click just made.
        Intent update = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("ACTION_FROM_WIDGETLIST", update.getAction());
        assertEquals(DigitalWidgetProvider.class.getName(), update.getComponent().getClassName());
        assertEquals(7, update.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        // Widget data lives in a separate preferences file, under "appwidgetdigital_" plus the
        // widget id. Its value must contain the chosen face's background asset path.
        assertTrue(app.getSharedPreferences("multiwidgets.widgetios.colorwidget.WidgetsData.NewAppWidgetProvider_Small", 0)
                .getString("appwidgetdigital_7", "").contains("Digital watch/free/01_0/dragon_bg.webp"));
    }

    @Test
    public void addWidgetPinsANewOneAtMostTwoOfAKindElseExplains() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Widget id 0 means there is no source widget, so the click takes the pinning branch.
        DargonDeviceWatfaceActivity activity = open("Digital watch/free/00_0", 0);
        // While the launcher reports pin support, no explanation dialog may appear.
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true);
        activity.binding.txtSetWearOs.performClick();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("NotSupportedDialog"));

        // With a stored WidgestNumber of 2, the click still shows no dialog while pinning is
        // supported.
        new AppPreferences(app).editor.putInt("WidgestNumber", 2).commit();
        activity.binding.txtSetWearOs.performClick();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("NotSupportedDialog"));

        // WidgestNumber is reset to 1 and pin support is turned off, so this click must show
        // NotSupportedDialog once the looper commits the fragment.
        new AppPreferences(app).editor.putInt("WidgestNumber", 1).commit();
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(false);
        activity.binding.txtSetWearOs.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NotSupportedDialog dialog = (NotSupportedDialog) activity.getSupportFragmentManager().findFragmentByTag("NotSupportedDialog");
        assertNotNull(dialog);

        // three pages: the dots follow the page, the button moves on and closes at the end
        android.view.View next = dialog.requireDialog().findViewById(R.id.dialog_ok);
        // The dialog pages through a ViewPager that has exactly three pages.
        androidx.viewpager.widget.ViewPager pager = dialog.requireDialog().findViewById(R.id.vp);
        assertEquals(3, pager.getAdapter().getCount());
        // The dialog's root view is expected to be 300 dp wide in pixels: 300 px at density 1.0,
        // 600 px at density 2.0.
        assertEquals(Math.round(300 * activity.getResources().getDisplayMetrics().density), dialog.requireView().getWidth());
        // On the first page the dots are checked by rendered pixels: dot1 carries the selected
        // colour and dot2 the deselected one.
        assertEquals(activity.getColor(R.color.selecteddot), drawnColour(dialog.dot1Image));
        assertEquals(activity.getColor(R.color.deselecteddot), drawnColour(dialog.dot2Image));
        // Each OK tap advances one page and moves the selected tint to the matching dot; the tint
        // is read from the PorterDuffColorFilter.
        next.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(activity.getColor(R.color.selecteddot), ((PorterDuffColorFilter) dialog.dot2Image.getColorFilter()).getColor());
        assertEquals(activity.getColor(R.color.deselecteddot), ((PorterDuffColorFilter) dialog.dot1Image.getColorFilter()).getColor());
        next.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(activity.getColor(R.color.selecteddot), ((PorterDuffColorFilter) dialog.dot3Image.getColorFilter()).getColor());
        // A third tap on the last page closes the dialog, and idling lets the dismissal finish.
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }
}
