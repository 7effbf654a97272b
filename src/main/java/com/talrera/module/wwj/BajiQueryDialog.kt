/*
 * Waits for a hold order to be confirmed by polling the server while a button lets the user either
 * close the dialog or give up. onViewCreated runs the first checkOrder, and each pending reply
 * queues another check every 3 seconds. Success and failure both post EventBus events, record a
 * value in MyContext.bajiRecord and dismiss. The button's role is switched either by a local
 * countdown or by UpdateCountDown events, depending on leftTime.
 */
package com.talrera.module.wwj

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

class BajiQueryDialog : CompatDialogK<DialogBajiQueryBinding>() {

    /**
     * When true, onCreate forces leftTime to 0. Then no countdown runs, nothing subscribes, and
     * the button starts as give-up.
     */
    private var needRectify = false
    private var leftTime: Long = 0
    private var myTimer: MyTimer? = null

    companion object {
        @JvmStatic
        fun newInstance(orderId: String, leftTime: Long, needRectify: Boolean): BajiQueryDialog {
            val args = Bundle()
            args.putString("orderId", orderId)
            args.putLong("leftTime", leftTime)
            args.putBoolean("needRectify", needRectify)
            return BajiQueryDialog().apply {
                arguments = args
                this.orderId = orderId
                this.leftTime = leftTime
                this.needRectify = needRectify
            }
        }
    }

    private lateinit var orderId: String

    /**
     * An empty orderId closes the dialog at once. A reply with code <= 0, no result, no data or
     * arriving after detach is dropped without queuing another poll, so polling stops there.
     */
    private fun checkOrder() {
        if (!orderId.isNotEmpty()) {
            dismissAllowingStateLoss()
            return
        }

        val apiService = App.zwwRetrofit.create(PayService::class.java)
        val qoOrder = apiService.checkHoldOrderV2(orderId)
        qoOrder.enqueue(object : Tcallback<BaseEntity<QueryOrderResp>>() {
            override fun onCallback(result: BaseEntity<QueryOrderResp>?, code: Int) {
                if (code <= 0 || null == result) {
                    return
                }

                val data = result.data ?: return

                if (!isAdded) {
                    return
                }

                // Status 0 is still pending: it polls again in 3 seconds while time remains,
                // otherwise it fails. Any other status succeeds only with leftTime above 0; a
                // nonzero status with leftTime 0 still fails.
                if (data.status == 0) {
                    if (data.leftTime <= 0) {
                        findOrderFailed()
                    } else {
                        handler.postDelayed(runnable, 3000)
                    }
                } else {
                    if (data.leftTime > 0) {
                        val curVal = data.coin
                        // The account amount is replaced by the returned coin, and the same coin
                        // and leftTime go out in HoldMachineContent.
                        App.myAccount.data.amount = curVal
                        EventBus.getDefault().post(App.myAccount)

                        MyContext.bajiRecord.add(5)

                        val holdMachineContent = HoldMachineContent()
                        val holdMachine = HoldMachineContent.HoldMachine()
                        holdMachine.amount = data.coin
                        holdMachine.leftTime = data.leftTime
                        holdMachine.effect = "true"
                        holdMachineContent.holdMachine = holdMachine
                        EventBus.getDefault().post(holdMachineContent)

                        dismissAllowingStateLoss()

                    } else {
                        findOrderFailed()
                    }
                }

            }
        })
    }

    private val handler = Handler(Looper.getMainLooper())
    private var clickError = true

    /**
     * This is the shared exit from a timed-out poll, the timer's onFinish or the give-up button;
     * it records -4 in MyContext.bajiRecord.
     */
    private fun findOrderFailed() {

        APPUtils.reportEvent("hold_newuser_button_fail")

        MyContext.bajiRecord.add(-4)

        LogUtil.dx("霸机购买项选择弹窗：霸机超时")
        EventBus.getDefault().post(EventTypes.GiveUpKeep())
        dismissAllowingStateLoss()

    }

    private val runnable: Runnable = Runnable {
        run {
            checkOrder()
        }
    }

    private fun showText(clickError: Boolean) {
        this.clickError = clickError
        val checkText = if (clickError) {
            "手滑了，返回充值"
        } else {
            "下机走人"
        }

        viewBinding?.stButton?.apply {
            text = checkText
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            orderId = it.getString("orderId") ?: ""
            leftTime = it.getLong("leftTime", leftTime)
            needRectify = it.getBoolean("needRectify", needRectify)
        }
        if (needRectify) leftTime = 0
        // A negative leftTime starts no local timer, so the label is driven by UpdateCountDown
        // events through onEventMainThread.
        if (leftTime < 0) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        myTimer?.cancel()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding?.run {
            LogUtil.d("Query1 ${leftTime < 0 || leftTime > 30}")
            // The button closes only when leftTime is negative or above 30; otherwise it gives up.
            // For example, leftTime 20 starts on give-up.
            showText(leftTime < 0 || leftTime > 30)
            aeUfo.playAnimation()

            stButton.setOnClickListener {
                if (clickError) {
                    dismissAllowingStateLoss()
                } else {
                    findOrderFailed()
                }
            }

            if (leftTime > 0) {
                myTimer = MyTimer(leftTime * 1000, 1000)
                myTimer?.start()
            }
        }
        checkOrder()
    }

    fun onEventMainThread(updateCountDown: EventTypes.UpdateCountDown) {
        val currentMillis = updateCountDown.time / 1000
        // Any time of 1000 or more keeps the close-only label.
        showText(currentMillis > 0)
        LogUtil.d("Query2 $currentMillis")
    }

    inner class MyTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 30999 ms left gives 30 and the label already switches
            // to give-up.
            val currentMillis = millisUntilFinished / 1000
            LogUtil.d("Query3 $currentMillis")
            showText(currentMillis > 30)
        }

        override fun onFinish() {
            findOrderFailed()
        }
    }
}
