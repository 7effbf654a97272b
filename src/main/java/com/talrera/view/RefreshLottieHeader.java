/*
 * Pull-to-refresh header for SmartRefreshLayout that plays a Lottie animation while refreshing.
 * The constructor reads the animation file and image folder attributes, then initView inflates the
 * layout into this view and loads the animation; onStartAnimator starts playback and onFinish
 * cancels it. Drag, state and colour callbacks do nothing, so the animation does not follow the
 * finger.
 */
package com.talrera.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.dravitor.wheretogo.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class RefreshLottieHeader extends RelativeLayout implements RefreshHeader {


    LottieAnimationView animationView;
    private String animationFile;
    private String imageFolder;
    public RefreshLottieHeader(Context context) {
        this(context, null);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    /** The header does not open itself; the layout's own autoRefresh does it. */
    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move with the content as it is pulled down rather than stay
        // fixed behind it.
        return SpinnerStyle.Translate;
    }

    /**
     * Reads animationFile and imageFolder, so it must run after they are set; the constructor
     * calls it once, and another call inflates the layout a second time into this view.
     */
    public void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.k1, this);
        // A missing attribute gives null or empty, falling back to the "loading.json" asset and
        // the "loading" image folder.
        if (TextUtils.isEmpty(animationFile)) {
            animationFile = "loading.json";
        }
        // animationView is assigned only here and onStartAnimator and onFinish rely on it, so
        // R.layout.k1 must contain R.id.wj.
        animationView = view.findViewById(R.id.wj);

        animationView.setAnimation(animationFile);
        if (TextUtils.isEmpty(imageFolder)) {
            imageFolder = "loading";
        }
        animationView.setImageAssetsFolder(imageFolder);
    }
    @SuppressLint("RestrictedApi")
    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {

        // Returning 0 lets the refresh layout close the header with no extra delay after
        // finishing.
        animationView.cancelAnimation();
        return 0;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setPrimaryColors(int... colors) {

    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Playback starts once the refresh begins and runs until onFinish cancels it.
        animationView.playAnimation();
    }

    public RefreshLottieHeader(Context context, AttributeSet att) {
        this(context, att, 0);
    }
    public RefreshLottieHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray arr = context.obtainStyledAttributes(attrs,
                com.talrera.voicebroadcast.R.styleable.RefreshLottieHeader);
        // Index 0 is the animation asset file and index 1 the image folder; either may be null.
        animationFile = arr.getString(0);
        imageFolder = arr.getString(1);
        arr.recycle();
        initView(context);
    }



    @NonNull
    @Override
    public View getView() {
        return this;
    }
}
