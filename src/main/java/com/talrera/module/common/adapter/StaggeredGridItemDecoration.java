/*
 * Spaces StaggeredGridLayoutManager items with one margin: each item gets it as the top gap unless
 * setTop gave a nonzero top. Column 0 gets margin on the left and half of it on the right, other
 * columns the mirror. setBottom adds a bottom gap only when nonzero.
 */
package com.talrera.module.common.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredGridItemDecoration extends RecyclerView.ItemDecoration {
    private int margin = 0;
    private int top;
    private int bottom;//底部

    public StaggeredGridItemDecoration(int margin) {
        this.top = 0;
        this.bottom = 0;
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams)view.getLayoutParams();
        // 当前item所在列
        int spanIndex = params.getSpanIndex();
        // 对应的底部
        if (bottom != 0)
            outRect.bottom = bottom;

        // Zero counts as unset, so setTop(0) falls back to margin rather than removing the gap.
        if (top != 0)
            outRect.top = top;
        else
            outRect.top = margin;

        if(spanIndex == 0) {
            outRect.left = margin;
            // Half is taken from the value just set: margin 10 gives column 0 left 10 and right 5.
            outRect.right = outRect.left / 2;
        } else {
            outRect.right = margin;
            outRect.left = outRect.right / 2;
        }

    }

    public void setBottom(int bottom){
        this.bottom = bottom;
    }

    public void setTop(int top){
        this.top = top;
    }
}
