/*
 * Shows a guide image taken from a GameDebutInfo; tapping it opens the picture's link, closes the
 * dialog and logs a click event. The config is set on the instance by newInstance rather than
 * stored in the arguments Bundle, so onViewCreated checks it first and closes the dialog if it is
 * missing. A display event is logged each time the view is created.
 */
package com.talrera.module.common

import android.os.Bundle
import android.view.View
import com.talrera.bean.GameDebutInfo
import com.talrera.module.base.CompatDialogK
import com.talrera.util.APPUtils
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.DialogGameGuideBinding

class GameGuideDialog : CompatDialogK<DialogGameGuideBinding>() {

    /**
     * Set only by newInstance. A fragment that is recreated without going through newInstance
     * starts without it.
     */
    private lateinit var gameConfig: GameDebutInfo
    private val map = mutableMapOf<String, Any>()

    companion object {
        @JvmStatic
        fun newInstance(gameConfig: GameDebutInfo):GameGuideDialog{
            val args = Bundle()
            val fragment = GameGuideDialog()
            fragment.arguments = args
            fragment.gameConfig = gameConfig
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Close at once if no config was supplied, so the code below never reads an uninitialized
        // property.
        if (!::gameConfig.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        val viewBinding = getViewBinding() ?:return
        ImageUtil.loadInto(this,gameConfig.popPicture,viewBinding.img)
        map["advertise_type"] = "引导弹框"
        map["source"] = "首页"
        // The `!!` operators throw a NullPointerException if id or pictureLink is null. The same
        // holds for title in both events below.
        map["advertise_id"] = gameConfig.id!!
        map["url"] = gameConfig.pictureLink!!
        // The link is opened first, then the dialog is dismissed, then the click is logged with
        // the same id and link as target_url.
        viewBinding.img.setOnClickListener { //打开链接，关闭弹框
            APPUtils.dealUrl(context,gameConfig.pictureLink)
            dismissAllowingStateLoss()
            val point = HashMap<String,Any>()
            point["advertise_name"] = gameConfig.title!!
            point["advertise_type"] = "引导弹框"
            point["advertise_id"] = gameConfig.id!!
            point["target_url"] = gameConfig.pictureLink!!
            APPUtils.eventPoint("PlanPopupClick",point)
        }
        val point = HashMap<String,Any>()
        point["sf_msg_title"] = gameConfig.title!!
        point["advertise_type"] = "引导弹框"
        APPUtils.eventPoint("PlanPopupDisplay",point)
    }
}
