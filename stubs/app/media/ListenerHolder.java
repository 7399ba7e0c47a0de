package app.media;

/**
 * Stands in for the ad SDK's listener port: the listener an answer goes to, and the handler told
 * of failures.
 */
public final class ListenerHolder {
    public Object listener;
    public Object handler;
}
