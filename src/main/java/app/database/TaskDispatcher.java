/*
 * One callback type serving several interfaces; kind and the two untyped slots, first and second,
 * decide what each method does. handleSelection passes the context and string held in the slots to
 * ContextUtils.dispatch. accept reports to an event sink for kind 4 and a status otherwise.
 * onSuccess and onFailure serve a ResultCallback and its BatchProcessor.
 */
package app.database;

import android.content.Context;

import java.util.Iterator;
import java.util.List;

import app.concurrent.PendingResult;
import app.events.EventHandler;
import app.media.AdStatus;
import app.media.BatchProcessor;
import app.media.CompletionCallback;
import app.media.ErrorForwarder;
import app.media.EventRecord;
import app.media.EventSink;
import app.media.EventSource;
import app.media.FutureOps;
import app.media.ItemBatch;
import app.media.ResultCallback;
import app.media.StatusListener;
import app.media.TaskListener;
import app.media.ValueConsumer;
import app.runtime.CallbackTask;
import app.runtime.ContextUtils;
import app.selection.SelectionHandler;
import app.tasks.ItemStep;

public final class TaskDispatcher implements EventHandler, SelectionHandler, ResultCallback, ValueConsumer, TaskListener {
    public final int kind;
    public Object first;
    public Object second;

    public TaskDispatcher() {
        this.kind = 5;
    }

    public TaskDispatcher(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 3 stores the callback in first and the processor in second, the layout that onSuccess
     * and onFailure cast to.
     */
    public TaskDispatcher(BatchProcessor processor, ResultCallback callback) {
        this.kind = 3;
        this.first = callback;
        this.second = processor;
    }

    @Override
    public final boolean handleSelection(String selection) {
        ContextUtils.dispatch((Context) this.first, (String) this.second, selection);
        return true;
    }

    @Override
    public final void accept(Object listener) {
        switch (this.kind) {
            case 4:
                // Kind 4 expects an EventRecord in first and a Throwable in second.
                EventRecord record = (EventRecord) this.first;
                EventSource source = record.source;
                String name = record.name;
                EventSink sink = (EventSink) listener;
                sink.report(source, name, (Throwable) this.second);
                return;
            default:
                ((StatusListener) listener).onStatus((AdStatus) this.second);
                return;
        }
    }

    @Override
    public final void onFailure(Throwable error) {
        ((ResultCallback) this.first).onFailure(error);
        BatchProcessor.complete((BatchProcessor) this.second);
    }

    @Override
    public final void onSuccess(Object result) {
        List list = ((ItemBatch) result).items;
        ResultCallback callback = (ResultCallback) this.first;
        BatchProcessor processor = (BatchProcessor) this.second;
        if (list != null && !list.isEmpty()) {
            PendingResult pending = FutureOps.completed(null);
            Iterator it = list.iterator();
            while (it.hasNext()) {
                PendingResult item = (PendingResult) it.next();
                // Each pass wraps the chain built so far in a catching step made with an
                // ErrorForwarder for the callback, then chains an ItemStep for the next item, so
                // items are chained in list order.
                pending = FutureOps.chain(FutureOps.catching(pending, Throwable.class, new ErrorForwarder(callback), processor.executor), new ItemStep(processor, callback, item, 1), processor.executor);
            }
            FutureOps.listen(pending, new CompletionCallback(processor, callback, 3, null), processor.executor);
            return;
        }
        // A null or empty batch skips the chain and instead runs a CallbackTask of kind 4 for the
        // callback on the executor.
        processor.executor.execute(new CallbackTask(callback, 4));
    }
}
