/*
 * A top-level Kotlin shortcut that forwards a message to ToastTools.showToast.
 */
package com.lib.jiabao.util

fun showToast(msg: String) = ToastTools.showToast(msg)
