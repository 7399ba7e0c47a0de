package app.media;

/**
 * Stands in for the ad SDK's event source: the named ad part an event comes from.
 */
public final class EventSource {
    public final String name;

    public EventSource(String name) {
        this.name = name;
    }
}
