/*
 * Builds the heart-beat payload string while holding the controller's lock. It reads every stored
 * heart beat, asks the database to drop old entries, and wraps the entries in versioned JSON. It
 * then gzips that JSON and Base64-encodes the result. HeartBeatController runs it on its executor.
 */
package heartbeat;

import android.util.Base64;
import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartBeatPayloadTask implements Callable {
    public final HeartBeatController controller;

    public HeartBeatPayloadTask(HeartBeatController controller) {
        this.controller = controller;
    }

    @Override
    public final Object call() throws IOException, JSONException {
        String heartBeatPayload;
        HeartBeatController heartBeatController = this.controller;
        synchronized (heartBeatController) {
            HeartBeatDatabase database = heartBeatController.databaseProvider.get();
            List<HeartBeatInfo> allHeartBeats = database.getHeartBeats();
            database.deleteOldHeartBeats();
            JSONArray heartBeatArray = new JSONArray();
            // An empty store still yields a payload, with an empty heartbeats array.
            for (int i = 0; i < allHeartBeats.size(); i++) {
                HeartBeatInfo heartBeatInfo = allHeartBeats.get(i);
                JSONObject singleDateJson = new JSONObject();
                singleDateJson.put("agent", heartBeatInfo.getUserAgent());
                singleDateJson.put("dates", new JSONArray(heartBeatInfo.getUsedDates()));
                heartBeatArray.put(singleDateJson);
            }
            JSONObject root = new JSONObject();
            root.put("heartbeats", heartBeatArray);
            // Resulting shape: {"heartbeats":[{"agent":...,"dates":[...]}],"version":"2"}.
            root.put("version", "2");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Data flows from JSON text to gzip to Base64 to bytes; URL_SAFE, NO_WRAP and
            // NO_PADDING produce one line of URL-safe characters with no '=' padding.
            Base64OutputStream base64OutputStream = new Base64OutputStream(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            // The nested try blocks close each stream on failure and attach any close error as
            // suppressed, as try-with-resources would.
            try {
                OutputStream gzipOutputStream = new GZIPOutputStream(base64OutputStream);
                try {
                    gzipOutputStream.write(root.toString().getBytes("UTF-8"));
                } catch (Throwable th) {
                    try {
                        gzipOutputStream.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                    throw th;
                }
                // Closing gzip first writes its trailer; base64 is closed afterwards so its last
                // partial group is flushed before bytes is read.
                gzipOutputStream.close();
            } catch (Throwable th2) {
                try {
                    base64OutputStream.close();
                } catch (Throwable closeError) {
                    th2.addSuppressed(closeError);
                }
                throw th2;
            }
            base64OutputStream.close();
            heartBeatPayload = bytes.toString("UTF-8");
        }
        return heartBeatPayload;
    }
}
