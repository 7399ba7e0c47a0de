package app.thread;

/*
    Runnable that runs the wrapped runnable at background thread priority.
*/
public final class BackgroundRunnable implements Runnable {

    public final Runnable runnable;

    public BackgroundRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        // Call this on the thread on which the run() will execute
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

        // Priority is never restored, so a reused thread keeps background priority for later
        // tasks.
        runnable.run();
    }
}
