package com.talrera.module.wwj;

import com.talrera.bean.other.AudienceBaseInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;

/**
 * Presenter of the room screen. Only getAudienceList has a view callback, so it is the only one
 * that issues a request; every other override does nothing.
 */
public class WawaPresenter extends IWawaMVP.Presenter {

    @Override
    protected void initRequest() {

    }

    @Override
    public void enterRoom(String sessionId, String roomId, int userid) {

    }

    @Override
    public void getRankPeople(String sessionId, String roomId) {

    }

    @Override
    public void getReserveData(String sessionId, String roomId, String isReserve, int dollId) {

    }

    @Override
    public void getAudienceList(String roomId) {
        mModule.getAudienceList(roomId).enqueue(new Tcallback<BaseEntity<AudienceBaseInfo>>() {
            // The entity and the result code reach the view unchanged, failures included.
            @Override
            public void onCallback(BaseEntity<AudienceBaseInfo> result, int code) {
                mView.showAudienceList(result, code);
            }
        });
    }

    @Override
    public void outRoom(String roomId, String dollId) {

    }

    @Override
    public void startGame(String sessionId, String machineId) {

    }

    @Override
    public void giveUpKeep(String sessionId, String machineId, int dollId) {

    }

    @Override
    public void refuseGame(String sessionId, String roomId) {

    }
}
