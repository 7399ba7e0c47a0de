/*
 * Robolectric test for the widget face list that is opened from an existing widget. The intent
 * supplies widget id 5 and the analog flag. A free face must broadcast an update to
 * AnalogWidgetProvider and save its background path for that widget, while a paid face must open
 * the subscribe screen. The home button must be visible and close the screen.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.Await;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.widgets.AnalogWidgetProvider;

@RunWith(RobolectricTestRunner.class)
public class DragonWidgetsListActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Lays the list out at 1000x3000 so that the view holder for the requested position exists.
     */
    private View row(DragonWidgetsListActivity activity, int position) {
        activity.binding.rvBg.measure(1000, 3000);
        activity.binding.rvBg.layout(0, 0, 1000, 3000);
        return activity.binding.rvBg.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aFreeFaceGoesToTheWidgetAndAPaidOneToSubscribe() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Widget id 5 and is_analog true: the list should show analog faces, and taps should
        // target widget 5.
        Intent intent = new Intent(app, DragonWidgetsListActivity.class).putExtra("mywidgets_id", 5).putExtra("is_analog", true);
        DragonWidgetsListActivity activity = Robolectric.buildActivity(DragonWidgetsListActivity.class, intent).setup().get();
        // The adapter is set after loading, so the test waits before checking the six paths.
        Await.until(() -> activity.adapter != null);
        assertEquals(6, activity.paths.size());

        View face = row(activity, 1);
        Await.until(() -> ((ImageView) face.findViewById(R.id.img_watch_face)).getDrawable() != null);
        // Tapping free face 1 must send AnalogWidgetProvider an update with appWidgetId 5, and
        // store under "appwidget_5" a value containing that face's background asset path.
        face.performClick();
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        Intent update = broadcasts.get(broadcasts.size() - 1);
        assertEquals(AnalogWidgetProvider.class.getName(), update.getComponent().getClassName());
        assertEquals(5, update.getIntExtra("appWidgetId", 0));
        assertTrue(app.getSharedPreferences("multiwidgets.widgetios.colorwidget.WidgetsData.NewAppWidgetProvider_Small", 0)
                .getString("appwidget_5", "").contains("Analog watch/free/01_0/dragon_bg.webp"));

        // Face 2 is paid, so with no subscription the tap opens the subscribe screen.
        row(activity, 2).performClick();
        assertEquals(DargonSubscribeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // isShown requires the view and all its ancestors to be visible. Tapping it finishes the
        // list.
        assertTrue(activity.findViewById(R.id.img_go_to_home).isShown());
        activity.findViewById(R.id.img_go_to_home).performClick();
        assertTrue(activity.isFinishing());
    }
}
