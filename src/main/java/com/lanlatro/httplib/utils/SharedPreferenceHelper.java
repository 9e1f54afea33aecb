/*
 * Reads a stored string through SpEditor with the application context, returning an empty string
 * for a missing key.
 */
package com.lanlatro.httplib.utils;

import com.lib.jiabao.engine.MainApplication;

public class SharedPreferenceHelper {
    public static String getString(String key) {
        return SpEditor.getInstance(MainApplication.sharedInstance()).loadStringInfo(key);
    }
}
