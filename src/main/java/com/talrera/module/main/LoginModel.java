package com.talrera.module.main;

import com.talrera.compose.bean.BaseEntity;
import com.talrera.module.account.Account;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Phone-number login: the SMS code, then the login with it.
 */
public interface LoginModel {

    /**
     * Sends an SMS code to the phone. type 1 is for login, 2 for binding a phone to an account that
     * has none, 3 for changing the bound phone. data stays null.
     */
    @GET("user/login/sendCode")
    Call<BaseEntity<String>> code(@Query("phone") String phone, @Query("type") int type);

    /**
     * Logs in with phone and verifyCode (and the device fields); the answer is the whole account,
     * code 200 with its data on success.
     */
    @POST("user/login/phoneLogin")
    Call<Account> phoneLogin(@Body Map<String, String> params);
}
