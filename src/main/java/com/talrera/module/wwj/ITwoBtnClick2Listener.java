/*
 * Callbacks for a dialog's left and right buttons, each passing an id and the DialogFragment.
 */
package com.talrera.module.wwj;

import androidx.fragment.app.DialogFragment;

/**
 * 两个按钮 会返回 dialog
 */
public interface ITwoBtnClick2Listener {

    void onClickLeftBtn(int id, DialogFragment dialog);
    void onClickRightBtn(int id, DialogFragment dialog);
}
