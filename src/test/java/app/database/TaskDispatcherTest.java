/*
 * Checks both roles of TaskDispatcher: forwarding an ItemBatch's pending results to a
 * ResultCallback one by one, and the smaller jobs that other constructors select, namely sending a
 * broadcast, handing a status to a listener and logging a failed event. The callback field records
 * every success value and every failure message in order, so a single list shows what arrived and
 * in which sequence. Executors are Runnable::run, so all work happens inline on the test thread
 * and results appear as soon as each PendingResult completes.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.concurrent.PendingResult;
import app.media.AdStatus;
import app.media.BatchProcessor;
import app.media.EventRecord;
import app.media.EventSink;
import app.media.EventSource;
import app.media.ItemBatch;
import app.media.ResultCallback;
import app.media.StatusListener;

@RunWith(RobolectricTestRunner.class)
public class TaskDispatcherTest {
    private final List<Object> events = new ArrayList<>();
    /**
     * Failures are stored as "failed: " plus the message, so successes and failures can be
     * compared in one ordered list.
     */
    private final ResultCallback callback = new ResultCallback() {
        @Override
        public void onSuccess(Object result) {
            events.add(result);
        }

        @Override
        public void onFailure(Throwable error) {
            events.add("failed: " + error.getMessage());
        }
    };

    @Test
    public void batchReportsEachItemInTurnAndAnEmptyBatchReportsNoFill() {
        BatchProcessor processor = new BatchProcessor(Runnable::run);
        PendingResult first = new PendingResult();
        PendingResult second = new PendingResult();
        PendingResult third = new PendingResult();
        new TaskDispatcher(processor, callback).onSuccess(new ItemBatch(List.of(first, second, third)));
        first.complete("ad-1");
        second.completeExceptionally(new Exception("timeout"));
        // The processor stays incomplete while the third item is still pending; a failed item
        // counts as reported, not as the end of the batch.
        assertFalse(processor.completed);
        third.complete("ad-3");
        // The order follows the items in the batch, and the timeout of the second item sits
        // between the two successes.
        assertEquals(List.of("ad-1", "failed: timeout", "ad-3"), events);
        assertTrue(processor.completed);

        events.clear();
        BatchProcessor empty = new BatchProcessor(Runnable::run);
        // An empty batch produces no items, so the callback gets a single "No fill" failure and
        // the processor still completes.
        new TaskDispatcher(empty, callback).onSuccess(new ItemBatch(List.of()));
        assertEquals(List.of("failed: No fill"), events);
        // A failure of the whole batch goes straight to the callback; it is the second event
        // because the No fill report came first.
        new TaskDispatcher(empty, callback).onFailure(new Exception("offline"));
        assertEquals("failed: offline", events.get(1));
        assertTrue(empty.completed);
    }

    @Test
    public void selectionStatusAndEventKindsReachTheirListeners() {
        Application app = RuntimeEnvironment.getApplication();
        // handleSelection returns true and sends a broadcast with the given action, carrying the
        // text under the "selection" extra.
        assertTrue(new TaskDispatcher(app, "valdevo.AD_CHOICE", 0).handleSelection("why this ad"));
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("valdevo.AD_CHOICE", sent.getAction());
        assertEquals("why this ad", sent.getStringExtra("selection"));

        StatusListener listener = new StatusListener();
        AdStatus status = new AdStatus(false, "no fill");
        // With a null first argument and mode 0, accept passes the very same AdStatus object on to
        // the listener.
        new TaskDispatcher(null, status, 0).accept(listener);
        assertSame(status, listener.status);

        // Mode 4 with an event record and an error writes a warning under the "Ads" tag, built as
        // "source: kind failed".
        new TaskDispatcher(new EventRecord(new EventSource("banner"), "click"), new Exception("x"), 4).accept(new EventSink());
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("Ads").get(0);
        assertEquals(Log.WARN, item.type);
        assertEquals("banner: click failed", item.msg);
    }
}
