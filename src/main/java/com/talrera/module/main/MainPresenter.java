/*
 * Main-screen presenter of which only getWaWaType does work: it asks the Retrofit model for the
 * type list and passes the response and result code straight to mView.showWaWaType. The other
 * overrides have empty bodies.
 */
package com.talrera.module.main;

import com.talrera.bean.DollTypeInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseCallBack;
import com.talrera.net.NetCallback;

public class MainPresenter extends IMainMVP.Presenter {

    @Override
    protected void initRequest() {

    }

    @Override
    public void getHomeIcon() {

    }

    @Override
    public void getWaWaType() {
        App.zwwRetrofit.create(IMainMVP.Model.class).getWaWaType(
        ).enqueue(new NetCallback<>(new BaseCallBack<BaseEntity<DollTypeInfo>>() {
            @Override
            public void onResult(BaseEntity<DollTypeInfo> response, int resultCode) {
                // The view gets the raw response and code without checks, so showWaWaType must
                // handle non-200 codes and a null response itself.
                mView.showWaWaType(response, resultCode);
            }
        }));
    }

    @Override
    public void getBanner() {

    }

    @Override
    public void getWaWaData(String catchType, int curPage, int pageSize, String tag) {

    }

    @Override
    public void getActivitySignData() {

    }

}
