package unnamed

import com.lib.jiabao.util.ToastTools

fun showToast(msg: String) = ToastTools.showToast(msg)
