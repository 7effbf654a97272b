/*
 * Subclasses RecyclerView and overrides child add, attach, detach and remove, along with layout,
 * drawing, layout requests and scrolling, so that each calls the superclass inside a try block.
 * Any exception thrown there is logged through LogUtil.e with the method name and message, and its
 * stack trace is printed. The method then returns as if it had succeeded, so callers never see the
 * throw. The overrides share no state and keep the superclass behaviour unchanged when nothing is
 * thrown.
 */
package com.talrera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.talrera.util.LogUtil;

/**
 * 安全的RecyclerView，用于捕获和处理addView、onLayout等方法中可能抛出的异常
 */
public class SafeRecyclerView extends RecyclerView {

    /**
     * These constructors only forward to RecyclerView and set up no extra state.
     */
    public SafeRecyclerView(@NonNull Context context) {
        super(context);
    }

    public SafeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * When super.addView throws, the child may not be in the view tree even though this call
     * returns normally.
     */
    @Override
    public void addView(View child, int index) {
        // Catch clauses go narrowest first. IllegalArgumentException is a RuntimeException, so
        // listing RuntimeException above it would not compile.
        try {
            super.addView(child, index);
        } catch (IllegalArgumentException e) {
            // 捕获 addView 可能抛出的异常
            LogUtil.e("SafeRecyclerView: addView 捕获到 IllegalArgumentException: " + e.getMessage());
            // The message is concatenated directly, so an exception without a message logs the
            // text "null".
            e.printStackTrace();
        } catch (RuntimeException e) {
            // 捕获其他RuntimeException
            LogUtil.e("SafeRecyclerView: addView 捕获到 RuntimeException: " + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            // 捕获其他异常
            LogUtil.e("SafeRecyclerView: addView 捕获到异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Puts a previously detached child back at index. If this fails, the child stays detached
     * while the caller carries on.
     */
    @Override
    protected void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
        try {
            super.attachViewToParent(child, index, params);
        } catch (IllegalArgumentException e) {
            // 捕获 attachViewToParent 可能抛出的异常
            LogUtil.e("SafeRecyclerView: attachViewToParent 捕获到 IllegalArgumentException: " + e.getMessage());
            e.printStackTrace();
        } catch (RuntimeException e) {
            // 捕获其他RuntimeException
            LogUtil.e("SafeRecyclerView: attachViewToParent 捕获到 RuntimeException: " + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            // 捕获其他异常
            LogUtil.e("SafeRecyclerView: attachViewToParent 捕获到异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * If the superclass throws here, the child can remain attached under this parent.
     */
    @Override
    protected void detachViewFromParent(View child) {
        try {
            super.detachViewFromParent(child);
        } catch (IllegalArgumentException e) {
            // 捕获 detachViewFromParent 可能抛出的异常
            LogUtil.e("SafeRecyclerView: detachViewFromParent(View) 捕获到 IllegalArgumentException: " + e.getMessage());
            e.printStackTrace();
        } catch (RuntimeException e) {
            // 捕获其他RuntimeException
            LogUtil.e("SafeRecyclerView: detachViewFromParent(View) 捕获到 RuntimeException: " + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            // 捕获其他异常
            LogUtil.e("SafeRecyclerView: detachViewFromParent(View) 捕获到异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Same handling as the View overload, except the child is chosen by index, so any throw from
     * looking up that index also ends in the clauses below.
     */
    @Override
    protected void detachViewFromParent(int index) {
        try {
            super.detachViewFromParent(index);
        } catch (IllegalArgumentException e) {
            // 捕获 detachViewFromParent(int) 可能抛出的异常
            LogUtil.e("SafeRecyclerView: detachViewFromParent 捕获到 IllegalArgumentException: " + e.getMessage());
            e.printStackTrace();
        } catch (RuntimeException e) {
            // 捕获其他RuntimeException
            LogUtil.e("SafeRecyclerView: detachViewFromParent 捕获到 RuntimeException: " + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            // 捕获其他异常
            LogUtil.e("SafeRecyclerView: detachViewFromParent 捕获到异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * A throw partway through super.onDraw ends the superclass drawing for this frame at that
     * point. The skipped work is not retried until the next draw.
     */
    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (IllegalArgumentException e) {
            // 捕获绘制过程中的 IllegalArgumentException
            LogUtil.e("SafeRecyclerView: onDraw 捕获到 IllegalArgumentException: " + e.getMessage());
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            // 捕获绘制过程中的 IndexOutOfBoundsException
            LogUtil.e("SafeRecyclerView: onDraw 捕获到 IndexOutOfBoundsException: " + e.getMessage());
            // IndexOutOfBoundsException gets its own log line here, in onLayout and in both scroll
            // methods, which separates bad positions from other runtime errors in the log.
            e.printStackTrace();
        } catch (RuntimeException e) {
            // 捕获其他RuntimeException
            LogUtil.e("SafeRecyclerView: onDraw 捕获到 RuntimeException: " + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            // 捕获其他异常
            LogUtil.e("SafeRecyclerView: onDraw 捕获到异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * If layout throws midway, children may keep a mix of old and new positions until the next
     * layout pass.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            super.onLayout(changed, l, t, r, b);
        } catch (IllegalArgumentException e) {
            // 捕获布局过程中的 IllegalArgumentException
            LogUtil.e("SafeRecyclerView: onLayout 捕获到 IllegalArgumentException: " + e.getMessage());
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            // 捕获布局过程中的 IndexOutOfBoundsException
            LogUtil.e("SafeRecyclerView: onLayout 捕获到 IndexOutOfBoundsException: " + e.getMessage());
            e.printStackTrace();
        } catch (RuntimeException e) {
            // 捕获其他RuntimeException
            LogUtil.e("SafeRecyclerView: onLayout 捕获到 RuntimeException: " + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            // 捕获其他异常
            LogUtil.e("SafeRecyclerView: onLayout 捕获到异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Removes a child that was detached earlier. If this fails, the child may be left in the
     * detached state.
     */
    @Override
    protected void removeDetachedView(View child, boolean animate) {
        try {
            super.removeDetachedView(child, animate);
        } catch (IllegalArgumentException e) {
            // 捕获 removeDetachedView 可能抛出的异常
            LogUtil.e("SafeRecyclerView: removeDetachedView 捕获到 IllegalArgumentException: " + e.getMessage());
            e.printStackTrace();
        } catch (RuntimeException e) {
            // 捕获其他RuntimeException
            LogUtil.e("SafeRecyclerView: removeDetachedView 捕获到 RuntimeException: " + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            // 捕获其他异常
            LogUtil.e("SafeRecyclerView: removeDetachedView 捕获到异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * A failure here does not throw, so the child count may be unchanged after this returns.
     */
    @Override
    public void removeView(View view) {
        try {
            super.removeView(view);
        } catch (IllegalArgumentException e) {
            // 捕获 removeView 可能抛出的异常
            LogUtil.e("SafeRecyclerView: removeView 捕获到 IllegalArgumentException: " + e.getMessage());
            e.printStackTrace();
        } catch (RuntimeException e) {
            // 捕获其他RuntimeException
            LogUtil.e("SafeRecyclerView: removeView 捕获到 RuntimeException: " + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            // 捕获其他异常
            LogUtil.e("SafeRecyclerView: removeView 捕获到异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void removeViewAt(int index) {
        try {
            // Unlike removeView, the child is picked by index, so an index with no child also ends
            // in the catch clauses instead of reaching the caller.
            super.removeViewAt(index);
        } catch (IllegalArgumentException e) {
            // 捕获 removeViewAt 可能抛出的异常
            LogUtil.e("SafeRecyclerView: removeViewAt 捕获到 IllegalArgumentException: " + e.getMessage());
            e.printStackTrace();
        } catch (RuntimeException e) {
            // 捕获其他RuntimeException
            LogUtil.e("SafeRecyclerView: removeViewAt 捕获到 RuntimeException: " + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            // 捕获其他异常
            LogUtil.e("SafeRecyclerView: removeViewAt 捕获到异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * ViewGroup's own add and remove paths call requestLayout, and those calls dispatch to this
     * override, so a throw from them is absorbed here too.
     */
    @Override
    public void requestLayout() {
        try {
            super.requestLayout();
        } catch (IllegalArgumentException e) {
            // 捕获 requestLayout 可能抛出的异常
            LogUtil.e("SafeRecyclerView: requestLayout 捕获到 IllegalArgumentException: " + e.getMessage());
            e.printStackTrace();
        } catch (RuntimeException e) {
            // 捕获其他RuntimeException
            LogUtil.e("SafeRecyclerView: requestLayout 捕获到 RuntimeException: " + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            // 捕获其他异常
            LogUtil.e("SafeRecyclerView: requestLayout 捕获到异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * A bad position from the caller ends here with a log entry instead of an exception, and the
     * list does not move.
     */
    @Override
    public void scrollToPosition(int position) {
        try {
            super.scrollToPosition(position);
        } catch (IllegalArgumentException e) {
            // 捕获 scrollToPosition 可能抛出的异常
            LogUtil.e("SafeRecyclerView: scrollToPosition 捕获到 IllegalArgumentException: " + e.getMessage());
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            // 捕获 scrollToPosition 可能抛出的异常
            LogUtil.e("SafeRecyclerView: scrollToPosition 捕获到 IndexOutOfBoundsException: " + e.getMessage());
            e.printStackTrace();
        } catch (RuntimeException e) {
            // 捕获其他RuntimeException
            LogUtil.e("SafeRecyclerView: scrollToPosition 捕获到 RuntimeException: " + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            // 捕获其他异常
            LogUtil.e("SafeRecyclerView: scrollToPosition 捕获到异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Same handling as scrollToPosition. After a failure the list may not scroll at all, and the
     * caller is not told.
     */
    @Override
    public void smoothScrollToPosition(int position) {
        try {
            super.smoothScrollToPosition(position);
        } catch (IllegalArgumentException e) {
            // 捕获 smoothScrollToPosition 可能抛出的异常
            LogUtil.e("SafeRecyclerView: smoothScrollToPosition 捕获到 IllegalArgumentException: " + e.getMessage());
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            // 捕获 smoothScrollToPosition 可能抛出的异常
            LogUtil.e("SafeRecyclerView: smoothScrollToPosition 捕获到 IndexOutOfBoundsException: " + e.getMessage());
            e.printStackTrace();
        } catch (RuntimeException e) {
            // 捕获其他RuntimeException
            LogUtil.e("SafeRecyclerView: smoothScrollToPosition 捕获到 RuntimeException: " + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            // 捕获其他异常
            LogUtil.e("SafeRecyclerView: smoothScrollToPosition 捕获到异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

}
