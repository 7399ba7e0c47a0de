/*
 * Sets and cancels exact wake-up alarms that fire a delay-met service intent for a work id and its
 * generation. The system id stored in the work database serves as the PendingIntent request code,
 * which is how cancelAlarm finds the alarm that setAlarm created. scheduleAlarm either reuses a
 * stored id, cancelling its old alarm first, or allocates and stores a new id, and then sets the
 * alarm.
 */
package work.alarms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.work.impl.WorkDatabase;

import logging.Logger;

import model.SystemIdInfo;
import model.SystemIdInfoDao;
import model.WorkGenerationId;

import utils.NextIdTask;
import utils.SystemIdAllocator;

public final class AlarmScheduler {

    public static final String TAG = Logger.tagWithPrefix("Alarms");

    public static final class ExactAlarmSetter {

        public static void setExact(AlarmManager alarmManager, int type, long triggerAtMillis, PendingIntent pendingIntent) {
            alarmManager.setExact(type, triggerAtMillis, pendingIntent);
        }
    }

    public static void cancelAlarm(Context context, WorkGenerationId workSpecId, int systemId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_NO_CREATE | FLAG_IMMUTABLE: only look up an already scheduled alarm
        PendingIntent pendingIntentService = PendingIntent.getService(context, systemId,
                androidx.work.impl.background.systemalarm.CommandHandler.createDelayMetIntent(context, workSpecId), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        // With FLAG_NO_CREATE, getService returns null when no matching intent exists, so
        // cancelling work that was never scheduled does nothing.
        if (pendingIntentService == null || alarmManager == null) {
            return;
        }
        Logger.get().debug(TAG, "Cancelling existing alarm with (workSpecId, systemId) (" + workSpecId + ", " + systemId + ')');
        alarmManager.cancel(pendingIntentService);
    }

    public static void scheduleAlarm(Context context, WorkDatabase workDatabase, WorkGenerationId workSpecId, long triggerAtMillis) {
        SystemIdInfoDao systemIdInfoDao = workDatabase.systemIdInfoDao();
        SystemIdInfo systemIdInfo = systemIdInfoDao.getSystemIdInfo(workSpecId);
        int systemId;
        if (systemIdInfo != null) {
            // An existing row means an alarm may still be pending under that id, so it is
            // cancelled before the id is reused; for example, stored id 7 is cancelled and then
            // set again with request code 7.
            cancelAlarm(context, workSpecId, systemIdInfo.systemId);
            systemId = systemIdInfo.systemId;
        } else {
            SystemIdAllocator systemIdAllocator = new SystemIdAllocator(workDatabase);
            // The new id comes from NextIdTask run inside a database transaction, and it is stored
            // with the work id and generation so that later calls reuse it.
            systemId = systemIdAllocator.workDatabase.runInTransaction(new NextIdTask(systemIdAllocator));
            systemIdInfoDao.insertSystemIdInfo(new SystemIdInfo(workSpecId.workSpecId, workSpecId.generation, systemId));
        }
        setAlarm(context, workSpecId, systemId, triggerAtMillis);
    }

    public static void setAlarm(Context context, WorkGenerationId workSpecId, int systemId, long triggerAtMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntentService = PendingIntent.getService(context, systemId,
                androidx.work.impl.background.systemalarm.CommandHandler.createDelayMetIntent(context, workSpecId), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (alarmManager != null) {
            // RTC_WAKEUP treats triggerAtMillis as wall-clock milliseconds and wakes the device;
            // with no AlarmManager nothing is set, even though the id row has already been stored.
            ExactAlarmSetter.setExact(alarmManager, AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntentService);
        }
    }
}
