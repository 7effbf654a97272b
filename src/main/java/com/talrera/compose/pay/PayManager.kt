/*
 * Turns a payment request into a concrete PayChannel and starts its order. initPay must run first:
 * it stores the adapter, the develop and post flags, and the name of a class whose static methods
 * curUid, payWxType, payWxH5Type and payAliType are called by reflection. createPayService must
 * run next to supply the two Retrofit instances and bind the Huawei and Google verifiers to the
 * current uid. pay and payV2 then check both steps, let the adapter intercept, fill in the
 * request, pick a channel by payType, attach the callbacks, show a ToastDialogFragment unless
 * payType is 4, and call createOrder.
 */
package com.talrera.compose.pay

import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import com.talrera.compose.bean.PayReq
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.google.GoogleHelper
import com.talrera.compose.huawei.HwHelper
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.util.JsonUtils
import com.talrera.compose.util.LogUtil
import retrofit2.Retrofit

/**
 * description ： 支付管理
 */
class PayManager : IPayService {

    private var isDevelop: Boolean = false //是否是测试支付
    /**
     * Copied from the adapter in initPay, and copied onto each request only by the deprecated pay.
     */
    private var isOpenPost: Boolean = false

    private var checkPay = false // 检测是否初始化支付
    private var checkService = false // 检测是否配置调用的PayService

    private var className: String? = null// 通过反射提供用户id与支付类型的类名

    /**
     * Only payV2 reads and updates it, for its one-second guard.
     */
    private var localClickTime: Long = 0 // 上次点击充值的时间
    /**
     * When both Retrofit references are the same instance, the deprecated pay treats WeChat as the
     * plain kind and skips the separate service and the H5 charge type.
     */
    private var payRetrofit: Retrofit? = null
    private var payWxRetrofit: Retrofit? = null

    /**
     * Replaced on every pay or payV2 call that gets past the guards; it becomes null when payType
     * matches no case.
     */
    var channel: PayChannel<*>? = null

    private var payInterruptCallback: PayAdapter? = null// 支付配置回调

    private fun setPayInterrupt(payCallback: PayAdapter?) {
        payInterruptCallback = payCallback
    }

    /**
     * Reads the uid once, here; payV2 later rebinds the Huawei verifier with the request's own
     * username for payType 4.
     */
    override fun createPayService(payRetrofit: Retrofit?, payWxRetrofit: Retrofit?) {
        checkService = true
        this.payRetrofit = payRetrofit
        this.payWxRetrofit = payWxRetrofit

        //创建华为支付接口
        val clz = Class.forName(this.className!!)
        val curUid = clz.getDeclaredMethod("curUid").invoke(null) as String
        HwHelper.bindVerify(curUid, payRetrofit)
        HwHelper.checkOrder(ComposeManager.mContext, true)

        //创建google支付接口
        GoogleHelper.bindVerify(curUid, payRetrofit)
    }

    override fun getPayChannel(): PayChannel<*>? {
        return channel
    }

    /**
     * A null callback still clears the interrupt callback, but isDevelop and isOpenPost keep their
     * previous values.
     */
    override fun initPay(
        callback: PayAdapter?,
        className: String?
    ) {
        checkPay = true
        this.className = className
        setPayInterrupt(callback)
        if (callback != null) {
            isDevelop = callback.isDevelop
            isOpenPost = callback.isOpenPost
        }
    }

    /**
     * The interrupt check comes before the service check, so an intercepted request returns even
     * if createPayService was never called.
     */
    @Deprecated("请使用V2支付")
    override fun pay(
        activity: FragmentActivity,
        payReq: PayReq,
        callback: PayAdapter?
    ) {
        if (!checkPay) {
            throw UnsupportedOperationException("你必须先初始化支付配置")
        }
        // 拦截支付
        if (payInterruptCallback?.onPayInterrupt(activity, payReq) == true) {
            return
        }
        if (!checkService) {
            throw UnsupportedOperationException("你必须配置调用的PayService")
        }
        channel?.destroyObserver()
        payReq.isDevelop = isDevelop
        payReq.isOpenPost = isOpenPost
        // Fills in the username from curUid only when the caller left it null.
        if (null == payReq.username) {
            val clz = Class.forName(this.className!!)
            payReq.username = clz.getDeclaredMethod("curUid").invoke(null) as String
        }

        var toastDialogFragment: ToastDialogFragment? = null
        // Tested on the incoming payType, so payType 4 shows no dialog even though it is rewritten
        // to 0 below.
        if (payReq.payType != 4) {
            toastDialogFragment = ToastDialogFragment.newInstance()
            toastDialogFragment.showAllowingLoss(
                activity.supportFragmentManager,
                ToastDialogFragment::class.java.simpleName
            )
        }
        // 下单相关Retrofit
        val payService = payRetrofit?.create(PayService::class.java)
        val payWxAllowReferService: PayService?
        // 获取微信支付的类型
        if (payReq.payType == 1) {
            val clz = Class.forName(this.className!!)
            payReq.payType = clz.getDeclaredMethod("payWxType").invoke(null) as Int
        }
        val isWx: Boolean = payReq.payType == 2 || payReq.payType == 3
        // 是否是普通的微信支付
        if (!isWx || payRetrofit == payWxRetrofit) {
            payWxAllowReferService = null
        } else {
            payWxAllowReferService = payWxRetrofit?.create(
                PayService::class.java
            )
        }
        //H5微信支付方式
        val isH5Wx: Boolean = isWx && payRetrofit != payWxRetrofit
        if (isH5Wx) {
            val clz = Class.forName(this.className!!)
            payReq.chargeType = clz.getDeclaredMethod("payWxH5Type").invoke(null) as String
        }

        when (payReq.payType) {
            0 -> channel = AliPay(activity, payService, payReq)
            1, 2, 3 -> {
                var wxPay = WxPay(activity, payService, payReq)
                wxPay.setWxPayService(payWxAllowReferService) //设置下单Api服务
                channel = wxPay
            }
            22 -> channel = ChinaPay(activity, payService, payReq)
            4 -> {
                // HuaweiPay therefore receives the request with payType 0.
                payReq.payType = 0
                channel = HuaweiPay(activity, payService, payReq)
            }
            else -> channel = null
        }
        channel?.payCallback = callback
        channel?.payConfigCallback = payInterruptCallback
        channel?.createOrder()
    }

