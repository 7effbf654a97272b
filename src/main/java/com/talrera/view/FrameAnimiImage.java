package com.talrera.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image of a looping light effect. startAnimation plays the image's frames when it is an
 * animation (an animation-list or other Animatable drawable); a still image turns around its
 * centre instead. cancel stops either.
 */
public class FrameAnimiImage extends AppCompatImageView {

    private static final long TURN_MILLIS = 6000;

    public FrameAnimiImage(Context context) {
        super(context);
    }

    public FrameAnimiImage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameAnimiImage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startAnimation() {
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
            return;
        }
        RotateAnimation turn = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        turn.setDuration(TURN_MILLIS);
        turn.setInterpolator(new LinearInterpolator());
        turn.setRepeatCount(Animation.INFINITE);
        startAnimation(turn);
    }

    public void cancel() {
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
        clearAnimation();
    }
}
