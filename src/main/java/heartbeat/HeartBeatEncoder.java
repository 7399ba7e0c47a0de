package heartbeat;

/**
 * Implementations return a task that yields the encoded heartbeat payload string.
 */
public interface HeartBeatEncoder {
    b7.i_2<String> getEncodedHeartBeats();
}
