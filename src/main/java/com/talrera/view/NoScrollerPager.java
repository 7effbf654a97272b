/*
 * Both touch callbacks return false, so the pager neither takes nor consumes any touch and swipes
 * never page.
 */
package com.talrera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that the user cannot swipe: pages change only through setCurrentItem.
 */
public class NoScrollerPager extends ViewPager {

    public NoScrollerPager(Context context) {
        super(context);
    }

    public NoScrollerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so child views still get their touches.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Not consumed, so the event goes back up to the parent.
        return false;
    }
}
