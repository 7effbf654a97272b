/*
 * Declares one Retrofit GET endpoint that fetches dispatch data; callers must execute or enqueue
 * the returned Call themselves.
 */
package com.talrera.module.app;

import com.talrera.bean.DispatchJsonEntity;
import com.talrera.compose.bean.BaseEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IAppConfigModel {

    /**
     * Each argument becomes a query parameter, and Retrofit leaves null values out of the URL.
     */
    @GET("distributor/api/query")
    Call<BaseEntity<DispatchJsonEntity>> getDispatchAddress(@Query("version") String version, @Query("softId") String softId, @Query("appName") String appName);
}
