/*
 * Runs the phone-number login and phone-binding screen. initData reads the "bind" and "from"
 * extras, then initView sets the title and button labels. On the non-bind label it also shows the
 * agreement checkbox and its clickable links. The code button validates the phone and calls
 * requestVerifyCode, which requests an SMS code and drives a 60-second countdown through the
 * shared timer, task and time fields; onDestroy cancels that countdown. The login button either
 * posts a bind request, or checks the agreement box and goes through
 * ComposeManager.loginBeforeIMEI and handleImeiResult into login1.
 */
package com.talrera.module.main

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSON
import com.dravitor.wheretogo.R
import com.hjq.toast.ToastUtils
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import com.talrera.constant.MyConstants
import com.talrera.module.account.Account
import com.talrera.module.app.App
import com.talrera.module.app.AppConfig
import com.talrera.module.base.BaseKotlinActivity
import com.talrera.module.common.BanDialog
import com.talrera.module.common.MessageDialog
import com.talrera.net.DollService
import com.talrera.service.LogService
import com.talrera.util.APPUtils
import com.talrera.util.FormatUtils
import com.talrera.util.LogUtil
import com.talrera.voicebroadcast.databinding.AcPhoneLoginBinding
import com.dorsavik.push.MixPushManager
import com.tencent.mmkv.MMKV
import de.greenrobot.event.EventBus
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

/**
 * Implements View.OnClickListener so the checkbox, code button and login button all go through the
 * one onClick dispatch, which tells them apart by view identity.
 */
class PhoneLoginActivity : BaseKotlinActivity<AcPhoneLoginBinding>(), View.OnClickListener {


    /**
     * True when opened for binding; it picks the title, the button label, the code request type
     * and which branch the login button takes in onClick.
     */
    private var isBind = false;

    /**
     * Caller origin from the "from" extra, compared with FromLogin and FromPerson in
     * finishAfterBind and when building the GetCode event.
     */
    private var from = FromPerson;

    companion object {
        const val FromLogin = 748
        const val FromPerson = 747

        /**
         * Puts only the bind extra, so a screen opened through here keeps from at FromPerson
         * unless the caller adds a "from" extra itself.
         */
        @JvmStatic
        fun start(context: Context, isBind: Boolean) {
            var intent = Intent(context, PhoneLoginActivity::class.java)
            intent.putExtra("bind", isBind)
            context.startActivity(intent)
        }
    }

    override fun getContentView(): Int {
        return R.layout.ad
    }


    /**
     * Countdown state shared by requestVerifyCode and onDestroy. timer runs task every second and
     * task counts time down from 60. A cancelled Timer accepts no new tasks, so timer is set to
     * null whenever it is cancelled and recreated before the next schedule.
     */
    var timer: Timer? = Timer();
    var task: TimerTask? = null;
    var time = 60;


    override fun initData() {

        // Missing extras fall back to login mode (false) and FromPerson.
        isBind = intent.getBooleanExtra("bind", false);
        from = intent.getIntExtra("from", FromPerson);

        initView();

    }

    //------------------------------------------------------------------------------------------------------------------------------


