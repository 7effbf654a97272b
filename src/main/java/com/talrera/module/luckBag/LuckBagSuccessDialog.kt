/*
 * Shows a won lucky-bag prize with a Lottie intro, fades in the result controls, then runs a
 * countdown that dismisses the dialog when it ends. newInstance stores the result and listener in
 * fields rather than in the arguments, so an instance the system recreates has no result: onCreate
 * skips its setup and onViewCreated dismisses it. onViewCreated binds the result and disables the
 * buttons, and playAnimation schedules the fades on the main-thread handler. When the fade ends,
 * the buttons are enabled, mTimer starts and event 2039 is posted. clickState is shared by
 * onClick, the timer and the dismiss listener, and decides whether a dismissal reports a give-up.
 */
package com.talrera.module.luckBag

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import com.airbnb.lottie.RenderMode
import com.dravitor.wheretogo.R
import com.talrera.bean.live.GameResultIq
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.util.LogUtil
import com.talrera.module.base.CompatDialogK
import com.talrera.module.wwj.ITwoBtnClick2Listener
import com.talrera.service.LogService
import com.talrera.util.APPUtils
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.DialogLuckBagSuccessBinding
import de.greenrobot.event.EventBus

class LuckBagSuccessDialog : CompatDialogK<DialogLuckBagSuccessBinding>(), View.OnClickListener {

