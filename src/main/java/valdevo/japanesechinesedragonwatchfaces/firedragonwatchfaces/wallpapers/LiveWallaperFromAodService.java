/*
 * Live wallpaper that redraws a dragon watch face about once a second. onCreateEngine prepares the
 * preferences helper and the complication TypedArray shared by every engine. Each
 * ClockWallpaperEngine runs a Handler loop in which RedrawRunnable locks the surface canvas, calls
 * drawFrame, posts the canvas and reposts itself after 1000 ms while visible. drawFrame picks the
 * analog or digital face from preferences, loads that face's dragon_data.json from assets,
 * configures the service-wide DargonWatchView with asset paths and layout values, and draws it.
 * The visibility and surface callbacks start and stop the loop.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.wallpapers;

import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.customviews.DargonWatchView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.AppPreferences;

import paths.PathUtils;

public class LiveWallaperFromAodService extends WallpaperService {
    public TypedArray typedArray;
    public String wallpaperPath;
    public AppPreferences prefsHelper;
    /**
     * Shared by the service and reassigned by each engine's constructor, so every engine draws
     * through the view created last.
     */
    public DargonWatchView watchView;

    /**
     * Sizes the buffer from available(), fills it with one read and decodes it as UTF-8. Returns
     * null when the asset cannot be opened or read; malformed JSON surfaces as JSONException to
     * the caller.
     */
    public final JSONObject loadJSONFromAsset(String name) throws JSONException {
        Log.e("YYYY", "------------14");
        String strData;

        Log.e("loadJSONFromAsset", "11-----loadJSONFromAsset:" + name);


        try (InputStream is = getAssets().open(name)) {
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            strData = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("loadJSONFromAsset", "11-----loadJSONFromAsset:");
            return null;
        }
        return new JSONObject(strData);
    }

    @Override // android.service.wallpaper.WallpaperService
    public final WallpaperService.Engine onCreateEngine() {
        Log.e("YYYY", "------------00");
        // Replaced on every engine creation; drawFrame reads face settings through it on each
        // frame.
        this.prefsHelper = new AppPreferences(this);

        // complication_value is indexed with the LEFT and RIGHT preference values in drawFrame.
        // Every engine reads the one array the service keeps.
        if (this.typedArray == null) {
            this.typedArray = getApplicationContext().getResources().obtainTypedArray(R.array.complication_value);
        }
        return new ClockWallpaperEngine();
    }

    /**
     * onSharedPreferenceChanged only logs. drawFrame reads the preferences again on every frame,
     * so a changed face appears at the next redraw.
     */
    public final class ClockWallpaperEngine extends WallpaperService.Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
        public Bitmap background;
        public int height;
        public RedrawRunnable redrawRunnable;
        /**
         * The constructor overwrites this with 0.95, and that is the value drawFrame uses.
         */
        public float scale = 0.65f;
        public SharedPreferences sharedPreferences;
        /**
         * Starts true so the first redraws reschedule before any visibility callback arrives.
         * width and height stay 0 until onSurfaceChanged, and drawFrame then falls back to a 500
         * px side.
         */
        public boolean visible = true;
        public int width;
        public Paint mpaint;
        public Handler handler;

        public ClockWallpaperEngine() {
            super();
            Log.e("YYYY", "------------11");
            Log.d("LiveWallpaperEngine", " ClockWallPaperEngine() ");
            // The Handler binds to the constructing thread's looper, so every redraw runs on that
            // thread. The first post can come before the surface exists.
            handler = new Handler();
            redrawRunnable = new RedrawRunnable();
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(LiveWallaperFromAodService.this);
            sharedPreferences.registerOnSharedPreferenceChangeListener(this);
            this.scale = 0.95f;
            mpaint = new Paint();
            mpaint.setAntiAlias(true);
            mpaint.setStyle(Paint.Style.FILL_AND_STROKE);

            watchView = new DargonWatchView(getApplicationContext());

            handler.post(this.redrawRunnable);
        }

        @Override // android.service.wallpaper.WallpaperService.Engine
        public final SurfaceHolder getSurfaceHolder() {
            Log.e("YYYY", "------------22");
            return super.getSurfaceHolder();
        }

        @Override // android.service.wallpaper.WallpaperService.Engine
        public final boolean isVisible() {
            Log.e("YYYY", "------------33");
            return super.isVisible();
        }

        @Override // android.service.wallpaper.WallpaperService.Engine
        public final void onDestroy() {
            Log.e("YYYY", "------------44");
            super.onDestroy();
        }

        @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
        public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
            Log.e("YYYY", "------------88");
        }

        @Override // android.service.wallpaper.WallpaperService.Engine
        public final void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int newWidth, int newHeight) {
            super.onSurfaceChanged(surfaceHolder, format, newWidth, newHeight);
            Log.e("YYYY", "------------55");
            // drawFrame uses these dimensions to size the face and pass the surface size to the
            // view.
            this.width = newWidth;
            this.height = newHeight;
            Log.d("SurfaceChanged", "  width::" + newWidth + " Height::" + newHeight);
            // The pending redraw is replaced by one at the new size while the wallpaper shows.
            this.handler.removeCallbacks(this.redrawRunnable);
            if (this.visible) {
                this.handler.post(this.redrawRunnable);
            }
            super.onSurfaceChanged(surfaceHolder, format, newWidth, newHeight);
        }

        @Override // android.service.wallpaper.WallpaperService.Engine
        public final void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
            Log.e("YYYY", "------------66");
            super.onSurfaceDestroyed(surfaceHolder);
            // Clearing visible stops RedrawRunnable from rescheduling. The preference listener is
            // unregistered here because the engine stops drawing.
            this.visible = false;
            this.handler.removeCallbacks(this.redrawRunnable);
            this.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override // android.service.wallpaper.WallpaperService.Engine
        public final void onVisibilityChanged(boolean isVisible) {
            super.onVisibilityChanged(isVisible);
            Log.e("YYYY", "---------------77---------" + isVisible + "_____" + this.handler);
            Log.e("YYYY", "---------------aaa---------" + this.redrawRunnable);
            this.visible = isVisible;
            // Hiding removes any queued frame; showing posts one at once instead of waiting out
            // the delay.
            if (isVisible) {
                this.handler.post(this.redrawRunnable);
            } else {
                this.handler.removeCallbacks(this.redrawRunnable);
            }
        }

        // Draws one frame and, while visible, schedules the next one a second later
        private class RedrawRunnable implements Runnable {
            RedrawRunnable() {
            }

            @Override // java.lang.Runnable
            public void run() {
                // lockCanvas returns null while the surface is not ready. The early return then
                // skips rescheduling, which stops the loop until visibility next turns on or the
                // surface changes.
                SurfaceHolder holder = ClockWallpaperEngine.this.getSurfaceHolder();
                Canvas canvas = null;
                try {
                    canvas = holder.lockCanvas();
                    Log.e("YYYY", "-----canvas------" + canvas);
                    if (canvas == null) {
                        Log.e("YYYY", "------------13");
                        return;
                    }
                    ClockWallpaperEngine.this.drawFrame(canvas);
                } catch (Throwable th) {
                    Log.e("YYYY", "------------13");
                    if (canvas == null) {
                        return;
                    }
                    try {
                        holder.unlockCanvasAndPost(canvas);
                    } catch (Exception e2) {
                        Log.e("YYYY", "-----Exception------" + e2.getMessage());
                    }
                    throw th;
                }
                Log.e("YYYY", "------------13");
                try {
                    holder.unlockCanvasAndPost(canvas);
                } catch (Exception e) {
                    Log.e("YYYY", "-----Exception------" + e.getMessage());
                }
                // Removing before reposting keeps at most one pending frame, even if
                // onVisibilityChanged or onSurfaceChanged posted another one meanwhile.
                ClockWallpaperEngine.this.handler.removeCallbacks(ClockWallpaperEngine.this.redrawRunnable);
                if (ClockWallpaperEngine.this.visible) {
                    ClockWallpaperEngine.this.handler.postDelayed(ClockWallpaperEngine.this.redrawRunnable, 1000L);
                }
            }
        }

        /**
         * Sizes the face from the shorter surface side. For a 1080 x 2340 surface, 0.95 * 1080
         * gives 1026 px; before the size is known, width 0 gives 0.95 * 500 = 475 px. The same
         * value is computed twice, once for setSize and once as faceSize for the set call.
         */
        public final void drawFrame(Canvas canvas) {
            Log.e("YYYY", "------------99");
            try {
                if (this.background != null) {
                    this.background = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(LiveWallaperFromAodService.this.getResources(), 0), this.width, this.height, false);
                    canvas.drawBitmap(this.background, 0.0f, 0.0f, null);
                } else {
                    Log.e("YYYY", "------------10");
                }
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
                Log.e("YYYY", "------------11");
            }

            int watchSize = (int) (this.width > 0 ? this.scale * ((float) (this.width > this.height ? this.height : this.width)) : this.scale * 500.0f);
            new Date();
            LiveWallaperFromAodService.this.watchView.setSize(this.width, this.height, watchSize);
            // is_analog_wallpaper selects which stored asset folder is used; each key falls back
            // to its free default folder.
            if (prefsHelper.preferences.getBoolean("is_analog_wallpaper", false)) {
                wallpaperPath = prefsHelper.getString("path_analog_wallpaper", "Analog watch/free/00_0");
            } else {
                wallpaperPath = prefsHelper.getString("path_digital_wallpaper", "Digital watch/free/00_0");
            }
            Log.e("MY_URL", "draw: " + wallpaperPath);
            LiveWallaperFromAodService liveWallaperFromAodService = LiveWallaperFromAodService.this;
            String path = liveWallaperFromAodService.wallpaperPath;
            int surfaceWidth = this.width;
            float shortSide = (float) (surfaceWidth > 0 ? surfaceWidth > this.height ? this.height : this.width : 500);
            int faceSize = (int) (this.scale * shortSide);
            int surfaceHeight = this.height;
            Log.e("YYYY", "------------15");
            // An analog face folder holds the background, hour, minute, second and complication
            // images plus dragon_data.json.
            if (liveWallaperFromAodService.prefsHelper.preferences.getBoolean("is_analog_wallpaper", false)) {
                String bgPath = PathUtils.join(path, "/dragon_bg.webp");
                String hourPath = PathUtils.join(path, "/dragon_hour.webp");
                String minutePath = PathUtils.join(path, "/dragon_minute.webp");
                String secondPath = PathUtils.join(path, "/dragon_second.webp");
                String complicationPath = path + "/dragon_complication.webp";
                try {
                    JSONObject data = liveWallaperFromAodService.loadJSONFromAsset(path + "/dragon_data.json");

                    try {

                        // get().toString() accepts JSON numbers and numeric strings alike.
                        // Integer.parseInt throws NumberFormatException for a value such as "1.5",
                        // which is not caught here and ends the frame through RedrawRunnable's
                        // catch.
                        String hour = data.get("hour").toString();
                        String minute = data.get("minute").toString();
                        String second = data.get("second").toString();
                        String color = data.get("color").toString();

                        int hourValue = Integer.parseInt(hour);
                        int minuteValue = Integer.parseInt(minute);
                        int secondValue = Integer.parseInt(second);
                        DargonWatchView analogWatchView = liveWallaperFromAodService.watchView;
                        liveWallaperFromAodService.prefsHelper.preferences.getInt("LEFT", 1);
                        liveWallaperFromAodService.prefsHelper.preferences.getInt("RIGHT", 2);
                        liveWallaperFromAodService.typedArray.getResourceId(liveWallaperFromAodService.prefsHelper.preferences.getInt("LEFT", 1), -1);
                        liveWallaperFromAodService.typedArray.getResourceId(liveWallaperFromAodService.prefsHelper.preferences.getInt("RIGHT", 2), -1);
                        analogWatchView.setAnalogWatch(bgPath, hourPath, minutePath, secondPath, complicationPath, hourValue, minuteValue, secondValue, color, faceSize, surfaceWidth, surfaceHeight);

                    } catch (JSONException e) {
                        Log.e("YYYY", "------------16");
                        throw new RuntimeException(e);
                    }
                } catch (JSONException e2) {
                    Log.e("YYYY", "------------17");
                    throw new RuntimeException(e2);
                }
            } else {
                // A digital face folder holds the background, a TTF font and dragon_data.json with
                // the text positions and settings.
                String bgPath = PathUtils.join(path, "/dragon_bg.webp");
                String fontPath = path + "/dragon_myttf.ttf";
                try {
                    JSONObject data = liveWallaperFromAodService.loadJSONFromAsset(path + "/dragon_data.json");
                    Float x1 = Float.valueOf(data.get("x1").toString());
                    Float y1 = Float.valueOf(data.get("y1").toString());
                    Float x2 = Float.valueOf(data.get("x2").toString());
                    Float y2 = Float.valueOf(data.get("y2").toString());
                    Float x3 = Float.valueOf(data.get("x3").toString());
                    Float y3 = Float.valueOf(data.get("y3").toString());
                    Float complicationY = Float.valueOf(data.get("com_y1").toString());
                    int timeValue = Integer.parseInt(data.get("time").toString());
                    int dateValue = Integer.parseInt(data.get("date").toString());
                    String color = data.get("color").toString();
                    // Boolean.parseBoolean yields true only for "true" in any letter case; any
                    // other value, including a missing one, gives false.
                    boolean isBottom = Boolean.parseBoolean(data.get("is_bottom").toString());


                    DargonWatchView digitalWatchView = liveWallaperFromAodService.watchView;
                    liveWallaperFromAodService.typedArray.getResourceId(liveWallaperFromAodService.prefsHelper.preferences.getInt("LEFT", 1), -1);
                    liveWallaperFromAodService.typedArray.getResourceId(liveWallaperFromAodService.prefsHelper.preferences.getInt("RIGHT", 2), -1);

                    digitalWatchView.setDigitalWatch(bgPath, fontPath, complicationY, x1, y1, x2, y2, x3, y3, timeValue, dateValue, color, isBottom, faceSize, surfaceWidth, surfaceHeight);
                } catch (Exception e3) {
                    Log.e("MY_URL", " exception :: ::" + e3.getMessage());
                }
            }
            // Runs after either branch, so a frame whose digital settings failed to load still
            // draws the view as it was last configured.
            LiveWallaperFromAodService.this.watchView.draw(canvas);
        }
    }
}
