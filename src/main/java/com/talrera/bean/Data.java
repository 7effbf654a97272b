/*
 * Holds the user's profile, session and login fields plus a nested set of feature switches, all
 * serializable so the object can be passed or stored whole. isNewPeople decides whether the user
 * is inside a seven-day window after registration, using registerTime, nowTime and the device
 * clock. The two alias getters in SwitchData turn absent text into empty strings so callers can
 * use the result without a null check.
 */
package com.talrera.bean;

import android.text.TextUtils;

import com.talrera.util.LogUtil;

import java.io.Serializable;

public class Data implements Serializable {
    public String amount;
    //用户id
    public String userId;
    //用户名称
    public String nick;
    //用户头像
    public String avatar;
    public float headHeight;
    //用户手机号
    public String phone;
    //会话id
    public String sessionId;
    //用户登录的ticket（票据）
    public String token;

    //用户来源编号 0 手机号 ，1 新浪，2 qq，3 微信 ,4 游客
    public String loginType;
    //是否来自消息推送
    public String downFrom;

    public String pendant;
    //是否是新用户
    public boolean newUser;
    public boolean showBindWX;
    public boolean showBindTT;
    //当前平台
    public String platform = "Android";
    //编译版本
    public String version;
    //从哪个页面来的
    public String view;

    public boolean firstLogin; // 是否第一次登录，根据此字段判断是否需要领取注册礼包

    public long registerTime;
    public long nowTime;
    // isDevelop != 1 线上环境
    public int isDevelop = 1;

    public String businessName;
    public String businessLogo;

    public boolean useNewStream = true;

    /**
     * Optional integer settings; the fields are boxed Integer, so they stay null when no value is
     * set instead of reading as 0.
     */
    public static class GuaranteedConfig implements Serializable {
        public Integer lowGuaranteedWinRangeStart;
        public Integer lowGuaranteedWinRangeEnd;
        public Integer lowGuaranteedWinTipType;
        public Integer lowTipBeforeGuaranteedNeedNum;
    }

    // 开关设置
    public SwitchData switchData = new SwitchData();

    /**
     * Feature flags and texts; Data creates an instance up front, so switchData is non-null unless
     * something later assigns null to it.
     */
    public static class SwitchData implements Serializable {
        public boolean alipay;
        public int wechatPay;
        public boolean audit;
        public boolean discountsPay;
        public boolean customerService;
        public boolean userAppLock;
        public int zfbType = 0; //0-老版(跳转mapp) 1-新版(输入用户昵称、淘宝账号、支付宝账号)
        public int firstPopFoldWechat;
        public int popFoldWechat;

        /**
         * Starts at 100 and keeps that value unless it is set otherwise.
         */
        public int gameRecordShowNum = 100;

        public int consecutiveCount; //连续按住次数
        public String payAppId;
        public String mchId;

        public String clawGrabAlias; //抓取
        public String guaranteedWinAlias; //保娃

        public String discountsDesc;
        public String miniName;

        public boolean needHideNickSwitch;
        public int defaultSelectedPayType;
        public GuaranteedConfig guaranteedConfig;
        public String guaranteedWinRuleDesc;
        public String guaranteedWinTipText;

        public String sensitiveWordVersion;
        public boolean youngPop;
        public int realNameStatus; // 实名认证 0-不实名 1-新手引导阶段实名 2-领币弹窗实名 3-充值前实名
        public int keepTipNum; // 留娃文案提示

        /**
         * Returns "" for both null and empty, so the result is never null.
         */
        public String getClawGrabAlias() {
            if(TextUtils.isEmpty(clawGrabAlias)){
                return "";
            }
            return clawGrabAlias;
        }

        public void setClawGrabAlias(String clawGrabAlias) {
            this.clawGrabAlias = clawGrabAlias;
        }

        /**
         * Same empty-to-"" rule as getClawGrabAlias.
         */
        public String getGuaranteedWinAlias() {
            if(TextUtils.isEmpty(guaranteedWinAlias)){
                return "";
            }

            return guaranteedWinAlias;
        }

        public void setGuaranteedWinAlias(String guaranteedWinAlias) {
            this.guaranteedWinAlias = guaranteedWinAlias;
        }
    }

    /**
     * 1分钟=60秒，1小时=3600秒   1天=86400秒
     */
    public boolean isNewPeople() {
        // 取系统当前时间
        long systemCurrentTime = System.currentTimeMillis();
        // Integer division truncates to whole seconds; nowTime and registerTime are compared in
        // the same unit below.
        final long seconds = systemCurrentTime / 1000;
        LogUtil.i(String.format("判断是否是新人：current=%d now_time=%d register_time=%d", seconds, nowTime, registerTime), true);
        // Trusts the device clock only when it is less than an hour ahead of nowTime; a device
        // clock behind nowTime also passes, because the difference is negative. Example:
        // nowTime=1000000, registerTime=400000, device seconds=1002000 gives a difference of 2000,
        // which is under 3600, so the next line checks 1002000-400000=602000 against 604800 (seven
        // days) and returns true.
        if (seconds - nowTime < 60 * 60) {
            return seconds - registerTime < 24 * 60 * 60 * 7;
        }
        // Device clock at least an hour ahead of nowTime: uses nowTime instead. With device
        // seconds=1010000 in the example above, the check is 1000000-400000=600000, which is under
        // 604800, so the result is true.
        return nowTime - registerTime < 24 * 60 * 60 * 7;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserNick() {
        return nick;
    }

    public void setUserNick(String userNick) {
        this.nick = userNick;
    }

    public String getUserAvatar() {
        return avatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.avatar = userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
