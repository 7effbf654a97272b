/*
 * A ConstraintLayout that paints a filled rounded outline behind its children and clips them to
 * it. The constructor reads the radius, fill colour and shape index from the CornerLayout styled
 * attributes and sets up a fill paint. dispatchDraw rebuilds the path from the current size on
 * every draw, and setRadius invalidates so the next draw uses the new value.
 */
package com.talrera.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrera.voicebroadcast.R;

public class CornerConstraintLayout extends ConstraintLayout {
    private Paint paint = new Paint();
    private int fillColor;
    private float radius;
    
    private Shape shape;
    
    /**
     * Maps the integer shape attribute to an enum by position, so this order must match the
     * attribute's values; an index of 10 or more throws ArrayIndexOutOfBoundsException.
     */
    private static final Shape[] shapes = new Shape[]{
            Shape.Round, Shape.Circle, Shape.Line, Shape.TopRound, Shape.BotRound,
            Shape.LeftRound, Shape.RightRound, Shape.TL_BR_Round, Shape.TR_BL_Round, Shape.EXCEPT_BL_Round
    };
    
    public CornerConstraintLayout(@NonNull Context context) {
        this(context, null);
    }
    
    public CornerConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public CornerConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CornerLayout);
        
        radius = a.getDimension(1, 0);
        fillColor = a.getColor(0, Color.WHITE);
        int shapeIndex = a.getInt(2, 0);
        shape = shapes[shapeIndex];
        
        paint.setColor(fillColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        a.recycle();
    }
    
    private Path clipPath;
    
    @Override
    protected void dispatchDraw(Canvas canvas) {
        clipPath = new Path();
        RectF rectF = new RectF();
        // The bounds come from the current width and height, so the outline follows size changes
        // on each draw.
        rectF.set(0, 0, getWidth(), getHeight());
        
        // Each corner takes an x and a y radius, in the order top-left, top-right, bottom-right,
        // bottom-left. So TopRound's {r, r, r, r, 0, 0, 0, 0} rounds only the two top corners.
        if (shape == Shape.TopRound) {
            clipPath.addRoundRect(rectF, new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, Path.Direction.CCW);
        }
        else if (shape == Shape.BotRound) {
            clipPath.addRoundRect(rectF, new float[]{0, 0, 0, 0, radius, radius, radius, radius}, Path.Direction.CCW);
        }
        else if (shape == Shape.LeftRound) {
            clipPath.addRoundRect(rectF, new float[]{radius, radius, 0, 0, 0, 0, radius, radius}, Path.Direction.CCW);
        }
        else if (shape == Shape.RightRound) {
            clipPath.addRoundRect(rectF, new float[]{0, 0, radius, radius, radius, radius, 0, 0}, Path.Direction.CCW);
        }
        else if (shape == Shape.TL_BR_Round) {
            clipPath.addRoundRect(rectF, new float[]{radius, radius, 0, 0, radius, radius, 0, 0}, Path.Direction.CCW);
        }
        else if (shape == Shape.TR_BL_Round) {
            clipPath.addRoundRect(rectF, new float[]{0, 0, radius, radius, 0, 0, radius, radius}, Path.Direction.CCW);
        }
        else if (shape == Shape.EXCEPT_BL_Round) {
            clipPath.addRoundRect(rectF, new float[]{radius, radius, radius, radius, radius, radius, 0, 0}, Path.Direction.CCW);
        }
        // The fill is drawn before clipping and before super.dispatchDraw, so it sits behind the
        // children, and the children are then cut to the same outline.
        canvas.drawPath(clipPath, paint);
        canvas.clipPath(clipPath);
        
        
        super.dispatchDraw(canvas);
    }
    
    public void setRadius(float radius) {
        // invalidate triggers a redraw, and dispatchDraw rebuilds the path with the new radius.
        this.radius = radius;
        invalidate();
    }
    
    private enum Shape {
        Round, Circle, Line, TopRound, BotRound, LeftRound, RightRound, TL_BR_Round, TR_BL_Round, EXCEPT_BL_Round
    }
    
}
