package com.talrera.module.coupon;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravitor.wheretogo.R;
import com.talrera.module.app.App;
import com.talrera.view.HomePagerTitleView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Indicator adapter backed by the activity's titles and pager. activity must be set before the
 * navigator asks for any view.
 */
class CouponActivity$2 extends CommonNavigatorAdapter {
    CouponActivity activity;

    @Override
    public int getCount() {
        // Reads the same list as the pager adapter, so tab count and page count agree.
        return activity.titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        HomePagerTitleView pagerTitleView = new HomePagerTitleView(context);
        TextView textView = pagerTitleView.getTextView();
        textView.setText(activity.titles.get(index));
        // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled again.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, App.mContext.getResources().getDimensionPixelSize(R.dimen.mj));
        pagerTitleView.setSelectedColor(ContextCompat.getColor(activity, R.color.b6));
        pagerTitleView.setNormalColor(ContextCompat.getColor(activity, R.color.d4));
        pagerTitleView.setManScale(1f);

        // index is captured per title, so each tap selects its own page.
        textView.setOnClickListener(v -> selectPage(index, v));
        return pagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context c) {
        LinePagerIndicator indicator = new LinePagerIndicator(c);
        indicator.setColors(activity.getResources().getColor(R.color.bf));
        indicator.setLineHeight(UIUtil.dip2px(c, 2));
        indicator.setLineWidth(UIUtil.dip2px(c, 23));
        // MODE_EXACTLY draws the fixed 23 dp line width instead of the title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setYOffset(activity.getResources().getDimension(R.dimen.la));
        return indicator;
    }

    private void selectPage(int index, View v) {
        activity.mVp.setCurrentItem(index);
    }

}
