/*
 * Drives the complication and shortcut settings screens through picks, a rendered preview and the
 * send button, with WearNetwork acting as the watch side. Each test first sends while not
 * subscribed and expects the subscribe screen. It then stores is_subscribed in AppPreferences and
 * sends again. The helpers share the watch node name "watch", and noWatch disconnects it after
 * every test, so a connection made in one test never leaks into the next.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import prefs.AppPreferences;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.Await;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;
import wear.WearNetwork;

/**
 * The complication and shortcut screens: picks follow in the preview, and a subscribed user's
 * choice reaches the connected watch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchSettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void noWatch() {
        WearNetwork.disconnectWatch("watch");
    }

    /**
     * Renders row 0 through the adapter with no view to recycle and reads its text colour, so this
     * assumes the row view is a TextView. Both tests expect white here.
     */
    private static int rowColour(ListView list) {
        return ((TextView) list.getAdapter().getView(0, null, list)).getCurrentTextColor();
    }

    /**
     * With a null view, performItemClick goes straight to the list's item-click listener; the same
     * number is passed as both the position and the row id.
     */
    private static void pick(ListView list, int position) {
        list.performItemClick(null, position, position);
    }

    /**
     * Waits until the watch holds at least one message, then checks only the first one. Its path
     * must be /message_path, and its bytes are decoded as UTF-8; any later messages are not looked
     * at.
     */
    private static String received() {
        Await.until(() -> !WearNetwork.messagesReceivedBy("watch").isEmpty());
        assertEquals("/message_path", WearNetwork.messagesReceivedBy("watch").get(0).path);
        return new String(WearNetwork.messagesReceivedBy("watch").get(0).data, StandardCharsets.UTF_8);
    }

    private static void send(View button) {
        button.performClick();
        // Advancing the main looper by 600 ms runs delayed work posted by the click; anything
        // scheduled later than that would not be seen by the asserts that follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void complicationsFollowThePreviewAndGoToTheWatchOfASubscriber() {
        // The extra names the face the preview is drawn with; here it is Analog watch/free/00_0.
        Intent intent = new Intent(app, DargonComplicationActivity.class).putExtra("selected_url_list", "Analog watch/free/00_0");
        DargonComplicationActivity activity = Robolectric.buildActivity(DargonComplicationActivity.class, intent).setup().get();
        assertEquals(Color.WHITE, rowColour(activity.getBinding().topLeftList));
        pick(activity.getBinding().topLeftList, 4);
        assertEquals(4, activity.topLeftPosition);
        View preview = activity.getBinding().complicationPreview;
        // A view that is not attached to a window has no size, so it is laid out by hand at 600 by
        // 600 and drawn into a bitmap of the same size. The pixel at (200, 200) is then compared
        // with a fixed colour.
        preview.layout(0, 0, 600, 600);
        Bitmap bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        preview.draw(new Canvas(bitmap));
        assertEquals(Color.rgb(229, 57, 53), bitmap.getPixel(200, 200));

        send(activity.getBinding().send);
        // Not yet subscribed, so the send is expected to start the subscribe screen and not
        // message the watch.
        assertEquals(DargonSubscribeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // commit writes at once, so the next send already sees the subscription.
        new AppPreferences(app).editor.putBoolean("is_subscribed", true).commit();
        // Subscribed but with no watch connected, the latest dialog is expected to show the
        // no_watch string.
        send(activity.getBinding().send);
        assertEquals(activity.getString(R.string.no_watch),
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());

        WearNetwork.connectWatch("watch");
        // With the hide switch turned on, the options are gone, and the payload is expected to be
        // "complications:none" and not the picked positions.
        activity.getBinding().hideSwitch.performClick();
        assertEquals(View.GONE, activity.getBinding().optionsLayout.getVisibility());
        send(activity.getBinding().send);
        assertEquals("complications:none", received());
    }

    @Test
    public void shortcutsFollowThePreviewAndGoToTheWatchOfASubscriber() {
        DargonShortcutActivity activity = Robolectric.setupActivity(DargonShortcutActivity.class);
        assertEquals(Color.WHITE, rowColour(activity.getBinding().bottomRightList));
        pick(activity.getBinding().bottomRightList, 4);
        // Picking a row marks the screen as having changes that are not sent yet.
        assertTrue(activity.hasPendingChanges);
        View preview = activity.getBinding().shortcutPreview;
        preview.layout(0, 0, 400, 400);
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        preview.draw(new Canvas(bitmap));
        // The sampled point lies 100 pixels in from the bottom-right corner of the 400 by 400
        // preview, at (300, 300).
        assertEquals(Color.rgb(96, 125, 139), bitmap.getPixel(400 - 100, 400 - 100));

        send(activity.getBinding().send);
        assertEquals(DargonSubscribeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        new AppPreferences(app).editor.putBoolean("is_subscribed", true).commit();
        WearNetwork.connectWatch("watch");
        send(activity.getBinding().send);
        assertEquals("shortcuts:0,1,2,4", received());
        // The send completes asynchronously, so the test waits for isSending to clear before it
        // checks that the pending changes were reset.
        Await.until(() -> !activity.isSending);
        assertFalse(activity.hasPendingChanges);
    }
}
