package render;

import app.media.CustomRenderFactory;
import app.media.LoadRequest;
import app.media.LoadResponse;
import app.media.ListenerHolder;
import app.media.ResultFuture;

/**
 * Stands in for the ad SDK's custom render acknowledgement: the rendered view, or the reason there
 * is none, completes the pending result.
 */
public final class CustomRenderCallback {
    public final CustomRenderFactory factory;
    public final ResultFuture consumer;
    public final LoadRequest request;
    public final LoadResponse response;
    public final ListenerHolder port;

    public CustomRenderCallback(CustomRenderFactory factory, ResultFuture consumer, LoadRequest request, LoadResponse response, ListenerHolder port) {
        this.factory = factory;
        this.consumer = consumer;
        this.request = request;
        this.response = response;
        this.port = port;
    }

    public void onRendered(Object view) {
        this.consumer.set(view);
    }

    public void onFailed(String reason) {
        this.consumer.setException(new Exception(reason));
    }
}
