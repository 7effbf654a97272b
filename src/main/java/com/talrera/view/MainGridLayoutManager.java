/*
 * Only forwards to GridLayoutManager, with spanCount as the column count; the layout is
 * GridLayoutManager's own.
 */
package com.talrera.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Vertical grid of the machine lists.
 */
public class MainGridLayoutManager extends GridLayoutManager {

    public MainGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
