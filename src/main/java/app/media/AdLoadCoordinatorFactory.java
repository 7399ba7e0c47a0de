/*
 * Builds an AdLoadCoordinator from six providers. Three providers are asked for a fresh value
 * through get(). The event monitor and the two configs are read straight from the module objects
 * those providers are. The factory holds no state besides the providers, so each get() builds a
 * separate coordinator.
 */
package app.media;

/**
 * Builds a new AdLoadCoordinator on each get(). Each argument comes from the provider of the same
 * position.
 */
public final class AdLoadCoordinatorFactory implements ProviderFactory {

    /**
     * Each provider is stored once by the constructor and only read after that.
     */
    public final Provider requestContextProvider;
    public final Provider eventMonitorProvider;
    public final Provider renderConfigProvider;
    public final Provider overlayConfigProvider;
    public final Provider loadTrackerProvider;
    public final Provider loadStateProvider;

    @Override
    public final Object get() {
        // Provider.get() returns Object, so each result is cast to the type the coordinator takes;
        // a value of another type fails here with ClassCastException.
        RequestContext requestContext = (RequestContext)requestContextProvider.get();
        // These three providers are cast to module types and read directly. Passing any other
        // Provider fails with ClassCastException.
        EventMonitor eventMonitor = ((EventMonitorModule)eventMonitorProvider).eventMonitor();
        RenderConfig renderConfig = ((RenderConfigModule)renderConfigProvider).config;
        OverlayConfig overlayConfig = ((OverlayConfigModule)overlayConfigProvider).config;
        LoadTracker loadTracker = (LoadTracker) loadTrackerProvider.get();
        AdLoadState loadState = (AdLoadState) loadStateProvider.get();
        // Argument order must match the coordinator constructor. Changing one needs the other
        // changed too.
        return new AdLoadCoordinator(requestContext, eventMonitor, renderConfig, overlayConfig, loadTracker, loadState);
    }

    /**
     * Parameters come in the same order as the fields, which is also the order of the
     * coordinator's arguments.
     */
    public AdLoadCoordinatorFactory(Provider requestContextProvider, Provider eventMonitorProvider, Provider renderConfigProvider, Provider overlayConfigProvider, Provider loadTrackerProvider, Provider loadStateProvider) {
        this.requestContextProvider = requestContextProvider;
        this.eventMonitorProvider = eventMonitorProvider;
        this.renderConfigProvider = renderConfigProvider;
        this.overlayConfigProvider = overlayConfigProvider;
        this.loadTrackerProvider = loadTrackerProvider;
        this.loadStateProvider = loadStateProvider;
    }
}
