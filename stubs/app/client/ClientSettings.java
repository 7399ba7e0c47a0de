package app.client;

/**
 * Stands in for the ad SDK's client settings. No flag server is reached here, so every flag reads
 * its default value.
 */
public final class ClientSettings {
    public static final ClientSettings INSTANCE = new ClientSettings();
    public final FlagReader flagReader = new FlagReader();

    public static final class FlagReader {
        public Object get(Flag flag) {
            return flag.defaultValue;
        }
    }
}
