/*
 * Tests whether a point lies inside a lasso polygon through one shared instance. setLassoList
 * copies the vertices into parallel x and y arrays that contains then reads, so a list must be set
 * before any test, and each new list replaces the last.
 */
package com.talrera.util;

import android.graphics.PointF;
import android.util.Log;

import java.util.List;

public class LassoUtils {
    private final String tag = getClass().getSimpleName();
    private static final LassoUtils instance = new LassoUtils();
    private int pointCount;
    private float[] xs;
    private float[] ys;

    private LassoUtils() {
        Log.v(tag, "LassoUtils()");
    }

    public static LassoUtils getInstance() {
        return instance;
    }

    /**
     * 判断当前点(xf,yf)是否在圈内
     */
    public boolean contains(float xf, float yf) {
        int j = pointCount - 1;
        boolean isContains = false;
        for (int i = 0; i < pointCount; j = i++) {
            // Even-odd ray test: an edge counts when it straddles yf and its x at height yf lies
            // left of xf, and an odd count means inside; the straddle check also keeps ys[j] -
            // ys[i] from being zero.
            if ((ys[i] < yf && ys[j] >= yf || ys[j] < yf && ys[i] >= yf)
                    && (xs[i] + (yf - ys[i]) / (ys[j] - ys[i]) * (xs[j] - xs[i]) < xf))
                isContains = !isContains;
        }
        return isContains;
    }

    /**
     * 设置圈的顶点列表
     */
    public void setLassoList(List<PointF> lassoList) {
        pointCount = lassoList.size();
        xs = new float[pointCount];
        ys = new float[pointCount];
        for (int i = 0; i < pointCount; i++) {
            xs[i] = lassoList.get(i).x;
            ys[i] = lassoList.get(i).y;
        }
    }
}
