/*
 * Shows a registration award image in a dialog. Tapping the image passes the award link to
 * APPUtils.dealUrl and then closes the dialog. newInstance sets the award info on a field rather
 * than in the arguments bundle, so a recreated dialog finds the field uninitialised and dismisses
 * itself at once.
 */
package com.talrera.module.main

import android.os.Bundle
import android.view.View
import com.talrera.bean.RegisterChannelAward
import com.talrera.module.base.CompatDialogK
import com.talrera.util.APPUtils
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.DialogRegisterChannelBinding

class RegisterChannelDialog : CompatDialogK<DialogRegisterChannelBinding>() {

    private lateinit var info: RegisterChannelAward.RegAwardInfo

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::info.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding?.run {
            ImageUtil.loadInto(this@RegisterChannelDialog, info.awardPic, base)

            base.setOnClickListener {
                APPUtils.dealUrl(context, info.awardLink)
                // The link is handled before dismissing, so context is read while the dialog is
                // still attached.
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(info: RegisterChannelAward.RegAwardInfo): RegisterChannelDialog {
            val args = Bundle()

            val fragment = RegisterChannelDialog()
            fragment.arguments = args
            fragment.info = info
            return fragment
        }
    }
}
