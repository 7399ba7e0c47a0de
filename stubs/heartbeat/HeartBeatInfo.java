package heartbeat;

import java.util.List;

/**
 * Stands in for Firebase's HeartBeatResult: a user agent and the dates it sent heartbeats on.
 */
public abstract class HeartBeatInfo {
    public abstract List<String> getUsedDates();

    public abstract String getUserAgent();
}
