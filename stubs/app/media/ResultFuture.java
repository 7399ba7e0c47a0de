package app.media;

import app.concurrent.FutureResult;

/**
 * Stands in for Guava's SettableFuture as the ad SDK uses it.
 */
public class ResultFuture extends FutureResult {
    public boolean set(Object value) {
        return complete(value);
    }

    public boolean setException(Throwable error) {
        return completeExceptionally(error);
    }
}
