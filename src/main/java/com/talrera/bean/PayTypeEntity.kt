/*
 * Carries a list of payment types, each with charge type, awardDesc and recommend integers.
 */
package com.talrera.bean

import androidx.annotation.Keep

@Keep
data class PayTypeEntity(val list: List<Type>) {
    @Keep
    data class Type(var awardDesc: Int, val chargeType: Int, val recommend: Int)
}
