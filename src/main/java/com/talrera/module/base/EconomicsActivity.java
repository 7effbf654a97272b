/*
 * Activity base whose buildM creates the model from App.retrofit, initialising it first if needed,
 * using the first generic type argument of the direct superclass as the interface.
 */
package com.talrera.module.base;

import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.util.LogUtil;

import java.lang.reflect.ParameterizedType;

public abstract class EconomicsActivity<M, P extends BasePresenter> extends BaseActivity<M, P> {
    @Override
    public M buildM() {
        if (App.retrofit == null) {
            LogUtil.e("EconomicsActivity.buildM: App.retrofit is null, 尝试初始化retrofit");
            AppConfig.initRetrofit();
        }
        return (M) App.retrofit.create((Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
    }
}
