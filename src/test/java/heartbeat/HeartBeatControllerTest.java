/*
 * Checks HeartBeatController end to end: storing heartbeats, getting them back as URL-safe,
 * unpadded Base64 of gzipped JSON, and the rule that a stored heartbeat is handed out once. The
 * decode helper undoes those layers in reverse order. Runnable::run makes the stores and reads
 * finish on the test thread, so getResult can be called right away.
 */
package heartbeat;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeartBeatControllerTest {
    private static JSONObject decode(String payload) throws Exception {
        // The flags match the payload format: URL-safe alphabet, no line breaks and no padding.
        byte[] zipped = Base64.decode(payload, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(zipped))) {
            return new JSONObject(new String(in.readAllBytes(), "UTF-8"));
        }
    }

    @Test
    public void storedHeartBeatComesBackOnceInTheEncodedPayload() throws Exception {
        UserAgentPublisher publisher = () -> "fire-dragon-1.0";
        HeartBeatController controller = new HeartBeatController(RuntimeEnvironment.getApplication(), "app-1",
                Collections.singleton(new HeartBeatConsumer() {}), () -> publisher, Runnable::run);
        controller.storeHeartBeat();
        // Two stores on the same day produce one date entry, not two.
        controller.storeHeartBeat();

        JSONObject payload = decode(controller.getEncodedHeartBeats().getResult());
        // Dates are written per UTC day, so the expected date is formatted in UTC too.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertEquals("{\"heartbeats\":[{\"agent\":\"fire-dragon-1.0\",\"dates\":[\"" + day.format(new Date())
                + "\"]}],\"version\":\"2\"}", payload.toString());
        // The first read used up the stored heartbeat, so a second read returns an empty list with
        // the same version.
        assertEquals("{\"heartbeats\":[],\"version\":\"2\"}", decode(controller.getEncodedHeartBeats().getResult()).toString());

        // With no consumers registered, storeHeartBeat records nothing and the payload is empty.
        HeartBeatController noAgents = new HeartBeatController(RuntimeEnvironment.getApplication(), "app-2",
                Collections.emptySet(), () -> publisher, Runnable::run);
        noAgents.storeHeartBeat();
        assertEquals(0, decode(noAgents.getEncodedHeartBeats().getResult()).getJSONArray("heartbeats").length());
    }
}
