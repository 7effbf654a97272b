/*
 * Banner view announcing one claw-game result. It inflates its layout at zero alpha.
 * fillDataAndPlay chooses the catch or fail panel, sets the avatar and a randomly picked message,
 * and then slides the whole view across. The view turns opaque when the slide starts and posts
 * CatchDismiss on EventBus when it ends, which CatchLayoutFragment uses to play the next queued
 * result.
 */
package com.talrera.module.wwj;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravitor.wheretogo.R;
import com.talrera.bean.EventTypes;
import com.talrera.bean.live.GameResultIq;
import com.talrera.module.app.App;
import com.talrera.util.image.ImageUtil;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Random;

public class CatchLayout extends FrameLayout {

    @BindView(R.id.fm)
    ConstraintLayout clCatch;
    @BindView(R.id.fu)
    ConstraintLayout clFail;
    @BindView(R.id.im)
    CircleImageView cvAvatar;
    @BindView(R.id.in)
    CircleImageView cvAvatar2;
    @BindView(R.id.acd)
    TextView tvFail;
    @BindView(io.dcloud.base.R.id.tv_name)
    TextView tvName;

    /**
     * Three fail messages, indexed by the same random 0 to 2 used for the catch messages; read
     * from App.mContext when the view is built.
     */
    private String[] failTips = {App.mContext.getString(R.string.ca),
            App.mContext.getString(R.string.cb), App.mContext.getString(R.string.cc)};

    /**
     * Set by showLayout at animation start and cleared at animation end; CatchLayoutFragment reads
     * it through isShowing.
     */
    private boolean showing = false;

    public CatchLayout(@NonNull Context context) {
        this(context, null);
    }

    public CatchLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CatchLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void hideLayout() {
        setAlpha(0f);
    }

    private void initView() {
        // Inflated without attaching, bound, then added, so ButterKnife searches the inflated
        // child for the fields.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.n1, this, false);
        ButterKnife.bind(this, v);
        addView(v);
        hideLayout();
    }

    private void playAnimation() {
        // The view moves from one width right to one width left, e.g. 1080 to -1080 over 5000 ms.
        // A width of 0 before layout gives no movement.
        ObjectAnimator mTranslationAnimator = ObjectAnimator.ofFloat(this, "translationX", getWidth(), -getWidth());
        // A null interpolator makes ValueAnimator run linearly.
        mTranslationAnimator.setInterpolator(null);
        mTranslationAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Alpha is not reset at the end, so the view stays opaque but off-screen at minus
                // its width.
                showing = false;
                EventTypes.CatchDismiss catchDismiss = new EventTypes.CatchDismiss();
                EventBus.getDefault().post(catchDismiss);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                showLayout();
            }
        });
        mTranslationAnimator.setDuration(5000);
        mTranslationAnimator.start();
    }

    private void showLayout() {
        showing = true;
        setAlpha(1f);
    }

    public void fillDataAndPlay(GameResultIq result) {
        // An empty nickname is replaced on the result object itself, so the caller's object
        // changes too.
        if (TextUtils.isEmpty(result.hit.nick)) {
            result.hit.nick = "无名大神";
        }
        int index = new Random().nextInt(3);
        // The catch panel is used when the hit succeeded or tradingCatch equals 1; otherwise the
        // fail panel is used.
        if (result.hit.ret || result.guaranteeCatch.tradingCatch == 1) {
            clCatch.setVisibility(VISIBLE);
            clFail.setVisibility(GONE);
            ImageUtil.loadInto(getContext(), result.hit.avatar, cvAvatar);
            // Index 0 uses string cd. Index 1 uses ce and index 2 uses cf, both filled with the
            // nickname.
            String congrats = App.mContext.getString(R.string.cd);
            if (index == 1) {
                congrats = App.mContext.getString(R.string.ce, result.hit.nick);
            } else if (index == 2) {
                congrats = App.mContext.getString(R.string.cf, result.hit.nick);
            }
            tvName.setText(congrats);
        } else {
            clCatch.setVisibility(GONE);
            clFail.setVisibility(VISIBLE);
            ImageUtil.loadInto(getContext(), result.hit.avatar, cvAvatar2);
            // The fail message uses the same random index, so each of the three tips can appear.
            tvFail.setText(failTips[index]);
        }
        playAnimation();
    }

    public boolean isShowing() {
        return showing;
    }
}
