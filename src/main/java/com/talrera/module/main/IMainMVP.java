/*
 * Groups the contract for the home screen's data flow: a Presenter with request methods, a
 * Retrofit Model describing the server endpoints, and View callbacks that receive results. The
 * Presenter is typed on this Model and View through BasePresenter, linking the three roles.
 */
package com.talrera.module.main;

import com.talrera.bean.ActivitySignEntity;
import com.talrera.bean.DollTypeInfo;
import com.talrera.bean.IconEntity;
import com.talrera.bean.MainBaseDolls;
import com.talrera.bean.SensitiveInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.module.base.BasePresenter;
import com.talrera.module.base.BaseView;

import java.util.Date;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IMainMVP {

    /**
     * The request methods are void and take only query inputs, so results have to come back
     * through the View callbacks rather than as return values.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getBanner();

        public abstract void getActivitySignData();

        //获取娃娃类型
        public abstract void getWaWaType();

        public abstract void getHomeIcon();

        public abstract void getWaWaData(String dollType, int pageNo, int pageSize, String classify);
    }

    /**
     * Each endpoint returns a Retrofit Call, which sends nothing until it is executed or enqueued;
     * paths are relative to the Retrofit base URL.
     */
    interface Model {

        @GET("show/home/icon")
        Call<BaseEntity<IconEntity>> getHomeIcon();

        @GET("show/banner/list")
        Call<BaseEntity<BannerBaseInfo>> getBanner();

        @GET("show/home/dollType")
        Call<BaseEntity<DollTypeInfo>> getWaWaType();

        /**
         * The arguments become query parameters, e.g. pageNo 1, pageSize 20 and dollType "a" give
         * "show/home/dollList?pageNo=1&pageSize=20&dollType=a".
         */
        @GET("show/home/dollList")
        Call<BaseEntity<MainBaseDolls>> getWaWaData(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("dollType") String dollType);

        @GET("user/clearUserData")
        Call<BaseEntity> logOut(@Query("sessionId") String sessionId);

        @GET("user/sys/sensitiveWord")
        Call<BaseEntity<SensitiveInfo>> getSensitiveWorld();

        @GET("mall/clickOn")
        Call<BaseEntity> clickOn(@Query("position") int position, @Query("id") String id, @Query("userId") String userid);

        //统计 message、push点击事件
        @GET("analysis/touch")
        Call<BaseEntity> userClickMessageAndPush(@Query("userId") String userId, @Query("desc") String desc, @Query("touchId") String touchId, @Query("msgType") String msgType);

        //统计点击事件
        @GET("business/analysis/click")
        Call<BaseEntity> userClick(@Query("userId") String userId, @Query("desc") String desc);

        //统计 下单
        @GET("business/analysis/order")
        Call<BaseEntity> userOrder(@Query("userId") String userId, @Query("desc") String desc, @Query("orderId") String orderId);


        /**
         * The query names are sent exactly as written, including "stroy_id", so the server has to
         * expect that spelling.
         */
        @GET("activity/vip_task_act/finished_task")
        Call<BaseEntity> vipTaskReport(@Query("task_id") String id, @Query("sign") String sign, @Query("stroy_id") String storyId);
    }


    /**
     * Callbacks take the whole response wrapper, plus a page number, request id or timestamp, so
     * the screen can tell which request a result answers.
     */
    interface View extends BaseView {

        void showWaWaData(BaseEntity<MainBaseDolls> response, int pageNo);

        void showWaWaType(BaseEntity<DollTypeInfo> response, int pageNo);

        void showBanner(BaseEntity<BannerBaseInfo> response, int what, Date posttime);

        void showActivitySignData(BaseEntity<ActivitySignEntity> signType, int requestId);

        void showIcon(IconEntity response, int requestId);
    }


}
