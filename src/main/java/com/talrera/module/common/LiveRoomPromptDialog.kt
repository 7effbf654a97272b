/*
 * A dialog introduces a live room before first entry, showing the room's name, icon and price per
 * use from info. Start works only after the agreement checkbox is ticked. It then stores false in
 * MMKV under a key built from the user id and catchType, tells onclickListener OK, and closes. The
 * protocol name inside the agreement text becomes a link that opens its URL in WebViewActivity.
 */
package com.talrera.module.common

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.dravitor.wheretogo.R
import com.talrera.bean.other.EnterRoomInfo
import com.talrera.compose.util.ToastUtil
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.module.main.WebViewActivity
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.DialogLiveRoomPromptBinding
import com.tencent.mmkv.MMKV

class LiveRoomPromptDialog : CompatDialogK<DialogLiveRoomPromptBinding>() {

    var info: EnterRoomInfo.RoomInfo? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewBinding = getViewBinding() ?: return
        // When info is null nothing is bound and the buttons get no listeners.
        val info = info ?: return

        viewBinding.tvName.text = info.name
        ImageUtil.loadInto(context,info.icon,viewBinding.ivImage)
        viewBinding.tvPrice.text = "${info.price}币/次"

        viewBinding.consStart.setOnClickListener {
            // The checkbox's selected state is the only agreement flag; the ivCheck listener
            // toggles it.
            if (!viewBinding.ivCheck.isSelected) {
                ToastUtil.show("请先阅读并同意协议哦～")
                return@setOnClickListener
            }
            // The key combines user id and catchType, so each user and room type pair is recorded
            // separately.
            MMKV.defaultMMKV().encode("${App.myAccount.data.userId}_first_liveRoom_${info.catchType}",false)
            onclickListener?.onClick("", ChooseCode.OK)
            dismissAllowingStateLoss()
        }
        viewBinding.ivCheck.setOnClickListener {
            viewBinding.ivCheck.isSelected = !viewBinding.ivCheck.isSelected
        }

        val text = getString(R.string.l9 , info.complianceInfo.protocolName)
        val ss = SpannableString(text)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.toWebView(context, info.complianceInfo.protocolUrl)
            }

            override fun updateDrawState(ds: TextPaint) {
                val color = ContextCompat.getColor(App.mContext, R.color.az)
                ds.color = color
                ds.isUnderlineText = false
            }
        }
        // The span covers the first occurrence of protocolName within the formatted string.
        ss.setSpan(clickableSpan,
            text.indexOf(info.complianceInfo.protocolName),
            text.indexOf(info.complianceInfo.protocolName) + info.complianceInfo.protocolName.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        viewBinding.tvLink.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.tvLink.text = ss

        viewBinding.tvTips.text = info.complianceInfo.firstPopTxt
        viewBinding.tvTips.movementMethod = ScrollingMovementMethod.getInstance()

    }

    companion object {
        @JvmStatic
        fun newInstance(info: EnterRoomInfo.RoomInfo) = LiveRoomPromptDialog().apply {
            // The bundle stays empty, because info is kept only in the field.
            arguments = Bundle()
            this.info = info
        }
    }
}
