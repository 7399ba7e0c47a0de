/*
 * A lite message holding two optional sub-messages, config and options, with a bit for each
 * recording that it was set. dispatch answers generic message operations chosen by ordinal: a
 * constant, schema info, new instances, a builder, the shared default or a lazily made parser.
 * Static setters write a field and its bit, and getters substitute each sub-message's default when
 * the field is null. The static block registers DEFAULT_INSTANCE at class load, before any
 * dispatch call can return it.
 */
package app.media;

public final class PlaybackConfig extends LiteMessage implements MessageView {
    /**
     * Volatile so the double-checked creation in dispatch publishes a fully built parser.
     */
    private static volatile MessageParser PARSER;
    private static final PlaybackConfig DEFAULT_INSTANCE = new PlaybackConfig();
    // Presence bits: 1 = config set, 2 = options set.
    private int presenceBits;
    private ConfigMessage config;
    private OptionsMessage options;

    static {
        LiteMessage.registerDefault(PlaybackConfig.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(MessageOp op, Object arg) {
        // Any ordinal above 6 falls to the default branch and throws.
        switch (op.ordinal()) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                Object[] objectArray = new Object[]{"", "", ""};
                return new SchemaInfo(DEFAULT_INSTANCE, "", objectArray);
            }
            case 3: {
                return new PlaybackConfig();
            }
            case 4: {
                return new PlaybackConfigBuilder(null);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // The volatile field is read once, then read again under the class lock, so racing
                // callers all end up with the one parser stored first.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (PlaybackConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser = new DefaultMessageParser();
                        }
                    }
                }
                return parser;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    public static PlaybackConfigBuilder newBuilder() {
        // The cast holds as long as makeBuilder is served by dispatch case 4, which returns a
        // PlaybackConfigBuilder.
        return (PlaybackConfigBuilder)DEFAULT_INSTANCE.makeBuilder();
    }

    public static PlaybackConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PlaybackConfig parseFrom(ByteSource input, ExtensionLookup extensions) {
        return LiteMessage.parseWith(DEFAULT_INSTANCE, input, extensions);
    }

    /**
     * Static and takes the target explicitly; OR-ing keeps bit 2 if options was already set.
     */
    public static void setConfig(PlaybackConfig object, ConfigMessage configMessage) {
        object.config = configMessage;
        object.presenceBits |= 1;
    }

    public static void setOptions(PlaybackConfig object, OptionsMessage optionsMessage) {
        object.options = optionsMessage;
        object.presenceBits |= 2;
    }

    /**
     * Never returns null: an unset field yields the shared ConfigMessage default, and presenceBits
     * is not consulted.
     */
    public final ConfigMessage getConfig() {
        ConfigMessage configMessage = this.config;
        return configMessage == null ? ConfigMessage.getDefaultInstance() : configMessage;
    }

    public final OptionsMessage getOptions() {
        OptionsMessage optionsMessage = this.options;
        return optionsMessage == null ? OptionsMessage.getDefaultInstance() : optionsMessage;
    }
}
