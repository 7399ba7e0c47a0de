package app.util;

/**
 * Stands in for the ad SDK's runtime state a context-bound service is built with; nothing of it is
 * called here.
 */
public final class RuntimeState {
}
