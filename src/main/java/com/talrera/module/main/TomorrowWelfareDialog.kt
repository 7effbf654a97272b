/*
 * Shows a dialog that lists tomorrow's welfare items. An anonymous RecyclerAdapter binds each
 * item, and its convert picks the label, message, tag color and card gradient by item type.
 * newInstance puts the list straight into a field, not into arguments, so onViewCreated dismisses
 * the dialog whenever that field was never set. The first type-4 row bound starts a MyTimer that
 * writes hours, minutes and seconds into that row each second, and onDestroy cancels it. Tapping a
 * row's action button or the close icon logs a PlanPopupClick event and dismisses.
 */
package com.talrera.module.main

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravitor.wheretogo.R
import com.talrera.bean.other.TomorrowWelfareInfo
import com.talrera.module.app.AppConfig
import com.talrera.module.base.CompatDialogK
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.LinearDivider
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.util.APPUtils
import com.talrera.view.ShapeText
import com.talrera.view.ShapeView
import com.talrera.voicebroadcast.databinding.DialogTomorrowWelfareBinding

class TomorrowWelfareDialog : CompatDialogK<DialogTomorrowWelfareBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(list: List<TomorrowWelfareInfo.TWelfareInnerInfo>): TomorrowWelfareDialog {
            val args = Bundle()
            val fragment = TomorrowWelfareDialog()
            fragment.arguments = args
            // The list lives only on this instance and is not put in args, so a fragment recreated
            // from saved state has no list.
            fragment.list = list
            return fragment
        }
    }

    /**
     * Countdown that writes its ticks into the view holder passed to the secondary constructor; if
     * no holder is set, each tick changes nothing.
     */
    private inner class MyTimer constructor(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        var helper: BaseViewHolder? = null
        constructor(helper: BaseViewHolder, millisInFuture: Long, countDownInterval: Long): this(millisInFuture, countDownInterval) {
            this.helper = helper
        }


        /**
         * Splits the remaining time into parts, e.g. 3,725,000 ms gives 3725 s, then hour 1,
         * remainder 125, minute 2 and second 5, shown as 01, 02 and 05.
         */
        override fun onTick(millisUntilFinished: Long) {
            var time = millisUntilFinished / 1000
            val hour = time / 3600
            time %= 3600
            val minute = time / 60
            val second = time % 60
            // Each part is zero-padded to two digits, and hours are not wrapped at 24, so 90,000
            // seconds left shows 25.
            helper?.setText(R.id.a6k, String.format("%02d", hour))
            helper?.setText(R.id.a6r, String.format("%02d", minute))
            helper?.setText(R.id.a71, String.format("%02d", second))

        }

        /**
         * Nothing happens at the end, so the digits from the last tick stay on screen.
         */
        override fun onFinish() {
        }
    }

    /**
     * Set only by newInstance; it is lateinit so onViewCreated can tell that it was never given.
     */
    private lateinit var list: List<TomorrowWelfareInfo.TWelfareInnerInfo>
    /**
     * Holds at most one countdown per dialog, created by the first type-4 bind and cleared in
     * onDestroy.
     */
    private var timer: MyTimer? = null
    override fun onDestroy() {
        // Stops the ticks so the timer no longer writes into the views of a destroyed dialog.
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vb = viewBinding ?: return
        // With no list there is nothing to show, so the dialog closes itself;
        // dismissAllowingStateLoss does not throw if state was already saved.
        if (!::list.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        val map = hashMapOf<String, Any>()
        map["sf_msg_title"] = "明日福利预告"
        map["advertise_type"] = "其他"
        // Logs the display event once each time the view is created.
        APPUtils.eventPoint("PlanPopupDisplay", map)
        vb.rvList.layoutManager = LinearLayoutManager(context)
        vb.rvList.adapter = object : RecyclerAdapter<TomorrowWelfareInfo.TWelfareInnerInfo>(context, R.layout.jl, list) {
            // Status 0 shows a6s with an open prompt and hides rm and acg; any other status
            // reverses this and labels acg as opened.
            private fun monthCardButtonText(item: TomorrowWelfareInfo.TWelfareInnerInfo, helper: BaseViewHolder) {
                if (item.status == 0) {
                    helper.setVisible(R.id.a6s, true)
                    helper.setVisible(R.id.rm, false)
                    helper.setVisible(R.id.acg, false)
                    helper.setText(R.id.a6s, "去开通")
                } else {
                    helper.setVisible(R.id.a6s, false)
                    helper.setVisible(R.id.rm, true)
                    helper.setVisible(R.id.acg, true)
                    helper.setText(R.id.acg, "已开通")
                }
            }

            // Starts from the item's name and desc with default colors, overrides them per type,
            // and writes them all at the end.
            override fun convert(helper: BaseViewHolder, item: TomorrowWelfareInfo.TWelfareInnerInfo) {
                // Type 4 shows gh and hides the a7b tag; every other type does the reverse.
                helper.setVisible(R.id.gh, item.type == 4)
                helper.setVisible(R.id.a7b, item.type != 4)
                // The width percent is reset on every bind because a recycled holder may still
                // carry 0.667 from a type -1 row.
                val params = helper.getView<TextView>(R.id.abu).layoutParams as ConstraintLayout.LayoutParams
                params.matchConstraintPercentWidth = 0.597f
                var tag = item.name
                var msg: String = item.desc
                // Long literal holding an ARGB value; toInt() below keeps its low 32 bits as the
                // color int.
                var color = 0xFFFE3D07
                var startColor = "#FFDC40"
                var endColor = "#FF77CB"
                when (item.type) {
                    4 -> {
                        // The message is anchored below whichever of gh or a7b is visible for this
                        // type.
                        params.topToBottom = helper.getView<View>(R.id.gh).id
                        // leftTime is treated as seconds, e.g. 3600 becomes a 3,600,000 ms
                        // countdown ticking every 1000 ms.
                        if (timer == null) {
                            timer = MyTimer(helper, item.leftTime * 1000L, 1000L)
                            timer?.start()
                        }
                        helper.setVisible(R.id.a6s, true)
                        helper.setText(R.id.a6s, "去参与")
                        helper.setVisible(R.id.acg, false)
                        helper.setVisible(R.id.rm, false)
                    }
                    else -> {
                        params.topToBottom = helper.getView<View>(R.id.a7b).id
                        // By default the button is hidden for types -1 and 3 and shown for the
                        // rest; the inner when may change this.
                        helper.setVisible(R.id.a6s, item.type != -1 && item.type != 3)
                        when (item.type) {
                            -2 -> {
                                helper.setVisible(R.id.a6s, true)
                                helper.setVisible(R.id.rm, false)
                                helper.setVisible(R.id.acg, false)
                                helper.setText(R.id.a6s, "做任务")
                                // Task rows replace the item's name and desc with fixed texts and
                                // use their own colors.
                                tag = "任务奖励"
                                msg = "完成任务可获得更多奖励"
                                color = 0xFF1A84FF
                                startColor = "#7299FF"
                                endColor = "#83CEFF"
                            }
                            -1 -> {
                                helper.setVisible(R.id.acg, false)
                                helper.setVisible(R.id.rm, false)
                                // The message is wider here because no button or acg is shown on
                                // this row.
                                params.matchConstraintPercentWidth = 0.667f
                                tag = "其他福利"
                                msg = "每日登录看看，你会发现更多福利哦～"
                                color = 0xFF00AD1A
                                startColor = "#05D05D"
                                endColor = "#97F15B"
                            }
                            1 -> {
                                // Two-line message, with the target on the first line and the
                                // count on the second.
                                msg = item.target + "\n" + item.count
                                monthCardButtonText(item, helper)
                                startColor = "#FF5656"
                                endColor = "#FF9B6F"
                            }
                            2 -> {
                                msg = item.target + "\n" + item.count

                                monthCardButtonText(item, helper)
                                color = 0xFFD933FF
                                startColor = "#DF72FF"
                                endColor = "#FFA3D3"
                            }
                            3 -> {
                                msg = item.target + "\n" + item.count
                                helper.setVisible(R.id.rm, false)
                                helper.setVisible(R.id.acg, true)
                                // Only the label changes with status; the button stays hidden by
                                // the default above.
                                helper.setText(R.id.acg, if (item.status == 0) "待领取" else "已领取")
                                color = 0xFFFF8816
                                startColor = "#FBB21A"
                                endColor = "#FFDD5C"
                            }
                        }
                    }
                }
                helper.setText(R.id.a7b, tag)
                helper.setText(R.id.ah1, tag)
                helper.setText(R.id.abu, msg)
                helper.getView<ShapeText>(R.id.a7b).setColor(color.toInt())
                // The gradient is passed as one comma-joined pair, e.g. "#FF5656,#FF9B6F" for type
                // 1.
                helper.getView<ShapeView>(R.id.cv).setGradientColor(startColor + "," + endColor, true)
                // Type -2 opens the task center, type 4 opens AppConfig.H5NewWelfare and any other
                // type opens the wallet; the same target is logged before the dialog closes.
                helper.setOnClickListener(R.id.a6s) {
                    val map = hashMapOf<String, Any>()
                    map["advertise_name"] = "明日福利预告"
                    map["advertise_type"] = "其他"
                    map["advertise_id"] = ""
                    if (item.type != -2) {
                        if (item.type != 4) {
                            APPUtils.dealUrl(mContext, "app://myWallet")
                            map["target_url"] = "app://myWallet"
                        } else {
                            APPUtils.dealUrl(mContext, AppConfig.H5NewWelfare)
                            map["target_url"] = AppConfig.H5NewWelfare
                        }
                    } else {
                        APPUtils.dealUrl(mContext, "app://taskCenter")
                        map["target_url"] = "app://taskCenter"
                    }
                    APPUtils.eventPoint("PlanPopupClick", map)
                    dismissAllowingStateLoss()
                }
            }

        }
        val spacing = resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s12)
        val height = resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s6)
        // The spacing and height come from another module's dimension resources.
        vb.rvList.addItemDecoration(LinearDivider(spacing, height, 0))
        vb.ivClose.setOnClickListener {
            // Close logs a click with no target_url and then calls back() on the host, which must
            // be a HomeActivity for the cast to succeed.
            dismissAllowingStateLoss()
            val map = hashMapOf<String, Any>()
            map["advertise_name"] = "明日福利预告"
            map["advertise_type"] = "其他"
            map["advertise_id"] = ""
            APPUtils.eventPoint("PlanPopupClick", map)
            (activity as HomeActivity).back()
        }
    }


}
