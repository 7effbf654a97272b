/*
 * Runs one payment from order creation to result. createOrder builds the JSON body, and a subclass
 * then calls createPayV2Strict, whose response goes through tCallback. On code 200, tCallback
 * passes the data to the subclass's pay and stores the order id in the shared companion orderId.
 * checkOrder then schedules checkOrderInternal on the main thread, which shows a cover dialog, and
 * reqCheckOrder polls the query endpoint at one-second intervals until the order is paid or the
 * attempts run out. An UnregisterObserver tied to the activity lifecycle starts checks on resume
 * and tears everything down on destroy. Once observer is null, every pending callback is ignored.
 */
package com.talrera.compose.pay

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.gson.Gson
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.bean.PayReq
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.bean.PrepayResp
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.bean.WxPayResp
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.AppExecutors
import com.talrera.compose.util.LUtils
import com.talrera.compose.util.ToastUtil
import de.greenrobot.event.EventBus
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Call

/**
 * T is the type of the create-order response data that is handed to pay. Subclasses supply pay and
 * checkChinaPay.
 */
abstract class PayChannel<T>(act: FragmentActivity, service: PayService?, orderReq: PayReq) {

    /**创建订单时的实体类*/
    protected var payReq: PayReq = orderReq
    /**
     * When this is null, every request builder returns null and the call?.enqueue steps do
     * nothing.
     */
    protected var api: PayService? = service
    /**支付回调*/
    var payCallback: PayAdapter? = null
    /**辅助回调，查单达到上限时通知*/
    var payConfigCallback: PayAdapter? = null
    /**activity*/
    protected var activity: FragmentActivity? = act
    /**
     * A non-null value means the channel is live. isInvalidated is derived from it, and
     * destroyObserver clears it.
     */
    private var observer: UnregisterObserver? = null
    /**创建订单的订单号*/
    protected var apiMsg: String? = null
    /**创建订单的参数*/
    protected var body: RequestBody? = null
    /**订单的蛋图标*/
    protected var eggIcon: String? = null
    /**
     * Counts query attempts for the current order. It is reset to 0 when order creation succeeds,
     * when payment completes and when polling gives up; onResume only starts a check while it is
     * 0.
     */
    private var retryCount: Int = 0

    /**扩展订单号*/
    protected var extraOrderId: String? = null

    /**
     * Registering in init means resume and destroy events reach this channel from construction on.
     */
    init {
        observer = UnregisterObserver(this, orderReq.payType)
        act.lifecycle.addObserver(observer!!)
    }

    protected var tCallback: Tcallback<BaseEntity<T>> = object : Tcallback<BaseEntity<T>>() {

        override fun onCallback(result: BaseEntity<T>?, code: Int) {
            if (isInvalidated)
                return
            if (result != null) {
                // Both the transport code and the business code must be positive. For example,
                // result.code 200 calls pay, while 500 reports a failed creation and calls the
                // BaseEntity overload of onPayCorrupt.
                if (code > 0 && result.code > 0) {
                    if (result.code == 200) {
                        retryCount = 0
                        // pay runs before orderId is updated below, so inside pay the companion
                        // orderId still holds its earlier value.
                        pay(result.data!!)
                        val data = result.data
                        if (data is PrepayResp) {
                            val d = data as PrepayResp?
                            orderId = d!!.orderId
                        }
                        // The id comes from a PrepayResp; for any other T, orderId keeps its
                        // previous value.
                        payCallback?.onCreateOrder(payReq!!, orderId)
                    } else {
                        payCallback?.onCreateOrder(payReq!!, orderId, false)
                        onPayCorrupt(result)
                    }

                } else {
                    // A non-positive code is stored in payReq.site before the failure is reported.
                    payReq!!.site = result.code.toString()
                    payCallback?.onCreateOrder(payReq!!, orderId, false)
                    onPayCorrupt(result.msg)
                }
            } else {//请求失败
                payCallback?.onCreateOrder(payReq!!, orderId, false)
                // A null result means the request itself failed. The cast picks the String
                // overload, which hides the cover and shows a null message.
                onPayCorrupt(null as? String)
            }
        }
    }

    protected open fun checkOrder(isCloseCover: Boolean = true) {
        // Waits 300 ms before the first check.
        AppExecutors.mainThread().post({ checkOrderInternal(isCloseCover) }, 300)
    }

