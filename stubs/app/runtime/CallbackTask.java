package app.runtime;

import app.media.ResultCallback;

/**
 * Stands in for the ad SDK's callback task (kind 4): an empty batch means no fill, which the
 * callback is told as a failure.
 */
public final class CallbackTask implements Runnable {
    public final ResultCallback callback;
    public final int kind;

    public CallbackTask(ResultCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.callback.onFailure(new Exception("No fill"));
    }
}
