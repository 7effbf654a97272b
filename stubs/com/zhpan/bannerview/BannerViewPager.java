/* Stand-in for BannerViewPager by zhpan (not served by any registry here): only the members this app calls. */
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.indicator.DrawableIndicator;

import java.util.List;

/**
 * A ViewPager2 filling this frame. create(list) shows one page per item through the adapter;
 * auto-play moves to the next page every few seconds and wraps to the first.
 */
public class BannerViewPager<T> extends FrameLayout {

    private static final long AUTO_PLAY_INTERVAL = 3000;

    private final ViewPager2 pager;
    private BaseBannerAdapter<T> adapter;
    private DrawableIndicator indicator;
    private boolean autoPlay;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count < 2) return; // nothing to move to; create() starts it again
            pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        pager.setAdapter(adapter);
    }

    @SuppressWarnings("rawtypes")
    public BaseBannerAdapter getAdapter() {
        return adapter;
    }

    /** Shows the indicator; create tells it the page count. */
    public void setIndicatorView(DrawableIndicator indicator) {
        this.indicator = indicator;
        indicator.setVisibility(VISIBLE);
    }

    /** Applies to the indicator last set, if any. */
    public void setIndicatorVisibility(int visibility) {
        if (indicator != null) indicator.setVisibility(visibility);
    }

    public void registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        pager.registerOnPageChangeCallback(callback);
    }

    /** Shows the items from the first page; needs the adapter to be set. */
    public void create(List<T> items) {
        adapter.setData(items);
        pager.setCurrentItem(0, false);
        if (indicator != null) indicator.setPageCount(adapter.getItemCount());
        restartAutoPlay();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        restartAutoPlay();
    }

    private void restartAutoPlay() {
        removeCallbacks(next);
        if (autoPlay && isAttachedToWindow()) postDelayed(next, AUTO_PLAY_INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
