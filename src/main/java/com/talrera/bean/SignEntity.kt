/*
 * Immutable sign-in record holding its day entries; @Keep stops code-shrinking tools from removing
 * or renaming these classes.
 */
package com.talrera.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SignEntity(
        val newUser: Boolean,
        val leftTime: Long,
        val list: List<DayList>,
        val signId: String,
        val title: String,
        val today: Int
): Serializable {

    /**
     * Must be Serializable, since every entry in list is serialized along with its parent.
     */
    @Keep
    data class DayList(
            val rewardBi: String,
            val rewardDesc1: String,
            val rewardDesc2: String,
            val rewardName2: String,
            val status: Int,
            val title: String
    ): Serializable
}
