package app.concurrent;

/**
 * Stands in for the ad SDK's chained future: a future result that steps are chained onto.
 */
public class PendingResult extends FutureResult {
}
