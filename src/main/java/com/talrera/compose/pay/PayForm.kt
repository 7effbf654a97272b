package com.talrera.compose.pay

import com.talrera.compose.bean.PayReq
import com.talrera.compose.util.LUtils
import okhttp3.FormBody
import okhttp3.RequestBody

/**
 * The order parameters as a form, for an order that is not posted as JSON (isOpenPost false).
 */
internal fun PayReq.toFormBody(): RequestBody {
    val form = FormBody.Builder()
    LUtils.toMap(this).forEach { (key, value) -> form.add(key, value) }
    return form.build()
}
