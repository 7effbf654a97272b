/*
 * Shows a result dialog with the image from gameResultIq.hit, a formatted title and a button whose
 * label counts down the seconds left. Tapping that button sets clickState to TRUE and reports code
 * 9 to the listener. When TimeCount runs out, it marks the dialog as auto-ended and dismisses it.
 * On dismiss, a FALSE state reports code 10 and sends a game log: type 21 for a manual close or 22
 * for a timeout. gameResultIq and listener are held only in fields, so the dialog must be built
 * through newInstance.
 */
package com.talrera.module.flipCard

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.view.View

import com.dravitor.wheretogo.R
import com.talrera.bean.live.GameResultIq
import com.talrera.compose.util.LogUtil
import com.talrera.kt.writeLog
import com.talrera.module.base.CompatDialogK
import com.talrera.module.wwj.ITwoBtnClick2Listener
import com.talrera.util.APPUtils
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.DialogFlipCardCatchBinding

/**
 *    desc   : 翻卡的中奖界面
 */
@Deprecated("2024.12.09需求优化 不需要这个弹框了")
class FlipCardCatchDialog : CompatDialogK<DialogFlipCardCatchBinding>(), View.OnClickListener {

    /**
     * NONE means no decision yet, TRUE means the button was tapped, and FALSE means the dialog
     * closed or timed out without accepting.
     */
    enum class ClickState {
        NONE, TRUE, FALSE
    }
    
    private lateinit var gameResultIq: GameResultIq

    private var logContent: String? = null
    private var clickState = ClickState.NONE
    private var listener: ITwoBtnClick2Listener? = null
    var leftTime = 15
    /**
     * Lazy, so leftTime is read when the timer is first started in onViewCreated. With 15 seconds
     * that gives 15500 ms; the extra 500 ms makes the first tick read 15 rather than 14.
     */
    private val mTimer by lazy { TimeCount(leftTime * 1000L + 500, 1000L) }
    var buttonLeftTime: Long = 15 // 按钮上剩余的时间，递减

    private var isAutoEnd = false //是否是超过15秒自动放弃

    override fun onClick(v: View) {
        // Any click defaults to FALSE; only the button id below upgrades it to TRUE.
        clickState = ClickState.FALSE
        when (v.id) {
            R.id.a0e -> { //去选赏
                clickState = ClickState.TRUE
                listener?.onClickRightBtn(9, this@FlipCardCatchDialog)
            }
        }
    }

    companion object {
        @JvmStatic fun newInstance(gameResultIq: GameResultIq, listener: ITwoBtnClick2Listener): FlipCardCatchDialog {
            return FlipCardCatchDialog().apply {
                arguments = Bundle()
                this.gameResultIq = gameResultIq
                this.listener = listener
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only exactly 0 is reset; this runs before mTimer is first read, so the timer uses the
        // corrected value.
        if (leftTime == 0) leftTime = 15

        setOnDismissListening { dialog ->
            if (clickState == ClickState.FALSE) { // 关闭或者超时
                listener?.onClickRightBtn(10, this@FlipCardCatchDialog)
                var sendString = "点击关闭按钮 下次再来"
                var sendLogType = 21
                if (isAutoEnd) {
                    sendString = "超时自动放弃"
                    sendLogType = 22
                }
                APPUtils.sendGameLog(sendLogType)

                LogUtil.dx(logContent.orEmpty() + "：$sendString")
            }
        }
    }

    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            buttonLeftTime = 0
            isAutoEnd = true
            // Does not overwrite TRUE, so a tap just before expiry is still treated as accepted.
            if (clickState == ClickState.NONE) {
                clickState = ClickState.FALSE
            }
            dismissAllowingStateLoss()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 14480 ms shows as 14s.
            val seconds = millisUntilFinished / 1000

            viewBinding?.positive?.text = "去选赏（${seconds}s）"
            buttonLeftTime = seconds
        }
    }

    override fun onDestroy() {
        // Stops further ticks and onFinish from touching a destroyed dialog.
        mTimer.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog recreated by the system has no gameResultIq, so it closes instead of binding.
        if (!::gameResultIq.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        view.let {
            viewBinding?.run {
                ImageUtil.loadInto(this@FlipCardCatchDialog, gameResultIq.hit.dollicon, civImg)
                tvTitle.text = Html.fromHtml(getString(R.string.mn))
                positive.setOnClickListener(this@FlipCardCatchDialog)
                mTimer.start()
                writeLog("弹出翻牌抓中弹框")
            }

        }
    }
}
