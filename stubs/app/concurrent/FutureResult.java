package app.concurrent;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/**
 * Stands in for Guava's ListenableFuture (the ad SDK's futures): a CompletableFuture whose
 * listeners run on a given executor once it is done.
 */
public class FutureResult extends CompletableFuture<Object> {
    public void addListener(Runnable listener, Executor executor) {
        whenCompleteAsync((value, error) -> listener.run(), executor);
    }
}
