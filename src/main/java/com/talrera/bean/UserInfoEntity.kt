/*
 * Immutable user record of two counts and a Shop, kept from shrinking.
 */
package com.talrera.bean

import androidx.annotation.Keep

@Keep
data class UserInfoEntity(
        val collectNum: Int,
        val punchNum: Int,
        val shop: Shop
)
