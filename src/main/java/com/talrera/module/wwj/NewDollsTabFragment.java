/*
 * Hosts a market banner and two tabbed pagers for a room: an upper pager with two recommendation
 * pages and a lower pager of detail tabs. initData runs updateLayoutForCatchType, then the
 * recommendation indicator, then the detail tabs, then the banner request. The two roomInfo steps
 * run only when roomInfo is set. updateLayoutForCatchType can shrink detailTitles to the single
 * user-notice tab, so it must run before initDetailTabs, whose navigator and pager both take their
 * count from that array. The fragment is registered on EventBus from onCreate to onDestroy and
 * reloads the banner on LOAD_BANNER events.
 */
package com.talrera.module.wwj;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dravitor.wheretogo.R;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.other.MarketBannerInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseFragment;
import com.talrera.net.DollService;
import com.talrera.view.KindTitleView;
import com.talrera.view.MainIndicator;
import com.talrera.view.MarketBannerView;

import de.greenrobot.event.EventBus;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class NewDollsTabFragment extends BaseFragment
{
    private String dollId;
    private String roomId;
    /**
     * Indexed by page position in the upper navigator; its length must match the fixed count of 2
     * used there and in MyRecommendPagerAapter.
     */
    private String[] recommendTitles = {"新品娃娃", "热门娃娃"};
    /**
     * Three tabs by default; for catchType 6, 8 or 9 it becomes one user-notice tab before any
     * adapter reads it.
     */
    private String[] detailTitles = {"娃娃详情", "抓中记录", "用户须知"};
    private int postageNum;
    private EnterRoomInfo.RoomInfo roomInfo;
    /**
     * Set together with the one-tab title array; it makes position 0 create UserKnowFragment
     * instead of the detail page.
     */
    private boolean userKnowOnly; //用户须知页面

    /**
     * As with the detail fragment, these values are kept in fields while the arguments Bundle
     * stays empty.
     */
    public static NewDollsTabFragment newInstance(String dollId, String roomId, EnterRoomInfo.RoomInfo roomInfo, int postageNum)
    {

        Bundle args = new Bundle();
        NewDollsTabFragment fragment = new NewDollsTabFragment();
        fragment.setArguments(args);
        fragment.dollId = dollId;
        fragment.roomId = roomId;
        fragment.roomInfo = roomInfo;
        fragment.postageNum = postageNum;
        return fragment;
    }

    /**
     * MsgEvent.what value that asks this fragment to reload the banner.
     */
    public static final int LOAD_BANNER = 2049; //要重新加載bannner


    @Override
    protected int setContentView()
    {
        return R.layout.gp;
    }

    @Override
    protected void initData()
    {
        if (roomInfo != null) updateLayoutForCatchType(); //由于catchtype改变导致重新布局
        initIIndicator(); //初始化推荐导航
        if (roomInfo != null) initDetailTabs(); //初始化详情
        loadBanner(); //加载banner
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so events arrive for the fragment's whole created
        // span.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy()
    {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Reloads only after vBanner reports a purchase click; a successful non-empty load resets that
     * flag, so repeated events without a new click do not refetch.
     */
    public void onEventMainThread(MsgEvent msgEvent)
    {
        if (msgEvent.what == LOAD_BANNER)
        {
            if(vBanner.isClickPurchase()) loadBanner();
        }
    }

    @BindView(R.id.oz)
    MagicIndicator indicatorHead;
    @BindView(R.id.aiw)
    ViewPager vpRecommend;

    @BindView(R.id.ait)
    ViewPager vpDolls;
    @BindView(R.id.ox)
    MagicIndicator indicatorBottom;

    @BindView(io.dcloud.base.R.id.root)
    ConstraintLayout root;
    @BindView(R.id.fw)
    ConstraintLayout clHead;
    @BindView(R.id.ahd)
    MarketBannerView vBanner;

    @Override
    public void onStart()
    {
        super.onStart();
        // The banner runs only between onStart and onStop.
        vBanner.start();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        vBanner.stop();
    }

    /**
     * Requests banner slot 0. A null or empty list returns before show, so the banner keeps its
     * current visibility and content. Otherwise the click flag is reset before the new data is
     * filled in.
     */
    private void loadBanner()
    {
        App.zwwRetrofit.create(DollService.class).reqMarketBanner(0).enqueue(new Tcallback<BaseEntity<MarketBannerInfo>>()
        {
            @Override
            public void onCallback(BaseEntity<MarketBannerInfo> result, int id)
            {
                if (id > 0)
                {
                    if (result.data.list == null || result.data.list.isEmpty())
                    {
                        return;
                    }
                    show(vBanner);
                    vBanner.setClickPurchase(false);
                    vBanner.fillData(result.data.list);
                }
            }
        });
    }

    /**
     * Whatever the catch type, the detail pager is sized to 85% of screen height; a 2000 px screen
     * gives 1700, with the fraction truncated by the int cast.
     */
    private void updateLayoutForCatchType()
    {
        //特殊模式游戏
        if (roomInfo.catchType == 6 || roomInfo.catchType == 8 || roomInfo.catchType == 9)
        {
            userKnowOnly = true;
            detailTitles = new String[]{"用户须知"};
        }
        ViewGroup.LayoutParams vpLayoutParams = vpDolls.getLayoutParams();
        vpLayoutParams.height = (int) (0.85f * App.screen_height);
        vpDolls.setLayoutParams(vpLayoutParams);
    }

    /**
     * Binds a two-title indicator to vpRecommend; tapping a title moves the pager, and
     * ViewPagerHelper keeps the indicator in step with swipes.
     */
    private void initIIndicator()
    {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter()
        {
            @Override
            public int getCount()
            {
                return 2;
            }

            @Override
            public IPagerIndicator getIndicator(Context context)
            {
                return new MainIndicator(context);
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index)
            {
                KindTitleView titleView = new KindTitleView(context, R.layout.g5, index);
                titleView.getTextView().setText(recommendTitles[index]);
                titleView.setSelectedColor(0xff2d2d2d);
                titleView.setNormalColor(0xffb1b1b1);
                titleView.setOnClickListener(v -> selectRecommendPage(index, v));
                return titleView;
            }


        });

        indicatorHead.setNavigator(commonNavigator);

        vpRecommend.setAdapter(new MyRecommendPagerAapter(getChildFragmentManager()));

        ViewPagerHelper.bind(indicatorHead, vpRecommend);
    }

    private void initDetailTabs()
    {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter()
        {
            @Override
            public int getCount()
            {
                // Read each time the navigator asks, so it reflects the shortened array when only
                // the notice tab is used.
                return detailTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context)
            {
                return new MainIndicator(context);
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index)
            {
                KindTitleView titleView = new KindTitleView(context, R.layout.g5, index);
                titleView.getTextView().setText(detailTitles[index]);
                titleView.setSelectedColor(0xff2d2d2d);
                titleView.setNormalColor(0xffb1b1b1);
                titleView.setOnClickListener(v -> selectDetailPage(index, v));
                return titleView;
            }


        });

        indicatorBottom.setNavigator(commonNavigator);

        // With at most three tabs, a limit of 2 keeps every created page alive from any position.
        vpDolls.setOffscreenPageLimit(2);
        vpDolls.setAdapter(new MyDetailPagerAdapter(getChildFragmentManager()));
        ViewPagerHelper.bind(indicatorBottom, vpDolls);
    }

    /**
     * Creates each detail page once and caches it by position: 0 is the detail page (or the user
     * notice when userKnowOnly is set), 1 is the catch records, and any other position is the user
     * notice.
     */
    private class MyDetailPagerAdapter extends FragmentPagerAdapter
    {

        private SparseArray<Fragment> fragmentCache = new SparseArray<>();

        public MyDetailPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public int getCount()
        {
            return detailTitles.length;
        }

        @Override
        public Fragment getItem(int position)
        {
            Fragment fragment = fragmentCache.get(position);

            if (fragment == null)
            {

                if (position == 0)
                {
                    if (userKnowOnly)
                    {
                        fragment = UserKnowFragment.newInstance(false);
                    }
                    else
                    {
                        // Postage is passed as 0 when dollType is 2, so the postage line is hidden
                        // there, just as the price shows 0.
                        fragment = NewDollsDetailFragment.newInstance(dollId, roomInfo,
                                roomInfo.dollType == 2 ? 0 : postageNum);
                    }
                }
                else if (position == 1)
                {
                    fragment = NewDollsCatchFragment.newInstance();
                }
                else
                {
                    fragment = UserKnowFragment.newInstance(false);
                }

                fragmentCache.put(position, fragment);
            }

            return fragment;
        }
    }

    private void selectRecommendPage(int index, View view)
    {
        vpRecommend.setCurrentItem(index);
    }

    private void selectDetailPage(int index, View view)
    {
        vpDolls.setCurrentItem(index);
    }

    /**
     * Caches one DollsRecommendFragment per position, passing the position 0 or 1 as its argument.
     */
    private class MyRecommendPagerAapter extends FragmentPagerAdapter
    {
        private SparseArray<Fragment> fragmentCache = new SparseArray<>();

        public MyRecommendPagerAapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            Fragment fragment = fragmentCache.get(position);
            if (fragment == null)
            {
                fragment = DollsRecommendFragment.newInstance(position);
                fragmentCache.put(position, fragment);
            }

            return fragment;
        }

        @Override
        public int getCount()
        {
            return 2;
        }
    }


}
