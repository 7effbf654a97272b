/*
 * Shows a countdown as three zero-padded cells for hours, minutes and seconds, separated by colon
 * labels. The constructor reads colours, size, background and bold from styled attributes and
 * builds the cells. start(second) replaces any running CountDownTimer with one that ticks each
 * second, rewrites the cells and forwards each tick to the listener; when the timer finishes it
 * hides the view. Detaching from the window cancels the timer.
 */
package com.talrera.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talrera.compose.R;

import java.util.ArrayList;
import java.util.List;

public class HMSCountdownTimeView extends LinearLayout {

    /**
     * Separators are added as children but not kept here, so indices 0, 1 and 2 map straight to
     * hours, minutes and seconds.
     */
    private List<TextView> timeViews = new ArrayList<>(); //存放TextView时分秒
    private Drawable cellBackground; //text背景
    private float textSize; //text size 单位px
    private int separatorColor; //分隔号颜色
    private int textColor; //text的文字颜色
    private boolean bold = false; //是否加粗
    private static final int segmentCount = 3; //分三段，时 分 秒

    private CountDownTimer countDownTimer;
    public OnCountDownTimerListenner onCountDownTimerListenner;

    public HMSCountdownTimeView(Context context) {
        this(context, null);
    }

    public HMSCountdownTimeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HMSCountdownTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Styleable indices used: 0 separator colour, 1 cell background, 2 bold, 3 text colour, 4
        // text size; the size defaults to the s14 dimension and both colours to u6.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, com.talrera.voicebroadcast.R.styleable.HMSCountdownTimeView, defStyleAttr, 0);
        if (typedArray != null) {
            cellBackground = typedArray.getDrawable(1);
            textSize = typedArray.getDimension(4, getResources().getDimension(R.dimen.s14));
            separatorColor = typedArray.getColor(0, getResources().getColor(com.dravitor.wheretogo.R.color.u6));
            textColor = typedArray.getColor(3, getResources().getColor(com.dravitor.wheretogo.R.color.u6));
            bold = typedArray.getBoolean(2, false);
            typedArray.recycle();
        }
        buildViews();

    }

    private void buildViews() {
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < segmentCount; i++) {
            TextView textView = new TextView(getContext());
            int padding = (int) getResources().getDimension(R.dimen.s2);
            textView.setPadding(padding, 0, padding, 0);
            textView.setText("00");
            textView.setGravity(Gravity.CENTER);
            textView.setBackground(cellBackground);
            textView.setTextColor(textColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            if (bold) {
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }
            timeViews.add(textView);

            TextView separatorView = new TextView(getContext());
            separatorView.setPadding(padding, 0, padding, 0);
            separatorView.setText(":");
            separatorView.setGravity(Gravity.CENTER);
            separatorView.setTextColor(separatorColor);
            separatorView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            if (bold) {
                separatorView.setTypeface(Typeface.DEFAULT_BOLD);
            }

            addView(textView);
            // Children end up as cell, colon, cell, colon, cell; the separator built in the third
            // pass is never added.
            if (i < segmentCount - 1) {
                addView(separatorView);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here stops ticks from updating the cells after the view leaves the window.
        stop();
    }

    /**
     * 倒计时监听器
     */
    public interface OnCountDownTimerListenner {
        void onFinish();

        void onTick(long second);
    }

    public void setOnCountDownTimerListenner(OnCountDownTimerListenner onCountDownTimerListenner) {
        this.onCountDownTimerListenner = onCountDownTimerListenner;
    }

    /**
     * 开始倒计时
     *
     * @param second 秒数
     */
    public void start(long second) {
        // Cancelling first means only one timer updates the cells at a time.
        stop();
        // The total time is second * 1000 ms with one tick every 1000 ms; start does not make a
        // view hidden by an earlier finish visible again.
        countDownTimer = new CountDownTimer(second * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining milliseconds are truncated, so 59,900 ms shows as 59 s.
                long totalSecond = millisUntilFinished / 1000;
                // Example: 3725 s gives h = 1, m = 125 / 60 = 2 and s = 125 % 60 = 5, shown as
                // 01:02:05. Hours are not wrapped at 24, so 90000 s shows 25.
                long h = totalSecond / 3600;
                long m = (totalSecond % 3600) / 60;
                long s = (totalSecond % 3600) % 60 % 60;

                timeViews.get(0).setText(String.format("%02d", h));
                timeViews.get(1).setText(String.format("%02d", m));
                timeViews.get(2).setText(String.format("%02d", s));

                if (onCountDownTimerListenner != null) {
                    onCountDownTimerListenner.onTick(totalSecond);
                }
            }

            @Override
            public void onFinish() {
                // The view is hidden before the listener runs, so the listener can show it again.
                setVisibility(GONE);
                if (onCountDownTimerListenner != null) {
                    onCountDownTimerListenner.onFinish();
                }
            }
        };
        countDownTimer.start();
    }


    /**
     * 停止倒计时
     */
    public void stop() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Clearing the reference makes a second stop call do nothing.
            countDownTimer = null;
        }
    }

}
