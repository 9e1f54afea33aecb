/*
 * Process-wide helpers as Kotlin objects: short toasts through the application context, error
 * logging, MD5 hex digests, JSON output, a one-second click guard, amount validation, and
 * conversion between fen and the wallet's coins.
 */
package com.lib.jiabao.util

import android.os.SystemClock
import android.util.Log
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.google.gson.Gson
import com.lib.jiabao.engine.MainApplication
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.MessageDigest

object ToastTools {
    @JvmStatic
    fun showToast(msg: String?) = Toast.makeText(MainApplication.sharedInstance(), msg, Toast.LENGTH_SHORT).show()

    @JvmStatic
    fun showToast(res: Int) = showToast(MainApplication.sharedInstance().getString(res))

    @JvmStatic
    fun showToastError(code: Int, e: Exception) {
        LogManager.getLogger().e("error %d: %s", code, e.message)
        showToast(e.message)
    }
}

object CustomToast {
    @JvmStatic
    fun show(msg: String) = ToastTools.showToast(msg)
}

object LogManager {
    @JvmStatic
    fun getLogger() = this

    fun e(format: String, vararg args: Any?) {
        Log.e("jiabao", String.format(format, *args))
    }
}

object MD5Tool {
    @JvmStatic
    fun encryptionStr(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}

object GsonUtil {
    @JvmStatic
    fun toJson(any: Any?): String = Gson().toJson(any)
}

object TextTool {
    @JvmStatic
    fun setText(view: TextView, text: String?) {
        view.text = text ?: ""
    }
}

/** True while a click follows the last accepted one within a second, which is then ignored. */
object ButtonClickUtils {
    private var last = 0L

    @JvmStatic
    fun keyIntervalLong(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // One timestamp serves every caller. With clicks at 5000 and 5600 ms, the second is
        // ignored and last stays 5000, so a third click at 6100 passes.
        if (last != 0L && now - last in 0 until 1000) return true
        last = now
        return false
    }
}

/** A plain amount: digits with at most two decimals. */
object EdittextTool {
    @JvmStatic
    fun isInputValid(editText: EditText) = editText.text.toString().matches(Regex("\\d+(\\.\\d{0,2})?"))
}

/** The backend counts money in fen; the wallet shows green-leaf coins, RATE to the yuan. */
object ConvertRateUtils {
    private val RATE = BigDecimal(10)
    private val HUNDRED = BigDecimal(100)

    @JvmStatic
    fun getRate(): String = RATE.toPlainString()

    @JvmStatic
    fun execute(fen: String): String =
        BigDecimal(fen).multiply(RATE).divide(HUNDRED, 2, RoundingMode.DOWN).stripTrailingZeros().toPlainString()

    @JvmStatic
    fun executeMultiply(coins: String): String =
        BigDecimal(coins).multiply(HUNDRED).divide(RATE, 0, RoundingMode.DOWN).toPlainString()
}
