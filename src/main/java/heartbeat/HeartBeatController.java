package heartbeat;

import android.content.Context;

import b7.l_2;

import java.util.Set;
import java.util.concurrent.Executor;

public final class HeartBeatController implements HeartBeatEncoder, HeartBeatSource {
    public final Set<HeartBeatAgent> agents;
    public final Context context;
    public final s9.b_2<HeartBeatDatabase> databaseProvider;
    public final Executor executor;
    public final s9.b_2<y9.g_2> userAgentProvider;

    public HeartBeatController(Context applicationContext, String applicationId, Set<HeartBeatAgent> agents, s9.b_2<y9.g_2> userAgentProvider, Executor executor) {
        // Each provider call creates a new HeartBeatDatabase, so every task opens its own.
        this.databaseProvider = () -> new HeartBeatDatabase(applicationContext, applicationId);
        this.agents = agents;
        this.executor = executor;
        this.userAgentProvider = userAgentProvider;
        this.context = applicationContext;
    }

    @Override
    public final b7.i_2<String> getEncodedHeartBeats() {
        // When this check fails, completes at once with "" and never touches storage.
        if (!p0.k_2.a(this.context)) {
            return l_2.d("");
        }
        return l_2.b(this.executor, new HeartBeatPayloadTask(this));
    }

    public final b7.i_2<Void> storeHeartBeat() {
        // With no registered agents nothing is stored, and the task completes immediately with
        // null.
        if (this.agents.size() <= 0) {
            return l_2.d(null);
        }
        if (!p0.k_2.a(this.context)) {
            return l_2.d(null);
        }
        return l_2.b(this.executor, new HeartBeatStoreTask(this));
    }
}
