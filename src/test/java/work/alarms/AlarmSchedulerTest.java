/*
 * Checks AlarmScheduler against Robolectric's alarm manager, using a new WorkDatabase. Scheduling
 * the same WorkGenerationId twice must keep one alarm, with the later trigger time and one stored
 * system id. A second work id must get the next system id. Cancelling one id must leave only the
 * other id's alarm.
 */
package work.alarms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import androidx.work.impl.WorkDatabase;

import model.WorkGenerationId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmSchedulerTest {
    @Test
    public void exactAlarmIsSetReusedAndCancelledPerWorkId() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        WorkDatabase db = new WorkDatabase();
        WorkGenerationId sync = new WorkGenerationId("face-sync", 0);
        WorkGenerationId other = new WorkGenerationId("widget-refresh", 0);

        AlarmScheduler.scheduleAlarm(context, db, sync, 1_000L);
        // The second call for sync replaces the 1 000 ms alarm instead of adding a second one, and
        // keeps system id 0 from the first call.
        AlarmScheduler.scheduleAlarm(context, db, sync, 5_000L);
        assertEquals(0, db.systemIdInfoDao().getSystemIdInfo(sync).systemId);
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(5_000L, alarms.peekNextScheduledAlarm().triggerAtTime);
        assertEquals(AlarmManager.RTC_WAKEUP, alarms.peekNextScheduledAlarm().type);

        AlarmScheduler.scheduleAlarm(context, db, other, 7_000L);
        // System ids are given out in order: 0 for sync, then 1 for other.
        assertEquals(1, db.systemIdInfoDao().getSystemIdInfo(other).systemId);
        assertEquals(2, alarms.getScheduledAlarms().size());

        // cancelAlarm takes the system id directly, 0 for sync here, which leaves the 7 000 ms
        // alarm of other as the next one.
        AlarmScheduler.cancelAlarm(context, sync, 0);
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(7_000L, alarms.peekNextScheduledAlarm().triggerAtTime);
    }
}
