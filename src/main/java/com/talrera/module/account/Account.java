/*
 * Holds the deserialized account response (code, data, msg) and a set of static helpers that read
 * the logged-in account from App.myAccount. Each static reader first checks that App.myAccount and
 * its data exist, and otherwise returns a fixed fallback such as an empty string, false,
 * PayType.All or pay code 1. The pay helpers turn the server's switchData values into PayType
 * choices, numeric pay codes and H5 channel names for the payment flow.
 */
package com.talrera.module.account;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talrera.bean.Data;
import com.talrera.module.app.App;
import com.dorsavik.minisdk.MiniManager;

import java.io.Serializable;

public class Account implements Serializable {

    public int code;

    public Data data = new Data();

    public String msg;

    public enum PayType {
        Wx, // 微信支付
        Zfb,    // 支付宝支付
        All,    // 微信和支付宝都有
        None    // 无可用支付类型
    }

    /**
     * Instance field defaulting to All. The static getPayType below computes its answer from
     * switchData and does not read this field.
     */
    public PayType payType = PayType.All;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * 小程序是否在运行中
     */
    public static boolean isMiniAppRunning() {
        return MiniManager.getInstance().isRunning();
    }

    public static boolean isUseNewStream() {
        if (App.myAccount == null || App.myAccount.data == null) return false;
        return App.myAccount.data.useNewStream;
    }


    public static PayType getPayType() {
        PayType type = PayType.All;
        if (App.myAccount == null || App.myAccount.data == null) return type;
        Data.SwitchData data = App.myAccount.data.switchData;
        // A switch value of -1 or lower means that channel is off, and when both values are above
        // -1 the default All stands. For example, wechatPay 2 with zfbType -1 gives Wx, and both
        // at -1 gives None.
        if (data.wechatPay <= -1 || data.zfbType <= -1) {
            if (data.wechatPay > -1) {
                type = PayType.Wx;
            } else if (data.zfbType > -1) {
                type = PayType.Zfb;
            } else {
                type = PayType.None;
            }
        }
        return type;
    }

    public static String curPhone() {
        if (App.myAccount == null || App.myAccount.data == null) return "";
        return App.myAccount.data.phone;
    }

    public static boolean isNewUser() {
        if (App.myAccount == null || App.myAccount.data == null) return false;
        return App.myAccount.data.newUser;
    }

    public static String curUid() {
        if (App.myAccount == null || App.myAccount.data == null) return "";
        return App.myAccount.data.userId;
    }

    public static String curSid() {
        if (App.myAccount == null || App.myAccount.data == null) return "";
        return App.myAccount.data.sessionId;
    }

    /**
     * 没有会话 id 时视为未登录
     */
    public static boolean isSidInvalid() {
        return TextUtils.isEmpty(curSid());
    }

    public static String curAvatar() {
        if (App.myAccount == null || App.myAccount.data == null) return "";
        return App.myAccount.data.avatar;
    }

    public static String curNick() {
        if (App.myAccount == null || App.myAccount.data == null) return "";
        return App.myAccount.data.nick;
    }

    public static boolean isAtLeast(@NonNull PayType payType) {
        // Compares declaration order Wx < Zfb < All. None only satisfies isAtLeast(None), so
        // isAtLeast(Wx) is true whenever some pay type is available.
        PayType type = getPayType();
        if (type == PayType.None) return payType == PayType.None;
        return type.compareTo(payType) >= 0;
    }

    public static boolean isNickHide() {
        if (App.myAccount == null || App.myAccount.data == null) return true;
        // With no account the nick is treated as hidden, unlike the other switches here, which
        // fall back to false.
        return App.myAccount.data.switchData.needHideNickSwitch;
    }

    public static boolean isDollPage() {
        if (App.myAccount == null || App.myAccount.data == null) return false;
        // The page variant comes from data.view. Only the exact string "B" selects it, and null
        // compares unequal.
        return TextUtils.equals(App.myAccount.data.view, "B");
    }

    // ================== 支付方式 ==================

    public static boolean payDiscountOpen() {
        if (App.myAccount == null || App.myAccount.data == null) return false;
        return App.myAccount.data.switchData.discountsPay;
    }

    public static boolean isYouthOpen() {
        if (App.myAccount == null || App.myAccount.data == null) return false;
        return App.myAccount.data.switchData.userAppLock;
    }

    public static boolean payWx() {
        if (App.myAccount == null || App.myAccount.data == null) return false;
        // Uses the same threshold as getPayType: any value above -1 counts as WeChat pay enabled.
        return App.myAccount.data.switchData.wechatPay > -1;
    }

    public static int payWxType() {
        // 按微信支付开关映射支付类型，默认 1
        int type = 1;
        if (App.myAccount == null || App.myAccount.data == null) return type;
        int payType = App.myAccount.data.switchData.wechatPay;
        // Switch values map 1 to 2, 2 to 3 and 4 to 41. Any other value, including 0, -1 and 99,
        // leaves the default 1.
        switch (payType) {
            case 1:
                type = 2;
                break;
            case 2:
                type = 3;
                break;
            case 4:
                type = 41;
                break;
        }

        return type;
    }

    public static int payAliType() {
        // 支付宝开关为 0 时没有支付宝支付
        if (App.myAccount == null || App.myAccount.data == null) return 0;
        Data.SwitchData data = App.myAccount.data.switchData;
        // Only a zfbType of exactly 0 yields 0. Every other value, negative ones included, yields
        // 28.
        return data.zfbType == 0 ? 0 : 28;
    }

    public static String payWxH5Type() {
        if (App.myAccount == null || App.myAccount.data == null) return "weixin";
        Data.SwitchData data = App.myAccount.data.switchData;
        // Without an account the channel name is "weixin". A wechatPay of 1 selects "weixin_wap"
        // and every other value selects "mhWeiXin".
        if (data.wechatPay == 1) return "weixin_wap";
        return "mhWeiXin";
    }

    /**
     * 是否微信有问题
     *
     * @return true 有问题
     */
    public static boolean isWxPayError() {
        if (App.myAccount == null || App.myAccount.data == null) return false;
        Data.SwitchData data = App.myAccount.data.switchData;
        // The value 99 in wechatPay marks WeChat pay as faulty. getPayType still counts 99 as
        // WeChat available because it is above -1.
        if (data.wechatPay == 99) return true;
        return false;
    }

}
