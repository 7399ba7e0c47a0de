/*
 * Key parser bound to a type URL that hands each serialized key straight to a parse function
 * supplied at construction, so the parsing logic is chosen there rather than by subclassing.
 */
package app.media;

import java.security.GeneralSecurityException;

public final class DelegatingKeyManager extends TypedKeyParser {

    public final KeyParseFunction delegate;

    public DelegatingKeyManager(TypeUrl typeUrl, KeyParseFunction delegate) {
        super(typeUrl);
        this.delegate = delegate;
    }

    @Override
    public final app.keys.AbstractKey parse(SerializedKey keyProto) throws GeneralSecurityException {
        return this.delegate.parse(keyProto);
    }
}
