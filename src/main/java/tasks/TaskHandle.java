/*
 * Wraps the Runnable that ran so that a listener receives it.
 */
package tasks;

/**
 * A task that has run, as its completion listener receives it.
 */
public final class TaskHandle {
    public final Runnable task;

    public TaskHandle(Runnable task) {
        this.task = task;
    }
}
