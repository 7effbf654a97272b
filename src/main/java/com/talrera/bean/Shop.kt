/*
 * Describes a shop by id, name and cover picture, with its count of punches.
 */
package com.talrera.bean

import androidx.annotation.Keep

@Keep
data class Shop(val coverPic: String, val shopId: Int, val shopName: String,
                val shopPunchNum: Int)
