/*
 * Retrofit interface with one form-encoded POST that sends a session id and a new nickname,
 * answered as a BaseBean.
 */
package com.talrera.module.myinfo.personalinfo;

import com.talrera.bean.BaseBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Nickname change.
 */
public interface MyNickModel {

    @FormUrlEncoded
    @POST("user/user/modifyNick")
    Call<BaseBean> modifyNick(@Field("sessionId") String sessionId, @Field("nick") String nick);
}
