/*
 * Checks PlaybackConfig's builder and parser: setters act on the builder's instance after
 * copyOnWrite, built messages stay unchanged by later builder edits, unset message fields read
 * back as their default instances, and a malformed input fails to parse.
 */
package app.media;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class LiteMessageTest {
    @Test
    public void playbackConfigBuildsCopiesOnWriteAndParses() {
        ProtoBuilder builder = PlaybackConfig.newBuilder();
        ConfigMessage config = new ConfigMessage();
        // copyOnWrite must run before each static setter so the edit goes to the builder's own
        // instance rather than to a message already built.
        builder.copyOnWrite();
        PlaybackConfig.setConfig((PlaybackConfig) builder.instance, config);
        PlaybackConfig built = (PlaybackConfig) builder.build();
        assertSame(config, built.getConfig());
        // Options was never set, so the getter returns the shared default instance instead of
        // null.
        assertSame(OptionsMessage.getDefaultInstance(), built.getOptions());

        OptionsMessage options = new OptionsMessage();
        builder.copyOnWrite();
        PlaybackConfig.setOptions((PlaybackConfig) builder.instance, options);
        // Setting options after build leaves the earlier built message untouched.
        assertSame(OptionsMessage.getDefaultInstance(), built.getOptions());
        PlaybackConfig rebuilt = (PlaybackConfig) builder.build();
        // The rebuilt message keeps the config set before the first build and adds the new
        // options.
        assertSame(config, rebuilt.getConfig());
        assertSame(options, rebuilt.getOptions());
        assertSame(ConfigMessage.getDefaultInstance(), PlaybackConfig.getDefaultInstance().getConfig());

        PlaybackConfig parsed = PlaybackConfig.parseFrom(new ByteSource(new byte[] {0x08, (byte) 0x96, 0x01, 0x12, 0x01, 0x00}), null);
        // Parsing these bytes leaves config at its default instance.
        assertSame(ConfigMessage.getDefaultInstance(), parsed.getConfig());
        // This byte sequence is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> PlaybackConfig.parseFrom(new ByteSource(new byte[] {0x12, 0x05, 0x00}), null));
    }
}
