/*
 * Creating it shows a dialog holding a new PayPassView at once; callers reach the view to set its
 * listener, and dismiss closes the dialog.
 */
package com.lib.jiabao.ui.payPswDialog

import android.app.Activity
import android.app.Dialog
import com.lib.jiabao.R

/** Shows the pay-password entry at once. */
class PayPassDialog(activity: Activity) {
    private val payView = PayPassView(activity)
    private val dialog = Dialog(activity, R.style.dialog).apply {
        setContentView(payView)
        show()
    }

    fun getPayViewPass() = payView

    fun dismiss() = dialog.dismiss()
}
