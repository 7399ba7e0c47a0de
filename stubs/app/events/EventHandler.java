package app.events;

/**
 * Stands in for the ad SDK's event handler role of a merged callback; none of its members is
 * called here.
 */
public interface EventHandler {
}
