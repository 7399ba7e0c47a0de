package app.media;

import android.content.Context;
import android.webkit.CookieManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import app.client.Flag;
import app.concurrent.FutureResult;

/*
 * Stand-ins for the ad SDK's dependency wiring and tasks: providers and modules, the services and
 * coordinators they build, executors, flags, tracked tasks with timeouts, signal sources, futures
 * helpers, and the collaborators of the callbacks that serve several roles. No ad is ever ready
 * here: these only hold, run and report.
 */

/** Stands in for Dagger's Provider. */
interface Provider {
    Object get();
}

/** Stands in for Dagger's Factory. */
interface ProviderFactory extends Provider {
}

/** Stands in for Dagger's InstanceFactory: provides the instance it was given. */
final class InstanceProvider implements Provider {
    private final Object instance;

    InstanceProvider(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return this.instance;
    }
}

/** Stands in for the ad SDK's module that provides the app context. */
final class ContextSource implements Provider {
    private final Context context;

    ContextSource(Context context) {
        this.context = context;
    }

    Context context() {
        return this.context;
    }

    @Override
    public Object get() {
        return this.context;
    }
}

/** Stands in for the ad SDK's module that provides a view's state. */
final class ViewStateSource implements Provider {
    private final ViewState viewState;

    ViewStateSource(ViewState viewState) {
        this.viewState = viewState;
    }

    ViewState viewState() {
        return this.viewState;
    }

    @Override
    public Object get() {
        return this.viewState;
    }
}

/** Stands in for the ad SDK's module that provides a signal source. */
final class SignalSourceProvider implements Provider {
    private final SignalSource source;

    SignalSourceProvider(SignalSource source) {
        this.source = source;
    }

    @Override
    public SignalSource get() {
        return this.source;
    }
}

/** Stands in for the ad SDK's module that provides the extra signal source. */
final class ExtraSignalSourceProvider implements Provider {
    private final ExtraSignalSource source;

    ExtraSignalSourceProvider(ExtraSignalSource source) {
        this.source = source;
    }

    @Override
    public ExtraSignalSource get() {
        return this.source;
    }
}

/** Stands in for the ad SDK's module that provides ad metadata. */
final class AdMetadataModule implements Provider {
    private final app.support.AdMetadata metadata;

    AdMetadataModule(app.support.AdMetadata metadata) {
        this.metadata = metadata;
    }

    app.support.AdMetadata adMetadata() {
        return this.metadata;
    }

    @Override
    public Object get() {
        return this.metadata;
    }
}

/** Stands in for the ad SDK's module that provides the work scheduler. */
final class WorkSchedulerModule implements Provider {
    private final WorkScheduler scheduler;

    WorkSchedulerModule(WorkScheduler scheduler) {
        this.scheduler = scheduler;
    }

    WorkScheduler workScheduler() {
        return this.scheduler;
    }

    @Override
    public Object get() {
        return this.scheduler;
    }
}

/** Stands in for the ad SDK's module that provides the event monitor. */
final class EventMonitorModule implements Provider {
    private final EventMonitor monitor;

    EventMonitorModule(EventMonitor monitor) {
        this.monitor = monitor;
    }

    EventMonitor eventMonitor() {
        return this.monitor;
    }

    @Override
    public Object get() {
        return this.monitor;
    }
}

/** Stands in for the ad SDK's module that holds the render config. */
final class RenderConfigModule implements Provider {
    final RenderConfig config;

    RenderConfigModule(RenderConfig config) {
        this.config = config;
    }

    @Override
    public Object get() {
        return this.config;
    }
}

/** Stands in for the ad SDK's module that holds the overlay config. */
final class OverlayConfigModule implements Provider {
    final OverlayConfig config;

    OverlayConfigModule(OverlayConfig config) {
        this.config = config;
    }

    @Override
    public Object get() {
        return this.config;
    }
}

/** Stands in for the ad SDK's client configuration. */
final class ClientConfig {
}

/** Stands in for a view's state as the ad SDK tracks it. */
final class ViewState {
}

/** Stands in for the ad SDK's listener source. */
final class ListenerSource {
}

/** Stands in for the ad SDK's signal source. */
class SignalSource {
}

/** Stands in for the ad SDK's extra signal source. */
final class ExtraSignalSource extends SignalSource {
}

