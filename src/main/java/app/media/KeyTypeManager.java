/*
 * Base for key managers that record the key class they handle and always pair it with
 * WrappedPrimitive as the wrapper class; subclasses create serialized keys from parameters.
 */
package app.media;

import java.security.GeneralSecurityException;

public abstract class KeyTypeManager {

    public final Class wrapperClass;
    public final Class keyClass;

    public KeyTypeManager(Class keyClass) {
        this.keyClass = keyClass;
        this.wrapperClass = WrappedPrimitive.class;
    }

    public abstract SerializedKey createKey(KeyParameters parameters) throws GeneralSecurityException;
}
