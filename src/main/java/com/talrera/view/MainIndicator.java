/*
 * Draws one drawable as a MagicIndicator page indicator that glides under the tabs. The navigator
 * hands over tab bounds through onPositionDataProvide. Each onPageScrolled blends the current and
 * next tabs' content bounds into indicatorRect. onDraw then paints the drawable centered
 * horizontally on that rectangle, with its top at the lower of the two tabs' content bottoms.
 * Selection and scroll-state callbacks do nothing, so the position comes only from scroll events.
 */
package com.talrera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.dravitor.wheretogo.R;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class MainIndicator extends View implements IPagerIndicator {

    private List<Integer> colors;
    private final Drawable drawable;
    /**
     * Intrinsic-size rectangle used only for centering; the drawing itself uses the drawable's own
     * bounds, which onPageScrolled sets.
     */
    private Rect drawableBounds;
    private float xOffset;
    private float yOffset;

    public List<Integer> getColors() {
        return colors;
    }

    public Interpolator getEndInterpolator() {
        return endInterpolator;
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    public float getXOffset() {
        return xOffset;
    }

    public float getYOffset() {
        return yOffset;
    }

    private Interpolator startInterpolator;


    private List<PositionData> positionDataList;


    private Interpolator endInterpolator;

    public MainIndicator(Context context) {
        this(context, R.drawable.xf);
    }

    public MainIndicator(Context context, int res) {
        super(context);
        // Linear by default, and both setters fall back to linear on null, so onPageScrolled never
        // meets a null interpolator.
        startInterpolator = new LinearInterpolator();
        endInterpolator = new LinearInterpolator();
        indicatorRect = new RectF();

        drawable = context.getResources().getDrawable(res);
        drawableBounds = new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    private RectF indicatorRect;

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        // Shifts the canvas so the drawable's center meets the rectangle's center: a rectangle
        // centered at 255 and a 40 px wide drawable give a shift of 235.
        canvas.translate(indicatorRect.centerX() - drawableBounds.centerX(), indicatorRect.top);
        drawable.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }

        // The library's imitative lookup also answers for a position past the last tab, so
        // position + 1 still yields data on the final page.
        PositionData current = FragmentContainerHelper.getImitativePositionData(positionDataList, position);
        PositionData next = FragmentContainerHelper.getImitativePositionData(positionDataList, position + 1);
        float leftX = current.mContentLeft + xOffset;
        float nextLeftX = next.mContentLeft + xOffset;
        float rightX = current.mContentRight - xOffset;
        float nextRightX = next.mContentRight - xOffset;

        // With linear interpolators, a current tab spanning 100 to 200, a next tab spanning 300 to
        // 420 and an offset of 0.5 give left 200, right 310 and center 255.
        indicatorRect.left = leftX + (nextLeftX - leftX) * startInterpolator.getInterpolation(positionOffset);
        indicatorRect.right = rightX + (nextRightX - rightX) * endInterpolator.getInterpolation(positionOffset);
        indicatorRect.top = Math.max(next.mContentBottom, current.mContentBottom);

        indicatorRect.bottom = getHeight();

        // A drawable paints inside its bounds, so empty bounds are set to the intrinsic size
        // before the first draw.
        if (drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPositionDataProvide(List<PositionData> list) {
        this.positionDataList = list;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    public void setEndInterpolator(Interpolator interpolator) {
        endInterpolator = interpolator;
        if (endInterpolator == null) {
            endInterpolator = new LinearInterpolator();
        }
    }

    public void setStartInterpolator(Interpolator interpolator) {
        startInterpolator = interpolator;
        if (startInterpolator == null) {
            startInterpolator = new LinearInterpolator();
        }
    }

    public void setXOffset(float offset) {
        this.xOffset = offset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }
}
