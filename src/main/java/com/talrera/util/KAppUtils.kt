/*
 * Holds one app-wide mutable list of ShopListEntity items that lives as long as this object.
 */
package com.talrera.util

import com.talrera.bean.ShopListEntity

object KAppUtils {
    /**
     * 缓存窗口展示的view
     */
    val windowViews = mutableListOf<ShopListEntity>()
}
