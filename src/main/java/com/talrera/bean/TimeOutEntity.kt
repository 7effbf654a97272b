/*
 * Mutable holder of product, price and timing values plus optional Strategy entries; every
 * property has a default, so the no-argument constructor yields zeros and nulls that are then
 * filled field by field.
 */
package com.talrera.bean

import androidx.annotation.Keep

@Keep
class TimeOutEntity {
    var showTimeOut = 0
    var packageId = 0
    var icon: String? = null
    var productId: String? = null
    var timeOutSec: Long = 0
    var price = 0.0
    var originalPrice = 0.0
    var productDesc: String? = null
    var images: String? = null
    var totalTime = 0
    var numSum = 0
    var name: String? = null
    var position: String? = null
    var aliImage: String? = null
    var smallImageAli: String? = null
    var smallImageWeiXin: String? = null
    var defaultPayType = 0
    var zfbAward = 0
    var frequency: String? = null
    /**
     * Starts as null rather than empty until assigned.
     */
    var strategyList: List<Strategy>? = null

    @Keep
    data class Strategy(
            val endRatio: Int,
            val startRatio: Int,
            val time: Int
    )
}
