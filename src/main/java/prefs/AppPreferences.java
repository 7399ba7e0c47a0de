package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;

/**
 * The app's settings, kept in the preferences file named after app_name.
 */
public final class AppPreferences {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
