/*
 * Shows a titled alert at once and returns it. The left button only closes it; the right button
 * closes it and calls rightOnClick.
 */
package com.lib.jiabao.util

import android.app.AlertDialog
import android.content.Context

object CustomStyleDialog {
    interface DialogOnClickCallBack {
        fun rightOnClick()
    }

    @JvmStatic
    fun defaultDialog(context: Context, title: String, msg: String, left: String, right: String, callBack: DialogOnClickCallBack): AlertDialog =
        AlertDialog.Builder(context).setTitle(title).setMessage(msg).setNegativeButton(left, null)
            .setPositiveButton(right) { _, _ -> callBack.rightOnClick() }.show()
}
