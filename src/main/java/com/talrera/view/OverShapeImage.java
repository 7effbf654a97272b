/*
 * Overlays a solid colour on the drawn image everywhere outside a shape, so the picture looks
 * clipped to a rounded rectangle, an oval, or a rectangle rounded only at the top. The constructor
 * reads colour, radius and shape from XML attributes, onSizeChanged sizes the shape rectangles to
 * the view, and onDraw paints the overlay after the image.
 */
package com.talrera.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.talrera.voicebroadcast.R;

public class OverShapeImage extends AppCompatImageView {

    private Paint paint = new Paint();
    /**
     * DST_OUT erases the destination wherever the source is drawn, so each shape drawn with it
     * cuts a hole in the colour fill.
     */
    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    private Shape shape;
    private float radius;
    private int color;
    private RectF bounds;
    private RectF topRect;

    private enum Shape {
        Round, Circle, TopRound
    }

    /**
     * Indexed by the shape attribute, so 0 is Round, 1 Circle and 2 TopRound; any other value
     * makes the lookup throw.
     */
    private static final Shape[] shapes = {Shape.Round, Shape.Circle, Shape.TopRound};


    public OverShapeImage(Context context) {
        this(context, null);
    }

    public OverShapeImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverShapeImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.OverShapeImage);
        radius = arr.getDimension(1, 3);
        color = arr.getColor(0, Color.WHITE);
        paint.setColor(color);
        paint.setAntiAlias(true);
        int index = arr.getInt(2, 0);
        shape = shapes[index];
        arr.recycle();
        bounds = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The separate layer confines DST_OUT to the overlay; drawn straight onto the canvas it
        // would erase the image as well.
        canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setXfermode(xfermode);
        if (shape == Shape.Round) {
            canvas.drawRoundRect(bounds, radius, radius, paint);
        } else if (shape == Shape.TopRound) {
            canvas.drawRoundRect(bounds, radius, radius, paint);
            if (topRect != null) {
                canvas.drawRect(topRect, paint);
            }
        } else {
            canvas.drawOval(bounds, paint);
        }

        // Cleared so the next frame's full fill paints colour instead of erasing.
        paint.setXfermode(null);
        canvas.restore();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
        if (shape == Shape.TopRound) {
            if (topRect == null) {
                topRect = new RectF();
            }
            // A square-cornered hole over the lower half leaves rounding only at the top; for 200
            // by 100 it is (0, 50, 200, 100).
            topRect.set(0, h/2, w, h);
        }
    }

    public void setmRadius(float newRadius) {
        float scale = getContext().getResources().getDisplayMetrics().density;

        // Takes dp and stores pixels: 8 at density 2 gives 16.
        radius = scale * newRadius;
    }
}
