/*
 * Shows the user's green-leaf-coin balance, lets them bind Alipay or WeChat as a withdrawal
 * account, and submits withdrawals through GreenMoneyPresenter, which calls back into the public
 * update methods here. onResume requests the balance and the bound-account list each time the page
 * is shown. The withdraw button's enabled state depends on two fields: withdrawLabel, set when a
 * bound row is tapped, and isWithdraw, set by the amount text watcher. A withdrawal passes through
 * these steps in order: button click checks, getPayPassWord, updatePayPassWord, the password
 * dialog, withdraw, and finally withDrawSuccess. Alipay and WeChat SDK results are posted to
 * mHandler so that they are handled on the thread that created the activity.
 */
package com.lib.jiabao.view.personal.money

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.sdk.app.AuthTask
import com.lanlatro.httplib.model.BalanceBean
import com.lanlatro.httplib.model.DefaultResponse
import com.lanlatro.httplib.model.WithDrawTypeListBean
import com.lanlatro.httplib.model.splash.AliBindBean
import com.lanlatro.httplib.utils.SharedPreferenceHelper
import com.google.gson.Gson
import com.jude.beam.bijection.RequiresPresenter
import com.lib.jiabao.R
import com.lib.jiabao.modules.CommonResultActivity
import com.lib.jiabao.modules.authentication.IdCardAuthenticationNavActivity
import com.lib.jiabao.presenter.personal.money.GreenMoneyPresenter
import com.lib.jiabao.ui.CustomDialog
import com.lib.jiabao.ui.LoadingProgressDialog
import com.lib.jiabao.ui.payPswDialog.PayPassDialog
import com.lib.jiabao.ui.payPswDialog.PayPassView
import com.lib.jiabao.util.ButtonClickUtils
import com.lib.jiabao.util.ConvertRateUtils
import com.lib.jiabao.util.CustomStyleDialog
import com.lib.jiabao.util.CustomToast
import com.lib.jiabao.util.EdittextTool
import com.lib.jiabao.util.LogManager
import com.lib.jiabao.util.MD5Tool
import com.lib.jiabao.util.TextTool
import com.lib.jiabao.util.ToastTools
import com.lib.jiabao.util.showToast
import com.lib.jiabao.util.alipay.AuthResult
import com.lib.jiabao.util.statusbar.StatusBarUtil
import com.lib.jiabao.view.base.BaseActivity

import kotlinx.android.synthetic.main.activity_green_money.*

@RequiresPresenter(GreenMoneyPresenter::class)
class GreenMoneyActivity : BaseActivity<GreenMoneyPresenter>() {
    // Assigned only in showPayDialog and dismissed in withdraw, so withdraw must never run before
    // a password dialog has been created.
    private lateinit var dialog: PayPassDialog
    // Keyed by platform code ("1" Alipay, "2" WeChat) and filled by updateWithDrawTypeList;
    // withdraw reads the account id from here. Entries are overwritten on refresh but never
    // removed.
    private val mWithdrawalAccountMap: HashMap<String, WithDrawTypeListBean.DataBean.ListBean> = HashMap()
    // Converted balance string from updateMyBalance. It is null until the first response, and both
    // checks treat null as 0, so any positive amount counts as over the balance until it loads.
    private var mBalance:String?=null
    // Selected platform code, set by tapping a bound row or by the checkbox fallback in withdraw.
    private var withdrawLabel:String?=null
    // True only while the text watcher judges the current amount to be inside the allowed range.
    private var isWithdraw = false

    // Created lazily on the first failed authentication check and reused afterwards.
    private var tipsDialog: CustomDialog?=null
    private var isOpenWX = false              // 是否唤醒微信

    companion object {
        /**
         * Message codes for mHandler. SDK_AUTH_FLAG is 3 so it cannot clash with the three WeChat
         * callback codes 0 to 2.
         */
        private const val ON_COMPLETE = 0
        private const val ON_ERROR = 1
        private const val ON_CANCEL = 2
        //支付宝、微信提现
        private const val ALI_WITHDRAW_PLATFORM = "1"
        private const val WX_WITHDRAW_PLATFORM = "2"
        private const val SDK_AUTH_FLAG: Int = 3
        private const val REQUEST_CODE_MYBANKCARD = 442
    }

