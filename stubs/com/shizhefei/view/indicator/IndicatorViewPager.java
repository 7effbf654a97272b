/* Stand-in for ViewPagerIndicator by shizhefei (not served by any registry here): only the members this app calls. */
package com.shizhefei.view.indicator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** Joins an Indicator to a ViewPager: the indicator follows the pages, a tapped tab turns them. */
public class IndicatorViewPager {

    /** The pages and, for the same items, the tabs. */
    public interface IndicatorPagerAdapter {
        PagerAdapter getPagerAdapter();

        Indicator.IndicatorAdapter getIndicatorAdapter();
    }

    protected final Indicator indicatorView;
    protected final ViewPager viewPager;
    private IndicatorPagerAdapter adapter;
    private boolean clickIndicatorAnim = true;

    public IndicatorViewPager(Indicator indicator, ViewPager viewPager, boolean indicatorClickable) {
        this.indicatorView = indicator;
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentItem(position, true);
            }
        });
        if (indicatorClickable) {
            indicator.setOnItemSelectListener(
                    position -> viewPager.setCurrentItem(position, clickIndicatorAnim));
        }
    }

    public void setAdapter(IndicatorPagerAdapter adapter) {
        this.adapter = adapter;
        indicatorView.setAdapter(adapter.getIndicatorAdapter());
        viewPager.setAdapter(adapter.getPagerAdapter());
        indicatorView.setCurrentItem(viewPager.getCurrentItem(), false);
    }

    public IndicatorPagerAdapter getAdapter() {
        return adapter;
    }

    /** Whether a tapped tab scrolls smoothly to its page. */
    public void setClickIndicatorAnim(boolean anim) {
        clickIndicatorAnim = anim;
    }
}
