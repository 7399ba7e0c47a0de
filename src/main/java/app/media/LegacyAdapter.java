/*
 * One class serving several unrelated callback roles, selected by the kind field and by which
 * constructor ran. The fields target and state hold different objects for each role and are cast
 * back when used. The roles are a result future with listener registration and error reporting, a
 * WebVTT subtitle parser, a signal future with a per-call timeout, a native ad display callback, a
 * task queue callback, and a status forwarder. Most methods cast target or state at once, so
 * calling a method meant for another role fails with ClassCastException.
 */
package app.media;

import android.os.RemoteException;
import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Deprecated
public class LegacyAdapter implements SubtitleReader, app.status.StatusCallback, ResultCallback, FutureSupplier, ValueConsumer {

    public final Object state;
    public final int kind;
    public final Object target;


    /**
     * Kind 1 sets up the subtitle parser with a byte reader and a style block parser. Every other
     * value creates a result future and a counter starting at zero, and registers a TaskCallback
     * on the future.
     */
    public LegacyAdapter(int kind) {
        this.kind = kind;

        switch (kind) {
            default:
                ResultFuture holder = new ResultFuture();
                this.target = holder;
                state = new AtomicInteger(0);
                // The callback runs on the immediate executor and is registered during
                // construction, so it comes before any listener added later through addListener.
                FutureUtils.addCallback(holder, new app.task.TaskCallback(this, 6), AdExecutors.immediate);
                break;
            case 1:
                this.target = new ByteReader();
                this.state = new StyleBlockParser();
                break;
        }
    }

    public LegacyAdapter(IdentifierClient client, ClientRecorder recorder) {
        this.kind = 3;
        this.target = client;
        this.state = recorder;
    }

    /**
     * Kind 4: target is the fixed string that onSuccess later passes to startSession.
     */
    public LegacyAdapter(NativeAdController controller) {
        this.kind = 4;
        this.target = "Google";
        this.state = controller;
    }

    /**
     * Kind 6 pairs a queued task with its queue, for use by onSuccess and onFailure.
     */
    public LegacyAdapter(TaskQueue queue, QueuedTask task) {
        this.kind = 6;
        this.target = task;
        this.state = queue;
    }

    /**
     * Generic form: the caller picks kind, and the meaning of target and state follows from that
     * kind.
     */
    public LegacyAdapter(Object target, Object lock, int kind) {
        this.kind = kind;
        this.target = target;
        this.state = lock;
    }

    /**
     * Adds a success and failure listener pair to the result future; target must be the
     * ResultFuture made by the int constructor.
     */
    @Deprecated
    public final void addListener(SuccessListener listener, FailureListener errorListener) {
        ResultFuture holder = (ResultFuture) this.target;
        ListenerCallback adapter = new ListenerCallback(listener, errorListener);
        FutureUtils.addCallback(holder, adapter, AdExecutors.immediate);
    }

    @Deprecated
    public final int getCount() {
        return ((AtomicInteger) this.state).get();
    }

