/*
 * Wraps a mutable list of banner entries, each with ad text, frequency, id, link and title.
 */
package com.talrera.bean

import androidx.annotation.Keep

@Keep
data class BannerListEntity(val list: MutableList<ListBean>) {

    @Keep
    data class ListBean(
        val ad: String,
        val frequency: String,
        val id: Int,
        val link: String, //链接
        val title: String
    )
}
