package app.media;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import app.concurrent.FutureResult;
import render.CustomRenderCallback;

/*
 * Stand-ins for the ad SDK's custom rendering: the renderer interface, the custom render asked for,
 * the request sent to the app's renderer and its task, and the named task chain that waits for the
 * answer. No custom renderer is installed here: each request is declined, as no fill.
 */

/** Stands in for the ad SDK's renderer factory. */
interface RenderFactory {
    boolean supports(LoadRequest request, LoadResponse response);

    FutureResult create(LoadRequest request, LoadResponse response);
}

/** Stands in for the ad SDK's monitor of task chains: the step names started. */
final class TaskMonitor {
    final List<TaskName> started = new ArrayList<>();

    synchronized void record(TaskName name) {
        this.started.add(name);
    }
}

/** Stands in for the ad SDK's executor that requests go out on. */
final class TaskExecutor implements Executor {
    private final Executor executor;

    TaskExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        this.executor.execute(command);
    }
}

/** Stands in for the app's custom renderer; none is installed, so every request is declined. */
final class CustomRenderListener {
    void onCustomRender(CustomRenderRequest request) {
        ((CustomRenderCallback) request.port.listener).onFailed("No fill: no custom renderer");
    }
}

/** Stands in for the ad SDK's render settings. */
final class RenderSettings {
}

/** Stands in for the custom render an ad response asks for: its format and content. */
final class CustomRenderSpec {
    final String format;
    final String content;

    CustomRenderSpec(String format, String content) {
        this.format = format;
        this.content = content;
    }
}

/** Stands in for the ad SDK's request to the custom renderer, with the port its answer goes to. */
final class CustomRenderRequest {
    final ListenerHolder port;
    final String format;
    final String content;

    CustomRenderRequest(ListenerHolder port, String format, String content) {
        this.port = port;
        this.format = format;
        this.content = content;
    }
}

/** Stands in for the ad SDK's task that sends a request to the factory's custom renderer. */
final class CustomRenderTask implements Callable<Object> {
    final CustomRenderFactory factory;
    final CustomRenderRequest request;

    CustomRenderTask(CustomRenderFactory factory, CustomRenderRequest request) {
        this.factory = factory;
        this.request = request;
    }

    @Override
    public Object call() {
        this.factory.source.onCustomRender(this.request);
        return null;
    }
}

/** Stands in for the ad SDK's task step names. */
enum TaskName { CUSTOM_RENDER_SYN, CUSTOM_RENDER_ACK }

/** Stands in for the ad SDK's named task chain: a first task, then waiting for a future's answer. */
final class TaskChain {
    private final Callable<Object> task;
    private final Executor executor;
    private final TaskMonitor monitor;
    private final List<TaskName> names = new ArrayList<>();
    private FutureResult awaited;

    private TaskChain(Callable<Object> task, Executor executor, TaskName name, TaskMonitor monitor) {
        this.task = task;
        this.executor = executor;
        this.monitor = monitor;
        this.names.add(name);
    }

    static TaskChain start(Callable<Object> task, Executor executor, TaskName name, TaskMonitor monitor) {
        return new TaskChain(task, executor, name, monitor);
    }

    TaskChain then(TaskName name) {
        this.names.add(name);
        return this;
    }

    TaskChain awaiting(FutureResult answer) {
        this.awaited = answer;
        return this;
    }

    FutureResult build() {
        FutureResult result = new FutureResult();
        this.executor.execute(() -> {
            this.monitor.record(this.names.get(0));
            try {
                this.task.call();
            } catch (Exception e) {
                result.completeExceptionally(e);
                return;
            }
            this.monitor.record(this.names.get(1));
            this.awaited.whenComplete((value, error) -> {
                if (error != null) {
                    result.completeExceptionally(FutureOps.cause(error));
                } else {
                    result.complete(value);
                }
            });
        });
        return result;
    }
}
