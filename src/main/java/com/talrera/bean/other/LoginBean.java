/*
 * Builds the parameters for a login request: the constructor fills device, app, push and account
 * values from global state, and toMap flattens every non-null public field into a string map.
 * Construct it only once App.app is set, since appname is read through App.app.getString. Account
 * fields are copied only when App.myAccount and its data exist; otherwise they stay null and drop
 * out of the map.
 */
package com.talrera.bean.other;

import com.dravitor.wheretogo.R;
import com.talrera.constant.MyConstants;
import com.talrera.module.app.App;
import com.talrera.util.APPUtils;
import com.dorsavik.push.MixPushManager;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
import java.util.HashMap;

public class LoginBean {
    public String version;//版本号 version_name
    public String platform;//手机类型
    public String system;//系统版本
    public String accessToken;//授权获得的access_token
    public String blVersion;//回调版本协议
    public String imei;//设备唯一标识号
    public String thirdType;//1:微信 2:QQ 3:微博
    public String thirdToken;//APP 授权第三方后得到的token串
    public String openid;//第三方openid
    public String loginType = "sysToken";//绑定3个可为空，第三方登录时运营商回调
    //同一次请求使用此字段移动运营商不重复回调，由当前时间戳+2位随机字符组成
    public String requestId;
    public String appname;//APP名称
    public String downFrom;//APP下载地址
    public String loginToken;//系统token
    public String nickName;//昵称
    public String avatar;//系统头像
    public String ipv6;
    public String pushToken;

    public String channelName;
    public String channelToken;

    public LoginBean() {
        if (App.myAccount != null && App.myAccount.data != null) {
            loginToken = App.myAccount.data.token;
            nickName = App.myAccount.data.nick;
            avatar = App.myAccount.data.avatar;
        }
        ipv6 = App.ipv6;
        imei = MyConstants.IMEI;
        pushToken = MMKV.defaultMMKV().decodeString("push_token", "");

        channelName = MixPushManager.getInstance().getPushType();
        channelToken = MixPushManager.getInstance().getPushToken();
        // Computed once per instance, so sending the same LoginBean twice reuses the same
        // requestId.
        requestId = System.currentTimeMillis() + "_" + APPUtils.getRandomCharAndNumr(2);

        appname = App.app.getString(R.string.sc);
        downFrom = App.downLoadUrl;
        version = App.curVersion;
        platform = App.platForm;
        system = App.system;
    }

    public HashMap<String, String> toMap() {
        // getFields returns only public fields, inherited ones included; every field declared here
        // is public, so each one reaches the loop.
        Field[] field = this.getClass().getFields();
        HashMap<String, String> map = new HashMap<>();
        try {
            for (Field f : field) {
                Object o = f.get(this);
                // Null fields are skipped, so values the constructor never sets, such as openid or
                // thirdToken, are left out rather than sent as "null". A reflection failure ends
                // the loop, and the entries collected so far are returned.
                if (f.get(this) != null) {
                    map.put(f.getName(), o.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
}
