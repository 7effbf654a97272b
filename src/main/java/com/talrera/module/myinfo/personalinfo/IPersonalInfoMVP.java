package com.talrera.module.myinfo.personalinfo;

import com.talrera.compose.bean.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Contract of the personal-info requests.
 */
public interface IPersonalInfoMVP {

    interface Model {
        /**
         * Sets the user's avatar (type "avatar", key = the uploaded file's key) or nickname (key =
         * the new nickname).
         */
        @FormUrlEncoded
        @POST("user/user/changeHead")
        Call<BaseEntity> changeHead(@Field("type") String type, @Field("key") String key);
    }
}
