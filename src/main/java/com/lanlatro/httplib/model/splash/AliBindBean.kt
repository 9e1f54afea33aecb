/*
 * Wraps the single paramsStr string returned by the wallet's bind and auth calls.
 */
package com.lanlatro.httplib.model.splash

class AliBindBean(var data: DataBean = DataBean()) {
    class DataBean(var paramsStr: String = "")
}
