package heartbeat;

/**
 * Stands in for Firebase's HeartBeatConsumer: an SDK that wants heartbeats registers one; only
 * their count is read.
 */
public interface HeartBeatAgent {
}
