/*
 * Holds the context, model and view that a presenter works with, all filled in by setMV, plus the
 * current account token and one JSON parser shared by every presenter.
 */
package com.talrera.module.base;

import android.content.Context;

import com.google.gson.Gson;
import com.talrera.bean.Data;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;

public abstract class BasePresenter<M, V> {
    protected static final int SUCCESS_CODE = 200;
    protected Context mContext;
    protected V mView;
    protected M mModule;
    protected String token;
    private static Gson gson;

    public V getmView() {
        return mView;
    }

    public void setmView(V mView) {
        this.mView = mView;
    }

    /**
     * The token is copied only when App.myAccount and its data both exist; otherwise the field
     * keeps its earlier value, which is null on first use.
     */
    public void setMV(Context context, M M, V V) {
        this.mContext = context;
        this.mModule = M;
        this.mView = V;
        Account myAccount = App.myAccount;
        if (myAccount != null) {
            Data data = myAccount.data;
            if (data != null) {
                this.token = data.token;
            }
        }
    }

    protected abstract void initRequest();

    /**
     * The shared Gson is created on the first call and then reused through the static field.
     */
    public <T> T getBean(String jsonStr, Class<T> tClass) {
        if (gson == null) {
            gson = new Gson();
        }

        return gson.fromJson(jsonStr, tClass);
    }
}
