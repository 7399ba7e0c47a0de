package app.util;

/**
 * Stands in for Tink's HMAC key serializing function (kind 15); the registry only holds it.
 */
public final class IndexedMapper {
    public final int kind;

    public IndexedMapper(int kind) {
        this.kind = kind;
    }
}
