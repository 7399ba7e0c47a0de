package app.media;

import java.security.GeneralSecurityException;

/**
 * Stands in for Tink's KeyParser.KeyParsingFunction.
 */
public interface KeyParseFunction {
    /**
     * Unlike Tink's KeyParsingFunction, parse takes no SecretKeyAccess argument.
     */
    app.keys.AbstractKey parse(SerializedKey key) throws GeneralSecurityException;
}
