/*
 * Routes log output. d, e and the i overloads print through the Logger library, and
 * printStackTrace prints to Android's log, only when AppConfig.IS_SHOW_LOG is set; dx and the
 * two-argument i also hand text to LogService.
 */
package com.talrera.util;

import android.util.Log;

import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.service.LogService;
import com.orhanobut.logger.Logger;

public class LogUtil {
    /**
     * 普通日志
     *
     * @param info
     */
    public static void d(String info) {
        if (AppConfig.IS_SHOW_LOG) {
            Logger.i(info);

        }
    }

    /**
     * 交给LogService记录日志
     *
     * @param object
     */
    public static void dx(Object object) {
        // Not gated by IS_SHOW_LOG, unlike the printing methods here.
        LogService.writeLogx(object);
    }

    /**
     * 任何异常
     *
     * @param msg
     */
    public static void e(String msg) {
        if (AppConfig.IS_SHOW_LOG) {
            Logger.e(msg);

        }
    }

    public static void i(String message, Object... args) {
        if (AppConfig.IS_SHOW_LOG) {
            Logger.i(message, args);
        }
    }

    /**
     * 异常
     *
     * @param exception
     */
    public static void printStackTrace(Exception exception) {
        if (AppConfig.IS_SHOW_LOG) {
            // A null exception is skipped rather than logged.
            if (exception != null) {
                Log.e("LogUtil.Exception", "", exception);
            }
        }
    }

    /**
     * 普通日志
     *
     * @param info
     */
    public static void i(String info) {
        if (AppConfig.IS_SHOW_LOG) {
            Logger.i(info);
        }
    }

    /**
     * @param info
     * @param isWriteFile 写到文件中
     */
    public static void i(String info, boolean isWriteFile) {
        if (AppConfig.IS_SHOW_LOG) {
            Logger.i(info);
        }
        // The file write sits outside the IS_SHOW_LOG check, so it still runs when console
        // printing is off.
        if (isWriteFile) {
            LogService.writeLog(App.mContext, info);
        }
    }


}
