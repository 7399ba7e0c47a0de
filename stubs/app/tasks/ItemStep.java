package app.tasks;

import java.util.function.Function;

import app.concurrent.FutureResult;
import app.concurrent.PendingResult;
import app.media.BatchProcessor;
import app.media.ResultCallback;

/**
 * Stands in for the ad SDK's step of a batch (kind 1): waits for its item and hands the item's
 * value to the callback.
 */
public final class ItemStep implements Function<Object, FutureResult> {
    public final BatchProcessor processor;
    public final ResultCallback callback;
    public final FutureResult item;
    public final int kind;

    public ItemStep(BatchProcessor processor, ResultCallback callback, FutureResult item, int kind) {
        this.processor = processor;
        this.callback = callback;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public FutureResult apply(Object previous) {
        PendingResult next = new PendingResult();
        this.item.whenCompleteAsync((value, error) -> {
            if (error != null) {
                next.completeExceptionally(error);
            } else {
                this.callback.onSuccess(value);
                next.complete(value);
            }
        }, this.processor.executor);
        return next;
    }
}
