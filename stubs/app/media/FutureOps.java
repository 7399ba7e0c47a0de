package app.media;

import java.util.concurrent.CompletionException;
import java.util.concurrent.Executor;
import java.util.function.Function;

import app.concurrent.FutureResult;
import app.concurrent.PendingResult;

/**
 * Stands in for Guava's Futures as the ad SDK calls them: a done future, chaining a step, catching
 * a failure, and a callback for the outcome, each run on the given executor.
 */
public final class FutureOps {
    public static PendingResult completed(Object value) {
        PendingResult result = new PendingResult();
        result.complete(value);
        return result;
    }

    static Throwable cause(Throwable error) {
        return error instanceof CompletionException && error.getCause() != null ? error.getCause() : error;
    }

    /** The step gets the value and gives the future to wait for next. */
    public static PendingResult chain(FutureResult input, Function<Object, FutureResult> step, Executor executor) {
        PendingResult result = new PendingResult();
        input.whenCompleteAsync((value, error) -> {
            if (error != null) {
                result.completeExceptionally(cause(error));
                return;
            }
            try {
                step.apply(value).whenComplete((next, nextError) -> {
                    if (nextError != null) {
                        result.completeExceptionally(cause(nextError));
                    } else {
                        result.complete(next);
                    }
                });
            } catch (RuntimeException e) {
                // Only a RuntimeException is caught, so an Error from the step escapes and this
                // result is never completed; Guava's transformAsync fails its output on any
                // Throwable.
                result.completeExceptionally(e);
            }
        }, executor);
        return result;
    }

    /** A failure of the given type becomes the fallback's value; other failures pass on. */
    public static PendingResult catching(FutureResult input, Class<? extends Throwable> type, Function<Throwable, Object> fallback, Executor executor) {
        PendingResult result = new PendingResult();
        input.whenCompleteAsync((value, error) -> {
            Throwable failure = error == null ? null : cause(error);
            if (failure == null) {
                result.complete(value);
            } else if (!type.isInstance(failure)) {
                result.completeExceptionally(failure);
            } else {
                try {
                    result.complete(fallback.apply(failure));
                } catch (RuntimeException e) {
                    // As in chain, an Error from the fallback escapes and leaves the result never
                    // completed, whereas Guava's catching fails its output on any Throwable.
                    result.completeExceptionally(e);
                }
            }
        }, executor);
        return result;
    }

    public static void listen(FutureResult input, ResultCallback callback, Executor executor) {
        input.whenCompleteAsync((value, error) -> {
            if (error != null) {
                callback.onFailure(cause(error));
            } else {
                callback.onSuccess(value);
            }
        }, executor);
    }
}
