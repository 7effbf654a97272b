/*
 * Holds a list of offline messages. Each message carries its creation time, id, type and raw msg
 * text. getMsgItem turns that text into a MsgDetails object with fastjson on first request and
 * keeps the result in mm for later calls.
 */
package com.talrera.bean

import androidx.annotation.Keep
import com.alibaba.fastjson.JSON
import com.talrera.bean.im.MsgDetails
import com.talrera.util.LogUtil

@Keep
data class OfflineMessageEntity(val userOfflineMsgList: List<UserOfflineMsgList>) {
    data class UserOfflineMsgList(

            val createTime: String,

            val msg: String,

            val msgId: String,

            var mm: MsgDetails? = null,

            val msgType: Int) {

        // Parses msg lazily and caches the result in mm
        fun getMsgItem(): MsgDetails? {
            LogUtil.i("msg -> 开始解析msg");
            // mm is a public var, so a value a caller has already set also skips parsing. If
            // parsing yields null, mm stays null and the next call parses again.
            if (mm == null) {
                mm = JSON.parseObject<MsgDetails>(msg, MsgDetails::class.java);
            }
            return mm;
        }
    }
}
