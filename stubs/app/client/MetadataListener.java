package app.client;

/**
 * Stands in for the ad SDK's ad metadata listener; with no ad loaded it is never told metadata.
 */
public interface MetadataListener {
}
