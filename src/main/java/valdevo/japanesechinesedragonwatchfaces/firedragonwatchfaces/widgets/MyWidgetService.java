/*
 * Keeps clock home-screen widgets redrawn from a foreground service. Each start command that is
 * not an update adds one to a widget count for its kind in preferences and schedules a fixed-rate
 * TimerTask for the widget id in APPID. On each tick the task loads that widget's clock model as
 * JSON from a named SharedPreferences file, or builds one from the asset folder's
 * dragon_data.json. It then draws the dial or the text into a 200dp bitmap and pushes fresh
 * RemoteViews through AppWidgetManager. Both task kinds hold the static drawingLock for the whole
 * tick because they write the same static WidgetState fields.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.widgets;

import com.google.gson.Gson;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.DynamicLayout;
import android.text.Layout;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DragonWidgetsListActivity;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.HomeActivity;

import androidx.core.app.NotificationCompat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.ReentrantLock;

import prefs.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import model.AnalogClockModel;
import model.DigitalClockModel;

import kotlin.NotImplementedError;

import widgetui.WidgetHelper;
import widgetui.WidgetState;

/**
 * Foreground service that redraws each analog or digital home-screen widget every second, each
 * from its own java.util.Timer. The "from_analog" extra of each start command picks which kind.
 */
public final class MyWidgetService extends Service {
    /**
     * Newest analog task only; onDestroy cancels it, while tasks from earlier starts are stopped
     * through their timers in the timers map.
     */
    public AnalogUpdateTask analogTask;
    /**
     * Set to the service itself by onStartCommand; getContext returns it, so the tasks depend on a
     * start command having run before their first tick.
     */
    public Context context;
    public DigitalUpdateTask digitalTask;
    /**
     * Overwritten on every analog start, so this holds only the newest analog timer; older ones
     * stay reachable through timers.
     */
    public Timer analogTimer;
    public Timer digitalTimer;
    /**
     * Kind chosen by the latest start command; saveWidgetCount branches on it, and the analog task
     * only logs it.
     */
    public boolean fromAnalog;
    /**
     * Widget id from the APPID extra, 0 when the extra is absent; each new task copies it, so
     * later starts do not redirect a running task.
     */
    public int appId;
    /**
     * A start with from_update set leaves timers and counts untouched.
     */
    public boolean fromUpdate;
    /**
     * Created anew on every start that is not an update; saveWidgetCount reads and writes through
     * it, so it must be set before that call.
     */
    public AppPreferences preferences;
    /** The running timer of each widget, by widget id. */
    public final HashMap<Integer, Timer> timers = new HashMap<>();
    /** WidgetState is shared, so the widgets' timers draw one frame at a time. */
    public static final ReentrantLock drawingLock = new ReentrantLock();

    /**
     * One id serves both the channel created in onCreate and the notification builder; on API 26
     * and later a notification must name an existing channel to be shown.
     */
    public final String channelId = "ForegroundServiceChannel";

    /**
     * Interval in milliseconds for scheduleAtFixedRate, so each widget is redrawn once a second.
     */
    public final long periodMillis = 1000;

    /**
     * Runs once per service instance, before any start command, and puts the service in the
     * foreground with a low-importance notification whose tap opens HomeActivity.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Notification channels exist only from API 26; on older releases NotificationCompat
        // ignores the channel id given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(channelId, "Foreground Service Channel", NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(serviceChannel);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, HomeActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setContentTitle("Dragon Watchfaces: Wear OS");
        builder.setContentText("Widget service is running");
        builder.setSmallIcon(R.drawable.ic_small_icon);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        // The number identifies this notification; startForeground keeps the service in the
        // foreground, so its timers keep running while the notification is shown.
        startForeground(1221, notification);
    }

    /**
     * Extras that are absent default to widget id 0, a non-update start and the analog kind; a
     * start that is not an update schedules one timer for that widget, counts it and records it in
     * timers.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            this.context = this;
            this.appId = intent.getIntExtra("APPID", 0);
            this.fromUpdate = intent.getBooleanExtra("from_update", false);
            this.fromAnalog = intent.getBooleanExtra("from_analog", true);
            // Update starts stop here, after refreshing context, appId and the two flags.
            if (!this.fromUpdate) {
                // Must come before saveWidgetCount, which dereferences the preferences field
                // through getPreferences.
                this.preferences = new AppPreferences(getContext());
                if (this.fromAnalog) {
                    // The count rises on every start that is not an update, including a repeated
                    // start for the same widget id whose old timer is then replaced.
                    saveWidgetCount();
                    this.analogTimer = new Timer();
                    AnalogUpdateTask analogUpdateTask = new AnalogUpdateTask();
                    this.analogTask = analogUpdateTask;
                    // The task carries its own id copy, so it keeps drawing this widget after
                    // appId changes for another start.
                    analogUpdateTask.widgetId = this.appId;
                    Timer timer = this.analogTimer;
                    // Delay 0 draws the first frame at once; at fixed rate, ticks that were
                    // delayed are run close together to keep the average period.
                    timer.scheduleAtFixedRate(this.analogTask, 0, this.periodMillis);
                } else {
                    // Digital branch follows the analog steps with DigitalUpdateTask; the log
                    // records the flag, which is false here.
                    StringBuilder sb = new StringBuilder();
                    sb.append("from_digital: ");
                    sb.append(this.fromAnalog);
                    Log.e("analog_test", sb.toString());
                    saveWidgetCount();
                    this.digitalTimer = new Timer();
                    DigitalUpdateTask digitalUpdateTask = new DigitalUpdateTask();
                    this.digitalTask = digitalUpdateTask;
                    digitalUpdateTask.widgetId = this.appId;
                    Timer timer = this.digitalTimer;
                    timer.scheduleAtFixedRate(this.digitalTask, 0, this.periodMillis);
                }
                // A widget that is started again keeps only its newest timer.
                Timer previous = this.timers.put(this.appId, this.fromAnalog ? this.analogTimer : this.digitalTimer);
                // Timer.cancel lets a tick already running finish, then drops the replaced timer's
                // task and ends its thread.
                if (previous != null) {
                    previous.cancel();
                }
            }
        }
        // After the process is killed the service may be recreated and called
        // with a null intent, which the check above ignores, so no timer is started then.
        return START_STICKY;
    }


    /**
     * Reads the count that getAnalogWidgetCount or getDigitalWidgetCount reports for the kind in
     * fromAnalog, adds one and stores it under WidgestAnalogNumber or WidgestNumber through the
     * editor AppPreferences exposes. For example, a reported analog count of 2 is stored as 3.
     * apply writes asynchronously, and preferences must already be set or the call fails on null.
     */
    public final void saveWidgetCount() {
        StringBuilder sb = new StringBuilder();
        sb.append("addWidgetsCount: ");
        sb.append(this.fromAnalog);
        Log.e("addWidgetsCount", sb.toString());
        if (this.fromAnalog) {
            AppPreferences preferences = getPreferences();
            int analogCount = getPreferences().getAnalogWidgetCount() + 1;
            SharedPreferences.Editor editor = preferences.editor;
            editor.putInt("WidgestAnalogNumber", analogCount);
            editor.apply();
            return;
        }
        AppPreferences digitalPreferences = getPreferences();
        int digitalCount = getPreferences().getDigitalWidgetCount() + 1;
        SharedPreferences.Editor digitalEditor = digitalPreferences.editor;
        digitalEditor.putInt("WidgestNumber", digitalCount);
        digitalEditor.apply();
    }

