/*
 * Creates a new HMAC key from format parameters. It validates the format, then fills a builder
 * with that format, fresh random key bytes of the format's key size and the given id requirement,
 * and builds the key.
 */
package app.media;

import java.security.GeneralSecurityException;

public final class KeyFactoryImpl implements KeyCreator {

    public KeyFactoryImpl() {

    }

    @Override
    public final app.keys.AbstractKey createKey(KeyParameters format, Integer idRequirement) throws GeneralSecurityException {
        // A KeyParameters of any other type fails this cast with ClassCastException.
        HmacFormat hmacKeyFormat = (HmacFormat)format;
        HmacValidator.validate(hmacKeyFormat);
        HmacKeyBuilder builder = new HmacKeyBuilder();
        builder.format = hmacKeyFormat;
        builder.keyBytes = KeyMaterial.random(hmacKeyFormat.keySize);
        builder.idRequirement = idRequirement;
        return builder.build();
    }
}
