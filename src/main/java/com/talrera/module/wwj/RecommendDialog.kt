/*
 * Shows a popup that recommends a room. When its view is created it logs a display event, then
 * fills in the icon, name and price from the given FreeRoomInfo. Tapping the confirm button opens
 * the live room with that room and doll, closes the popup and logs a click event. The info is held
 * only on the instance, so a copy built any other way closes itself straight away.
 */
package com.talrera.module.wwj

import android.os.Bundle
import android.view.View
import com.talrera.bean.FreeRoomInfo
import com.talrera.bean.other.WaWaListInfo
import com.talrera.module.base.CompatDialogK
import com.talrera.util.APPUtils
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.DialogRecommendBinding

/**
 * 推荐房间弹窗
 */
class RecommendDialog : CompatDialogK<DialogRecommendBinding>() {

    /**
     * Set only by newInstance and never written into the arguments bundle.
     */
    private lateinit var info: FreeRoomInfo

    companion object {
        @JvmStatic
        fun newInstance(info: FreeRoomInfo) = RecommendDialog().apply {
            val args = Bundle()
            // The bundle stays empty, so info lives only on this object and is not rebuilt from
            // arguments.
            arguments = args
            this.info = info
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog created without newInstance has no info. It closes here instead of throwing
        // when info is read below.
        if (!::info.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        val extParams = HashMap<String, Any>()
        extParams["sf_msg_title"] = "推荐房间" // 弹窗名称
        extParams["advertise_type"] = "其他" // 广告类型
        // The display event is logged before binding, once on each onViewCreated.
        APPUtils.eventPoint("PlanPopupDisplay", extParams) // 广告计划弹窗展示

        // If viewBinding is null, nothing is bound and the button gets no click handler.
        viewBinding?.run {
            ImageUtil.loadInto(this@RecommendDialog, info.icon, civImg)
            tvName.text = info.dollName
            tvPrice.setLeftText(info.price.toString())
            tvSure.setOnClickListener {
                // The live room needs only the room and doll ids, so they are copied into a fresh
                // WaWaListInfo.
                val mRoomInfo = WaWaListInfo()
                mRoomInfo.roomId = info.roomId
                mRoomInfo.dollId = info.dollId
                WaWaLiveRoomActivity.start(context, mRoomInfo)
                dismissAllowingStateLoss()
                val extParams = HashMap<String, Any>()
                extParams["advertise_name"] = "推荐房间" // 广告名称
                extParams["advertise_type"] = "其他" // 广告类型
                extParams["advertise_id"] = "" // 广告ID
                // Logs the live room activity's qualified class name as the target. toString turns
                // a null name into "null".
                extParams["target_url"] = WaWaLiveRoomActivity::class.qualifiedName.toString() // 目标链接
                APPUtils.eventPoint("PlanPopupClick", extParams) // 广告计划弹窗点击

            }
        }
    }

}
