/*
 * Shows the result dialog after a failed catch, with two layouts: a fixed new-user hint or a
 * normal failure view. The normal view may add a guarantee progress bar from FailGuaranteeTip,
 * shows a queue notice, and runs a countdown on the continue button. Either a button click or the
 * timer ending sets clickState. When the dialog is dismissed, the dismiss listener uses clickState
 * and isAutoEnd to decide whether to report a give-up to the listener and which log type to send.
 * newInstance must be used so that the arguments and the listener are both set.
 */
package com.talrera.module.wwj

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.dravitor.wheretogo.R
import com.talrera.bean.live.GameResultIq
import com.talrera.bean.other.EnterRoomInfo
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.service.LogService
import com.talrera.util.APPUtils
import com.talrera.voicebroadcast.databinding.DialogCatchFailBinding

import java.util.HashMap

class FailDialog : CompatDialogK<DialogCatchFailBinding>(), View.OnClickListener {
    /**
     * Switches the dialog to the new-user layout: no timer and no guarantee view, and both buttons
     * behave differently in onClick.
     */
    var isNewUserFail = false
    private var isAutoEnd = false
    private lateinit var gameResultIq: GameResultIq
    private var roomInfo: EnterRoomInfo.RoomInfo? = null
    private var mTimer: TimeCount? = null
    private var listener: ITwoBtnClick2Listener? = null
    /**
     * Countdown length in seconds. A value of zero or below is replaced with 10 when the view is
     * created.
     */
    var leftTime = 10
    /**
     * When false, tapping continue also dismisses the dialog here. When true, the dialog stays
     * open after the listener call.
     */
    var isInRoom = true
    /**
     * Stays NONE until a button or the timer's end sets it. The dismiss listener reports a give-up
     * only for FALSE, so a dismiss after continue reports nothing.
     */
    private var clickState = ClickState.NONE
    private var logContent: String? = null
    var reserveCount: Int = 0

    /**
     * Safe to call before the view exists: the null binding makes this a no-op, and onViewCreated
     * calls it again later.
     */
    private fun flushReserve() {
        if (reserveCount > 0) {
            viewBinding?.tvReverseTips?.text = "$reserveCount" + "人正在排队中，下机后需重新排队哦"
        } else {
            viewBinding?.tvReverseTips?.text = ""
        }
    }

    fun setReserveCountAndFlush(count: Int) {
        this.reserveCount = count
        flushReserve()
    }

    /**
     * Each count comes from the game result's string field if it parses as an int, then from the
     * room info, then falls back to 0. For example, a totalTradingValue of "abc" falls through to
     * roomInfo.totalTradingValue.
     */
    private fun renderFailureContent() {
        val binding = viewBinding ?: return
        val context = binding.root.context
        val hit = gameResultIq.guaranteeCatch
        val totalCount = hit?.totalTradingValue?.toIntOrNull()
            ?: roomInfo?.totalTradingValue
            ?: 0
        val successCount = hit?.currentTradingValue?.toIntOrNull()
            ?: roomInfo?.currentTradingValue
            ?: 0
        val progress = FailGuaranteeTip.resolve(
            totalCount = totalCount,
            successCount = successCount,
            switches = App.myAccount?.data?.switchData,
            validSeconds = roomInfo?.tradingValidTime ?: 0L,
        )
        val isOutrangeCatched = gameResultIq.hit?.catchType == "6"

        // Weight 600 is only available through this API level. Older devices use the medium
        // sans-serif family in bold instead.
        val typeface =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                Typeface.create(Typeface.DEFAULT, 600, false)
            else
                Typeface.create("sans-serif-medium", Typeface.BOLD)

        binding.negative.typeface = typeface
        binding.positive.typeface = typeface
        binding.guaranteeProgressText.typeface = typeface
        binding.negative.setText(R.string.mc)
        binding.message.setText(if (isOutrangeCatched) R.string.md else R.string.me)
        // The plain message and the guarantee block are shown exclusively of each other. The
        // card's aspect ratio is taller when the guarantee block is shown.
        binding.message.isVisible = progress == null
        binding.guaranteeContent.isVisible = progress != null
        binding.tvBaojiaTips.isVisible = progress != null
        (binding.base.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
            if (progress != null) "530:710" else "530:630"

        if (progress != null) {
            binding.guaranteeProgress.max = progress.total
            binding.guaranteeProgress.progress = progress.current
            val fullServoText = context.getString(R.string.ma, progress.current, progress.total)
            val musicNum = "${progress.current}/${progress.total}"
            // Finds the "current/total" text inside the formatted string so that only that part
            // gets the highlight colour.
            val startIndex = fullServoText.indexOf(musicNum)
            binding.guaranteeProgressText.text = SpannableString(fullServoText).apply {
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.jk)),
                    startIndex, startIndex + musicNum.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.guaranteeRemaining.text = context.getString(R.string.mb, progress.remaining)
            binding.tvBaojiaTips.text = progress.validityText
        } else {
            binding.tvBaojiaTips.text = ""
        }
    }

