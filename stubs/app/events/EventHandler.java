package app.events;

/**
 * Stands in for the ad SDK's event handler, one of TaskDispatcher's roles; none of its members is
 * called here.
 */
public interface EventHandler {
}
