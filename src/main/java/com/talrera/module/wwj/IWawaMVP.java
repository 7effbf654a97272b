/*
 * Groups the contract for room and game requests: a Retrofit service interface, a view callback
 * and an abstract presenter typed on both. Control goes from the presenter, which BasePresenter
 * parameterizes with Model and View, to Model's HTTP GET endpoints, and results such as the
 * audience list come back to the view. Each Model method only builds a Call, so no request leaves
 * until the caller executes or enqueues it.
 */
package com.talrera.module.wwj;

import com.talrera.bean.Data;
import com.talrera.bean.other.AudienceBaseInfo;
import com.talrera.bean.other.EnterRoomBaseInfo;
import com.talrera.bean.other.FlowInfo;
import com.talrera.bean.other.GiveUpKeepEntity;
import com.talrera.bean.other.ReserveBaseInfo;
import com.talrera.bean.other.YuyueInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.module.base.BasePresenter;
import com.talrera.module.base.BaseView;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Holds no members of its own; the nested types are referred to as IWawaMVP.Model, IWawaMVP.View
 * and IWawaMVP.Presenter.
 */
public interface IWawaMVP {
    interface Model {


        /**
         * 邀请榜
         */
        @GET("userController/reserveRank")
        Call<BaseEntity<YuyueInfo>> getRankPeople(@Query("sessionId") String sessionId, @Query("roomId") String roomId);

        /**
         * 获取预约抓取列表
         */
        @GET("roomController/reserve")
        Call<ReserveBaseInfo> getReserveData(@Query("version") String version, @Query("roomId") String roomId, @Query("isReserve") String isReserve, @Query("dollId") String dollId);


        /**
         * 进入房间
         */
        @GET("roomController/enterRoom")
        Call<BaseEntity<EnterRoomBaseInfo>> enterRoom(@Query("sessionId") String sessionId, @Query("roomId") String roomId, @Query("version") String version, @Query("dollId") String dollId);

        /**
         * 获取房间所有用户
         */
        @GET("roomController/audienceList")
        Call<BaseEntity<AudienceBaseInfo>> getAudienceList(@Query("roomId") String roomId);


        /**
         * 服务端退出房间
         */
        @GET("show/room/out")
        Call<BaseEntity<String>> outRoom(@Query("roomId") String roomId, @Query("dollId") String dollId);

        /**
         * 开始游戏
         */
        @GET("game/start")
        Call<BaseEntity<FlowInfo>> startGame(@Query("sessionId") String sessionId, @Query("machineId") String machineId);


        /**
         * 放弃保存娃娃
         */
        @GET("game/giveupKeep")
        Call<BaseEntity<GiveUpKeepEntity>> giveUpKeep(@Query("sessionId") String sessionId, @Query("machineId") String machineId, @Query("dollId") String dollId);

        /**
         * 拒绝游戏
         */
        @GET("game/refuse")
        Call<BaseEntity<GiveUpKeepEntity>> refuseGame(@Query("sessionId") String sessionId, @Query("roomId") String roomId);

        /**
         * 房主分享
         */
        @GET("roomController/anchorRoomShare")
        Call<BaseEntity> requestAnchorRoomShare(@Query("sessionId") String sessionId, @Query("roomId") String roomId, @Query("shareType") String shareType);

        /**
         * 送礼物
         */
        @GET("roomController/sendGifts")
        Call<BaseEntity<Data>> sendGifts(@Query("sessionId") String sessionId, @Query("giftId") String giftId, @Query("num") int num, @Query("anchorId") int anchorId, @Query("roomId") String roomId);

        /**
         * 发送聊天信息
         * 付费
         */
        @GET("message/sendMessagePayMoney")
        Call<BaseEntity<String>> requestSendMessage(@Query("sessionId") String sessionId, @Query("roomId") String roomId, @Query("body") String body, @Query("type") int type);

        /**
         * 禁言
         *
         * @param forbiddenUserId 用户id
         */
        @GET("roomController/playerForbiddenRoomUser")
        Call<BaseEntity<String>> playerForbiddenRoomUser(@Query("sessionId") String sessionId, @Query("roomId") String roomId, @Query("forbiddenUserId") String forbiddenUserId);
    }

    /**
     * The only callback declared here receives the whole BaseEntity wrapper rather than the
     * unwrapped list, plus an int id passed through by the caller, so the implementation must read
     * the entity itself.
     */
    interface View extends BaseView {

        /**
         * 返回人数列表
         */
        void showAudienceList(BaseEntity<AudienceBaseInfo> bean, int id);


    }

    /**
     * Presenter signatures do not map one to one onto the Model. enterRoom takes an int userid
     * where the Model wants version and dollId. getReserveData takes sessionId and an int dollId
     * where the Model wants version and String ids. giveUpKeep also takes an int dollId. Each
     * implementation therefore derives or converts these values, e.g. dollId 12 becomes the query
     * string "12".
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * 进入房间
         */
        public abstract void enterRoom(String sessionId, String roomId, int userid);

        /**
         * 获取邀请榜人数
         */
        public abstract void getRankPeople(String sessionId, String roomId);

        /**
         * 获取预约列表
         */
        public abstract void getReserveData(String sessionId, String roomId, String isReserve, int dollId);

        /**
         * 获取房间观众列表
         */
        public abstract void getAudienceList(String roomId);

        /**
         * 退出房间
         */
        public abstract void outRoom(String roomId, String dollId);

        /**
         * 开始游戏
         */
        public abstract void startGame(String sessionId, String machineId);

        /**
         * 放弃娃娃
         */
        public abstract void giveUpKeep(String sessionId, String machineId, int dollId);

        /**
         * 拒绝游戏
         */
        public abstract void refuseGame(String sessionId, String roomId);
    }
}
