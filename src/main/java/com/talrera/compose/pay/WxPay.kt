package com.talrera.compose.pay

import androidx.fragment.app.FragmentActivity
import com.talrera.compose.bean.PayReq
import com.talrera.compose.bean.PrepayResp
import paysdk.PaySdk

/**
 * 微信支付 (app, H5 and mini program): the order created on the pay server goes to the 微信 SDK (paysdk,
 * its stand-in); once it answers, the order is checked on the pay server, which alone tells
 * whether it was paid.
 */
class WxPay(activity: FragmentActivity, service: PayService?, payReq: PayReq) :
    PayChannel<PrepayResp>(activity, service, payReq) {

    /** 微信支付的下单服务: when set, orders are created through it. */
    private var wxPayService: PayService? = null

    fun setWxPayService(service: PayService?) {
        wxPayService = service
    }

    override fun createOrder() {
        super.createOrder()
        if (body == null) body = payReq.toFormBody()
        val service = api
        wxPayService?.let { api = it }
        createPayV2Strict()
        api = service
    }

    override fun pay(data: PrepayResp) {
        PaySdk.pay(activity, "wechat", data.orderId) { checkOrder() }
    }

    /** Queries the order, when the app is back in front or the mini program asks. */
    override fun checkChinaPay() {
        checkOrder()
    }
}
