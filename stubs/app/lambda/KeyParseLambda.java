package app.lambda;

import java.security.GeneralSecurityException;

import app.keys.AbstractKey;
import app.media.KeyParseFunction;
import app.media.SerializedKey;

/**
 * Stands in for Tink's HMAC key parsing function (kind 13): a serialized HMAC key to the key.
 */
public final class KeyParseLambda implements KeyParseFunction {
    public final int kind;

    public KeyParseLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public AbstractKey parse(SerializedKey key) throws GeneralSecurityException {
        return key.toHmacKey();
    }
}
