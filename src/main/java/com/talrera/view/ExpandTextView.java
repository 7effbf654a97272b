/*
 * Shows a text block that can switch between a short collapsed height and a taller expanded
 * height, animating its own layout height between the two. The constructor inflates a layout
 * holding two text views and a scroll view: `mText` holds the truncated collapsed text and
 * `mExpandText` the full text. `onMeasure` computes `collapsedHeight` and `expandedHeight`
 * whenever `needsMeasure` is set or the width changes; `setText`, `setCollapsedMaxLines` and the
 * listener setter set that flag and request a layout. When `collapsedMaxLines` is 0, a posted
 * `adjustCollapsedHeight` works out the heights from line counts instead. `expand` and `retract`
 * animate between the heights, and `dispatchTouchEvent` can keep a scrolling parent from stealing
 * drags while expanded.
 */
package com.talrera.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravitor.wheretogo.R;

public class ExpandTextView extends RelativeLayout {

    /**
     * Duration of both the expand and the retract height animation.
     */
    private static final long ANIMATOR_DURATION_MILLIS = 200;
    @BindView(R.id.ae4)
    TextView mText;
    @BindView(R.id.acb)
    TextView mExpandText;

    @BindView(R.id.a3t)
    CustomNestedScrollView scrollView;
    /**
     * Caps how many lines the expanded state shows; read from attribute index 2, and changed later
     * by `setTextMaxLine`.
     */
    private int maxLine = 8;
    private int textColor;
    // Number of lines visible in collapsed state. Default is 0, which means
    // it behaves the same as a TextView.
    private int collapsedMaxLines;

