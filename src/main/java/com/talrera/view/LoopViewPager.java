/*
 * A ViewPager for looping banners whose adapter must implement LoopAdapter. Pages 0 and count-1
 * act as edge copies: when scrolling settles on one of them, the listener jumps without animation
 * to page count-2 or page 1. An optional MagicIndicator receives page events after getShowingPos
 * translates the positions. Autoplay posts a runnable that advances one page every intervalMillis;
 * a drag pauses it and lifting the finger resumes it. settleRunnable supplies the edge jump when
 * selecting the last page is not followed by a real IDLE state.
 */
package com.talrera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 无限循环
 */

public class LoopViewPager extends ViewPager {

    private LoopAdapter loopAdapter;

    /**
     * Held weakly so the pager does not keep a detached indicator alive.
     */
    private WeakReference<MagicIndicator> indicatorRef;

    public LoopViewPager(Context context) {
        this(context, null);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(pageChangeListener);
    }

    private boolean hasIndicator() {
        return indicatorRef != null && indicatorRef.get() != null;
    }

    public void bindIndicator(MagicIndicator indicator) {
        indicatorRef = new WeakReference<>(indicator);
    }

    public MagicIndicator getIndicator() {
        if (hasIndicator()) {
            return indicatorRef.get();
        }
        return null;
    }

    public void notifyIndicator() {
        if (hasIndicator()) {
            getIndicator().getNavigator().notifyDataSetChanged();
            // With one real page or none there is nothing to page between, so the indicator is
            // hidden.
            if (loopAdapter.getShowingCount() <= 1) {
                getIndicator().setVisibility(GONE);
            } else {
                getIndicator().setVisibility(VISIBLE);
            }
        }
    }

    private OnPageChangeListener pageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
            int current = getCurrentItem();
            // A real state change makes any pending fake IDLE from settleRunnable unnecessary.
            removeCallbacks(settleRunnable);
            scrollState = state;
            if (state == SCROLL_STATE_IDLE) {
                if (current == 0) {
                    // With count 5, settling on 0 jumps to 3 and settling on 4 jumps to 1, so the
                    // user never reaches an end.
                    setCurrentItem(loopAdapter.getCount() - 2, false);
                } else {
                    if (current == loopAdapter.getCount() - 1) {
                        setCurrentItem(1, false);
                    }

                }
            }
            if (hasIndicator()) {
                indicatorRef.get().onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (loopAdapter.getCount() < 2 || position == 0 || position == loopAdapter.getShowingCount()) {
                return;
            }
            if (hasIndicator()) {
                indicatorRef.get().onPageScrolled(loopAdapter.getShowingPos(position), positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (hasIndicator()) {
                indicatorRef.get().onPageSelected(loopAdapter.getShowingPos(position));
            }

            if (position == loopAdapter.getCount() - 1) {
                // After 100 ms, once no scroll is in progress, this fakes an IDLE state so the jump
                // back to 1 happens even if no real IDLE arrives.
                postDelayed(settleRunnable, 100);
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // A drag during autoplay pauses it and marks it for resuming. Up or cancel then restarts
        // it with the last interval, since play() passes 0 and so keeps intervalMillis.
        if (playing && action == MotionEvent.ACTION_MOVE) {
            stop();
            resumeOnTouchEnd = true;
        } else if (resumeOnTouchEnd && (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP)) {
            play();
        }
        return super.onTouchEvent(ev);
    }

    public void openOnlyOneShow(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
        if (!openOnlyOne) {
            // With openOnlyOne off, visibility follows getCount() > 2 rather than the showing
            // count that notifyIndicator uses.
            indicatorRef.get().setVisibility(loopAdapter.getCount() > 2 ? VISIBLE : GONE);
        }
    }

    private long intervalMillis = 3500;
    private boolean playing;
    private boolean resumeOnTouchEnd;
    private int scrollState = SCROLL_STATE_IDLE;

    private boolean openOnlyOne = true;

    /**
     * Smooth-scrolls one page ahead and reschedules itself, so a single post keeps autoplay
     * running until stop removes it. Wrapping past the last page relies on the edge jump in the
     * listener.
     */
    private Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            setCurrentItem(getCurrentItem() + 1);
            postDelayed(this, intervalMillis);
        }
    };

    private Runnable settleRunnable = new Runnable() {
        @Override
        public void run() {
            // Checks again every 100 ms while a scroll is still running, then delivers the IDLE
            // that triggers the edge jump.
            if (scrollState != ViewPager.SCROLL_STATE_IDLE) {
                postDelayed(this, 100);
                return;
            }
            pageChangeListener.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        }
    };

    public void play() {
        play(0);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (!(adapter instanceof LoopAdapter)) {
            throw new IllegalArgumentException("adapter should be a loop adapter");
        }
        this.loopAdapter = (LoopAdapter) adapter;
        // Starts on page 1, the page the loop jumps to from the trailing copy.
        if (adapter.getCount() > 1) {
            setCurrentItem(1);
        }
    }

    public void stop() {
        removeCallbacks(autoScrollRunnable);
        playing = false;
    }

    public void play(long interval) {
        // Cancelling first stops repeated play calls from running parallel chains. An interval of
        // 0 or less keeps the previous one, which is 3500 ms by default.
        removeCallbacks(autoScrollRunnable);
        if (interval > 0) {
            intervalMillis = interval;
        }
        postDelayed(autoScrollRunnable, intervalMillis);
        playing = true;
        resumeOnTouchEnd = false;
    }

    public interface LoopAdapter<T>{
        int getCount();
        int getShowingCount();
        int getShowingPos(int pos);
        void fillData(List<T> data, List<T> showingData);
    }
}
