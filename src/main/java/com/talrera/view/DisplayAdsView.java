/*
 * Floating ad carousel. load takes a list of ad pages, builds a ViewPager page for each entry,
 * adds one indicator dot per real page and starts auto-scrolling every three seconds. The list is
 * padded with a copy of the last page at the front and of the first page at the end.
 * HeadViewPagerListener jumps from those copies to the real pages without animation, so the
 * carousel appears to loop. Tapping a page opens the ad's link, routed by URL, or slides the view
 * back if it has been slid aside by the close button. Leaving the window stops the handler that
 * drives auto-scroll.
 */
package com.talrera.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravitor.wheretogo.R;
import com.talrera.bean.FloatIconBean;
import com.talrera.module.app.App;
import com.talrera.module.main.WebViewActivity;
import com.talrera.module.wawaList.WaWaListActivity;
import com.talrera.util.ALDisplayMetricsManager;
import com.talrera.util.APPUtils;
import com.talrera.util.image.ImageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DisplayAdsView extends FrameLayout {

    /**
     * ButterKnife fills this in load, after the layout is inflated; it is null before the first
     * load.
     */
    @BindView(R.id.cq)
    ViewPager viewPager;
    @BindView(R.id.vf)
    LinearLayout llGuideGroup;
    private GuidePageAdapter adapter;
    /**
     * After load this holds the padded list, so its size is pageCount + 2 when there are two or
     * more pages.
     */
    List<FloatIconBean.Data.Dollpage> dollpages = new ArrayList<>();
    /**
     * One prebuilt page view for each entry of dollpages, indexed by adapter position.
     */
    private List<View> pageViews = new ArrayList<>();
    /**
     * True while toggleSlide has moved the view aside; in that state, page taps slide it back
     * instead of opening the ad.
     */
    private boolean expanded = false;
    /**
     * The number of real pages before padding, which sets how many dots are built.
     */
    private int pageCount;
    /**
     * Index of the dot that is highlighted when the dots are first built.
     */
    private final int position = 0;

    public DisplayAdsView(Context context) {
        this(context, null);
    }

    public DisplayAdsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DisplayAdsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Moves the pager, with animation, to the page given in arg1; scrollTask posts these messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                int pos = msg.arg1;
                viewPager.setCurrentItem(pos);
            }
        }
    };

    private Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (viewPager == null) {
                return;
            }

            // Advances one page and re-posts itself, so a chain ticks every 3000 ms until its
            // callbacks are removed. The wrap from the trailing copy back to the real first page
            // is done by the page listener.
            int pos = viewPager.getCurrentItem() + 1;
            Message message = Message.obtain();
            message.what = 0;
            message.arg1 = pos;
            handler.sendMessage(message);
            handler.postDelayed(this, 3000);
        }
    };

    private void toggleSlide() {
        // duration holds 5 dp in pixels and is used as extra distance. The view moves by half its
        // width plus that amount: right when collapsed, back left when expanded, over 200 ms. For
        // example, width 300 at density 2 moves 160 px.
        int duration = ALDisplayMetricsManager.dip2px(App.mContext, 5);
        final int distance = getWidth() / 2 + duration;
        ViewPropertyAnimator animate = animate();
        if (!expanded) {
            animate.translationXBy(distance).setDuration(200).start();
        } else {
            animate.translationXBy(-distance).setDuration(200).start();
        }
        expanded = !expanded;
    }

    /**
     * 给轮播百分比动态加圆点
     */
    private void addGuideDots() {
        if (null != viewPager) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = 10;

            int pageCount = this.pageCount;

            if (pageCount > 0) {
                // Dots are rebuilt from scratch, one per real page rather than per padded entry.
                llGuideGroup.removeAllViews();
                for (int i = 0; i < pageCount; i++) {
                    ImageView guideDot = new ImageView(llGuideGroup.getContext());
                    guideDot.setLayoutParams(params);
                    guideDot.setBackgroundResource(i == position
                            ? R.drawable.a15 : R.drawable.a16);
                    llGuideGroup.addView(guideDot);
                }
            }
        }
    }

    /**
     * 百分比轮播的自动播放
     */
    private void startAutoScroll() {
        if (dollpages == null || dollpages.size() < 2) {
            return;
        }
        // Removing callbacks first keeps load and onAttachedToWindow from starting two chains. The
        // first run, queued by post, already advances one page.
        handler.removeCallbacks(scrollTask);
        handler.post(scrollTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears both the scrollTask chain and any queued scroll message, so nothing moves the
        // pager after detach.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    private class HeadViewPagerListener implements ViewPager.OnPageChangeListener {
        LinearLayout guideGroup;

        public HeadViewPagerListener(LinearLayout llGuideGroup) {
            guideGroup = llGuideGroup;
        }

        @Override
        public void onPageSelected(int position) {
            if (dollpages == null || dollpages.size() < 2) {
                return;
            }
            // With pages [A,B,C] padded to [C,A,B,C,A], landing on 0 jumps to the real C at 3, and
            // landing on 4 jumps to the real A at 1. The jump selects a new page, and the dots are
            // set in that next call at index position - 1.
            if (position == 0) {
                int lastItem = dollpages.size() - 2;
                viewPager.setCurrentItem(lastItem, false);
            } else if (position == dollpages.size() - 1) {
                viewPager.setCurrentItem(1, false);
            } else {
                for (int i = 0; i < pageCount; i++) {
                    if (i == position - 1) {
                        guideGroup.getChildAt(i).setBackgroundResource(R.drawable.a15);
                    } else {
                        guideGroup.getChildAt(i).setBackgroundResource(R.drawable.a16);
                    }
                }
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

    }

    public void load(List<FloatIconBean.Data.Dollpage> dollpages) {
        // A null or empty list hides the whole view.
        if (dollpages == null || dollpages.size() == 0) {
            setVisibility(View.GONE);
            return;
        }
        if (this.dollpages != null) {
            this.dollpages.clear();
        }
        // The list is copied, so padding leaves the caller's list untouched.
        this.dollpages = new ArrayList<>(dollpages);
        // Inflates the carousel layout into this view before binding, because the bindings look up
        // views inside it.
        inflate(getContext(), R.layout.a3, this);
        ButterKnife.bind(this);
        HeadViewPagerListener listener = new HeadViewPagerListener(llGuideGroup);
        pageCount = this.dollpages.size();

        // pad both ends with the opposite page so the carousel can loop
        if (this.dollpages.size() >= 2) {
            // Prepends the last page, then appends the page now at index 1, which is the original
            // first page: [A,B,C] becomes [C,A,B,C,A].
            this.dollpages.add(0, this.dollpages.get(this.dollpages.size() - 1));
            this.dollpages.add(this.dollpages.get(1));
        }

        // Views are built up front for every padded entry, and instantiateItem reuses them rather
        // than inflating.
        for (int i = 0; i < this.dollpages.size(); i++) {
            View view = inflate(getContext(), R.layout.ad, null);
            pageViews.add(view);
        }

        addGuideDots();
        startAutoScroll();


        adapter = new GuidePageAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(listener);

        // Reports one analytics event per load through APPUtils.eventPoint.
        Map<String, Object> map = new HashMap<>();
        map.put("sf_msg_title", "广告浮层");
        map.put("advertise_type", "广告浮层");
        APPUtils.eventPoint("PlanPopupDisplay", map);
    }

    @OnClick(R.id.close)
    public void onViewClick(View view) {
        toggleSlide();
    }

    /**
     * The count covers the padded list, so the copies at both ends are real pager positions.
     */
    class GuidePageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return dollpages.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // pageViews and dollpages share indices, so position picks both the view and its ad.
            View view = pageViews.get(position);
            ImageView imageView = view.findViewById(R.id.p9);
            ImageUtil.loadInto(getContext(), dollpages.get(position).pic, imageView);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap while slid aside only slides the view back. Otherwise it logs a click
                    // event and routes by URL.
                    if (expanded) {
                        toggleSlide();
                    } else {
                        if (position < dollpages.size()) {
                            FloatIconBean.Data.Dollpage item = dollpages.get(position);
                            String url = item.url;

                            Map<String, Object> map = new HashMap<>();
                            map.put("advertise_name", "广告浮层");
                            map.put("advertise_type", "广告浮层");
                            map.put("advertise_id", item.id);
                            map.put("source", "首页");
                            map.put("url", url);
                            APPUtils.eventPoint("PlanPopupClick", map);

                            if (!TextUtils.isEmpty(url)) {
                                if (url.startsWith("app://")) {
                                    if (url.contains("myWallet")) {
                                        if (url.contains("dollRoomPage")) {
                                            String dollIdPatternString = "dollId=([^&]*)";
                                            Pattern dollIdPattern = Pattern.compile(dollIdPatternString);
                                            Matcher dollIdMather = dollIdPattern.matcher(url);
                                            if (dollIdMather.find()) {
                                                String dollId = dollIdMather.group(1);
                                                WaWaListActivity.start(getContext(), dollId);
                                            }
                                        } else {
                                            APPUtils.dealUrl(getContext(), url);
                                        }
                                    } else {
                                        APPUtils.dealUrl(getContext(), url);
                                    }
                                } else {
                                    // Any other link opens in WebViewActivity only if it contains
                                    // an http or https prefix and is longer than 8 characters;
                                    // otherwise the tap does nothing further.
                                    if ((url.contains("http://") || url.contains("https://")) && url.length() > 8) {
                                        getContext().startActivity(new Intent(App.mContext, WebViewActivity.class)
                                                .putExtra("url", dollpages.get(position).url));
                                    }
                                }
                            }
                        }
                    }
                }
            });
            // A prebuilt view can still be attached from an earlier instantiate, so it is detached
            // first. removeAllViews empties every child of that parent, not just this view.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (null != parent) {
                parent.removeAllViews();
            }
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }
    }

}
