/*
 * Exercises ad-loading components under Robolectric: the factories that assemble services from
 * providers, the custom-render factory that declines with No fill, the small tasks and merged
 * LegacyAdapter callbacks, and reading SessionInfo from a SafeParcel. ComponentFactory's int
 * argument chooses which component it builds from the same two provider slots, so each call gives
 * a different kind of object. Inline executors keep every callback on the test thread, so results
 * can be asserted as soon as the calls return.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.webkit.CookieManager;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.StatusResult;
import app.client.AdRequestParcel;
import app.client.ErrorParcel;
import app.concurrent.FutureResult;

@RunWith(RobolectricTestRunner.class)
public class AdPartsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void factoriesBuildFromTheirProviders() throws Exception {
        ClientConfig config = new ClientConfig();
        // Kind 1 builds a ContextConfigService holding exactly the context and config the
        // providers give.
        ContextConfigService service = (ContextConfigService) new ComponentFactory(new ContextSource(context), new InstanceProvider(config), 1).get();
        assertSame(context, service.context);
        assertSame(config, service.config);
        // Kind 4 needs no second provider and binds the listener to the shared background
        // executor.
        ExecutorBoundListener background = (ExecutorBoundListener) new ComponentFactory(new InstanceProvider(new ListenerSource()), null, 4).get();
        assertSame(AdExecutors.background, background.executor);
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        // Kind 7 wraps the extra signal source with the scheduler and a 1000 ms timeout.
        assertEquals(1000L, ((TimedSignalSource) new ComponentFactory(new ExtraSignalSourceProvider(new ExtraSignalSource()), new InstanceProvider(scheduler), 7).get()).timeoutMillis);

        // The cookie is set on the ad server URL so that the kind 5 cookie task has something to
        // read.
        CookieManager.getInstance().setCookie(CookieTask.AD_SERVER, "id=42");
        SignalTaskTracker tracker = new SignalTaskTracker(Runnable::run);
        // Kind 5 reads the webview cookie through the tracker, which records a single
        // WEBVIEW_COOKIE task.
        assertEquals("id=42", ((FutureResult) new ComponentFactory(new InstanceProvider(tracker), new InstanceProvider(context), 5).get()).get());
        assertEquals(List.of(TaskType.WEBVIEW_COOKIE), tracker.started);
        // A cookie read that never runs times out after a second and falls back to no cookies.
        assertEquals("", ((FutureResult) new ComponentFactory(new InstanceProvider(new SignalTaskTracker(task -> { })), new InstanceProvider(context), 5).get()).get());

        DependencyFactory requests = new DependencyFactory(new InstanceProvider(context), new AdMetadataModule(new app.support.AdMetadata()),
                new WorkSchedulerModule(new WorkScheduler()), new InstanceProvider(scheduler), new InstanceProvider(new EventRecorder()),
                new InstanceProvider(new StatusTracker()), new InstanceProvider(new EventSink()));
        // Each get creates a new coordinator with its own localState, so two requests never share
        // that state.
        assertNotSame(((AdRequestCoordinator) requests.get()).localState, ((AdRequestCoordinator) requests.get()).localState);

        RenderConfig renderConfig = new RenderConfig();
        AdLoadCoordinator load = (AdLoadCoordinator) new AdLoadCoordinatorFactory(new InstanceProvider(new RequestContext()), new EventMonitorModule(new EventMonitor()),
                new RenderConfigModule(renderConfig), new OverlayConfigModule(new OverlayConfig()), new InstanceProvider(new LoadTracker()),
                new InstanceProvider(new AdLoadState())).get();
        // The load coordinator keeps the RenderConfig instance taken from its module.
        assertSame(renderConfig, load.renderConfig);
    }

    @Test
    public void customRenderIsDeclinedAsNoFill() {
        TaskMonitor monitor = new TaskMonitor();
        CustomRenderFactory factory = new CustomRenderFactory(monitor, new TaskExecutor(Runnable::run), new CustomRenderListener(), new RenderSettings());
        LoadRequest request = new LoadRequest("unit-1");
        LoadResponse custom = new LoadResponse(new CustomRenderSpec("html", "<p>ad</p>"));
        // supports requires a custom render spec in the response; a null spec is declined.
        assertTrue(factory.supports(request, custom));
        assertFalse(factory.supports(request, new LoadResponse(null)));
        // Without an executor, listener and settings the factory also declines, even for a custom
        // response.
        assertFalse(new CustomRenderFactory(monitor, null, null, null).supports(request, custom));

        FutureResult result = factory.create(request, custom);
        // The future fails with a message starting "No fill", and only after both the SYN and ACK
        // tasks have been started in that order.
        ExecutionException failure = assertThrows(ExecutionException.class, result::get);
        assertTrue(failure.getCause().getMessage().startsWith("No fill"));
        assertEquals(List.of(TaskName.CUSTOM_RENDER_SYN, TaskName.CUSTOM_RENDER_ACK), monitor.started);
    }

    @Test
    public void adTasksAndMergedCallbacksDoTheirKindsWork() throws Exception {
        NoFillAdView view = new NoFillAdView(null, "unit-1");
        HostComponent precache = new HostComponent();
        // The listener is registered under the event name that the precache task reports to.
        view.registerListener("onPrecacheEvent", precache);
        new PrecacheProgressTask(new CacheHost(view), "https://cdn/ad.mp4", "file:///cache/ad.mp4", 10, 100).run();
        assertEquals("precacheProgress", precache.lastMessage.get("event"));
        assertEquals("10", precache.lastMessage.get("bytesLoaded"));
        // With 10 of 100 bytes loaded, cacheReady is reported as "0"; every value arrives as a
        // string.
        assertEquals("0", precache.lastMessage.get("cacheReady"));

        AdWebViewClient client = new AdWebViewClient();
        // execute on the release task calls release on the view's webview client.
        new ReleaseTask(new AdWebView(client)).execute();
        assertTrue(client.released);

        ListenerHolder holder = new ListenerHolder();
        List<Object> told = new ArrayList<>();
        holder.handler = (FailureHandler) told::add;
        ErrorParcel noFill = ErrorParcel.noFill();
        // A load failure is passed to the handler unchanged, as the same ErrorParcel object.
        new ListenerAdapter(holder).onLoadFailed(noFill);
        assertEquals(List.of(noFill), told);

        LegacyAdapter counted = new LegacyAdapter(0);
        counted.addListener(told::add, told::add);
        // reportError raises the count to 1 and calls both registered listeners, so told grows
        // from one entry to two.
        counted.reportError();
        assertEquals(1, counted.getCount());
        assertEquals(2, told.size());

        NativeAdController controller = new NativeAdController();
        controller.state.pendingSession = new ResultFuture();
        AdWebView webView = new AdWebView(client);
        // A successful load fills the controller's pending session with a DisplaySession that
        // holds the loaded webview.
        new LegacyAdapter(controller).onSuccess(webView);
        DisplaySession session = (DisplaySession) controller.state.pendingSession.get();
        assertEquals("Google", session.partner);
        assertSame(webView, session.webView);

        TaskQueue queue = new TaskQueue();
        queue.state = 1;
        QueuedTask task = new QueuedTask(() -> told.add("ran"));
        // With the queue in state 1, success makes the task current and runs it, adding "ran" as
        // the third entry.
        new LegacyAdapter(queue, task).onSuccess(null);
        assertSame(task, queue.current);
        assertEquals("ran", told.get(2));
        // Failure clears the current task and leaves nothing pending.
        new LegacyAdapter(queue, task).onFailure(new Exception());
        assertNull(queue.current);
        assertTrue(queue.pending.isEmpty());

        IdentifierClient identifier = new IdentifierClient();
        // A status that is not ready is written into the client's status bundle as ready=false.
        new LegacyAdapter(identifier, new ClientRecorder()).onStatusReady(new StatusResult(false, "no fill"));
        assertFalse(identifier.status.getBoolean("ready"));

        SignalCollector collector = new SignalCollector(Executors.newSingleThreadScheduledExecutor());
        LegacyAdapter signals = new LegacyAdapter(new SignalService(collector), new SignalOwner(), 5);
        // The future resolves to a Bundle, and the collector has been started by then.
        assertTrue(signals.getFuture().get() instanceof Bundle);
        assertTrue(collector.started);
    }

    @Test
    public void sessionInfoReadsItsSafeParcel() {
        Parcel parcel = Parcel.obtain();
        // The header is written first and closed after all fields, so the reader can tell where
        // the object ends.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, "banner", false);
        // Field 9 is unknown to the creator and is skipped, so reading continues with the request
        // field after it.
        SafeParcelWriter.writeString(parcel, 9, "a newer field", false);
        SafeParcelWriter.writeParcelable(parcel, 4, new AdRequestParcel("unit-1"), 0, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        SessionInfo info = (SessionInfo) new SessionInfoCreator().createFromParcel(parcel);
        assertEquals("banner", info.first);
        // Fields that were never written keep their null defaults.
        assertNull(info.second);
        assertNull(info.config);
        assertEquals("unit-1", info.request.adUnitId);
    }
}
