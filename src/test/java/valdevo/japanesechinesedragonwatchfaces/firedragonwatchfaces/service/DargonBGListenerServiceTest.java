/*
 * Connects a watch node through WearNetwork and delivers a message on /message_path to the app. It
 * then checks that the message arrives as exactly one ACTION_SEND broadcast, with the text in the
 * message extra and limited to the app's own package. noWatch disconnects the node after the test,
 * so no connection outlives it.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wear.WearNetwork;

@RunWith(RobolectricTestRunner.class)
public class DargonBGListenerServiceTest {

    @After
    public void noWatch() {
        WearNetwork.disconnectWatch("watch");
    }

    @Test
    public void aWatchMessageOnItsPathBecomesAnAppBroadcast() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WearNetwork.connectWatch("watch");
        assertTrue(WearNetwork.deliverToApp(app, "watch", "/message_path", "face applied".getBytes(StandardCharsets.UTF_8)));
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        assertEquals(1, broadcasts.size());
        assertEquals(Intent.ACTION_SEND, broadcasts.get(0).getAction());
        assertEquals("face applied", broadcasts.get(0).getStringExtra("message"));
        // Checking the package shows the broadcast targets this app only, not any receiver that
        // matches the action.
        assertEquals(app.getPackageName(), broadcasts.get(0).getPackage());
    }
}