    /**
     * Used for polling, with reqCheckOrder passing 1000 ms.
     */
    protected open fun checkOrder(nextTime: Long) {
        AppExecutors.mainThread().post({ checkOrderInternal() }, nextTime)
    }

    /**
     * 查询订单状态
     * 微信渠道会在关闭小程序的时候自动查询订单结果
     */
    private fun checkOrderInternal(isCloseCover: Boolean = true) {
        if (isInvalidated)
            return
        AppExecutors.mainThread().clear()
        // The shared orderId is copied into apiMsg. A null or empty id ends the check before
        // retryCount is incremented.
        apiMsg = orderId
        if (apiMsg.isNullOrEmpty())
            return
        // The first check makes this 1, and the sixth makes it 6, which is where reqCheckOrder
        // gives up.
        retryCount++

        if (payReq.productType != HoldMachine) {
            val fm = activity!!.supportFragmentManager
            val dialogFragment = fm.findFragmentByTag(ToastDialogFragment::class.java.simpleName)

            // The first check shows the cover, tagged by its simple class name. Later checks find
            // that fragment and post a close event instead.
            if (null == dialogFragment) {
                val fragment =
                    if (payReq is PayReqV2)
                        ToastDialogFragment.newInstance((payReq as PayReqV2).chargeTips1, (payReq as PayReqV2).chargeTips2)
                    else
                        ToastDialogFragment.newInstance()
                fragment.isCharging = true
                fragment.showAllowingLoss(fm, ToastDialogFragment::class.java.simpleName)
            } else {
                //有遮罩时候发送一个关闭的事件
                sendWxCloseToastDialog(isCloseCover)
            }
        }

        reqCheckOrder()
    }

    /**
     * Removes the fragment through a transaction, whereas hideCover only dismisses it.
     */
    private fun destroyCover() {
        val fm = activity!!.supportFragmentManager
        val dialogFragment = fm.findFragmentByTag(ToastDialogFragment::class.java.simpleName)

        if (null != dialogFragment) {
            fm.beginTransaction().remove(dialogFragment).commitAllowingStateLoss()
        }
    }

    /**
     * All three callbacks check this first, so responses that arrive after teardown are dropped.
     */
    private val isInvalidated: Boolean
        get() = observer == null

