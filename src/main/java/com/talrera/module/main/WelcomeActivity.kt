/*
 * Runs the startup screen. On first launch it shows a statement dialog controlled by an MMKV flag;
 * only after the user accepts (or at once on later launches) does it gather a device id through
 * ComposeManager. Each id path ends in next(), which starts the IPv6 lookup and asks once for
 * clipboard consent. It then posts a delayed message to the main-thread handler, which opens
 * LoginActivity or HomeActivity and finishes this activity. Results are shared through static
 * fields on MyConstants and App rather than returned.
 */
package com.talrera.module.main

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils

import androidx.fragment.app.ExposedDialogFragment

import com.dravitor.wheretogo.R
import com.talrera.bean.CustomizeModuleEntity
import com.talrera.bean.Data
import com.talrera.bean.IPv6Entity
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.im.IgnorFirstConnect
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.Tcallback
import com.talrera.compose.oaid.AppIdsAdapter
import com.talrera.compose.util.LogUtil
import com.talrera.constant.MyConstants
import com.talrera.module.account.Account
import com.talrera.module.app.App
import com.talrera.module.base.BaseKotlinActivity
import com.talrera.module.common.MessageDialog
import com.talrera.module.common.StatementDialog
import com.talrera.module.main.fragment.IMainModule
import com.talrera.net.DollService
import com.talrera.util.APPUtils
import com.talrera.voicebroadcast.databinding.ActivityWelcomeBinding
import com.tencent.mmkv.MMKV

class WelcomeActivity : BaseKotlinActivity<ActivityWelcomeBinding>(), IgnorFirstConnect {

