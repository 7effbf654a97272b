/*
 * Shows a confirm dialog with two buttons and a countdown, then reports the choice to an
 * ITwoBtnClick2Listener. The positive button calls onClickRightBtn at once and dismisses. The
 * negative button, or the timer running out with no click, sets clickState to FALSE, and the
 * dismiss listener set in onCreate then calls onClickLeftBtn. newInstance must set leftTime before
 * the view is created, because the lazy mTimer reads leftTime on first use. onDestroy cancels the
 * timer.
 */
package com.talrera.module.pictureResult

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.dravitor.wheretogo.R
import com.talrera.compose.util.LogUtil
import com.talrera.module.base.CompatDialogK
import com.talrera.module.wwj.ITwoBtnClick2Listener
import com.talrera.module.wwj.WaWaFragmentV2
import com.talrera.voicebroadcast.databinding.DialogPictureSureBinding
import kotlin.jvm.JvmStatic

/**
 * @title 截图判定弹窗
 */
class PictureSureDialog : CompatDialogK<DialogPictureSureBinding>(), View.OnClickListener {

    enum class ClickState {
        NONE, TRUE, FALSE
    }

    /**
     * NONE means no button was pressed yet. The dismiss listener reads this to decide whether to
     * call the left-button callback.
     */
    private var clickState = ClickState.NONE
    private var listener: ITwoBtnClick2Listener? = null
    private var leftTime = 10
    var pictureResult = 0

    var buttonEndTime: Long = 0//倒计时剩余秒数

    // 倒计时
    private val mTimer: TimeCount by lazy { TimeCount(leftTime * 1000L, 1000L) }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.negative -> {
                clickState = ClickState.FALSE
                dismissAllowingStateLoss()
            }

            R.id.positive -> {
                clickState = ClickState.TRUE
                // The right callback fires before dismissing. The dismiss listener ignores TRUE,
                // so it is reported only once.
                listener?.onClickRightBtn(1, this@PictureSureDialog)
                dismissAllowingStateLoss()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The left callback is sent from dismissal, so a negative click and a timeout both reach
        // the same single callback.
        setOnDismissListening {
            if (clickState == ClickState.FALSE) {
                listener?.onClickLeftBtn(1, this@PictureSureDialog)
            }
        }
    }


    override fun onDestroy() {
        mTimer.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.apply {
            if (pictureResult == 99) {
                (parentFragment as WaWaFragmentV2).snapGameFrame()
            }
            negative.setOnClickListener(this@PictureSureDialog);
            positive.setOnClickListener(this@PictureSureDialog);
            mTimer.start()
            LogUtil.dx("弹出截图机已截图判定弹框")
        }
    }


    private inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
            CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            // A timeout counts as the negative choice only if no button was pressed first.
            if (clickState == ClickState.NONE) {
                clickState = ClickState.FALSE
            }
            buttonEndTime = 0
            dismissAllowingStateLoss()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 9500 ms left shows as 9s. buttonEndTime holds the
            // same whole-second value.
            val l = millisUntilFinished / 1000
            viewBinding?.negative?.text = "下机（${l}s)"
            buttonEndTime = l
        }
    }


    companion object {

        @JvmStatic
        fun newInstance(leftTime: Int, listener: ITwoBtnClick2Listener): PictureSureDialog {
            return PictureSureDialog().apply {
                arguments = Bundle()
                this.leftTime = leftTime
                this.listener = listener
            }
        }
    }

}
