/*
 * Shows a confirm dialog with a ten-second countdown on its negative button and maps each outcome
 * to a listener call. A click with id a0e reports 997 and id a75 reports 998, both only with
 * network. Id yv, or the countdown ending with no choice made, sets clickState to FALSE, and the
 * dismiss listener then calls onClickLeftBtn(1). The timer starts in onViewCreated and is
 * cancelled in onDestroy.
 */
package com.talrera.module.guaka

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.dravitor.wheretogo.R
import com.talrera.compose.util.LUtils
import com.talrera.compose.util.LogUtil
import com.talrera.module.base.CompatDialogK
import com.talrera.module.wwj.ITwoBtnClick2Listener
import com.talrera.voicebroadcast.databinding.DialogSureCatchBinding

class SureCatchDialog() : CompatDialogK<DialogSureCatchBinding>(), View.OnClickListener {

    private var listener: ITwoBtnClick2Listener? = null

    companion object {
        @JvmStatic
        fun newInstance(listener: ITwoBtnClick2Listener): SureCatchDialog {
            val args = Bundle()
            val fragment = SureCatchDialog()
            fragment.arguments = args
            fragment.listener = listener
            return fragment
        }
    }


    enum class ClickState {
        NONE,
        TRUE,
        FALSE
    }


    /**
     * Read by the dismiss listener, so every path sets it before calling dismissAllowingStateLoss;
     * only FALSE leads to the left callback.
     */
    private var clickState = ClickState.NONE

    private var leftTime = 10

    /**
     * Created on first use in onViewCreated, from leftTime of 10 s, ticking every second.
     */
    private val mTimer by lazy {
        TimeCount(leftTime * 1000L, 1000L)
    }

    var buttonEndTime = 0L

    private inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // For example, 4300 ms left shows as 4s.
            val timeLeft = millisUntilFinished / 1000
            viewBinding?.negative?.text = "下机（${timeLeft}s)"
            buttonEndTime = timeLeft
        }

        override fun onFinish() {
            // Leaves TRUE alone; NONE becomes FALSE, so timing out reports the same left callback
            // as id yv.
            if (clickState == ClickState.NONE) {
                clickState = ClickState.FALSE
            }
            buttonEndTime = 0L
            dismissAllowingStateLoss()
        }
    }


    override fun onClick(view: View) {
        when (view.id) {
            R.id.yv -> {
                // No network check: leaving is always allowed.
                clickState = ClickState.FALSE
                dismissAllowingStateLoss()

            }
            R.id.a0e -> {
                if (LUtils.isNetworkAvailable(activity)) {
                    clickState = ClickState.TRUE
                    listener?.onClickRightBtn(997,this)
                    dismissAllowingStateLoss()
                }
            }
            R.id.a75 -> {
                if (LUtils.isNetworkAvailable(activity)) {
                    // clickState stays NONE here, so dismissing sends no left callback.
                    listener?.onClickRightBtn(998,this)
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setOnDismissListening {
            if (clickState == ClickState.FALSE) {
               listener?.onClickLeftBtn(
                    1,this)
            }
        }
    }

    override fun onDestroy() {
        mTimer.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewBinding = viewBinding ?: return
        viewBinding.negative.setOnClickListener(this)
        viewBinding.positive.setOnClickListener(this)
        viewBinding.stSure.setOnClickListener(this)

        mTimer.start()
        LogUtil.dx("弹出确认抓中弹框")
    }


}