/** Stands in for the ad SDK's service bound to the app context. */
final class ContextBoundService {
    final Context context;
    final app.util.RuntimeState state;

    ContextBoundService(Context context, app.util.RuntimeState state) {
        this.context = context;
        this.state = state;
    }
}

/** Stands in for the ad SDK's service of the app context with its client config. */
final class ContextConfigService {
    final Context context;
    final ClientConfig config;

    ContextConfigService(Context context, ClientConfig config) {
        this.context = context;
        this.config = config;
    }
}

/** Stands in for the ad SDK's listener bound to the executor it is called on. */
final class ExecutorBoundListener {
    final Object listener;
    final Executor executor;

    ExecutorBoundListener(Object listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}

/** Stands in for the ad SDK's service of a view's state. */
final class ViewStateService {
    final ViewState viewState;
    final app.common.Dependency dependency;

    ViewStateService(ViewState viewState, app.common.Dependency dependency) {
        this.viewState = viewState;
        this.dependency = dependency;
    }
}

/** Stands in for a signal source whose signals are waited for at most timeout milliseconds. */
final class TimedSignalSource {
    final SignalSource source;
    final long timeoutMillis;
    final ScheduledExecutorService scheduler;

    TimedSignalSource(SignalSource source, long timeoutMillis, ScheduledExecutorService scheduler) {
        this.source = source;
        this.timeoutMillis = timeoutMillis;
        this.scheduler = scheduler;
    }
}

/** Stands in for the ad SDK's background executor: one daemon thread. */
final class BackgroundExecutor implements Executor {
    private final ExecutorService service = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "AdWorker");
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public void execute(Runnable command) {
        this.service.execute(command);
    }
}

/** Stands in for the ad SDK's shared executors. */
final class AdExecutors {
    static final Executor immediate = Runnable::run;
    static final BackgroundExecutor background = new BackgroundExecutor();
}

/** Stands in for the ad SDK's int flag. */
final class IntFlag extends Flag {
    IntFlag(String key, int defaultValue) {
        super(key, defaultValue);
    }
}

/** Stands in for the ad SDK's long flag. */
final class LongFlag extends Flag {
    LongFlag(String key, long defaultValue) {
        super(key, defaultValue);
    }
}

/** Stands in for the ad SDK's boolean flag. */
final class BooleanFlag extends Flag {
    BooleanFlag(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}

/** Stands in for the ad SDK's flags read here, with their defaults. */
final class Flags {
    static final IntFlag signalSourceTimeout = new IntFlag("signal_source_timeout_ms", 1000);
    static final IntFlag extraSignalSourceTimeout = new IntFlag("extra_signal_source_timeout_ms", 1000);
    static final LongFlag requestTimeoutMillis = new LongFlag("request_timeout_ms", 10_000L);
    static final BooleanFlag reportFutureErrors = new BooleanFlag("report_future_errors", false);
    static final BooleanFlag reportOmidErrors = new BooleanFlag("report_omid_errors", false);
}

/** Stands in for the ad SDK's task types. */
enum TaskType { WEBVIEW_COOKIE }

/** Stands in for the ad SDK's task tracker: the executor tasks run on, and the types started. */
class TaskTracker {
    final Executor executor;
    final List<TaskType> started = new ArrayList<>();

    TaskTracker(Executor executor) {
        this.executor = executor;
    }

    synchronized void record(TaskType type) {
        this.started.add(type);
    }
}

/** Stands in for the ad SDK's tracker of signal tasks. */
final class SignalTaskTracker extends TaskTracker {
    SignalTaskTracker(Executor executor) {
        super(executor);
    }
}

/** Stands in for the ad SDK's cookie reader (kind 0): the web view's cookies for the ad server. */
final class CookieTask implements Callable<Object> {
    static final String AD_SERVER = "https://googleads.g.doubleclick.net";
    final CookieManager cookieManager;
    final int kind;

    CookieTask(CookieManager cookieManager, int kind) {
        this.cookieManager = cookieManager;
        this.kind = kind;
    }

    @Override
    public Object call() {
        String cookies = this.cookieManager.getCookie(AD_SERVER);
        return cookies == null ? "" : cookies;
    }
}

/** Stands in for the ad SDK's fallback (kind 1): a failure's value from the given function. */
final class FallbackFunction implements Function<Throwable, Object> {
    final Function<Object, Object> function;
    final int kind;

