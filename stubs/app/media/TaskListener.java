package app.media;

/**
 * Stands in for the ad SDK's task listener, one of TaskDispatcher's roles; none of its members is
 * called here.
 */
public interface TaskListener {
}
