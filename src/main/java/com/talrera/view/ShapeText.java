/*
 * Draws a shape behind TextView text, configured from styled attributes: a rectangle or rounded
 * rectangle, an oval, a horizontal line, or a rectangle with chosen corners rounded. The
 * constructor reads the attributes into two paints, a shape and optional gradient colors.
 * onSizeChanged turns the view size into bounds, a corner path and a gradient shader. onDraw
 * paints the shape with up to two paints and then the text on top. The state and setter methods
 * swap colors or geometry and redraw, and setRadius replays the size logic so the path matches the
 * new radius.
 */
package com.talrera.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.talrera.voicebroadcast.R;

public class ShapeText extends AppCompatTextView {

    private Shape shape;
    /**
     * Same order as the Shape enum, so the integer read at styleable index 5 picks the shape by
     * position; an index past the last entry throws.
     */
    private Shape[] shapeTypes = new Shape[]{Shape.Round, Shape.Circle, Shape.Line, Shape.TopRound, Shape.BotRound, Shape.LeftRound, Shape.RightRound, Shape.TL_BR_Round, Shape.TR_BL_Round, Shape.EXCEPT_BL_Round, Shape.TRRound};
    private Paint fillPaint = new Paint();
    private Paint strokePaint;

    private ColorStateList fillColors;
    private ColorStateList strokeColors;

    /**
     * Set only inside onDraw, to whichever paint the current pass uses.
     */
    private Paint currentPaint;
    private RectF bounds = new RectF();

    private int gradientDirection = 0;
    private float radius;
    private float strokeWidth;
    private boolean serifFont;
    private float spacingX;
    private float spacingY;

    private int[] gradientColors = null;
    /**
     * Built only in onSizeChanged and used only by the eight corner-specific shapes in onDraw.
     */
    Path path = new Path();

    public ShapeText(Context context) {
        this(context, null);
    }

