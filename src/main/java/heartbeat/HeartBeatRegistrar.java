package heartbeat;

import android.content.Context;

import java.util.concurrent.Executor;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.platforminfo.UserAgentPublisher;

public final class HeartBeatRegistrar implements ComponentFactory {
    public final Qualified componentKey;

    public HeartBeatRegistrar(Qualified componentKey) {
        this.componentKey = componentKey;
    }

    /**
     * Passes container values in constructor order: context, an application id, the consumer set, a
     * UserAgentPublisher provider and the executor stored under componentKey.
     */
    @Override
    public final Object create(ComponentContainer container) {
        return new HeartBeatController(container.get(Context.class), container.get(FirebaseApp.class).getPersistenceKey(), container.setOf(Qualified.unqualified(HeartBeatConsumer.class)), container.getProvider(UserAgentPublisher.class), (Executor) container.get(this.componentKey));
    }
}
