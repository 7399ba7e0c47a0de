package app.media;

/**
 * Stands in for the ad SDK's task listener role of a merged callback; none of its members is
 * called here.
 */
public interface TaskListener {
}