    private fun reqCheckOrder() {
        if (apiMsg.isNullOrEmpty()) {//订单ID为null或者空
            retryCount = 0
            return
        }

        var call: Call<BaseEntity<QueryOrderResp>>? = null
        // Endpoint choice: a Mall PayReqV2 and any plain PayReq use checkOrder, a PayReqV2 with
        // vipId "baobao" uses checkOrderV2 with an explicit path, and every other PayReqV2 uses
        // checkOrderV2(apiMsg).
        if (payReq is PayReqV2) {
            if ((payReq as PayReqV2).productType == Mall) {
                call = api?.checkOrder(apiMsg)
            } else if (TextUtils.equals("baobao", (payReq as PayReqV2).vipId)) {
                call = api?.checkOrderV2("pay/pay/query", apiMsg)
            } else {
                call = api?.checkOrderV2(apiMsg)
            }
        } else {
            call = api?.checkOrder(apiMsg)
        }

        if (call != null && call.isExecuted) {
            return
        }
        // The showToast flag is true only on the sixth attempt and only when isShowMiniWxJump is
        // false.
        call?.enqueue(object : Tcallback<BaseEntity<QueryOrderResp>>() {
            override fun onCallback(result: BaseEntity<QueryOrderResp>?, code: Int) {
                if (isInvalidated)
                    return

                if (result != null) {
                    // A positive code counts as paid. The cover is hidden, polling state and
                    // orderId are cleared, and the mini activity is closed before the result is
                    // reported.
                    if (code > 0) {
                        onPayCorrupt(null as? String)
                        retryCount = 0
                        orderId = null
                        destroyMiniActivity()
                        // With isRefreshWechatConfig set on a non-Mall order, onPayDone waits
                        // until the config request returns, whatever that request's result.
                        if (payReq.isRefreshWechatConfig && (payReq as? PayReq)?.productType != Mall) {
                            val call: Call<*>? = if (payReq is PayReqV2) {
                                api?.reqWechatConfigV2(payReq.rmb)
                            } else {
                                api?.reqWechatConfig()
                            }
                            // 刷新微信配置后再通知支付完成
                            (call as Call<Any?>?)?.enqueue(object : Tcallback<Any?>() {
                                override fun onCallback(configResult: Any?, code: Int) {
                                    payCallback?.onPayDone(true, apiMsg, result.data)
                                }
                            })
                        } else {
                            payCallback?.onPayDone(true, apiMsg, result.data)
                        }
                        // This runs right after the refresh is enqueued. The config callback does
                        // not check isInvalidated, so onPayDone still fires afterwards.
                        destroyObserver()
                    } else {
                        // A non-positive code triggers another check. Attempts 1 to 5 each
                        // reschedule after 1000 ms, so attempt 6 gives up, which makes six queries
                        // and five waits.
                        if (retryCount > 5) {
                            onPayCorrupt(null as? String)
                            destroyMiniActivity()
                            // The max-attempt callbacks fire only at exactly 6. Polling state is
                            // reset below.
                            if (retryCount == 5 + 1) {
                                payConfigCallback?.onCheckOrderMaxDone(activity, apiMsg)
                                payConfigCallback?.onCheckOrderMaxDoneV2(activity, apiMsg, payReq.productType)
                            }
                            // eggIcon is carried into a QueryOrderResp so the caller receives it
                            // even though the payment failed.
                            if (!eggIcon.isNullOrEmpty()) {
                                val queryOrderResp = QueryOrderResp()
                                queryOrderResp.eggIcon = eggIcon
                                payCallback?.onPayDone(false, apiMsg, queryOrderResp)
                            } else {
                                payCallback?.onPayDone(false, apiMsg, null)
                            }
                            destroyObserver()
                            eggIcon = null
                            orderId = null
                            retryCount = 0
                        } else {
                            checkOrder(1000)
                        }
                    }
                }
            }
        }.showToast(retryCount == 5 + 1 && !payReq.isShowMiniWxJump))
    }

    /**
     * Posts a WxPayResp with code 100 over EventBus. isCloseCover tells subscribers whether to
     * close the cover.
     */
    private fun sendWxCloseToastDialog(isCloseCover: Boolean) {
        val respMsg = WxPayResp()
        respMsg.code = 100
        respMsg.isCloseCover = isCloseCover
        EventBus.getDefault().post(respMsg)
    }


    protected abstract fun pay(data: T)

    /**中金支付回到前台时调用*/
    abstract fun checkChinaPay()

    /**
     * Picks createOrderV2 for PayReqV2 and createOrder otherwise, sending the body from
     * createOrder. The cast treats tCallback as expecting PrepayResp data.
     */
    protected fun createPayV2Strict() {
        var call: Call<BaseEntity<PrepayResp>>? = null
        if (payReq is PayReqV2) {
            call = api?.createOrderV2(body)
        } else {
            call = api?.createOrder(body)
        }
        if (call != null && call.isExecuted) {
            return
        }
        call?.enqueue(tCallback as Tcallback<BaseEntity<PrepayResp>>)
    }

