/*
 * A CoordinatorLayout behavior for an AppBarLayout that puts its own OverScroller into a
 * superclass field named "scroller", found by reflection three class levels above the runtime
 * class. Holding that scroller lets it stop a running fling as soon as a new nested pre-scroll
 * arrives, before the superclass handles the scroll.
 */
package com.talrera.module.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.talrera.util.LogUtil;

import java.lang.reflect.Field;

public class CustomBehavior extends AppBarLayout.Behavior {

    private OverScroller overScroller;

    public CustomBehavior() {
        super();

    }
    /**
     * Runs once per instance. If the reflective lookup or assignment fails, the error is only
     * logged and the superclass keeps its own scroller.
     */
    private void initParentScroller(Context context){
        LogUtil.i("CustomBehavior: getParentScroller");
        if (overScroller != null) return;
        overScroller = new OverScroller(context);
        try {
            // 通过反射替换掉HeaderBehavior中的scroller
            Field fieldScroller = getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("scroller");
            LogUtil.i("CustomBehavior: getParentScroller  fieldScroller："+fieldScroller.toString());
            fieldScroller.setAccessible(true);
            fieldScroller.set(this, overScroller);
        } catch (Exception e) {
            LogUtil.i("CustomBehavior: getParentScroller  Exception："+e.getMessage());

        }
    }
    /**
     * Only this constructor installs the scroller; the no-argument one leaves overScroller null.
     */
    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        initParentScroller(context);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // stop a running fling before handling the new nested scroll
        if (overScroller != null && overScroller.computeScrollOffset()){
            overScroller.abortAnimation();
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }
    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        ev.getActionMasked();
        return super.onTouchEvent(parent, child, ev);
    }
}
