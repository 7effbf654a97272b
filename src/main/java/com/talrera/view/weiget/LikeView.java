/*
 * addLikeView picks one of the drawables at random and adds it as an ImageView at its own size at
 * the frame's top-left. A ValueAnimator then moves a point from start to end through a random
 * control point using BizierEvaluator. Each frame it copies that point to the heart's x and y and
 * lowers its alpha. Calls are independent, so several hearts can fly at once. Width and height are
 * read at call time, so before layout they are 0.
 */
package com.talrera.view.weiget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dravitor.wheretogo.R;
import com.talrera.view.BizierEvaluator;

import java.util.Random;

/**
 * Column of floating hearts for likes: each addLikeView adds one heart at the bottom centre that
 * floats to the top along a random curve, fading out, and is then removed.
 */
public class LikeView extends FrameLayout {

    private static final long FLOAT_MILLIS = 2500;

    /**
     * One of these is chosen with equal chance for each heart.
     */
    private final int[] drawableIds = {R.drawable.v6, R.drawable.v8, R.drawable.v_, R.drawable.vb};
    private final Random random = new Random();

    public LikeView(@NonNull Context context) {
        this(context, null);
    }

    public LikeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addLikeView() {
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableIds[random.nextInt(drawableIds.length)]);
        if (drawable == null) {
            return;
        }
        // The intrinsic size is -1 for drawables without one, so each side is at least 1 pixel.
        int heartWidth = Math.max(1, drawable.getIntrinsicWidth());
        int heartHeight = Math.max(1, drawable.getIntrinsicHeight());
        final ImageView heart = new ImageView(getContext());
        heart.setImageDrawable(drawable);
        // TOP and START put the view at the origin, so setX and setY below place it directly.
        addView(heart, new LayoutParams(heartWidth, heartHeight, Gravity.TOP | Gravity.START));

        int width = getWidth();
        int height = getHeight();
        // Horizontally centred, with its bottom on the frame's bottom; for example, width 300 and
        // heart 60 give x 120.
        PointF start = new PointF((width - heartWidth) / 2f, height - heartHeight);
        // nextInt needs a positive bound, so if the heart is as wide as the frame or wider, the
        // bound is 1 and x is 0.
        PointF end = new PointF(random.nextInt(Math.max(1, width - heartWidth)), 0);
        // A random x at half height bends the path left or right.
        PointF control = new PointF(random.nextInt(Math.max(1, width)), height / 2f);
        ValueAnimator animator = ValueAnimator.ofObject(new BizierEvaluator(control), start, end);
        animator.setDuration(FLOAT_MILLIS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            PointF point = (PointF) animation.getAnimatedValue();
            heart.setX(point.x);
            heart.setY(point.y);
            // The animated fraction is the eased one, so the fade slows with the movement and
            // reaches 0 at the end point.
            heart.setAlpha(1f - animation.getAnimatedFraction());
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs also after a cancel, so each heart is taken out of the frame.
                removeView(heart);
            }
        });
        animator.start();
    }
}
