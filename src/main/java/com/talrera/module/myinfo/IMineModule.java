package com.talrera.module.myinfo;

import com.talrera.bean.PunchListEntity;
import com.talrera.bean.UserInfoEntity;
import com.talrera.compose.bean.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Requests of the shop-finder "mine" page.
 */
public interface IMineModule {

    /**
     * A page of the user's check-ins.
     */
    @GET("user/mine/punchList")
    Call<BaseEntity<PunchListEntity>> getPunchList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Counts of favourites and check-ins, and the user's own shop.
     */
    @GET("user/mine/info")
    Call<BaseEntity<UserInfoEntity>> getUserInfo();

    /**
     * Cancels the account for good.
     */
    @FormUrlEncoded
    @POST("user/user/indefiniteLogout")
    Call<BaseEntity> indefiniteLogout(@Field("userId") String userId);

    /**
     * Applies for a shop to join.
     */
    @FormUrlEncoded
    @POST("shop/shop/joinApply")
    Call<BaseEntity> joinShopApply(@Field("shopName") String shopName, @Field("addr") String addr,
                                   @Field("userName") String userName, @Field("phone") String phone);
}
