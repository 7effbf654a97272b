package com.talrera.compose.pay

import com.talrera.compose.bean.PayReq
import com.talrera.compose.util.AppExecutors
import com.talrera.compose.util.LUtils
import com.talrera.compose.util.ToastUtil
import okhttp3.FormBody
import okhttp3.RequestBody

/*
 * What the channels share. No payment SDK (Alipay, WeChat, ChinaPay, Huawei, Honor, Google Play)
 * is part of this build, so a channel cannot hand its order to one: the order is created on the
 * pay server, and the payment then ends as a cancelled one does, unpaid.
 */

/**
 * The order parameters as a form, for an order that is not posted as JSON (isOpenPost false).
 */
internal fun PayReq.toFormBody(): RequestBody {
    val form = FormBody.Builder()
    LUtils.toMap(this).forEach { (key, value) -> form.add(key, value) }
    return form.build()
}

/**
 * Ends the payment of [orderId] unpaid once the order callbacks of this turn have run: a toast
 * names the missing [sdkName], the callback hears onPayDone(false), and the channel stops with its
 * cover. A host destroyed before then drops it with the channel's other pending work.
 */
internal fun PayChannel<*>.cancelWithoutSdk(sdkName: String, orderId: String?) {
    AppExecutors.mainThread().execute {
        ToastUtil.show("${sdkName}支付不可用，支付已取消")
        PayChannel.orderId = null
        destroyMiniActivity()
        payCallback?.onPayDone(false, orderId, null)
        destroyObserver()
    }
}
