/*
 * Shows a confirm dialog whose positive button counts down ten seconds. A click with id a0e sends
 * one manual-trading request for flow and, on success, reports code 996 to the listener and
 * closes. A click with id yv skips the request, reports 998 and closes; both paths first require
 * network. If the countdown ends while clickState is not TRUE, the positive button is clicked in
 * code and the dialog is dismissed. flow and listener are set only by newInstance; onViewCreated
 * starts the timer and onDestroy cancels it.
 */
package com.talrera.module.guaka

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.dravitor.wheretogo.R
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.LUtils
import com.talrera.compose.util.LogUtil
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.module.wwj.ITwoBtnClick2Listener
import com.talrera.net.DollService
import com.talrera.voicebroadcast.databinding.DialogSureCatchBaojiaBinding
import org.json.JSONObject

class SureCatchBaojiaDialog : CompatDialogK<DialogSureCatchBaojiaBinding>(), View.OnClickListener {
    private var flow: String = ""

    private var listener: ITwoBtnClick2Listener? = null

    companion object {

        @JvmStatic
        fun newInstance(listener: ITwoBtnClick2Listener, flow: String): SureCatchBaojiaDialog {
            val args = Bundle()
            val fragment = SureCatchBaojiaDialog()
            fragment.flow = flow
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

    private var isClick: Boolean = false


    private var clickState = ClickState.NONE

    /**
     * Countdown length in seconds; read once, when mTimer is first used in onViewCreated.
     */
    private var leftTime = 10

    private val mTimer by lazy {
        TimeCount(leftTime * 1000L, 1000L)
    }

    /**
     * Whole seconds last shown on the button, reset to 0 when the countdown ends.
     */
    var buttonEndTime = 0L

    private inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division rounds down, so 9400 ms left shows as 9s.
            val timeLeft = millisUntilFinished / 1000
            viewBinding?.positive?.text = "领取保送（${timeLeft}s)"
            buttonEndTime = timeLeft
        }

        override fun onFinish() {
            // Claim automatically when the countdown ends without a claim
            if (clickState != ClickState.TRUE) {
                // Goes through onClick with the positive button's id, so it still needs network;
                // the dismissal below follows at once, before any request returns.
                viewBinding?.positive?.performClick()
            }
            buttonEndTime = 0L
            dismissAllowingStateLoss()

            LogUtil.dx("刮刮赏-定时器超时")
        }
    }


    private fun reqBaojia() {
        // isClick blocks a second request while one is in flight; it is cleared whatever the
        // result, so a failed request can be retried.
        if (isClick) return
        isClick = true
        App.zwwRetrofit.create(DollService::class.java).reqManualTradingCall(flow).enqueue(
            object : Tcallback<BaseEntity<JSONObject>>() {
                override fun onCallback(result: BaseEntity<JSONObject>, code: Int) {
                    // Only a positive code notifies the listener and closes; on failure the dialog
                    // stays open.
                    if (code > 0) {
                        this@SureCatchBaojiaDialog.listener?.onClickRightBtn(
                            996,
                            this@SureCatchBaojiaDialog
                        )
                        this@SureCatchBaojiaDialog.dismissAllowingStateLoss()
                    }
                    isClick = false
                }
            }.acceptNullData(true)
        )
    }


    override fun onClick(view: View) {
        when (view.id) {
            R.id.a0e -> {
                if (LUtils.isNetworkAvailable(activity)) {
                    // Set before the request so the countdown's end does not click again.
                    clickState = ClickState.TRUE
                    reqBaojia()
                }
            }
            R.id.yv -> {
                if (LUtils.isNetworkAvailable(activity)) {
                    listener?.onClickRightBtn(998, this)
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
                    1, this
                )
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
        mTimer.start()
        LogUtil.dx("刮刮赏-弹出确认抓中弹框-保夹")
    }


}
