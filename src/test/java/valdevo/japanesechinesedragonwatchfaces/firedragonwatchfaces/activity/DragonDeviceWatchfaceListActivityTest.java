/*
 * Robolectric test for the phone face list. The activity builds separate analog and digital path
 * lists and attaches its adapter asynchronously. The two buttons swap which list object the
 * adapter shows, and tapping a cell starts the face screen with the cell's path and the analog
 * flag.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.Await;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;

@RunWith(RobolectricTestRunner.class)
public class DragonDeviceWatchfaceListActivityTest {

    @Test
    public void buttonsSwitchTheListsAndATapOpensTheFace() {
        DragonDeviceWatchfaceListActivity activity = Robolectric.setupActivity(DragonDeviceWatchfaceListActivity.class);
        // The adapter is assigned only after loading finishes, so the test waits for it before
        // reading adapter.urlList.
        Await.until(() -> activity.adapter != null);
        // assertSame proves the adapter holds the activity's own list object rather than a copy,
        // both at start and after each switch.
        assertSame(activity.analogUrls, activity.adapter.urlList);
        assertEquals(6, activity.analogUrls.size());

        activity.binding.digitalButton.performClick();
        assertSame(activity.digitalUrls, activity.adapter.urlList);
        assertEquals("Digital watch/free/00_0", activity.digitalUrls.get(0));
        assertEquals(6, activity.digitalUrls.size());

        activity.binding.analogButton.performClick();
        assertSame(activity.analogUrls, activity.adapter.urlList);
        // Measure and layout create a view holder for position 2. Its image must finish loading
        // before the click is checked.
        activity.binding.recyclerView.measure(1000, 1000);
        activity.binding.recyclerView.layout(0, 0, 1000, 1000);
        View cell = activity.binding.recyclerView.findViewHolderForAdapterPosition(2).itemView;
        Await.until(() -> ((ImageView) cell.findViewById(R.id.img_watch_face)).getDrawable() != null);
        cell.performClick();
        Intent face = shadowOf(activity).getNextStartedActivity();
        assertEquals(DargonDeviceWatfaceActivity.class.getName(), face.getComponent().getClassName());
        // Position 2 of the analog list is expected to be "Analog watch/pro/00_0", passed as
        // url_path together with is_analog set to true.
        assertEquals("Analog watch/pro/00_0", face.getStringExtra("url_path"));
        assertTrue(face.getBooleanExtra("is_analog", false));
    }
}
