/*
 * Reacts to the choice in a CompatDialogK dialog. Only OK does anything: it saves the time under
 * key in the default MMKV store, then starts the catch and calls playBg(0).
 */
package com.talrera.module.wwj

import com.talrera.module.base.CompatDialogK
import com.tencent.mmkv.MMKV

/**
 * 文件名称 com.talrera.module.wwj.GameInterceptClickListener
 *
 */
class GameInterceptClickListener(
    private val key: String,
    private val fragment: WaWaFragmentV2,
) : CompatDialogK.OnclickListener {
    override fun onClick(data: Any, code: CompatDialogK.ChooseCode) {
        // Any other choice code leaves the store and game untouched.
        if (code == CompatDialogK.ChooseCode.OK) {
            //点击了确定，记录确认时间（秒）
            MMKV.defaultMMKV().encode(key, (System.currentTimeMillis() / 1000).toString())
            fragment.doCatchDoll()
            fragment.playBg(0)
        }
    }

}
