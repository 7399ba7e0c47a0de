/*
 * Declares the asynchronous source of an encoded heart-beat string.
 */
package heartbeat;

import com.google.android.gms.tasks.Task;

public interface HeartBeatEncoder {
    Task<String> getEncodedHeartBeats();
}
