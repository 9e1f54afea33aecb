/*
 * Wallet requests for GreenMoneyActivity: the balance, the account list, three bind or auth posts,
 * the pay-password state and the withdrawal. Each answer is passed to one view method. Every call
 * except withDraw keeps HttpHelper's default failure, which is a toast.
 */
package com.lib.jiabao.presenter.personal.money

import com.jude.beam.bijection.Presenter
import com.lanlatro.httplib.HttpHelper
import com.lanlatro.httplib.model.BalanceBean
import com.lanlatro.httplib.model.DefaultResponse
import com.lanlatro.httplib.model.WithDrawTypeListBean
import com.lanlatro.httplib.model.splash.AliBindBean
import com.lib.jiabao.view.personal.money.GreenMoneyActivity

class GreenMoneyPresenter : Presenter<GreenMoneyActivity>() {
    fun getMyBalance() = HttpHelper.get("/customer/wallet/balance", BalanceBean::class.java) { view.updateMyBalance(it) }

    fun getWithDrawTypeList() =
        HttpHelper.get("/customer/wallet/accounts", WithDrawTypeListBean::class.java) { view.updateWithDrawTypeList(it) }

    /**
     * Posts an empty form, so the request carries only the session cookie.
     */
    fun aliBind() = HttpHelper.post("/customer/wallet/ali-bind", mapOf<String, String>(), AliBindBean::class.java) {
        view.updateAliBind(it)
    }

    fun aliAuth(json: String) = HttpHelper.post("/customer/wallet/ali-auth", mapOf("auth" to json), AliBindBean::class.java) {
        view.updateAliAuth(it)
    }

    /**
     * HttpHelper.post drops a null unionid or nickname from the form instead of sending it as
     * text. This answer also goes to updateAliAuth.
     */
    fun bindWx(openId: String, unionid: String?, nickname: String?) = HttpHelper.post(
        "/customer/wallet/wx-bind", mapOf("openid" to openId, "unionid" to unionid, "nickname" to nickname),
        AliBindBean::class.java
    ) { view.updateAliAuth(it) }

    fun getPayPassWord() =
        HttpHelper.get("/customer/wallet/pay-password", DefaultResponse::class.java) { view.updatePayPassWord(it) }

    /** A refusal goes to withDrawSuccess too, with the server's code and message. */
    fun withDraw(platform: String?, accountId: String?, amount: String, password: String) = HttpHelper.post(
        "/customer/wallet/withdraw",
        mapOf("platform" to platform, "account_id" to accountId, "amount" to amount, "password" to password),
        DefaultResponse::class.java, object : HttpHelper.Callback<DefaultResponse> {
            // Success reports code 0 with an empty message, so the view tells outcomes apart by
            // code alone; a network failure arrives as -1.
            override fun onSuccess(bean: DefaultResponse) = view.withDrawSuccess(0, "")
            override fun onFail(code: Int, msg: String) = view.withDrawSuccess(code, msg)
        })
}