    /**
     * Draws one analog widget per tick: it resolves the model, sets the tap action, draws the
     * scaled background and three rotated hands onto a bitmap, and pushes the views for its widget
     * id.
     */
    public final class AnalogUpdateTask extends TimerTask {
        public int widgetId;

        @Override
        public void run() {
            // The lock is taken before try, so the unlock in finally always matches a lock that
            // succeeded, even on the early return or on a thrown exception.
            drawingLock.lock();
            try {
                String bg;
                String hour_str;
                String minute_str;
                String second_str;
                int hourIndex;
                int minuteIndex;
                int secondIndex;
                AnalogClockModel model;
                Log.e("from_analog", "run: " + MyWidgetService.this.fromAnalog);
                MyWidgetService myWidgetService = MyWidgetService.this;
                int appWidgetId = this.widgetId;
                Context serviceContext = myWidgetService.getContext();
                // One key per widget, so widget 7 reads appwidget_7; a missing entry comes back as
                // the empty default and sends the task to the asset folder instead.
                String key = "appwidget_" + appWidgetId;
                String modelPrefsName = "multiwidgets.widgetios.colorwidget.WidgetsData.NewAppWidgetProvider_Small";
                // The digital task uses the same preferences file with its own appwidgetdigital_
                // key prefix, so the two kinds never share an entry.
                SharedPreferences modelPrefs = serviceContext.getSharedPreferences(modelPrefsName, Context.MODE_PRIVATE);
                Gson gson = new Gson();
                String value = modelPrefs.getString(key, "");

                // A saved model takes priority; otherwise one is rebuilt from assets on every
                // tick, because nothing here writes it back.
                if (!"".equals(value)) {
                    model = gson.fromJson(value, AnalogClockModel.class);
                } else {
                    SharedPreferences sharedPreferences = myWidgetService.getSharedPreferences(myWidgetService.getResources().getString(R.string.app_name), 0);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // The folder chosen in the app-name preferences, or the default one; the four
                    // images and dragon_data.json are looked up under it.
                    String assetPath = String.valueOf(sharedPreferences.getString("path_analog_widgets", "Analog watch/free/00_0"));

                    StringBuilder sb = new StringBuilder();
                    sb.append("saveDataAnalog: ");
                    sb.append(assetPath);
                    Log.e("DataAnalog", sb.toString());
                    String path_bg = assetPath + "/dragon_bg.webp";
                    String path_hour = assetPath + "/dragon_hour.webp";
                    String path_minute = assetPath + "/dragon_minute.webp";
                    String path_second = assetPath + "/dragon_second.webp";
                    StringBuilder dataPathBuilder = new StringBuilder();
                    dataPathBuilder.append(assetPath);
                    dataPathBuilder.append("/dragon_data.json");
                    String data = dataPathBuilder.toString();
                    String json;
                    // The buffer is sized from available() and filled by one read, then decoded as
                    // UTF-8; try-with-resources closes the asset stream on both paths.
                    try (InputStream open = serviceContext.getAssets().open(data)) {
                        byte[] buffer = new byte[open.available()];
                        open.read(buffer);
                        Charset charset = StandardCharsets.UTF_8;
                        json = new String(buffer, charset);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // the data file is required to build the clock
                        throw new NullPointerException();
                    }

                    // hour, minute and second hold each hand's pivot offset as integer text; a
                    // missing key throws JSONException and non-integer text throws
                    // NumberFormatException.
                    JSONObject jsonObject = new JSONObject(json);
                    String str_hour = jsonObject.get("hour").toString();
                    String str_minute = jsonObject.get("minute").toString();
                    String str_second = jsonObject.get("second").toString();

                    int i_hour = Integer.parseInt(str_hour);
                    int i_minute = Integer.parseInt(str_minute);
                    int i_second = Integer.parseInt(str_second);
                    // The three offsets are in the 1024px design units and are rescaled with their
                    // hand images further down.
                    model = new AnalogClockModel(path_bg, path_hour, i_hour, path_minute, i_minute, path_second, i_second);
                }

                String packageName = myWidgetService.getContext().getPackageName();
                // Fresh RemoteViews on every tick; updateAppWidget below replaces the widget's
                // whole view state with them.
                RemoteViews remoteViews = new RemoteViews(packageName, R.layout.widget_analog_layout);
                // The clock shows and the wallpaper view is hidden.
                remoteViews.setViewVisibility(R.id.ll_clock, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.wallpaper, View.GONE);
                Log.e("myUpdateWidgetDigital", "---myUpdateWidgetAnalog:---");
                Context context = myWidgetService.getContext();
                // Tapping the widget opens DragonWidgetsListActivity with this widget's id and
                // model, so the model type has to be usable as an Intent extra (Serializable or
                // Parcelable).
                Intent intent = new Intent(context, DragonWidgetsListActivity.class);
                intent.putExtra("mywidgets_id", appWidgetId);
                intent.putExtra("ModelClock", model);
                intent.putExtra("is_analog", true);
                intent.putExtra("from_service", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Storing the intent's own URI as its data makes every widget's intent distinct
                // under filter matching. Without this, request code 0 with FLAG_UPDATE_CURRENT
                // would give all widgets one shared PendingIntent, and each update would overwrite
                // the others' extras.
                intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

                int pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
                PendingIntent clickIntent = PendingIntent.getActivity(myWidgetService.getContext(), 0, intent, pendingFlags);

                Log.e("TT__clockModel", "analog: " + appWidgetId);
                remoteViews.setOnClickPendingIntent(R.id.rootll, clickIntent);
                // Colour 0 is fully transparent, so only the drawn bitmaps show through.
                remoteViews.setInt(R.id.ll_clock, "setBackgroundColor", 0);
                float dp=200;
                // Converts 200dp to pixels and rounds half up by adding 0.5 before truncating; at
                // density 2.0 that is 400.5, which becomes 400.
                int width = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, myWidgetService.getContext().getApplicationContext().getResources().getDisplayMetrics()) + 0.5f);
                int height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, myWidgetService.getContext().getApplicationContext().getResources().getDisplayMetrics()) + 0.5f);
                // The ring overlay is scaled to the same square as the clock bitmap so the two
                // line up.
                Bitmap ring = BitmapFactory.decodeResource(myWidgetService.getContext().getResources(), R.drawable.transperent_ring);
                remoteViews.setImageViewBitmap(R.id.analog_clock_ring, Bitmap.createScaledBitmap(ring, width, height, true));

