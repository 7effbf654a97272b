package com.talrera.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * Moves a point along the quadratic Bezier curve from the start value to the end value, bent
 * towards the control point.
 */
public class BizierEvaluator implements TypeEvaluator<PointF> {

    private final PointF control;

    public BizierEvaluator(PointF control) {
        this.control = control;
    }

    @Override
    public PointF evaluate(float t, PointF start, PointF end) {
        float rest = 1 - t;
        float x = rest * rest * start.x + 2 * t * rest * control.x + t * t * end.x;
        float y = rest * rest * start.y + 2 * t * rest * control.y + t * t * end.y;
        return new PointF(x, y);
    }
}
