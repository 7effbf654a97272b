/*
 * Extension functions callable on any non-null receiver, forwarding to app-wide helpers: URL
 * handling, EventBus posts of message and game-log events, toasts mirrored into the log service,
 * and logging. Only the no-argument writeLog uses the receiver itself; the others ignore it, so
 * they serve as shortcuts from any class.
 */
package com.talrera.kt

import android.content.Context
import com.hjq.toast.ToastUtils
import com.talrera.bean.EventTypes
import com.talrera.compose.bean.MsgEvent
import com.talrera.module.app.App
import com.talrera.service.LogService
import com.talrera.util.APPUtils
import com.talrera.util.LogUtil
import de.greenrobot.event.EventBus

fun <T : Any> T.jumpUrl(ctx: Context?, url: String?) {
    APPUtils.dealUrl(ctx, url)
}

fun <T : Any> T.obtainMsg(msgEvent: Int) {
    EventBus.getDefault().post(MsgEvent.obtain(msgEvent))
}

fun <T : Any> T.obtainMsgAny(msgEvent: Int, obj: Any) {
    EventBus.getDefault().post(MsgEvent.obtain(msgEvent, obj))
}

fun <T : Any> T.sendGameLog(logeType: Int) {
    val log = EventTypes.SendGameLog()
    log.logType = logeType
    EventBus.getDefault().post(log)
}

fun <T : Any> T.showToast(toast: String?) {
    var toast = toast
    // An empty string becomes null, so both empty and null input skip the toast and the log line.
    if (toast != null && toast.isEmpty()) {
        toast = null
    }
    if (toast != null) {
        ToastUtils.show(toast)
        LogService.writeLogx("Toast:$toast")
    }
}

/** 打印并写入日志，返回自身 */
fun <T : Any> T.writeLog(): T {
    LogUtil.d(this.toString())
    LogService.writeLog(App.mContext, this)
    return this
}

/** 打印并写入一条日志 */
fun <T : Any> T.writeLog(msg: String) {
    // The message becomes the receiver of the no-argument overload, so the text is logged, not the
    // caller, and its returned value is dropped.
    msg.writeLog()
}