                myWidgetService.getContext();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    Log.e("MY_file_bg", "else___: " + model.backgroundPath);

                    throw new NotImplementedError("An operation is not implemented: VERSION.SDK_INT < O");
                } else {
                    Log.e("MY_file_bg", "if___: " + model.backgroundPath);
                    bg = model.backgroundPath;
                    hour_str = model.hourPath;
                    minute_str = model.minutePath;
                    second_str = model.secondPath;
                    hourIndex = model.hourOffset;
                    minuteIndex = model.minuteOffset;
                    secondIndex = model.secondOffset;

                    WidgetState instance = WidgetState.instance;
                    Context drawContext = myWidgetService.getContext();
                    Log.e("MYTEST", "buildUpdate: " + hour_str);
                    // These static offsets are overwritten every tick and read back while drawing;
                    // holding the lock keeps the digital task from changing WidgetState in
                    // between.
                    WidgetState.hourIndex = hourIndex;
                    WidgetState.minuteIndex = minuteIndex;
                    WidgetState.secondIndex = secondIndex;
                    int bitmapWidth = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, myWidgetService.getContext().getApplicationContext().getResources().getDisplayMetrics()) + 0.5f);
                    int bitmapHeight = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, myWidgetService.getContext().getApplicationContext().getResources().getDisplayMetrics()) + 0.5f);
                    // Transparent ARGB canvas on which the frame is composed; it becomes the
                    // analogclock image at the end.
                    Bitmap createBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                    createBitmap.eraseColor(Color.TRANSPARENT);

                    Canvas canvas = new Canvas(createBitmap);
                    Bitmap background = null;
                    try {
                        background = WidgetHelper.instance.loadBitmap(drawContext, bg);
                    } catch (Exception e) {
                        // the background stays null when it cannot be loaded
                    }
                    // Without a background this frame is skipped; the timer goes on.
                    if (background == null) {
                        // Returning here still runs the finally block, so the lock is released and
                        // the next tick tries again.
                        return;
                    }

                    Bitmap ringBitmap = BitmapFactory.decodeResource(drawContext.getResources(), R.drawable.transperent_ring);
                    WidgetState widgetState = WidgetState.instance;
                    Bitmap scaledRing = Bitmap.createScaledBitmap(ringBitmap, bitmapWidth, bitmapHeight, true);
                    WidgetState.hourBitmap = background;
                    // Here hourBitmap holds the dial background, scaled to fill the canvas and
                    // drawn first so the hands paint over it.
                    WidgetState.hourBitmap = Bitmap.createScaledBitmap(background, bitmapWidth, bitmapHeight, true);
                    Calendar now = Calendar.getInstance();
                    WidgetState.calendar = now;
                    Bitmap bgBitmap = WidgetState.hourBitmap;
                    canvas.drawBitmap(bgBitmap, 0.0f, 0.0f, null);
                    WidgetHelper widgetHelper = WidgetHelper.instance;
                    // Going by the code, minuteBitmap holds the hour hand image, secondBitmap the
                    // minute hand and backgroundBitmap the second hand; they are drawn in that
                    // order below.
                    WidgetState.minuteBitmap = widgetHelper.loadBitmap(drawContext, hour_str);
                    WidgetState.secondBitmap = widgetHelper.loadBitmap(drawContext, minute_str);
                    WidgetState.backgroundBitmap = widgetHelper.loadBitmap(drawContext, second_str);

                    // hand images are designed for a 1024px dial; scale them and their pivot offsets
                    int hourWidth = (WidgetState.minuteBitmap.getWidth() * bitmapWidth) / 1024;
                    int hourHeight = (WidgetState.minuteBitmap.getHeight() * bitmapHeight) / 1024;
                    // The pivot offset scales with its hand. A 60x300 hand with offset 50 on a
                    // 400px canvas becomes 23x117 (integer division), and the offset becomes
                    // 50*117/300 = 19px from the bottom edge.
                    int hourOffset = WidgetState.hourIndex * hourHeight;
                    WidgetState.hourIndex = hourOffset / WidgetState.minuteBitmap.getHeight();
                    WidgetState.minuteBitmap = Bitmap.createScaledBitmap(WidgetState.minuteBitmap, hourWidth, hourHeight, true);
                    int minuteWidth = (WidgetState.secondBitmap.getWidth() * bitmapWidth) / 1024;
                    int minuteHeight = (WidgetState.secondBitmap.getHeight() * bitmapHeight) / 1024;
                    int minuteOffset = WidgetState.minuteIndex * minuteHeight;
                    WidgetState.minuteIndex = minuteOffset / WidgetState.secondBitmap.getHeight();
                    WidgetState.secondBitmap = Bitmap.createScaledBitmap(WidgetState.secondBitmap, minuteWidth, minuteHeight, true);
                    int secondWidth = (WidgetState.backgroundBitmap.getWidth() * bitmapWidth) / 1024;
                    int secondHeight = (WidgetState.backgroundBitmap.getHeight() * bitmapHeight) / 1024;
                    int secondOffset = WidgetState.secondIndex * secondHeight;
                    WidgetState.secondIndex = secondOffset / WidgetState.backgroundBitmap.getHeight();
                    WidgetState.backgroundBitmap = Bitmap.createScaledBitmap(WidgetState.backgroundBitmap, secondWidth, secondHeight, true);
                    Calendar currentTime = Calendar.getInstance();
                    WidgetState.calendar = currentTime;

                    try {
                        // HOUR runs 0-11. The second hand sweeps smoothly with the milliseconds; the
                        // hour hand moves 30 degrees per hour plus 0.5 per minute. At 3:20:15.500
                        // that is 100 degrees for the hour, 120 for the minute and 93 for the
                        // second.
                        float sec = (float) WidgetState.getCalendar().get(Calendar.SECOND);
                        // Milliseconds are added as a fraction of a second before multiplying by 6
                        // degrees, so 15.5 seconds gives 93 degrees.
                        float millisFraction = ((float) WidgetState.getCalendar().get(Calendar.MILLISECOND)) / 1000.0f;
                        float secondAngle = (sec + millisFraction) * 6.0f;
                        float minuteAngle = ((float) WidgetState.getCalendar().get(Calendar.MINUTE)) * 6.0f;
                        float hourFromMinutes = ((float) WidgetState.getCalendar().get(Calendar.MINUTE)) / 2.0f;
                        float hourAngle = hourFromMinutes + ((float) (WidgetState.getCalendar().get(Calendar.HOUR) * 30));
                        canvas.save();
                        // Every rotation pivots on the canvas center, so each hand turns about the
                        // dial center.
                        canvas.rotate(hourAngle, (float) (bitmapWidth / 2), (float) (bitmapHeight / 2));
                        // Each hand is centered horizontally and lifted so the point hourIndex
                        // pixels above its bottom edge sits on the canvas center, the pivot point.
                        canvas.drawBitmap(WidgetState.minuteBitmap,
                                ((float) (bitmapWidth / 2)) - ((float) (WidgetState.minuteBitmap.getWidth() / 2)),
                                ((float) (bitmapHeight / 2)) - ((float) (WidgetState.minuteBitmap.getHeight() - WidgetState.hourIndex)),
                                new Paint());
                        // Rotations add up on the canvas, so each later hand turns by the
                        // difference from the previous angle; in the 3:20:15.5 example that is 20
                        // degrees, then -27.
                        canvas.rotate(minuteAngle - hourAngle, (float) (bitmapWidth / 2), (float) (bitmapHeight / 2));
                        canvas.drawBitmap(WidgetState.secondBitmap,
                                ((float) (bitmapWidth / 2)) - ((float) (WidgetState.secondBitmap.getWidth() / 2)),
                                ((float) (bitmapHeight / 2)) - ((float) (WidgetState.secondBitmap.getHeight() - WidgetState.minuteIndex)),
                                new Paint());
                        canvas.rotate(secondAngle - minuteAngle, (float) (bitmapWidth / 2), (float) (bitmapHeight / 2));
                        canvas.drawBitmap(WidgetState.backgroundBitmap,
                                ((float) (bitmapWidth / 2)) - ((float) (WidgetState.backgroundBitmap.getWidth() / 2)),
                                ((float) (bitmapHeight / 2)) - ((float) (WidgetState.backgroundBitmap.getHeight() - WidgetState.secondIndex)),
                                new Paint());
                        // A single save was made, so this one restore undoes all three rotations.
                        canvas.restore();
                    } catch (Exception e) {
                        // a failed hand drawing leaves the dial without hands
                    }

                    // The composed bitmap replaces the analogclock image; when the hands fail, the
                    // background alone is shown.
                    remoteViews.setImageViewBitmap(R.id.analogclock, createBitmap);
                }

                // The widget id picks which widget receives these views; the ids of other widgets
                // are unaffected.
                AppWidgetManager instance = AppWidgetManager.getInstance(myWidgetService);
                Log.e("Appid_analog", "myUpdateWidgetAnalog: " + appWidgetId + "___" + bg);
                instance.updateAppWidget(appWidgetId, remoteViews);
            } catch (JSONException e) {
                // Any exception that leaves run stops the Timer that scheduled it, so that widget
                // gets no further frames until it is started again.
                throw rethrow(e);
            } finally {
                drawingLock.unlock();
            }
        }

        // JSON errors leave run() unchecked
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The unchecked generic cast lets a checked JSONException leave run, whose signature
            // allows none; the RuntimeException return type lets the call site write throw.
            throw (T) thrown;
        }
    }

    /**
     * Null until the first start command sets it.
     */
    public final Context getContext() {
        return this.context;
    }

    /**
     * Null until a start command that is not an update has created the preferences.
     */
    public final AppPreferences getPreferences() {
        return this.preferences;
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    /**
     * Draws one digital widget per tick: it resolves the model, draws the background, the time
     * (either as one string or as hour and minutes apart) and the date at positions given in
     * 1024px units, and pushes the views.
     */
    public final class DigitalUpdateTask extends TimerTask {
        public int widgetId;

        @Override
        public void run() {
            drawingLock.lock();
            try {
                MyWidgetService myWidgetService = MyWidgetService.this;
                int appWidgetId = this.widgetId;
                Context serviceContext = myWidgetService.getContext();
                // Widget 7 reads appwidgetdigital_7, kept separate from the analog entry for the
                // same id.
                String key = "appwidgetdigital_" + appWidgetId;
                String modelPrefsName = "multiwidgets.widgetios.colorwidget.WidgetsData.NewAppWidgetProvider_Small";
                SharedPreferences modelPrefs = serviceContext.getSharedPreferences(modelPrefsName, Context.MODE_PRIVATE);
                Gson gson = new Gson();
                String value = modelPrefs.getString(key, "");

                DigitalClockModel model;
                if (!"".equals(value)) {
                    model = gson.fromJson(value, DigitalClockModel.class);

                    StringBuilder sb = new StringBuilder();
                    sb.append("loadDigitalWatchfacePref: ");
                    sb.append(model.backgroundPath);
                    Log.e("MY_CLOCK", sb.toString());
                } else {
                    SharedPreferences sharedPref;
                    SharedPreferences.Editor editor;
                    String assetPath;

                    sharedPref = myWidgetService.getSharedPreferences(myWidgetService.getResources()
                            .getString(R.string.app_name), 0);
                    editor = sharedPref.edit();
                    // The folder chosen for digital widgets, or the default; the background, the
                    // font file and dragon_data.json are looked up under it.
                    assetPath = String.valueOf(sharedPref.getString("path_digital_widgets", "Digital watch/free/00_0"));

                    String path_bg = assetPath + "/dragon_bg.webp";
                    String path_font = assetPath + "/dragon_myttf.ttf";
                    StringBuilder dataPathBuilder = new StringBuilder();
                    dataPathBuilder.append(assetPath);
                    dataPathBuilder.append("/dragon_data.json");
                    String data = dataPathBuilder.toString();
                    String json;
                    try (InputStream open = serviceContext.getAssets().open(data)) {
                        byte[] buffer = new byte[open.available()];
                        open.read(buffer);
                        Charset charset = StandardCharsets.UTF_8;
                        json = new String(buffer, charset);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // the data file is required to build the clock
                        throw new NullPointerException();
                    }

                    // Coordinates may be decimal text: parsed as float, then truncated toward
                    // zero, so 312.8 becomes 312. time and date are text sizes, color is text for
                    // Color.parseColor, and any value other than true, in any case, reads as false
                    // for the booleans.
                    JSONObject jsonObject = new JSONObject(json);
                    String x1Text = jsonObject.get("x1").toString();
                    String y1Text = jsonObject.get("y1").toString();
                    String x2Text = jsonObject.get("x2").toString();
                    String y2Text = jsonObject.get("y2").toString();
                    String x3Text = jsonObject.get("x3").toString();
                    String y3Text = jsonObject.get("y3").toString();

                    int i_x1 = (int) Float.parseFloat(x1Text);
                    int i_y1 = (int) Float.parseFloat(y1Text);
                    int i_x2 = (int) Float.parseFloat(x2Text);
                    int i_y2 = (int) Float.parseFloat(y2Text);
                    int i_x3 = (int) Float.parseFloat(x3Text);
                    int i_y3 = (int) Float.parseFloat(y3Text);


                    int time = Integer.parseInt(jsonObject.get("time").toString());
                    int date = Integer.parseInt(jsonObject.get("date").toString());
                    String color = jsonObject.get("color").toString();
                    boolean is_bottom = Boolean.parseBoolean(jsonObject.get("is_bottom").toString());
                    boolean is_left = Boolean.parseBoolean(jsonObject.get("is_left").toString());

                    // A model rebuilt from assets on every tick when none is saved, since nothing
                    // here stores it.
                    model = new DigitalClockModel(path_bg, time, date, i_x1, i_y1, i_x2, i_y2, i_x3, i_y3, color, is_bottom, is_left, path_font);
                }

                String packageName = myWidgetService.getContext().getPackageName();
                RemoteViews remoteViews = new RemoteViews(packageName, R.layout.widget_digital_layout);
                remoteViews.setViewVisibility(R.id.ll_clock_digital, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.wallpaper_digital, View.GONE);
                Log.e("myUpdateWidgetDigital", "---myUpdateWidgetDigital:---");

                Context widgetContext = myWidgetService.getContext();
                Intent intent = new Intent(widgetContext, DragonWidgetsListActivity.class);
                intent.putExtra("mywidgets_id", appWidgetId);
                intent.putExtra("is_analog", false);
                intent.putExtra("ModelClock", model);
                intent.putExtra("from_service", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

                int pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
                PendingIntent clickIntent = PendingIntent.getActivity(myWidgetService.getContext(), 0, intent, pendingFlags);

                StringBuilder sb = new StringBuilder();
                sb.append("digital___: ");
                sb.append(appWidgetId);
                Log.e("TT__clockModel", sb.toString());

                remoteViews.setOnClickPendingIntent(R.id.rootll, clickIntent);
                remoteViews.setInt(R.id.ll_clock_digital, "setBackgroundColor", 0);

                Context prefsContext = myWidgetService.getContext();
                SharedPreferences widgetPrefs = prefsContext.getSharedPreferences(prefsContext.getResources()
                        .getString(R.string.app_name), 0);
                SharedPreferences.Editor widgetPrefsEditor = widgetPrefs.edit();
                // The 24-hour choice comes from app-wide preferences and defaults to true; it sets
                // WidgetState.isLeft, which picks the format, while the model's is_left value is
                // not read here.
                boolean is24Hour = widgetPrefs.getBoolean("is24Hour", true);

                String pathBg = model.backgroundPath;
                int x_hh = model.hourX;
                int y_hh = model.hourY;
                int x_mm = model.minuteX;
                int y_mm = model.minuteY;
                int x_date = model.dateX;
                int y_date = model.dateY;

                // timeSize sizes the hour and minute text, and dateSize the date text.
                int size_hh = model.timeSize;
                int size_mm = model.dateSize;
                String color = model.textColor;
                boolean isBottom = model.isBottom;
                String fontFile = model.fontFile;

                // 200dp in pixels, rounded as in the analog task; it sets both the ring and the
                // clock bitmap size.
                float dp=200;
                int width = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, myWidgetService.getContext().getApplicationContext().getResources().getDisplayMetrics()) + 0.5f);
                int height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, myWidgetService.getContext().getApplicationContext().getResources().getDisplayMetrics()) + 0.5f);
                Bitmap ring = BitmapFactory.decodeResource(myWidgetService.getContext().getResources(), R.drawable.transperent_ring);
                remoteViews.setImageViewBitmap(R.id.digital_clock_ring, Bitmap.createScaledBitmap(ring, width, height, true));

                myWidgetService.getContext();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    WidgetState instance = WidgetState.instance;
                    Context drawContext = myWidgetService.getContext();
                    int bitmapWidth = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, myWidgetService.getContext().getApplicationContext().getResources().getDisplayMetrics()) + 0.5f);
                    int bitmapHeight = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, myWidgetService.getContext().getApplicationContext().getResources().getDisplayMetrics()) + 0.5f);
                    // Transparent canvas for the frame; it becomes the analogclock_digital image.
                    Bitmap createBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                    createBitmap.eraseColor(Color.TRANSPARENT);
                    Canvas canvas = new Canvas(createBitmap);
                    Bitmap background = null;
                    try {
                        background = WidgetHelper.instance.loadBitmap(drawContext, pathBg);
                    } catch (Exception e) {
                        // the background stays null when it cannot be loaded
                    }
                    // Without a background this frame is skipped; the timer goes on.
                    if (background == null) {
                        // Returning still runs finally and releases the lock; the timer tries
                        // again on its next tick.
                        return;
                    }


                    Bitmap ringBitmap = BitmapFactory.decodeResource(drawContext.getResources(), R.drawable.transperent_ring);
                    WidgetState widgetState = WidgetState.instance;
                    Bitmap scaledRing = Bitmap.createScaledBitmap(ringBitmap, bitmapWidth, bitmapHeight, true);
                    WidgetState.hourBitmap = background;

                    WidgetState.hourBitmap = Bitmap.createScaledBitmap(background, bitmapWidth, bitmapHeight, true);

                    Calendar now = Calendar.getInstance();
                    WidgetState.calendar = now;

                    Bitmap bgBitmap = WidgetState.hourBitmap;
                    canvas.drawBitmap(bgBitmap, 0.0f, 0.0f, null);

                    // positions are designed for a 1024px dial
                    WidgetState.hourHandX = (x_hh * bitmapWidth) / 1024;
                    WidgetState.hourHandY = (y_hh * bitmapHeight) / 1024;
                    // By the code, hourHandX/Y hold the time position, secondHandX/Y the minutes
                    // position and minuteHandX/Y the date position. For example, x 512 on a 400px
                    // canvas gives 512*400/1024 = 200.
                    WidgetState.secondHandX = (x_mm * bitmapWidth) / 1024;
                    WidgetState.secondHandY = (bitmapHeight * y_mm) / 1024;
                    WidgetState.minuteHandX = (x_date * bitmapWidth) / 1024;
                    WidgetState.minuteHandY = (y_date * bitmapHeight) / 1024;
                    WidgetState.isBottom = isBottom;
                    // isLeft carries the 24-hour flag here and picks HH over hh when the time is
                    // formatted.
                    WidgetState.isLeft = is24Hour;

                    Typeface typeface1 = null;
                    boolean typefaceLoaded;
                    try {
                        // A missing or unreadable font asset throws; the paints then keep their
                        // earlier typeface, which may be one set on an earlier tick because the
                        // paints are static.
                        typeface1 = Typeface.createFromAsset(drawContext.getAssets(), fontFile);
                        typefaceLoaded = true;
                    } catch (Exception e) {
                        StringBuilder fontMessage = new StringBuilder();
                        fontMessage.append(" type face exception::");
                        fontMessage.append(e.getMessage());

                        String s_fm = fontMessage.toString();
                        Log.e("app", s_fm);
                        typefaceLoaded = false;
                    }
                    if (typefaceLoaded) {
                        try {
                            WidgetState.hourPaint.setTypeface(typeface1);
                            WidgetState.minutePaint.setTypeface(typeface1);
                        } catch (Exception e) {
                            // keep the default typeface
                        }
                    }


                    // Color.parseColor throws IllegalArgumentException on colour text it does not
                    // recognise, and that exception leaves run.
                    WidgetState.hourPaint.setColor(Color.parseColor(color));
                    WidgetState.minutePaint.setColor(Color.parseColor(color));
                    // Text sizes in px scale with the canvas: size 120 on a 400px canvas gives
                    // 48000/1024, truncated to 46.
                    WidgetState.hourPaint.setTextSize((float) ((bitmapWidth * size_hh) / 1024));
                    WidgetState.minutePaint.setTextSize((float) ((bitmapWidth * size_mm) / 1024));
                    canvas.save();
                    // measure layouts with placeholder text to get the text boxes
                    String large_bottom = "00:00";
                    // Sample text fixes the size of the anchor boxes, so the box does not change
                    // from minute to minute.
                    WidgetState.bottomLayout = new DynamicLayout(large_bottom, WidgetState.hourPaint, (int) WidgetState.hourPaint.measureText(large_bottom), Layout.Alignment.ALIGN_NORMAL, 0.0f, 0.0f, false);
                    // bottomX/Y hold the box of "00:00" drawn with the time paint, used when the
                    // time is one string.
                    WidgetState.bottomX = WidgetState.getBottomLayout().getWidth();
                    WidgetState.bottomY = WidgetState.getBottomLayout().getHeight();

                    String large_hh = "00";
                    WidgetState.hourLayout = new DynamicLayout(large_hh, WidgetState.hourPaint, (int) WidgetState.hourPaint.measureText(large_hh), Layout.Alignment.ALIGN_NORMAL, 0.0f, 0.0f, false);
                    // minuteX/Y hold the box of a two-digit hour, used when hour and minutes are
                    // drawn apart.
                    WidgetState.minuteX = WidgetState.getHourLayout().getWidth();
                    WidgetState.minuteY = WidgetState.getHourLayout().getHeight();

                    String large_mm = "00";
                    WidgetState.minLayout = new DynamicLayout(large_mm, WidgetState.hourPaint, (int) WidgetState.hourPaint.measureText(large_mm), Layout.Alignment.ALIGN_NORMAL, 0.0f, 0.0f, false);
                    // dateX/Y hold the box of two-digit minutes, also measured with the time
                    // paint.
                    WidgetState.dateX = WidgetState.getMinLayout().getWidth();
                    WidgetState.dateY = WidgetState.getMinLayout().getHeight();

                    String large_date = "Thu Mon 00";
                    WidgetState.dateLayout = new DynamicLayout(large_date, WidgetState.minutePaint, (int) WidgetState.minutePaint.measureText(large_date), Layout.Alignment.ALIGN_NORMAL, 0.0f, 0.0f, false);
                    // dateOffset is the width of a sample date drawn with the date paint; it
                    // centers the date when isBottom is set.
                    WidgetState.dateOffset = WidgetState.getDateLayout().getWidth();
                    WidgetState.getDateLayout().getHeight();
                    canvas.save();
                    // isBottom picks one string with hour and minutes, otherwise the hour alone;
                    // isLeft picks 24-hour HH over 12-hour hh, so 15:07 becomes 15:07 or 03:07, or
                    // 15 or 03 when the time is split.
                    String timeText = WidgetState.isBottom ? WidgetState.isLeft ? new SimpleDateFormat("HH:mm", Locale.getDefault()).format(WidgetState.getCalendar().getTime()) : new SimpleDateFormat("hh:mm", Locale.getDefault()).format(WidgetState.getCalendar().getTime()) : WidgetState.isLeft ? new SimpleDateFormat("HH", Locale.getDefault()).format(WidgetState.getCalendar().getTime()) : new SimpleDateFormat("hh", Locale.getDefault()).format(WidgetState.getCalendar().getTime());

                    if (WidgetState.isBottom) {
                        Paint paint = new Paint();
                        paint.setColor(Color.TRANSPARENT);
                        float left = WidgetState.hourHandX;
                        float top = WidgetState.hourHandY;
                        // The rect only supplies the box whose center anchors the text. Paint
                        // is transparent, so nothing visible is drawn.
                        Rect rect = new Rect((int) left, (int) top, (int) (left + WidgetState.bottomX), (int) (top + WidgetState.bottomY));
                        canvas.drawRect(rect, paint);
                        WidgetState.bottomLayout = new DynamicLayout(timeText, WidgetState.hourPaint, (int) WidgetState.hourPaint.measureText(timeText), Layout.Alignment.ALIGN_NORMAL, 0.0f, 0.0f, false);
                        canvas.save();
                        // The text is centered on the box's horizontal center with its top at the
                        // configured y. Example: left 100 and bottomX 80 give center 140, so text
                        // 70px wide starts at x 105.
                        canvas.translate((float) (rect.centerX() - (WidgetState.getBottomLayout().getWidth() / 2)), (float) WidgetState.hourHandY);
                        WidgetState.getBottomLayout().draw(canvas);
                        canvas.restore();
                    } else {
                        Paint paint = new Paint();
                        paint.setColor(Color.TRANSPARENT);
                        float left = WidgetState.hourHandX;
                        float top = WidgetState.hourHandY;
                        Rect rect = new Rect((int) left, (int) top, (int) (left + WidgetState.minuteX), (int) (top + WidgetState.minuteY));
                        canvas.drawRect(rect, paint);

                        WidgetState.hourLayout = new DynamicLayout(timeText, WidgetState.hourPaint, (int) WidgetState.hourPaint.measureText(timeText), Layout.Alignment.ALIGN_NORMAL, 0.0f, 0.0f, false);
                        canvas.save();
                        // Same centering as the combined time, with the two-digit hour box from
                        // minuteX/Y.
                        canvas.translate((float) (rect.centerX() - (WidgetState.getHourLayout().getWidth() / 2)), (float) WidgetState.hourHandY);
                        WidgetState.getHourLayout().draw(canvas);
                        canvas.restore();
                    }


                    // Minutes get their own box only when the time is split; with isBottom they
                    // are already in the combined string.
                    if (!WidgetState.isBottom) {
                        String minuteText = new SimpleDateFormat("mm", Locale.getDefault()).format(WidgetState.getCalendar().getTime());
                        Paint paint = new Paint();
                        paint.setColor(Color.TRANSPARENT);
                        float left = WidgetState.secondHandX;
                        float top = WidgetState.secondHandY;
                        Rect rect = new Rect((int) left, (int) top, (int) (left + WidgetState.dateX), (int) (top + WidgetState.dateY));
                        canvas.drawRect(rect, paint);
                        // Minutes use the time paint, so they match the hour's font, colour and
                        // size.
                        WidgetState.minLayout = new DynamicLayout(minuteText, WidgetState.hourPaint, (int) WidgetState.hourPaint.measureText(minuteText), Layout.Alignment.ALIGN_NORMAL, 0.0f, 0.0f, false);
                        canvas.save();
                        canvas.translate((float) (rect.centerX() - (WidgetState.getMinLayout().getWidth() / 2)), (float) WidgetState.secondHandY);
                        WidgetState.getMinLayout().draw(canvas);
                        canvas.restore();
                    }


                    // Month abbreviation, a comma, the weekday abbreviation and a two-digit day,
                    // named in the device locale.
                    String dateText = new SimpleDateFormat("MMM,EE dd", Locale.getDefault()).format(WidgetState.getCalendar().getTime());

                    WidgetState.dateLayout = new DynamicLayout(dateText, WidgetState.minutePaint, (int) WidgetState.minutePaint.measureText(dateText), Layout.Alignment.ALIGN_NORMAL, 0.0f, 0.0f, false);
                    canvas.save();
                    // With isBottom the date is centered on the canvas using the sample width in
                    // dateOffset rather than the width of the real text; otherwise it starts at
                    // the configured x.
                    canvas.translate(WidgetState.isBottom ? (float) ((bitmapWidth / 2) - (WidgetState.dateOffset / 2)) : (float) WidgetState.minuteHandX, (float) WidgetState.minuteHandY);
                    WidgetState.getDateLayout().draw(canvas);
                    canvas.restore();

                    // The composed bitmap becomes the digital clock image; the ring was set as a
                    // separate view above.
                    remoteViews.setImageViewBitmap(R.id.analogclock_digital, createBitmap);
                } else {

                    throw new NotImplementedError("An operation is not implemented: VERSION.SDK_INT < O");
                }
                // Replaces the whole view state of this widget id with this tick's RemoteViews.
                AppWidgetManager.getInstance(myWidgetService).updateAppWidget(appWidgetId, remoteViews);
            } catch (JSONException e) {
                // As in the analog task, an exception leaving run stops this widget's Timer.
                throw rethrow(e);
            } finally {
                drawingLock.unlock();
            }
        }

        // JSON errors leave run() unchecked
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // Unchecked cast so a checked JSONException can leave run; the return type only lets
            // the call site write throw.
            throw (T) thrown;
        }
    }

    /**
     * Cancels the newest timer and task of each kind, then every timer kept per widget; cancelling
     * a Timer or TimerTask a second time has no further effect, so the overlap does no harm.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.analogTimer != null) {
            Timer timer = this.analogTimer;
            timer.cancel();
        }
        if (this.digitalTimer != null) {
            Timer timer = this.digitalTimer;
            timer.cancel();
        }
        Log.e("55555", "destroy service: ");
        if (this.analogTask != null) {
            AnalogUpdateTask analogUpdateTask = this.analogTask;
            analogUpdateTask.cancel();
        }
        if (this.digitalTask != null) {
            DigitalUpdateTask digitalUpdateTask = this.digitalTask;
            digitalUpdateTask.cancel();
        }
        // Covers timers from earlier starts, which the two single fields no longer reference.
        for (Timer timer : this.timers.values()) {
            timer.cancel();
        }
    }
}
