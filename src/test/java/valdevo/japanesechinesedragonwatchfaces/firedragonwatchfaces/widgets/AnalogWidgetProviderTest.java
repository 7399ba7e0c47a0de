/*
 * Follows the analog widget from creation to deletion. AnalogWidgetProvider stores the face and
 * starts MyWidgetService, and the service draws the clock into the widget. A tap on the widget
 * opens DragonWidgetsListActivity, and a delete lowers the analog widget count. The second test
 * counts new threads named Timer- to check that MyWidgetService keeps one timer per widget id and
 * stops them all on destroy. Both tests use the shadow AppWidgetManager, which creates widgets and
 * returns their rendered views.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

import prefs.AppPreferences;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.Await;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DragonWidgetsListActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnalogWidgetProviderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void updateStoresTheFaceAndTheServiceDrawsTheClockEachSecond() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget sends the provider its update for the new id. The assertions below expect
        // the face to be stored under appwidget_<id> and the service to be started.
        int id = widgets.createWidget(AnalogWidgetProvider.class, R.layout.widget_analog_layout);
        assertTrue(app.getSharedPreferences("multiwidgets.widgetios.colorwidget.WidgetsData.NewAppWidgetProvider_Small", 0)
                .getString("appwidget_" + id, "").contains("Analog watch/free/00_0/dragon_hour.webp"));
        // The started intent carries the widget id in APPID, and it is reused to run the service
        // below.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(id, start.getIntExtra("APPID", -1));

        // One create and one start command, after which exactly one analog widget is expected to
        // be counted.
        ServiceController<MyWidgetService> service = Robolectric.buildService(MyWidgetService.class, start).create().startCommand(0, 1);
        assertEquals(1, new AppPreferences(app).getAnalogWidgetCount());
        // The clock is drawn on a timer thread, so the test polls until the clock ImageView holds
        // a BitmapDrawable.
        Await.until(() -> ((ImageView) widgets.getViewFor(id).findViewById(R.id.analogclock)).getDrawable() instanceof BitmapDrawable);
        View view = widgets.getViewFor(id);
        Bitmap clock = ((BitmapDrawable) ((ImageView) view.findViewById(R.id.analogclock)).getDrawable()).getBitmap();
        // Sampled at one twentieth of the width and half the height, a point near the left edge
        // and midway down; for a 400-pixel square bitmap that is (20, 200).
        assertEquals(Color.rgb(183, 28, 28), clock.getPixel(clock.getWidth() / 20, clock.getHeight() / 2));
        service.destroy();

        // rootll carries the click action; the started activity must carry this widget's id and
        // the analog flag.
        view.findViewById(R.id.rootll).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(DragonWidgetsListActivity.class.getName(), chooser.getComponent().getClassName());
        assertEquals(id, chooser.getIntExtra("mywidgets_id", 0));
        assertTrue(chooser.getBooleanExtra("is_analog", false));

        // AppWidgetProvider.onReceive routes ACTION_APPWIDGET_DELETED to its deletion callback, so
        // a fresh provider instance is enough, and the count drops back to 0.
        new AnalogWidgetProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        assertEquals(0, new AppPreferences(app).getAnalogWidgetCount());
    }

    /**
     * java.util.Timer names its threads Timer-<n>. Counting such threads that are missing from the
     * snapshot counts only the timers started after it.
     */
    private static long timersSince(Set<Thread> before) {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.getName().startsWith("Timer-") && !before.contains(thread)).count();
    }

    @Test
    public void aWidgetStartedAgainKeepsOneTimerAndDestroyStopsEveryTimer() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int first = widgets.createWidget(AnalogWidgetProvider.class, R.layout.widget_analog_layout);
        int second = widgets.createWidget(AnalogWidgetProvider.class, R.layout.widget_analog_layout);
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        ServiceController<MyWidgetService> service = Robolectric.buildService(MyWidgetService.class).create();
        // The first id is started twice and the second once. With one timer per widget id that
        // makes 2 timers, not 3.
        for (int id : new int[] {first, first, second}) {
            service.withIntent(new Intent(app, MyWidgetService.class).putExtra("APPID", id)).startCommand(0, 1);
        }
        Await.until(() -> timersSince(before) == 2);
        service.destroy();
        // Timer threads end asynchronously, so the test polls until every new one is gone after
        // destroy.
        Await.until(() -> timersSince(before) == 0);
    }
}