    /**
     * Set by the setters and cleared by `onMeasure` once heights are computed; while false and the
     * width is unchanged, measuring skips the recomputation.
     */
    private boolean needsMeasure = true;
    private boolean expanded = false;
    private ValueAnimator heightAnimator;
    // Extra height of the text layout beyond the height of its lines.
    private int extraHeight;
    /**
     * Start and end values, in pixels, for the height animations.
     */
    private int collapsedHeight;
    private int expandedHeight;
    /**
     * Last measured width of `mExpandText`; a different width forces the heights to be recomputed
     * even when `needsMeasure` is false.
     */
    private int expandTextWidth;
    private OnExpandableChangedListener expandableListener;
    // Incremented each time setText() is called. Used to remember of the state of the text View
    private int textVersion;
    private String text;
    /**
     * Enables the parent-intercept logic in `dispatchTouchEvent`; set only through
     * `setHandleParentScrollConflict`.
     */
    private boolean handleParentScroll;


    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read by index: 0 is the text size, used as raw pixels (default 11), 1 is the
     * color (default opaque white), 2 is the expanded line cap (default 8). `ButterKnife.bind`
     * must fill the three annotated fields before the calls below use them.
     */
    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Style values from layout xml file
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs,
                com.talrera.voicebroadcast.R.styleable.ExpandTextView);
        float textSize = styledAttributes.getDimension(0, 11);
        textColor = styledAttributes.getColor(1, 0xFFFFFFFF);  //默认白色
        maxLine = styledAttributes.getInt(2, 8);  //默认8行

        LayoutInflater inflater = LayoutInflater.from(context);

        ButterKnife.bind(this, inflater.inflate(R.layout.mw, this));
        mText.setTextColor(textColor);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        mExpandText.setTextColor(textColor);
        mExpandText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // 设置不能滑动
        scrollView.setScrollingEnabled(false);

        // Recycled only after every attribute has been read.
        styledAttributes.recycle();
    }

    /**
     * Writes each animated value, truncated to int, into this view's layout height, so every frame
     * triggers a relayout; for example, from 120 to 300 over 200 ms.
     */
    private void onExpandAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (float) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = (int) value;
        setLayoutParams(layoutParams);
    }

    /**
     * 如果expend的文本设置text过程中，点击了展开状态切换，
     * 则会执行忽略后续回调
     */
    private void notifyExpandableChanged(int scheduledTextVersion, boolean expandable) {
        // Make sure the text hasn't been changed over the time.
        if (scheduledTextVersion == textVersion && expandableListener != null) {
            expandableListener.onExpandableChanged(expandable);
        }
    }

    /**
     * Derives the expanded height from the full text's line count capped at `maxLine`; for
     * example, `extraHeight` 4, 12 lines, `maxLine` 8 and line height 30 give 4 + 8 × 30 = 244.
     */
    private void computeExpandedHeight() {
        int expandLineCount = mExpandText.getLineCount();
        int lineCount = Math.min(expandLineCount, maxLine);
        expandedHeight = extraHeight + lineCount * mExpandText.getLineHeight();
    }

    /**
     * Used only in fixed-lines mode and posted from `onMeasure`, so the text layout exists by the
     * time this runs; `layoutParams` are the ones captured during that measure.
     */
    private void adjustCollapsedHeight(ViewGroup.LayoutParams layoutParams) {
        // For a single line, extraHeight keeps its previous value and both heights take the current height.
        if (mText.getLineCount() == 1) {
            collapsedHeight = expandedHeight = getHeight();
            return;
        }

        Layout layout = mText.getLayout();
        //文本真实高度-单行文本*总数 = 文本包括padding的高度
        int textHeight = layout.getHeight() - mText.getLineHeight() * mText.getLineCount();

        extraHeight = Math.max(textHeight, 0);//没有空白则高度为零
        // Gaps above 20 px are dropped, so the heights become pure multiples of the line height;
        // for example, layout height 130 with 4 lines of 30 keeps 10, while 150 gives 30 and is
        // reset to 0.
        if (extraHeight > 20) {
            extraHeight = 0;
        }
        // For example, `extraHeight` 10 with 3 minimum lines of 30 gives a collapsed height of
        // 100.
        int textHeights = collapsedHeight = extraHeight + mText.getMinLines() * mText.getLineHeight();

        layoutParams.height = textHeights;
        setLayoutParams(layoutParams);

        // Use post to make sure the getLineCount() would
        // return the right number.
        mExpandText.post(this::computeExpandedHeight);
    }

    private void onRetractAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (float) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = (int) value;
        setLayoutParams(layoutParams);
    }

    /**
     * Snaps back to the collapsed state without animating, and does not change the height itself.
     * Cancelling the animator stops its updates from overwriting the height later.
     */
    private void resetToCollapsed() {
        if (heightAnimator != null) {
            heightAnimator.cancel();
        }
        expanded = false;
        // Reset the scroller
        scrollView.scrollTo(0, 0);
        scrollView.fling(0);
        scrollView.setScrollingEnabled(false);

        mText.setVisibility(VISIBLE);
        mExpandText.setVisibility(INVISIBLE);
    }

    /**
     * Down position of the tracked pointer, the last Y used to get the drag direction, and the
     * direction locked for the current gesture.
     */
    private float touchDownX;
    private float touchDownY;
    private float lastTouchY;
    private static final int TOUCH_DIRECTION_UNKNOWN = 0;
    private static final int TOUCH_DIRECTION_VERTICAL = 1;
    private static final int TOUCH_DIRECTION_HORIZONTAL = 2;
    private int touchDirection = TOUCH_DIRECTION_UNKNOWN;

    // Here we override dispatchTouchEvent() function to handle conflicting scroll logic.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!handleParentScroll) {
            return super.dispatchTouchEvent(ev);
        }
        // Stays false unless the expanded scroller can scroll, so the parent may intercept by
        // default.
        boolean reqDisAllowTouch = false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                lastTouchY = ev.getY();
                touchDirection = TOUCH_DIRECTION_UNKNOWN;
                if (expanded) {
                    reqDisAllowTouch = scrollView.canScrollVertically(-1) ||
                            scrollView.canScrollVertically(1);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // When the first pointer (index 0) lifts, tracking moves to index 1, otherwise
                // index 0; resetting the baseline keeps a pointer change from looking like a jump.
                int activeIndex = ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP && ev.getActionIndex() == 0 ? 1 : 0;
                touchDownX = ev.getX(activeIndex);
                touchDownY = ev.getY(activeIndex);
                lastTouchY = ev.getY(activeIndex);
                touchDirection = TOUCH_DIRECTION_UNKNOWN;
                if (expanded) {
                    reqDisAllowTouch = scrollView.canScrollVertically(-1)
                            || scrollView.canScrollVertically(1);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - touchDownX);
                float dy = Math.abs(ev.getY() - touchDownY);
                // The direction locks once movement passes the touch slop; for example, with a
                // slop of 8, dx 3 and dy 12 lock vertical.
                if (touchDirection == TOUCH_DIRECTION_UNKNOWN &&
                        Math.max(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    touchDirection = dy > dx ? TOUCH_DIRECTION_VERTICAL : TOUCH_DIRECTION_HORIZONTAL;
                }
                // A finger moving up (Y decreasing) means the content scrolls down, which is
                // positive for `canScrollVertically`.
                int direction = ev.getY() < lastTouchY ? 1 : -1;
                lastTouchY = ev.getY();
                if (expanded) {
                    // While undecided, the parent is kept out if the scroller can move either way.
                    // Once vertical, it is kept out only while the scroller can move in the drag
                    // direction, so the parent takes over at the ends. Horizontal leaves the flag
                    // false.
                    if (touchDirection == TOUCH_DIRECTION_UNKNOWN) {
                        reqDisAllowTouch = scrollView.canScrollVertically(-1) ||
                                scrollView.canScrollVertically(1);
                    } else if (touchDirection == TOUCH_DIRECTION_VERTICAL) {
                        reqDisAllowTouch = scrollView.canScrollVertically(direction);
                    }
                }
                break;
        }

        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(reqDisAllowTouch);
        }
        // The flag is applied before and again after dispatching, so the value computed here stays
        // in effect whatever the children requested during dispatch.
        boolean ret = super.dispatchTouchEvent(ev);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(reqDisAllowTouch);
        }
        return ret;
    }

    /**
     * Does nothing when already expanded. It swaps the visible text view only in collapsible mode,
     * and always animates from `collapsedHeight` to `expandedHeight`, whatever the current height.
     */
    public void expand() {

        if (expanded) {
            return;
        }
        expanded = true;

        if (heightAnimator != null) {
            heightAnimator.cancel();
        }
        if (collapsedMaxLines > 0) {
            mText.setVisibility(INVISIBLE);
            mExpandText.setVisibility(VISIBLE);
        }
        scrollView.setScrollingEnabled(true);

        heightAnimator = ValueAnimator.ofFloat(collapsedHeight, expandedHeight);
        heightAnimator.addUpdateListener(valueAnimator -> onExpandAnimationUpdate(valueAnimator));
        heightAnimator.setDuration(ANIMATOR_DURATION_MILLIS);
        heightAnimator.start();

    }

    public TextView expandText() {
        return mExpandText;
    }

    public TextView getTextView() {
        return mText;
    }

    public boolean isExpand() {
        return expanded;
    }

    /**
     * Returns the expanded line cap, `maxLine`.
     */
    public int line() {
        return maxLine;
    }

    /**
     * Two modes: with `collapsedMaxLines` > 0 both heights come from the measured text layouts
     * here; otherwise a posted `adjustCollapsedHeight` computes them.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (collapsedMaxLines > 0) {
            // Expandable TextView
            if ((!needsMeasure && expandTextWidth == mExpandText.getMeasuredWidth()) ||
                    mText.getLayout() == null || mExpandText.getLayout() == null) {
                return;
            }
            needsMeasure = false;
            expandTextWidth = mExpandText.getMeasuredWidth();
            int verticalPadding = getPaddingTop() + getPaddingBottom();

            // Collapsed height
            collapsedHeight = mText.getMeasuredHeight() + verticalPadding;
            // Full-sized text
            int fullTextLineCount = mExpandText.getLayout().getLineCount();
            // Index of the last line to show; for example, 12 lines, 3 collapsed lines and
            // `maxLine` 8 give min(12, 8) − 1 = 7, the bottom of the eighth line.
            int bottom = Math.min(fullTextLineCount,
                    Math.max(collapsedMaxLines, maxLine)) - 1;
            int lineBottom = mExpandText.getLayout().getLineBottom(bottom);
            // Expanded height
            expandedHeight = Math.max(collapsedHeight, lineBottom + mExpandText.getCompoundPaddingTop() +
                    mExpandText.getCompoundPaddingBottom() + verticalPadding);
            int newHeight = expanded ? expandedHeight : collapsedHeight;
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams != null && layoutParams.height != newHeight) {
                layoutParams.height = newHeight;
                setLayoutParams(layoutParams);
            }
            // Reports the target height in this same pass instead of waiting for the layout params
            // to take effect.
            setMeasuredDimension(getMeasuredWidth(), newHeight);

            // Handle the expandable change notification.
            // Runs only when a re-measure was requested or the width changed.
            boolean expandable = fullTextLineCount > collapsedMaxLines;
            final int scheduledTextVersion = textVersion;
            post(() -> notifyExpandableChanged(scheduledTextVersion, expandable));
        } else {
            // Fixed-lines TextView
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            // In fixed mode, only the first measure after a request posts the height adjustment.
            if (!needsMeasure) {
                return;
            }
            needsMeasure = false;
            mText.post(() -> adjustCollapsedHeight(layoutParams));
        }
    }

    /**
     * Mirrors `expand`: resets the scroller to the top, locks scrolling and animates from
     * `expandedHeight` to `collapsedHeight`; `fling(0)` runs only in collapsible mode.
     */
    public void retract() {
        if (!expanded) {
            return;
        }

        expanded = false;
        if (heightAnimator != null) {
            heightAnimator.cancel();
        }
        if (collapsedMaxLines > 0) {
            mText.setVisibility(VISIBLE);
            mExpandText.setVisibility(INVISIBLE);
        }
        // Reset the scroller
        scrollView.scrollTo(0, 0);
        if (collapsedMaxLines > 0) {
            scrollView.fling(0);
        }

        scrollView.setScrollingEnabled(false);

        heightAnimator = ValueAnimator.ofFloat(expandedHeight, collapsedHeight);
        heightAnimator.addUpdateListener(valueAnimator -> onRetractAnimationUpdate(valueAnimator));
        heightAnimator.setDuration(ANIMATOR_DURATION_MILLIS);
        heightAnimator.start();

    }

    public int getCollapsedMaxLines() {
        return collapsedMaxLines;
    }

    /**
     * Clamps to at least 1 (0 or −2 become 1), so calling this always switches to collapsible
     * mode. Equal min and max lines make the collapsed view exactly that many lines tall, ending
     * in an ellipsis.
     */
    public void setCollapsedMaxLines(int collapsedMaxLines) {
        this.collapsedMaxLines = Math.max(1, collapsedMaxLines);
        mText.setMinLines(this.collapsedMaxLines);
        mText.setMaxLines(this.collapsedMaxLines);
        mText.setEllipsize(TextUtils.TruncateAt.END);
        ViewGroup.LayoutParams middleLayoutParams = mText.getLayoutParams();
        middleLayoutParams.height = LayoutParams.WRAP_CONTENT;
        mText.setLayoutParams(middleLayoutParams);

        ViewGroup.LayoutParams expandedLayoutParams = mExpandText.getLayoutParams();
        expandedLayoutParams.height = LayoutParams.WRAP_CONTENT;
        mExpandText.setLayoutParams(expandedLayoutParams);

        resetToCollapsed();
        needsMeasure = true;
        requestLayout();
    }

    public void setEllipsize(TextUtils.TruncateAt ell) {
        mText.setEllipsize(ell);
    }

    @Override
    public void setGravity(int gravity) {
        mText.setGravity(gravity);
        mExpandText.setGravity(gravity);
    }

    // This function should be called only if putting ExpandTextView inside a scrollable parent view which also has
    // scrolling ability. To solve scrolling conflicts, this function is used by outside to set true in order to
    // enable conflicts handling logic implemented in dispatchTouchEvent();
    // Note: Set false to restore the default scroll behaviors.
    public void setHandleParentScrollConflict(boolean value) {
        handleParentScroll = value;
        // Nested scrolling is turned off while manual handling is on, so the two mechanisms do not
        // both run.
        scrollView.setNestedScrollingEnabled(!value);
    }

    /**
     * Forces a re-measure so the new listener is notified for the current text.
     */
    public void setOnExpandableChangedListener(OnExpandableChangedListener listener) {
        expandableListener = listener;
        needsMeasure = true;
        requestLayout();
    }

    public String getText() {
        return text;
    }

    /**
     * The version is incremented first, so notifications already posted for the previous text are
     * ignored.
     */
    public void setText(String text) {
        ++textVersion;
        if (collapsedMaxLines > 0) {
            resetToCollapsed();
        }
        needsMeasure = true;
        this.text = text;
        mText.setText(text);
        mExpandText.setText(text);
        requestLayout();
    }

    /**
     * Keeps the current extra spacing and sets only the multiplier, the second argument of
     * `setLineSpacing`.
     */
    public void setTextLineSpacingExtra(float spac) {
        mText.setLineSpacing(mText.getLineSpacingExtra(), spac);
        mExpandText.setLineSpacing(mExpandText.getLineSpacingExtra(), spac);
    }

    /**
     * Collapsed mode keeps `collapsedMaxLines` on `mText`. The new `maxLine` affects the expanded
     * height only at the next recomputation, since no re-measure is requested here.
     */
    public void setTextMaxLine(int num) {
        maxLine = num;

        mText.setMaxLines(collapsedMaxLines > 0 ? collapsedMaxLines : num);
    }

    /**
     * Posted from `onMeasure` with true when the full text needs more lines than the collapsed
     * view shows.
     */
    public interface OnExpandableChangedListener {
        void onExpandableChanged(boolean expandable);
    }
}
