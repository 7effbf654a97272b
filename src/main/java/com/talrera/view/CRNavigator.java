/*
 * Page indicator for MagicIndicator: one round dot per page, with the selected page drawn as a
 * wider rounded bar. The page count comes from a CommonNavigatorAdapter through setAdapter and
 * notifyDataSetChanged. onMeasure sizes the row unless given an exact size, onLayout computes a
 * start point that centers the row, and onDraw places every slot left to right, with the bar
 * taking the current index's slot. Only onPageSelected reacts to paging and scroll callbacks are
 * empty, so the bar jumps between positions rather than sliding.
 */
package com.talrera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.talrera.util.APPUtils;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public class CRNavigator extends View implements IPagerNavigator {


    /**
     * The constructor replaces these initial sizes with values from APPUtils.getWidth.
     */
    private float dotDiameter = 10;

    private float selectedRadius = 10;
    private float selectedWidth = 10;
    private float selectedHeight = 10;
    private float dotGap = 10;
    private int pageCount = 0;
    private int currentIndex;
    private float startX;
    private float startY;
    private CommonNavigatorAdapter adapter;

    private RectF selectedRect = new RectF();
    private RectF normalRect = new RectF();
    private Paint normalPaint;
    private Paint selectedPaint;


    public CRNavigator(Context context) {
        super(context);
        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setStyle(Paint.Style.FILL);
        normalPaint.setColor(0xFFFFFFFF);
        selectedPaint.setColor(0xFFFF66B2);
        dotDiameter = APPUtils.getWidth(context, 4.0F / 3.0F);
        dotGap = APPUtils.getWidth(context, 1.6F);
        selectedRadius = APPUtils.getWidth(context, 0.8F);
        selectedHeight = APPUtils.getWidth(context, 4.0F / 3);
        selectedWidth = APPUtils.getWidth(context, 3.8666666666666667F);

        // Both rectangles sit at the origin; onDraw moves them with offsetTo, which keeps their
        // size.
        normalRect.set(0, 0, dotDiameter, dotDiameter);
        selectedRect.set(0, 0, selectedWidth, selectedHeight);
    }


    private int measureHeight(int heightMeasureSpec) {
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            return specSize;
        } else {
            // 高度取圆点与选中条中较大者
            return (int) (Math.max(dotDiameter, selectedHeight) + 0.5);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        if (adapter != null) {
            int newCount = adapter.getCount();
            // A count change alters the measured width, so it needs a relayout; the same count
            // needs only a redraw.
            if (pageCount != newCount) {
                pageCount = newCount;
                requestLayout();
            } else {
                pageCount = newCount;
                invalidate();
            }
        }
    }

    private int measureWidth(int wMeasureSpec) {
        int specMode = MeasureSpec.getMode(wMeasureSpec);
        int specSize = MeasureSpec.getSize(wMeasureSpec);

        int result;
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // 宽度为所有圆点、间隔与选中条之和
            if (pageCount == 0) {
                result = 0;
            } else {
                // The row has pageCount - 1 dots, one bar and pageCount - 1 gaps; with 5 pages,
                // dot 10, gap 12 and bar 29, the width is 4*12 + 4*10 + 29 = 117.
                result = (int) (dotGap * (pageCount - 1) + dotDiameter * (pageCount - 1) + selectedWidth + 0.5);
            }
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount < 1) {
            return;
        }
        for (int i = 0; i < pageCount; i++) {
            float x = dotGap * i + startX;
            // Slots before the current one are offset by i dot widths; slots after it by i - 1
            // dots plus the bar width. With dot 10, gap 12, bar 29, current 1 and startX 0: dot 0
            // is at 0, the bar at 22 and ends at 51, and dot 2 is at 24 + 10 + 29 = 63.
            if (currentIndex == i) {
                x += i * dotDiameter;
                selectedRect.offsetTo(x, startY);
                canvas.drawRoundRect(selectedRect, selectedRadius, selectedRadius, selectedPaint);
            } else {
                if (i < currentIndex) {
                    x += i * dotDiameter;
                } else {
                    x += (i - 1) * dotDiameter + selectedWidth;
                }
                normalRect.offsetTo(x, startY);
                canvas.drawOval(normalRect, normalPaint);
            }
        }
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pageCount < 1) {
            return;
        }
        float width = dotDiameter * (pageCount - 1) + selectedWidth + dotGap * (pageCount - 1);
        // Centering uses the row's natural width, so startX goes negative when an exact width is
        // smaller than the row.
        startX = (getMeasuredWidth() - width) / 2;
        // The bar is placed at the same startY, which is centered on dotDiameter.
        startY = (getMeasuredHeight() - dotDiameter) / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {

    }

    @Override
    public void onDetachFromMagicIndicator() {

    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    /**
     * adp must not be null, because its count is read at once. This call does not request a
     * layout, so it should come before measuring or be followed by notifyDataSetChanged.
     */
    public void setAdapter(CommonNavigatorAdapter adp) {
        this.adapter = adp;
        pageCount = adapter.getCount();
    }

    /**
     * No invalidate happens here, so the new colors show on the next draw.
     */
    public void setColor(int normal, int selected) {
        normalPaint.setColor(normal);
        selectedPaint.setColor(selected);
    }
}
