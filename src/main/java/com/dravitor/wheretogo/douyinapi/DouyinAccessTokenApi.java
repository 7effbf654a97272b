package com.dravitor.wheretogo.douyinapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHost;
import com.talrera.compose.util.LUtils;
import com.talrera.module.app.App;

/**
 * Douyin open platform: exchanges the code of an authorisation for an access token. The app's
 * client key and secret come from the manifest's meta-data.
 */
public class DouyinAccessTokenApi implements IRequestApi, IRequestHost {

    public String client_key = LUtils.getMetaValue(App.mContext, "DOUYIN_CLIENT_KEY");
    public String client_secret = LUtils.getMetaValue(App.mContext, "DOUYIN_CLIENT_SECRET");
    public String code;
    public String grant_type = "authorization_code";

    @Override
    public String getHost() {
        return host();
    }

    /**
     * The Douyin open platform; the setting wheretogo.douyin points it elsewhere (at the stand-in).
     */
    static String host() {
        return System.getProperty("wheretogo.douyin", "https://open.douyin.com/");
    }

    @Override
    public String getApi() {
        return "oauth/access_token/";
    }
}
