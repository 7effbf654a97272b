/*
 * Asks the player whether to take a picture, with a countdown that defaults to leaving. The
 * positive button reports onClickRightBtn(1) and then closes. The negative button, or the timer
 * ending with no click, sets clickState to FALSE. The dismiss listener registered in onCreate then
 * reports onClickLeftBtn(1). The lazily built TimeCount updates the negative button's label each
 * second and mirrors the seconds left into buttonEndTime.
 */
package com.talrera.module.pictureResult

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.dravitor.wheretogo.R
import com.talrera.compose.util.LogUtil
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.module.wwj.ITwoBtnClick2Listener
import com.talrera.module.wwj.WaWaFragmentV2
import com.talrera.voicebroadcast.databinding.DialogPictureCatchBinding
import kotlin.jvm.JvmStatic

class PictureCatchDialog : CompatDialogK<DialogPictureCatchBinding>(), View.OnClickListener {
    private var listener: ITwoBtnClick2Listener? = null

    private var clickState: ClickState = ClickState.NONE //上一次确定- 取消的点击状态，因为dismiss方法无法区分 取消还是关闭

    /**
     * The default is 30 seconds; newInstance overwrites it, and a value of 0 is reset to 30 in
     * onViewCreated.
     */
    private var leftTime: Int = 30
    /**
     * Holds the whole seconds left as of the last tick and returns to 0 when the countdown
     * finishes.
     */
    var buttonEndTime: Long = 0L

    /**
     * It is lazy, so it uses leftTime as it is on first access in onViewCreated, after the 0-to-30
     * reset; for example, leftTime 15 gives 15000 ms, ticking every 1000 ms.
     */
    private val mTimer: TimeCount by lazy {
        TimeCount(leftTime * 1000L, 1000)
    }

    enum class ClickState {
        NONE,
        TRUE,
        FALSE
    }

    companion object {
        @JvmStatic
        fun newInstance(leftTime: Int, listener: ITwoBtnClick2Listener): PictureCatchDialog {
            val args = Bundle()
            val fragment = PictureCatchDialog()
            fragment.listener = listener
            fragment.leftTime = leftTime//剩余关闭倒计时
            fragment.arguments = args
            return fragment
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.negative -> {//z直接下机 - 判为不需要截图
                clickState = ClickState.FALSE
                dismissAllowingStateLoss()
            }

            R.id.positive -> {//点击截图 - 判定需要截图
                clickState = ClickState.TRUE
                // The listener is called before dismissing, and TRUE keeps the dismiss listener
                // from also reporting the left button.
                listener?.onClickRightBtn(1, this)
                dismissAllowingStateLoss()
            }

            R.id.st_sure -> {
                // Reports code 998 but leaves the dialog open and clickState unchanged.
                listener?.onClickRightBtn(998, this)
                LogUtil.dx("弹出截图机:点击截图判定")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setOnDismissListening {
            // FALSE comes from the negative button or from the timer ending with no click, so both
            // paths report the same way.
            if (clickState == ClickState.FALSE) {
                listener?.onClickLeftBtn(1, this)
            }
        }
    }

    override fun onDestroy() {
        // Cancelling stops onTick and onFinish from touching the view or dismissing after destroy.
        mTimer.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding ?: return

        if (leftTime == 0) leftTime = 30

        val spannableString = SpannableString("出货说明")
        // The whole text is one clickable span that asks the parent fragment to show the details
        // dialog.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {//出货说明
                (parentFragment as WaWaFragmentV2).showPictureDetailDialog()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#629CFF")
            }
        }, 0, spannableString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        viewBinding?.apply {
            tvState.movementMethod = LinkMovementMethod.getInstance()
            tvState.highlightColor =
                App.mContext.resources.getColor(android.R.color.transparent) //取消点击后出现的背景色
            tvState.text = spannableString

            negative.setOnClickListener(this@PictureCatchDialog)
            positive.setOnClickListener(this@PictureCatchDialog)
            stSure.setOnClickListener(this@PictureCatchDialog)
        }
        mTimer.start() // 计时开启

        LogUtil.dx("弹出截图机需要截图判定弹框")
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val window = dialog.window
        window?.setDimAmount(0.3f)
    }

    private inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) { //参数依次为总时长,和计时的时间间隔

        override fun onFinish() { //计时完毕时触发
            // Only the NONE state is changed, so a state already set by a button is kept.
            if (clickState == ClickState.NONE) {
                clickState = ClickState.FALSE
            }
            buttonEndTime = 0L
            dismissAllowingStateLoss()
        }

        override fun onTick(millisUntilFinished: Long) { //计时过程显示
            // Integer division floors the value; for example, 29500 ms shows "下机（29s)".
            val leftTime = millisUntilFinished / 1000
            viewBinding?.negative?.text = "下机（" + leftTime + "s)"
            buttonEndTime = leftTime
        }
    }
}
