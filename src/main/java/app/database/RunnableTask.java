/*
 * Runnable whose kind selects the job. Kind 1 re-lays out the edit text of a TextInputLayout. Any
 * kind other than 0 or 1 loads the selected watch face's data from the app assets and shows it in
 * the preview of the device watch-face activity. That step reads a JSON file from the face's
 * folder, parses layout numbers and a color from it, and calls setDigitalFace or setAnalogFace
 * according to the activity's isAnalog flag.
 */
package app.database;

import android.util.Log;

import com.google.android.material.textfield.TextInputLayout;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonDeviceWatfaceActivity;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.customviews.DargonWatchView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import databinding.ActivityDeviceWatfaceBinding;
import paths.PathUtils;
import prefs.AppPreferences;

public final class RunnableTask implements Runnable {
    public final int kind;
    public final Object target;

    public RunnableTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Needs target to be a TextInputLayout that has an edit text; otherwise a cast or null error
     * is thrown.
     */
    private void relayoutInput() {
        ((TextInputLayout) this.target).getEditText().requestLayout();
    }

    /**
     * target must be a DargonDeviceWatfaceActivity; its selectedUrl names the face's asset folder,
     * and every file path is built from it.
     */
    private void applyWatchFace() {
        DargonDeviceWatfaceActivity dargonDeviceWatfaceActivity = (DargonDeviceWatfaceActivity) this.target;
        if (!dargonDeviceWatfaceActivity.isAnalog) {
            try {
                String backgroundPath = PathUtils.join(dargonDeviceWatfaceActivity.selectedUrl, "/dragon_bg.webp");
                String fontPath = dargonDeviceWatfaceActivity.selectedUrl + "/dragon_myttf.ttf";
                String dataFile = dargonDeviceWatfaceActivity.selectedUrl + "/dragon_data.json";
                String json = null;
                // try-with-resources closes the asset stream whether or not reading fails.
                try (InputStream stream = dargonDeviceWatfaceActivity.getAssets().open(dataFile)) {
                    byte[] buffer = new byte[stream.available()];
                    stream.read(buffer);
                    json = new String(buffer, StandardCharsets.UTF_8);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A failed read leaves json null, so checkNotNull throws here and the face is not
                // drawn.
                Intrinsics.checkNotNull(json);
                JSONObject jSONObject = new JSONObject(json);
                // Each value goes through toString and then a parse, so either a JSON number or a
                // numeric string is accepted; a missing key makes get throw JSONException.
                float x1 = Float.parseFloat(jSONObject.get("x1").toString());
                float y1 = Float.parseFloat(jSONObject.get("y1").toString());
                float x2 = Float.parseFloat(jSONObject.get("x2").toString());
                float y2 = Float.parseFloat(jSONObject.get("y2").toString());
                float x3 = Float.parseFloat(jSONObject.get("x3").toString());
                float y3 = Float.parseFloat(jSONObject.get("y3").toString());
                float complicationY = Float.parseFloat(jSONObject.get("com_y1").toString());
                int timeValue = Integer.parseInt(jSONObject.get("time").toString());
                int dateValue = Integer.parseInt(jSONObject.get("date").toString());
                String color = jSONObject.get("color").toString();
                // Boolean.parseBoolean returns true only for the text true, in any letter case, so
                // any other value, such as 1, counts as false.
                boolean isBottom = Boolean.parseBoolean(jSONObject.get("is_bottom").toString());
                boolean isLeft = Boolean.parseBoolean(jSONObject.get("is_left").toString());
                AppPreferences appPreferences = dargonDeviceWatfaceActivity.dargonPreferenceBilling;
                // The 24-hour setting defaults to true when it has never been stored.
                boolean is24Hour = appPreferences.preferences.getBoolean("is24Hour", true);
                ActivityDeviceWatfaceBinding binding = dargonDeviceWatfaceActivity.binding;
                // If the activity has no binding or preview yet, the parsed data is dropped
                // without drawing.
                if (binding == null) {
                    return;
                }
                DargonWatchView dargonWatchView = binding.preview;
                if (dargonWatchView == null) {
                    return;
                }
                dargonWatchView.setDigitalFace(backgroundPath, fontPath, complicationY, x1, y1, x2, y2, x3, y3, timeValue, dateValue, 1, 1, color, isBottom, is24Hour, isLeft, true);
            } catch (Exception unused) {
                // Missing or unreadable face data leaves the view unchanged.
            }
        } else {
            try {
                // The analog face also needs hour, minute and second hand images and a
                // complication image from the same folder.
                String backgroundPath = PathUtils.join(dargonDeviceWatfaceActivity.selectedUrl, "/dragon_bg.webp");
                String hourPath = PathUtils.join(dargonDeviceWatfaceActivity.selectedUrl, "/dragon_hour.webp");
                String minutePath = PathUtils.join(dargonDeviceWatfaceActivity.selectedUrl, "/dragon_minute.webp");
                String secondPath = PathUtils.join(dargonDeviceWatfaceActivity.selectedUrl, "/dragon_second.webp");
                String complicationPath = dargonDeviceWatfaceActivity.selectedUrl + "/dragon_complication.webp";
                String dataFile = dargonDeviceWatfaceActivity.selectedUrl + "/dragon_data.json";
                String json = null;
                try (InputStream stream = dargonDeviceWatfaceActivity.getAssets().open(dataFile)) {
                    byte[] buffer = new byte[stream.available()];
                    stream.read(buffer);
                    json = new String(buffer, StandardCharsets.UTF_8);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Intrinsics.checkNotNull(json);
                JSONObject jSONObject = new JSONObject(json);
                String hourValue = jSONObject.get("hour").toString();
                String minuteValue = jSONObject.get("minute").toString();
                String secondValue = jSONObject.get("second").toString();
                String color = jSONObject.get("color").toString();
                // hour, minute and second arrive from the JSON as text and must parse as whole
                // numbers, or the resulting NumberFormatException is logged below.
                int hour = Integer.parseInt(hourValue);
                int minute = Integer.parseInt(minuteValue);
                int second = Integer.parseInt(secondValue);
                ActivityDeviceWatfaceBinding binding = dargonDeviceWatfaceActivity.binding;
                // Unlike the digital branch, a missing binding here throws instead of returning,
                // and the catch below logs it.
                Intrinsics.checkNotNull(binding);
                binding.preview.setAnalogFace(backgroundPath, hourPath, minutePath, secondPath, complicationPath, hour, minute, second, 1, 1, 1, 1, color, true);
            } catch (Exception e) {
                // Failures are logged with the exception message under the DEVICE_WATCHFACE tag
                // instead of being rethrown.
                StringBuilder message = new StringBuilder("  exception::");
                message.append(e.getMessage());
                Log.e("DEVICE_WATCHFACE", message.toString());
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // This kind always ends in a NullPointerException.
                throw null;
            case 1:
                relayoutInput();
                return;
            default:
                applyWatchFace();
                return;
        }
    }
}
