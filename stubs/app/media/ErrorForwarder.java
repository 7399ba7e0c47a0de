package app.media;

import java.util.function.Function;

/**
 * Stands in for the ad SDK's per-step error handler: tells the callback of the failure and lets
 * the chain go on with no value.
 */
public final class ErrorForwarder implements Function<Throwable, Object> {
    public final ResultCallback callback;

    public ErrorForwarder(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object apply(Throwable error) {
        this.callback.onFailure(error);
        return null;
    }
}
