/*
 * Runs the account settings screen: it toggles a per-user global notice flag, opens the agreement
 * and data-list web pages, shows the app version and real-name status, and handles logout and
 * account cancellation. initData wires the views and seeds the real-name status from cached
 * account switch data. Each onResume then fetches fresh switch data, caches it on the account and
 * repaints the status through updateRealNameStatus. onClick reads the shared realNameStatus field
 * to decide whether the verification page may open. Logout runs only after the dialog is
 * confirmed; handleLogout clears local session state and then navigation follows.
 */
package com.talrera.module.myinfo.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Html
import android.view.View
import androidx.core.content.ContextCompat
import com.dravitor.wheretogo.R
import com.talrera.analytics.GoodsAnalytics
import com.talrera.bean.Data
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.kt.showToast
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.Tcallback
import com.talrera.module.account.Account
import com.talrera.module.app.App
import com.talrera.module.app.AppConfig
import com.talrera.module.base.BaseKotlinActivity
import com.talrera.module.common.MessageDialog
import com.talrera.module.main.AgreementWebActivity
import com.talrera.module.main.LoginActivity
import com.talrera.module.main.WebViewActivity
import com.talrera.module.main.fragment.MainFragment
import com.talrera.module.myinfo.personalinfo.CancelAccountActivity
import com.talrera.net.DollService
import com.talrera.service.LogService
import com.talrera.util.APPUtils
import com.talrera.voicebroadcast.databinding.ActivitySettingsBinding
import com.tencent.mmkv.MMKV
import de.greenrobot.event.EventBus
import kotlin.jvm.JvmStatic
import me.leolin.shortcutbadger.ShortcutBadger
import org.json.JSONObject

class SettingsActivity : BaseKotlinActivity<ActivitySettingsBinding>(), View.OnClickListener {
    /**
     * Stays unverified until initData or the server refresh overwrites it through
     * updateRealNameStatus.
     */
    private var realNameStatus = REAL_NAME_UNVERIFIED