    /**
     * Promotion source read from the clipboard by readClipboardAndContinue; it stays empty when
     * the user declines clipboard access.
     */
    var downLoadUrlFromClip = ""
    companion object {
        /**
         * MMKV keys: CLIPBOARD_ASKED records that the consent dialog was answered and
         * CLIPBOARD_CONSENT holds the answer; next() reads both before deciding whether to show
         * the dialog.
         */
        private const val CLIPBOARD_ASKED = "clipboard_asked"
        private const val CLIPBOARD_CONSENT = "clipboard_consent"

        @JvmStatic
        fun start(context: Context, backTo: Boolean) {
            val intent = Intent(context, WelcomeActivity::class.java)
            intent.putExtra("back", backTo)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Milliseconds the handler waits before the 100 or 200 message navigates away.
     */
    val delyTime: Long = 500
    /**
     * On every start MyConstants.moduleItems is emptied and refilled with defaults. The id step
     * starts here only if the statement dialog is not needed; otherwise it waits for the dialog's
     * accept button.
     */
    override fun initData() {
        super.initData()
        title = "启动页"

        APPUtils.checkAccount()

        if (checkStatement()) {
            acquireIMEI()
        }

        // 先清空模块列表
        MyConstants.moduleItems.clear()

        // 初始化模块
        MyConstants.handleDefaultModule()
    }

    private fun handlerPointActivity() {

    }

    /**
     * Queues a 1000 ms timeout (what = 500) before the request so APPUtils.activateUser is reached
     * even if the IPv6 service is slow. Any response cancels the timeout and calls activateUser
     * itself.
     */
    private fun getIpv6() {
        // 超时后不再等待ipv6结果，直接激活用户
        handler.sendEmptyMessageDelayed(500, 1000)
        val ipV6Call = App.ipv6Retrofit.create(IMainModule::class.java).getipv6()
        ipV6Call.enqueue(object : Tcallback<BaseEntity<IPv6Entity>>() {
            override fun onCallback(result: BaseEntity<IPv6Entity>?, code: Int) {
                handler.removeMessages(500)
                // Only a positive code with ipv6 flagged true stores the address; otherwise
                // MyConstants.IPV6IP keeps its previous value.
                if (code > 0) {
                    if (result?.data?.ipv6 == true) {
                        MyConstants.IPV6IP = result?.data?.ip
                        LogUtil.d("-ipv6---" + MyConstants.IPV6IP)
                    }
                }
                APPUtils.activateUser()
            }
        })
        // 登录的状态才去获取
        if (App.myAccount != null && App.myAccount.data != null && !TextUtils.isEmpty(App.myAccount.data.token)) {
            val reqCustomizeModule = App.zwwRetrofit.create(DollService::class.java).reqCustomizeModule()
            reqCustomizeModule.enqueue(object : Tcallback<BaseEntity<CustomizeModuleEntity>>() {
                override fun onCallback(result: BaseEntity<CustomizeModuleEntity>, code: Int) {
                    if (code > 0) {
                        result.data?.let { data ->
                            if (data.modules != null && data.modules.isNotEmpty()) {
                                MyConstants.moduleItems = result.data.modules
                            }
                        }
                    }
                }
            })
        }

    }

    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                100 -> {
                    val intent = Intent(this@WelcomeActivity, LoginActivity::class.java)
                    intent.action = "action_outlogin"
                    startActivity(intent)
                    out()
                }
                200 -> {
                    val intent = Intent(this@WelcomeActivity, HomeActivity::class.java)
                    intent.putExtra("from_welcome_activity", true)
                    startActivity(intent)
                    out()
                }
                500 -> {
                    // ipv6地址获取超时
                    APPUtils.activateUser()
                }
            }
        }
    }

    fun out() {
        finish()
    }

    override fun onDestroy() {
        // Pending navigation messages are dropped so a destroyed activity does not still open
        // login or home when the delay expires.
        handler.removeMessages(100)
        handler.removeMessages(200)
        super.onDestroy()
    }

    /**
     * 用户须知弹框
     */
    private fun checkStatement(): Boolean {
        // The flag defaults to true, so a fresh install shows the dialog and this method returns
        // false. Startup then continues only through the accept button, and any other button
        // finishes the activity.
        val need = MMKV.defaultMMKV().decodeBool("check_statement_dialog", true)
        if (need) {
            val statementDialog = StatementDialog.newInstance()
            statementDialog.select = object : StatementDialog.IDialogSelectObjData {
                override fun onSelected(dialog: ExposedDialogFragment?, position: Int, obj: Any?) {
                    if (position == StatementDialog.RIGHT_BTN) {
                        dialog!!.dismissAllowingStateLoss()
                        acquireIMEI()
                    } else {
                        finish()
                    }

                }
            }
            statementDialog.showAllowingLoss(supportFragmentManager, "statementDialog")

        }

        return !need

    }

    private fun continueAfterClipboard() {
        // Without a token, a blank Account with empty Data replaces App.myAccount, login is
        // scheduled and the install is tracked with App.downLoadUrl. With a token, home is
        // scheduled instead. Both go through the handler so onDestroy can cancel them.
        if (!checkAccount()) {
            App.myAccount = Account()
            App.myAccount.data = Data()
            // 如果没有登录就先去登陆
            handler.sendEmptyMessageDelayed(100, delyTime)

            APPUtils.trackAppInstall(App.downLoadUrl, title.toString())
        } else {
            handler.sendEmptyMessageDelayed(200, delyTime)
        }
    }

    private fun readClipboardAndContinue() {
        // The clipboard is read only here, which is reached only after consent was given now or
        // stored earlier.
        downLoadUrlFromClip = APPUtils.getPromoteDownFrom()
        LogUtil.dx("WelcomActivity-登录前进获取剪切板downLoad:${downLoadUrlFromClip}")
        continueAfterClipboard()
    }

    /**
     * The IPv6 request starts first. The clipboard step is posted to the decor view so it runs in
     * a later main-thread task. Each dialog button stores both flags, so the question is asked
     * only until it is answered once.
     */
    private fun next() {
        getIpv6()
        window.decorView.post {
            val asked = MMKV.defaultMMKV().decodeBool(CLIPBOARD_ASKED, false)
            if (asked) {
                val consent = MMKV.defaultMMKV().decodeBool(CLIPBOARD_CONSENT, false)
                if (consent) readClipboardAndContinue() else continueAfterClipboard()
            } else {
                MessageDialog.newCleanIns()
                    .setTitle("为识别注册来源\n需要读取您的剪切板内容\n是否允许？")
                    .setButton("不允许", "允许")
                    .setOnClickListener {
                        MMKV.defaultMMKV().encode(CLIPBOARD_ASKED, true)
                        MMKV.defaultMMKV().encode(CLIPBOARD_CONSENT, true)
                        readClipboardAndContinue()
                    }
                    .setNegativeListener {
                        MMKV.defaultMMKV().encode(CLIPBOARD_ASKED, true)
                        MMKV.defaultMMKV().encode(CLIPBOARD_CONSENT, false)
                        continueAfterClipboard()
                    }
                    .showAllowingLoss(supportFragmentManager, null)
            }
        }
    }

    /**
     * 获取设备标识后继续启动流程
     */
    @SuppressLint("HardwareIds")
    private fun acquireIMEI() {
        App.app.delayRun()
        handlerPointActivity()
        try {
            // Startup continues from onIdsValid, from onIdsInValid/onIdsRefuse with the device's
            // own id, or from the catch below if injection throws (MyConstants.IMEI stays unset).
            ComposeManager.injectIMEI(application, Account.isSidInvalid(), object : AppIdsAdapter() {

                // Requests a certificate using the R.string.sc resource. A positive code passes
                // the data to downloadOAIDPem, and any other code falls back to reqNewOAID. Null
                // data is accepted and no toast is shown, so only the code decides the branch.
                override fun onIdCertExpired() {
                    App.phpRetrofit.create(DollService::class.java).reqPem(getString(R.string.sc))
                        .enqueue(object : Tcallback<BaseEntity<String>>() {
                            override fun onCallback(result: BaseEntity<String>?, code: Int) {
                                if (code > 0) {
                                    ComposeManager.downloadOAIDPem(result?.data)
                                } else {
                                    ComposeManager.reqNewOAID()
                                }
                            }
                        }
                            .acceptNullData(true)
                            .showToast(false))

                }

                // The id is stored as received, null included, before startup continues.
                override fun onIdsValid(ids: String?) {
                    LogUtil.d("获取到的imei为${ids}")
                    MyConstants.IMEI = ids
                    next()
                }

                override fun onIdsInValid() {
                    getIMEIForInValid()
                }

                override fun onIdsRefuse() {
                    getIMEIForInValid()
                }
            })
        } catch (exception: Exception) {
            next()
        }
    }

    @SuppressLint("HardwareIds")
    private fun getIMEIForInValid() {
        // Fallback for invalid or refused ids: APPUtils.getIMEI supplies the value, and startup
        // continues as in onIdsValid.
        MyConstants.IMEI = APPUtils.getIMEI()
        next()
    }

    /**
     * Logged in means App.myAccount and its data exist and the token is non-empty; getIpv6 uses
     * the same test before requesting custom modules.
     */
    private fun checkAccount(): Boolean {
        return App.myAccount != null && App.myAccount.data != null && !TextUtils.isEmpty(App.myAccount.data.token)
    }

}
