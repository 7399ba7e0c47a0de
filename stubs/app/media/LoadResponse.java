package app.media;

/**
 * Stands in for the ad SDK's ad response state: the custom render it asks for, if any.
 */
public final class LoadResponse {
    final CustomRenderSpec customRender;

    LoadResponse(CustomRenderSpec customRender) {
        this.customRender = customRender;
    }
}
