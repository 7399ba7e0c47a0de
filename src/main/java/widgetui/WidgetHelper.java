/*
 * Shared helper, reached through instance, for three jobs: showing a success-styled custom toast,
 * loading asset bitmaps, and saving widget settings. The save methods read a dragon_data.json
 * asset under the chosen folder through readJsonAsset and turn its fields into a digital or analog
 * clock model. They store that model as Gson JSON in one shared preferences file keyed by widget
 * id. JSON errors are rethrown unchecked through sneakyThrow.
 */
package widgetui;

import colortoast.MessagePicker;
import colortoast.ToastCountdown;

import model.AnalogClockModel;
import model.DigitalClockModel;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewbinding.ViewBindings;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import paths.PathUtils;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class WidgetHelper {
    public static final WidgetHelper instance = new WidgetHelper();

    /**
     * Inflates the toast layout, checks its required child views, styles it as a success message
     * and shows it near the bottom of the screen; a missing view throws NullPointerException
     * naming it.
     */
    public final void showColorToast(Context context, String message) {
        Typeface fontTypeFace;
        Intrinsics.checkNotNullParameter(context, "context");
        // getFont may return null, in which case the text keeps its default typeface.
        fontTypeFace = ResourcesCompat.getFont(context, R.font.coprgtb);
        LayoutInflater from = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(from, "from(context)");
        View view = from.inflate(R.layout.full_color_toast, null, false);
        // missingId moves to each view just before it is looked up, so the error names the first
        // one absent; for example, with the description found and the image missing, it names
        // color_toast_image.
        int missingId = R.id.color_toast_description;
        TextView colorToastDescription = (TextView) ViewBindings.findChildViewById(view, R.id.color_toast_description);
        if (colorToastDescription != null) {
            missingId = R.id.color_toast_image;
            ImageView colorToastImage = (ImageView) ViewBindings.findChildViewById(view, R.id.color_toast_image);
            if (colorToastImage != null) {
                missingId = R.id.color_toast_text;
                TextView colorToastText = (TextView) ViewBindings.findChildViewById(view, R.id.color_toast_text);
                if (colorToastText != null) {
                    // The cast requires the layout root to be a RelativeLayout.
                    RelativeLayout root = (RelativeLayout) view;
                    // custom_text_view is only checked for presence and is not used afterward.
                    if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.custom_text_view) != null) {
                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                        colorToastImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_green));
                        DrawableCompat.setTint(colorToastImage.getDrawable(), ContextCompat.getColor(context, R.color.success_color));
                        Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.pulse);
                        colorToastImage.startAnimation(loadAnimation);
                        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.toast_round_background);
                        if (drawable != null) {
                            // MULTIPLY tints the rounded background toward the success color; if
                            // the drawable is missing, the root gets a null background.
                            PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(ContextCompat.getColor(context, R.color.success_color), PorterDuff.Mode.MULTIPLY);
                            drawable.setColorFilter(porterDuffColorFilter);
                        }
                        root.setBackground(drawable);
                        colorToastText.setTextColor(Color.WHITE);
                        // isBlank treats empty and whitespace-only text alike, replacing both with
                        // MessagePicker.getMessage(1).
                        if (StringsKt.isBlank(message)) {
                            message = MessagePicker.getMessage(1);
                        }
                        colorToastText.setText(message);
                        colorToastDescription.setTextColor(Color.WHITE);
                        // The description line is cleared, so only the main text shows.
                        colorToastDescription.setText("");
                        if (fontTypeFace != null) {
                            colorToastText.setTypeface(fontTypeFace);
                        }
                        // The toast uses the application context, not the caller's; the countdown
                        // starts before the view is set and the toast is shown.
                        Toast toast = new Toast(context.getApplicationContext());
                        ToastCountdown toastCountdown = new ToastCountdown(toast);
                        toastCountdown.start();
                        // The toast sits 100 px above the bottom edge.
                        toast.setGravity(Gravity.BOTTOM, 0, 100);
                        toast.setView(root);
                        toast.show();
                        return;
                    }
                    missingId = R.id.custom_text_view;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Opens the asset, decodes it and closes the stream; an IOException is logged and gives null.
     */
    public final Bitmap loadBitmap(Context context, String fileName) {
        Bitmap decodeStream;
        Log.d("LoadingImage", " image name::" + fileName);
        try (InputStream open = context.getAssets().open(fileName)) {
            Intrinsics.checkNotNullExpressionValue(open, "context.assets.open(imageName!!)");
            decodeStream = BitmapFactory.decodeStream(open);
            // If the data cannot be decoded, decodeStream returns null and this check throws
            // NullPointerException, which the IOException catch does not handle.
            Intrinsics.checkNotNullExpressionValue(decodeStream, "{\n            val ims = \u2026codeStream(ims)\n        }");
        } catch (IOException e) {
            Log.d("LoadingImage", new StringBuilder("Error reading the image---").append(e.getCause()).toString());
            decodeStream = null;
        }
        return decodeStream;
    }

    /**
     * Builds a DigitalClockModel from the folder's dragon_data.json and saves it for the widget
     * under the key appwidgetdigital_<id>.
     */
    public final void saveDigitalWidgetSettings(int id, String selectedUrl, Context context) {
        try {
            Intrinsics.checkNotNullParameter(selectedUrl, "selectedUrl");
            Intrinsics.checkNotNullParameter(context, "context");
            String bgPath = selectedUrl + "/dragon_bg.webp";
            JSONObject data = instance.readJsonAsset(selectedUrl + "/dragon_data.json", context);
            // data.get throws JSONException for a missing key, rethrown unchecked below;
            // non-numeric text throws NumberFormatException.
            float x1 = Float.parseFloat(data.get("x1").toString());
            float y1 = Float.parseFloat(data.get("y1").toString());
            float x2 = Float.parseFloat(data.get("x2").toString());
            float y2 = Float.parseFloat(data.get("y2").toString());
            float x3 = Float.parseFloat(data.get("x3").toString());
            float y3 = Float.parseFloat(data.get("y3").toString());
            // time and date go through Integer.parseInt, so a value such as "3.0" throws, unlike
            // the float fields.
            int time = Integer.parseInt(data.get("time").toString());
            int date = Integer.parseInt(data.get("date").toString());
            String color = data.get("color").toString();
            // Boolean.parseBoolean yields true only for "true" in any letter case; any other
            // value, including 1, gives false.
            boolean isBottom = Boolean.parseBoolean(data.get("is_bottom").toString());
            boolean isLeft = Boolean.parseBoolean(data.get("is_left").toString());
            String fontPath = PathUtils.join(selectedUrl, "/dragon_myttf.ttf");
            // The int casts truncate the coordinates toward zero; for example, 12.7 becomes 12 and
            // -3.9 becomes -3.
            DigitalClockModel digitalClockModel = new DigitalClockModel(bgPath, time, date, (int) x1, (int) y1, (int) x2, (int) y2, (int) x3, (int) y3, color, isBottom, isLeft, fontPath);
            String json = new Gson().toJson(digitalClockModel);
            // Digital and analog settings share this preferences file and differ only by key
            // prefix; apply writes asynchronously, so the method returns before the disk write.
            SharedPreferences.Editor edit = context.getSharedPreferences("multiwidgets.widgetios.colorwidget.WidgetsData.NewAppWidgetProvider_Small", Context.MODE_PRIVATE).edit();
            edit.putString("appwidgetdigital_" + id, json);
            edit.apply();
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Builds an AnalogClockModel from the hand image paths and the hour, minute and second values
     * in dragon_data.json, saved under appwidget_<id>.
     */
    public final void saveAnalogWidgetSettings(int id, String selectedUrl, Context context) {
        try {
            Intrinsics.checkNotNullParameter(selectedUrl, "selectedUrl");
            Intrinsics.checkNotNullParameter(context, "context");
            // The background path is plain concatenation, while the hand paths go through
            // PathUtils.join with a leading slash.
            String bgPath = selectedUrl + "/dragon_bg.webp";
            String hourPath = PathUtils.join(selectedUrl, "/dragon_hour.webp");
            String minutePath = PathUtils.join(selectedUrl, "/dragon_minute.webp");
            String secondPath = PathUtils.join(selectedUrl, "/dragon_second.webp");
            JSONObject data = instance.readJsonAsset(selectedUrl + "/dragon_data.json", context);
            String hourValue = data.get("hour").toString();
            String minuteValue = data.get("minute").toString();
            String secondValue = data.get("second").toString();
            // Each value must be integer text; for example, 5 from the JSON becomes "5" and
            // parses, while a missing key has already thrown JSONException above.
            int hour = Integer.parseInt(hourValue);
            int minute = Integer.parseInt(minuteValue);
            int second = Integer.parseInt(secondValue);
            AnalogClockModel analogClockModel = new AnalogClockModel(bgPath, hourPath, hour, minutePath, minute, secondPath, second);
            String json = new Gson().toJson(analogClockModel);
            SharedPreferences.Editor edit = context.getSharedPreferences("multiwidgets.widgetios.colorwidget.WidgetsData.NewAppWidgetProvider_Small", Context.MODE_PRIVATE).edit();
            edit.putString("appwidget_" + id, json);
            edit.apply();
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Reads an asset into memory, decodes it as UTF-8 and parses it as a JSON object; bad JSON
     * surfaces as an unchecked JSONException.
     */
    public final JSONObject readJsonAsset(String file, Context context) {
        try {
            String jsonString;
            Intrinsics.checkNotNullParameter(file, "file");
            Intrinsics.checkNotNullParameter(context, "context");
            try (InputStream open = context.getAssets().open(file)) {
                Intrinsics.checkNotNullExpressionValue(open, "context.assets.open(file)");
                // The buffer is sized from available() and filled by a single read before
                // decoding.
                byte[] buffer = new byte[open.available()];
                open.read(buffer);
                Charset charset = StandardCharsets.UTF_8;
                jsonString = new String(buffer, charset);
            } catch (IOException e) {
                e.printStackTrace();
                // the asset could not be read, so there is no JSON to parse
                Intrinsics.checkNotNull(null);
                throw null;
            }
            return new JSONObject(jsonString);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the erased cast throws the
        // original checked exception unchanged; the declared return type lets callers write throw
        // sneakyThrow(e) to end the branch.
        throw (T) thrown;
    }
}
