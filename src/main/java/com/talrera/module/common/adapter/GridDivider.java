/*
 * Computes spacing around items of a RecyclerView laid out by a GridLayoutManager, using a
 * SpanSizeLookup to find each item's column range and row group. getItemOffsets gives each item
 * half the middle gap on both sides plus a full gap below, then swaps in the side, top and bottom
 * paddings for items in the first or last column or group. Under any other layout manager items
 * get no offsets.
 */
package com.talrera.module.common.adapter;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridDivider extends RecyclerView.ItemDecoration {

    private int sidePadding;
    private int middlePadding;
    private int topPadding;
    private int bottomPadding;
    private Drawable divider = new ColorDrawable(0);
    /**
     * Never null after construction; span index, size and group all come from this lookup, not
     * from the layout manager's own.
     */
    private GridLayoutManager.SpanSizeLookup spanSizeLookup;

    /**
     * @param sidePadding   布局左右两侧的分割线尺寸
     * @param middlePadding 布局中间的分割线尺寸
     * @param topPadding    布局上侧分割线尺寸
     * @param bottomPadding 布局下侧分割线尺寸
     */
    public GridDivider(int sidePadding, int middlePadding, int topPadding, int bottomPadding) {
        this(sidePadding, middlePadding, topPadding, bottomPadding, null);
    }

    private int getOrientation(RecyclerView parent) {
        LinearLayoutManager layoutManager;
        try {
            layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        } catch (ClassCastException e) {
            throw new IllegalStateException(
                    "DividerDecoration can only be used with a LinearLayoutManager.", e);
        }
        return layoutManager.getOrientation();
    }

    /**
     * In vertical grids, true from the first position of the incomplete last row onward: 10 items
     * in 3 spans gives 10 - 10 % 3 = 9, so only position 9. In horizontal grids, true for each
     * position that closes a block of spanCount.
     */
    private boolean isLastSpanGroup(GridLayoutManager layoutManager, int childPosition,
                                    int spanCount, int childCount) {
        if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            return childPosition >= childCount - childCount % spanCount;
        }
        return (childPosition + 1) % spanCount == 0;
    }


    private boolean isLastSpanGroupAlt(GridLayoutManager layoutManager, int childPosition,
                                       int spanCount, int childCount) {
        if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            return childPosition >= childCount - childCount % spanCount;
        }
        return (childPosition + 1) % spanCount == 0;
    }

    private GridLayoutManager getLayoutManager(RecyclerView parent) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            return (GridLayoutManager) parent.getLayoutManager();
        }
        return null;
    }

    /**
     * Vertical grids mark the first column when position 0 spans more than one column, else the
     * last column (spanCount 3 marks 2, 5, 8); horizontal grids use the same tail-of-list test as
     * isLastSpanGroup.
     */
    protected boolean hasTrailingDivider(GridLayoutManager layoutManager,
                                         int childPosition, int spanCount, int childCount) {
        if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            if (spanSizeLookup.getSpanSize(0) > 1) {
                return childPosition % spanCount == 0;
            }
            return (childPosition + 1) % spanCount == 0;
        } else {
            return childPosition >= childCount - childCount % spanCount;
        }
    }


    /**
     * This is the position-based overload; RecyclerView's default view-based getItemOffsets calls
     * it with the view's layout position.
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        GridLayoutManager layoutManager = getLayoutManager(parent);
        if (layoutManager == null) {
            return;
        }
        int spanCount = layoutManager.getSpanCount();


        // A position-0 item that covers every span keeps an empty rect.
        if (itemPosition == 0 && spanSizeLookup.getSpanSize(0) == spanCount) {
            return;
        }

        // left, top, right, bottom
        //为所有需要 divider 的 item 设置左右和底部的偏移量
        outRect.set(middlePadding / 2, 0, middlePadding / 2, middlePadding);
        //计算 item 的横纵向序列
        int spanStart = spanSizeLookup.getSpanIndex(itemPosition, spanCount);
        // With middlePadding 10, neighbours each give 5, so columns sit 10 apart. spanEnd is the
        // last column the item covers: start 1 and size 2 in 3 spans gives 2, the last column.
        int spanEnd = spanStart + spanSizeLookup.getSpanSize(itemPosition) - 1;
        int itemGroup = spanSizeLookup.getSpanGroupIndex(itemPosition, spanCount);

        //为第一行的顶部和左右异边增减 outRect
        if (itemGroup == 0) {
            outRect.top = topPadding;
        }
        // Outer edges replace the half gap with sidePadding; an item covering every span gets
        // sidePadding on both sides.
        if (spanStart == 0) {
            outRect.left = sidePadding;
        }
        if (spanEnd == spanCount - 1) {
            outRect.right = sidePadding;
        }
        //为最后一行的底部增减 outRect
        int count = parent.getAdapter().getItemCount();

        // Every item in the same group as the last item gets bottomPadding instead of the middle
        // gap, so a partial last row ends evenly.
        if (itemGroup == spanSizeLookup.getSpanGroupIndex(count - 1, spanCount)) {
            outRect.bottom = bottomPadding;
        }
    }

    public void setDivider(Drawable divider) {
        if (divider != null) {
            this.divider = divider;
        }
    }

    public GridDivider(int sidePadding, int middlePadding, int topPadding, int bottomPadding, GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        this.sidePadding = sidePadding;
        this.middlePadding = middlePadding;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.spanSizeLookup = spanSizeLookup;

        // A null lookup becomes one where every item takes one span.
        if (spanSizeLookup == null) {
            this.spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            };
        }
        // Lets the lookup reuse span indices computed for earlier positions.
        this.spanSizeLookup.setSpanIndexCacheEnabled(true);
    }
}
