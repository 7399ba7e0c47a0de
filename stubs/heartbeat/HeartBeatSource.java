package heartbeat;

/**
 * Stands in for Firebase's HeartBeatInfo interface, which the controller implements; none of its
 * members is called here.
 */
public interface HeartBeatSource {
}
