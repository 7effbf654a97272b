/*
 * Draws a countdown as a pie wedge inside a centered square, which shrinks toward the top as a
 * linear ValueAnimator runs from leftSecs down to zero over leftSecs seconds. Callers set max and
 * leftSecs, then call start(). The update listener writes progress and, each time the whole second
 * changes, rebuilds the text layouts that onDraw renders. onSizeChanged supplies the square bounds
 * that onDraw insets and fills. The cancel and end callbacks share the cancelled flag, so the
 * TimeFinishListener fires only when a run ends without being cancelled.
 */
package com.talrera.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.talrera.module.app.App;
import com.talrera.voicebroadcast.R;

public class CircleClock extends View {

    private TimeFinishListener timeFinishListener;

    private TextPaint textPaint;
    private Paint bgPaint = new Paint();
    private Paint ringPaint = new Paint();

    private ValueAnimator animator;

    /**
     * Seconds that the next start() counts down from.
     */
    private int leftSecs;
    /**
     * Current animated value in seconds, going from leftSecs down to 0; onDraw turns it into the
     * wedge angle and hides the text and ring while it is 0.
     */
    private float progress;
    /**
     * Whole seconds of progress last shown; comparing against it limits layout rebuilds to one per
     * second.
     */
    private int shownSecs = 0;

    private RectF bounds = new RectF();

    private DynamicLayout textLayout;
    private DynamicLayout outlineLayout;
    private TextPaint outlinePaint;

    private boolean counting = false;

    /**
     * Seconds that make a full circle; onDraw draws nothing while it is 0 or negative.
     */
    private int max;

    /**
     * Set by the cancel callback so that the end callback, which follows it, skips the listener
     * and clears the flag for the next run.
     */
    private boolean cancelled = false;

    private AbsoluteSizeSpan sizeSpan;

    public CircleClock(Context context) {
        this(context, null);
    }

    public CircleClock(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleClock(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);

        bgPaint.setAntiAlias(true);
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(3);
        ringPaint.setStyle(Paint.Style.STROKE);

        // Styled attributes are read by index: 0 text size, 1 text colour, 2 wedge colour, 3 ring
        // colour, 4 span size, 5 outline mode, 6 digit font; the given defaults apply when an
        // attribute is unset.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleClock);
        float textSize = a.getDimension(0, 13);
        ringPaint.setColor(a.getColor(3, 0x99000000));
        bgPaint.setColor(a.getColor(2, 0x99000000));
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(a.getColor(1, 0xFFFFE400));

        boolean isDigit = a.getBoolean(6, false);

        boolean isDebug = a.getBoolean(5, false);
        if (isDigit) {
            textPaint.setTypeface(Typeface.createFromAsset(App.mContext.getAssets(), "fonts/number.ttf"));
        }
        // With attribute 5 set, textPaint becomes a black stroke of width s2 and outlinePaint
        // takes over the fill colour; both layouts are built from the same text.
        if (isDebug) {
            // Outlined text drawn underneath a filled copy
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setStrokeWidth(getResources().getDimension(com.talrera.compose.R.dimen.s2));
            textPaint.setColor(Color.BLACK);
            outlinePaint = new TextPaint();
            outlinePaint.setAntiAlias(true);
            outlinePaint.setStyle(Paint.Style.FILL);
            outlinePaint.setTypeface(Typeface.DEFAULT_BOLD);
            outlinePaint.setTextSize(textSize);
            outlinePaint.setColor(a.getColor(1, 0xFFFFE400));

        }

        sizeSpan = new AbsoluteSizeSpan(a.getDimensionPixelSize(4, 10));
        a.recycle();
    }

    /**
     * Builds the centered layout at full view width from shownSecs + 1, capped at max, so the
     * label reads as a rounded-up count: progress 4.7 gives shownSecs 4 and "5s". Returns early
     * while the view has no width yet.
     */
    private void updateLayout() {
        if (getWidth() == 0) return;
        SpannableString s = new SpannableString(Math.min(shownSecs + 1, max) + "s");
        textLayout = new DynamicLayout(s, textPaint, getWidth(),
                Layout.Alignment.ALIGN_CENTER, 1.f, 0f, false);
        if (outlinePaint != null) {
            updateOutlineLayout();
        }
    }

    private void updateOutlineLayout() {
        SpannableString s = new SpannableString(Math.min(shownSecs + 1, max) + "s");
        outlineLayout = new DynamicLayout(s, outlinePaint, getWidth(),
                Layout.Alignment.ALIGN_CENTER, 1.f, 0f, false);
    }

