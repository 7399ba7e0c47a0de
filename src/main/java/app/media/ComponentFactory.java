/*
 * Builds one of several service objects from two injected providers, choosing the branch by the
 * kind fixed at construction. Each call to get resolves its inputs again from the providers and
 * returns a newly built object. Some branches call get on a provider, while others cast the
 * provider itself to a module type and call an accessor on it. Two branches wrap a signal source
 * in a TimedSignalSource whose timeout comes from a client flag, and one builds a cookie task with
 * a one-second timeout and an exception fallback.
 */
package app.media;

import android.content.Context;
import android.webkit.CookieManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ComponentFactory implements ProviderFactory {

    /**
     * Selects the branch in get: values 0 through 6 have their own case, and any other value falls
     * to the default, which builds the extra signal source.
     */
    public final int kind;
    public final Provider contextProvider;
    public final Provider dependencyProvider;

    public ComponentFactory(Provider contextProvider, Provider dependencyProvider, int kind) {
        this.kind = kind;
        this.contextProvider = contextProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                Context context = (Context)contextProvider.get();
                app.util.RuntimeState runtimeState = (app.util.RuntimeState)this.dependencyProvider.get();
                return new ContextBoundService(context, runtimeState);
            case 1:
                // Here the provider is not called but cast to ContextSource, so a provider of any
                // other type fails at this point with ClassCastException.
                Context sourceContext = ((ContextSource)contextProvider).context();
                ClientConfig clientConfig = (ClientConfig)this.dependencyProvider.get();
                return new ContextConfigService(sourceContext, clientConfig);
            case 2:
                EventSource eventSource = (EventSource)contextProvider.get();
                Executor executor = (Executor)dependencyProvider.get();
                return new ExecutorBoundListener(eventSource, executor);
            case 3:
                ViewState viewState = ((ViewStateSource)contextProvider).viewState();
                app.common.Dependency dependency = (app.common.Dependency)this.dependencyProvider.get();
                return new ViewStateService(viewState, dependency);
            case 4:
                ListenerSource listenerSource = (ListenerSource)contextProvider.get();
                // Case 4 never touches dependencyProvider and uses the shared background executor
                // instead; checkNotNull throws if that static field is still null.
                BackgroundExecutor exec = AdExecutors.background;
                Intrinsics.checkNotNull(exec);
                return new ExecutorBoundListener(listenerSource, exec);
            case 5:
                TaskTracker tracker = (SignalTaskTracker)contextProvider.get();
                Context webViewContext = (Context)dependencyProvider.get();
                CookieManager cookieManager = app.core.AdServices.INSTANCE.webViewSupport.getCookieManager(webViewContext);
                TaskType taskType = TaskType.WEBVIEW_COOKIE;
                // The cookie task runs on the tracker's own executor, and the tracker is also
                // passed to the builder with the cookie task type.
                TaskBuilder builder = TaskBuilders.create(new CookieTask(cookieManager, 0), tracker.executor, taskType, tracker);
                TimeUnit time = TimeUnit.SECONDS;
                // The builder adds a one-second timeout, then routes any Exception from the task
                // to a fallback function instead of failing the built result.
                return builder.withTimeout(1L, time).catching(Exception.class, new FallbackFunction(new IndexedFunction(15), 1)).build();
            case 6:
                SignalSource signalSource = ((SignalSourceProvider)contextProvider).get();
                ScheduledExecutorService scheduler = (ScheduledExecutorService)this.dependencyProvider.get();
                IntFlag timeoutFlag = Flags.signalSourceTimeout;
                app.client.ClientSettings settings = app.client.ClientSettings.INSTANCE;
                // The flag holds an Integer that is widened to long. It is read on every get, so a
                // changed flag value applies to sources built after the change.
                long timeout = ((Integer)settings.flagReader.get(timeoutFlag)).intValue();
                TimedSignalSource timedSource = new TimedSignalSource(signalSource, timeout, scheduler);
                return timedSource;
            // Mirrors case 6, but uses the extra signal source and its own timeout flag.
            default:
                ExtraSignalSource extraSource = ((ExtraSignalSourceProvider)contextProvider).get();
                ScheduledExecutorService extraScheduler = (ScheduledExecutorService)this.dependencyProvider.get();
                IntFlag extraTimeoutFlag = Flags.extraSignalSourceTimeout;
                app.client.ClientSettings extraSettings = app.client.ClientSettings.INSTANCE;
                long extraTimeout = ((Integer)extraSettings.flagReader.get(extraTimeoutFlag)).intValue();
                TimedSignalSource timedExtraSource = new TimedSignalSource(extraSource, extraTimeout, extraScheduler);
                return timedExtraSource;
        }
    }
}