    companion object {
        /**
         * Codes 0 and 1 both count as not verified; any other status code is treated as verified.
         */
        private const val REAL_NAME_UNVERIFIED = 0
        private const val REAL_NAME_FAILED = 1

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SettingsActivity::class.java))
        }
    }

    override fun initData() {
        // With no binding, the method returns and nothing is wired or shown.
        val vb = viewBinding ?: return

        // The floating-notice row is shown only when the account's view field is exactly "B".
        vb.llFloat.visibility = if (App.myAccount.data.view == "B") {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The key has the current uid appended, so each account keeps its own setting; it defaults
        // to true when nothing has been saved yet.
        val isOpen = MMKV.defaultMMKV().decodeBool("is_open_global_notice" + Account.curUid(), true)
        // This is set before the listener is attached below, so the initial value is not written
        // back and posts no event.
        vb.swiFloat.isChecked = isOpen

        vb.tvLogOut.setOnClickListener(this)
        vb.llAgreement.setOnClickListener(this)
        vb.llPrivacyAgreement.setOnClickListener(this)
        vb.llPersonalList.setOnClickListener(this)
        vb.llThirdList.setOnClickListener(this)
        vb.llRealName.setOnClickListener(this)
        vb.llLogout.setOnClickListener(this)
        vb.tvBeian.setOnClickListener(this)

        // Every change is persisted, but only switching on posts a MsgEvent (what = 2025);
        // switching off posts nothing.
        vb.swiFloat.setOnCheckedChangeListener { _, isChecked ->
            MMKV.defaultMMKV().encode("is_open_global_notice" + Account.curUid(), isChecked)
            if (isChecked) {
                val event = MsgEvent().apply { what = 2025 }
                EventBus.getDefault().post(event)
            }
        }

        // 加载版本号
        vb.tvVersion.text = "v${App.getVerName(this).removePrefix("V").removePrefix("v")}"
        vb.tvBeian.text = Html.fromHtml(getString(R.string.bs))

        // 重置实名状态
        updateRealNameStatus(App.myAccount.data.switchData?.realNameStatus ?: REAL_NAME_UNVERIFIED)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_logOut -> {
                // The logout steps below run only from the dialog's confirm button; dismissing the
                // dialog does nothing.
                MessageDialog.newIns(1)
                    .setMsg(getString(R.string.x_))
                    .setButton(getString(R.string.c8), "退出登录")
                    .setOnClickListener {
                        LogService.writeLog(App.mContext, "SettingsActivity tv_logOut disconnect 退出账号")
                        // Clears the launcher badge count before the session is torn down.
                        ShortcutBadger.removeCount(this)
                        EventBus.getDefault().post(MsgEvent.obtain(2033))

                        // Both branches call handleLogout first; a business build opens
                        // LoginActivity in a new task and then calls cleanAndKick, while any other
                        // build returns to the home MainFragment.
                        if (APPUtils.checkIsBusiness()) {
                            handleLogout()
                            val intent = Intent(this, LoginActivity::class.java).apply {
                                action = "action_outlogin"
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            startActivity(intent)
                            App.cleanAndKick(this)
                        } else {
                            handleLogout()
                            App.cleanActivityToHome(this, MainFragment::class.java)
                        }
                    }
                    .showAllowingLoss(supportFragmentManager, null)
            }

            R.id.ll_agreement -> {
                // Online opens the remote agreement; offline falls back to the copy bundled in
                // assets.
                if (APPUtils.isNetworkAvailable(this)) {
                    AgreementWebActivity.toWebView(this, AppConfig.USERAGREEMENT_URL)
                } else {
                    AgreementWebActivity.toWebView(this, "file:///android_asset/www/user_protocol.html")
                }
            }

            R.id.ll_privacy_agreement -> {
                if (APPUtils.isNetworkAvailable(this)) {
                    AgreementWebActivity.toWebView(this, AppConfig.PRIVACY_USERAGREEMENT_URL)
                } else {
                    AgreementWebActivity.toWebView(this, "file:///android_asset/www/privacy_protocol.html")
                }
            }

            R.id.ll_personal_list -> {
                val appName = getString(R.string.sc)
                // PHPAPI is joined directly to "protocol/", so it must end with a slash for the
                // URL to be well formed.
                val url = String.format(
                    "%sprotocol/dataCollectionList?appName=%s&project=ly&model=%s&os=%s",
                    AppConfig.PHPAPI, appName, Build.MODEL, Build.VERSION.RELEASE
                )
                WebViewActivity.toWebView(this, url)
            }

            R.id.ll_third_list -> {
                val appName = getString(R.string.sc)
                val url = String.format(
                    "%sprotocol/thirdSdk?appName=%s&project=ly&os=android",
                    AppConfig.PHPAPI, appName
                )
                WebViewActivity.toWebView(this, url)
            }

            R.id.ll_real_name -> {
                // Only the unverified and failed states open the verification page; any other
                // status makes the tap a no-op.
                if (realNameStatus == REAL_NAME_UNVERIFIED || realNameStatus == REAL_NAME_FAILED) {
                    WebViewActivity.toWebView(
                        this,
                        AppConfig.PHPAPI + "view?name=realname.html&from=setting"
                    )
                }
            }

            R.id.ll_logout -> {
                CancelAccountActivity.start(this)
            }

            R.id.tv_beian -> {
                // The registration number is copied first so the user can paste it into the
                // registry page opened next.
                APPUtils.copyToClipboard(this, getString(R.string.bt))
                val intent = Intent().apply {
                    action = "android.intent.action.VIEW"
                    data = Uri.parse("https://beian.miit.gov.cn/Integrated#/home")
                }
                startActivity(intent)
                showToast(1, "备案号已复制到剪切板")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so a status changed on the verification web page
        // shows up after coming back.
        refreshRealNameStatus()
    }

    private fun refreshRealNameStatus() {
        val dollService = App.zwwRetrofit.create(DollService::class.java)
        val call = dollService.reqSwitchData()
        call.enqueue(
            object : Tcallback<BaseEntity<Data.SwitchData>>() {
                override fun onCallback(result: BaseEntity<Data.SwitchData>?, code: Int) {
                    val data = result?.data

                    // Only a positive code with data updates anything; on failure the cached
                    // status stays as shown.
                    if (code > 0 && data != null) {
                        // 存储数据
                        App.myAccount.data.switchData = data
                        updateRealNameStatus(data.realNameStatus)
                    }
                }
            }.showToast(false)
                .acceptNullData(true)
        )
    }

    private fun updateRealNameStatus(status: Int) {
        realNameStatus = status
        // For example, status 2 gives "已认证" in color t_, and status 0 or 1 gives "未认证" in color
        // t9.
        val verified = when (status) {
            REAL_NAME_UNVERIFIED,
            REAL_NAME_FAILED -> false

            else -> true
        }
        // The field is assigned before this check, so onClick still sees the new status even when
        // the binding is gone.
        val vb = viewBinding ?: return
        vb.tvRealNameStatus?.let {
            it.text = if (verified) "已认证" else "未认证"
            it.setColor(
                ContextCompat.getColor(
                    this,
                    if (verified) {
                        R.color.t_
                    } else {
                        R.color.t9
                    }
                )
            )
        }
    }

    /**
     * 退出登录
     */
    fun handleLogout() {
        // The server logout is enqueued and its reply is ignored, so the local clearing below runs
        // at once, whatever the request returns.
        val sid = Account.curSid()
        val call = App.zwwRetrofit.create(DollService::class.java).logOut(sid)
        call.enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
            override fun onCallback(result: BaseEntity<JSONObject>?, code: Int) {
            }
        }.showToast(false).acceptNullData(true))

        APPUtils.outLogin(this, false)
        // Drops the cached account data and replaces the in-memory account with an empty Data,
        // then notifies analytics and disconnects IM.
        MMKV.defaultMMKV().remove("save_my_account_data")
        App.myAccount.data = Data()
        GoodsAnalytics.notifyChanged()
        ComposeManager.disconnectIM()
    }
}
