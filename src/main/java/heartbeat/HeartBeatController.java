/*
 * Provides heart-beat storage and an encoded heart-beat payload, running both as tasks on the
 * given executor. storeHeartBeat hands a HeartBeatStoreTask to the executor, and
 * getEncodedHeartBeats hands over a HeartBeatPayloadTask. Both tasks reach the database through
 * databaseProvider and lock on this controller, so a store and a payload read never overlap. While
 * the device user is still locked, both methods return an already finished task without touching
 * storage.
 */
package heartbeat;

import android.content.Context;

import androidx.core.os.UserManagerCompat;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.inject.Provider;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Set;
import java.util.concurrent.Executor;

public final class HeartBeatController implements HeartBeatEncoder, HeartBeatSource {
    public final Set<HeartBeatConsumer> consumers;
    public final Context context;
    public final Provider<HeartBeatDatabase> databaseProvider;
    public final Executor executor;
    public final Provider<UserAgentPublisher> userAgentProvider;

    public HeartBeatController(Context applicationContext, String applicationId, Set<HeartBeatConsumer> consumers, Provider<UserAgentPublisher> userAgentProvider, Executor executor) {
        // Each get() builds a new HeartBeatDatabase for this context and application id, and each
        // task run calls it once.
        this.databaseProvider = () -> new HeartBeatDatabase(applicationContext, applicationId);
        this.consumers = consumers;
        this.executor = executor;
        this.userAgentProvider = userAgentProvider;
        this.context = applicationContext;
    }

    @Override
    public final Task<String> getEncodedHeartBeats() {
        // The payload path does not check for consumers; a locked user gets an empty string here.
        if (!UserManagerCompat.isUserUnlocked(this.context)) {
            return Tasks.forResult("");
        }
        return Tasks.call(this.executor, new HeartBeatPayloadTask(this));
    }

    public final Task<Void> storeHeartBeat() {
        // With no registered consumers nothing is stored, and the task completes immediately with
        // null.
        if (this.consumers.size() <= 0) {
            return Tasks.forResult(null);
        }
        if (!UserManagerCompat.isUserUnlocked(this.context)) {
            return Tasks.forResult(null);
        }
        return Tasks.call(this.executor, new HeartBeatStoreTask(this));
    }
}
