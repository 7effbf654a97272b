/*
 * Shows a short "like" burst. Each call to addFullLikeView adds one randomly chosen image just
 * above the given point and tilts it by a small random angle. The image shrinks from 120% to full
 * size, then fades and rises, and is then removed from this layout. The two animator builders and
 * the rotation helper serve only that method, and init turns off child clipping so the scaled,
 * tilted and lifted image can paint past the layout's bounds. Each call owns its own image and
 * animators, so several bursts can overlap.
 */
package com.talrera.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravitor.wheretogo.R;

import java.util.Random;

/**
 * 功能:点赞全屏效果
 *
 */

public class LikeFullLayout extends FrameLayout {

    public LikeFullLayout(@NonNull Context context) {
        this(context, null);
    }

    public LikeFullLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeFullLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private Random random = new Random();

    /**
     * Candidate images; each call picks one of them uniformly at random.
     */
    private int[] drawableIds = {R.drawable.v6, R.drawable.v8, R.drawable.v_, R.drawable.vb};
    private Context context;

    private AnimatorSet buildFadeUpAnimator(ImageView view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.1f);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "translationY", 0f, -50f);
        // 组合动画
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator, animator1);
        animatorSet.setDuration(500);
        return animatorSet;
    }

    private AnimatorSet buildScaleAnimator(ImageView view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 1f);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 1f);

        AnimatorSet scaleAnimatorSet = new AnimatorSet();
        scaleAnimatorSet.playTogether(animator, animator1);
        scaleAnimatorSet.setDuration(100);
        return scaleAnimatorSet;
    }

    private void init(Context context) {
        this.context = context;
        setClipChildren(false);
    }

    /**
     * nextInt(20) yields 0 to 19, so the angle lies between -10 and 9 degrees; for example, a draw
     * of 3 gives -7.
     */
    private float getRandomRotate() {
        return new Random().nextInt(20) - 10;
    }


    public void addFullLikeView(float x, float y) {
        // 创建图片，设置随机旋转角度
        Drawable drawable = getResources().getDrawable(drawableIds[random.nextInt(drawableIds.length)]);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Centers the image on x. The intrinsic width is halved as an int, so a width of 81 at x =
        // 300 gives 300 - 40 = 260.
        lp.leftMargin = (int) (x - drawable.getIntrinsicWidth() / 2);
        // Puts the image's bottom edge one s15 dimension above y, so the image appears above the
        // touch point rather than under it.
        lp.topMargin = (int) (y - drawable.getIntrinsicHeight() - context.getResources().getDimension(com.talrera.compose.R.dimen.s15));
        final ImageView imageView = new ImageView(context);
        // The image matrix below only takes effect with the MATRIX scale type; postRotate with a
        // single argument turns the image about its top-left corner.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        Matrix matrix = new Matrix();
        matrix.postRotate(getRandomRotate());
        imageView.setImageMatrix(matrix);
        imageView.setImageDrawable(drawable);
        imageView.setLayoutParams(lp);
        addView(imageView);

        final AnimatorSet scaleAnimatorSet = buildScaleAnimator(imageView);
        final AnimatorSet fadeUpAnimator = buildFadeUpAnimator(imageView);
        scaleAnimatorSet.start();
        // The fade starts only when the 100 ms scale ends. Adding the listener just after start
        // still catches that end, because the end is reported later and not inside start().
        scaleAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                fadeUpAnimator.start();
            }
        });
        fadeUpAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Removing the image once the fade ends keeps finished images from piling up in
                // the layout.
                removeView(imageView);
            }
        });

    }
}
