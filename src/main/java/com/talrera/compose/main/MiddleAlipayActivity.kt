/*
 * Acts as a pass-through screen. It reads the "name" value from the launching URI and takes the
 * text before its first '/' as a class name. It then starts that class in this app with the "open"
 * extra, and the activity finishes on every path.
 */
package com.talrera.compose.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.talrera.compose.util.LUtils

class MiddleAlipayActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val uri = intent.data.toString()
        if (uri.isEmpty()) {
            finish()
            return
        }

        val value = LUtils.getValueByName(uri, "name")
        if (value == null || value.isEmpty()) {
            finish()
            return
        }

        // name 中第一个 '/' 之前的部分为目标 activity 的类名
        var index = -1
        // With name "a.B/x", index is 3 and the target class is "a.B". Without any '/', index
        // stays -1 and the activity simply closes.
        for (i in value.indices) {
            if (value[i] == '/') {
                index = i
                break
            }
        }
        if (index < 0) {
            finish()
            return
        }
        val activity = value.substring(0, index)

        val intent = Intent()
        intent.putExtra("open", true)
        intent.setClassName(this@MiddleAlipayActivity, activity)
        // 跳转到当前应用的原始activity, 如果activity没打开就打开, 打开了就激活
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        finish()
    }
}
