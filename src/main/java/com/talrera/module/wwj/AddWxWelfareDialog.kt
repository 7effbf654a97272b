/*
 * Shows one image taken from an ad info object. Tapping it hands the info's link to
 * APPUtils.dealUrl and closes the dialog.
 */
package com.talrera.module.wwj

import android.os.Bundle
import android.view.View
import com.dravitor.wheretogo.R
import com.talrera.bean.AdServiceInnerInfo
import com.talrera.module.base.CompatDialogK
import com.talrera.util.APPUtils
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.DialogAddWxWelfareBinding

class AddWxWelfareDialog : CompatDialogK<DialogAddWxWelfareBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(info: AdServiceInnerInfo): AddWxWelfareDialog {
            val args = Bundle()
            return AddWxWelfareDialog().apply {
                this.info = info
                arguments = args
            }
        }
    }

    /**
     * Only newInstance sets this, and the arguments Bundle it attaches is empty. A dialog rebuilt
     * by the system therefore has no info, and onViewCreated dismisses it.
     */
    lateinit var info: AdServiceInnerInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.gw)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::info.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding?.run {
            ImageUtil.loadInto(requireActivity(), info.adImage, ivPic)
            ivPic.setOnClickListener {
                APPUtils.dealUrl(requireActivity(), info.link)
                dismissAllowingStateLoss()
            }
        }
    }
}
