/*
 * Draws borders around every item of a RecyclerView grid laid out in three columns. getItemOffsets
 * reserves dividerSize pixels on each item's right and bottom. onDraw paints lines into those gaps
 * beneath the items, plus a top line for the first row and a left line for the first column, so
 * the grid is closed on all sides. Each line is drawn with the divider drawable and then, when a
 * color was given, painted over with a solid rectangle.
 */
package com.talrera.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Display the gridview with the configuration of the item border and the color of the border.
 */
public class GridDivider extends RecyclerView.ItemDecoration {
    /**
     * Theme attribute whose drawable the base constructor reads as the default divider.
     */
    public final int[] ATRRS = new int[]{
            android.R.attr.listDivider
    };
    private Drawable divider;//分割线图片
    private Paint dividerPaint;// 分割线颜色画笔
    /**
     * Width of every line and of the gaps getItemOffsets reserves.
     */
    private int dividerSize = 1;//单位PX

    public GridDivider(Context context) {
        TypedArray a = context.obtainStyledAttributes(ATRRS);
        // Every other constructor runs this first, so the theme divider is loaded even when a
        // color covers it or a drawable replaces it.
        divider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * @param context
     * @param dividerHight 分割线的宽度
     * @param color        分隔线的颜色
     */
    public GridDivider(Context context, int dividerHight, int color) {
        this(context);
        this.dividerSize = dividerHight;
        dividerPaint = new Paint();
        // With a paint set, the theme divider is still drawn and the coloured rectangle is painted
        // over it.
        dividerPaint.setColor(color);
    }

    /**
     * @param context
     * @param dividerHight 分割线的宽度
     * @param drawable     分隔线样式
     */
    public GridDivider(Context context, int dividerHight, Drawable drawable) {
        this(context);
        this.dividerSize = dividerHight;
        divider = drawable;
    }

    /**
     * Assumes a 3-column grid: a layout position p with p / 3 == 0 marks the grid's first row.
     * Example: position 4 is in row 1.
     */
    public void drawHorizontalDivider(Canvas canvas, RecyclerView parent) {

        final int topMargin = dividerSize;

        int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            // 处理左右 margin
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starting dividerSize px left of the child's margin box makes the line also cover the
            // corner where it meets the vertical gap of the neighbour to the left.
            final int left = child.getLeft() - params.leftMargin - topMargin;
            final int right = child.getRight() + params.rightMargin;

            int top, bottom;
            // 第一行额外绘制顶部分割线
            if (parent.getChildLayoutPosition(child) / 3 == 0) {
                // No top gap is reserved, so this first-row line lies over the child's top edge;
                // since onDraw paints before the items, an opaque item hides it.
                top = child.getTop();
                bottom = top + topMargin;
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
                if (dividerPaint != null) canvas.drawRect(left, top, right, bottom, dividerPaint);
                // First-row children still get their bottom line after the top one.
                top = child.getBottom() + params.bottomMargin;
                bottom = top + topMargin;
            } else {
                // The bottom line fills the gap that getItemOffsets reserved below the child's
                // bottom margin.
                top = child.getBottom() + params.bottomMargin;
                bottom = top + topMargin;
            }
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
            if (dividerPaint != null) canvas.drawRect(left, top, right, bottom, dividerPaint);

        }
    }

    public void drawVerticalDivider(Canvas canvas, RecyclerView parent) {

        final int leftMargin = dividerSize;

        int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            // 处理上下 margin
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;

            // Unlike drawHorizontalDivider, the column here comes from i, the index among the
            // attached children, not from the layout position; children at i = 0, 3, 6 get the
            // extra left line.
            int left, right;
            // 第一列额外绘制左侧分割线
            if (i % 3 == 0) {
                // The left line overlaps the child's first dividerSize px of width, because no
                // left gap is reserved.
                left = child.getLeft();

                right = left + leftMargin;
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
                if (dividerPaint != null) canvas.drawRect(left, top, right, bottom, dividerPaint);

                // This line starts at the child's right margin edge, so it fills the reserved
                // dividerSize gap after that edge.
                left = child.getRight() + params.rightMargin;
                right = left + leftMargin;
            } else {
                left = child.getRight() + params.rightMargin;
                right = left + leftMargin;
            }
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
            if (dividerPaint != null) canvas.drawRect(left, top, right, bottom, dividerPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView
            parent, RecyclerView.State state) {
        // Only right and bottom offsets are set; for example, with dividerSize 2 every item gets 2
        // px of space after its right and bottom edges.
        outRect.set(
                0,
                0,
                dividerSize,
                dividerSize
        );
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Horizontal lines go first, and vertical lines are painted over them where they cross.
        drawHorizontalDivider(c, parent);
        drawVerticalDivider(c, parent);
    }
}
