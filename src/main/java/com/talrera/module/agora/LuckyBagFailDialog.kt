/*
 * Shows a no-win result dialog that carries no data. It logs a display event when its view is
 * created. Its only button logs a click event with the same title and then closes the dialog,
 * allowing state loss.
 */
package com.talrera.module.agora

import android.os.Bundle
import android.view.View
import com.talrera.module.base.CompatDialogK
import com.talrera.util.APPUtils
import com.talrera.voicebroadcast.databinding.DialogLuckyBagFailBinding

class LuckyBagFailDialog : CompatDialogK<DialogLuckyBagFailBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): LuckyBagFailDialog {
            val args = Bundle()
            val fragment = LuckyBagFailDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        APPUtils.eventPoint("PlanPopupDisplay", hashMapOf(("sf_msg_title" to "差一点就中啦!"), ("advertise_type" to "其他")))
        // The click event is logged before the dismiss, and ivButton is the only way out that this
        // file handles.
        viewBinding?.ivButton?.setOnClickListener {
            APPUtils.eventPoint(
                "PlanPopupClick", hashMapOf(
                    ("advertise_name" to "差一点就中啦!"),
                    ("advertise_type" to "其他"),
                    ("advertise_id" to ""),
                    ("target_url" to "")
                )
            )
            dismissAllowingStateLoss()
        }
    }
}
