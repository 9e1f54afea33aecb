/*
 * Makes an activity's status bar transparent by setting its window's status bar color.
 */
package com.lib.jiabao.util.statusbar

import android.app.Activity
import android.graphics.Color

object StatusBarUtil {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun transparencyBar(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
    }
}
