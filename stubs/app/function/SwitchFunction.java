package app.function;

/**
 * Stands in for Tink's HMAC parameters parsing function (kind 15); the registry only holds it.
 */
public final class SwitchFunction {
    public final int kind;

    public SwitchFunction(int kind) {
        this.kind = kind;
    }
}
