/*
 * Toasts that the screenshot was submitted, but only when the code is exactly 200, not merely
 * positive.
 */
package com.talrera.module.wwj

import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import org.json.JSONObject

class SendPictureCallback : Tcallback<BaseEntity<JSONObject>>() {

    override fun onCallback(result: BaseEntity<JSONObject>?, code: Int) {
        if (code == 200) ToastUtil.show("截图成功，已提交")
    }

}
