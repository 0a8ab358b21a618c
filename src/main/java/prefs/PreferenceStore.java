/*
 * Writes a boolean into the default shared preferences of the saved application context; apply
 * updates memory at once and writes to disk in the background.
 */
package prefs;

import android.preference.PreferenceManager;

import base.BaseApplication;

/**
 * The app's default shared preferences.
 */
public class PreferenceStore {

    public static void putBoolean(String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(BaseApplication.getContext())
                .edit().putBoolean(key, value).apply();
    }
}
