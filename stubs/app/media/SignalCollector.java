package app.media;

import android.os.Bundle;

import java.util.concurrent.ScheduledExecutorService;

import app.concurrent.FutureResult;

/**
 * Stands in for the ad SDK's signal collector: gathers the request signals once, for its owner.
 * No signal source is installed here, so the signals come out empty.
 */
public final class SignalCollector {
    public boolean started;
    public Object owner;
    public final FutureResult result = new FutureResult();
    public final ScheduledExecutorService scheduler;

    public SignalCollector(ScheduledExecutorService scheduler) {
        this.scheduler = scheduler;
    }

    public void start() {
        this.result.complete(new Bundle());
    }
}
