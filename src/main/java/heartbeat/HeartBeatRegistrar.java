package heartbeat;

import android.content.Context;

import java.util.concurrent.Executor;

import w8.d_2;
import w8.w_2;
import w8.x_2;

public final class HeartBeatRegistrar implements d_2 {
    public final w_2 componentKey;

    public HeartBeatRegistrar(w_2 componentKey) {
        this.componentKey = componentKey;
    }

    /**
     * Passes container values in constructor order: context, an application id, the agent set, a
     * y9.g_2 provider and the executor stored under componentKey.
     */
    @Override
    public final Object a(w8.b_2 container) {
        return new HeartBeatController(((x_2) container).a(Context.class), ((x_2) container).a(t8.d_2.class).c(), ((x_2) container).c(w_2.a(HeartBeatAgent.class)), ((x_2) container).f(y9.g_2.class), (Executor) ((x_2) container).d(this.componentKey));
    }
}
