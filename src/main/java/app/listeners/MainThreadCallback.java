/*
 * Relays wear connection changes to the main thread by posting an ActivityRunnable for the
 * selection activity, with code 2 on connect and 4 on disconnect, so the runnable runs on the main
 * looper whichever thread reports the change.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonSelectWatchBGActivity;
import wear.WearConnectionMonitor;

public final class MainThreadCallback implements WearConnectionMonitor.WearConnectionListener {
    public final DargonSelectWatchBGActivity activity;

    public MainThreadCallback(DargonSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConnected() {
        new Handler(Looper.getMainLooper()).post(new ActivityRunnable(activity, 2));
    }

    @Override
    public final void onDisconnected() {
        new Handler(Looper.getMainLooper()).post(new ActivityRunnable(activity, 4));
    }
}
