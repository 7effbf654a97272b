/*
 * Declares Retrofit GET endpoints for thematic data, relative to the base URL the Retrofit
 * instance is built with; each method maps its arguments to query parameters and returns a Call
 * that the caller executes or enqueues.
 */
package com.talrera.net;

import com.talrera.bean.ThematicDollList;
import com.talrera.bean.UserThematic;
import com.talrera.compose.bean.BaseEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ServerApi {
    /**
     * 获取运营创建专题信息
     *
     * @param sessionId 用户身份唯一标识
     */
    @GET("thematic/userThematic")
    Call<UserThematic> userThematic(@Query("sessionId") String sessionId);

    /**
     * 运营后台创建的专题id+分页查询来获取娃娃的信息
     *
     * @param id       专题id
     * @param pageNo   第几页
     * @param pageSize 每页显示条数
     */
    @GET("show/thematic/thematicDollList")
    Call<BaseEntity<ThematicDollList.Data>> thematicDollList(@Query("thematicId") String id, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);
}
