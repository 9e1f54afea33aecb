/*
 * Looks up a route's activity class in a fixed one-entry map and starts it from the application
 * context, passing the bundle under the given key.
 */
package com.lanlatro.httplib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lib.jiabao.engine.MainApplication;
import com.lib.jiabao.modules.CommonResultActivity;

import java.util.Collections;
import java.util.Map;

/** Opens the app's own screen of a route (ARouter itself is not served). */
public class ArouterUtil {
    private static final Map<String, Class<? extends Activity>> ROUTES =
            Collections.singletonMap(ArouterUrl.BIGSHOPSUCCEED, CommonResultActivity.class);

    public static void navigation(String path, String key, Bundle bundle) {
        Context context = MainApplication.sharedInstance();
        Intent intent = new Intent(context, ROUTES.get(path));
        intent.putExtra(key, bundle);
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK;
        // without it startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
