/*
 * Adds nothing to ViewPager: both constructors pass straight through, so paging works exactly as
 * in ViewPager.
 */
package com.talrera.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that pages through large pictures.
 */
public class LargePicViewPager extends ViewPager {

    public LargePicViewPager(Context context) {
        super(context);
    }

    /**
     * Used when the pager is inflated from a layout.
     */
    public LargePicViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
