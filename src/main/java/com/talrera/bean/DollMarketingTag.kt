package com.talrera.bean

import androidx.annotation.Keep

/**
 * 商品的营销标签
 */
@Keep
data class DollMarketingTag(
    var tagBgColor: String,
    var tagFontColor: String,
    var tagName: String,
)
