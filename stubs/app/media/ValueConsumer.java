package app.media;

/**
 * Stands in for the ad SDK's consumer callback: a value handed to a listener it casts.
 */
public interface ValueConsumer {
    void accept(Object value);
}
