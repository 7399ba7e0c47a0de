package app.ads;

import app.media.SignalCollector;

/**
 * Stands in for the ad SDK's collector task (kind 3): once the signals are in, the collector lets
 * go of its owner.
 */
public final class StateRunnable implements Runnable {
    public final SignalCollector collector;
    public final int kind;

    public StateRunnable(SignalCollector collector, int kind) {
        this.collector = collector;
        this.kind = kind;
    }

    @Override
    public void run() {
        synchronized (this.collector) {
            this.collector.owner = null;
        }
    }
}