    /**
     * Called with the rounded-up remaining seconds. The string resource depends on the same
     * catchType check used for the message.
     */
    private fun updateContinueText(second: Long) {
        viewBinding?.positive?.text = viewBinding?.root?.context?.getString(
            if (gameResultIq.hit?.catchType == "6") R.string.m_ else R.string.m9,
            second
        )
    }

    /**
     * Inner class so it can change the dialog's clickState and isAutoEnd and call its dismiss.
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            // Set before dismissing so the dismiss listener logs the timeout case (type 22)
            // instead of the click case (21).
            isAutoEnd = true
            if (clickState == ClickState.NONE) {
                clickState = ClickState.FALSE
            }
            dismissAllowingStateLoss()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Rounds up so the label never shows 0 while time remains: 9400 ms becomes
            // (9400+999)/1000 = 10.
            updateContinueText((millisUntilFinished + 999) / 1000)
        }
    }

    override fun onClick(v: View) {
        // The click event is recorded for both buttons before the code branches on which one was
        // tapped.
        val map = HashMap<String, Any>()
        map["advertise_name"] = "未抓中结果"
        map["advertise_type"] = "其他"
        map["advertise_id"] = ""
        map["target_url"] = ""
        APPUtils.eventPoint("PlanPopupClick", map)
        when (v.id) {
            R.id.positive -> {
                if (!isNewUserFail) {
                    clickState = ClickState.TRUE
                    // The listener receives this dialog, so it can close it itself when isInRoom
                    // is true.
                    listener?.onClickRightBtn(1, this)
                    if (!isInRoom) {
                        dismissAllowingStateLoss()
                    }
                    LogService.writeLogx("${logContent}：点击再来一局")
                } else dismissAllowingStateLoss()
            }

            R.id.negative -> {
                // Marks a give-up. For a normal failure, the listener call and logging happen in
                // the dismiss listener rather than here.
                clickState = ClickState.FALSE
                if (isNewUserFail) {
                    listener?.onClickLeftBtn(1, this)
                }
                dismissAllowingStateLoss()
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores state from the arguments so a recreated fragment has it too. If the arguments
        // are missing, an empty GameResultIq is used.
        gameResultIq = arguments?.getSerializable("game_result") as? GameResultIq ?: GameResultIq()
        roomInfo = arguments?.getSerializable("room_info") as? EnterRoomInfo.RoomInfo
        setCanceledOnTouchOutside(false)
        // Runs on every dismiss path, whether from a button, the timer or the system. It acts only
        // for non-new-user dialogs that ended in FALSE.
        setOnDismissListening {
            if (!isNewUserFail && clickState == ClickState.FALSE) {
                listener?.onClickLeftBtn(1, this)
                val content: String
                val type: Int
                if (isAutoEnd) {
                    content = "超时自动放弃"
                    type = 22
                } else {
                    content = "点击下次再来"
                    type = 21
                }
                APPUtils.sendGameLog(type)
                LogService.writeLogx("${logContent}：$content")
            }
        }
    }

    override fun onDestroy() {
        mTimer?.cancel()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Cancelling and dropping the timer stops onTick from writing to a binding that is about
        // to be nulled.
        mTimer?.cancel()
        mTimer = null
        super.onDestroyView()
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.let { binding ->
            binding.negative.setOnClickListener(this)
            binding.positive.setOnClickListener(this)
            if (isNewUserFail) {
                binding.ivTitle.setImageResource(R.drawable.qd)
                (binding.ivDollImage.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                    "249:138"
                binding.ivDollImage.setImageResource(R.drawable.r9)
                binding.message.text = "悄悄告诉你，在同一个房间连续抓取更容易抓中"
                binding.negative.text = "退出房间"
            } else {
                renderFailureContent()
                if (leftTime <= 0) leftTime = 10
                updateContinueText(leftTime.toLong())
                // Ticks once per second for leftTime seconds. onFinish then dismisses the dialog
                // as an automatic give-up.
                mTimer = TimeCount(1000L * leftTime, 1000)
                mTimer?.start()
                flushReserve()
            }
        }
        logContent = "抓取失败"

        LogService.writeLogx("弹出:${logContent}弹框")
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            gameResultIq: GameResultIq,
            listener: ITwoBtnClick2Listener,
            roomInfo: EnterRoomInfo.RoomInfo? = null,
        ): FailDialog {
            val args = Bundle()
            args.putSerializable("game_result", gameResultIq)
            args.putSerializable("room_info", roomInfo)
            val fragment = FailDialog()
            fragment.arguments = args
            fragment.listener = listener
            fragment.gameResultIq = gameResultIq
            fragment.roomInfo = roomInfo
            return fragment
        }
    }

    enum class ClickState {
        NONE, TRUE, FALSE
    }
}