    /**
     * body is only built when isOpenPost is set; otherwise it keeps its earlier value, which
     * starts as null.
     */
    open fun createOrder() {
        if (payReq!!.isOpenPost) {
            val b = Gson().toJson(LUtils.toMap(payReq!!))
            body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), b)
        }
    }

    /**
     * payChannel is the instance that registered this observer, so EventBus unregistration and
     * checkChinaPay target it.
     */
    inner class UnregisterObserver(private val payChannel: PayChannel<*>, var payType: Int) : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            // Teardown removes the observer and the cover, clears the main-thread executor and
            // unregisters the channel from EventBus if it is registered.
            destroyObserver()

            AppExecutors.mainThread().clear()

            if (EventBus.getDefault().isRegistered(payChannel)) {
                EventBus.getDefault().unregister(payChannel)
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            // On resume, ChinaPay defers to checkChinaPay. The WeChat types with isShowMiniWxJump
            // and no check in progress (retryCount 0) either start a check that keeps the cover or
            // post a close event.
            if (payType == ChinaPay) {
                payChannel.checkChinaPay()
            } else if (payType in listOf(Wexin, WxH5, WxMini, WxHFMini) && payReq!!.isShowMiniWxJump && retryCount == 0) {
                if (payReq.isCheckOrderAfterPay) {
                    checkOrderInternal(false)
                } else {
                    sendWxCloseToastDialog(true)
                }
            }
        }

    }

    /**
     * 关闭小程序
     */
    fun destroyMiniActivity() {
        // Uses reflection on the class named by payReq.className, which needs a static
        // isMiniAppRunning returning Boolean. Any exception leaves isRunning false, so nothing is
        // finished.
        val r = payReq
        var isRunning = false
        try {
            val aClass = Class.forName(r.className!!)
            val method = aClass.getDeclaredMethod("isMiniAppRunning")
            val invoke = method.invoke(null)
            isRunning = invoke as Boolean
        } catch (e: Exception) {
        }
        // The activity is finished only when its simple class name is MiniDialogActivity and the
        // mini app is running.
        val isMiniActivity = activity!!.javaClass.simpleName == "MiniDialogActivity"
        if (isRunning && isMiniActivity) {
            activity?.finish()
        }
    }

    /**
     * Removing the cover happens even when the observer is already null, so repeated calls only
     * repeat that step.
     */
    fun destroyObserver() {
        if (observer != null) {
            activity!!.lifecycle.removeObserver(observer!!)
        }
        destroyCover()
        observer = null
    }

    fun hideCover() {
        val fm = activity!!.supportFragmentManager
        val dialogFragment = fm.findFragmentByTag(ToastDialogFragment::class.java.simpleName) as ToastDialogFragment?
        dialogFragment?.dismissAllowingStateLoss()
    }

    /**
     * Returns true only when the tagged cover exists and is visible.
     */
    fun isToastFragmentShowing(): Boolean {
        val fm = activity!!.supportFragmentManager
        val fragment = fm.findFragmentByTag(ToastDialogFragment::class.java.simpleName)
        return fragment != null && fragment.isVisible
    }

    /**
     * String overload: the mini activity is closed only when a non-empty message was given.
     */
    protected fun onPayCorrupt(msg: String?) {
        hideCover()
        ToastUtil.show(msg)  //由接口返回提示
        if (!msg.isNullOrEmpty()) {
            destroyMiniActivity()
        }
    }

    /**
     * Entity overload: a MsgEvent with the code and data is posted whenever data is non-null, so
     * outer code can handle the error. The mini activity is left open.
     */
    protected fun onPayCorrupt(result: BaseEntity<T>) {
        hideCover()
        ToastUtil.show(result.msg)  //由接口返回提示

        //传给外层做错误拦截
        if (result.data != null) {
            val event = MsgEvent.obtain(result.code, result.data)
            EventBus.getDefault().post(event)
        }
    }

    companion object {

        /**
         * The Int constants are compared with payType, and the String constants with productType.
         */
        const val Coin = "0"
        /**支付类型 微信*/
        const val Wexin = 1
        /**支付类型 WxH5*/
        const val WxH5 = 2
        /**支付类型 微信小程序支付*/
        const val WxMini = 3
        /**支付类型 支付宝*/
        const val Ali = 0
        /**阿里&微信H5支付挂机支付*/
        const val AliH5 = 28
        /**中金支付*/
        const val ChinaPay = 22
        /**谷歌支付*/
        const val GooglePay = 98
        /**华为支付*/
        const val Huawei = 4
        /**微信小程序嗨付合同支付*/
        const val WxHFMini = 41
        /**荣耀支付*/
        @Deprecated("2025.10.17终止合作")
        const val HonorPay = 45
        /**普通商品*/
        const val Express = "2"
        /**礼品*/
        const val PostageExpress = "4"
        /**谷歌支付的应用包名*/
        val GooglePayUnit = arrayOf("com.marketasia.oversea", "com.bubbot.oversea")
        /**兑换商品*/
        const val HoldMachine = "3"
        /**杀一发*/
        const val Kill = "6"
        /**商城*/
        const val Mall = "5"
        /**会员*/
        const val Vip = "1"
        /**反赏*/
        const val FanShang = "7"
        /**福袋*/
        const val LuckBag = "8"

        /**
         * This lives in the companion, so every PayChannel instance reads and overwrites the same
         * order id.
         */
        var orderId: String? = null
    }
}
