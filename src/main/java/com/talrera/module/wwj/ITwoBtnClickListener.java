/*
 * Deprecated two-button callback that passes an int id and an android.app.Dialog to each handler.
 */
package com.talrera.module.wwj;

import android.app.Dialog;

/**
 * 用 {@link ITwoBtnClick2Listener}
 */
@Deprecated
public interface ITwoBtnClickListener {

    void onClickLeftBtn(int id ,Dialog dialog);

    void onCLickRightBtn(int id , Dialog dialog);

}
