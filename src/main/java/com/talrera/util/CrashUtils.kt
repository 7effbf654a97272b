/*
 * Installs a process-wide uncaught-exception handler and offers manual exception logging through
 * LogService. init must be called to install the handler, while logException only writes the
 * throwable's text and does not depend on init.
 */
package com.talrera.util

import android.content.Context
import com.talrera.service.LogService

object CrashUtils {

    private const val CRASH_LOG_DIR = "crash_logs"
    private const val MAX_LOG_FILES = 10

    /**
     * 设置全局异常捕获处理器
     */
    private fun setupGlobalExceptionHandler(context: Context) {
        val defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()

        // 检查是否已经设置了自定义处理器
        if (defaultExceptionHandler !is GlobalExceptionHandler) {
            Thread.setDefaultUncaughtExceptionHandler(
                GlobalExceptionHandler(context, defaultExceptionHandler)
            )
        }
    }

    /**
     * 手动记录异常
     * 将异常信息写入日志服务
     *
     * @param throwable 需要记录的异常对象
     */
    fun logException(throwable: Throwable) {
        LogService.writeStr("CrashUtils 出现异常：${throwable}\n")
    }

    /**
     * 初始化崩溃日志工具
     */
    fun init(context: Context) {
        setupGlobalExceptionHandler(context)
    }
}
