/*
 * Shows the result buttons inside a FlipCardResultV2Dialog, which it reaches as its parent
 * fragment. It reads and writes that dialog's clickState, listener and leftTime. The parent must
 * be that dialog type, or the first use of fragment fails the cast.
 */
package com.talrera.module.flipCard

import android.os.Bundle
import android.view.View
import com.dravitor.wheretogo.R
import com.talrera.module.base.BaseKotlinFragment
import com.talrera.module.base.MiniDialogActivity
import com.talrera.voicebroadcast.databinding.FrFlipCardFailBinding

class FlipCardFailFragment : BaseKotlinFragment<FrFlipCardFailBinding>(), View.OnClickListener {

    private val fragment by lazy {
        parentFragment as FlipCardResultV2Dialog
    }

    override fun onClick(v: View) {
        // Every click first sets the state to FALSE. Only the a0e button sets it back to TRUE,
        // before calling onClickRightBtn with 0.
        fragment.clickState = FlipCardResultV2Dialog.ClickState.FALSE
        when (v.id) {
            R.id.yv -> fragment.dismissAllowingStateLoss()
            R.id.a0e -> {
                fragment.clickState = FlipCardResultV2Dialog.ClickState.TRUE
                fragment.listener?.onClickRightBtn(0, fragment)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.apply {
            // Inside a MiniDialogActivity only the positive button remains. Otherwise the positive
            // label shows the parent's leftTime in seconds.
            if (activity is MiniDialogActivity) {
                hide(negative)
                positive.text = "我知道了"

            } else {
                positive.text = "再来一局 ${fragment.leftTime}s"

            }
            negative.setOnClickListener(this@FlipCardFailFragment)
            positive.setOnClickListener(this@FlipCardFailFragment)
        }

    }

    companion object {
        fun newInstance(): FlipCardFailFragment {
            val bundle = Bundle()
            val fragment = FlipCardFailFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
