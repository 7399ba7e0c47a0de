package app.client;

/**
 * Stands in for the ad SDK's reward listener; with no ad ever shown it is never told a reward.
 */
public interface RewardListener {
}
