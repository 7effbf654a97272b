/*
 * A network callback for a GiveUpKeepEntity response that ignores both the result and the code,
 * for requests whose outcome needs no handling.
 */
package com.talrera.module.wwj

import com.talrera.bean.other.GiveUpKeepEntity
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback

/**
 * 放弃保留回调（空回调）
 *
 */
class GiveUpForNullCallback : Tcallback<BaseEntity<GiveUpKeepEntity>>() {
    override fun onCallback(result: BaseEntity<GiveUpKeepEntity>?, code: Int) {
        // 空实现
    }
}
