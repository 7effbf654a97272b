package com.dravitor.wheretogo.douyinapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHost;

/**
 * Douyin open platform: the signed-in user's profile (access_token and open_id go in the query).
 */
public class DouyinUserInfoApi implements IRequestApi, IRequestHost {

    @Override
    public String getHost() {
        return DouyinAccessTokenApi.host();
    }

    @Override
    public String getApi() {
        return "oauth/userinfo/";
    }
}
