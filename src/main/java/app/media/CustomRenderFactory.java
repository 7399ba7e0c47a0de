/*
 * Builds a two-step custom-render task for responses whose custom-render spec carries content.
 * create wires a ResultFuture, a ListenerHolder and a CustomRenderCallback together, sends the
 * spec's format and content on the transport executor, and returns a chain whose ACK step waits on
 * that future.
 */
package app.media;

import app.concurrent.FutureResult;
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
    public final boolean supports(LoadRequest request, LoadResponse response) {
        // A null source, spec or content makes this factory decline, so create may dereference all
        // three.
        return this.source != null && response.customRender != null && response.customRender.content != null;
    }

    @Override
    public final FutureResult create(LoadRequest request, LoadResponse response) {
        ResultFuture consumer = new ResultFuture();
        ListenerHolder port = new ListenerHolder();
        CustomRenderCallback ack = new CustomRenderCallback(this, consumer, request, response, port);
        // Writing under the holder's monitor makes the listener visible to threads that read it
        // while synchronized on the same holder.
        synchronized (port) {
            port.listener = ack;
        }
        // create assumes supports returned true; with no spec this line would throw a
        // NullPointerException.
        CustomRenderSpec spec = response.customRender;
        CustomRenderRequest syn = new CustomRenderRequest(port, spec.format, spec.content);
        CustomRenderTask task = new CustomRenderTask(this, syn);
        // The SYN step waits for the ACK, which completes once the callback resolves the pending result.
        return TaskChain.start(task, this.transport, TaskName.CUSTOM_RENDER_SYN, this.renderer).then(TaskName.CUSTOM_RENDER_ACK).awaiting(consumer).build();
    }
}