    public ShapeText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ShapeText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeText);
        // Attributes are read by styleable index: 0 style, 1 fill colors, 2 gradient string, 3
        // gradient direction, 4 radius, 5 shape, 6 stroke colors, 7 stroke width, 8 serif flag.
        radius = a.getDimension(4, 0);
        fillColors = a.getColorStateList(1);
        strokeColors = a.getColorStateList(6);
        gradientDirection = a.getInt(3, 0);
        serifFont = a.getBoolean(8, false);
        strokeWidth = a.getDimensionPixelSize(7, getResources().getDimensionPixelSize(com.talrera.compose.R.dimen.s0_5));
        // Missing color lists fall back to opaque black, so later code never meets a null list.
        if (fillColors == null) {
            fillColors = ColorStateList.valueOf(Color.BLACK);
        }
        if (strokeColors == null) {
            strokeColors = ColorStateList.valueOf(Color.BLACK);
        }

        fillPaint.setColor(fillColors.getDefaultColor());
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(strokeWidth);


        int index = a.getInt(0, 0);
        // Only 0, 1 and 2 are valid here; any other value throws.
        Paint.Style style = new Paint.Style[]{Paint.Style.STROKE, Paint.Style.FILL, Paint.Style.FILL_AND_STROKE}[index];
        // In the combined style, fillPaint draws the outline and strokePaint fills the interior
        // with the stroke colors, so the interior takes strokeColors and the border takes
        // fillColors.
        if (style == Paint.Style.FILL_AND_STROKE) {
            fillPaint.setStyle(Paint.Style.STROKE);
            strokePaint = new Paint();
            strokePaint.setStyle(Paint.Style.FILL);
            strokePaint.setColor(strokeColors.getDefaultColor());
        } else {
            fillPaint.setStyle(style);
        }

        int shapeIndex = a.getInt(5, 0);
        shape = shapeTypes[shapeIndex];

        String gradientColor = a.getString(2);
        if (!TextUtils.isEmpty(gradientColor)) {
            String[] colors = gradientColor.split(",");
            // A single color gives no gradient; a gradient needs at least two comma-separated
            // colors.
            if (colors.length > 1) {
                gradientColors = new int[colors.length];
                try {
                    for (int i = 0; i < colors.length; i++) {
                        gradientColors[i] = Color.parseColor(colors[i]);
                    }

                } catch (Exception e) {
                    // If any entry fails to parse, the whole gradient is dropped and the plain
                    // fill color is used.
                    gradientColors = null;
                    e.printStackTrace();
                }
            }
        }

        if (serifFont) {
            setTypeface(Typeface.SERIF);
        }

        // Must come after every attribute read, because the TypedArray is no longer usable once
        // recycled.
        a.recycle();

        // Removes the extra font padding so the text sits inside the shape without extra top and
        // bottom space.
        setIncludeFontPadding(false);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        boolean shouldInvalidate = false;
        int[] state = getDrawableState();

        if (fillColors.isStateful()) {
            // With no matching state the color falls back to 0, which is fully transparent.
            int newColor = fillColors.getColorForState(state, 0);
            fillPaint.setColor(newColor);
            shouldInvalidate = true;
        }

        // strokePaint exists only in the combined style, so its stateful colors are ignored
        // otherwise.
        if (strokeColors.isStateful() && strokePaint != null) {
            int newColor = strokeColors.getColorForState(state, 0);
            strokePaint.setColor(newColor);
            shouldInvalidate = true;
        }

        if (shouldInvalidate) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shape != null) {
            // Pass 0 fills the interior with strokePaint, when it exists, and pass 1 draws
            // fillPaint over it, so the outline ends on top.
            for (int i = 0; i < 2; ++i) {
                currentPaint = i == 0 ? strokePaint : fillPaint;
                if (currentPaint == null) continue;
                switch (shape) {
                    case Round:
                        if (radius == 0) {
                            canvas.drawRect(bounds, currentPaint);
                        } else {
                            canvas.drawRoundRect(bounds, radius, radius, currentPaint);
                        }
                        break;
                    case Circle:
                        canvas.drawOval(bounds, currentPaint);
                        break;
                    case Line:
                        // Draws a horizontal line through the vertical center, from x 0 to the
                        // right edge of the bounds.
                        canvas.drawLine(0, bounds.centerY(), bounds.right, bounds.centerY(), currentPaint);
                        break;
                    case TopRound:
                    case BotRound:
                    case LeftRound:
                    case RightRound:
                    case TL_BR_Round:
                    case TR_BL_Round:
                    case EXCEPT_BL_Round:
                    case TRRound:
                        canvas.drawPath(path, currentPaint);
                        break;
                }
            }
        }

        // Called last so the text is drawn over the shape.
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (bounds == null) {
            bounds = new RectF();
        }
        // Outlined styles are inset by half the stroke width so the stroke stays inside the view;
        // with strokeWidth 2 and a 100x40 view the bounds become 1,1 to 99,39.
        float rectOffset = strokeWidth / 2.0f;
        if (fillPaint.getStyle() == Paint.Style.FILL) {
            bounds.set(0, 0, w, h);
        } else {
            bounds.set(rectOffset, rectOffset, w - rectOffset, h - rectOffset);
        }
        if (path != null) {
            // The radii arrays give x,y pairs for the top-left, top-right, bottom-right and
            // bottom-left corners.
            path.reset();
            if (shape == Shape.TopRound) {  // 上为圆角
                path.addRoundRect(bounds, new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, Path.Direction.CCW);
            } else if (shape == Shape.BotRound) { // 下为圆角
                path.addRoundRect(bounds, new float[]{0, 0, 0, 0, radius, radius, radius, radius}, Path.Direction.CCW);
            } else if (shape == Shape.LeftRound) { // 左为圆角
                path.addRoundRect(bounds, new float[]{radius, radius, 0, 0, 0, 0, radius, radius}, Path.Direction.CCW);
            } else if (shape == Shape.RightRound) { // 右为圆角
                path.addRoundRect(bounds, new float[]{0, 0, radius, radius, radius, radius, 0, 0}, Path.Direction.CCW);
            } else if (shape == Shape.TL_BR_Round) { // 左上右下为圆角
                path.addRoundRect(bounds, new float[]{radius, radius, 0, 0, radius, radius, 0, 0}, Path.Direction.CCW);
            } else if (shape == Shape.TR_BL_Round) { // 右上左下为圆角
                path.addRoundRect(bounds, new float[]{0, 0, radius, radius, 0, 0, radius, radius}, Path.Direction.CCW);
            } else if (shape == Shape.EXCEPT_BL_Round) { // 除了左下以外的圆角
                path.addRoundRect(bounds, new float[]{radius, radius, radius, radius, radius, radius, 0, 0}, Path.Direction.CCW);
            } else if (shape == Shape.TRRound) { // 右上为圆角
                path.addRoundRect(bounds, new float[]{0, 0, radius, radius, 0, 0, 0, 0}, Path.Direction.CCW);
            }
        }

        if (gradientColors != null) {
            int len = gradientColors.length;
            float[] pos = new float[len];
            // Colors are spaced evenly from 0 to 1; three colors give gap 2 and positions 0, 0.5
            // and 1.
            float gap = len - 1;
            for (int i = 0; i < len; i++) {
                pos[i] = i / gap;
            }
            // Direction 1 runs the gradient top to bottom along the left edge; any other value
            // runs it left to right through the vertical center.
            LinearGradient linearGradient = gradientDirection == 1 ? new LinearGradient(bounds.left, bounds.top, bounds.left, bounds.bottom, gradientColors, pos, Shader.TileMode.CLAMP) :
                    new LinearGradient(bounds.left, bounds.centerY(), bounds.right, bounds.centerY(), gradientColors, pos, Shader.TileMode.CLAMP);
            // Only fillPaint receives the shader, so strokePaint keeps its solid color.
            fillPaint.setShader(linearGradient);
        }
    }

    /**
     * A stateful fill color list overwrites this color at the next drawable state change.
     */
    public void setColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    /**
     * Bounds keep the inset chosen at the last size change until onSizeChanged runs again.
     */
    public void setFillType(int index, int newColor) {
        Paint.Style style = new Paint.Style[]{Paint.Style.STROKE, Paint.Style.FILL, Paint.Style.FILL_AND_STROKE}[index];
        if (style == Paint.Style.FILL_AND_STROKE) {
            fillPaint.setStyle(Paint.Style.STROKE);
            strokePaint = new Paint();
            strokePaint.setStyle(Paint.Style.FILL);
            strokePaint.setColor(strokeColors.getDefaultColor());
        } else {
            // Leaving the combined style drops the interior paint, so onDraw uses only fillPaint.
            strokePaint = null;
            fillPaint.setStyle(style);
        }

        fillPaint.setColor(newColor);
        invalidate();
    }

    public void setGradientColor(String colorStr, boolean needInvalidate) {
        if (!TextUtils.isEmpty(colorStr)) {
            String[] colors = colorStr.split(",");
            // A single color leaves any earlier gradient colors in place.
            if (colors.length > 1) {
                gradientColors = new int[colors.length];
                try {
                    for (int i = 0; i < colors.length; i++) {
                        gradientColors[i] = Color.parseColor(colors[i]);
                    }
                } catch (Exception e) {
                    gradientColors = null;
                    e.printStackTrace();
                }
            }
        }

        // bounds is created with the field, so before the first layout it is empty and the shader
        // spans zero length; onSizeChanged rebuilds it from the stored colors once the size is
        // known.
        if (gradientColors != null && bounds != null) {
            int len = gradientColors.length;
            float[] pos = new float[len];
            float gap = len - 1;
            for (int i = 0; i < len; i++) {
                pos[i] = i / gap;
            }

            LinearGradient linearGradient = gradientDirection == 1 ? new LinearGradient(bounds.left, bounds.top, bounds.left, bounds.bottom, gradientColors, pos, Shader.TileMode.CLAMP) :
                    new LinearGradient(bounds.left, bounds.centerY(), bounds.right, bounds.centerY(), gradientColors, pos, Shader.TileMode.CLAMP);

            fillPaint.setShader(linearGradient);
            if (needInvalidate) {
                invalidate();
            }

        }
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // Replays the size logic with the current size so the corner path and the gradient use the
        // new radius.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        invalidate();
    }

    private enum Shape {
        Round, Circle, Line, TopRound, BotRound, LeftRound, RightRound, TL_BR_Round, TR_BL_Round, EXCEPT_BL_Round, TRRound
    }
}
