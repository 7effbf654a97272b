/*
 * Shows a dialog listing free awards with a ten-second countdown, a continue button and a give-up
 * button. newInstance keeps the awards in a field. onViewCreated binds them to a list and starts a
 * TimeCount that relabels the continue button each second. It also wires both buttons to analytics
 * events. Every dismissal, whether from the give-up click or the timer running out, passes through
 * the dismiss listener set in onCreate, which reads isClickGiveUp to pick log type 21 or 22.
 * Continuing only calls listener.onClickRightBtn and does not close the dialog.
 */
package com.talrera.module.wwj

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.dravitor.wheretogo.R as AppR
import com.talrera.bean.Award
import com.talrera.compose.R
import com.talrera.kt.writeLog
import com.talrera.module.base.CompatDialogK
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.LinearDivider
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.util.APPUtils
import com.talrera.util.LogUtil
import com.talrera.voicebroadcast.databinding.DialogFreeSuccessBinding

import java.util.HashMap

@SuppressLint("SetTextI18n")
class FreeSuccessDialog : CompatDialogK<DialogFreeSuccessBinding>() {
    var listener: ITwoBtnClick2Listener? = null
    var freeAwards: List<Award>? = null

    /**
     * 用户点击放弃
     */
    private var isClickGiveUp = false

    /**
     * Set only at the end of onViewCreated; the dismiss listener and the continue button prefix
     * their log text with it.
     */
    private var logContent: String? = null

    /**
     * Seconds the countdown runs; onViewCreated turns 0 back into 10 before starting the timer,
     * and nothing here lowers it.
     */
    var leftTime = 10 //倒计时从10秒开始倒计时

