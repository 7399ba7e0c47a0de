package app.media;

/**
 * Stands in for the ad SDK's event record: an event's source and name.
 */
public final class EventRecord {
    public final EventSource source;
    public final String name;

    public EventRecord(EventSource source, String name) {
        this.source = source;
        this.name = name;
    }
}
