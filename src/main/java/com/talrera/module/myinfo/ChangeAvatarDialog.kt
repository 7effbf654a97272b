/*
 * Offers WeChat or Douyin sign-in and, once the login succeeds, sends the returned avatar and
 * nickname to the server before copying them into the local account. A click only starts a login
 * flow. The result arrives later as a ThirdPartyRespond on the default EventBus, so the dialog
 * stays registered from onCreate to onDestroy. When the server accepts the update, the dialog
 * refreshes App.myAccount, notifies the mini SDK and EventBus listeners, then dismisses itself;
 * otherwise it stays open.
 */
package com.talrera.module.myinfo

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dravitor.wheretogo.R
import com.dravitor.wheretogo.douyinapi.DouYinEntryActivity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.bean.ThirdPartyRespond
import com.talrera.compose.bean.ThirdPartyUser
import com.talrera.compose.kt.responseV2
import com.talrera.compose.main.ComposeManager
import com.talrera.constant.MyConstants
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.net.DollService
import com.talrera.util.APPUtils
import com.talrera.voicebroadcast.databinding.DialogChangeAvatarBinding
import com.dorsavik.minisdk.MiniManager
import de.greenrobot.event.EventBus
import kotlinx.coroutines.launch

class ChangeAvatarDialog : CompatDialogK<DialogChangeAvatarBinding>(), View.OnClickListener {
    companion object {
        @JvmStatic
        fun newInstance(): ChangeAvatarDialog {
            val args = Bundle()
            val fragment = ChangeAvatarDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here rather than in onViewCreated keeps the subscription alive while the
        // view is torn down and rebuilt.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.apply {
            stTiktok.setOnClickListener(this@ChangeAvatarDialog)
            tvWx.setOnClickListener(this@ChangeAvatarDialog)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_wx -> {
                activity?.let {
                    ComposeManager.login(it, "wx")
                }
            }
            R.id.st_tiktok -> {
                DouYinEntryActivity.loginIntoDouyin(activity)
            }
        }
    }

    /**
     * EventBus calls this on the main thread for each ThirdPartyRespond posted while the dialog is
     * registered. Non-success codes are ignored. The server call runs in lifecycleScope, so it is
     * cancelled if the dialog is destroyed first.
     */
    fun onEventMainThread(respond: ThirdPartyRespond) {
        if (respond.code == ThirdPartyRespond.CODE_SUCCESS) {
            lifecycleScope.launch {
                // Local account fields change only after the server accepts the update, so a
                // failed request keeps the old avatar and nickname.
                if (reqUpdateUserInfo(respond.user, respond.platform)) {
                    App.myAccount.data.avatar = respond.user.avatar
                    App.myAccount.data.nick = respond.user.nick
                    MiniManager.getInstance().sendEvent("refreshUserProfile", "")
                    EventBus.getDefault().post(MsgEvent.obtain(2056))
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Combines the login result with app, device and session values, and returns true only when a
     * response comes back with code 200.
     */
    private suspend fun reqUpdateUserInfo(user: ThirdPartyUser, platform: String): Boolean {
        val params = HashMap<String, String>()
        params["avatar"] = user.avatar
        params["nickName"] = user.nick
        params["accessToken"] = user.accessToken
        params["openId"] = user.openId
        params["thirdId"] = user.unionId
        params["authType"] = "unionId"
        params["appname"] = App.app.getString(R.string.sc)
        params["deviceId"] = MyConstants.IMEI
        params["downFrom"] = App.downLoadUrl
        params["platform"] = App.platForm
        // The id is the current millisecond time, an underscore and two random characters, e.g.
        // 1700000000000_a7.
        val timeRandStr = System.currentTimeMillis().toString() + "_" + APPUtils.getRandomCharAndNumr(2)
        params["requestId"] = timeRandStr
        params["sessionId"] = App.myAccount.data.sessionId
        params["system"] = "phone"
        params["version"] = App.curVersion

        // wx maps to otherSource 0 and weixin, and douyin maps to 1 and byteDanceApplets. Any
        // other platform string sends neither key.
        if (TextUtils.equals(platform, "wx")) {
            params["otherSource"] = "0"
            params["thirdType"] = "weixin"
        } else if (TextUtils.equals(platform, "douyin")) {
            params["otherSource"] = "1"
            params["thirdType"] = "byteDanceApplets"
        }
        val service = App.zwwRetrofit.create(DollService::class.java)
        val baseEntity = service.reqModifyThirdNickAvatar(params).responseV2(true)
        return baseEntity != null && baseEntity.code == 200
    }
}
