/*
 * A dialog fragment that reports analytics for itself. It sends a display event once its view is
 * created and a click event on every dismissal. Both events carry the same title string and type
 * value.
 */
package com.talrera.module.agora

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.talrera.module.base.CompatDialogK
import com.talrera.util.APPUtils
import com.talrera.voicebroadcast.databinding.DialogAgoraPermissionBinding

class AgoraPermissionDialog : CompatDialogK<DialogAgoraPermissionBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): AgoraPermissionDialog {
            val args = Bundle()
            val fragment = AgoraPermissionDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Any dismissal reports PlanPopupClick, with empty id and target URL.
        val map = HashMap<String, Any>()
        map["advertise_name"] = "互动直播权限"
        map["advertise_type"] = "其他"
        map["advertise_id"] = ""
        map["target_url"] = ""
        APPUtils.eventPoint("PlanPopupClick", map)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The display event stores the title under sf_msg_title, while the dismiss event uses
        // advertise_name for the same text.
        val map = HashMap<String, Any>()
        map["sf_msg_title"] = "互动直播权限"
        map["advertise_type"] = "其他"
        APPUtils.eventPoint("PlanPopupDisplay", map)
        // Touching outside the dialog is made to cancel it only when viewBinding is non-null.
        viewBinding?.run {
            setCanceledOnTouchOutside(true)
        }
    }
}
