/*
 * Shows a coupon screen with three tabs, each a CouponFragment in a ViewPager, under a
 * MagicIndicator title strip. initData styles the title bar, adds a text action that opens a web
 * page, fills titles, sizes the fragments cache to match, and wires the pager once through
 * prepareFragments. The titles list is shared by the navigator adapter and the pager adapter, so
 * both report the same count. refreshTitle rewrites the tab labels with coupon counts. Event 2038
 * re-runs prepareFragments without changing the tab and refreshes every cached fragment.
 */
package com.talrera.module.coupon;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dravitor.wheretogo.R;
import com.talrera.bean.NewCouponInfo;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.coupon.fragment.CouponFragment;
import com.talrera.module.main.WebViewActivity;
import com.talrera.view.HomePagerTitleView;
import com.talrera.view.NewTitleBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class CouponActivity extends BaseActivity {

    public static final int DOFRAGMENT = 2001;
    public static final int DONOTFRAGMENT = 2002;
    public static final int INVALIDFRAGMENT = 2003;

    @BindView(R.id.a54)
    NewTitleBar mTitleBar;
    @BindView(com.taobao.weex.R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.acf)
    ViewPager mVp;

    /**
     * Index matches tab position. The length is fixed at initData, so titles must keep exactly
     * that many entries, and refreshTitle always re-adds three.
     */
    private Fragment[] fragments;
    /**
     * Package-visible and shared with both adapters, so changing it changes what they report.
     */
    List<String> titles = new ArrayList<>();
    private CommonNavigator navigator;

    @Override
    protected int getContentView() {
        return R.layout.ap;
    }

    @Override
    protected void initData() {
        sm.setStatusBarTintColor(getResources().getColor(R.color.oi));
        setStatusBarWordColor(false);
        mTitleBar.setCenterTextBold(true);
        mTitleBar.setTitle(R.string.c_);
        mTitleBar.setTitleSize(20);
        mTitleBar.setActionTextColor(ContextCompat.getColor(this, R.color.bf));
        // The action opens the H5 page built from AppConfig.H5_URL in WebViewActivity.
        mTitleBar.addAction(new NewTitleBar.TextAction("说明") {
            @Override
            public void performAction(View view) {
                WebViewActivity.toWebView(CouponActivity.this, AppConfig.H5_URL + "/view/index?name=explain.html&type=1");
            }
        });

        titles.add(getResources().getString(R.string.tc));
        titles.add(getResources().getString(R.string.td));
        titles.add(getResources().getString(R.string.tb));
        // titles holds three entries here, so the cache has three slots, all null until pages are
        // created.
        fragments = new Fragment[titles.size()];
        prepareFragments(true);
    }


    /**
     * Wires the pager and the tab indicator once. isSelect then opens the first tab; a refresh
     * passes false and keeps the tab the user is on.
     */
    private void prepareFragments(boolean isSelect) {
        // The navigator null check makes the wiring run once. Later calls only decide whether to
        // jump to the first tab.
        if (navigator == null) {
            mVp.setAdapter(new CouponPagerAdapter(getSupportFragmentManager()));
            navigator = new CommonNavigator(this);
            navigator.setAdapter(new CommonNavigatorAdapter() {

                @Override
                public int getCount() {
                    return titles.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    HomePagerTitleView pagerTitleView = new HomePagerTitleView(context);
                    TextView textView = pagerTitleView.getTextView();
                    textView.setText(titles.get(index));
                    // getDimensionPixelSize already returns pixels, so COMPLEX_UNIT_PX applies the
                    // size without scaling it again.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, App.mContext.getResources().getDimensionPixelSize(R.dimen.mj));
                    pagerTitleView.setSelectedColor(ContextCompat.getColor(CouponActivity.this, R.color.b6));
                    pagerTitleView.setNormalColor(ContextCompat.getColor(CouponActivity.this, R.color.d4));
                    pagerTitleView.setManScale(1f);

                    // index is captured per title, so tapping a label moves the pager to that tab.
                    textView.setOnClickListener(v -> selectPage(index, v));
                    return pagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context c) {
                    LinePagerIndicator indicator = new LinePagerIndicator(c);
                    indicator.setColors(getResources().getColor(R.color.bf));
                    indicator.setLineHeight(UIUtil.dip2px(c, 2));
                    indicator.setLineWidth(UIUtil.dip2px(c, 23));
                    // MODE_EXACTLY draws the line at the fixed 23dp width set above, not at the
                    // title's width.
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setYOffset(getResources().getDimension(R.dimen.la));
                    return indicator;
                }

                private void selectPage(int index, View v) {
                    mVp.setCurrentItem(index);
                }

            });
            indicator.setNavigator(navigator);
            // Keeps the indicator's selection and line position in step with pager swipes.
            ViewPagerHelper.bind(indicator, mVp);
        }
        if (isSelect) {
            mVp.setCurrentItem(0);
        }
    }

    private class CouponPagerAdapter extends FragmentPagerAdapter {

        public CouponPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Pages are created lazily and kept, so later lookups return the same instance.
            if (fragments[position] == null) {
                fragments[position] = CouponFragment.newInstance(position);
            }
            return fragments[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation the fragment manager restores pages without getItem; cache them here too.
            Fragment f = (Fragment) super.instantiateItem(container, position);
            // This also keeps the cache pointing at the instances actually shown, so the 2038
            // refresh reaches them.
            fragments[position] = f;
            return f;
        }

        @Override
        public int getCount() {
            return titles.size();
        }
    }

    @Override
    public void onEventMainThread(MsgEvent event) {
        switch (event.what) {
            case 2038:
                // fragments is null before initData runs, so the event is ignored then.
                if (fragments != null) {
                    // navigator is already set by this point, so this call rewires nothing and
                    // keeps the current tab.
                    prepareFragments(false);
                    for (Fragment f : fragments) {
                        // Slots whose page was never created are still null and fail this check.
                        if (f instanceof CouponFragment) {
                            ((CouponFragment) f).onRefresh(null);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Tab order is noUse, used, expire. For noUse=3, used=1, expire=0 the labels end with (3), (1)
     * and (0). A null info leaves the titles unchanged.
     */
    public void refreshTitle(NewCouponInfo couponInfo) {
        if (couponInfo == null) {
            return;
        }

        titles.clear();
        int countValid = couponInfo.noUse;
        int countInvalid = couponInfo.expire;
        int countUsed = couponInfo.used;
        titles.add(String.format("可使用(%d)", countValid));
        titles.add(String.format("已使用(%d)", countUsed));
        titles.add(String.format("已失效(%d)", countInvalid));
        if (navigator != null) {
            // Only the title strip is rebuilt. The pager adapter is not notified, since the count
            // stays at three.
            navigator.notifyDataSetChanged();
        }
    }

}
