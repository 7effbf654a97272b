/*
 * Records in MMKV that a dialog was shown, storing false under a key made of a type prefix, the
 * current uid and contentTime.
 */
package com.talrera.module.wwj

import com.talrera.module.account.Account
import com.tencent.mmkv.MMKV

/** 记录已弹窗 */
class RecordShownAction(
    private val contentTime: String?,
    private val type: Int
) : () -> Unit {

    override fun invoke() {
        // Without contentTime, no key is written.
        if (contentTime.isNullOrEmpty()) return

        // Type 0 picks the quick-charge prefix and any other value picks the other one; for
        // example, type 0 with uid 5 and contentTime "t" gives "wawa_show_quick_charge5t".
        val key = if (type == 0) {
            "wawa_show_quick_charge"
        } else {
            "wawa_over_one_dialog"
        }

        MMKV.defaultMMKV().encode(
            key + Account.curUid() + contentTime,
            false
        )
    }
}
