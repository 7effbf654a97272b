/*
 * Adds gaps between items of a RecyclerView with a LinearLayoutManager and can paint a colored
 * divider in each gap. getItemOffsets reserves dividerSize after every item, with leadingSize
 * before the first and trailingSize after the last; onDraw then picks drawVertical or
 * drawHorizontal by orientation and paints the divider right after each attached child. Nothing is
 * painted until setColor supplies a drawable, though the gaps are still reserved.
 */
package com.talrera.module.common.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager的分割线
 */

public class LinearDivider extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;
    private Drawable divider = null;
    private int leadingSize; //前导尺寸
    private int trailingSize;//后置尺寸
    private int dividerSize;//分割线尺寸

    /**
     * Shrink each painted divider from both ends across the list's cross axis.
     */
    private int insetStart;
    private int insetEnd;

    /**
     * One size for the leading edge, each gap and the trailing edge.
     */
    public LinearDivider(int dividerSize) {
        this(dividerSize, dividerSize, dividerSize);
    }


    /**
     * Leading and trailing edges share leadingSize.
     */
    public LinearDivider(int leadingSize, int dividerSize) {
        this(leadingSize, dividerSize, leadingSize);
    }

    public LinearDivider(int leadingSize, int dividerSize, int trailingSize) {
        this.leadingSize = leadingSize;
        this.dividerSize = dividerSize;
        this.trailingSize = trailingSize;
    }

    /**
     * A GridLayoutManager passes the cast since it extends LinearLayoutManager; other layout
     * managers become IllegalStateException.
     */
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
     * 做水平的divider
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts at the child's right edge plus its right margin, no further left
            // than the left padding, and is clipped at the right padding: right edge 200, margin
            // 4, size 10 gives 204 to 214.
            final int lft = Math.max(left, child.getRight() + params.rightMargin);
            final int rgt = Math.min(right, lft + dividerSize);
            if (divider != null) {
                divider.setBounds(lft, top + insetStart, rgt, bottom - insetEnd);
                divider.draw(c);
            }
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Same clamping on the vertical axis, beneath each child.
            final int tp = Math.max(top, child.getBottom() + params.bottomMargin);
            final int btm = Math.min(bottom, tp + dividerSize);
            if (divider != null) {
                divider.setBounds(left + insetStart, tp, right - insetEnd, btm);
                divider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        int layoutCount = parent.getAdapter().getItemCount();
        // Every item gets dividerSize after it; the first swaps in leadingSize before it and the
        // last trailingSize after it, so a single item gets leading above and trailing below.
        if (getOrientation(parent) == VERTICAL_LIST) {
            outRect.set(0, 0, 0, dividerSize);

            if (pos == 0) {
                outRect.set(0, leadingSize, 0, outRect.bottom);
            }
            if (pos == layoutCount - 1) {
                outRect.set(0, outRect.top, 0, trailingSize);
            }
        } else {
            outRect.set(0, 0, dividerSize, 0);
            if (pos == 0) {
                outRect.set(leadingSize, 0, outRect.right, 0);
            }
            if (pos == layoutCount - 1) {
                outRect.set(outRect.left, 0, trailingSize, 0);
            }
        }
    }

    /**
     * onDraw paints before the item views, so dividers sit beneath the children.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (getOrientation(parent) == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }


    /**
     * Replaces the divider drawable; until called it is null and the draw loops paint nothing.
     */
    public void setColor(int color) {
        divider = new ColorDrawable(color);
    }
}
