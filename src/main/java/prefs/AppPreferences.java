/*
 * Wraps one private SharedPreferences file, named by the app_name string, with typed getters and
 * putters. Every put goes through a single editor made at construction and is applied at once. A
 * few fixed keys cover the subscription, the analog mode and the two widget counts.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;

/**
 * The app's settings, kept in the preferences file named after app_name.
 */
public final class AppPreferences {
    public final SharedPreferences preferences;
    /**
     * One editor is reused by every put. Each put calls apply on its own, so two values written
     * one after the other are saved in two separate applies.
     */
    public final SharedPreferences.Editor editor;

    public AppPreferences(Context context) {
        // The file name comes from the app_name resource, so a changed app_name string reads from
        // a different, empty file.
        preferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putInt(String key, int value) {
        // apply() writes to disk in the background, but later reads through preferences see the
        // new value at once.
        editor.putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        editor.putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    /**
     * Whether the user holds the subscription that unlocks the pro and new faces.
     */
    public boolean isSubscribed() {
        // false when the key was never written.
        return preferences.getBoolean("is_subscribed", false);
    }

    public void setSubscribed(boolean subscribed) {
        putBoolean("is_subscribed", subscribed);
    }

    /**
     * 1 for the one-time purchase of all features, 0 for none.
     */
    public void setSubscriptionType(int type) {
        putInt("subscription_type", type);
    }

    public boolean isAnalog() {
        return preferences.getBoolean("is_analog", false);
    }

    public int getAnalogWidgetCount() {
        // These keys must match the spelling already stored, or saved counts read as 0.
        return preferences.getInt("WidgestAnalogNumber", 0);
    }

    public int getDigitalWidgetCount() {
        return preferences.getInt("WidgestNumber", 0);
    }
}
