package app.task;

import java.util.concurrent.atomic.AtomicInteger;

import app.media.LegacyAdapter;
import app.media.ResultCallback;

/**
 * Stands in for the ad SDK's counting callback (kind 6): counts each outcome of the adapter's
 * future in the adapter's counter.
 */
public final class TaskCallback implements ResultCallback {
    public final LegacyAdapter adapter;
    public final int kind;

    public TaskCallback(LegacyAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        ((AtomicInteger) this.adapter.state).incrementAndGet();
    }

    @Override
    public void onFailure(Throwable error) {
        ((AtomicInteger) this.adapter.state).incrementAndGet();
    }
}
