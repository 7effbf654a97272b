/*
 * Page indicator that draws one rounded rectangle per page, with the selected one wider and opaque
 * and the rest narrower and half-transparent white. The count comes from the
 * CommonNavigatorAdapter: setAdapter reads it once and notifyDataSetChanged refreshes it,
 * relayouting when it changes. The measured width fits all marks exactly. onLayout centres them
 * horizontally through startX, and onDraw places each mark after its predecessors, giving the
 * selected slot the extra width. onPageSelected only stores the index and redraws.
 */
package com.talrera.view.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.talrera.util.APPUtils;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public class RectNavigator extends View implements IPagerNavigator {
    private CommonNavigatorAdapter adapter;
    private float startY;
    private Paint normalPaint;
    private Paint selectedPaint;
    private RectF selectedRect;
    private RectF normalRect;
    private float itemWidth;
    private float radius;
    private int selectedIndex;
    private float selectedWidth;
    private int itemCount;
    private float startX;
    private float height;
    private float spacing;

    public RectNavigator(Context context) {
        super(context);
        this.itemWidth = 10.0F;
        this.radius = 10.0F;
        this.selectedWidth = 10.0F;
        this.height = 10.0F;
        this.spacing = 10.0F;
        this.itemCount = 0;
        this.selectedRect = new RectF();
        this.normalRect = new RectF();
        this.normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.normalPaint.setStyle(Paint.Style.FILL);
        this.normalPaint.setColor(0x80ffffff);
        this.selectedPaint.setColor(0xffffffff);
        // These sizes come from APPUtils.getWidth with fixed factors and replace the 10px defaults
        // set above.
        itemWidth = APPUtils.getWidth(context, 1.6f);
        spacing = APPUtils.getWidth(context, 1.6f);
        radius = APPUtils.getWidth(context, 0.74666667f);
        height = APPUtils.getWidth(context, 1.3333334f);
        selectedWidth = APPUtils.getWidth(context, 3.2f);
        // Both rectangles keep their size; onDraw only moves them with offsetTo.
        this.normalRect.set(0.0F, 0.0F, this.itemWidth, this.height);
        this.selectedRect.set(0.0F, 0.0F, this.selectedWidth, this.height);
    }

    private int measureHeight(int height) {
        int mode = View.MeasureSpec.getMode(height);
        height = View.MeasureSpec.getSize(height);
        // 0x80000000 is MeasureSpec.AT_MOST and 0 is UNSPECIFIED; in both cases the content height
        // is used, rounded to nearest.
        if ((mode == 0x80000000) || (mode == 0)) {
            height = (int) (this.height + 0.5D);
        }
        return height;
    }

    private int measureWidth(int width) {
        int mode = View.MeasureSpec.getMode(width);
        width = View.MeasureSpec.getSize(width);
        if ((mode == 0x80000000) || (mode == 0)) {
            if (this.itemCount == 0) {
                width = 0;
            } else {
                // With 3 items, itemWidth 10, spacing 10 and selectedWidth 20, this gives 2*20+20
                // = 60, and adding 0.5 then truncating rounds it.
                width = (int) (((this.itemCount - 1) * (this.itemWidth + this.spacing) + this.selectedWidth) + 0.5D);
            }
        }
        return width;
    }

    @Override
    public void notifyDataSetChanged() {
        if (this.adapter != null) {
            int count = this.adapter.getCount();
            if (this.itemCount != count) {
                this.itemCount = count;
                // Width depends on the count, so a changed count needs a new measure rather than
                // just a redraw.
                requestLayout();
            } else {
                invalidate();
            }
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.itemCount < 1) {
            return;
        }
        for (int i = 0; i < this.itemCount; i++) {
            float f = this.startX + this.spacing * i;
            if (this.selectedIndex == i) {
                // Marks before the selected one are all narrow, so the selected mark starts after
                // i narrow widths and i spacings.
                f += this.itemWidth * i;
                this.selectedRect.offsetTo(f, this.startY);
                canvas.drawRoundRect(this.selectedRect, this.radius, this.radius, this.selectedPaint);
            } else {
                if (i < this.selectedIndex) {
                    f += this.itemWidth * i;
                } else {
                    // Marks after the selected one skip i-1 narrow widths plus the selected width.
                    // With the sizes above and selectedIndex 1, mark 2 starts at 20+10+20 = 50,
                    // ten past the selected mark's end at 40.
                    f += (i - 1) * this.itemWidth + this.selectedWidth;
                }
                this.normalRect.offsetTo(f, this.startY);
                canvas.drawRoundRect(this.normalRect, this.radius, this.radius, this.normalPaint);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // No range check: an index at or beyond itemCount draws every mark as unselected.
        this.selectedIndex = position;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.itemCount < 1) {
            return;
        }
        // Same total as measureWidth without rounding; a measured width of 100 and a content width
        // of 60 put startX at 20.
        float myWidth = (this.itemCount - 1) * ((this.itemWidth + this.spacing)) + this.selectedWidth;
        this.startX = (getMeasuredWidth() - myWidth) / 2.0F;
        this.startY = 0.0F;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        // Needs a non-null adapter, and it neither measures nor redraws; notifyDataSetChanged does
        // that when the count changes.
        this.itemCount = adapter.getCount();
    }

    public void setColor(int normalColor, int selectColor) {
        this.normalPaint.setColor(normalColor);
        this.selectedPaint.setColor(selectColor);
    }

    public void setItemCount(int itemCount) {
        // Changes the count without a relayout, so the width is stale until the next measure.
        this.itemCount = itemCount;
    }
}
