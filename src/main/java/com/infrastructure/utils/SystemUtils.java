/*
 * Small activity helpers: a toast passthrough, dimming of the whole window through its alpha, and
 * a popup at the bottom of the screen. The popup's window is kept in a static field so other code
 * can reach it. Each new popup replaces that field, so only the most recent one stays reachable.
 */
package com.infrastructure.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lib.jiabao.util.ToastTools;

public class SystemUtils {
    /** The popup that getParentPopuwindow opened last. */
    public static PopupWindow parentpopupWindow;

    public static void ToastUtils(String msg) {
        ToastTools.showToast(msg);
    }

    public static void backgroundAlpha(Activity activity, double alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // The double is narrowed to float, so 0.5 makes the window half transparent and 1.0
        // restores it.
        params.alpha = (float) alpha;
        activity.getWindow().setAttributes(params);
    }

    /** Opens the layout in a popup at the bottom of the screen and returns its view. */
    public static View getParentPopuwindow(Activity activity, int layout) {
        View view = LayoutInflater.from(activity).inflate(layout, null);
        parentpopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        parentpopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return view;
    }
}
