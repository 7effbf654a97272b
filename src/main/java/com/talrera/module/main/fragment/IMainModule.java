package com.talrera.module.main.fragment;

import com.talrera.bean.BannerListEntity;
import com.talrera.bean.IPv6Entity;
import com.talrera.bean.LabelEntity;
import com.talrera.bean.ShopDetailInfoEntity;
import com.talrera.bean.ShopListEntity;
import com.talrera.compose.bean.BaseEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Requests of the shop-finder pages (shops, banners, labels, check-in and favourites) and the
 * ipv6 check made at start-up.
 */
public interface IMainModule {

    /**
     * The address the request came from, and whether it is IPv6.
     */
    @GET("common/ipv6")
    Call<BaseEntity<IPv6Entity>> getipv6();

    /**
     * Banners of one place in the app.
     */
    @GET("shop/banner/list")
    Call<BaseEntity<BannerListEntity>> getBannerList(@Query("position") String position);

    /**
     * A page of shops in a city and area, sorted by sort and filtered by label.
     */
    @GET("shop/shop/list")
    Call<BaseEntity<ShopListEntity>> getShopList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                                 @Query("sort") int sort, @Query("button") int button,
                                                 @Query("city") String city, @Query("area") String area,
                                                 @Query("labelId") String labelId);

    /**
     * A page of shops whose name matches indexDesc.
     */
    @GET("shop/shop/search")
    Call<BaseEntity<ShopListEntity>> getSearchShopList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                                       @Query("indexDesc") String indexDesc, @Query("button") int button);

    /**
     * A page of the user's favourite shops.
     */
    @GET("shop/shop/collectList")
    Call<BaseEntity<ShopListEntity>> getCollectionShopList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                                           @Query("button") int button, @Query("indexDesc") String indexDesc);

    @GET("shop/shop/detail")
    Call<BaseEntity<ShopDetailInfoEntity>> getShopDetailInfo(@Query("shopId") int shopId);

    @GET("shop/label/list")
    Call<BaseEntity<List<LabelEntity>>> getLabelList();

    /**
     * type 0 checks in with a score, type 1 adds the shop to the favourites (cancel 1 removes it).
     */
    @FormUrlEncoded
    @POST("shop/shop/punchOrCollect")
    Call<BaseEntity> punchOrCollect(@Field("shopId") int shopId, @Field("type") int type,
                                    @Field("score") int score, @Field("cancel") int cancel);
}
