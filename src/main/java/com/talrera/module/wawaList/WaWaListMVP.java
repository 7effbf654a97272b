package com.talrera.module.wawaList;

import com.talrera.bean.other.ReserveBaseInfo;
import com.talrera.bean.other.WaWaListBaseData;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.module.base.BasePresenter;
import com.talrera.module.base.BaseView;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Contract of the room list of one doll: Retrofit endpoints, view callbacks and presenter actions.
 */
public interface WaWaListMVP {

    interface Model {
        /**
         * The doll and a page of its rooms, pages counted from 1.
         */
        @GET("show/room/list")
        Call<BaseEntity<WaWaListBaseData>> getWaWaData(@Query("sessionId") String sessionId, @Query("start") int start,
                                                       @Query("pageSize") int pageSize, @Query("dollId") String dollId);

        /**
         * Reserves a machine (type 1) or cancels the reservation (type 0).
         */
        @GET("game/game/subscribe")
        Call<ReserveBaseInfo> getReserveData(@Query("machineId") String machineId, @Query("type") int type,
                                             @Query("dollId") String dollId);
    }

    interface View extends BaseView {
        /**
         * info is null when the request failed.
         */
        void showWaWaData(BaseEntity<WaWaListBaseData> info);

        /**
         * info is null when the request failed; position is the list row that was tapped.
         */
        void showReserveResult(ReserveBaseInfo info, int position);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getWaWaData(String sessionId, int page, int pageSize, String dollId);

        public abstract void getReserveData(String machineId, int type, int position, int dollId);
    }
}
