package com.talrera.view.weiget.spinner.views;

import android.view.View;

/**
 * Called when the user picks an item of a NiceSpinner. view is the picked row (a TextView
 * holding the item's text) and position the item's index in the attached list.
 */
public interface OnSpinnerItemSelectedListener {
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
