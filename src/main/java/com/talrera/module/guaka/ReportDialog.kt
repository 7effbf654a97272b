/*
 * Shows a chat message and offers one of two actions, chosen by hasPermission. Without permission
 * it shows the sender's nick and the message body, and its positive button opens ReportNextDialog
 * for the same message. With permission it asks whether to mute the sender. It first fetches the
 * sender's mute state through reqPeopleMute; handleButtonStatus then turns the positive button
 * into mute or unmute, and handleMuteUser sends that toggle with the chosen duration. In both
 * cases the nick is highlighted with a colour span.
 */
package com.talrera.module.guaka

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import com.talrera.bean.im.Message
import com.talrera.bean.other.OtherInfo
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.kt.showToast
import com.talrera.module.account.Account
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.net.DollService
import com.talrera.voicebroadcast.databinding.DialogReportBinding
import org.json.JSONObject

/**
 *  description : 举报弹窗
 */
class ReportDialog : CompatDialogK<DialogReportBinding>() {
    /**
     * Duration sent with a mute request. It is 6*60*60 = 21600 by default and after tvSix, and
     * 20*365*24*60*60 = 630720000 after tvPermanent.
     */
    private var MutedTime: Long = 6*60*60L
    /**
     * Holds the sender's state from reqMuteStatus. It stays false until that reply arrives and
     * decides whether the positive button mutes or unmutes.
     */
    private var muted: Boolean = false
    private var hasPermission: Boolean = false
    /**
     * Set only by newInstance. A dialog recreated without it is dismissed before message is read.
     */
    private lateinit var message: Message
    
    companion object {
        @JvmStatic
        fun newInstance(hasPermission: Boolean, message: Message): ReportDialog {
            val args = Bundle()
            val fragment = ReportDialog()
            fragment.arguments = args
            fragment.hasPermission = hasPermission
            fragment.message = message
            return fragment
        }
    }
    
    /**
     * In the mute path the buttons are shown only from here, after the status reply arrives. The
     * duration row llSilence is hidden while the sender is already muted.
     */
    private fun handleButtonStatus(it: DialogReportBinding) {
        it.positive.setColor(if (muted) 0xff54cc49.toInt() else 0xffe91212.toInt())
        it.positive.text = if (muted) "解禁" else "确定禁言"
        if(muted) {
            hideView(it.llSilence)
        } else {
            showView(it.llSilence)
        }
        showView(it.positive, it.negative)
    }
    
    private fun handleMuteUser() {
        // Sends the opposite of the current state: 1 when not muted, 0 when muted. The target id
        // is message.from with "@mk" removed. On failure the dialog stays open and nothing is
        // shown.
        val mute = if (muted) 0 else 1
        App.zwwRetrofit.create(DollService::class.java).reqMuteUser(Account.curUid(), message.from.replace("@mk", ""), mute, message.roomid, MutedTime)
            .enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                override fun onCallback(item: BaseEntity<JSONObject>, code: Int) {
                    if (code > 0) {
                        1.showToast(if (mute == 0) "成功解禁" else "成功禁言")
                        dismissAllowingStateLoss()
                    }
                }
            }.acceptNullData(true))
    }
    
    private fun reqMuteStatus() {
        App.zwwRetrofit.create(DollService::class.java).reqPeopleMute(message.from.replace("@mk", ""))
            .enqueue(object : Tcallback<BaseEntity<OtherInfo>>() {
                override fun onCallback(item: BaseEntity<OtherInfo>, code: Int) {
                    if (code > 0) {
                        // The reply can arrive after the view is gone, so the buttons are updated
                        // only while viewBinding exists.
                        muted = item.data.muted > 0
                        viewBinding?.let {
                            handleButtonStatus(it)
                        }
                    }
                }
            })
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::message.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding?.let {
            val prefix: String
            val content: String
            val spanEnd: Int
            if (!hasPermission) {
                it.positive.text = "举报"
                val nick = message.nick
                prefix = "【消息】"
                content = prefix + nick + "：" + message.body
                // The span covers the nick plus the following colon. For example, with nick "Al"
                // the prefix length is 4, so the span runs from 4 to 7.
                spanEnd = prefix.length + nick.length + 1
                showView(it.positive, it.negative)
            } else {
                prefix = "是否确定禁言"
                content = prefix + message.nick + "?"
                // Here the span stops before the "?". For example, a prefix length of 6 and nick
                // "Al" give 6 to 8.
                spanEnd = prefix.length + message.nick.length
                reqMuteStatus()
                it.tvSix.setOnClickListener { _ ->
                    it.tvSix.isSelected = true
                    it.tvPermanent.isSelected = false
                    MutedTime = 6*60*60L
                }
                it.tvPermanent.setOnClickListener { _ ->
                    it.tvSix.isSelected = false
                    it.tvPermanent.isSelected = true
                    MutedTime = 20*365*24*60*60L
                }
                // Selects tvSix by default and resets MutedTime to 21600 each time the view is
                // built.
                it.tvSix.performClick()
            }
            val spannable = SpannableString(content)
            spannable.setSpan(ForegroundColorSpan(0xff65ccff.toInt()), prefix.length, spanEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            it.tvContent.text = spannable
            it.negative.setOnClickListener {
                dismissAllowingStateLoss()
            }
            // The report path leaves this dialog open beneath ReportNextDialog, which is shown in
            // the child fragment manager.
            it.positive.setOnClickListener {
                if (hasPermission) {
                    handleMuteUser()
                } else {
                    ReportNextDialog.newInstance(message)
                        .showAllowingLoss(childFragmentManager, null)
                }
            }
        }
    }
}
