/*
 * Wraps detail data in a single field of type Info, kept from shrinking by @Keep.
 */
package com.talrera.bean

import androidx.annotation.Keep

@Keep
data class ShopDetailInfoEntity(
    val info: Info
)
