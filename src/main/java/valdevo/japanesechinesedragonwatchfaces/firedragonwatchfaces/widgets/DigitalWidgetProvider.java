/*
 * Builds a digital clock model for each widget id, stores it, then starts the widget service for
 * that id. onUpdate reads the folder path saved under "path_digital_widgets" and builds the
 * background and font asset paths. It parses dragon_data.json for positions, text sizes, a color
 * string and two booleans. The resulting DigitalClockModel is serialized with Gson into the shared
 * widget preferences file, and then MyWidgetService is started with from_analog set to false.
 * onReceive handles the custom list action, and onDeleted lowers the stored digital widget count.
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

import model.DigitalClockModel;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

import widgetui.WidgetHelper;

public final class DigitalWidgetProvider extends AppWidgetProvider {
    /**
     * Assigned in onDeleted, in onReceive, and on each loop pass of onUpdate, always before
     * getPreferences is called.
     */
    public AppPreferences preferences;




    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {


        super.onDeleted(context, appWidgetIds);

        Intrinsics.checkNotNull(context);
        this.preferences = new AppPreferences(context);

        // The count drops by one per deleted id and never below zero. The key here is
        // "WidgestNumber", not the analog key.
        if (getPreferences().getDigitalWidgetCount() > 0) {

            AppPreferences preferences=getPreferences();
            int digitalWidgetCount=Math.max(0, getPreferences().getDigitalWidgetCount()-appWidgetIds.length);
            preferences. editor.putInt("WidgestNumber", digitalWidgetCount).apply();

        }
    }


    @Override
    public final void onReceive(Context context, Intent intent) {

        // A null intent throws NullPointerException before super.onReceive can dispatch the
        // standard widget broadcasts.
        Intrinsics.checkNotNull(intent);
        Log.e("MYTEST", "onReceive: "+intent.getAction());
        super.onReceive(context, intent);
        Intrinsics.checkNotNull(context);
        this.preferences = new AppPreferences(context);
        AppWidgetManager instance = AppWidgetManager.getInstance(context);
        // Read for every broadcast with a default of 0, but used only for the custom action.
        int appWidgetId = intent.getIntExtra("appWidgetId", 0);
        if (Intrinsics.areEqual(intent.getAction(), "ACTION_FROM_WIDGETLIST") ) {
            Intrinsics.checkNotNullExpressionValue(instance, "appWidgetManager");
            startWidgetService(context, instance, appWidgetId, true);
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        try {

        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Intrinsics.checkNotNull(appWidgetIds);

        Log.e("MYTEST", "appWidgetIds---------: "+appWidgetIds.length );
        for (int i : appWidgetIds) {

            Log.e("MYTEST", "updateAppWidget---------: ");

            Intrinsics.checkNotNull(context);
        this.preferences = new AppPreferences(context);



            // If no folder has been saved, the free default folder is used.
            String path = getPreferences().getString("path_digital_widgets", "Digital watch/free/00_0");
            String background = PathUtils.join(path, "/dragon_bg.webp");
            String dataFile = path + "/dragon_data.json";

            String json=null;
            Intrinsics.checkNotNullParameter(dataFile, "file");
            // An IOException here is rethrown unchecked, which stops processing of all the
            // remaining ids.
            try (InputStream open = context.getAssets().open(dataFile)) {
                Intrinsics.checkNotNullExpressionValue(open, "context.assets.open(file)");
                byte[] bytes = new byte[open.available()];
                open.read(bytes);
                json = new String(bytes, StandardCharsets.UTF_8);
            } catch (IOException e) {
                e.printStackTrace();
                throw sneakyThrow(e);
            }




         JSONObject jsonObject=new JSONObject(json);

         // Positions are parsed as floats and truncated toward zero by the int casts below. For
         // example, 12.7 becomes 12 and -3.5 becomes -3.
         float posX=Float.parseFloat(jsonObject.get("x1").toString());
         float posY=Float.parseFloat(jsonObject.get("y1").toString());
         float datePosX=Float.parseFloat(jsonObject.get("x2").toString());
         float datePosY=Float.parseFloat(jsonObject.get("y2").toString());
         float amPmPosX=Float.parseFloat(jsonObject.get("x3").toString());
         float amPmPosY=Float.parseFloat(jsonObject.get("y3").toString());
         // Sizes must be whole numbers: a value of 20.0 gives "20.0", which throws
         // NumberFormatException.
         int timeSize=Integer.parseInt(jsonObject.get("time").toString());
            int dateSize=Integer.parseInt(jsonObject.get("date").toString());
            // The color stays a raw string, and no format is checked here.
            String color=jsonObject.get("color").toString();
            // parseBoolean yields true only for "true", in any letter case. Values such as "1" or
            // "yes" give false without an exception.
            boolean isBottom=Boolean.parseBoolean(jsonObject.get("is_bottom").toString());
            boolean isLeft=Boolean.parseBoolean(jsonObject.get("is_left").toString());

            String font = PathUtils.join(path, "/dragon_myttf.ttf");

            // The positions are passed as three pairs in this order: time (x1,y1), date (x2,y2)
            // and AM/PM (x3,y3).
            DigitalClockModel digitalClockModel=new DigitalClockModel(background, timeSize, dateSize, (int) posX, (int) posY,
                    (int) datePosX, (int) datePosY, (int) amPmPosX, (int) amPmPosY, color, isBottom, isLeft, font);


            String serialized = new Gson().toJson(digitalClockModel);


            // The same file the analog provider uses, under a separate prefix. For example, id 7
            // gives "appwidgetdigital_7".
            SharedPreferences.Editor edit = context.getSharedPreferences("multiwidgets.widgetios.colorwidget.WidgetsData.NewAppWidgetProvider_Small", Context.MODE_PRIVATE).edit();
            edit.putString("appwidgetdigital_" + i, serialized);
            edit.apply();

            Intrinsics.checkNotNull(appWidgetManager);
            // The service for this id starts only after its model has been stored.
            startWidgetService(context, appWidgetManager, i, false);
        }
        } catch (Throwable throwable) {
            // Every throwable is rethrown unchanged, so checked JSONException escapes without a
            // throws clause.
            throw sneakyThrow(throwable);
        }
    }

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

    /**
     * Sends the same extras as the analog provider, but with from_analog set to false. A toast is
     * shown on every call.
     */
    public final void startWidgetService(Context context, AppWidgetManager appWidgetManager, int i, boolean fromUpdate) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");

        Log.e("MYTEST", "updateViews: ");
        Intent intent = new Intent(context, MyWidgetService.class);
        intent.putExtra("APPID", i);
        intent.putExtra("from_update", fromUpdate);
        intent.putExtra("from_analog", false);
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

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked, erased cast rethrows the original throwable unchanged. The return type
        // lets callers write throw sneakyThrow(e) so the branch ends.
        throw (T) thrown;
    }

}
