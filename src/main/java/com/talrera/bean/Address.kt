/*
 * Immutable value holding an address string with its area and city.
 */
package com.talrera.bean

import androidx.annotation.Keep

@Keep
data class Address(
    val address: String,
    val area: String,
    val city: String
)
