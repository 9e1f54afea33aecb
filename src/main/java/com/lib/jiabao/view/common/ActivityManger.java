package com.lib.jiabao.view.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The open screens, so that a lost session can close them all. */
public class ActivityManger {
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    public static void add(Activity activity) {
        ACTIVITIES.add(activity);
    }

    public static void remove(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    public static void finishAll() {
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            activity.finish();
        }
    }
}
