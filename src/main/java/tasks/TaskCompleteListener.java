/*
 * Callback that receives a handle wrapping the Runnable that ran.
 */
package tasks;

/**
 * Hears on the main thread that a task has run.
 */
public interface TaskCompleteListener {
    void onTaskComplete(TaskHandle task);
}