    private fun initView() {
        // With a null binding nothing is wired up and no listeners are attached.
        viewBinding?.let { b ->

            b.tvLogin.setOnClickListener(this)
            b.tvCode.setOnClickListener(this)
            b.ivCheck.setOnClickListener(this)
            b.tvTitle.text = if (isBind) "绑定手机号" else "手机号登录";
            b.tvLogin.text =
                if (isBind) this.resources.getString(R.string.uo) else this.resources.getString(
                    R.string.vg
                )

            title = b.tvTitle.text;
            b.ivBack.setOnClickListener(this::handleBackClick);

            b.etPhone.addTextChangedListener(PhoneTextWatcher(b));
            // Set once here because the watcher only fires on later edits, so an empty field
            // starts with the login button disabled.
            b.tvLogin.isEnabled = b.etPhone.text.toString().isNotEmpty()
            // 设置初试抓焦点
            b.etPhone.requestFocus();

            // The checkbox and agreement links appear only on the non-bind label; onClick uses the
            // same label comparison to demand a ticked checkbox before login.
            if (TextUtils.equals(b.tvLogin.text, this.getString(R.string.vg))) {

                showView(b.ivCheck, b.tvXieyi);

                var contentStr = this.getString(R.string.ok);
                var spannableString = SpannableString(contentStr);

                val userXieyi = "《用户协议》";
                val yinsiZhengce = "《隐私政策》";

                // R.string.ok must contain this exact marker. The span starts at its first
                // occurrence; for example, a match at index 5 spans 5 to 11, since the marker is 6
                // characters.
                var index1 = contentStr.indexOf(userXieyi);
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Without a network the bundled asset page opens instead of the remote
                        // URL; the privacy link below follows the same rule.
                        if (APPUtils.isNetworkAvailable(this@PhoneLoginActivity)) {
                            AgreementWebActivity.toWebView(this@PhoneLoginActivity, AppConfig.USERAGREEMENT_URL);
                        } else {
                            AgreementWebActivity.toWebView(
                                this@PhoneLoginActivity,
                                "file:///android_asset/www/user_protocol.html"
                            );
                        };
                        Log.i("TAG_onClick", "用户使用协议");
                    };

                    // Overrides the default link look: the text is drawn in R.color.c0 with no
                    // underline.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ContextCompat.getColor(this@PhoneLoginActivity, R.color.c0);
                        ds.isUnderlineText = false;
                    };
                }, index1, index1 + userXieyi.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                var index2 = contentStr.indexOf(yinsiZhengce);
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        if (APPUtils.isNetworkAvailable(this@PhoneLoginActivity)) {
                            AgreementWebActivity.toWebView(this@PhoneLoginActivity, AppConfig.PRIVACY_USERAGREEMENT_URL);
                        } else {
                            AgreementWebActivity.toWebView(
                                this@PhoneLoginActivity,
                                "file:///android_asset/www/privacy_protocol.html"
                            );
                        };
                        Log.i("TAG_onClick", "隐私保护声明");
                    };

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ContextCompat.getColor(this@PhoneLoginActivity, R.color.c0);
                        ds.isUnderlineText = false;
                    };
                }, index2, index2 + yinsiZhengce.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                // Without LinkMovementMethod the TextView would not pass taps on to the
                // ClickableSpans.
                b.tvXieyi.movementMethod = LinkMovementMethod.getInstance();


                b.tvXieyi.text = spannableString;

            } else {
                hideView(b.ivCheck, b.tvXieyi);
            }
        }
    };

    // 监听输入框内容,判断手机号是否为空
    inner class PhoneTextWatcher(val binding: AcPhoneLoginBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int,) {    }
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int,) {    }
        /**
         * Keeps the login button enabled only while the phone field is non-empty; the format is
         * checked only when a button is clicked.
         */
        override fun afterTextChanged(s: Editable) {
            binding.let {
                it.tvLogin.isEnabled = it.etPhone.text.toString().isNotEmpty();
            }
        }
    }

    /**
     * Shows a toast and returns false for an empty or wrongly formatted trimmed phone number; if
     * the binding is null it returns true.
     */
    private fun checkPhoneInput(): Boolean {
        var b = viewBinding;
        if (b != null) {
            if (TextUtils.isEmpty(b.etPhone.text.toString().trim())) {
                ToastUtils.show("请输入手机号码");
                return false
            }
            if (!FormatUtils.verifyPhoneNumber(b.etPhone.text.toString().trim())) {
                ToastUtils.show("请输入正确的手机号码");
                return false
            }
        }
        return true;
    }

    /**
     * Returns false with a toast when the code field is empty; the code itself is not trimmed or
     * format-checked.
     */
    private fun checkCodeInput(): Boolean {
        var b = viewBinding;
        if (b != null) {
            if (TextUtils.isEmpty(b.etCode.text)) {
                ToastUtils.show("请输入短信验证码");
                return false
            }
        }
        return true;
    }

    /**
     * Reached from the consent dialog's negative button, so login goes on with an empty IMEI.
     */
    private fun loginAfterClearingImei(phone: String, code: String, v: View?) {
        MyConstants.IMEI = ""
        login1(phone, code)
    }

    /**
     * Reached from the consent dialog's positive button; it only calls ComposeManager.getLowIMEI.
     */
    private fun fetchLowImei(v: View?) {
        ComposeManager.getLowIMEI()
    }

    /**
     * A result of "-2" opens the consent dialog instead of logging in. Any other result, null
     * included, is stored in MyConstants.IMEI and login1 runs at once; login1 turns a null or
     * empty IMEI into "".
     */
    private fun handleImeiResult(phone: String, code: String, result: String?) {
        if (TextUtils.equals(result, "-2")) {
            MessageDialog.newCleanIns().setTitle("我们需要获取您的手机状态信息")
                .setMsg("统计软件使用频率，请您悉知，整个过程不会泄漏您的任何隐私").setButton("不同意", "同意")
                .setNegativeListener { v -> loginAfterClearingImei(phone, code, v) }
                .setOnClickListener { v -> fetchLowImei(v) }
                .showAllowingLoss(supportFragmentManager, null)
        } else {
            MyConstants.IMEI = result
            login1(phone, code)
        }
    }


    /**
     * Builds a fresh task and disables the code button, then asks the server for a code. The
     * countdown is scheduled (1 s delay, 1 s period) only when that request succeeds.
     */
    private fun requestVerifyCode() {
        viewBinding?.let {

            if (timer == null) {
                timer = Timer();
            }


            //设置等待：
            task = object : TimerTask() {
                override fun run() {
                    //每隔1秒调用一次run()
                    runOnUiThread {

                        // Runs on the UI thread, so time and the button are changed from one
                        // thread. Once time drops below 1, the timer is cancelled and cleared and
                        // time is reset to 60 for the next request.
                        time--;
                        it.tvCode.text = time.toString() + "S";
                        if (time < 1) {

                            if (timer != null) {
                                timer?.cancel();
                                timer?.purge();
                                timer = null;
                            }
                            time = 60;
                            it.tvCode.isEnabled = true;
                            it.tvCode.text = "重新获取";
                        }
                    }
                }
            }


            //设置成为false，避免多次点击，创建很多定时器任务
            it.tvCode.isEnabled = false;


            it.tvCode.text = time.toString() + "S";

            // Request type: "1" for login, "2" for binding when the account has no phone, "3" for
            // binding when Account.curPhone() is set.
            var tt =
                if (isBind) if (TextUtils.isEmpty(Account.curPhone())) "2" else "3" else "1";

            showLoadingProgress();
            App.zwwRetrofit
                .create(LoginModel::class.java)
                .code(
                    it.etPhone.getText().toString().trim().toString(),
                    tt.toInt()
                )

                .enqueue(object : Tcallback<BaseEntity<String>>() {

                    override fun onCallback(obj: BaseEntity<String>?, code: Int) {
                        dismissLoadingProgress();
                        // The isDestroyed check keeps a countdown from starting after the activity
                        // is gone.
                        if (code > 0 && !isDestroyed) {
                            //获取验证码成功

                            if (timer == null) {
                                timer = Timer();
                            }
                            timer?.schedule(task, 1000, 1000);
                            ToastUtil.show("验证码已发送");

                        } else {
                            //获取验证码失败

                            //重新点击一下，出现重新获取
                            time = 0;
                            // Forces the end-of-countdown path. With time 0, run() decrements it
                            // to -1, which is below 1, so the timer is cleared, time goes back to
                            // 60 and the button is re-enabled as 重新获取.
                            task?.run();
                            obj?.let {
                                ToastUtil.show(it.msg);
                            }


                        }


                    }
                }.acceptNullData(true)
                );
        }
    }

    /**
     * Sends the login form (device, push channel, IMEI, phone, code and app fields) and handles
     * the Account reply; every outcome dismisses the loading dialog first.
     */
    fun login1(phone: String, verifycode: String) {

        var keyToTaPoint = HashMap<String, String>();

        APPUtils.eventPoint("LoginButtonClick", keyToTaPoint);

        LogUtil.i("LoginActivity-登录前进获取剪切板downLoad:" + APPUtils.getPromoteDownFrom(), true);


        // The ?. comparison is true for both null and an empty string, so either becomes "" before
        // the imei field is put into the map.
        if (MyConstants.IMEI?.isEmpty() != false) {
            MyConstants.IMEI = "";
        }
        val map = HashMap<String, String>()
        map.put("brand", Build.BRAND)
        map.put("channelName", MixPushManager.getInstance().pushType)
        map.put("channelToken", MixPushManager.getInstance().pushToken)
        map.put("imei", MyConstants.IMEI)
        map.put("ipv6", App.ipv6)
        map.put("phone", phone)
        map.put("model", Build.MODEL)
        map.put("modelVersion", Build.VERSION.RELEASE)
        map.put("verifyCode", verifycode)

        // requestId joins the current time in milliseconds, an underscore and the result of
        // APPUtils.getRandomCharAndNumr(2); the bind request builds its id the same way.
        val requestId = System.currentTimeMillis().toString() + "_" + APPUtils.getRandomCharAndNumr(
            2
        )
        map.put("requestId", requestId);

        map.put("appname", App.app.getString(R.string.qv))
        map.put("downFrom", App.downLoadUrl)
        map.put("version", App.curVersion)
        map.put("platform", App.platForm)
        map.put("system", App.system)
        map.put("phoneCarriers", APPUtils.getPhoneCarriers())

        App
            .zwwRetrofit
            .create(LoginModel::class.java)
            .phoneLogin(map)
            .enqueue(
                object : Callback<Account> {


                    override fun onFailure(call: Call<Account>?, t: Throwable?) {
                        dismissLoadingProgress();
                        ToastUtil.show("登录失败,请重新登录");
                    }

                    override fun onResponse(
                        call: Call<Account>, response: Response<Account>
                    ) {

                        dismissLoadingProgress();
                        // A response without a body counts as a failed login.
                        if (response == null || response.body() == null) {
                            ToastUtil.show("登录失败");
                        } else if (response.body()!!.getCode() == 200 && null != response.body()!!.data
                        ) {
                            //登录成功
                            App.myAccount = response.body()
                            // The try keeps an error in the timestamp or event step from skipping
                            // the log upload, the 2023 event and the switch request below.
                            try {
                                App.myAccount.data.nowTime = System.currentTimeMillis() / 1000;

                                var propertys = HashMap<String, String>()
                                propertys.put("name", App.myAccount.data.nick);
                                APPUtils.eventPointLoginMap(App.myAccount.data.userId, propertys)
                            } catch ( e: Exception) {
                                e.printStackTrace()
                            }
                            LogService.uploadLog(this@PhoneLoginActivity);

                            EventBus.getDefault().post(2023);

                            // Further handling after login is left to PhoneLoginSwitchCallback,
                            // which receives this activity.
                            App.zwwRetrofit.create(DollService::class.java).reqSwitchData()
                                .enqueue(PhoneLoginSwitchCallback(this@PhoneLoginActivity));

                        } else if (response.body()!!.code == 1400 || response.body()!!.code == 1401) {
                            //登录封号
                            App.myAccount = response.body()
                            // Code 1401 selects the 设备 wording and 1400 the 账号 wording; the reply
                            // is stored in App.myAccount before the dialog shows.
                            BanDialog.newInstance(if (response.body()!!.code == 1401) "设备" else "账号")
                                .showAllowingLoss(this@PhoneLoginActivity.supportFragmentManager, null);
                        } else {
                            //登录失败
                            if (response != null && response.body() != null) {
                                ToastUtil.show(response.body()!!.getMsg());
                            }
                        }
                    }
                }
            );
    }


    /**
     * Tells the views apart by identity against the binding; taps on other views do nothing.
     */
    override fun onClick(v: View?) {
        viewBinding?.let {
            if (v == it.ivCheck) {
                it.ivCheck.setSelected(!it.ivCheck.isSelected())//变成相反的状态
            } else if (v == it.tvCode) {
                if (checkPhoneInput()) {
                    // 倒计时会改写按钮文字，所以先记下是否为重新获取
                    val getType =
                        if (TextUtils.equals(it.tvCode.text, "重新获取")) "重新发送" else "首次发送"
                    // Disabled at once so a second tap cannot send another request before
                    // requestVerifyCode takes over the button.
                    v?.isEnabled = false
                    requestVerifyCode()
                    // The GetCode event records the service type and whether this is a first send
                    // or a resend.
                    val taMap = HashMap<String, Any>()
                    // The service type is binding only on a bind screen opened from the person page.
                    taMap["service_type"] = if (isBind && from == FromPerson) "绑定" else "登录"
                    taMap["get_type"] = getType
                    APPUtils.eventPoint("GetCode", taMap)
                }
            } else if (v == it.tvLogin) {

                // Rapid repeat taps are dropped before any validation or request.
                if (APPUtils.isFastClick()) return;

                var account = it.etPhone.text.toString().trim()
                var code = it.etCode.text.toString()
                // The bind path validates phone and code and posts type "2" with the current
                // session id. The login path only checks the agreement box and then goes through
                // the IMEI step.
                if (isBind) {
                    //点击绑定
                    if (!checkPhoneInput() || !checkCodeInput()) return
                    showLoadingProgress();
                    val map = HashMap<String, String>()
                    map["phone"] = account
                    map["type"] = "2"
                    map["verifyCode"] = code
                    map["appname"] = App.app.getString(R.string.qv)
                    map["downFrom"] = App.downLoadUrl
                    map["version"] = App.curVersion
                    map["platform"] = App.platForm
                    map["system"] = App.system
                    map["sessionId"] = Account.curSid()
                    map["requestId"] = System.currentTimeMillis()
                        .toString() + "_" + APPUtils.getRandomCharAndNumr(2)

                    App
                        .zwwRetrofit
                        .create(DollService::class.java)
                        .reqBindPhone(map)
                        .enqueue(object : Tcallback<BaseEntity<JSONObject?>>() {

                            override fun onCallback(t: BaseEntity<JSONObject?>?, code: Int) {
                                dismissLoadingProgress();
                                if (code > 0) {
                                    // On success the phone is written into the cached account and
                                    // the whole account is saved as JSON under
                                    // save_my_account_data before the screen closes.
                                    App.myAccount.data.phone = account
                                    MMKV.defaultMMKV()
                                        .encode("save_my_account_data", JSON.toJSONString(App.myAccount))
                                    finishAfterBind();
                                }
                            }
                        }.acceptNullData(true))
                } else {
                    if (TextUtils.equals(it.tvLogin.text, this.getString(R.string.vg))) {
                        if (!it.ivCheck.isSelected) {
                            ToastUtil.show("请先阅读并同意用户协议和隐私政策，才能完成注册登录");
                            return;
                        }
                    }
                    // Inside this callback, it is the IMEI result string, not the view binding.
                    ComposeManager.loginBeforeIMEI(this, MyConstants.IMEI) {
                        handleImeiResult(account, code, it)
                    }
                }
            }
        }
    }


    private fun finishAfterBind() {

        // FromLogin opens HomeActivity and FromPerson shows a toast; in every case the screen then
        // finishes and posts MsgEvent 2024.
        if (from == FromLogin) {
            startActivity(Intent(this, HomeActivity::class.java))
        } else if (from == FromPerson) {
            ToastUtil.show("绑定成功");
        }
        finish();
        EventBus.getDefault().post(MsgEvent.obtain(2024))
    }

    private fun finishAndNotify() {
        finish();
        EventBus.getDefault().post(MsgEvent.obtain(2004))
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    private fun handleBackClick(v: View?) {
        onBackPressed()
    }

    /**
     * Cancels both the timer and the task so no countdown tick reaches a destroyed activity.
     */
    override fun onDestroy() {
        // Activity销毁时停止倒计时
        if (timer != null) {
            timer?.cancel();
            timer?.purge();
            timer = null;
        }

        if (task != null) {
            task?.cancel();
            task = null;
        }

        super.onDestroy()
    }

}
