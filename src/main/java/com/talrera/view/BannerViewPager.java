/*
 * Adds timed auto-advance to an IndicatorViewPager banner. A Handler on the main looper receives
 * message 1 after autoPlayTime milliseconds, moves the pager to the next page (wrapping to the
 * first), and sends itself the message again while autoPlaying is true. A touch listener on the
 * pager clears pending messages when a finger goes down and restarts the countdown on release or
 * cancel, so the timer never fires mid-swipe. startAutoPlay and stopAutoPlay set the flag and
 * clear the queue, and setAutoPlayTime only affects delays sent after it is called.
 */
package com.talrera.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;

public class BannerViewPager extends IndicatorViewPager {

    private boolean autoPlaying;
    //自动滚动的间隔时间，默认3s
    private long autoPlayTime = 3000;

    /**
     * Returning false leaves the touch for the ViewPager to handle, so this listener only adjusts
     * the timer and never blocks swiping.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //页面被滑动时，移除所有消息，停止自动滚动
                    autoPlayHandler.removeCallbacksAndMessages(null);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    //页面滚动停止，开始计时等待自动滚动
                    if (autoPlaying) {
                        //移除所有消息
                        autoPlayHandler.removeCallbacksAndMessages(null);
                        //发送延时消息，等待切换
                        autoPlayHandler.sendEmptyMessageDelayed(1, autoPlayTime);
                    }
                    break;
            }
            return false;
        }
    };

    /**
     * The main looper makes handleMessage run on the UI thread, where setCurrentItem may be
     * called.
     */
    private final Handler autoPlayHandler = new AutoPlayHandler(Looper.getMainLooper());

    public BannerViewPager(Indicator indicator, ViewPager vp, boolean clickable) {
        super(indicator, vp, clickable);
        // This replaces any touch listener already set on vp.
        vp.setOnTouchListener(touchListener);
        setClickIndicatorAnim(false);
    }

    /**
     * 设置自动滚动的间隔时间
     */
    public void setAutoPlayTime(long autoPlayTime) {
        this.autoPlayTime = autoPlayTime;
    }

    /**
     * Clearing the queue before sending keeps at most one pending advance, even when this is
     * called several times.
     */
    public void startAutoPlay() {
        autoPlaying = true;
        autoPlayHandler.removeCallbacksAndMessages(null);
        autoPlayHandler.sendEmptyMessageDelayed(1, autoPlayTime);
    }

    public void stopAutoPlay() {
        autoPlaying = false;
        autoPlayHandler.removeCallbacksAndMessages(null);
    }

    private class AutoPlayHandler extends Handler {

        public AutoPlayHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            //移除消息
            autoPlayHandler.removeMessages(1);

            //滚动到下一个，循环滚动
            int size = getAdapter() == null || getAdapter().getIndicatorAdapter() == null
                    ? 0 : getAdapter().getIndicatorAdapter().getCount();
            // With 4 pages and item 3 showing, current becomes 4, which is at least size, so it
            // wraps to 0; with no adapter size is 0 and the target is always 0.
            int current = viewPager.getCurrentItem() + 1;
            if (current >= size) {
                current = 0;
            }

            viewPager.setCurrentItem(current, true);


            // Rescheduling only while the flag is set is what lets stopAutoPlay end the loop.
            if (autoPlaying) {
                //发送延时消息，等待切换
                autoPlayHandler.sendEmptyMessageDelayed(1, autoPlayTime);
            }
        }
    }
}
