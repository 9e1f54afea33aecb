/*
 * Each getInstance call wraps the same private preferences file through the application context,
 * and reads default to an empty string.
 */
package com.lanlatro.httplib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's stored strings: the session cookie, the account and the identity check. */
public class SpEditor {
    private final SharedPreferences preferences;

    private SpEditor(Context context) {
        preferences = context.getSharedPreferences("jiabao", Context.MODE_PRIVATE);
    }

    public static SpEditor getInstance(Context context) {
        return new SpEditor(context.getApplicationContext());
    }

    public String loadStringInfo(String key) {
        return preferences.getString(key, "");
    }

    public void saveStringInfo(String key, String value) {
        // apply saves asynchronously, but later reads in this process see the new value at once.
        preferences.edit().putString(key, value).apply();
    }

    public void clearCookie() {
        preferences.edit().remove("cookie").apply();
    }
}
