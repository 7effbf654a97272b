package com.talrera.compose.pay

import androidx.fragment.app.FragmentActivity
import com.talrera.compose.bean.PayReq
import com.talrera.compose.bean.PrepayResp

/**
 * 微信支付 (app, H5 and mini program). The 微信 SDK is not part of this build:
 * the order is created on the pay server, and the payment then ends unpaid.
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
        cancelWithoutSdk("微信", data.orderId)
    }

    /** Queries the order, when the app is back in front or the mini program asks. */
    override fun checkChinaPay() {
        checkOrder()
    }
}
