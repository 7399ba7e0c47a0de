/*
 * Keeps an ongoing notification posted under id 1005 and, when the screen turns off while the
 * keyguard is showing, opens LockScreenClockActivity. onCreate reads the night-mode bits, builds
 * the notification through updateNotification and then promotes the service to the foreground with
 * it. onConfigurationChanged rebuilds the notification when the night mode changes. onStartCommand
 * either handles the stop action sent by the notification's button or registers the inner
 * screen-off receiver once per instance. The receiver shares the service's powerManager and
 * wakeLock fields, creating them on the first screen-off broadcast.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.aod;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.HomeActivity;


public class MainService extends Service {

    /**
     * These static fields are replaced on every updateNotification call, and onCreate's
     * startForeground reads notification, so updateNotification has to run first.
     */
    public static RemoteViews remoteViews;
    public static NotificationCompat.Builder notificationBuilder;
    public static NotificationManager notificationManager;
    public static Notification notification;
    /**
     * Both stay null until the first screen-off broadcast reaches ScreenOffReceiver, which creates
     * them once and then reuses them.
     */
    public PowerManager powerManager;
    public PowerManager.WakeLock wakeLock;

    /**
     * Holds only the masked UI_MODE_NIGHT_* value; anything other than UI_MODE_NIGHT_YES selects
     * the light layout.
     */
    public int nightMode;

    public ScreenOffReceiver screenOffReceiver = new ScreenOffReceiver();
    /**
     * Set by onStartCommand so a repeated start does not register the same receiver again.
     */
    public boolean screenOffRegistered;

    /**
     * Builds a fresh layout, intents and notification on each call and posts it under id 1005, the
     * id startForeground uses, so the posted notification replaces the foreground one instead of
     * adding a second.
     */
    public final void updateNotification() {

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "notify_001");

        switch (nightMode) {
            case Configuration.UI_MODE_NIGHT_YES:
                remoteViews = new RemoteViews(getPackageName(), R.layout.my_notification_layout_dark);

                break;
                default:
                    remoteViews = new RemoteViews(getPackageName(), R.layout.my_notification_layout);
                    break;
        }


        Intent homeIntent = new Intent(this, HomeActivity.class);
        int flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across rebuilds, and
        // FLAG_IMMUTABLE is required for PendingIntents from API 31.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0 /* Request code */, homeIntent,
                flags);

        Intent stopIntent = new Intent(this, MainService.class);
        // onStartCommand matches this action string case-insensitively to stop the service.
        stopIntent.setAction("action_stop");
        flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent stopPendingIntent = PendingIntent.getService(this, 0, stopIntent, flags);

        // Only the aod_stop view sends the stop intent; a tap elsewhere on the notification opens
        // HomeActivity through the content intent.
        remoteViews.setOnClickPendingIntent(R.id.aod_stop, stopPendingIntent);
        notificationBuilder.setSmallIcon(R.drawable.ic_small_icon);
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setOngoing(true); //FLAG_ONGOING_EVENT;
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_LOW);
        notificationBuilder.setContentIntent(contentIntent);
        notificationBuilder.setContent(remoteViews);
        // Notification channels exist from API 26. Creating a channel whose id already exists is
        // allowed, so repeating it on every rebuild reuses the same channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "channel_id";
            NotificationChannel channel = new NotificationChannel(channelId,
                    "channel name",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            notificationBuilder.setChannelId(channelId);
        }
        notification = notificationBuilder.build();
        notificationManager.notify(1005, notification);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the current resources configuration and masks out everything but the night bits.
        // For example, uiMode 0x21 (normal type, night yes) & 0x30 gives 0x20, UI_MODE_NIGHT_YES,
        // so the dark layout is used.
        switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                nightMode = Configuration.UI_MODE_NIGHT_UNDEFINED;
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                nightMode = Configuration.UI_MODE_NIGHT_NO;
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                nightMode = Configuration.UI_MODE_NIGHT_YES;
                break;
            default:
                return;
        }
        updateNotification();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Log.e("action_service", "----onCreate: ");

        // Uses the same mapping as onConfigurationChanged, so the first notification matches the
        // current theme.
        switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                nightMode = Configuration.UI_MODE_NIGHT_UNDEFINED;
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                nightMode = Configuration.UI_MODE_NIGHT_NO;
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                nightMode = Configuration.UI_MODE_NIGHT_YES;
                break;
        }

        updateNotification();
        // Must follow updateNotification, which fills the static notification this call posts
        // under the same id.
        startForeground(1005, notification);
    }

    @Override
    public final void onDestroy() {
        try {
            // Throws IllegalArgumentException when the receiver was never registered, for example
            // when the first start delivered only the stop action; the exception is logged and
            // cleanup continues.
            unregisterReceiver(screenOffReceiver);
        } catch (IllegalArgumentException e) {
            Log.e("Exception", e.toString()
            );
        }

        stopSelf();
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling id 1005 and stopping the foreground state remove the notification even when
        // the stop path has already done so.
        notificationManager.cancel(1005);
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // The value from super decides whether the system restarts the service after its process
        // is killed.
        Log.e("action_service", "----onStartCommand: ");

        // A null intent comes when the system restarts the service after its process was killed.
        // It counts as a start, so the receiver is registered again.
        if (intent == null) {
            intent = new Intent(this, MainService.class).setAction("start_service");
        }
        if (intent != null) {
            String action = intent.getAction();

            // This action comes from the notification's stop button. The notification is removed
            // right away, and onDestroy repeats the same cleanup.
            if (action.equalsIgnoreCase("action_stop")) {
                stopSelf();
                NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(1005);
                stopForeground(true);
            } else if (!screenOffRegistered) {
                screenOffRegistered = true;
                // ACTION_SCREEN_OFF reaches only receivers registered at runtime, once per
                // service. From API 33 those registrations declare whether they are exported.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF), Context.RECEIVER_EXPORTED);
                } else {
                    registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
                }
            }
        }


        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * An inner, non-static class, so it reaches the service's powerManager and wakeLock fields and
     * its getSystemService.
     */
    public class ScreenOffReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            String str = "";
            Log.e("action_service", "onReceive");

            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {

                // powerManager is assigned in the same block, so a non-null wakeLock means
                // powerManager is set too when isInteractive is called below.
                if (wakeLock == null) {
                    powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
                    wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MainService::WakeLock");
                    str = str + "inside---00: " + intent.getAction();
                    Log.e("MYAction", str);
                }

                str = "inside---11: " + powerManager.isInteractive();
                Log.e("MYAction", str);


                // Goes on only when the screen is really off. The 5000 ms timeout releases this
                // acquire by itself without an explicit release.
                if (!powerManager.isInteractive()) {
                    wakeLock.acquire(5000L);
                    KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                    boolean inKeyguardRestrictedInputMode = keyguardManager.inKeyguardRestrictedInputMode();
                    str = "inside---22: " + inKeyguardRestrictedInputMode;
                    Log.e("MYAction", str);


                    // The clock activity opens only while the keyguard restricts input, that is,
                    // while the lock screen shows.
                    if (inKeyguardRestrictedInputMode) {
                        Intent lockScreenIntent = new Intent(context, LockScreenClockActivity.class);
                                // NEW_TASK is needed to start an activity from a receiver context,
                                // CLEAR_TOP closes activities above an existing instance, and
                                // EXCLUDE_FROM_RECENTS keeps it out of the recents list.
                                lockScreenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        lockScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        lockScreenIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        context.startActivity(lockScreenIntent);
                    }
                }
            }
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
