package com.talrera.compose.pay

import androidx.fragment.app.FragmentActivity
import com.talrera.compose.bean.PayReq
import com.talrera.compose.bean.PrepayResp

/**
 * 华为支付 (Huawei IAP). The 华为 SDK is not part of this build:
 * the order is created on the pay server, and the payment then ends unpaid.
 */
class HuaweiPay(activity: FragmentActivity, service: PayService?, payReq: PayReq) :
    PayChannel<PrepayResp>(activity, service, payReq) {

    override fun createOrder() {
        super.createOrder()
        if (body == null) body = payReq.toFormBody()
        createPayV2Strict()
    }

    override fun pay(data: PrepayResp) {
        cancelWithoutSdk("华为", data.orderId)
    }

    /** Queries the order, when the app is back in front or the mini program asks. */
    override fun checkChinaPay() {
        checkOrder()
    }
}
