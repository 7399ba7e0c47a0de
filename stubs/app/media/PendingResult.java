package app.media;

/**
 * Stands in for the ad SDK's settable future that a custom render's answer completes.
 */
public final class PendingResult extends ResultFuture {
}
