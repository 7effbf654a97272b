/* Stand-in for BannerViewPager by zhpan (not served by any registry here): only the members this app calls. */
package com.zhpan.bannerview.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A row of dots, one per page: the current page's dot uses the checked drawable and size, the
 * others the normal ones. The pager's callbacks move the current dot.
 */
public class DrawableIndicator extends View {

    private Drawable normal;
    private Drawable checked;
    private int normalWidth;
    private int normalHeight;
    private int checkedWidth;
    private int checkedHeight;
    private int gap;
    private int pageCount;
    private int current;

    public DrawableIndicator(Context context) {
        super(context);
    }

    public DrawableIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIndicatorDrawable(int normalRes, int checkedRes) {
        normal = ContextCompat.getDrawable(getContext(), normalRes);
        checked = ContextCompat.getDrawable(getContext(), checkedRes);
        requestLayout();
    }

    public void setIndicatorSize(int normalWidth, int normalHeight, int checkedWidth,
            int checkedHeight) {
        this.normalWidth = normalWidth;
        this.normalHeight = normalHeight;
        this.checkedWidth = checkedWidth;
        this.checkedHeight = checkedHeight;
        requestLayout();
    }

    public void setIndicatorGap(int gap) {
        this.gap = gap;
        requestLayout();
    }

    /** Set by the banner when it creates its pages. */
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        current = 0;
        requestLayout();
        invalidate();
    }

    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionOffset == 0f) onPageSelected(position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = pageCount == 0 ? 0
                : checkedWidth + (pageCount - 1) * (normalWidth + gap) + getPaddingLeft()
                        + getPaddingRight();
        int height = Math.max(normalHeight, checkedHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        int middle = getHeight() / 2;
        for (int i = 0; i < pageCount; i++) {
            boolean isCurrent = i == current;
            Drawable dot = isCurrent ? checked : normal;
            int w = isCurrent ? checkedWidth : normalWidth;
            int h = isCurrent ? checkedHeight : normalHeight;
            if (dot != null) {
                dot.setBounds(left, middle - h / 2, left + w, middle - h / 2 + h);
                dot.draw(canvas);
            }
            left += w + gap;
        }
    }
}
