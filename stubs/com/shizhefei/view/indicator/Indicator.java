/* Stand-in for ViewPagerIndicator by shizhefei (not served by any registry here): only the members this app calls. */
package com.shizhefei.view.indicator;

/** A row of page tabs that an IndicatorViewPager keeps on the pager's current page. */
public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    void setCurrentItem(int item, boolean anim);

    /** Told when the user taps a tab; only set when the indicator is clickable. */
    void setOnItemSelectListener(OnItemSelectedListener listener);

    interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    /** The tabs' source. */
    interface IndicatorAdapter {
        int getCount();
    }
}
