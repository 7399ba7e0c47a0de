package app.media;

/**
 * Stands in for the ad SDK's end-of-chain callback (kind 3): the batch is done whatever the
 * outcome; a failure also goes to the callback.
 */
public final class CompletionCallback implements ResultCallback {
    public final BatchProcessor processor;
    public final ResultCallback callback;
    public final int kind;

    public CompletionCallback(BatchProcessor processor, ResultCallback callback, int kind, Object unused) {
        this.processor = processor;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        BatchProcessor.complete(this.processor);
    }

    @Override
    public void onFailure(Throwable error) {
        this.callback.onFailure(error);
        BatchProcessor.complete(this.processor);
    }
}
