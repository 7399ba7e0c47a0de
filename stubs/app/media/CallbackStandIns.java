package app.media;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.concurrent.FutureResult;

/*
 * Stand-ins for the collaborators of the ad SDK's multi-role callbacks: future helpers, the
 * deprecated listeners, signal services, the ads identifier client, native ad display sessions, ad
 * web views, a queue of tasks, task reports, load listeners, precache events and the session info.
 */

/** Stands in for Guava's Futures.addCallback and withTimeout. */
final class FutureUtils {
    static void addCallback(FutureResult future, ResultCallback callback, Executor executor) {
        FutureOps.listen(future, callback, executor);
    }

    /** The input's outcome, or a TimeoutException once the time is up. */
    static FutureResult withTimeout(FutureResult input, long time, TimeUnit unit, ScheduledExecutorService scheduler) {
        FutureResult result = new FutureResult();
        input.whenComplete((value, error) -> {
            if (error != null) {
                result.completeExceptionally(FutureOps.cause(error));
            } else {
                result.complete(value);
            }
        });
        // Unlike Guava's withTimeout, which cancels the input once time runs out, this stub leaves
        // the input running and only fails the returned future.
        scheduler.schedule(() -> result.completeExceptionally(new TimeoutException("Timed out after " + time + " " + unit)), time, unit);
        return result;
    }
}

/** Stands in for the deprecated success listener. */
interface SuccessListener {
    void onSuccess(Object result);
}

/** Stands in for the deprecated failure listener. */
interface FailureListener {
    void onFailure(Throwable error);
}

/** Stands in for the ad SDK's adapter from a future's callback to the deprecated listeners. */
final class ListenerCallback implements ResultCallback {
    final SuccessListener listener;
    final FailureListener errorListener;

    ListenerCallback(SuccessListener listener, FailureListener errorListener) {
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public void onSuccess(Object result) {
        this.listener.onSuccess(result);
    }

    @Override
    public void onFailure(Throwable error) {
        this.errorListener.onFailure(error);
    }
}

/** Stands in for the ad SDK's signal service: its one collector. */
final class SignalService {
    final SignalCollector collector;

    SignalService(SignalCollector collector) {
        this.collector = collector;
    }
}

/** Stands in for the owner that signals are collected for. */
final class SignalOwner {
}

/** Stands in for the ads identifier client: keeps the last status parcel it is sent. */
final class IdentifierClient {
    Bundle status;

    void onStatus(Bundle status) throws RemoteException {
        this.status = status;
    }
}

/** Stands in for the recorder of the ads identifier client. */
final class ClientRecorder {
}

/** Stands in for the open measurement display session of a web view. */
final class DisplaySession {
    final String partner;
    final AdWebView webView;

    DisplaySession(String partner, AdWebView webView) {
        this.partner = partner;
        this.webView = webView;
    }
}

/** Stands in for a native ad's state: its web view and a pending request for a display session. */
final class NativeAdState {
    AdWebView webView;
    ResultFuture pendingSession;

    synchronized ResultFuture getPendingSession() {
        return this.pendingSession;
    }
}

/** Stands in for the native ad controller: starts a display session on the ad's web view, if it has one. */
final class NativeAdController {
    final NativeAdState state = new NativeAdState();

    DisplaySession startSession(String partner, boolean isNative) {
        synchronized (this.state) {
            return this.state.webView == null ? null : new DisplaySession(partner, this.state.webView);
        }
    }
}

/** Stands in for the ad SDK's web view: its client. */
final class AdWebView {
    private final Object client;

    AdWebView(Object client) {
        this.client = client;
    }

    Object getClient() {
        return this.client;
    }
}

/** Stands in for the ad SDK's web view client: released once the view goes. */
final class AdWebViewClient {
    boolean released;

    void release() {
        this.released = true;
    }
}

/** Stands in for an action run on an ad view. */
interface ViewAction {
    void execute();
}

/** Stands in for a task of the ad SDK's task queue. */
final class QueuedTask {
    final Runnable work;

    QueuedTask(Runnable work) {
        this.work = work;
    }
}

/** Stands in for the ad SDK's task queue: one task runs at a time; state 1 means running. */
final class TaskQueue {
    final Deque<QueuedTask> pending = new ArrayDeque<>();
    QueuedTask current;
    int state;

    synchronized void runNext() {
        if (this.current == null && !this.pending.isEmpty()) {
            this.current = this.pending.pollFirst();
            this.current.work.run();
        }
    }
}

/** Stands in for the ad SDK's task report: its outcome. */
final class TaskReport {
    Throwable error;
    boolean success = true;

    void setError(Throwable error) {
        this.error = error;
    }

    void setSuccess(boolean success) {
        this.success = success;
    }
}

/** Stands in for the ad SDK's sink of task reports: logs each. */
final class ReportSink {
    void submit(TaskReport report) {
        Log.i("Ads", "task " + (report.success ? "succeeded" : "failed: " + report.error));
    }
}

/** Stands in for the ad SDK's ad load listener. */
abstract class LoadListener {
    abstract void onLoadFailed(app.client.ErrorParcel error);
}

/** Stands in for the handler told of a failed load. */
interface FailureHandler {
    void onFailure(app.client.ErrorParcel error);
}

/** Stands in for the ad SDK's precache host: sends precache events to its ad view. */
final class CacheHost {
    final MessageSink sink;

    CacheHost(MessageSink sink) {
        this.sink = sink;
    }

    static void sendEvent(CacheHost owner, Map<String, String> payload) {
        owner.sink.sendMessage("onPrecacheEvent", payload);
    }
}

/** Stands in for the ad SDK's session info parcel. */
final class SessionInfo {
    final String first;
    final String second;
    final app.client.AdConfigParcel config;
    final app.client.AdRequestParcel request;

    SessionInfo(String first, String second, app.client.AdConfigParcel config, app.client.AdRequestParcel request) {
        this.first = first;
        this.second = second;
        this.config = config;
        this.request = request;
    }
}
