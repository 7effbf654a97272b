/*
 * Builds a GradientDrawable background for a text view from styled attributes read once in the
 * constructor, then installs it with setBackground. A mode value chooses whether corner radii, a
 * gradient, or both are applied, and a stroke is added afterwards in any mode. applyFillet and
 * applyGradient do the drawable work. They are shared by the constructor and by setGradient, which
 * reuses the angle and fallback color kept in fields.
 */
package com.talrera.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.talrera.voicebroadcast.R;

public class RoundTextView extends AppCompatTextView {

    /**
     * The drawable created in the constructor. It stays null if no styled attributes were
     * obtained, and setGradient always edits this object rather than whatever getBackground
     * currently returns.
     */
    private GradientDrawable background;
    /**
     * Both are kept after the constructor so setGradient can reuse them. When the attribute is
     * absent, bgColor defaults to -1, which as an ARGB int is opaque white.
     */
    private int gradientAngle,bgColor;

    public GradientDrawable getGd() {
        return background;
    }

    public int getRtvGradient_angle() {
        return gradientAngle;
    }

    public void setBackgroungColor(@ColorInt int color){
        // Precondition: the view's current background must be a GradientDrawable, otherwise this
        // cast throws ClassCastException.
        GradientDrawable background = (GradientDrawable) getBackground();
        background.setColor(color);
    }

    public void setGradient(int rtvGradient_start, int rtvGradient_center, int rtvGradient_end) {
        applyGradient(rtvGradient_start, rtvGradient_center, rtvGradient_end, background, gradientAngle,bgColor);
    }

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundTextView, defStyleAttr, 0);
        if (array != null) {
            //stroke
            int rtvStroke_width = array.getDimensionPixelSize(2, 0);
            int rtvStroke_color = array.getColor(1, 0);
            //mode
            int rtvModel = array.getInt(12, 1);
            //fillet
            int rtvFilletAll = array.getDimensionPixelSize(3, 0);
            int rtvFilletTop_left = array.getDimensionPixelSize(6, 0);
            int rtvFilletTop_right = array.getDimensionPixelSize(7, 0);
            int rtvFilletBottom_right = array.getDimensionPixelSize(5, 0);
            int rtvFilletBottom_left = array.getDimensionPixelSize(4, 0);
            //gradient
            int rtvGradient_start = array.getColor(11, 0);
            int rtvGradient_center = array.getColor(9, 0);
            int rtvGradient_end = array.getColor(10, 0);
            //gradient_angle
            gradientAngle = array.getInt(8, 0);
            //nature background color
            bgColor = array.getColor(0, -1);
            // Tracked separately because bgColor already holds the -1 default, so mode 1 paints a
            // fill color only when one was actually given.
            boolean hasBgColor = array.hasValue(0);
            // All reads happen before this call, because the TypedArray must not be used after it
            // is recycled.
            array.recycle();

            background = new GradientDrawable();
            if (rtvModel == 1) {//只有圆角
                background.setShape(GradientDrawable.RECTANGLE);
                if (hasBgColor) background.setColor(bgColor);
                applyFillet(rtvFilletAll, rtvFilletTop_left, rtvFilletTop_right, rtvFilletBottom_right, rtvFilletBottom_left, background);
            }
            if (rtvModel == 2) {//只有渐变
                applyGradient(rtvGradient_start, rtvGradient_center, rtvGradient_end, background, gradientAngle,bgColor);
            }
            if (rtvModel == 3) {//圆角+渐变都有
                applyFillet(rtvFilletAll, rtvFilletTop_left, rtvFilletTop_right, rtvFilletBottom_right, rtvFilletBottom_left, background);
                applyGradient(rtvGradient_start, rtvGradient_center, rtvGradient_end, background, gradientAngle,bgColor);
            }
            // A zero width skips the stroke, so an unset width draws no border whatever the color
            // is.
            if (rtvStroke_width > 0) {
                background.setStroke(rtvStroke_width, rtvStroke_color);
            }
            setBackground(background);
        }
    }

    private void applyFillet(int rtvFilletAll, int rtvFilletTop_left, int rtvFilletTop_right,
                             int rtvFilletBottom_right, int rtvFilletBottom_left,
                             GradientDrawable gd) {
        // A non-zero overall radius wins, and the four per-corner values are then ignored.
        if (rtvFilletAll != 0) {//四角统一按这个
            gd.setCornerRadius(rtvFilletAll);
        } else {//四角分别按对应值
            // setCornerRadii takes x and y radius pairs in top-left, top-right, bottom-right,
            // bottom-left order. For example, only top-left set to 8 gives {8,8,0,0,0,0,0,0}.
            gd.setCornerRadii(new float[]{rtvFilletTop_left, rtvFilletTop_left, rtvFilletTop_right, rtvFilletTop_right, rtvFilletBottom_right
                    , rtvFilletBottom_right, rtvFilletBottom_left, rtvFilletBottom_left});
        }
    }

    private void applyGradient(int rtvGradient_start, int rtvGradient_center,
                               int rtvGradient_end, GradientDrawable gd, int angle, int bgColor) {
        int[] color = new int[]{rtvGradient_start, rtvGradient_end};
        // A color of 0 (fully transparent) counts as unset, so the center stop is dropped and a
        // two-color gradient is used.
        if (rtvGradient_center != 0) {
            color = new int[]{rtvGradient_start, rtvGradient_center, rtvGradient_end};
        }
        //如果开始或结束颜色没设置，全部用背景颜色
        if (rtvGradient_start == 0 || rtvGradient_end == 0) {
            gd.setColor(bgColor);
        } else {
            gd.setColors(color);
        }
        // Fallback for any angle not listed below. For example, 30 gives TOP_BOTTOM, the same as
        // 270.
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
        switch (angle) {
            // Angles step counterclockwise in 45-degree increments, starting from 0 meaning left
            // to right.
            case 0:
                orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                break;
            case 45:
                orientation = GradientDrawable.Orientation.BL_TR;
                break;
            case 90:
                orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                break;
            case 135:
                orientation = GradientDrawable.Orientation.BR_TL;
                break;
            case 180:
                orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                break;
            case 225:
                orientation = GradientDrawable.Orientation.TR_BL;
                break;
            case 270:
                orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                break;
            case 315:
                orientation = GradientDrawable.Orientation.TL_BR;
                break;
        }
        gd.setOrientation(orientation);
    }
}
