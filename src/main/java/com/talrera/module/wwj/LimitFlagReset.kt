/*
 * When invoked, sets the given key to false in default MMKV.
 */
package com.talrera.module.wwj

import com.tencent.mmkv.MMKV

class LimitFlagReset(private val key: String) : () -> Unit {
    override fun invoke() {
        val mgr = MMKV.defaultMMKV()
        mgr.encode(key, false)
    }
}
