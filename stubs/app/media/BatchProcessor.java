package app.media;

import java.util.concurrent.Executor;

/**
 * Stands in for the ad SDK's processor of a batch of ad responses: the executor its steps run on,
 * and whether the batch is done.
 */
public final class BatchProcessor {
    public final Executor executor;
    public volatile boolean completed;

    public BatchProcessor(Executor executor) {
        this.executor = executor;
    }

    public static void complete(BatchProcessor processor) {
        processor.completed = true;
    }
}
