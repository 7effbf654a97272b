/*
 * Shows a dialog that asks the viewer to send a gift to the anchor of a live room, reporting
 * display and click events through APPUtils.eventPoint. newInstance puts the anchor and room ids
 * in the arguments bundle, and onViewCreated reads them back from it. Cancelling reports a click
 * and closes. Confirming reports a click, disables the button while the gift request is awaited,
 * then enables it again. On a 200 reply it posts an EventBus message, has the host activity send a
 * gift message and play the gift animation, and closes.
 */
package com.talrera.module.agora

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.kt.responseV2
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.net.DollService
import com.talrera.util.APPUtils
import com.talrera.voicebroadcast.databinding.DialogSendGiftBinding
import de.greenrobot.event.EventBus
import java.util.HashMap
import kotlinx.coroutines.launch

class SendGiftDialog : CompatDialogK<DialogSendGiftBinding>() {

    private var roomId: String? = null
    private var anchorId: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When arguments is absent, the fields keep what newInstance set; a missing key makes
        // getString return null and overwrites the field with null.
        arguments?.let {
            anchorId = it.getString("anchorId")
            roomId = it.getString("roomId")
        }
        val eventMap = HashMap<String, Any>()
        eventMap["sf_msg_title"] = "支持一下主播"
        eventMap["advertise_type"] = "其他"
        APPUtils.eventPoint("PlanPopupDisplay", eventMap)

        viewBinding?.apply {
            negative.setOnClickListener {
                val eventMap = HashMap<String, Any>()
                eventMap["advertise_name"] = "支持一下主播"
                eventMap["advertise_type"] = "其他"
                eventMap["advertise_id"] = ""
                eventMap["target_url"] = ""
                APPUtils.eventPoint("PlanPopupClick", eventMap)
                dismissAllowingStateLoss()
            }
            positive.setOnClickListener {
                // The request suspends inside the fragment's lifecycleScope, and the button stays
                // disabled until sendNewGift returns, so repeated taps cannot start a second
                // request meanwhile.
                lifecycleScope.launch {
                    val eventMap = HashMap<String, Any>()
                    eventMap["advertise_name"] = "支持一下主播"
                    eventMap["advertise_type"] = "其他"
                    eventMap["advertise_id"] = ""
                    eventMap["target_url"] = ""
                    APPUtils.eventPoint("PlanPopupClick", eventMap)
                    positive.isEnabled = false
                    sendNewGift()
                    positive.isEnabled = true
                }
            }
        }
    }

    private suspend fun sendNewGift() {
        // A null result from responseV2 or any code other than 200 leaves the dialog open with
        // nothing posted.
        App.zwwRetrofit.create(DollService::class.java).reqSendGift(anchorId, roomId).responseV2<BaseEntity<*>>(true)?.let {
            if (it.code == 200) {
                // The host activity is cast to WawaLiveAgoraActivity here and on the lines below,
                // so the dialog must be shown from that activity or the cast throws
                // ClassCastException.
                EventBus.getDefault().post(
                    MsgEvent.obtain(2049)
                )
                (activity as WawaLiveAgoraActivity).sendMessage("gift", "gift", true)
                dismissAllowingStateLoss()
                (activity as WawaLiveAgoraActivity).handleSendGiftAnimation()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(anchorId: String?, roomId: String?): SendGiftDialog {
            val args = Bundle()
            val fragment = SendGiftDialog()
            args.putString("anchorId", anchorId)
            args.putString("roomId", roomId)
            fragment.arguments = args
            // The ids are set on the instance directly and also kept in args.
            fragment.anchorId = anchorId
            fragment.roomId = roomId
            return fragment
        }
    }
}
