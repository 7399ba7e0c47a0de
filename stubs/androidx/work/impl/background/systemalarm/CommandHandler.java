package androidx.work.impl.background.systemalarm;

import android.content.Context;
import android.content.Intent;

import model.WorkGenerationId;

/**
 * Stands in for WorkManager's CommandHandler: the "delay met" intent that an alarm sends to the
 * system alarm service for one work generation.
 */
public final class CommandHandler {
    public static final String ACTION_DELAY_MET = "ACTION_DELAY_MET";

    public static Intent createDelayMetIntent(Context context, WorkGenerationId id) {
        return new Intent(ACTION_DELAY_MET)
                .setClassName(context, "androidx.work.impl.background.systemalarm.SystemAlarmService")
                .putExtra("KEY_WORKSPEC_ID", id.workSpecId)
                .putExtra("KEY_WORKSPEC_GENERATION", id.generation);
    }
}
