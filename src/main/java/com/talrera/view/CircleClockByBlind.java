/*
 * Draws a countdown as a light-blue wedge over a white disc, both inside a centered square, which
 * shrinks toward the top as a linear ValueAnimator runs from leftSecs to zero over leftSecs
 * seconds. Callers set max and leftSecs, then call start(). The update listener stores progress
 * and redraws once per whole second, and onDraw turns progress into the wedge angle. No finish is
 * reported through a listener; isCounting reads the flag that the end callback clears.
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
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.talrera.voicebroadcast.R;

public class CircleClockByBlind extends View {

    private TextPaint textPaint;
    private Paint bgPaint = new Paint();
    private Paint ringPaint = new Paint();

    private ValueAnimator animator;

    /**
     * Seconds that the next start() counts down from.
     */
    private int leftSecs;
    /**
     * Current animated value in seconds, from leftSecs down to 0; it sets the wedge angle and
     * hides the text while it is 0.
     */
    private float progress;
    private int shownSecs = 0;

    private RectF bounds = new RectF();

    private DynamicLayout textLayout;

    private boolean counting = false;

    /**
     * Seconds that make a full circle; used as the divisor for the wedge angle.
     */
    private int max;


    private AbsoluteSizeSpan sizeSpan;

    public CircleClockByBlind(Context context) {
        this(context, null);
    }

    public CircleClockByBlind(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleClockByBlind(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);

        bgPaint.setColor(Color.parseColor("#AEECFF"));
        bgPaint.setAntiAlias(true);

        ringPaint.setAntiAlias(true);
        ringPaint.setColor(Color.parseColor("#ffffff"));
        ringPaint.setStyle(Paint.Style.FILL);

        // Reads the CircleClock attributes: index 0 is the text size, 1 the text colour
        // (defaulting to the wedge colour) and 4 the span size.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleClock);
        float textSize = a.getDimension(0, 13);
        textPaint.setTextSize(textSize);
        textPaint.setColor(a.getColor(1, Color.parseColor("#AEECFF")));

        sizeSpan = new AbsoluteSizeSpan(a.getDimensionPixelSize(4, 10));
        a.recycle();
    }

    /**
     * Lays out a single space sized by sizeSpan at full view width, so no digits are drawn; the
     * layout's height still sets the vertical offset in onDraw.
     */
    private void updateLayout() {
        if (getWidth() == 0) return;
        SpannableString s = new SpannableString(" ");
        s.setSpan(sizeSpan, s.length() - 1, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textLayout = new DynamicLayout(s, textPaint, getWidth(),
                Layout.Alignment.ALIGN_CENTER, 1.f, 0f, false);
    }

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
        if (isInEditMode()) {
            max = 50;
            leftSecs = 20;
            progress = 20;
            shownSecs = 10;
        }
        // Example: progress 20 of max 50 gives 144 degrees, swept from 126 to 270 so the wedge
        // ends at twelve o'clock.
        float degree = progress * 360 / max;
        RectF b = new RectF(bounds);
        // ringPaint's stroke width is never set here, so this inset uses the Paint default of 0.
        b.left += ringPaint.getStrokeWidth();
        b.top += ringPaint.getStrokeWidth();
        b.right -= ringPaint.getStrokeWidth();
        b.bottom -= ringPaint.getStrokeWidth();
        // A full sweep in ringPaint fills the white disc first; the wedge is then painted over it.
        canvas.drawArc(b, 360, 360, true, ringPaint);
        canvas.drawArc(b, 270 - degree, degree, true, bgPaint);

        if (textLayout == null) {
            updateLayout();
        }
        // Text is drawn only while progress is nonzero.
        if (progress != 0) {
            int count = canvas.save();
            canvas.translate(0, (getHeight() - textLayout.getHeight()) / 2);
            textLayout.draw(canvas);
            canvas.restoreToCount(count);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Same centered square as before: 120 by 200 gives skew 40 and bounds 0,40,120,160.
        int skew = Math.abs(w - h) / 2;
        if (w >= h) {
            bounds.set(skew, 0, w - skew, h);
        } else {
            bounds.set(0, skew, w, h - skew);
        }
    }

    /**
     * 设置秒数
     */
    public void setLeftSecs(int leftSecs) {
        this.leftSecs = leftSecs;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void start() {
        // Cancelling an earlier run lets its end callback clear counting before the new run sets
        // it again.
        if (animator != null) {
            animator.cancel();
        }
        // With no seconds to count, the view is emptied without starting an animator, and counting
        // keeps its value.
        if (leftSecs <= 0) {
            progress = 0;
            invalidate();
            return;
        }
        progress = leftSecs; // 剩余秒数
        animator = ValueAnimator.ofFloat(leftSecs, 0);
        animator.setInterpolator(new LinearInterpolator());
        // 1000L makes the multiplication long, so large counts don't overflow int.
        animator.setDuration(leftSecs * 1000L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                int secs = (int) progress;
                // Redraws when the whole second changes and on the final frame, so the wedge
                // moves in one-second steps and empties at the end.
                if (secs != shownSecs || progress == 0) {
                    shownSecs = secs;
                    updateLayout();
                    invalidate();
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                counting = false;
            }
        });
        // Reset so that the first frame's whole-second value differs and builds the layout.
        shownSecs = 0;
        animator.start();
        counting = true;
    }
}
