package app.media;

import java.security.GeneralSecurityException;
import java.util.function.Function;

/**
 * Stands in for a function of the ad SDK or Tink, chosen by kind: kind 15 is the ad SDK's fallback
 * of an empty string, kind 18 Tink's HMAC parameters to their proto form.
 */
final class IndexedFunction implements Function<Object, Object> {
    final int kind;

    IndexedFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        switch (this.kind) {
            case 15:
                return "";
            case 18:
                try {
                    return HmacKeyRegistry.toProto((HmacSettings) value);
                } catch (GeneralSecurityException e) {
                    throw new IllegalArgumentException(e);
                }
            default:
                throw new IllegalStateException("no function of kind " + this.kind);
        }
    }
}
