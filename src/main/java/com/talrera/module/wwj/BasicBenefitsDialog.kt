/*
 * Shows scrollable rule text from a reward entity with a close button and a confirm button.
 * Confirm jumps to the entity's room through an app URL when isEnterRoom is set, and both buttons
 * dismiss.
 */
package com.talrera.module.wwj

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import com.talrera.bean.BasicRewardEntity
import com.talrera.module.base.CompatDialogK
import com.talrera.util.APPUtils
import com.talrera.voicebroadcast.databinding.DialogBasicBenefitsBinding

class BasicBenefitsDialog : CompatDialogK<DialogBasicBenefitsBinding>(), View.OnClickListener {


    companion object {
        @JvmStatic
        fun newInstance(entity: BasicRewardEntity): BasicBenefitsDialog {
            return BasicBenefitsDialog().apply {
                this.entity = entity
            }
        }
    }

    /**
     * This is set only by newInstance, not saved in arguments, so a recreated dialog dismisses
     * itself in onViewCreated.
     */
    private lateinit var entity: BasicRewardEntity
    private var rule = ""
    private var roomId = ""
    private var dollId = ""
    private var isEnterRoom = false


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::entity.isInitialized) {
            dismissAllowingStateLoss()
            return
        }

        viewBinding?.run {
            rule = entity.desc
            roomId = entity.roomId
            dollId = entity.dollId
            isEnterRoom = entity.isEnterRoom

            ivClose.setOnClickListener(this@BasicBenefitsDialog)
            positive.setOnClickListener(this@BasicBenefitsDialog)
            tvRule.apply {
                text = rule
                movementMethod = ScrollingMovementMethod.getInstance()
            }
        }
    }

    override fun onClick(v: View?) {
        // The tapped view is disabled for one second so a quick double tap cannot act twice.
        v?.isEnabled = false
        v?.postDelayed(
            {
                v.isEnabled = true
            },
            1000
        )

        viewBinding?.apply {

            when (v) {
                ivClose -> {
                    dismissAllowingStateLoss()
                }

                positive -> {
                    // roomId and dollId are placed into the query string exactly as the entity
                    // gave them, without encoding.
                    if (isEnterRoom) {
                        APPUtils.dealUrl(context, "app://jumpRoom?roomId=$roomId&dollId=$dollId")
                    }
                    dismissAllowingStateLoss()
                }
            }

        }
    }
}
