/*
 * Assembles a new AdRequestCoordinator on each get, from seven providers plus a LocalState created
 * in this method. Most providers are called through get. The metadata and scheduler providers are
 * instead cast to module types and read through their accessors, so they must be those module
 * implementations. Because LocalState is created here, no two coordinators returned by this
 * factory share one.
 */
package app.media;

import android.content.Context;

import java.util.concurrent.Executor;

public final class DependencyFactory implements ProviderFactory {

    public final Provider contextProvider;
    public final Provider adConfigProvider;
    public final Provider kindProvider;
    public final Provider executorProvider;
    public final Provider eventProvider;
    public final Provider statusProvider;
    public final Provider sinkProvider;

    @Override
    public final Object get() {
        Context context = (Context)this.contextProvider.get();
        app.support.AdMetadata config = ((AdMetadataModule)this.adConfigProvider).adMetadata();
        // The field named kindProvider supplies the work scheduler; a provider that is not a
        // WorkSchedulerModule fails here with ClassCastException.
        WorkScheduler workScheduler = ((WorkSchedulerModule)this.kindProvider).workScheduler();
        Executor exec = (Executor)this.executorProvider.get();
        EventRecorder eventRecorder = (EventRecorder)this.eventProvider.get();
        StatusTracker statusTracker = (StatusTracker)this.statusProvider.get();
        LocalState localState = new LocalState();
        EventSink eventSink = (EventSink)this.sinkProvider.get();
        return new AdRequestCoordinator(context, config, workScheduler, exec, eventRecorder, statusTracker, localState, eventSink);
    }

    public DependencyFactory(Provider contextProvider, Provider adConfigProvider, Provider kindProvider, Provider executorProvider, Provider eventProvider, Provider statusProvider, Provider sinkProvider) {
        this.contextProvider = contextProvider;
        this.adConfigProvider = adConfigProvider;
        this.kindProvider = kindProvider;
        this.executorProvider = executorProvider;
        this.eventProvider = eventProvider;
        this.statusProvider = statusProvider;
        this.sinkProvider = sinkProvider;
    }
}
