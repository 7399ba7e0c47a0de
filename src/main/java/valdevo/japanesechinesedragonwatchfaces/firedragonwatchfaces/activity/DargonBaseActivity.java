/*
 * Lazily creates the settings wrapper and owns one GoogleApiClient and a single-thread executor
 * for the screens' watch work. Every resume posts a DeferredTask of kind 1 to the main looper.
 * runOnWatch raises isLoading and isSending on the caller's thread, runs the task on the executor,
 * then posts ActivityRunnable and the optional listener back to the UI thread. The executor is
 * shut down in onDestroy, so runOnWatch belongs to the screen's live period.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.database.DeferredTask;
import app.listeners.ActivityRunnable;
import dialogs.DialogHelper;
import prefs.AppPreferences;
import tasks.TaskCompleteListener;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;
import tasks.TaskHandle;
import googleapi.GoogleApiClient;

/**
 * What the watch screens share: the watch's state, the flags of a send in progress, the dialog
 * answers, the settings and the client that reaches the watch.
 */
public class DargonBaseActivity extends AppCompatActivity {
    public boolean isWearConnected;
    public boolean isWearAppInstalled;
    public boolean isLoading;
    public boolean isSending;
    public boolean hasPendingChanges;
    /**
     * What the OK of the screen's message dialog does: 0 nothing, 1 closes the screen.
     */
    public int dialogAction;
    public DialogHelper dialogHelper;
    /**
     * Created on the first getAppPreferences call rather than in a field initializer, because the
     * activity has no usable Context until it is attached.
     */
    private AppPreferences appPreferences;
    private final GoogleApiClient wearHelper = new GoogleApiClient();
    /**
     * A single thread, so watch tasks run one at a time in the order they were submitted.
     */
    private final ExecutorService watchExecutor = Executors.newSingleThreadExecutor();

    public AppPreferences getAppPreferences() {
        if (appPreferences == null) {
            appPreferences = new AppPreferences(this);
        }
        return appPreferences;
    }

    public GoogleApiClient getWearHelper() {
        return wearHelper;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the watch may have come or gone while the screen was away
        new Handler(Looper.getMainLooper()).post(new DeferredTask(this, 1));
    }

    /**
     * Action 1 finishes the screen; any other value does nothing.
     */
    public void onDialogAction(int action) {
        if (action == 1) {
            finish();
        }
    }

    /**
     * Runs a task that talks to the watch off the main thread; afterwards the send flags clear and
     * the listener, if any, hears of it.
     */
    public void runOnWatch(Runnable task, TaskCompleteListener listener) {
        // The flags are set before the task is queued, so the screen reads as busy at once, even
        // while an earlier task still holds the thread.
        isLoading = true;
        isSending = true;
        watchExecutor.execute(() -> {
            task.run();
            // Posted only after task.run returns. The listener's post follows it, and both run on
            // the main thread in that order.
            runOnUiThread(new ActivityRunnable(this, 0));
            if (listener != null) {
                runOnUiThread(() -> listener.onTaskComplete(new TaskHandle(task)));
            }
        });
    }

    /**
     * A dialog with a message and an OK button, whose listener the screen sets.
     */
    public Dialog messageDialog(int message) {
        // message is a string resource id. The dialog_message layout must contain dialog_message,
        // and the screens here also look up dialog_ok in it.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_message);
        ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
        return dialog;
    }

    @Override
    protected void onDestroy() {
        // Tasks already queued still run after shutdown, but new submissions are rejected.
        watchExecutor.shutdown();
        super.onDestroy();
    }
}
