/*
 * Spaces the items of a GridLayoutManager list. Outer columns get sideSpacing on their outer edge,
 * the first row gets topSpacing, the last row gets bottomSpacing, and rows are separated by
 * verticalSpacing. A full-width item at position 0 gets none of these. Column offsets come from
 * edgeSpacing and innerSpacing, which the constructor computes once. Row and column are found
 * through a SpanSizeLookup that defaults to one span per item.
 */
package com.talrera.module.common;

import android.graphics.Rect;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView ItemDecoration which decorates the items in a GridLayoutManager with the spacings specified.
 */
public class Gdm extends RecyclerView.ItemDecoration {
    private int sideSpacing;
    private int horizontalSpacing;
    private int topSpacing;
    private int bottomSpacing;
    // 第一个或者最后一个
    private int edgeSpacing;
    // 中间的
    private int innerSpacing;
    private int verticalSpacing;

    private GridLayoutManager.SpanSizeLookup spanSizeLookup;

    public Gdm(int side, int top, int horizontal, int vertical, int bottom) {
       this(side,top,horizontal,vertical,bottom,null);
    }

    public Gdm(int side, int top, int horizontal, int vertical, int bottom, GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        this.sideSpacing = side;
        this.horizontalSpacing = horizontal;
        this.topSpacing = top;
        this.bottomSpacing = bottom;
        this.verticalSpacing = vertical;
        // edgeSpacing and innerSpacing split horizontalSpacing so that three columns come out
        // equal. With side 30 and horizontal 30, edge is round(30/3) = 10 and inner is 20. The
        // columns then get left/right offsets of 30/10, 20/20 and 10/30, each totalling 40, with
        // gaps of 30 between columns.
        edgeSpacing = Math.round((horizontalSpacing * 2 - sideSpacing) / 3f);
        innerSpacing = horizontalSpacing - edgeSpacing;
        this.spanSizeLookup = spanSizeLookup;
        if (this.spanSizeLookup==null) {
            this.spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            };
        }
        this.spanSizeLookup.setSpanIndexCacheEnabled(true);
    }

    /**
     * Throws IllegalArgumentException for any other layout manager, so a wrong setup fails at the
     * first offset query.
     */
    private GridLayoutManager getLayoutManager(RecyclerView parent) {
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
            throw new IllegalArgumentException("Only GridLayoutManager is supported");
        }
        return (GridLayoutManager) parent.getLayoutManager();
    }

    /**
     * RecyclerView's default view-based getItemOffsets calls this overload with the item's layout
     * position. A full-width first item returns with outRect left untouched.
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        GridLayoutManager layoutManager = getLayoutManager(parent);
        int spanCount = layoutManager.getSpanCount();

        if(itemPosition==0&&spanSizeLookup.getSpanSize(0)==spanCount){
             //头布局不设置间距
        }else {
            outRect.set(innerSpacing, 0, innerSpacing, verticalSpacing);
            int spanIndex = spanSizeLookup.getSpanIndex(itemPosition, spanCount);
            //第一行顶间距
            final int spanGroupIndex = spanSizeLookup.getSpanGroupIndex(itemPosition, spanCount);
            if (spanGroupIndex == 0) {
                outRect.top = topSpacing;
            }
            //第一列边距
            if (spanIndex == 0) {
                outRect.left = sideSpacing;
                outRect.right = edgeSpacing;
            }
            //最后一列边距
            if (spanIndex == spanCount - 1) {
                outRect.left = edgeSpacing;
                outRect.right = sideSpacing;
            }
            //最后一行底部距离
            final int itemCount = parent.getAdapter().getItemCount();
            // An item is in the last row when its span group equals the span group of the final
            // adapter item.
            if (spanGroupIndex == spanSizeLookup.getSpanGroupIndex(itemCount - 1, spanCount)) {
                outRect.bottom = bottomSpacing;
            }
        }

    }
}
