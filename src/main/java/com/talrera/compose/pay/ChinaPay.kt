package com.talrera.compose.pay

import androidx.fragment.app.FragmentActivity
import com.chinapay.mobilepayment.Payment
import com.talrera.compose.bean.PayReq
import com.talrera.compose.bean.PrepayResp

/**
 * 中金支付 (ChinaPay): the order created on the pay server goes to ChinaPay's payment screen; once
 * the app is back in front, the order is checked on the pay server, which alone tells whether it
 * was paid.
 */
class ChinaPay(activity: FragmentActivity, service: PayService?, payReq: PayReq) :
    PayChannel<PrepayResp>(activity, service, payReq) {

    /** An order is on ChinaPay's screen and not yet checked. */
    private var handedOver = false

    override fun createOrder() {
        super.createOrder()
        if (body == null) body = payReq.toFormBody()
        createPayV2Strict()
    }

    override fun pay(data: PrepayResp) {
        handedOver = true
        Payment.start(activity, data.orderId) { checkChinaPay() }
    }

    /** Back in front: checks the order handed to ChinaPay, once. */
    override fun checkChinaPay() {
        if (!handedOver) return
        handedOver = false
        checkOrder()
    }
}