    companion object {
        /**
         * The result and listener are set as fields, not put in the Bundle, so the empty Bundle
         * only sets the arguments.
         */
        @JvmStatic
        fun newInstance(gameResultIq: GameResultIq, listener: ITwoBtnClick2Listener): LuckBagSuccessDialog {
            val args = Bundle()
            val fragment = LuckBagSuccessDialog()
            fragment.gameResultIq = gameResultIq
            fragment.listener = listener
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var gameResultIq: GameResultIq
    private var listener: ITwoBtnClick2Listener? = null

    private var logContent: String? = null

    /**
     * Stays NONE until a click or the timer changes it; the dismiss listener set in onCreate
     * reports a give-up only when it is FALSE.
     */
    private var clickState: ClickState = ClickState.NONE

    /**
     * Set by the timer's onFinish, so the dismiss listener sends close type 22 instead of 21.
     */
    private var isAutoEnd = false

    /**
     * Countdown length in seconds; onCreate replaces it with the result's value.
     */
    private var leftTime = 10
    /**
     * Lazy, so the timer reads leftTime after onCreate has set it. For example, leftTime 5 gives a
     * 5000 ms timer that ticks every 1000 ms.
     */
    private val mTimer: TimeCount by lazy {
        TimeCount(leftTime * 1000L, 1000)
    }
    /**
     * Whole seconds left, as shown on the positive button; onTick updates it and onFinish sets it
     * to 0.
     */
    var buttonLeftTime = 10L

    private fun playAnimation() {

        val binding = viewBinding ?: return

        val lottieTag = gameResultIq.hit.goodsLevel.cartoon
        // A cartoon value of "1" or "true" picks the gaoji image folder and JSON; any other value
        // picks putong.
        val isTrue = lottieTag == "1" || lottieTag == "true"
        val imageFolder = if (isTrue) "gaoji" else "putong"
        val lottieFile = if (isTrue) "gaoji.json" else "putong.json"

        with(binding) {
            lottie.setCacheComposition(true)
            lottie.enableMergePathsForKitKatAndAbove(true)
            lottie.renderMode = RenderMode.HARDWARE
            lottie.setImageAssetsFolder(imageFolder)
            lottie.setAnimation(lottieFile)
            lottie.playAnimation()
        }

        // Timeline: at 1840 ms the prize image fades in over 200 ms, at 2000 ms the controls fade
        // in, and at 2040 ms the star animation plays. The steps are queued on handler, so
        // onDestroy can drop any that are still pending.
        handler.postDelayed({
            binding.ivImage.animate().alpha(1f).setDuration(200).start()
            handler.postDelayed({
                val animConst = ObjectAnimator.ofFloat(binding.constName, View.ALPHA, 0f, 1f)
                val anim1 = ObjectAnimator.ofFloat(binding.ivClose, View.ALPHA, 0f, 1f)
                val anim2 = ObjectAnimator.ofFloat(binding.tvScore, View.ALPHA, 0f, 1f)
                val anim3 = ObjectAnimator.ofFloat(binding.negative, View.ALPHA, 0f, 1f)
                val anim4 = ObjectAnimator.ofFloat(binding.positive, View.ALPHA, 0f, 1f)
                val anim5 = ObjectAnimator.ofFloat(binding.ivBj, View.ALPHA, 0f, 1f)
                AnimatorSet().apply {
                    duration = 200
                    addListener(object : AnimatorListenerAdapter() {
                        // The buttons stay disabled until this point, so nothing can be clicked
                        // during the intro. The countdown also starts only here. RecordFragment
                        // reloads its list when it receives event 2039.
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            mTimer.start()
                            binding.negative.isEnabled = true
                            binding.positive.isEnabled = true
                            binding.ivClose.isEnabled = true
                            EventBus.getDefault().post(MsgEvent.obtain(2039))
                        }
                    })
                    playTogether(animConst, anim1, anim2, anim3, anim4, anim5)
                }.start()
            }, 160)
            handler.postDelayed({
                binding.lottieXing.playAnimation()
            }, 200)
        }, 1840)
    }

    /**
     * clickState starts at FALSE, so any click counts as a give-up unless positive raises it to
     * TRUE. Positive passes 1 to the listener and logs, close dismisses the dialog, and negative
     * passes 999 to the listener without dismissing here.
     */
    override fun onClick(v: View) {
        val clickState = ClickState.FALSE
        this.clickState = clickState
        when (v.id) {
            R.id.positive -> {
                this.clickState = ClickState.TRUE
                listener?.onClickRightBtn(1, this)
                LogService.writeLogx("${logContent}：点击再来一局")
            }
            R.id.iv_close -> {
                this.clickState = clickState
                dismissAllowingStateLoss()
            }
            R.id.negative -> {
                listener?.onClickRightBtn(999, this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the system recreates has no result; onViewCreated closes it.
        if (!::gameResultIq.isInitialized) return
        leftTime = gameResultIq.leftTime
        // A result with 0 seconds falls back to 10.
        if(leftTime == 0){
            leftTime = 10
        }

        // Runs on any dismissal. Only a FALSE state calls onClickLeftBtn(1) and sends close type
        // 21, or 22 when the timer ended the dialog.
        setOnDismissListening {
            if (this.clickState == ClickState.FALSE) {
                listener?.onClickLeftBtn(1, this)

                val log: String
                var closeType = 21
                if(isAutoEnd){
                    log = "超时自动放弃"
                    closeType = 22
                } else {
                    log = "点击下次再来"
                }
                APPUtils.sendGameLog(closeType)

                LogUtil.dx("${logContent}：$log")
            }
        }
    }

    enum class ClickState {
        NONE, TRUE, FALSE
    }

    override fun onDestroy() {
        // Drops any pending fade steps so they cannot touch the binding after destruction; then
        // stops the countdown and both animations.
        handler.removeCallbacksAndMessages(null)
        mTimer.cancel()
        viewBinding?.lottieXing?.cancelAnimation()
        viewBinding?.lottie?.cancelAnimation()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::gameResultIq.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        val binding = viewBinding ?: return
        with(binding) {
            // ivBj is shown only when tradingCatch is positive; it then fades in from alpha 0 with
            // the other controls.
            if(gameResultIq.guaranteeCatch.tradingCatch > 0) showView(ivBj)
            ImageUtil.loadInto(this@LuckBagSuccessDialog, gameResultIq.hit.dollicon, ivImage)
            ImageUtil.loadInto(this@LuckBagSuccessDialog, gameResultIq.hit.goodsLevel.icon, ivIcon)
            tvScore.text = "可兑积分：${gameResultIq.hit.dollScore}"
            tvName.text = gameResultIq.hit.dollname
            negative.setOnClickListener(this@LuckBagSuccessDialog)
            positive.setOnClickListener(this@LuckBagSuccessDialog)
            ivClose.setOnClickListener(this@LuckBagSuccessDialog)
            // Re-enabled by the fade-end listener in playAnimation.
            negative.isEnabled = false
            positive.isEnabled = false
            ivClose.isEnabled = false
        }
        playAnimation()
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        dialog.window?.setDimAmount(0.6f)
    }

    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * A state already set by a click is kept; only NONE becomes FALSE, so a timeout with no
         * click is reported as a give-up.
         */
        override fun onFinish() {
            buttonLeftTime = 0
            isAutoEnd = true
            if (clickState == ClickState.NONE) {
                clickState = ClickState.FALSE
            }
            dismissAllowingStateLoss()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 9500 ms left shows as 9s.
            val left = millisUntilFinished / 1000
            viewBinding?.positive?.text = "再来一局（${left}s）"
            buttonLeftTime = left
        }

    }

    private val handler = Handler(Looper.getMainLooper())
}
