package com.ralrerel.naagin.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings of the app (the ad ids the splash receives) in its SharedPreferences.
 */
public class MyPref {
    private SharedPreferences preferences;

    public MyPref(Context context) {
        preferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    /**
     * apply writes in the background, but a getPref right after still sees the new value.
     */
    public void setPref(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * defaultValue is returned only when the key was never set.
     */
    public String getPref(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
