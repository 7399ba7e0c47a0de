package androidx.work.impl.background.systemalarm;

/**
 * Stands in for WorkManager's DelayMetCommandHandler: once an alarm's delay is met, it starts the
 * work it was made for.
 */
public final class DelayMetCommandHandler {
    private final Runnable work;

    public DelayMetCommandHandler(Runnable work) {
        this.work = work;
    }

    /**
     * Unlike WorkManager's handler, this runs the work at once, with no wake lock and no check of
     * the work's constraints.
     */
    public void startWork() {
        this.work.run();
    }
}
