/*
 * Process-wide static state shared across screens: current and previous activity names, tab
 * tracking, assorted flags and the list of payment options. Activities call onPause and onResume
 * so that the name fields follow navigation. handlePayTypeShow rebuilds the pay list from
 * Account.getPayType, reqPayList refreshes it from the server, and getDefaultPayType reads it to
 * choose a default method.
 */
package com.talrera.module.base;

import android.app.Activity;
import android.text.TextUtils;

import com.talrera.bean.Data;
import com.talrera.bean.PayTypeEntity;
import com.talrera.bean.WelfareWxNumber;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.PayConfigInfo;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.wwj.GameState;
import com.talrera.net.DollService;

import java.util.ArrayList;
import java.util.List;

public class MyContext {
    public final static int homeThematicbMargin = 12;
    public static int beanMaxValue = 1000;
    public static final int VERIFY_CONSISTENT = 9000;
    public static GameState gameState = new GameState();
    public static boolean isBjRestoreTimeOut = false;
    public static boolean inKefuConversation = false;//是否在客服对话框
    public static String lastActivity = "";
    public static String curActivity = "";
    public static boolean needUpdateCredit = false;
    public static boolean homeRefresh = true;
    public static boolean questRedDot = false;
    public static String lastTab = "";
    public static String curTab = "";

    /**
     * Matches on the simple class name only, so it is true for whichever activity class was most
     * recently passed to onResume.
     */
    public static boolean isCurrentAct(Activity activity) {
        String name = activity.getClass().getSimpleName();
        return curActivity.equals(name);
    }

    public static void onPause(Activity activity) {
        MyContext.lastActivity = activity.getClass().getSimpleName();
    }

    /**
     * Android pauses the old activity before it resumes the new one, so lastActivity already names
     * the screen being left. Example: leaving HomeActivity for any other activity copies curTab
     * into lastTab, while a resume of HomeActivity right after its own pause leaves lastTab
     * unchanged.
     */
    public static void onResume(Activity activity) {
        MyContext.curActivity = activity.getClass().getSimpleName();
        if (!TextUtils.equals(MyContext.lastActivity, MyContext.curActivity) && MyContext.lastActivity.equals("HomeActivity")) {
            MyContext.lastTab = MyContext.curTab;
        }
    }

    public static WelfareWxNumber welfareWxNumber = null;
    public static String rewardNum = "";
    public static String Access_token = "";

    /**
     * 网络返回码处理
     * 6000 登录成功
     * 6001 登录失败
     * 6002 取消登录
     */

    public static final int CODE_LOGIN_SUCCESS = 6000;
    public static final int CODE_LOGIN_FAILED = 6001;
    public static final int CODE_LOGIN_CANCELD = 6002;

    /*网络请求常量*/
    public static final int FETCH_TOKEN_SUCCESS = 2000;
    public static String boxCoverImage = null;

    public static String loadTurntableId = "";
    public static String aRewardId = "";
    public static List<Integer> bajiRecord = new ArrayList<>();

    public static List<PayTypeEntity.Type> payList = new ArrayList<>();

    /**
     * Starts from the single entry added by payInit and inserts the allowed methods in front of
     * it. For PayType.All the list becomes Type(0,0,1), Type(0,1,0), Type(0,22,0); for Zfb it is
     * Type(0,0,1), Type(0,22,0); any other PayType leaves only the payInit entry.
     */
    public static void handlePayTypeShow() {// 显示类型
        Account.PayType payType = Account.getPayType();
        payInit();
        if (payType == Account.PayType.All) {
            PayTypeEntity.Type type = new PayTypeEntity.Type(0, 0, 1);
            payList.add(0, type);
            type = new PayTypeEntity.Type(0, 1, 0);
            payList.add(1, type);

        } else if (payType == Account.PayType.Zfb) {
            PayTypeEntity.Type type = new PayTypeEntity.Type(0, 0, 1);
            payList.add(0, type);
        } else if (payType == Account.PayType.Wx) {
            PayTypeEntity.Type type = new PayTypeEntity.Type(0, 1, 0);
            payList.add(0, type);
        }
    }

    /**
     * Clearing first stops repeated calls from piling up duplicate entries; after
     * handlePayTypeShow, the entry added here ends up last.
     */
    public static void payInit() {
        payList.clear();
        PayTypeEntity.Type type = new PayTypeEntity.Type(0, 22, 0);
        payList.add(type);
    }

    /**
     * Scans every entry and keeps the last recommended one whose charge type is 0, 1 or 22. With
     * an empty list, no recommended entry or only other charge types, the result stays ali.
     * Example: if entries with charge type 0 and 1 are both recommended, the result is wx because
     * the later entry wins.
     */
    public static String getDefaultPayType() {
        String type = "ali";
        if (payList != null && payList.size() > 0) {
            for (int i = 0; i < payList.size(); i++) {
                switch (payList.get(i).getChargeType()) {
                    case 0:
                        if (payList.get(i).getRecommend() == 1) {
                            type = "ali";
                        }
                        break;
                    case 1:
                        if (payList.get(i).getRecommend() == 1) {
                            type = "wx";
                        }
                        break;
                    case 22:
                        if (payList.get(i).getRecommend() == 1) {
                            type = "yun";
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        return type;
    }

    public static void reqPayList(final PayListener listener) {
        // Requires App.zwwRetrofit to be set; the response is handled later, in the callback.
        App.zwwRetrofit.create(DollService.class).reqWechatConfig().enqueue(new Tcallback<BaseEntity<PayConfigInfo>>() {
            @Override
            public void onCallback(BaseEntity<PayConfigInfo> data, int code) {
                // On a positive code the server's pay settings are copied into the account's
                // switch data, which must already exist, and the pay list is rebuilt.
                // listener.doNext runs afterwards whatever the code, so callers go on even when no
                // config arrives.
                if (code > 0) {
                    Data.SwitchData switchData = App.myAccount.data.switchData;
                    switchData.wechatPay = data.data.wechatType;
                    switchData.payAppId = data.data.miniAppId;
                    switchData.firstPopFoldWechat = data.data.firstPopFoldWechat;
                    switchData.popFoldWechat = data.data.popFoldWechat;
                    switchData.zfbType = data.data.zfbType;
                    switchData.mchId = data.data.mchId;
                    handlePayTypeShow();
                }
                if (listener != null)
                    listener.doNext();
            }
        });
    }

    /**
     * Called once reqPayList has handled its response.
     */
    public interface PayListener{
        void doNext();
    }


}
