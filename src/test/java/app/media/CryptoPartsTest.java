/*
 * Checks the XChaCha20Poly1305 parameter variants, the HMAC registry's conversion between settings
 * and proto form, key parsing, and creation of random HMAC keys.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import org.junit.Test;

public class CryptoPartsTest {
    @Test
    public void xChaChaParametersAreValidWithAPrefixAndEqualByVariant() {
        XChaCha20Poly1305Parameters tink = new XChaCha20Poly1305Parameters(ParameterVariant.TINK);
        assertTrue(tink.isValid());
        // Only a variant that adds an output prefix is valid, so NONE is not.
        assertFalse(new XChaCha20Poly1305Parameters(ParameterVariant.NONE).isValid());
        assertEquals(tink, new XChaCha20Poly1305Parameters(ParameterVariant.TINK));
        // Parameters are equal only when their variants match.
        assertNotEquals(tink, new XChaCha20Poly1305Parameters(ParameterVariant.CRUNCHY));
        assertEquals("XChaCha20Poly1305 Parameters (variant: TINK)", tink.toString());
    }

    @Test
    public void hmacRegistryMapsSettingsToProtoAndParsesKeys() throws Exception {
        // toProto copies the size of 16 and maps the hash type onto its proto enum.
        HmacParamsProto proto = HmacKeyRegistry.toProto(new HmacSettings(16, HashType.SHA384));
        assertEquals(16, proto.size);
        assertEquals(HashTypeProto.SHA384, proto.hash);
        // The prefix converter maps each variant both ways between the app enum and the proto
        // enum.
        assertEquals(PrefixTypeProto.CRUNCHY, HmacKeyRegistry.outputPrefixConverter.toProtoEnum(HmacVariant.CRUNCHY));
        assertEquals(HmacVariant.LEGACY, HmacKeyRegistry.outputPrefixConverter.fromProtoEnum(PrefixTypeProto.LEGACY));

        byte[] keyBytes = new byte[32];
        HmacKeyData parsed = (HmacKeyData) HmacKeyRegistry.keyParser.parse(
                new SerializedKey(HmacKeyRegistry.keyParser.typeUrl, proto, keyBytes, 7));
        assertEquals(HashType.SHA384, parsed.format.settings.hashType);
        assertEquals(16, parsed.format.settings.size);
        // The parsed key keeps the given byte array by reference instead of a copy.
        assertSame(keyBytes, parsed.keyBytes);
        assertEquals(Integer.valueOf(7), parsed.getIdRequirement());
    }

    @Test
    public void hmacKeyCreationMakesRandomKeysOfTheFormatSize() throws Exception {
        HmacFormat format = new HmacFormat(32, new HmacSettings(16, HashType.SHA256));
        HmacKeyData first = (HmacKeyData) new KeyFactoryImpl().createKey(format, 5);
        // A null id requirement is allowed here; the key is created without one.
        HmacKeyData second = (HmacKeyData) new KeyFactoryImpl().createKey(format, null);
        assertEquals(32, first.keyBytes.length);
        assertEquals(Integer.valueOf(5), first.getIdRequirement());
        assertSame(format, first.format);
        // Each key is filled with fresh random bytes, so two keys of the same format differ.
        assertFalse(Arrays.equals(first.keyBytes, second.keyBytes));
        // A key size of 8 with these settings is refused with GeneralSecurityException.
        assertThrows(GeneralSecurityException.class,
                () -> new KeyFactoryImpl().createKey(new HmacFormat(8, new HmacSettings(16, HashType.SHA256)), null));
    }
}
