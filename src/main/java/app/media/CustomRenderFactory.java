package app.media;

import async.AsyncResult;
import render.CustomRenderCallback;

public final class CustomRenderFactory implements RenderFactory {
    public final TaskMonitor renderer;
    public final TaskExecutor transport;
    public final CustomRenderListener source;
    public final RenderSettings config;

    public CustomRenderFactory(TaskMonitor renderer, TaskExecutor transport, CustomRenderListener source, RenderSettings config) {
        this.renderer = renderer;
        this.transport = transport;
        this.source = source;
        this.config = config;
    }

    @Override
    public final boolean supports(LoadRequest sourceState, LoadResponse targetState) {
        return this.source != null && targetState.customRender != null && targetState.customRender.content != null;
    }

    @Override
    public final AsyncResult create(LoadRequest sourceState, LoadResponse targetState) {
        PendingResult consumer = new PendingResult();
        ListenerHolder port = new ListenerHolder();
        CustomRenderCallback ack = new CustomRenderCallback(this, consumer, sourceState, targetState, port);
        Object object = port;
        synchronized (object) {
            port.listener = ack;
        }
        CustomRenderSpec source = targetState.customRender;
        CustomRenderRequest syn = new CustomRenderRequest(port, source.format, source.content);
        CustomRenderTask task = new CustomRenderTask(this, syn);
        // The SYN step waits for the ACK, which completes once the callback resolves the pending result.
        return TaskChain.start(task, this.transport, TaskName.CUSTOM_RENDER_SYN, this.renderer).then(TaskName.CUSTOM_RENDER_ACK).awaiting(consumer).build();
    }
}
