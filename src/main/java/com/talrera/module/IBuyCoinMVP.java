package com.talrera.module;

import com.talrera.module.base.BaseView;

/**
 * Contract of the coin purchase dialogs.
 */
public interface IBuyCoinMVP {

    interface View extends BaseView {
    }
}
