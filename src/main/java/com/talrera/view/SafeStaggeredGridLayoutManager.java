/*
 * Subclasses StaggeredGridLayoutManager and wraps its layout, scrolling and focus-search callbacks
 * so that any exception from the superclass is logged through LogUtil.e and its stack trace
 * printed. A neutral result is then returned instead of the throw. The scroll methods report 0
 * pixels consumed and focus search reports no view, so RecyclerView goes on as if nothing had
 * moved or been found.
 */
package com.talrera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talrera.util.LogUtil;

/**
 * 安全的StaggeredGridLayoutManager，用于捕获和处理onLayoutChildren、scrollHorizontallyBy等方法中的异常
 */
public class SafeStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    /**
     * spanCount is the number of spans, and orientation is passed straight to the superclass.
     */
    public SafeStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    /**
     * Constructor for inflation from attributes; the attribute set and style values are forwarded
     * unchanged.
     */
    public SafeStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * A failed layout pass returns with children possibly only partly laid out. There is no
     * separate RuntimeException clause here, so other runtime errors fall to the Exception catch.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IllegalArgumentException e) {
            // 捕获 onLayoutChildren 可能抛出的异常
            LogUtil.e("SafeStaggeredGridLayoutManager: onLayoutChildren 捕获到 IllegalArgumentException: " + e.getMessage());
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            // 捕获 onLayoutChildren 可能抛出的异常
            LogUtil.e("SafeStaggeredGridLayoutManager: onLayoutChildren 捕获到 IndexOutOfBoundsException: " + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            // 捕获其他异常
            LogUtil.e("SafeStaggeredGridLayoutManager: onLayoutChildren 捕获到异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * If the superclass throws here, its end-of-layout work for this pass may be left unfinished.
     */
    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        try {
            super.onLayoutCompleted(state);
        } catch (IllegalArgumentException e) {
            // 捕获 onLayoutCompleted 可能抛出的异常
            LogUtil.e("SafeStaggeredGridLayoutManager: onLayoutCompleted 捕获到 IllegalArgumentException: " + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            // 捕获其他异常
            LogUtil.e("SafeStaggeredGridLayoutManager: onLayoutCompleted 捕获到异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.scrollHorizontallyBy(dx, recycler, state);
        } catch (IllegalArgumentException e) {
            // 捕获 scrollHorizontallyBy 可能抛出的异常
            LogUtil.e("SafeStaggeredGridLayoutManager: scrollHorizontallyBy 捕获到 IllegalArgumentException: " + e.getMessage());
            e.printStackTrace();
            // Returning 0 tells RecyclerView no horizontal distance was used. For example, a
            // request for dx = 40 moves nothing for this step.
            return 0;
        } catch (IndexOutOfBoundsException e) {
            // 捕获 scrollHorizontallyBy 可能抛出的异常
            LogUtil.e("SafeStaggeredGridLayoutManager: scrollHorizontallyBy 捕获到 IndexOutOfBoundsException: " + e.getMessage());
            e.printStackTrace();
            return 0;
        } catch (Exception e) {
            // 捕获其他异常
            LogUtil.e("SafeStaggeredGridLayoutManager: scrollHorizontallyBy 捕获到异常: " + e.getMessage());
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (IllegalArgumentException e) {
            // 捕获 scrollVerticallyBy 可能抛出的异常
            LogUtil.e("SafeStaggeredGridLayoutManager: scrollVerticallyBy 捕获到 IllegalArgumentException: " + e.getMessage());
            e.printStackTrace();
            // Same rule as the horizontal case: 0 means no vertical pixels were consumed, so the
            // content stays put for this step.
            return 0;
        } catch (IndexOutOfBoundsException e) {
            // 捕获 scrollVerticallyBy 可能抛出的异常
            LogUtil.e("SafeStaggeredGridLayoutManager: scrollVerticallyBy 捕获到 IndexOutOfBoundsException: " + e.getMessage());
            e.printStackTrace();
            return 0;
        } catch (Exception e) {
            // 捕获其他异常
            LogUtil.e("SafeStaggeredGridLayoutManager: scrollVerticallyBy 捕获到异常: " + e.getMessage());
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.onFocusSearchFailed(focused, direction, recycler, state);
        } catch (IllegalArgumentException e) {
            // 捕获 onFocusSearchFailed 可能抛出的异常
            LogUtil.e("SafeStaggeredGridLayoutManager: onFocusSearchFailed 捕获到 IllegalArgumentException: " + e.getMessage());
            e.printStackTrace();
            // null is the normal answer for "no view to move focus to", so focus stays where it
            // was.
            return null;
        } catch (Exception e) {
            // 捕获其他异常
            LogUtil.e("SafeStaggeredGridLayoutManager: onFocusSearchFailed 捕获到异常: " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

}
