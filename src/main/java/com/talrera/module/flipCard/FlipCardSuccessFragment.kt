/*
 * Fills the success page of FlipCardResultV2Dialog for one reward: a dollId of -1 shows a points
 * icon and amount, and any other id loads the cover image and doll name. Button texts depend on
 * the host and on the parent's listener. All three buttons share onClick, which sets the parent's
 * clickState before it dismisses the parent or calls its listener. It must run as a child of
 * FlipCardResultV2Dialog.
 */
package com.talrera.module.flipCard

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dravitor.wheretogo.R
import com.talrera.bean.other.FlipCardJCInfo.BoxInfo
import com.talrera.module.base.BaseKotlinFragment
import com.talrera.module.base.MiniDialogActivity
import com.talrera.module.wwj.WaWaFragmentV2
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.FrFlipCardSuccessBinding

class FlipCardSuccessFragment : BaseKotlinFragment<FrFlipCardSuccessBinding>(), View.OnClickListener {

    private lateinit var data: BoxInfo

    //抓取状态 0抓取失败 1抓取成功
    private var tradingCatch: Int = 0

    /**
     * The cast throws if this fragment is hosted anywhere other than FlipCardResultV2Dialog.
     */
    private val fragment: FlipCardResultV2Dialog by lazy { parentFragment as FlipCardResultV2Dialog }

    override fun onClick(v: View) {
        // FALSE is set first so that every dismissal below runs the parent's close handling; only
        // the R.id.a0e branch changes it to TRUE and leaves the dialog open.
        fragment.clickState = FlipCardResultV2Dialog.ClickState.FALSE
        if (activity is MiniDialogActivity) {
            fragment.dismissAllowingStateLoss()
        } else {
            when (v.id) {
                R.id.qn -> {
                    fragment.dismissAllowingStateLoss()
                }
                R.id.a0e -> {
                    fragment.clickState = FlipCardResultV2Dialog.ClickState.TRUE
                    fragment.listener?.onClickRightBtn(0, fragment)

                }
                R.id.yv -> {
                    // 抓娃娃页面或没有监听时走右按钮回调，否则走左按钮回调并关闭
                    if (fragment.listener is WaWaFragmentV2 || fragment.listener == null) {
                        // Code 999 goes to the right callback, and the dialog stays open.
                        fragment.listener?.onClickRightBtn(999, fragment)
                    } else {
                        fragment.listener?.onClickLeftBtn(1, fragment)
                        fragment.dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = viewBinding ?: return
        // data comes only from newInstance, so a recreated fragment leaves the layout unfilled.
        if (!::data.isInitialized) return

        // A tradingCatch of 1 means the catch succeeded; any other value leaves the background
        // hidden.
        if (tradingCatch == 1) {
            //抓取成功，才显示背景
            show(binding.ivBj)
        }

        if (data.dollId == -1) {
            //积分
            binding.base.setImageResource(R.drawable.ql)
            show(binding.ivPoint, binding.stPoint)
            hide(binding.civImg)

            binding.stPoint.text = data.rewardValue.toString() + "积分"
            binding.tvTitle.text =
                Html.fromHtml(getString(R.string.mp, data.rewardValue))

            val layoutParams = binding.tvMsg.layoutParams as ConstraintLayout.LayoutParams
            // The points layout hides civImg, so the message's bottom margin is adjusted to match.
            layoutParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.w6)
        } else {
            ImageUtil.loadInto(this, data.cover, binding.civImg)

            binding.tvTitle.text = Html.fromHtml(getString(R.string.mo, data.dollName))
        }

        // A MiniDialogActivity host runs no countdown, so only one plain confirm button is shown.
        if (activity is MiniDialogActivity) {
            hide(binding.negative)
            binding.positive.text = "太棒了！"
        } else {
            // This matches the R.id.yv branch in onClick: the relabelled button calls the left
            // callback and closes only when a listener exists that is not WaWaFragmentV2.
            if (fragment.listener !is WaWaFragmentV2 && fragment.listener != null) {
                binding.negative.text = "下次再战"
            }
            // Shows the parent's full time first, for example 10 gives "再来一局 10s"; after that, the
            // parent timer's onTick rewrites this text each second.
            binding.positive.text = "再来一局 ${fragment.leftTime}s"
        }

        binding.negative.setOnClickListener(this)
        binding.positive.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)
    }

    companion object {
        fun newInstance(data: BoxInfo, tradingCatch: Int): FlipCardSuccessFragment {
            val bundle = Bundle()
            val fragment = FlipCardSuccessFragment()
            fragment.arguments = bundle
            fragment.data = data
            fragment.tradingCatch = tradingCatch
            return fragment
        }
    }
}
