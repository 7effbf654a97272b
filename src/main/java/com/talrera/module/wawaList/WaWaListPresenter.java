/*
 * Issues the two requests of the doll room list screen through the Retrofit model kept by the base
 * presenter, and posts each answer to the view kept there, inside a NetCallback wrapper. The row
 * position of a reservation is captured with the request, so the answer can be matched to the row
 * that was tapped.
 */
package com.talrera.module.wawaList;

import com.talrera.bean.other.ReserveBaseInfo;
import com.talrera.bean.other.WaWaListBaseData;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.module.base.BaseCallBack;
import com.talrera.net.NetCallback;

/**
 * Loads the room pages and reservations through the model and hands each answer to the view
 * unchanged (null on failure).
 */
public class WaWaListPresenter extends WaWaListMVP.Presenter {

    /**
     * Nothing is requested on setup; both requests start only when the view calls them.
     */
    @Override
    protected void initRequest() {

    }

    @Override
    public void getWaWaData(String sessionId, int page, int pageSize, String dollId) {
        mModule.getWaWaData(sessionId, page, pageSize, dollId)
                .enqueue(new NetCallback<>(new BaseCallBack<BaseEntity<WaWaListBaseData>>() {
                    @Override
                    public void onResult(BaseEntity<WaWaListBaseData> data, int code) {
                        // The null check drops the answer when no view is attached by the time it
                        // arrives.
                        if (mView != null) mView.showWaWaData(data);
                    }
                }));
    }

    @Override
    public void getReserveData(String machineId, int type, final int position, int dollId) {
        // The contract's presenter takes dollId as an int, but the endpoint's query takes a
        // string, so it is converted here; position is held by the callback and returned to the
        // view with the result.
        mModule.getReserveData(machineId, type, String.valueOf(dollId))
                .enqueue(new NetCallback<>(new BaseCallBack<ReserveBaseInfo>() {
                    @Override
                    public void onResult(ReserveBaseInfo data, int code) {
                        if (mView != null) mView.showReserveResult(data, position);
                    }
                }));
    }
}
