/*
 * Draws a list of `FallObject` instances and redraws itself about every 5 ms for as long as the
 * list is non-empty. `addFallObject` waits for the next pre-draw, when `onMeasure` has stored the
 * view size, then creates `count` new objects from each template's builder along with that width
 * and height. `onDraw` draws every object and posts the next invalidate, which keeps the loop
 * going. The size falls back to 600 × 1000 when the parent does not fix it.
 */
package com.talrera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class FallingView extends View {

    private List<FallObject> objects;
    private AttributeSet attrs;
    private Context context;
    private int measuredWidth, measuredHeight;
    private final static int DEFAULT_WIDTH = 600;
    private final static int DEFAULT_HEIGHT = 1000;

    /**
     * Posted after each frame to request the next draw.
     */
    private Runnable invalidateTask = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };
    private static final int FRAME_DELAY_MS = 5;

    public FallingView(Context context) {
        super(context);
        this.context = context;
        initObjects();
    }

    private void initObjects() {
        objects = new ArrayList<>();
    }

    public FallingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        initObjects();
    }

    /**
     * EXACTLY uses the spec size, AT_MOST uses the smaller of default and spec, and UNSPECIFIED
     * keeps the default; for example, AT_MOST 800 for the width gives 600.
     */
    private int measureSize(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        }
        return result;
    }

    /**
     * The listener removes itself on its first call, so it runs only once. Only new objects built
     * from each template's builder are added, not the templates themselves; for example, 2
     * templates with count 3 add 6 objects, and count 0 adds none.
     */
    public void addFallObject(final ArrayList<FallObject> fallObjects, final int count) {

        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                for (FallObject object : fallObjects)
                    for (int i = 0; i < count; i++) {
                        FallObject fallObj = new FallObject(object.builder,measuredWidth, measuredHeight);
                        objects.add(fallObj);
                    }
                invalidate();
                return true;
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (objects.size() > 0) {
            for (int i = 0; i < objects.size(); i++) {
                FallObject object = objects.get(i);
                object.drawObject(canvas);
            }
            // Each drawn frame schedules the next one, so drawing continues while any objects
            // remain.
            this.getHandler().postDelayed(invalidateTask, FRAME_DELAY_MS);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size computed from the defaults overrides the one set by the superclass and is kept
        // for building new objects.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = measureSize(DEFAULT_HEIGHT, heightMeasureSpec);
        int width = measureSize(DEFAULT_WIDTH, widthMeasureSpec);
        setMeasuredDimension(width, height);
        measuredWidth = width;
        measuredHeight = height;
    }

}
