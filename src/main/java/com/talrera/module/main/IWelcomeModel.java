/*
 * A Retrofit service interface with two GET endpoints relative to the client's base URL. Each
 * argument becomes a query parameter, and each method returns a Call that the caller must execute
 * or enqueue.
 */
package com.talrera.module.main;

import com.google.gson.JsonObject;
import com.talrera.bean.BaseBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IWelcomeModel {
    @GET("ThemeController/theme")
    Call<JsonObject> requestTheme(@Query("platform") String platform);

    /**
     * Retrofit leaves any null argument out of the query string.
     */
    @GET("client/activateuser/index")
    Call<BaseBean> activateUser(@Query("imei") String imei, @Query("mac") String mac, @Query("downfrom") String downfrom,
                                @Query("idfa") String idfa, @Query("version") String version, @Query("key") String key,
                                @Query("os") String os, @Query("sign") String sign, @Query("appname") String appname,
                                @Query("model") String model);
}
