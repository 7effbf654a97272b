/*
 * Shows a logout confirmation dialog that asks the MineModule view model to log out and acts on
 * the reply it publishes through LiveData. Cancel only dismisses the dialog, while confirm briefly
 * disables its button, calls the view model and records an analytics event. The observer
 * registered in onViewCreated handles the reply: on success it clears the saved account,
 * disconnects IM, opens LoginActivity and posts an event; otherwise it shows the returned message.
 */
package com.talrera.module.common

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.ExposedDialogFragment
import androidx.fragment.app.viewModels
import com.dravitor.wheretogo.R
import com.talrera.analytics.GoodsAnalytics
import com.talrera.bean.Data
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.util.ToastUtil
import com.talrera.module.app.App
import com.talrera.module.main.LoginActivity
import com.talrera.module.myinfo.MineModule
import com.talrera.service.LogService
import com.talrera.util.APPUtils
import com.talrera.voicebroadcast.databinding.DialogLogoutBinding
import com.tencent.mmkv.MMKV
import de.greenrobot.event.EventBus
import me.leolin.shortcutbadger.ShortcutBadger

/**
 * 注销确认弹窗
 */
class LogoutDialog : ExposedDialogFragment() {

    /**
     * Set in onCreateView, which runs before onViewCreated reads it.
     */
    lateinit var inflate: DialogLogoutBinding
    private val viewModle: MineModule by viewModels()
    companion object {
        @JvmStatic
        fun newInstance() =
            LogoutDialog().apply {
                arguments = Bundle()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.hc)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        inflate = DialogLogoutBinding.inflate(LayoutInflater.from(context))
        return inflate.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        inflate.apply {

            // Records the display event as soon as the view is set up, before either button is
            // tapped.
            APPUtils.eventPoint("PlanPopupDisplay", hashMapOf<String, Any>("sf_msg_title" to "确认注销","advertise_type" to "其他"))
            tvCancel.setOnClickListener {
                dismissAllowingStateLoss()
                APPUtils.eventPoint("PlanPopupClick", hashMapOf<String, Any>("advertise_name" to "确认注销","advertise_type" to "其他","advertise_id" to "","target_url" to ""))
            }
            tvOk.setOnClickListener {
                // 防止重复点击，1.5秒后恢复
                it.isEnabled = false
                // Re-enables the same button after 1500 ms, so taps inside that window cannot send
                // a second logout request.
                it.postDelayed({
                    it.isEnabled = true
                }, 1500)
                finiteLogout()
                APPUtils.eventPoint("PlanPopupClick", hashMapOf<String, Any>("advertise_name" to "确认注销","advertise_type" to "其他","advertise_id" to "","target_url" to LoginActivity::class.qualifiedName.toString()))
            }
        }
        observeLogout()
    }

    private fun finiteLogout() {
        viewModle.indefiniteLogout()
    }
    private fun observeLogout() {
        viewModle.logoutLiveData.observe(this){

            it?.apply {
                // Only code 200 counts as success; any other code shows msg as a toast and leaves
                // the dialog open, and a null reply does nothing.
                if(code ==200){
                    LogService.writeLog(App.mContext, "SettingsActivity tv_logOut disconnect 退出账号")
                    // Clears both the persisted account and the in-memory one, so no stale account
                    // data stays behind after logout.
                    MMKV.defaultMMKV().remove("save_my_account_data")
                    App.myAccount.data = Data()
                    GoodsAnalytics.notifyChanged()
                    ComposeManager.disconnectIM()
                    dismissAllowingStateLoss()
                    val intent = Intent(context, LoginActivity::class.java)
                    // 为跳转的Activity配置FLAG_ACTIVITY_NEW_TASK的标识
                    intent.setAction("action_outlogin")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    // Called after startActivity, so the login screen has already been requested
                    // before the current activity is cleaned up.
                    App.cleanAndKick(activity)
                    // Clears the app icon's badge count, since the logged-out state has no unread
                    // items to show.
                    ShortcutBadger.removeCount(context);
                    EventBus.getDefault().post(2033)
                }else{
                    ToastUtil.show(msg)
                }
            }
        }
    }

}
