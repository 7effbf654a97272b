/*
 * Shows one chat message as text with the sender's nick coloured, and offers two actions on it. On
 * display it logs a popup event. The positive button opens ReportCommentDialog for the same
 * message, and the negative button closes this dialog; each button also logs a click event.
 */
package com.talrera.module.common

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.talrera.bean.im.Message
import com.talrera.module.base.CompatDialogK
import com.talrera.util.APPUtils
import com.talrera.voicebroadcast.databinding.DialogClickCommentBinding

class ClickCommentDialog:CompatDialogK<DialogClickCommentBinding>() {

    private lateinit var message: Message

    companion object {
        @JvmStatic
        fun newInstance(message: Message): ClickCommentDialog {
            val args = Bundle()
            val dialog = ClickCommentDialog()
            dialog.arguments = args
            // The message lives only in this field and not in the arguments bundle. It must be set
            // through newInstance before the view is created; a dialog recreated by the system
            // without it closes itself.
            dialog.message = message
            return dialog
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning here also skips the display event, so a dialog that closes itself at once is
        // not counted as shown.
        if (!::message.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        val hashMap = HashMap<String, Any>()
        hashMap["sf_msg_title"] = "弹幕"
        hashMap["advertise_type"] = "其他"
        APPUtils.eventPoint("PlanPopupDisplay",hashMap)
        viewBinding?.apply {
            val red = Color.parseColor("#65CCFF")
            val nick = APPUtils.handUserNick(message.from, message.nick)
            val messageTxt = "$nick：${message.body}"
            val messageInfo = SpannableString(messageTxt)
            // The span runs from index 0 up to, but not including, nick.length + 1, so it covers
            // the nick and the full-width colon after it. For nick "Ann" the span is 0..4, which
            // colours "Ann：" and leaves the body plain.
            messageInfo.setSpan(
                ForegroundColorSpan(red),
                0,
                nick.length + 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            tvContent.text = messageInfo
            positive.setOnClickListener {
                // The report dialog is attached to this dialog's child fragment manager and this
                // dialog is not dismissed, so it stays open underneath.
                ReportCommentDialog.newInstance(message).showAllowingLoss(childFragmentManager, null)
                val hashMapPositive = HashMap<String, Any>()
                hashMapPositive["advertise_name"] = "弹幕"
                hashMapPositive["advertise_type"] = "其他"
                hashMapPositive["advertise_id"] = ""
                hashMapPositive["target_url"] = ReportCommentDialog::class.qualifiedName.toString()
                APPUtils.eventPoint("PlanPopupClick",hashMapPositive)
            }
            negative.setOnClickListener {
                dismissAllowingStateLoss()
                val hashMapNegative = HashMap<String, Any>()
                hashMapNegative["advertise_name"] = "弹幕"
                hashMapNegative["advertise_type"] = "其他"
                hashMapNegative["advertise_id"] = ""
                hashMapNegative["target_url"] = ""
                APPUtils.eventPoint("PlanPopupClick",hashMapNegative)
            }
        }
    }
}
