/*
 * Holds a list of punch records, each naming a shop by id and name with its score and punch time,
 * plus a more string.
 */
package com.talrera.bean

import androidx.annotation.Keep

@Keep
data class PunchListEntity(val list: List<ListEntity>, val more: String) {
    @Keep
    data class ListEntity(val punchTime: Long,
                          val shopName: String,
                          val shopId: Int,
                          val shopScore: Float)
}
