/*
 * Lets the user report a chat comment (弹幕) by showing its body and asking for a reason. It sends
 * the sender's user id, room id, reason, body and message id through DollService.reportComment.
 * When the request answers, it shows a success toast for a positive code and closes both itself
 * and the parent ClickCommentDialog. If no message is given, the text and buttons are never wired.
 */
package com.talrera.module.common

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.talrera.bean.im.Message
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.net.DollService
import com.talrera.util.APPUtils
import com.talrera.voicebroadcast.databinding.DialogReportCommentBinding

import org.json.JSONObject

class ReportCommentDialog : CompatDialogK<DialogReportCommentBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(message: Message?): ReportCommentDialog {
            val args = Bundle()
            val dialog = ReportCommentDialog()
            dialog.arguments = args
            // The message lives only in this field; the arguments Bundle carries nothing.
            dialog.message = message
            return dialog
        }
    }

    var message: Message? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getViewBinding()?.apply {
            val map = hashMapOf<String, Any>().apply {
                put("sf_msg_title", "举报弹幕")
                put("advertise_type", "其他")
            }
            APPUtils.eventPoint("PlanPopupDisplay", map)
            // Inside this block, unqualified body and message_id refer to the message, which is
            // why the request spells out this@ReportCommentDialog for the dialog's own field.
            message?.apply {
                tvContent.text = "弹幕内容：$body"
                negative.setOnClickListener {
                    (parentFragment as ClickCommentDialog).dismissAllowingStateLoss()
                    dismissAllowingStateLoss()
                }
                positive.setOnClickListener {
                    // The click event is logged before validation, so rejected empty submissions
                    // are counted too.
                    val map = hashMapOf<String, Any>().apply {
                        put("advertise_name", "举报弹幕")
                        put("advertise_type", "其他")
                        put("advertise_id", "")
                        put("target_url", "")
                    }
                    APPUtils.eventPoint("PlanPopupClick", map)
                    // Trimming makes a whitespace-only reason count as empty.
                    val reason = etReason.text.toString().trim()
                    if (TextUtils.isEmpty(reason)) {
                        ToastUtil.show("输入举报原因（限20个字）")
                        return@setOnClickListener
                    }
                    // The request is sent asynchronously; the dialog stays open until the callback
                    // runs.
                    App.zwwRetrofit.create(DollService::class.java)
                        .reportComment(
                            APPUtils.getUserIdFrom(this@ReportCommentDialog.message!!.from),
                            this@ReportCommentDialog.message!!.roomid,
                            reason,
                            this@ReportCommentDialog.message!!.body,
                            message_id
                        )
                        .enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                            override fun onCallback(t: BaseEntity<JSONObject>?, code: Int) {
                                // Only a positive code shows the success toast, but both dialogs
                                // close on every outcome. The safe cast below tolerates a missing
                                // parent.
                                if (code > 0) {
                                    ToastUtil.show("举报成功")
                                }
                                (parentFragment as? ClickCommentDialog)?.dismissAllowingStateLoss()
                                dismissAllowingStateLoss()
                            }
                        }.acceptNullData(true))
                }
            }
        }
    }

}
