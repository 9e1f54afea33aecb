/*
 * CustomDialog.Builder collects a layout, a theme, a size and click handlers, and inflates only
 * when build is called, wiring each listener to its view id before setting the content.
 * LoadingProgressDialog keeps at most one progress dialog and closes the previous one before
 * showing the next.
 */
package com.lib.jiabao.ui

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** A dialog of one layout, its size and the clicks of its views. */
class CustomDialog private constructor(context: Context, style: Int) : Dialog(context, style) {
    class Builder(private val context: Context) {
        private var layout = 0
        private var style = 0
        private var width = ViewGroup.LayoutParams.WRAP_CONTENT
        private var height = ViewGroup.LayoutParams.WRAP_CONTENT
        private val clicks = LinkedHashMap<Int, View.OnClickListener>()

        fun view(layout: Int) = apply { this.layout = layout }
        fun style(style: Int) = apply { this.style = style }
        /**
         * Converts dp to pixels with the screen density and truncates, so 300 dp at density 2.75
         * gives 825 px; heightpx takes pixels as they are.
         */
        fun widthdp(dp: Int) = apply { width = (dp * context.resources.displayMetrics.density).toInt() }
        fun heightpx(px: Int) = apply { height = px }
        fun addViewOnclick(id: Int, listener: View.OnClickListener) = apply { clicks[id] = listener }

        fun build(): CustomDialog {
            val dialog = CustomDialog(context, style)
            val view = LayoutInflater.from(context).inflate(layout, null)
            // Every registered id must exist in the inflated layout, or the !! throws while
            // building.
            clicks.forEach { (id, listener) -> view.findViewById<View>(id)!!.setOnClickListener(listener) }
            dialog.setContentView(view, ViewGroup.LayoutParams(width, height))
            return dialog
        }
    }
}

object LoadingProgressDialog {
    private var dialog: Dialog? = null

    @Suppress("DEPRECATION")
    fun show(context: Context, cancelable: Boolean, text: String?) {
        close()
        dialog = ProgressDialog(context).apply {
            setCancelable(cancelable)
            setMessage(text ?: "加载中…")
            show()
        }
    }

    fun close() {
        dialog?.dismiss()
        dialog = null
    }
}
