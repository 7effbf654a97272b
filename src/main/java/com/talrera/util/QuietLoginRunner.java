/*
 * Re-authenticates in the background for the session id the runner was built with, using a static
 * lock shared by all runners so only one login request is started at a time. run checks the lock
 * and the session, sets the lock, and then does one of two things. With a stored token, it
 * enqueues a login call. With no token, it opens LoginActivity in a fresh task. A successful
 * callback replaces the global account, restores the saved login type, restarts IM with the same
 * lock and posts event 2026 on EventBus.
 */
package com.talrera.util;

import android.content.Intent;
import android.text.TextUtils;

import com.talrera.analytics.GoodsAnalytics;
import com.talrera.bean.Data;
import com.talrera.bean.other.LoginBean;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.Lock;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.main.LoginActivity;
import com.talrera.net.DollService;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

public class QuietLoginRunner implements Runnable {
    /**
     * Static so every runner instance sees the same in-flight flag; the same object is passed to
     * ComposeManager.restartIM.
     */
    public static volatile Lock lock = new Lock();
    private final String requestSid;


    public QuietLoginRunner(String requestSid) {
        this.requestSid = requestSid;
    }

    public static boolean isLock() {
        return lock.locking;
    }

    @Override
    public void run() {
        // Bails out if a login is already running, no session exists, or the current session
        // differs from the one captured at construction, so an outdated runner never re-logs a
        // newer session.
        if (!isLock() && Account.curSid() != null && TextUtils.equals(requestSid, Account.curSid())) {
            lock.locking = true;

            if (App.myAccount != null && App.myAccount.data != null && !TextUtils.isEmpty(App.myAccount.data.token)) {

                LoginBean login = new LoginBean();

                App.zwwRetrofit
                        .create(DollService.class)
                        .login(login.toMap())
                        .enqueue(new Tcallback<BaseEntity<Data>>() {
                            @Override
                            public void onCallback(BaseEntity<Data> model, int status) {
                                // Cleared before the status check, so a failed login does not
                                // block a later runner.
                                lock.locking = false;

                                if (status > 0) {
                                    Account account = new Account();
                                    account.data = model.data;
                                    App.myAccount = account;
                                    // 更新账号信息
                                    GoodsAnalytics.notifyChanged();
                                    // The new Account is built only from the response data, so the
                                    // login type is read back from MMKV onto it.
                                    App.myAccount.data.loginType = MMKV.defaultMMKV().decodeString("save_my_login_type");
                                    ComposeManager.restartIM(lock);
                                    EventBus.getDefault().post(MsgEvent.obtain(2026));
                                }
                            }
                        });
            } else {
                Intent intent = new Intent(App.mContext, LoginActivity.class);
                // CLEAR_TASK together with NEW_TASK drops the existing back stack, and NEW_TASK is
                // needed to start an activity from the application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.mContext.startActivity(intent);
            }
        }
    }
}
