/*
 * Exposes a single value as an untyped Object.
 */
package app.media;

public interface ValueHolder {
    Object getValue();
}
