/*
 * Builds an analog clock model for each widget id, stores it, then starts the widget service for
 * that id. onUpdate reads the asset folder path saved in preferences and builds paths for the
 * background and the hour, minute and second images in that folder. It parses the folder's
 * dragon_data.json for three integers, serializes the resulting AnalogClockModel with Gson into a
 * shared preferences file, and then starts MyWidgetService. onReceive starts the service directly
 * when it gets the custom list action. onDeleted lowers the stored analog widget count. Each
 * callback assigns the preferences field from its context before it calls getPreferences.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.widgets;

import paths.PathUtils;

import com.google.gson.Gson;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import prefs.AppPreferences;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import model.AnalogClockModel;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

import widgetui.WidgetHelper;

public final class AnalogWidgetProvider extends AppWidgetProvider {


    /**
     * Assigned at the start of onDeleted and on each loop pass in onUpdate. Read it only through
     * getPreferences.
     */
    public AppPreferences preferences;

    /**
     * Returns the field once a callback has set it. Otherwise Kotlin's uninitialized-property
     * error is thrown, so the trailing throw null is never reached.
     */
    public final AppPreferences getPreferences() {
        AppPreferences appPreferences = this.preferences;
        if (appPreferences != null) {
            return appPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dargonPreferenceBilling");
        throw null;
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {


        super.onDeleted(context, appWidgetIds);

        Intrinsics.checkNotNull(context);
        this.preferences = new AppPreferences(context);

        // The count only drops while it is above zero, so this method never takes it below zero.
        // It drops by one per deleted id in appWidgetIds.
        if (getPreferences().getAnalogWidgetCount() > 0) {
            AppPreferences preferences=getPreferences();
            // Example: a stored count of 3 with two ids deleted gives 1. A count of 1 with three
            // ids deleted gives max(0, -2) = 0.
            int analogWidgetCount=Math.max(0, getPreferences().getAnalogWidgetCount()-appWidgetIds.length);
          preferences. editor.putInt("WidgestAnalogNumber",analogWidgetCount).apply();
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        try {
        // The null case is logged as "null" before the check below throws.
        Log.e("RECEIVE", "onUpdate---:" + (appWidgetIds != null ? Integer.valueOf(appWidgetIds.length) : null));

        // A null id array throws NullPointerException here, which the outer catch rethrows
        // unchanged.
        Intrinsics.checkNotNull(appWidgetIds);
        for (int i : appWidgetIds) {


            Intrinsics.checkNotNull(context);
            this.preferences = new AppPreferences(context);

            String pathKey = "path_analog_widgets";
            // When no folder has been chosen, the free default folder is used.
            String path = getPreferences().getString(pathKey, "Analog watch/free/00_0");
            String background = PathUtils.join(path, "/dragon_bg.webp");
            String hourHand = PathUtils.join(path, "/dragon_hour.webp");
            String minHand = PathUtils.join(path, "/dragon_minute.webp");
            String secondHand = PathUtils.join(path, "/dragon_second.webp");

            // The data file path uses plain concatenation, while the image paths go through
            // PathUtils.join.
            String dataFile = path + "/dragon_data.json";
            Intrinsics.checkNotNullParameter(dataFile, "file");
            String json = null;
            // Try-with-resources closes the stream. An IOException is rethrown unchecked, which
            // ends the whole update, including any ids not yet processed.
            try (InputStream open = context.getAssets().open(dataFile)) {
                Intrinsics.checkNotNullExpressionValue(open, "context.assets.open(file)");
                byte[] bytes = new byte[open.available()];
                open.read(bytes);
                json = new String(bytes, StandardCharsets.UTF_8);
            } catch (IOException e) {
                e.printStackTrace();
                throw sneakyThrow(e);
            }

            // Values are read with get and toString and then parsed. Example: "hour": 12 gives
            // "12", then 12. A missing key throws JSONException, and a value such as 12.5 throws
            // NumberFormatException.
            JSONObject jsonObject=new JSONObject(json);
            String str_hour=jsonObject.get("hour").toString();
            String str_minute=jsonObject.get("minute").toString();
            String str_second=jsonObject.get("second").toString();

            AnalogClockModel analogClockModel = new AnalogClockModel(background, hourHand, Integer.parseInt(str_hour),
                    minHand, Integer.parseInt(str_minute), secondHand, Integer.parseInt(str_second));



            String serialized = new Gson().toJson(analogClockModel);


             // Each widget gets its own key, for example id 42 gives "appwidget_42". The digital
             // provider writes to the same file under the "appwidgetdigital_" prefix, so the two
             // kinds do not overwrite each other.
             SharedPreferences.Editor edit = context.getSharedPreferences("multiwidgets.widgetios.colorwidget.WidgetsData.NewAppWidgetProvider_Small", Context.MODE_PRIVATE).edit();
            edit.putString("appwidget_" + i, serialized);
             edit.apply();


          Log.e("My_check","updateAppWidget: "+i+"____"+getPreferences().getString(pathKey, "Analog watch/free/00_0"));

           Intrinsics.checkNotNull(appWidgetManager);
            // The service for this id starts only after its model has been stored, with
            // from_update set to false.
            startWidgetService(context, appWidgetManager, i, false);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }


    }

    /**
     * Starts MyWidgetService in the foreground with the id and the two flags, where from_analog
     * marks this provider. A toast is shown on each call, so an update covering three ids shows
     * three toasts.
     */
    public final void startWidgetService(Context context, AppWidgetManager appWidgetManager, int i, boolean fromUpdate) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intent intent = new Intent(context, MyWidgetService.class);
        intent.putExtra("APPID", i);
        intent.putExtra("from_update", fromUpdate);
        intent.putExtra("from_analog", true);
        ContextCompat.startForegroundService(context, intent);
        WidgetHelper.instance.showColorToast(context, "Widgets set successfully");
    }

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int i, Bundle bundle) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, i, bundle);
    }

    @Override
    public final void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public final void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {




        super.onReceive(context, intent);
        // super.onReceive has already dispatched the standard widget broadcasts to onUpdate and
        // onDeleted. Only the custom action is handled below.
        AppWidgetManager instance = AppWidgetManager.getInstance(context);
        if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "ACTION_FROM_WIDGETLIST")) {
            Intrinsics.checkNotNull(intent);
            // If the intent has no "appWidgetId" extra, id 0 is used.
            int appWidgetId = intent.getIntExtra("appWidgetId", 0);
            Log.e("clockModel", "provider: " + appWidgetId);
            Intrinsics.checkNotNull(context);
            Intrinsics.checkNotNullExpressionValue(instance, "appWidgetManager");
            startWidgetService(context, instance, appWidgetId, true);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable propagates as is. The
        // RuntimeException return type lets callers write throw sneakyThrow(e), which the compiler
        // treats as ending that branch.
        throw (T) thrown;
    }
}
