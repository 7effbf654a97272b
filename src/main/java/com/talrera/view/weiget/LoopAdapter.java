/*
 * Pager adapter for LoopViewPager that recycles page views and leaves item binding to subclasses
 * through convert. mData holds the items. LoopAdapterHelper fills it and converts between raw and
 * shown counts and positions. setDataAndNotify replaces the data, resets the pager position when
 * the count changes and shows the indicator only when more than one item is shown. getIndicator
 * and getRectCirleIndicator build self-drawing navigators whose count is getShowingCount.
 */
package com.talrera.view.weiget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dravitor.wheretogo.R;
import com.talrera.view.CRNavigator;
import com.talrera.view.LoopAdapterHelper;
import com.talrera.view.LoopViewPager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * loopviewpager 的适配器
 * 1.实现无限无限滚动的功能
 * 2.另外抽象使用用来减少样板代码的量
 * 3.对外部提供列表相关的方法
 */
public abstract class LoopAdapter<T> extends PagerAdapter implements LoopViewPager.LoopAdapter<T> {

    protected List<T> mData = new ArrayList<>();
    private LoopViewPager mPager;
    protected Context mContext;
    private int mLayoutRes;
    /**
     * Pool of detached page views; destroyItem pushes views and instantiateItem polls them before
     * inflating new ones.
     */
    private LinkedList<View> mViews = new LinkedList<>();

    public LoopAdapter(Context ctx) {
        this(ctx, 0);
    }

    public LoopAdapter(Context ctx, int layout) {
        this.mContext = ctx;
        // A layout id of 0 falls back to R.layout.jt.
        mLayoutRes = layout == 0 ? R.layout.jt : layout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        // The removed page goes back into the pool so the next instantiateItem reuses it instead
        // of inflating.
        mViews.add(view);
    }

    @Override
    public void fillData(List items, List newItems) {
        LoopAdapterHelper.fillData(this, items, newItems);
    }

    @Override
    public int getCount() {
        return this.mData.size();
    }

    public RectNavigator getIndicator() {
        RectNavigator rectNavigator = new RectNavigator(mContext);
        CommonNavigatorAdapter adp = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The navigator draws its own marks, so the indicator and title factories below
                // return null.
                return LoopAdapter.this.getShowingCount();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                return null;
            }
        };
        rectNavigator.setAdapter(adp);
        return rectNavigator;
    }

    public T getItem(int pos) {
        // Returns null on empty data; otherwise pos must lie in range or get throws.
        return this.mData.isEmpty() ? null : this.mData.get(pos);
    }

    public View getItemView(int pos) {
        // Indexes the recycling pool, not the pages on screen, so it throws when pos is not below
        // the pool size.
        return this.mViews.get(pos);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // -2 is POSITION_NONE, making ViewPager recreate every page on notifyDataSetChanged.
        return -2;
    }

    public CRNavigator getRectCirleIndicator() {
        CRNavigator navigator = new CRNavigator(mContext);
        CommonNavigatorAdapter adp = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return LoopAdapter.this.getShowingCount();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                return null;
            }
        };
        navigator.setAdapter(adp);
        return navigator;
    }

    @Override
    public int getShowingCount() {
        return LoopAdapterHelper.getShowingCount(this);
    }

    @Override
    public int getShowingPos(int pos) {
        return LoopAdapterHelper.getShowingPos(this, pos);
    }

    public LinkedList<View> getViews() {
        return this.mViews;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup viewGroup, int pos) {
        View view = this.mViews.poll();
        if (view == null)
            view = LayoutInflater.from(this.mContext).inflate(this.mLayoutRes, viewGroup, false);
        viewGroup.addView(view);
        convert(view, pos);
        // With a single page, its view also stays in the pool while attached; setDataAndNotify
        // removes that entry before the next refill.
        if (getCount() == 1)
            this.mViews.add(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return (view == object);
    }

    public void setData(List<T> data) {
        fillData(this.mData, data);
    }

    public void setDataAndNotify(List<T> data) {
        // Computed before the data changes. For example, 3 items shown and a new list of 4 gives
        // true, so the pager is repositioned below.
        boolean toFirst = (getShowingCount() != data.size());
        // Drops the view left in the pool by a one-page adapter; data must be non-null, since its
        // size is read above.
        if (this.mViews.size() == 1) {
            this.mViews.poll();
        }
        fillData(this.mData, data);
        notifyDataSetChanged();
        if (this.mPager != null) {
            if (toFirst) {
                if (this.mData.size() > 1) {
                    // More than one item jumps without animation to item 1, a single item to item
                    // 0, and an empty list leaves the position unchanged.
                    this.mPager.setCurrentItem(1, false);
                } else if (this.mData.size() == 1) {
                    this.mPager.setCurrentItem(0, false);
                }
            }
            MagicIndicator indicator = this.mPager.getIndicator();
            if (indicator != null) {
                indicator.getNavigator().notifyDataSetChanged();
                // The indicator is hidden for zero or one shown item.
                if (getShowingCount() <= 1) {
                    indicator.setVisibility(View.GONE);
                } else {
                    indicator.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void setViewPager(LoopViewPager pager) {
        this.mPager = pager;
    }

    protected abstract void convert(View view, int position);
}