    /**
     * Cancelling goes through the cancel and end callbacks, which zero progress, clear counting
     * and suppress the finish callback.
     */
    public void cancel() {
        if (animator != null) {
            animator.cancel();
        }
    }

    public int getMax() {
        return max;
    }

    public boolean isCounting() {
        return counting;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fixed preview values for the layout editor.
        if (isInEditMode()) {
            max = 50;
            leftSecs = 20;
            progress = 20;
            shownSecs = 10;
        }
        // Guards the division below against a max of zero.
        if (max <= 0) return;
        // Example: progress 20 of max 50 gives 144 degrees, drawn from 126 to 270, so the wedge
        // always ends at twelve o'clock and shrinks toward it.
        float degree = progress * 360 / max;
        // Insets a copy by the ring stroke width so the wedge stays inside the ring and bounds
        // itself is left untouched.
        RectF b = new RectF(bounds);
        b.left += ringPaint.getStrokeWidth();
        b.top += ringPaint.getStrokeWidth();
        b.right -= ringPaint.getStrokeWidth();
        b.bottom -= ringPaint.getStrokeWidth();
        canvas.drawArc(b, 270 - degree, degree, true, bgPaint);

        // Builds the layout on first draw if no animation update has built it yet.
        if (textLayout == null) {
            updateLayout();
        }

        if (progress != 0) {
            int count = canvas.save();
            // Shifts the full-width layout down to center it vertically; integer halving can leave
            // it one pixel high.
            canvas.translate(0, (getHeight() - textLayout.getHeight()) / 2);
            textLayout.draw(canvas);
            if (outlineLayout != null) {
                outlineLayout.draw(canvas);
            }
            canvas.restoreToCount(count);

            // The ring radius is half the square's side minus the stroke width.
            canvas.drawCircle(bounds.centerX(), bounds.centerY(),
                    Math.min(bounds.centerX(), bounds.centerY()) - ringPaint.getStrokeWidth(), ringPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Centers a square on the shorter side: 200 by 120 gives skew 40 and bounds 40,0,160,120.
        int skew = Math.abs(w - h) / 2;
        if (w >= h) {
            bounds.set(skew, 0, w - skew, h);
        } else {
            bounds.set(0, skew, w, h - skew);
        }
    }

    /**
     * 设置倒计时更新进度时间
     */
    public void setLeftSecs(int leftSecs) {
        this.leftSecs = leftSecs;
    }

    public void setMax(int max) {
        this.max = max;
    }

    /**
     * 回调结果
     */
    public void setTimeFinishListener(TimeFinishListener timeFinishListener) {
        this.timeFinishListener = timeFinishListener;
    }

    public void start() {
        // Cancelling the previous run fires its cancel and end callbacks first, so that run does
        // not report finishing.
        if (animator != null) {
            animator.cancel();
        }
        // With nothing to count, the view empties without an animator, counting keeps its value
        // and no listener is called.
        if (leftSecs <= 0) {
            progress = 0;
            postInvalidate();
            return;
        }
        progress = leftSecs; // 剩余秒数
        animator = ValueAnimator.ofFloat(leftSecs, 0);
        animator.setInterpolator(new LinearInterpolator());
        // The long multiplication keeps large second counts from overflowing int; with the linear
        // interpolator, the value drops by one unit per second.
        animator.setDuration(leftSecs * 1000L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                int secs = (int) progress;
                // Only whole-second changes rebuild the text; the final drop to 0 is drawn by the
                // redraw in the end callback.
                if (secs != shownSecs) {
                    shownSecs = secs;
                    updateLayout();
                    postInvalidate();
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                cancelled = true;
                progress = 0;
                counting = false;
                postInvalidate();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                counting = false;
                postInvalidate();
                // Only a run that ends without a cancel notifies the listener; after a cancel, the
                // flag is cleared here instead.
                if (!cancelled) {
                    if (timeFinishListener != null) {
                        timeFinishListener.timeFinished();
                    }
                } else {
                    cancelled = false;
                }
            }
        });
        // Reset so that the first frame, whose whole seconds equal leftSecs (at least 1), counts
        // as a change and builds the layout.
        shownSecs = 0;
        animator.start();
        counting = true;
    }

    public interface TimeFinishListener {
        void timeFinished();
    }
}