    FallbackFunction(Function<Object, Object> function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public Object apply(Throwable error) {
        return this.function.apply(error);
    }
}

/** Stands in for the ad SDK's tracked task builder: a callable run on an executor, with a timeout and a fallback. */
final class TaskBuilder {
    private final Callable<Object> task;
    private final Executor executor;
    private final TaskType type;
    private final TaskTracker tracker;
    private long timeout = -1;
    private TimeUnit unit;
    private Class<? extends Throwable> caught;
    private Function<Throwable, Object> fallback;

    TaskBuilder(Callable<Object> task, Executor executor, TaskType type, TaskTracker tracker) {
        this.task = task;
        this.executor = executor;
        this.type = type;
        this.tracker = tracker;
    }

    TaskBuilder withTimeout(long timeout, TimeUnit unit) {
        this.timeout = timeout;
        this.unit = unit;
        return this;
    }

    TaskBuilder catching(Class<? extends Throwable> type, Function<Throwable, Object> fallback) {
        this.caught = type;
        this.fallback = fallback;
        return this;
    }

    FutureResult build() {
        this.tracker.record(this.type);
        FutureResult result = new FutureResult();
        this.executor.execute(() -> {
            try {
                result.complete(this.task.call());
            } catch (Exception e) {
                result.completeExceptionally(e);
            }
        });
        if (this.timeout >= 0) {
            result.orTimeout(this.timeout, this.unit);
        }
        return this.caught == null ? result : FutureOps.catching(result, this.caught, this.fallback, AdExecutors.immediate);
    }
}

/** Stands in for the ad SDK's task builder factory. */
final class TaskBuilders {
    static TaskBuilder create(Callable<Object> task, Executor executor, TaskType type, TaskTracker tracker) {
        return new TaskBuilder(task, executor, type, tracker);
    }
}

/** Stands in for the ad SDK's work scheduler. */
final class WorkScheduler {
}

/** Stands in for the ad SDK's event recorder. */
final class EventRecorder {
}

/** Stands in for the ad SDK's status tracker. */
final class StatusTracker {
}

/** Stands in for the ad SDK's per-request local state. */
final class LocalState {
}

/** Stands in for the ad SDK's ad request coordinator: the parts one request runs with. */
final class AdRequestCoordinator {
    final Context context;
    final app.support.AdMetadata metadata;
    final WorkScheduler workScheduler;
    final Executor executor;
    final EventRecorder eventRecorder;
    final StatusTracker statusTracker;
    final LocalState localState;
    final EventSink eventSink;

    AdRequestCoordinator(Context context, app.support.AdMetadata metadata, WorkScheduler workScheduler, Executor executor,
            EventRecorder eventRecorder, StatusTracker statusTracker, LocalState localState, EventSink eventSink) {
        this.context = context;
        this.metadata = metadata;
        this.workScheduler = workScheduler;
        this.executor = executor;
        this.eventRecorder = eventRecorder;
        this.statusTracker = statusTracker;
        this.localState = localState;
        this.eventSink = eventSink;
    }
}

/** Stands in for the ad SDK's request context. */
final class RequestContext {
}

/** Stands in for the ad SDK's event monitor. */
final class EventMonitor {
}

/** Stands in for the ad SDK's render config. */
final class RenderConfig {
}

/** Stands in for the ad SDK's overlay config. */
final class OverlayConfig {
}

/** Stands in for the ad SDK's load tracker. */
final class LoadTracker {
}

/** Stands in for the ad SDK's ad load state. */
final class AdLoadState {
}

/** Stands in for the ad SDK's ad load coordinator: the parts one load runs with. */
final class AdLoadCoordinator {
    final RequestContext requestContext;
    final EventMonitor eventMonitor;
    final RenderConfig renderConfig;
    final OverlayConfig overlayConfig;
    final LoadTracker loadTracker;
    final AdLoadState loadState;

    AdLoadCoordinator(RequestContext requestContext, EventMonitor eventMonitor, RenderConfig renderConfig, OverlayConfig overlayConfig,
            LoadTracker loadTracker, AdLoadState loadState) {
        this.requestContext = requestContext;
        this.eventMonitor = eventMonitor;
        this.renderConfig = renderConfig;
        this.overlayConfig = overlayConfig;
        this.loadTracker = loadTracker;
        this.loadState = loadState;
    }
}