    companion object {
        @JvmStatic
        fun newInstance(freeAwards: List<Award>): FreeSuccessDialog {
            // The awards go into a field rather than the empty Bundle, so they are absent if the
            // system recreates the fragment.
            return FreeSuccessDialog().apply {
                arguments = Bundle()
                this.freeAwards = freeAwards
            }
        }
    }

    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division floors to whole seconds: 9,500 ms left shows "继续游戏 9s".
            buttonLeftTime = millisUntilFinished / 1000
            if (viewBinding?.positive != null) {
                viewBinding?.positive?.let {
                    it.text = "继续游戏 ${buttonLeftTime}s"
                }
            }
        }

        override fun onFinish() {
            buttonLeftTime = 0
            // Clearing the flag makes the dismiss listener log this as a timeout (type 22) rather
            // than a give-up.
            isClickGiveUp = false
            dismissAllowingStateLoss()
        }
    }

    private var mTimer: TimeCount? = null
    /**
     * Remaining whole seconds, written by onTick and zeroed by onFinish.
     */
    var buttonLeftTime = 0L
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the system recreates has no awards; onViewCreated closes it.
        if (freeAwards == null) return
        // Runs on every dismissal. It always calls onClickLeftBtn(7, this), then logs 21 when the
        // give-up button caused the dismissal and 22 otherwise. It resets the flag so a later
        // dismissal is not misread.
        setOnDismissListening { dialog: DialogInterface? ->
            listener?.onClickLeftBtn(7, this)
            val operationType: Int
            val operationMessage: String
            if (isClickGiveUp) {
                isClickGiveUp = false
                operationType = 21
                operationMessage = "点击下次再来"
            } else {
                operationMessage = "超时自动放弃"
                operationType = 22
            }
            APPUtils.sendGameLog(operationType)
            LogUtil.dx(logContent + "：" + operationMessage)
        }
    }

    override fun onDestroyView() {
        // Stopping the timer with the view keeps onFinish from dismissing after the view is gone,
        // and nulling it lets onViewCreated start a fresh one.
        mTimer?.cancel()
        mTimer = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (freeAwards == null) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding.let { binding ->
            if (binding == null) {
                return@let
            }
            if (leftTime == 0) {
                leftTime = 10
            }
            mTimer = TimeCount(1000L * leftTime, 1000L)
            mTimer?.start()
            binding.rvList.layoutManager = LinearLayoutManager(context)
            binding.rvList.adapter =
                object : RecyclerAdapter<Award>(context, AppR.layout.ea, freeAwards) {
                    override fun convert(helper: BaseViewHolder, item: Award) {
                        helper.setText(AppR.id.abe, "${item.num}张")
                        // Coin awards hide the count badge, and other awards show "N张" only when
                        // num exceeds 1. For example, gold with num 3 shows "3张", while num 1
                        // hides it.
                        val isTicket = item.type == "coin"

                        helper.setVisible(AppR.id.abe, !isTicket && item.num > 1)

                        // Caption by type: charge, gold and coin show awardNum coins, express
                        // shows one free shipping, vip shows awardNum days of membership, revive
                        // shows awardNum times, and any other type shows an empty string.
                        helper.setText(AppR.id.aa6, if ("charge" == item.type ||
                            "gold" == item.type ||
                            "coin" == item.type) {
                            "${item.awardNum}\n金币"
                        } else if ("express" == item.type) {
                            "包邮\n一次"
                        } else if ("vip" == item.type) {
                            "${item.awardNum}天\n会员"
                        } else if ("revive" == item.type) {
                            "${item.awardNum}次"
                        } else {
                            ""
                        })

                        helper.setText(AppR.id.agg, item.awardTitle)

                        helper.setText(AppR.id.abu, item.awardDesc ?: "")

                        // A null or empty description hides the view, and the line above
                        // substitutes an empty string so setText never receives null.
                        helper.setVisible(AppR.id.abu, !item.awardDesc.isNullOrEmpty())
                    }
                }

            val topPadding = resources.getDimensionPixelSize(R.dimen.s12)
            val leftRightPadding = resources.getDimensionPixelSize(R.dimen.s7)
            val minPadding = resources.getDimensionPixelSize(R.dimen.s11)
            val sizePadding = resources.getDimensionPixelSize(R.dimen.s50)
            // freeAwards is set by newInstance (checked above). A single award gets the s50
            // spacing on both sides. Two or more share the same spacing.
            val dividerItemDecoration = when (freeAwards!!.size) {
                1 -> {
                    LinearDivider(sizePadding, 0, sizePadding)
                }
                2 -> {
                    LinearDivider(topPadding, leftRightPadding, minPadding)
                }
                else -> {
                    LinearDivider(topPadding, leftRightPadding, minPadding)
                }
            }
            binding.rvList.addItemDecoration(dividerItemDecoration)

            binding.negative.setOnClickListener {
                val map: MutableMap<String, Any> = HashMap()
                map["advertise_name"] = "体验机抓取成功"
                map["advertise_type"] = "其他"
                map["advertise_id"] = ""
                map["target_url"] = ""
                APPUtils.eventPoint("PlanPopupClick", map)
                // Set before dismissing so the dismiss listener sees it and logs a give-up (type
                // 21).
                isClickGiveUp = true
                dismissAllowingStateLoss()
            }
            binding.positive.setOnClickListener {
                val map: MutableMap<String, Any> = HashMap()
                map["advertise_name"] = "体验机抓取成功"
                map["advertise_type"] = "其他"
                map["advertise_id"] = ""
                map["target_url"] = ""
                APPUtils.eventPoint("PlanPopupClick", map)
                // Unlike the give-up button, this leaves the dialog and its countdown running;
                // closing it is left to the listener.
                listener?.onClickRightBtn(0, this)
                writeLog("$logContent：点击再来一局")
            }

            logContent = "体验机（含奖励）"
            LogUtil.dx("弹出：$logContent")
            val displayMap: MutableMap<String, Any> = HashMap()
            displayMap["sf_msg_title"] = "体验机抓取成功"
            displayMap["advertise_type"] = "其他"
            APPUtils.eventPoint("PlanPopupDisplay", displayMap)
        }
    }
}
