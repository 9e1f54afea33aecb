// Stand-in for the Kotlin Android Extensions' synthetic views of activity_green_money (the
// compiler plugin can't load in kotlin-maven-plugin): each id looked up on the activity.
package kotlinx.android.synthetic.main.activity_green_money

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.lib.jiabao.R

/**
 * Each view of the layout is found by id again on every read, with no per-activity view cache such
 * as the plugin's synthetic properties keep.
 */
val Activity.iv_back: View get() = findViewById(R.id.iv_back)!!
val Activity.tv_green_money_record: View get() = findViewById(R.id.tv_green_money_record)!!
val Activity.cl_ali_pay: View get() = findViewById(R.id.cl_ali_pay)!!
val Activity.cl_wx_pay: View get() = findViewById(R.id.cl_wx_pay)!!
val Activity.ali_cb: CheckBox get() = findViewById(R.id.ali_cb)!!
val Activity.wx_cb: CheckBox get() = findViewById(R.id.wx_cb)!!
val Activity.tv_ali_bind: TextView get() = findViewById(R.id.tv_ali_bind)!!
val Activity.tv_wx_bind: TextView get() = findViewById(R.id.tv_wx_bind)!!
val Activity.textView: TextView get() = findViewById(R.id.textView)!!
val Activity.textView1: TextView get() = findViewById(R.id.textView1)!!
val Activity.rateTv: TextView get() = findViewById(R.id.rateTv)!!
val Activity.tv_balance: TextView get() = findViewById(R.id.tv_balance)!!
val Activity.tv_income_of_all: TextView get() = findViewById(R.id.tv_income_of_all)!!
val Activity.tv_expend_of_all: TextView get() = findViewById(R.id.tv_expend_of_all)!!
val Activity.tv_with_draw_all: TextView get() = findViewById(R.id.tv_with_draw_all)!!
val Activity.tv_withdrawal: TextView get() = findViewById(R.id.tv_withdrawal)!!
val Activity.et_withdrawals_amount: EditText get() = findViewById(R.id.et_withdrawals_amount)!!
