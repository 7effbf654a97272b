/*
 * Shows a win dialog with the awarded gold amount and a running animation. newInstance stores the
 * amount both on the instance and in the arguments. onViewCreated reads it back from the arguments
 * and starts the animation. The button logs a click and dismisses, and onDestroy cancels the
 * animation.
 */
package com.talrera.module.agora

import android.os.Bundle
import android.view.View
import com.talrera.module.base.CompatDialogK
import com.talrera.util.APPUtils
import com.talrera.voicebroadcast.databinding.DialogLuckyBagWinBinding

class LuckyBagWinDialog : CompatDialogK<DialogLuckyBagWinBinding>() {
    private lateinit var gold: String

    companion object {
        @JvmStatic
        fun newInstance(gold: String): LuckyBagWinDialog {
            val args = Bundle()
            args.putString("gold", gold)
            val fragment = LuckyBagWinDialog()
            fragment.arguments = args
            // gold is kept on this instance and in the arguments Bundle.
            fragment.gold = gold
            return fragment
        }
    }

    override fun onDestroy() {
        // Stops the ivAnimGuang animation that onViewCreated started, before the view goes away.
        viewBinding?.ivAnimGuang?.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading from the arguments keeps the amount after the system recreates the dialog, when
        // newInstance's direct assignment is gone. A missing key gives "", so the text shows no
        // number.
        gold = arguments?.getString("gold") ?: ""
        APPUtils.eventPoint("PlanPopupDisplay", hashMapOf(("sf_msg_title" to "恭喜你中奖啦!"), ("advertise_type" to "其他")))
        viewBinding?.let { viewBinding ->
            viewBinding.ivAnimGuang.startAnimation()
            viewBinding.tvGold.text = "恭喜获得${gold}金币！"
            viewBinding.ivButton.setOnClickListener {
                APPUtils.eventPoint(
                    "PlanPopupClick", hashMapOf(
                        (("advertise_name") to ("恭喜你中奖啦!")),
                        ("advertise_type" to ("其他")),
                        ("advertise_id" to ("")),
                        ("target_url" to (""))
                    )
                )
                dismissAllowingStateLoss()
            }
        }


    }
}
