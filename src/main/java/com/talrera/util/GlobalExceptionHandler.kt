/*
 * Logs an uncaught crash through CrashUtils and ignores any Exception the logging throws. It then
 * passes the same thread and throwable on to the handler it was built with.
 */
package com.talrera.util

import android.content.Context

class GlobalExceptionHandler(
    private val context: Context,
    private val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            // 记录崩溃信息
            CrashUtils.logException(throwable)
        } catch (e: java.lang.Exception) {
            // 确保异常处理本身不会崩溃
        }
        // When the stored handler is null, nothing more is done after logging.
        defaultHandler?.uncaughtException(thread, throwable)
    }
}
