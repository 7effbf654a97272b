/*
 * Shop detail record with nested address, opening hours, counts, labels, one combined
 * latitude-and-longitude string, picture list and a float score.
 */
package com.talrera.bean

import androidx.annotation.Keep

@Keep
data class Info(
    val address: Address,
    val businessHours: String,
    val collect: Int,
    val labelList: MutableList<String>,
    val latitudeAndLongitude: String,
    val popularity: Int,
    val punch: Int,
    val shopId: Int,
    val shopName: String,
    val shopPicList: MutableList<String>,
    val shopScore: Float
)
