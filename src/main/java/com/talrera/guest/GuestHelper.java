/*
 * Decides whether the current user is a guest, which holds when the shared App.myAccount has no
 * usable session id, and sends guests to LoginActivity when they tap something that needs login.
 * It also reports whether the telephony service sees a SIM card, and logs the outcome.
 */
package com.talrera.guest;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.talrera.bean.Data;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.main.LoginActivity;
import com.talrera.service.LogService;
import com.talrera.util.LogUtil;

public class GuestHelper {

    /**
     * 是否游客模式
     *
     * @return true 是游客模式
     */
    public static boolean isGuestMode() {
        // Any missing link in the chain counts as guest mode: a null account, null data, or a null
        // or empty sessionId.
        if (App.myAccount == null || App.myAccount.data == null || TextUtils.isEmpty(App.myAccount.data.sessionId)) {
            return true;
        }
        return false;
    }

    public static boolean hasSimCard(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        boolean result = true;

        // Only SIM_STATE_ABSENT and SIM_STATE_UNKNOWN give false. The locked, PIN, PUK and ready
        // states, and any state not listed here, keep the default true.
        switch (telephonyManager.getSimState()) {
            case TelephonyManager.SIM_STATE_ABSENT:
                result = false; // 没有SIM卡
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                break;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                break;
            case TelephonyManager.SIM_STATE_READY:
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;
                break;
        }
        LogUtil.i(result ? "极光-有SIM卡" : "极光-无SIM卡");
        return result;
    }

    /**
     * 拦截游客点击 true 拦截点击事件
     *
     * @param context 登录上下文
     * @return true 拦截 false 不拦截
     */
    public static boolean interceptClick(Context context) {
        if (GuestHelper.isGuestMode()) {
            // Launch failures are logged and swallowed, yet the method still returns true, so the
            // caller drops the click.
            try {
                context.startActivity(new Intent(context, LoginActivity.class).setAction("action_rreett"));
                LogService.writeLog(App.mContext, "游客登录：" + context);
            } catch (Exception e) {
                LogService.writeLog(App.mContext, "游客登录错误：" + e.getMessage());
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }
}