    /**
     * Same flow as pay, but with a click throttle, an alipay type lookup, an old-interface path
     * for productType "5", the HonorPay and GooglePay channels, and a dialog shown after the
     * channel is chosen.
     */
    override fun payV2(
        activity: FragmentActivity,
        payReq: PayReqV2,
        callback: PayAdapter?
    ) {
        if (!checkPay) {
            throw UnsupportedOperationException("你必须先初始化支付配置")
        }
        // 拦截支付
        if (payInterruptCallback?.onPayInterrupt(activity, payReq) == true) {
            // When the adapter intercepts, the call continues only if isJumpAdultCheck is set.
            if (!payReq.isJumpAdultCheck) { //跳转防沉迷系统
                return
            }
        }
        if (!checkService) {
            throw UnsupportedOperationException("你必须配置调用的PayService")
        }
        if (payReq.payType == 1) {
            // 获取微信支付的类型
            val clz = Class.forName(this.className!!)
            payReq.payType = clz.getDeclaredMethod("payWxType").invoke(null) as Int
        }
        // Runs after the payWxType rewrite, so a payWxType result of 0 also goes through
        // payAliType; if the lookup throws, payType keeps its value.
        if (payReq.payType == 0) {
            // 获取支付宝支付的类型
            try {
                val clz = Class.forName(this.className!!)
                payReq.payType = clz.getDeclaredMethod("payAliType").invoke(null) as Int
            } catch (e: Exception) {
            }
        }
        // 最近支付间隔
        if (SystemClock.elapsedRealtime() - localClickTime <= 1000) {
            return
        }
        localClickTime = SystemClock.elapsedRealtime()
        channel?.destroyObserver()
        payReq.isDevelop = isDevelop
        payReq.className = className
        if (null == payReq.username) {
            val clz = Class.forName(this.className!!)
            payReq.username = clz.getDeclaredMethod("curUid").invoke(null) as String
        }
        //使用老接口
        if (payReq.productType == "5") {
            payReq.isOldCreateOrder = true

        }
        // 下单相关Retrofit
        val aliP = if (payReq.productType == "5") payWxRetrofit else payRetrofit
        val aliT = aliP?.create(PayService::class.java) // 阿里微信下单接口

        // 微信支付的下单服务（仅老接口时使用）
        val hwPayService = if (payReq.productType == "5") payRetrofit?.create(
            PayService::class.java
        ) else null

        when (payReq.payType) {
            0, 28 -> {
                // On the old path AliPay receives payType 7 instead of 0 or 28.
                if (payReq.productType == "5") {
                    payReq.payType = 7
                }
                channel = AliPay(activity, aliT, payReq)
            }
            1, 2, 3, 41 -> {
                var wxPay = WxPay(activity, aliT, payReq)
                wxPay.setWxPayService(hwPayService) //设置下单Api服务
                channel = wxPay
            }
            22 -> channel = ChinaPay(activity, aliT, payReq)
            4 -> {
                HwHelper.bindVerify(payReq.username, payRetrofit)
                channel = HuaweiPay(activity, aliT, payReq)
            }
            45 -> channel = HonorPay(activity, aliT, payReq)
            else ->
                if (PayChannel.GooglePayUnit.contains(activity.packageName)) {
                    channel = GooglePay(activity, aliT, payReq)
                } else {
                    channel = null
                    LogUtil.dx("包名(${activity.packageName})不存在 ${JsonUtils.toJson(PayChannel.GooglePayUnit)}")
                }
        }
        channel?.payCallback = callback
        channel?.payConfigCallback = payInterruptCallback
        // On the new path the adapter is given payReq after the channel is chosen and before
        // createOrder; with a null channel the hook is not called.
        if (payReq.productType != "5") {
            channel?.payConfigCallback?.onPayBeforeV2Params(
                payReq
            )
        }

        var toastDialogFragment: ToastDialogFragment? = null
        // Custom texts are used only when chargeTips1 is non-empty; a null chargeTips2 then falls
        // back to the fragment's string resource.
        if (payReq.payType != 4) {
            toastDialogFragment =
                if (payReq.chargeTips1.isNullOrEmpty()) {
                    ToastDialogFragment.newInstance()
                } else {
                    ToastDialogFragment.newInstance(payReq.chargeTips1, payReq.chargeTips2)
                }
            toastDialogFragment.showAllowingLoss(
                activity.supportFragmentManager,
                ToastDialogFragment::class.java.simpleName
            )

        }
        // With a null channel no order is created, yet the dialog is still shown and closes on its
        // own timer.
        channel?.createOrder()
    }


}
