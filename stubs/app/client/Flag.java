package app.client;

/**
 * Stands in for the ad SDK's flag: a named setting with its default value.
 */
public class Flag {
    public final String key;
    public final Object defaultValue;

    public Flag(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
