/*
 * Groups NewUserThematic.Thematic entries under a single type string.
 */
package com.talrera.bean

import androidx.annotation.Keep

@Keep
data class DollAreaGroupEntity(
    val type: String,
    /**
     * 对应类型的专题列表
     * */
    val list: MutableList<NewUserThematic.Thematic>,
) {
}
