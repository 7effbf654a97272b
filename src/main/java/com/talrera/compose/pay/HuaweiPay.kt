package com.talrera.compose.pay

import androidx.fragment.app.FragmentActivity
import com.talrera.compose.bean.PayReq
import com.talrera.compose.bean.PrepayResp
import paysdk.PaySdk

/**
 * 华为支付 (Huawei IAP): the order created on the pay server goes to the 华为 SDK (paysdk, its
 * stand-in); once it answers, the order is checked on the pay server, which alone tells whether it
 * was paid.
 */
class HuaweiPay(activity: FragmentActivity, service: PayService?, payReq: PayReq) :
    PayChannel<PrepayResp>(activity, service, payReq) {

    override fun createOrder() {
        super.createOrder()
        if (body == null) body = payReq.toFormBody()
        createPayV2Strict()
    }

    override fun pay(data: PrepayResp) {
        PaySdk.pay(activity, "huawei", data.orderId) { checkOrder() }
    }

    /** Queries the order, when the app is back in front or the mini program asks. */
    override fun checkChinaPay() {
        checkOrder()
    }
}
