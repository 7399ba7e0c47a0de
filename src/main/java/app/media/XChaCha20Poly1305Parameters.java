/*
 * Value type for XChaCha20-Poly1305 parameters that carries only a variant. Two instances are
 * equal when they hold the same variant object, and isValid is false only for the NONE variant.
 */
package app.media;

import java.util.Objects;

public final class XChaCha20Poly1305Parameters extends CipherParameters {
    public final ParameterVariant variant;

    public XChaCha20Poly1305Parameters(ParameterVariant variant) {
        this.variant = variant;
    }

    @Override
    public final String toString() {
        return "XChaCha20Poly1305 Parameters (variant: " + this.variant.name + ")";
    }

    @Override
    public final boolean isValid() {
        return this.variant != ParameterVariant.NONE;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof XChaCha20Poly1305Parameters)) {
            return false;
        }
        XChaCha20Poly1305Parameters that = (XChaCha20Poly1305Parameters) o;
        return that.variant == this.variant;
    }

    @Override
    public final int hashCode() {
        // The class object is mixed in with the variant, and since equals compares only the
        // variant, equal instances hash alike.
        return Objects.hash(XChaCha20Poly1305Parameters.class, this.variant);
    }
}