    /**
     * Starts the shared collector at most once. The started check inside synchronized(collector)
     * lets only the first caller record the owner, start the collector and attach the listener.
     * Later callers only get a new timeout view of the same result. The timeout, in milliseconds,
     * is read from the flag on every call.
     */
    @Override
    public final app.concurrent.FutureResult getFuture() {
        SignalService service = (SignalService) this.target;
        SignalOwner owner = (SignalOwner) this.state;
        Objects.requireNonNull(service);
        LongFlag timeoutFlag = Flags.requestTimeoutMillis;
        app.client.ClientSettings instance = app.client.ClientSettings.INSTANCE;
        long timeoutMillis = ((Long) instance.flagReader.get(timeoutFlag)).longValue();
        SignalCollector collector = service.collector;
        synchronized (collector) {
            if (!collector.started) {
                collector.started = true;
                collector.owner = owner;
                collector.start();
                app.concurrent.FutureResult future = FutureUtils.withTimeout(collector.result, timeoutMillis, TimeUnit.MILLISECONDS, collector.scheduler);
                // This listener is attached only to the first caller's future and runs on the
                // immediate executor when that future completes.
                future.addListener(new app.ads.StateRunnable(collector, 3), AdExecutors.immediate);
                return future;
            }
            return FutureUtils.withTimeout(collector.result, timeoutMillis, TimeUnit.MILLISECONDS, collector.scheduler);
        }
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 4:
                NativeAdController owner = (NativeAdController) this.state;
                AdWebView webView = (AdWebView) result;
                NativeAdState adState = owner.state;
                // The web view is stored while holding the state's lock.
                synchronized (adState) {
                    adState.webView = webView;
                }
                NativeAdController controller = (NativeAdController) this.state;
                // The pending session is fetched before startSession. It is completed with the new
                // session, or cancelled without interrupting when startSession returns null, and
                // nothing happens when there is no pending session.
                ResultFuture pending = controller.state.getPendingSession();
                DisplaySession session = controller.startSession((String) this.target, true);
                if (session != null && pending != null) {
                    pending.set(session);
                } else if (pending != null) {
                    pending.cancel(false);
                }
                break;
            case 6:
                // Under the queue lock, this clears the running task and puts this task back at
                // the head of pending. runNext is called only when the queue's state equals 1.
                synchronized (((TaskQueue) this.state)) {
                    ((TaskQueue) this.state).current = null;
                    ((TaskQueue) this.state).pending.addFirst((QueuedTask) this.target);
                    if (((TaskQueue) this.state).state == 1) {
                        ((TaskQueue) this.state).runNext();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Deprecated
    public final void reportError() {
        Exception exception = new Exception();
        ResultFuture holder = (ResultFuture) this.target;
        holder.setException(exception);
    }

    @Override
    public final void accept(Object value) {
        IndexedListener listener = (IndexedListener) value;
    }

    @Override
    public final void onStatusReady(app.ads.StatusResult configuration) {
        try {
            ((IdentifierClient) this.target).onStatus(configuration.toParcel());
        } catch (RemoteException e) {
            app.support.AdLog.error("", e);
        }
    }

    /**
     * Always fails the future. The error is also reported with its location, but only while the
     * reportFutureErrors flag is on.
     */
    @Deprecated
    public final void logError(Throwable error, String where) {
        ResultFuture holder = (ResultFuture) this.target;
        holder.setException(error);
        BooleanFlag reportFlag = Flags.reportFutureErrors;
        app.client.ClientSettings instance = app.client.ClientSettings.INSTANCE;
        if (((Boolean) instance.flagReader.get(reportFlag)).booleanValue()) {
            app.core.AdServices services = app.core.AdServices.INSTANCE;
            services.errorReporter.report(error, where);
        }
    }

    /**
     * Parses the WebVTT bytes in data[offset, offset+length) into cues and hands them to output as
     * one subtitle. The reader is reset to end at offset+length and positioned at offset. The
     * first line must start with WEBVTT; otherwise an IllegalArgumentException is thrown, wrapping
     * a MalformedDataException that quotes the line found.
     */
    @Override
    public final void parse(byte[] data, int offset, int length, CueConsumer output) {
        ((ByteReader) this.target).reset(data, offset + length);
        ((ByteReader) target).setPosition(offset);
        // Style rules from STYLE blocks collect here and are passed to every cue parsed
        // afterwards.
        ArrayList styles = new ArrayList();
        try {
            ByteReader buffer = (ByteReader) this.target;
            int start = buffer.position;
            Charset charset = TextCharsets.LINE_CHARSET;
            String header = buffer.readLine(charset);
            if (header == null || !header.startsWith("WEBVTT")) {
                // Rewinds so that the error message quotes the same first line that failed the
                // check.
                buffer.setPosition(start);
                String message = "Expected WEBVTT. Got ".concat(String.valueOf(buffer.readLine(charset)));
                throw MalformedDataException.create(message, null);
            }
        } catch (MalformedDataException exception) {
            throw new IllegalArgumentException(exception);
        }

        // skip the rest of the header block
        while (!TextUtils.isEmpty(((ByteReader) this.target).readLine(TextCharsets.LINE_CHARSET))) {
        }

        // Parsed cues collect here until end of input.
        ArrayList cues = new ArrayList();

        while (true) {
            ByteReader buffer = (ByteReader) this.target;
            int blockType = -1;
            int blockStart = 0;

            // 0 = end of input, 1 = comment, 2 = style block, 3 = cue
            while (blockType == -1) {
                blockStart = buffer.position;
                String line = buffer.readLine(TextCharsets.LINE_CHARSET);
                if (line == null) {
                    blockType = 0;
                } else if ("STYLE".equals(line)) {
                    blockType = 2;
                } else if (line.startsWith("NOTE")) {
                    blockType = 1;
                } else {
                    blockType = 3;
                }
            }

            // Classifying the block consumed its first line, so the reader is moved back to the
            // block start and each handler sees the whole block.
            buffer.setPosition(blockStart);
            if (blockType == 0) {
                // At end of input, all collected cues are emitted once and the method returns; a
                // file with only a header produces an empty subtitle.
                app.text.CueDispatcher.dispatch(new CueSubtitle(cues), output);
                return;
            }

            // NOTE blocks are skipped up to the next empty line.
            if (blockType == 1) {
                ByteReader commentBuffer = (ByteReader) this.target;
                while (!TextUtils.isEmpty(commentBuffer.readLine(TextCharsets.LINE_CHARSET))) {
                }
                continue;
            }

            if (blockType == 2) {
                // Style blocks are accepted only before the first cue.
                if (!cues.isEmpty()) {
                    throw new IllegalArgumentException("A style block was found after the first cue.");
                }

                ((ByteReader) this.target).readLine(TextCharsets.LINE_CHARSET);
                // After the STYLE line is skipped, the style parser reads the rest of the block
                // from the same shared reader.
                styles.addAll(((StyleBlockParser) state).parseBlock((ByteReader) target));
                continue;
            }

            ByteReader buffer2 = (ByteReader) this.target;
            Charset charset = TextCharsets.LINE_CHARSET;
            // A cue block either starts with its timing line or has an identifier line before it;
            // the identifier is trimmed. Example: the line "intro " followed by a timing line
            // gives a cue with id "intro". A block whose first two lines both fail the pattern
            // produces no cue, and both lines stay consumed.
            String firstLine = buffer2.readLine(charset);
            CueInfo cue;
            if (firstLine != null) {
                Pattern pattern = CueParser.CUE_HEADER;
                Matcher matcher = pattern.matcher(firstLine);
                if (matcher.matches()) {
                    cue = CueParser.parseCue(null, matcher, buffer2, styles);
                } else {
                    String secondLine = buffer2.readLine(charset);
                    if (secondLine != null) {
                        Matcher idMatcher = pattern.matcher(secondLine);
                        if (idMatcher.matches()) {
                            cue = CueParser.parseCue(firstLine.trim(), idMatcher, buffer2, styles);
                        } else {
                            cue = null;
                        }
                    } else {
                        cue = null;
                    }
                }
            } else {
                cue = null;
            }

            // Blocks that fail to parse are dropped without an error.
            if (cue != null) {
                cues.add(cue);
            }
        }
    }

    @Override
    public final void onFailure(Throwable error) {
        switch (this.kind) {
            case 4:
                // Kind 4 reports the error only when the reportOmidErrors flag is on, and changes
                // nothing else.
                BooleanFlag reportFlag = Flags.reportOmidErrors;
                app.client.ClientSettings instance = app.client.ClientSettings.INSTANCE;
                if (((Boolean) instance.flagReader.get(reportFlag)).booleanValue()) {
                    app.core.AdServices services = app.core.AdServices.INSTANCE;
                    services.errorReporter.report(error, "omid native display exp");
                }
                return;
            case 6:
                // Kind 6 clears the running task under the queue lock. Unlike onSuccess, it
                // neither requeues the task nor starts the next one.
                synchronized ((TaskQueue) this.state) {
                    ((TaskQueue) state).current = null;
                    return;
                }
            default:
                // The default role marks the report as failed with this error and submits it to
                // the sink held in target.
                TaskReport owner = (TaskReport) this.state;
                owner.setError(error);
                owner.setSuccess(false);
                ((ReportSink) target).submit(owner);
        }
    }

}
