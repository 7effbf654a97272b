/*
 * A dialog that polls the server for a hold-machine order until it is confirmed or the hold is
 * given up. onViewCreated starts an optional local countdown and the first checkOrder. While the
 * order is still pending and has time left, checkOrder reschedules itself through the handler
 * every 3 seconds. A confirmed order updates the account and posts a HoldMachineContent event; an
 * expired order, a finished timer or the leave button goes through findOrderFailed. showText sets
 * clickError from the remaining seconds, coming from either the local timer or UpdateCountDown
 * events, and onDestroy stops all three sources.
 */
package com.talrera.module.wawajiLive

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import com.talrera.bean.EventTypes
import com.talrera.bean.im.HoldMachineContent
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.net.Tcallback
import com.talrera.compose.pay.PayService
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.module.base.MyContext
import com.talrera.util.APPUtils
import com.talrera.util.LogUtil
import com.talrera.voicebroadcast.databinding.DialogBajiQueryBinding
import de.greenrobot.event.EventBus
import kotlin.jvm.JvmStatic

/**
 * 霸机订单查询弹窗：确认订单或下机走人
 */
class BajiQueryDialog : CompatDialogK<DialogBajiQueryBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(orderId: String, leftTime: Long, needRectify: Boolean): BajiQueryDialog {

            val args = Bundle()
            args.putString("orderId", orderId)
            args.putLong("leftTime", leftTime)
            args.putBoolean("needRectify", needRectify)
            val fragment = BajiQueryDialog()
            fragment.arguments = args
            // The fields are set directly and also saved in arguments, so onCreate can restore
            // them when the fragment is recreated.
            fragment.orderId = orderId
            fragment.leftTime = leftTime
            fragment.needRectify = needRectify
            return fragment
        }
    }
    private var myTimer: MyTimer? = null
    private lateinit var orderId: String
    private var leftTime: Long = 0
    private var needRectify: Boolean = false

    private var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * When true, the button only closes the dialog; when false, clicking it gives up the hold
     * through findOrderFailed.
     */
    private var clickError = true
    private val runnable = Runnable { checkOrder() }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            orderId = it.getString("orderId") ?: ""
            leftTime = it.getLong("leftTime")
            needRectify = it.getBoolean("needRectify")
        }
        // needRectify forces leftTime to 0, so no timer starts, no event subscription happens and
        // the button starts as "下机走人".
        if(needRectify){
            leftTime = 0L
        }
        // A negative leftTime means the countdown comes from UpdateCountDown events instead of
        // MyTimer, so only then does the dialog subscribe.
        if (leftTime < 0L) {
            EventBus.getDefault().register(this);
        }
    }

    private fun findOrderFailed() {

        //分析
        APPUtils.reportEvent("hold_newuser_button_fail")
        MyContext.bajiRecord.add(-4)

        LogUtil.dx("霸机购买项选择弹窗：霸机超时")
        EventBus.getDefault().post(EventTypes.GiveUpKeep())
        dismissAllowingStateLoss()
    }
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        myTimer?.cancel()
        // Drops any queued checkOrder so no query fires after the dialog is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    fun onEventMainThread(updateCountDown: EventTypes.UpdateCountDown) {
        // Milliseconds become whole seconds, e.g. 30500 gives 30, which switches the button to
        // leave.
        val time = updateCountDown.time / 1000
        showText(time > 0)
        LogUtil.d("Query2 $time")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = viewBinding
        LogUtil.d("Query1 ${leftTime < 0L || leftTime > 30L}")
        // A negative leftTime or one above 30 seconds starts with the return label; 0 to 30 starts
        // with leave.
        showText(leftTime < 0L || leftTime > 30L)
        viewBinding.aeUfo.playAnimation()
        viewBinding.stButton.setOnClickListener {
            if (clickError) dismissAllowingStateLoss() else {
                //加入分析统计
                findOrderFailed()
            }
        }

        if (leftTime > 0L) {
            // Seconds to milliseconds, ticking each second, e.g. leftTime 45 gives 45000.
            myTimer = MyTimer(leftTime * 1000, 1000)
            myTimer?.start()
        }
        checkOrder()
    }

    private fun checkOrder() {
        // Without an order id nothing is queried and no polling starts.
        if (orderId.isEmpty()) return
        //查询订单
        App.economicRetrofit.create(PayService::class.java).checkHoldOrder(orderId).enqueue(object : Tcallback<BaseEntity<QueryOrderResp?>?>() {
            override fun onCallback(data: BaseEntity<QueryOrderResp?>?, code: Int) {
                if (code > 0 && data != null) {
                    val map = data.data
                    // isAdded skips responses that arrive after the fragment is detached.
                    if (map != null && isAdded) {
                        // Status 0 with time left is queried again after 3 seconds; with no time
                        // left the hold is abandoned.
                        if (map.status == 0) {
                            //3秒后重新查询
                            if (map.leftTime <= 0) {
                                findOrderFailed()
                            } else
                                handler.postDelayed(runnable, 3000)
                        } else {
                            // Any other status with time left is treated as confirmed: the balance
                            // is updated and the hold is broadcast with the server's amount and
                            // leftTime.
                            if (map.leftTime > 0) {
                                App.myAccount.data.amount = map.amount
                                EventBus.getDefault().post(App.myAccount)
                                MyContext.bajiRecord.add(5)

                                val holdMachineContent = HoldMachineContent()
                                val holdMachine = HoldMachineContent.HoldMachine()
                                holdMachine.amount = map.amount
                                holdMachine.leftTime = map.leftTime
                                holdMachine.effect = "true"
                                holdMachineContent.holdMachine = holdMachine
                                EventBus.getDefault().post(holdMachineContent)
                                dismissAllowingStateLoss()
                            } else {
                                //异常，加入统计
                                findOrderFailed()
                            }
                        }
                    }
                }
            }
        })
    }

    private fun showText(b: Boolean) {

        clickError = b
        if (clickError) {
            viewBinding.stButton.text = "手滑了，返回充值"
        } else {
            viewBinding.stButton.text = "下机走人"
        }
    }

    inner class MyTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            val time = millisUntilFinished / 1000
            LogUtil.d("Query3 $time")
            // The label flips at 30 seconds, e.g. 31999 ms gives 31 and keeps return, 30999 ms
            // gives 30 and shows leave.
            showText(time > 30L)
        }

        override fun onFinish() {

            // The timer running out is handled the same way as an expired order.
            findOrderFailed()
        }
    }
}