    // The layout must be set before initView and onViewClicked touch the synthetic view
    // references.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_green_money)
        StatusBarUtil.transparencyBar(this)
        initView()
        initData()
        onViewClicked()
    }

    private fun initView() {
        et_withdrawals_amount.addTextChangedListener(EtTextWatch())
        // Shows two per-transaction caps, converted through ConvertRateUtils; they match the
        // 500000 and 50000 limits the text watcher applies to Alipay and WeChat.
        textView.text="单笔提现最多${ConvertRateUtils.execute("500000")}绿叶币"
        textView1.text="单笔提现最多${ConvertRateUtils.execute("50000")}绿叶币"
        rateTv.text="* 1元人民币=${ConvertRateUtils.getRate()}绿叶币"
    }

    /**
     * 当前页面显示
     */
    override fun onResume() {
        super.onResume()
        // Runs on every return to the page, for example after authentication, password setup or
        // binding, so the balance and bound labels are refreshed.
        presenter.getMyBalance()
        presenter.getWithDrawTypeList()
    }


    fun onViewClicked() {
        tv_green_money_record.setOnClickListener {//跳转绿币记录
            startActivity(Intent(activity, GreenMoneyRecordActivity::class.java))
        }
        iv_back.setOnClickListener {//返回
            finish()
        }
        cl_ali_pay.setOnClickListener {//支付宝绑定
            // Bound state is read back from the label text that updateWithDrawTypeList writes, so
            // the two strings must stay identical.
            if (tv_ali_bind.text.toString() == "已绑定") {
                CustomToast.show("支付宝已绑定，如需换绑请联系工作人员")
                // The two checkboxes are kept mutually exclusive by hand. The platform code is
                // stored and the button state is then re-evaluated.
                ali_cb.isChecked = true
                wx_cb.isChecked = false
                withdrawLabel = ALI_WITHDRAW_PLATFORM
                changeState()
            } else {
                // An unbound row starts binding only after real-name authentication;
                // presenter.aliBind answers through updateAliBind.
                if (checkAuthentication()){
                    aliPayAddAndUpdate()
                }
            }
        }
        cl_wx_pay.setOnClickListener {//微信绑定
            if (tv_wx_bind.text.toString() == "已绑定") {
                CustomToast.show("微信已绑定，如需换绑请联系工作人员")
                wx_cb.isChecked = true
                ali_cb.isChecked = false
                withdrawLabel = WX_WITHDRAW_PLATFORM
                changeState()
            } else {
                if (checkAuthentication()){
                    wechatLogin()
                }
            }
        }
        tv_withdrawal.setOnClickListener {//提现
            // Checks run in this order: authentication, non-empty amount, then amount not above
            // the balance. For example, with a balance of "120.5", an input of "200" is rejected
            // here.
            if (!checkAuthentication()){
                return@setOnClickListener
            }

            if (et_withdrawals_amount.text.toString().isEmpty()) {
                ToastTools.showToast("请输入需要提现的金额")
                return@setOnClickListener
            }

            if (et_withdrawals_amount.text.toString().toFloat()>(mBalance?.toFloat()?:0f)){
                ToastTools.showToast("输入金额超出余额")
                return@setOnClickListener
            }

            // The pay-password status is requested only when keyIntervalLong returns false; the
            // answer arrives in updatePayPassWord.
            if (!ButtonClickUtils.keyIntervalLong()) {
                presenter.getPayPassWord()
            }
        }
    }

    // Returns true only when the stored "authentication" value equals "1". Otherwise it shows the
    // tips dialog and returns false. The close and next buttons only dismiss it, while
    // tv_go_execute also opens IdCardAuthenticationNavActivity.
    private fun checkAuthentication():Boolean{
        if (SharedPreferenceHelper.getString("authentication") != "1") {
            if (tipsDialog == null) {
                val builder = CustomDialog.Builder(this)
                tipsDialog = builder
                        .view(R.layout.v2_verfity_dialog)
                        .style(R.style.dialog)
                        .widthdp(320)
                        .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .addViewOnclick(R.id.iv_close) {
                            tipsDialog?.dismiss()
                        }
                        .addViewOnclick(R.id.tv_next) {
                            tipsDialog?.dismiss()
                        }
                        .addViewOnclick(R.id.tv_go_execute) {
                            tipsDialog?.dismiss()
                            IdCardAuthenticationNavActivity.actionStart(this)
                        }
                        .build()
                tipsDialog?.show()
            } else {
                tipsDialog?.show()
            }
           return false
        }
        return true
    }

    // The same converted balance is both shown and kept in mBalance, so the click check and the
    // text watcher compare against the displayed value.
    fun updateMyBalance(resultBean: BalanceBean) {
        LogManager.getLogger().e("BalanceBean:%s", resultBean)
        mBalance= ConvertRateUtils.execute(resultBean.data.balance)
        TextTool.setText(this.tv_balance, ConvertRateUtils.execute(resultBean.data.balance))// balance
        TextTool.setText(this.tv_income_of_all, ConvertRateUtils.execute(resultBean.data.income))  // income
        TextTool.setText(this.tv_expend_of_all, ConvertRateUtils.execute(resultBean.data.expense)) // expense
    }

    /**
     * 支付宝绑定
     */
    private fun aliPayAddAndUpdate() {
        presenter?.aliBind()
    }

    // authV2 blocks, so it runs on a new thread. Its result map is posted to mHandler as
    // SDK_AUTH_FLAG instead of touching views from that thread.
    fun updateAliBind(response: AliBindBean) {
        val data = response.data
        Log.e("kkkdddd", "--->" + data.paramsStr)
        val authInfo = "apiname=com.alipay.account.auth&method=alipay.open.auth.sdk.code.get&app_id=YOUR_APP_ID&app_name=mc&biz_type=openservice&pid=YOUR_PID&product_id=APP_FAST_LOGIN&scope=kuaijie&target_id=YOUR_TARGET_ID&auth_type=AUTHACCOUNT&sign_type=RSA2&sign=YOUR_SIGN"

        val authRunnable = Runnable {  // 将授权信息作为入参传递给接口方法authV2，获取授权结果
            val result: Map<String, String> = AuthTask(this).authV2(authInfo, true)
            val msg = Message()
            msg.what = SDK_AUTH_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        // 必须异步调用
        val authThread = Thread(authRunnable)
        authThread.start()
    }

    // A Handler created without a Looper binds to the creating thread's looper, which is the
    // activity's thread here. That is why toasts, presenter calls and onComplete are safe to run
    // from it.
    private val mHandler: Handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_AUTH_FLAG -> {
                    @Suppress("UNCHECKED_CAST")
                    val result = AuthResult((msg.obj as Map<String, String>), true)
                    val resultStatus = result.resultStatus
                    Log.e("kkgggg", "resultStatus:$resultStatus")
                    // Binding proceeds only when resultStatus is "9000" and resultCode is "200".
                    // The parsed result is then serialized with Gson and sent to
                    // presenter.aliAuth, which answers in updateAliAuth.
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(result.resultCode, "200")) {
                        presenter?.aliAuth(Gson().toJson(result))
                    } else {
                        showToast("授权失败")
                    }
                }
                ON_COMPLETE -> {
                    // The Platform is carried in msg.obj so that onComplete can read its exported
                    // auth data.
                    val platform = msg.obj as Platform
                    onComplete(platform)
                }
                ON_ERROR -> {
                    val throwable = msg.obj as Throwable
                    ToastTools.showToastError(2, Exception("微信绑定失败,异常信息:" + throwable.message))
                }
                ON_CANCEL -> {
                    ToastTools.showToast("取消绑定")
                }
            }
        }
    }

    // Reloads the account list so the Alipay row switches to the bound label.
    fun updateAliAuth(response: AliBindBean) {
        showToast("绑定成功")
        presenter.getWithDrawTypeList()
    }

    // The button is enabled only when a platform code is set and isWithdraw is true. For example,
    // label "2" with isWithdraw false leaves it disabled.
    private fun changeState(){
        tv_withdrawal.isEnabled = !(withdrawLabel.isNullOrEmpty()||!isWithdraw)
    }

    /**
     * 校验是否设置过支付密码
     */
    fun updatePayPassWord(resultBean: DefaultResponse) {
        val data = resultBean.data
        // A pay_password of 0 means none has been set, so the user is offered
        // WithdrawPasswordSettingActivity with origin "1". Any other value goes straight to the
        // password dialog.
        if (data.pay_password==0){
            CustomStyleDialog.defaultDialog(context, "未设置支付密码",
                    "您尚未设置支付密码，请设置支付密码后再进行支付",
                    "暂不设置", "前去设置",
                    object : CustomStyleDialog.DialogOnClickCallBack {
                        override fun rightOnClick() {
                            val intent = Intent(context, WithdrawPasswordSettingActivity::class.java)
                            intent.putExtra("origin","1")
                            startActivity(intent)
                        }
                    })
        }else{
            showPayDialog()
        }
    }

    private fun showPayDialog() {
        // A new dialog is created on each call. Finishing password entry triggers withdraw, and
        // close only dismisses the dialog.
        dialog=PayPassDialog(this)
        //设置回调
        dialog.getPayViewPass().setPayClickListener(object : PayPassView.OnPayClickListener {
            override fun onPassFinish(passContent: String, textView: TextView) {//输入密码完毕
                withdraw(passContent)
            }

            override fun onPayForget() { //忘记密码
            }

            override fun onPayClose() {//关闭
                dialog.dismiss()
            }
        })
    }

    /*提现*/
    private fun withdraw(psw:String){
        val money = et_withdrawals_amount.text.toString().trim()
        // If no row was tapped, the platform falls back to whichever checkbox is checked. The
        // account id is null when that platform is not in mWithdrawalAccountMap.
        if (withdrawLabel.isNullOrEmpty()){
            if (ali_cb.isChecked){
                withdrawLabel = ALI_WITHDRAW_PLATFORM
            }else if (wx_cb.isChecked){
                withdrawLabel = WX_WITHDRAW_PLATFORM
            }
        }
        val bean = mWithdrawalAccountMap[withdrawLabel]
        val type = bean?.id
        dialog.dismiss()
        // The loading dialog stays up until withDrawSuccess closes it. The amount is converted
        // with executeMultiply and the password is hashed with MD5Tool before the request is sent.
        LoadingProgressDialog.show(this, false, null)
        presenter.withDraw(withdrawLabel ,type,ConvertRateUtils.executeMultiply(money),MD5Tool.encryptionStr(psw))
    }

    // A result of 0 selects the success icon and strings; any other value shows the failure icon
    // with the server's message as the description. Both cases open CommonResultActivity.
    fun withDrawSuccess(result:Int,msg:String){
        LoadingProgressDialog.close()
        val title = resources.getString(R.string.withdraw_result_title)
        val desc :String?
        val icon :Int?
        val btnDesc : String?
        if (result==0){
            icon = R.mipmap.ic_withdraw_result_success
            desc = resources.getString(R.string.withdraw_result_desc_success)
            btnDesc = resources.getString(R.string.withdraw_result_btn_desc)
        }else{
            icon = R.mipmap.ic_withdraw_result_fail
            desc = msg
            btnDesc = resources.getString(R.string.withdraw_result_btn_desc_fail)
        }
        CommonResultActivity.actionStart(this,title,icon,desc!!,btnDesc)
    }
    
    fun updateWithDrawTypeList(resultContent: WithDrawTypeListBean) {
        val data = resultContent.data
        // An empty list marks both rows as unbound. Otherwise only platforms present in the list
        // are marked bound, rows not in the list keep their previous text, and unknown platform
        // codes are ignored.
        if (data.list.size == 0) {
            tv_ali_bind.text = "未绑定"
            tv_wx_bind.text = "未绑定"
        } else {
            for (i in resultContent.data.list) {
                when (i.platform) {
                    WX_WITHDRAW_PLATFORM -> {
                        mWithdrawalAccountMap[WX_WITHDRAW_PLATFORM] = i
                        tv_wx_bind.text = "已绑定"
                    }
                    ALI_WITHDRAW_PLATFORM -> {
                        mWithdrawalAccountMap[ALI_WITHDRAW_PLATFORM] = i
                        tv_ali_bind.text = "已绑定"
                    }
                }
            }

        }
    }

    fun wechatLogin() {
        val platform: Platform = ShareSDK.getPlatform(Wechat.NAME)
        // Binding stops with a toast when the WeChat client is not installed.
        if (!platform.isClientValid) {
            //判断是否存在授权凭条的客户端，true是有客户端，false是无
            ToastTools.showToast("您尚未安装微信客户端")
            return
        }
        if (platform.isAuthValid) {
            // Clears any cached authorization so that each bind goes through WeChat authorization
            // again.
            platform.removeAccount(true)
        }
        platform.SSOSetting(false)
        //设置授权事件回调
        platform.platformActionListener = object : PlatformActionListener {
            override fun onError(platform: Platform, i: Int, throwable: Throwable) {
                throwable.printStackTrace()
                val message = Message.obtain()
                message.what = ON_ERROR
                message.obj = throwable
                mHandler.sendMessage(message)
            }

            override fun onComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>) {
                //把数据传递到服务器，进行下一步操作
                val message = Message.obtain()
                message.what = ON_COMPLETE
                message.obj = platform
                mHandler.sendMessage(message)
            }

            override fun onCancel(platform: Platform, i: Int) {
                val message = Message.obtain()
                message.what = ON_CANCEL
                message.obj = platform
                mHandler.sendMessage(message)
            }
        }
        // showUser(null) starts the authorization; its outcome returns through the listener above.
        isOpenWX = true
        LogManager.getLogger().e("微信登录,sodfos;odfj")
        platform.showUser(null)

    }

    fun onComplete(platform: Platform) {
        // Parses the exported platform data as JSON. openid is required, while unionid and
        // nickname are passed to presenter.bindWx as found, possibly null.
        val json = platform.db.exportData()
        LogManager.getLogger().e("登录成功")
        //数据处理
        val authoParam: JSONObject = JSON.parseObject(json)
        val openId = authoParam.getString("openid")
        val unionid = authoParam.getString("unionid")
        val nickname = authoParam.getString("nickname")
        if (TextUtils.isEmpty(openId)) {
            ToastTools.showToastError(1, Exception("openid为空,登录返回信息$json"))
            return
        }
        LogManager.getLogger().e("openid:%s", openId)
        //开始登录
        LogManager.getLogger().e("开始微信登录")
        presenter.bindWx(openId, unionid,nickname)
    }

    private fun initData() {
    }


    /**
     * EditText 输入监听
     */
    inner class EtTextWatch : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            var sequence: CharSequence = s
            // Uses 18 sp for the empty hint state and 30 sp once digits are typed.
            et_withdrawals_amount.textSize = if (s.toString().isEmpty()) 18f else 30f
            // 限制只能输入小数点后两位
            if (s.toString().contains(".") && s.length - 1 - s.toString().indexOf(".") > 2) {
                sequence = s.toString().subSequence(0, s.toString().indexOf(".") + 3)
                et_withdrawals_amount.setText(sequence)
                et_withdrawals_amount.setSelection(sequence.length)
            }
            // 输入第一个字符为小数点时进行特殊处理，改为0
            if (sequence.toString().trim { it <= ' ' }.substring(0).equals(".")) {
                sequence = "0"
                et_withdrawals_amount.setText(sequence)
                et_withdrawals_amount.setSelection(1)
            }


            /**
             * 判断输入框输入值的合法性（保留2位小数）
             * 不能高于账户余额
             *
             * 判断选择的账户类型，按账户类型限制单笔提现金额
             */
            val balance = mBalance?.let {
                it.toDouble()
            }?:0.00
            if (EdittextTool.isInputValid(et_withdrawals_amount)) {
                // Checks run in this order: over the balance, then at or below the converted
                // "9999.0" (which shows the converted "10000.0" minimum), then the platform caps.
                if (sequence.toString().toDouble() > balance) {
                    isWithdraw = false
                    changeState()
                    tv_with_draw_all.text = "输入金额超出余额"
                    tv_with_draw_all.visibility = View.VISIBLE
                }else if(sequence.toString().toDouble() in 0.0..ConvertRateUtils.execute("9999.0").toDouble()){
                    isWithdraw = false
                    changeState()
                    tv_with_draw_all.text = "最低可提现"+ConvertRateUtils.execute("10000.0")+"绿叶币"
                    tv_with_draw_all.visibility = View.VISIBLE
                }else if (!TextUtils.isEmpty(withdrawLabel)){
                    when(withdrawLabel){
                        ALI_WITHDRAW_PLATFORM ->{                        //支付宝
                            if (sequence.toString().toDouble()>=ConvertRateUtils.execute("10000.0").toDouble()&&sequence.toString().toDouble()<=ConvertRateUtils.execute("500000.0").toDouble()){
                                isWithdraw = true
                                changeState()
                                tv_with_draw_all.visibility = View.GONE
                            }else if (sequence.toString().toDouble()>ConvertRateUtils.execute("500000.0").toDouble()){
                                isWithdraw = false
                                changeState()
                                tv_with_draw_all.text = "单笔提现不得超过"+ConvertRateUtils.execute("500000.0").toDouble()+"绿叶币"
                                tv_with_draw_all.visibility = View.VISIBLE
                            }
                        }
                        WX_WITHDRAW_PLATFORM ->{                         //微信
                            if (sequence.toString().toDouble()>=ConvertRateUtils.execute("10000.0").toDouble()&&sequence.toString().toDouble()<=ConvertRateUtils.execute("50000.0").toDouble()){
                                isWithdraw = true
                                changeState()
                                tv_with_draw_all.visibility = View.GONE
                            }else if (sequence.toString().toDouble()>ConvertRateUtils.execute("50000.0").toDouble()){
                                isWithdraw = false
                                changeState()
                                tv_with_draw_all.text = "单笔提现不得超过"+ConvertRateUtils.execute("50000.0").toDouble()+"绿叶币"
                                tv_with_draw_all.visibility = View.VISIBLE
                            }
                        }
                    }
                }else{
                    // With no platform chosen, the Alipay cap applies. changeState still keeps the
                    // button disabled until a platform code is set.
                    if (sequence.toString().toDouble()>=ConvertRateUtils.execute("10000.0").toDouble()&&sequence.toString().toDouble()<=ConvertRateUtils.execute("500000.0").toDouble()){
                        isWithdraw = true
                        changeState()
                        tv_with_draw_all.visibility = View.GONE
                    }else if (sequence.toString().toDouble()>ConvertRateUtils.execute("500000.0").toDouble()){
                        isWithdraw = false
                        changeState()
                        tv_with_draw_all.text = "单笔提现不得超过"+ConvertRateUtils.execute("500000.0").toDouble()+"绿叶币"
                        tv_with_draw_all.visibility = View.VISIBLE
                    }
                }
            } else {
                // When EdittextTool rejects the input, the button is disabled and the hint hidden.
                isWithdraw = false
                changeState()
                tv_with_draw_all.visibility = View.GONE
            }

            var s1 = ""
            val text = ""
            if (text.isNotEmpty()) {
                if (text.contains(".")) {
                    s1 = text.substring(0, text.indexOf("."))
                }
                et_withdrawals_amount.setText(s1)
                et_withdrawals_amount.setSelection(s1.length)
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }

}
