/*
 * Inflates the pay-password layout into itself and reports three events to one listener: the entry
 * reaching six characters, forget, and close. Until a listener is set, every event is dropped.
 */
package com.lib.jiabao.ui.payPswDialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.lib.jiabao.R

/** The six-digit pay-password entry; the sixth digit ends it. */
class PayPassView(context: Context) : LinearLayout(context) {
    interface OnPayClickListener {
        fun onPassFinish(passContent: String, textView: TextView)
        fun onPayForget()
        fun onPayClose()
    }

    private var listener: OnPayClickListener? = null

    init {
        inflate(context, R.layout.pay_pass_view, this)
        // All three ids must exist in pay_pass_view, or construction throws.
        val pass = findViewById<EditText>(R.id.et_pay_pass)!!
        pass.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Fires on every change that leaves exactly six characters, so deleting one
                // character and retyping it fires again. The field itself is passed along with the
                // text.
                if (s.length == 6) listener?.onPassFinish(s.toString(), pass)
            }
        })
        findViewById<View>(R.id.tv_pay_forget)!!.setOnClickListener { listener?.onPayForget() }
        findViewById<View>(R.id.tv_pay_close)!!.setOnClickListener { listener?.onPayClose() }
    }

    fun setPayClickListener(listener: OnPayClickListener) {
        this.listener = listener
    }
}
