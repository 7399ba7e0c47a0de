/*
 * Robolectric tests for the face picker screen and for the see-all grid that feeds faces back to
 * it. The picker's preview row, time-format and analog toggles, apply button and wear status are
 * driven by clicks. Results are checked through selectedUrl, preferences and pixels drawn by
 * DargonWatchView. WearNetwork acts as a shared watch-connection double that tests connect,
 * disconnect or connect without the app, and the @After hook resets it. The see-all test starts
 * the grid with the picker's own request intent and returns the grid's result through
 * receiveResult, which joins the two screens.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.watchface.adapter.WatchFaceAdapter;
import prefs.AppPreferences;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.Await;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.customviews.DargonWatchView;
import wear.WearNetwork;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DargonSelectWatchBGActivityTest {

    /**
     * Runs after every test, including failing ones, so that a connected "watch" left in
     * WearNetwork cannot leak into the next test.
     */
    @After
    public void noWatch() {
        WearNetwork.disconnectWatch("watch");
    }

    /**
     * RecyclerView creates view holders only after measure and layout. The requested position must
     * fit in the 1000x500 area, otherwise findViewHolderForAdapterPosition returns null and
     * .itemView throws.
     */
    private static View entry(RecyclerView row, int position) {
        row.measure(1000, 500);
        row.layout(0, 0, 1000, 500);
        return row.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Lays the watch view out at 200x200 and returns the pixel 8 px from the left edge at
     * mid-height, which is the point the tests compare with a face's expected colour.
     */
    private static int colourAtEdge(DargonWatchView view) {
        view.layout(0, 0, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(8, 100);
    }

    @Test
    public void picksFacesSwitchesKindAndHoursAndAppliesToTheWatch() {
        DargonSelectWatchBGActivity activity = Robolectric.setupActivity(DargonSelectWatchBGActivity.class);
        RecyclerView row = activity.getBinding().rvPreview;
        // The row is expected to hold four entries, with the see-all button visible on the last
        // one (index 3).
        assertEquals(4, row.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, entry(row, 3).findViewById(R.id.ivSeeAll).getVisibility());

        ImageView preview = entry(row, 1).findViewById(R.id.ivPreview);
        // The preview image is loaded off the main thread, so the test waits for a drawable before
        // tapping it.
        Await.until(() -> preview.getDrawable() != null);
        preview.performClick();
        // Tapping entry 1 records its path as selectedUrl and stores 1 under selected_digital_pos.
        assertEquals("Digital watch/free/01_0", activity.selectedUrl);
        assertEquals(1, activity.getAppPreferences().preferences.getInt("selected_digital_pos", 0));
        assertEquals(Color.rgb(123, 31, 162), colourAtEdge(activity.getBinding().watchView));

        // The stored is24Hour value is read with a default of true. One tap must turn it false in
        // both the preferences and the view.
        activity.getBinding().timeFormat.performClick();
        assertFalse(activity.getAppPreferences().getBoolean("is24Hour", true));
        assertFalse(activity.getBinding().watchView.is24Hour);

        // The analog toggle switches selectedUrl to the first analog face and redraws the watch
        // view in that face's colour.
        activity.getBinding().analogToggle.performClick();
        assertEquals("Analog watch/free/00_0", activity.selectedUrl);
        assertEquals(Color.rgb(183, 28, 28), colourAtEdge(activity.getBinding().watchView));

        // Apply asks for confirmation first. Confirming with no watch connected must leave
        // wearStatus showing no_watch.
        activity.getBinding().apply.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.no_watch), activity.getBinding().wearStatus.getText().toString());

        // The connection change is delivered through the main looper, so idling is needed before
        // isWearConnected and the status text update.
        WearNetwork.connectWatch("watch");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isWearConnected);
        assertEquals(activity.getString(R.string.watch_connected), activity.getBinding().wearStatus.getText().toString());
        activity.getBinding().apply.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Sending to the watch happens off the main thread. The test waits for the first message,
        // checks its path, and then waits for the progress dialog to show.
        Await.until(() -> !WearNetwork.messagesReceivedBy("watch").isEmpty());
        assertEquals("/dragon_wear_start_loading", WearNetwork.messagesReceivedBy("watch").get(0).path);
        Await.until(() -> activity.dialogHelper.dialog.isShowing());

        // After disconnecting, the status text goes back to no_watch.
        WearNetwork.disconnectWatch("watch");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.no_watch), activity.getBinding().wearStatus.getText().toString());
        // A watch that is connected without the app must, after apply and confirm, produce a
        // dialog whose message is install_watch_app.
        WearNetwork.connectWatchWithoutApp("watch");
        activity.getBinding().apply.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.install_watch_app),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void sharesTheStoreLinkAndItsMenuOpensTheTutorial() {
        DargonSelectWatchBGActivity activity = Robolectric.setupActivity(DargonSelectWatchBGActivity.class);
        // Share starts a chooser. The wrapped intent's text must contain the store details link
        // for this package.
        activity.getBinding().share.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + activity.getPackageName()));

        // The menu button opens a popup list, and its first item must start the tutorial.
        activity.getBinding().menu.performClick();
        ((ListView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        assertEquals(DargonTutorialActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void seeAllReturnsTheTappedFaceToThePicker() {
        // selected_digital_pos is preset to 2, so the see-all request should carry 2 as
        // selected_pos.
        new AppPreferences(RuntimeEnvironment.getApplication()).editor.putInt("selected_digital_pos", 2).commit();
        DargonSelectWatchBGActivity picker = Robolectric.setupActivity(DargonSelectWatchBGActivity.class);
        entry(picker.getBinding().rvPreview, 3).findViewById(R.id.ivSeeAll).performClick();
        Intent seeAll = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(2, seeAll.getIntExtra("selected_pos", -1));

        // The grid is started with the exact intent the picker sent, as the real result round trip
        // would do.
        DargonSeeAllWatchFacesActivity grid = Robolectric.buildActivity(DargonSeeAllWatchFacesActivity.class, seeAll).setup().get();
        RecyclerView faces = grid.findViewById(R.id.rv_faces);
        // 1000x3000 is tall enough for cell 5 to be laid out and given a view holder.
        faces.measure(1000, 3000);
        faces.layout(0, 0, 1000, 3000);
        View cell = faces.findViewHolderForAdapterPosition(5).itemView;
        Await.until(() -> ((ImageView) cell.findViewById(R.id.img_watch_face)).getDrawable() != null);
        View tag = cell.findViewById(R.id.lin_pro);
        // The cell is drawn, and the pixel 2 px inside the right edge of its lin_pro tag, at
        // mid-height, must match the pro_tag drawable's pixel at the same relative spot. This
        // shows that the tag is actually rendered on cell 5.
        Bitmap drawn = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
        cell.draw(new Canvas(drawn));
        Bitmap proTag = BitmapFactory.decodeResource(grid.getResources(), R.drawable.pro_tag);
        assertEquals(proTag.getPixel(proTag.getWidth() - 2, proTag.getHeight() / 2),
                drawn.getPixel(tag.getRight() - 2, tag.getTop() + tag.getHeight() / 2));
        // Tapping the card finishes the grid with position 5 and that cell's path as the result.
        cell.findViewById(R.id.card_main).performClick();
        assertTrue(grid.isFinishing());
        Intent result = shadowOf(grid).getResultIntent();
        assertEquals(5, result.getIntExtra("position", -1));
        assertEquals("Digital watch/new/01_0", result.getStringExtra("path"));

        // Delivering the grid's result to the picker must update both its selectedUrl and its
        // previewAdapter's selectedUrl to the returned path.
        shadowOf(picker).receiveResult(seeAll, Activity.RESULT_OK, result);
        assertEquals("Digital watch/new/01_0", picker.selectedUrl);
        assertEquals("Digital watch/new/01_0", picker.previewAdapter.selectedUrl);
    }

    @Test
    public void emptyFaceListsShowNoRows() {
        // An empty url_list must give a grid with no child rows. An adapter built directly on an
        // empty list, with null as its third argument, must report zero items.
        Intent none = new Intent(RuntimeEnvironment.getApplication(), DargonSeeAllWatchFacesActivity.class)
                .putStringArrayListExtra("url_list", new ArrayList<>());
        DargonSeeAllWatchFacesActivity grid = Robolectric.buildActivity(DargonSeeAllWatchFacesActivity.class, none).setup().get();
        RecyclerView faces = grid.findViewById(R.id.rv_faces);
        faces.measure(1000, 3000);
        faces.layout(0, 0, 1000, 3000);
        assertEquals(0, faces.getChildCount());
        assertEquals(0, new WatchFaceAdapter(grid, new ArrayList<>(), null).getItemCount());
    }
}
