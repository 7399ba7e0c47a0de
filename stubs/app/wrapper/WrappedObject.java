package app.wrapper;

/**
 * Stands in for Play services' ObjectWrapper: an object handed across the ad SDK's interfaces.
 */
public final class WrappedObject {
    public final Object value;

    public WrappedObject(Object value) {
        this.value = value;
    }
}
