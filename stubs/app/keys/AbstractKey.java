package app.keys;

/**
 * Stands in for Tink's Key: key material with its parameters.
 */
public abstract class AbstractKey {
    /** The id the key's output prefix carries, or null for keys without one. */
    public abstract Integer getIdRequirement();
}
