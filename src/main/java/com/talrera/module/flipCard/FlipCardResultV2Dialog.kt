/*
 * Shows the outcome of a flip-card round: a Lottie reveal plays first, then a child fragment with
 * the result fades in while the background dim rises. The child is the failure layout when the
 * first reward's dollId is 0, and the success layout otherwise. When the fade ends, a
 * MiniDialogActivity host takes over through handleFlipSuccess; any other host gets a countdown
 * that updates the child's positive button each second and closes the dialog at zero. The child
 * fragments and the timer write clickState, and the dismiss listener reads it: only FALSE finishes
 * the activity or fires the listener's left callback and a game log.
 */
package com.talrera.module.flipCard

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.dravitor.wheretogo.R
import com.talrera.bean.other.FlipCardJCInfo
import com.talrera.compose.util.LogUtil
import com.talrera.kt.writeLog
import com.talrera.module.base.BaseActivity
import com.talrera.module.base.BaseKotlinFragment
import com.talrera.module.base.CompatDialogK
import com.talrera.module.base.MiniDialogActivity
import com.talrera.module.wwj.ITwoBtnClick2Listener
import com.talrera.util.APPUtils
import com.talrera.voicebroadcast.databinding.DialogFanpaiResultV2Binding
import com.talrera.voicebroadcast.databinding.FrFlipCardFailBinding
import com.talrera.voicebroadcast.databinding.FrFlipCardSuccessBinding

class FlipCardResultV2Dialog : CompatDialogK<DialogFanpaiResultV2Binding>() {

    /**
     * Written by the child fragments and by the timer; the dismiss listener acts only when it is
     * FALSE, so TRUE or NONE dismissals do nothing extra.
     */
    enum class ClickState {
        NONE, TRUE, FALSE
    }

    /**
     * Set only by newInstance and never stored in the arguments bundle, so a dialog recreated by
     * the system has no data; onViewCreated checks for this.
     */
    private lateinit var data: FlipCardJCInfo
    var listener: ITwoBtnClick2Listener? = null

    //抓取状态 0抓取失败 1抓取成功
    var tradingCatch: Int = 0

    //点击状态：NONE未点击，TRUE点击确定，FALSE点击关闭（包含自动隐藏）
    var clickState = ClickState.NONE

    //是否自动结束
    var isAutoEnd = false

    //按钮显示的剩余时间
    var buttonLeftTime = 10L

    //剩余时间
    var leftTime = 10

    //trade数据上报的日志
    private var logContent: String? = null

    /**
     * 自动关闭计时器
     */
    internal val mTimer by lazy { TimeCount(leftTime * 1000L, 1000L) }

    /**
     * Needs at least one reward. For example, rewards[0].dollId of 0 gives the failure page, while
     * -1 (points) or any positive id gives the success page with tradingCatch passed through.
     */
    private val fragment: BaseKotlinFragment<*> by lazy {
        if (data.rewards[0].dollId == 0) {
            //如果请求结果返回0，就是抓取失败
            FlipCardFailFragment.newInstance()
        } else {
            FlipCardSuccessFragment.newInstance(data.rewards[0], tradingCatch)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setOnDismissListening {
            // A MiniDialogActivity host exists only for this result, so closing finishes it
            // instead of calling the listener.
            val isFullscreen = activity is MiniDialogActivity
            if (clickState == ClickState.FALSE) {
                if (isFullscreen) {
                    activity?.finish()
                } else {
                    listener?.onClickLeftBtn(1, this)
                    val logRs: String
                    val logId: Int
                    // isAutoEnd is set only by the timer's onFinish, so log id 22 marks a timeout
                    // and 21 marks a manual close.
                    if (isAutoEnd) {
                        logRs = "超时自动放弃"
                        logId = 22
                    } else {
                        logRs = "点击关闭按钮 下次再来"
                        logId = 21
                    }
                    APPUtils.sendGameLog(logId)
                    LogUtil.dx(logContent.orEmpty() + "：" + logRs)
                }
            }
        }
    }

    override fun onDestroy() {
        // Cancelling here stops onFinish from calling dismiss on a destroyed dialog.
        mTimer.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = viewBinding ?: return
        // Without data there is nothing to show, so the dialog closes itself at once.
        if (!::data.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        // The state-loss variant avoids an exception if this runs after the host has saved its
        // state.
        childFragmentManager.beginTransaction().replace(R.id.mw, fragment).commitAllowingStateLoss()
        // The empty listener makes the stub absorb taps until the content has faded in and the
        // stub is hidden.
        binding.stub.setOnClickListener {
            //消耗掉点击事件
        }

        playAnimation(binding)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        // The dialog starts with no dim so the reveal plays over a clear screen; the dim rises to
        // 0.5 when the content starts fading in.
        dialog.window?.setDimAmount(0f)
    }

    private fun playAnimation(binding: DialogFanpaiResultV2Binding) {
        val highReward = data.highReward
        val folderName: String
        val fileName: String
        // highReward picks a matching pair of image folder and JSON animation.
        if (highReward) {
            folderName = "flipGaoji"
            fileName = "flip_gaoji.json"
        } else {
            folderName = "flipPutong"
            fileName = "flip_putong.json"
        }
        binding.lottie.imageAssetsFolder = folderName
        binding.lottie.setAnimation(fileName)
        binding.lottie.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Removing the listener makes the fade-in start only once, even if the animation
                // ends again.
                binding.lottie.removeAnimatorListener(this)

                binding.frContent.animate()
                    .alpha(1f)
                    .setDuration(500)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)

                            dialog?.window?.setDimAmount(0.5f)
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)

                            writeLog("显示翻牌奖励结果")

                            hideView(binding.stub)

                            // A MiniDialogActivity host handles the result itself, so no
                            // auto-close timer runs there.
                            if (activity is MiniDialogActivity) {
                                (activity as BaseActivity<*, *>).handleFlipSuccess()
                            } else {
                                //启动自动关闭计时器
                                mTimer.start()
                            }
                        }
                    })
                    .start()
            }
        })
        binding.lottie.playAnimation()
    }

    /**
     * 自动关闭计时器
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Only NONE becomes FALSE, so a TRUE click made before timeout does not turn into a close;
         * the dismiss then runs the listener with isAutoEnd set.
         */
        override fun onFinish() {// 计时完毕时触发
            buttonLeftTime = 0L
            //可能没点确认
            isAutoEnd = true
            if (clickState == ClickState.NONE) {
                clickState = ClickState.FALSE
            }
            dismissAllowingStateLoss()
        }

        override fun onTick(millisUntilFinished: Long) {// 计时过程显示
            // Integer division floors the value: 9400 ms left shows "9s". The first tick, at about
            // 10000 ms, shows 10s.
            val secondsLeft = millisUntilFinished / 1000
            // The binding type shows which child page is showing; both layouts have a positive
            // button that carries the countdown.
            if (fragment.viewBing is FrFlipCardFailBinding) {
                (fragment.viewBing as FrFlipCardFailBinding).positive.text =
                    "再来一局 ${secondsLeft}s"
            } else if (fragment.viewBing is FrFlipCardSuccessBinding) {
                (fragment.viewBing as FrFlipCardSuccessBinding).positive.text =
                    "再来一局 ${secondsLeft}s"
            }
            buttonLeftTime = secondsLeft
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(data: FlipCardJCInfo, listener: ITwoBtnClick2Listener?): FlipCardResultV2Dialog {
            val bundle = Bundle()
            val fragment = FlipCardResultV2Dialog()
            fragment.arguments = bundle
            fragment.data = data
            fragment.listener = listener
            return fragment
        }
    }
}
