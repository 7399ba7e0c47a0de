package app.common;

/**
 * Stands in for a dependency the ad SDK's view state service is built with; nothing of it is
 * called here.
 */
public final class Dependency {
}
