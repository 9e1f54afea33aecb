package com.lib.jiabao.util.alipay

/**
 * AuthTask's answer: resultStatus, result and memo, and from result ("k=v&k=v") its result_code
 * and auth_code; removeBrackets drops the quotes or braces around a value.
 */
class AuthResult(rawResult: Map<String, String>, removeBrackets: Boolean) {
    var resultStatus: String? = rawResult["resultStatus"]
    var result: String? = rawResult["result"]
    var memo: String? = rawResult["memo"]
    var resultCode: String? = null
    var authCode: String? = null

    init {
        result?.split("&")?.forEach {
            val pair = it.split("=", limit = 2)
            val value = pair.getOrElse(1) { "" }.let { v -> if (removeBrackets) v.trim('"', '{', '}') else v }
            when (pair[0]) {
                "result_code" -> resultCode = value
                "auth_code" -> authCode = value
            }
        }
    }
}
