/*
 * Builds one tab of a home feed of doll items, filtered by the doll type passed to newInstance, as
 * a two-column staggered list with a header of banners, two recommend cards, icons, a sign-in
 * strip and a newcomer area. firstRefresh and refresh load the header parts in parallel, each
 * hiding its own section when its call fails or returns nothing. requestDolls then pages the list
 * through the shared flags isLoading, loadingRefresh, isRefreshing, pageIndex and requestSeq. Each
 * successful page is appended to cachedDolls and saved to MMKV, which initRecyclerView reads back
 * while offline. Scroll callbacks queue one exposure event per list index and flush the queue
 * through the main-thread handler when scrolling stops.
 */
package com.talrera.module.main;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravitor.wheretogo.R;
import com.talrera.bean.ActivitySignRewardEntity;
import com.talrera.bean.DollTypeItemInfo;
import com.talrera.bean.IconEntity;
import com.talrera.bean.MainBaseDolls;
import com.talrera.bean.MainDolls;
import com.talrera.bean.NewUserThematic;
import com.talrera.bean.PitViewPointEntity;
import com.talrera.bean.SignEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.ToastUtil;
import com.talrera.constant.MyConstants;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseCallBack;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.common.MainSignDialog;
import com.talrera.module.common.NewcomerAreaAdapter;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.LinearDivider;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.common.adapter.StagDivider;
import com.talrera.net.DollService;
import com.talrera.net.NetCallback;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.CenterLayoutManager;
import com.talrera.view.CusImageView;
import com.talrera.view.LoopViewPager;
import com.talrera.view.ShapeText;
import com.talrera.view.weiget.LoopAdapter;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainWawaFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * True while the running or next list request should replace the list rather than append to
     * it; every request path that reaches a response sets it back to false.
     */
    private boolean isRefreshing;
    private NewMainAdapter mainAdapter;
    /**
     * After each successful page this is reassigned to the adapter's own list, so onItemClick
     * indexes the same items the grid shows.
     */
    private List<MainDolls> dolls = new ArrayList<>();
    private DollTypeItemInfo dollTypeInfo;
    private int pageSize = 10;
    /**
     * 1-based page number; loadNextPage moves it forward before the request, and a failed
     * load-more moves it back.
     */
    private int pageIndex = 1;
    private View emptyView;

    /**
     * Every item loaded since the last refresh, in list order; it is saved to MMKV after each
     * successful page and is the source for the offline cache.
     */
    private List<MainDolls> cachedDolls = new ArrayList<>();
    /**
     * These views sit in the header layout, so they are bound against headerView in
     * initHeaderViews and are null until that runs.
     */
    @BindView(R.id.cl)
    LoopViewPager bannerViewPager;
    @BindView(R.id.cj)
    MagicIndicator bannerIndicator;
    @BindView(R.id.fn)
    ConstraintLayout clIcon;
    @BindView(R.id.a0k)
    RecyclerView rvIcon;
    @BindView(R.id.a0y)
    RecyclerView rvSign;
    @BindView(R.id.gw)
    ConstraintLayout consLive;
    @BindView(R.id.gy)
    ConstraintLayout consNewcomerReward;
    @BindView(R.id.af4)
    View viewLiveTop;
    @BindView(R.id.q_)
    ImageView ivLeft;
    @BindView(R.id.r5)
    ImageView ivRight;
    @BindView(R.id.e0)
    ConstraintLayout cardLeft;
    @BindView(R.id.e1)
    ConstraintLayout cardRight;
    @BindView(R.id.a9i)
    TextView tvCountDownLeft;
    @BindView(R.id.a9j)
    TextView tvCountDownRight;
    @BindView(R.id.a43)
    ShapeText stHour;
    @BindView(R.id.a49)
    ShapeText stMin;
    @BindView(R.id.a4h)
    ShapeText stSecond;
    @BindView(R.id.a3_)
    View spaceIcon;
    @BindView(R.id.a3x)
    ShapeText stDay;
    @BindView(R.id.tm)
    LinearLayout llTitle;
    @BindView(R.id.a0p)
    RecyclerView rvNewcomerArea;
    @BindView(R.id.f8)
    CusImageView civImg;
    @BindView(R.id.aas)
    TextView tvNewcomerMore;
    @BindView(R.id.aci)
    TextView tvSignTitle;
    /**
     * Each timer is cancelled before it is replaced, so a reloaded header never has two timers
     * writing to the same text view.
     */
    private CountDownTimer leftTimer, rightTimer, rewardTimer;
    /**
     * isLoading blocks overlapping list requests, except that a refresh supersedes an in-flight
     * load-more (loadingRefresh tells which one runs; requestSeq drops the superseded response);
     * hasLoaded lets firstRefresh run only once.
     */
    private boolean isLoading;
    private boolean loadingRefresh;
    /**
     * Bumped once per list request; a response whose captured number differs from it belongs to a
     * superseded request and is ignored.
     */
    private int requestSeq;
    /**
     * Set by the first list response of any kind and never cleared, so firstRefresh runs its loads
     * at most once per fragment instance.
     */
    private boolean hasLoaded;
    private int scrollOffset;
    /**
     * Inflated anew on each view creation and added to mainAdapter as its single header, which
     * makes every data index one less than its adapter position.
     */
    private View headerView;


    private MyAdapter bannerAdapter;
    private RecyclerAdapter<IconEntity.DataBean> iconAdapter;
    private RecyclerAdapter<SignEntity.DayList> signAdapter;
    /**
     * Set when the view is torn down so the next initRecyclerView reloads the header data for the
     * freshly inflated views.
     */
    private boolean viewDestroyed;
    private NewcomerAreaAdapter newcomerAreaAdapter;

    /**
     * Fills the horizontal icon row, and shows the row only when the response holds at least five
     * icons.
     */
    private void loadHomeIcons() {
        IMainMVP.Model webService = App.zwwRetrofit.create(IMainMVP.Model.class);
        webService.getHomeIcon().enqueue(new Tcallback<BaseEntity<IconEntity>>() {
            @Override
            public void onCallback(BaseEntity<IconEntity> result, int code) {

                if (code > 0) {
                    // The data is set before the size check, so an undersized list is still bound
                    // but its row stays hidden.
                    iconAdapter.setNewData(result.data.getData());
                    // 图标不足5个时隐藏
                    if (iconAdapter.getDataSize() < 5) {
                        hide(rvIcon);
                        return;
                    }
                    show(rvIcon);
                }
            }
        });
    }


    /**
     * Loads the sign-in rewards; on success with time left it starts the section countdown, binds
     * the day list and scrolls to today, otherwise hides the whole section.
     */
    public void reqNewSign() {
        this.tvSignTitle.setText(Account.isNewUser()
                ? "\u65b0\u4eba\u798f\u5229"
                : "\u8001\u670b\u53cb\u56de\u5f52\u89c1\u9762\u793c");

        // The code 615 is handed to the callback's setIgnoreCode, so this request treats that
        // server code differently from other failures.
        ArrayList<Integer> ignoreApiCode = new ArrayList<>();
        ignoreApiCode.add(615);

        App.zwwRetrofit.create(DollService.class).getNewUserSign().enqueue(new Tcallback<BaseEntity<SignEntity>>() {
            @Override
            public void onCallback(final BaseEntity<SignEntity> result, int code) {
                if (code > 0) {
                    // Remaining time in seconds; the timer below multiplies it by 1000, e.g. 90
                    // seconds becomes a 90000 ms countdown ticking each second.
                    long leftTime = result.data.getLeftTime();
                    if (leftTime > 0) {
                        show(consNewcomerReward);
                        if (rewardTimer != null) {
                            rewardTimer.cancel();
                            rewardTimer = null;
                        }
                        // Started again on every reload, so the old timer is cancelled first; when
                        // it finishes the whole reward section is hidden.
                        rewardTimer = new CountDownTimer(leftTime * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                long totalSeconds = millisUntilFinished / 1000;

                                // Splits seconds into day, hour, minute and second; e.g. 90061
                                // seconds gives 1 day, 90061 mod 86400 = 3661, so 1 hour, 1 minute
                                // and 1 second, shown as 1, 01, 01, 01.
                                long day = totalSeconds / (24 * 3600);
                                long leftSeconds = totalSeconds % (24 * 3600);
                                long hour = leftSeconds / 3600;
                                leftSeconds %= 3600;
                                long minute = leftSeconds / 60;
                                long second = leftSeconds % 60;

                                stDay.setText(day + "");
                                stHour.setText(String.format("%02d", hour));
                                stMin.setText(String.format("%02d", minute));
                                stSecond.setText(String.format("%02d", second));
                            }

                            @Override
                            public void onFinish() {
                                hide(consNewcomerReward);
                            }
                        };
                        rewardTimer.start();
                        // The entity is stored as rvSign's tag because the item binder reads the
                        // day index and list size from it, and skips binding while it is missing.
                        signAdapter.setNewData(result.data.getList());
                        rvSign.setTag(result.data);
                        // 如果显示信息总长度超出则滚动到今日的位置
                        if (signAdapter.getDataSize() > 3) {
                            // today is 1-based, so today 5 becomes list index 4; the scroll only
                            // happens when today's entry still has status 0, meaning unclaimed.
                            int pos = result.data.getToday() - 1;
                            SignEntity.DayList info = signAdapter.getData().get(pos);
                            pos = info.getStatus() == 0 ? pos : -1;
                            if (pos >= 0) {
                                scrollToSignDay(pos);
                            }
                        }
                    } else {
                        hide(consNewcomerReward);
                    }
                } else {
                    hide(consNewcomerReward);
                }
            }

            // Posted to the view queue so the smooth scroll runs after the new data has been laid
            // out; the layout manager is the centering one set in initHeaderViews.
            private void scrollToSignDay(final int pos) {
                rvSign.post(() -> {
                    CenterLayoutManager lm = (CenterLayoutManager) rvSign.getLayoutManager();
                    lm.smoothScrollToPosition(rvSign, new RecyclerView.State(), pos);
                });
            }

        }.setIgnoreCode(ignoreApiCode));
    }


    /**
     * Makes two calls in sequence, the ordinary-topic request being sent only after the new-user
     * one answers, so both results are known when choosing what to show.
     */
    private void loadNewcomerArea() {
        App.zwwRetrofit.create(DollService.class).getNewUserSpecialTopic()
                .enqueue(new Tcallback<BaseEntity<NewUserThematic>>() {
                    @Override
                    public void onCallback(final BaseEntity<NewUserThematic> newResult, final int newCode) {
                        //获取普通专场列表
                        App.zwwRetrofit.create(DollService.class).getSpecialTopic()
                                .enqueue(new Tcallback<BaseEntity<NewUserThematic>>() {
                                    @Override
                                    public void onCallback(BaseEntity<NewUserThematic> result, int code) {
                                        // A list counts only when its call succeeded and it holds
                                        // at least one item; the new-user list wins when both
                                        // qualify, and the area is hidden when neither does.
                                        boolean hasNewUserSpecial = newCode > 0 && newResult.data != null && newResult.data.getList() != null && !newResult.data.getList().isEmpty();
                                        boolean hasOrdinarySpecial = code > 0 && result.data != null && result.data.getList() != null && !result.data.getList().isEmpty();

                                        if (hasNewUserSpecial) {
                                            show(rvNewcomerArea);
                                            newcomerAreaAdapter.setNewData(newResult.data.getList());
                                        } else if (hasOrdinarySpecial) {
                                            show(rvNewcomerArea);
                                            newcomerAreaAdapter.setNewData(result.data.getList());
                                        } else {
                                            hide(rvNewcomerArea);
                                        }
                                    }
                                }.acceptNullData(true));

                    }
                }.acceptNullData(true));
    }

    /**
     * Binds the looping banner pager and, when the response carries at least two recommend
     * entries, fills the two recommend cards from the first two.
     */
    private void loadBanners() {
        IMainMVP.Model service = App.zwwRetrofit.create(IMainMVP.Model.class);
        service.getBanner().enqueue(new Tcallback<BaseEntity<BannerBaseInfo>>() {
            @Override
            public void onCallback(BaseEntity<BannerBaseInfo> result, int code) {
                if (code > 0) {
                    show(bannerViewPager, bannerIndicator);
                    // The pager and indicator are shown before this check, so with no adapter they
                    // become visible while left unfilled.
                    if (bannerAdapter == null) {
                        return;
                    }

                    bannerAdapter.setDataAndNotify(result.data.getList());
                    List<BannerInfo> recommend = result.data.getRecommend();
                    // Fewer than two recommend entries, or none at all, hides the live card area;
                    // entries beyond the second are ignored.
                    boolean showLive = recommend != null && recommend.size() >= 2;
                    if (showLive) {
                        List<BannerInfo> subList = recommend.subList(0, 2);
                        show(consLive);
                        showRecommendCards(subList);
                        return;
                    }
                    hide(consLive);
                } else {
                    hide(bannerViewPager, bannerIndicator);
                }
            }
        });
    }


    /**
     * When the network is unavailable, replaces the contents of dolls with the cached list saved
     * under the key main_wwj; an empty or unparsable cache leaves dolls unchanged, and the online
     * result is returned either way.
     */
    private boolean loadCacheIfOffline() {
        boolean isOnline = APPUtils.isNetworkAvailable(App.mContext);
        if (!isOnline) {
            // The cached value is the JSON of cachedDolls written by requestDolls after each
            // successful page.
            String dollString = MMKV.defaultMMKV().decodeString("main_wwj");
            List<MainDolls> cacheDolls = JSON.parseArray(dollString, MainDolls.class);
            if (cacheDolls != null && !cacheDolls.isEmpty()) {
                dolls.clear();
                dolls.addAll(cacheDolls);
            }
        }
        return isOnline;
    }

    /**
     * A fragment built without a doll type matches every type; otherwise types match by equal type
     * names.
     */
    @Override
    public boolean equalType(DollTypeItemInfo dti) {
        if (this.dollTypeInfo == null) {
            return true;
        }
        return this.dollTypeInfo.getTypeName().equals(dti.getTypeName());
    }


    /**
     * Message code that the handler below treats as the order to flush queued exposure events.
     */
    public static final int POINTCODE = 123;

    /**
     * Drains pendingEvents from the front, sending each as a PitView event, until the queue is
     * empty; it runs on the main looper so the queue is only used from one thread.
     */
    private void reportPitViews() {
        for (; ; ) {
            if (!pendingEvents.isEmpty()) {
                PitViewPointEntity info = pendingEvents.pop();
                APPUtils.eventPoint("PitView", info.toMap());
                continue;
            }
            break;
        }
    }


    /**
     * Adapter positions of video items on the latest refreshed first page, counting the header,
     * from which requestDolls picks a random starting index.
     */
    private List<Integer> videoPositions = new ArrayList<>();
    /**
     * Static, like lastPlayIndex, so its value is shared by every instance of this fragment; each
     * refreshed first page resets it to -1.
     */
    public static int changeIndex = -1;

    /**
     * onScrolled only queues exposure events and onScrollStateChanged only sends the flush
     * message, so events are reported in one batch after each scroll settles.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                LogUtil.d("首页列表监听：视频加载  滚动停止");

                LogUtil.dx("MyHttpRequest 包含：" + reportedPositions);
                // Goes through the handler so the flush runs as its own main-thread message;
                // onDestroyView removes such messages that have not yet run.
                handler.sendEmptyMessage(POINTCODE);

            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The list is built with a two-column staggered layout manager, so the array below
            // holds one first-visible position per column.
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }

            try {
                // 记录每列首个可见条目的曝光，每个位置只记录一次
                int[] firsts = layoutManager.findFirstVisibleItemPositions(null);

                // Within each column's first position, a data index already in reportedPositions
                // is skipped, so each index is queued at most once until refresh clears the list.
                for (int p : firsts) {
                    // The header row is adapter position 0, so data index = position - 1.
                    int pos = p - 1;
                    if (pos < 0) {
                        continue;
                    }
                    MainDolls first = mainAdapter.getData().get(pos);
                    if (!reportedPositions.contains(pos)) {

                        String title = dollTypeInfo.getTypeName();
                        int index = pos;
                        // The event id is 1-based, e.g. data index 0 is sent as id 1, matching the
                        // event_id used for clicks in onItemClick.
                        PitViewPointEntity info = PitViewPointEntity.createItem()
                                .setEventTitle(title)
                                .setEventId(index + 1)
                                .setEventContent(first.dollId);
                        pendingEvents.add(info);
                        reportedPositions.add(pos);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Data indices already reported; refresh clears it so the reloaded list reports its exposures
     * again.
     */
    private List<Integer> reportedPositions = new ArrayList<>();
    /**
     * Filled from the front by nothing and drained from the front by reportPitViews, so events go
     * out in the order they were seen.
     */
    private LinkedList<PitViewPointEntity> pendingEvents = new LinkedList<>();

    /**
     * Bound to the main looper, so flushes run on the UI thread alongside the scroll callbacks
     * that fill the queue.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == POINTCODE) {
                if (!pendingEvents.isEmpty()) {
                    reportPitViews();
                }
            }
        }
    };


    /**
     * Called through initData each time the view is created; it builds the header, the grid and
     * its decorations, then reloads header data if the view was rebuilt.
     */
    private void initRecyclerView() {
        rvMain = getMyView().findViewById(R.id.a0n);
        // Must follow the lookup of rvMain because the header is inflated against rvMain's parent.
        initHeaderViews();

        // Runs before the adapter is built so that, when offline, the cached items are already in
        // the list the adapter is given.
        loadCacheIfOffline();

        mainAdapter = new NewMainAdapter(dolls);
        mainAdapter.setOnLoadMoreListener(this);
        mainAdapter.setOnItemClickListener(this);
        StaggeredGridLayoutManager lm = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvMain.setLayoutManager(lm);
        int leftRightSpace = APPUtils.getWidth(fragmentActivity, 2.1f);
        int horizontalSpace = APPUtils.getWidth(fragmentActivity, 2.4f);
        int topBottomSpace = APPUtils.getWidth(fragmentActivity, 3.2f);
        StagDivider divider = new StagDivider(leftRightSpace, horizontalSpace, topBottomSpace, 0, topBottomSpace);
        rvMain.addItemDecoration(divider);
        rvMain.setAdapter(mainAdapter);
        emptyView = LayoutInflater.from(fragmentActivity).inflate(R.layout.a7, (ViewGroup) rvMain.getParent(), false);

        // Asks the adapter for the next page when the last 10 items come near the end of the list,
        // rather than only at the very bottom.
        mainAdapter.setPreLoadNumber(10);
        mainAdapter.setEmptyView(emptyView);
        mainAdapter.addHeaderView(headerView);
        // Added once per view creation, since each creation builds a fresh RecyclerView.
        rvMain.addOnScrollListener(scrollListener);

        // 视图重建后重新加载头部数据
        if (viewDestroyed) {
            loadHeaderData();
            viewDestroyed = false;
        }
    }

    private RecyclerView rvMain;


    /**
     * Inflates the header, binds its views with ButterKnife and creates the banner, icon, newcomer
     * and sign adapters; the header then waits for the loads in loadHeaderData to fill it.
     */
    private void initHeaderViews() {
        headerView = LayoutInflater.from(fragmentActivity).inflate(R.layout.aa, (ViewGroup) rvMain.getParent(), false);
        // Binds the annotated fields against the header layout; onCreate turns off the base
        // fragment's own ButterKnife flag.
        ButterKnife.bind(this, headerView);
        // banner
        bannerAdapter = new MyAdapter(fragmentActivity, R.layout.a8);
        bannerViewPager.setAdapter(bannerAdapter);
        bannerAdapter.setViewPager(bannerViewPager);
        bannerIndicator.setNavigator(bannerAdapter.getIndicator());
        bannerViewPager.bindIndicator(bannerIndicator);
        // icon
        LinearLayoutManager layoutManager = new LinearLayoutManager(fragmentActivity);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvIcon.setLayoutManager(layoutManager);
        iconAdapter = new RecyclerAdapter<IconEntity.DataBean>(fragmentActivity, R.layout.hn) {
            // Opens the icon's link and reports a BannerClick whose rank is the icon's adapter
            // position at click time.
            private void onIconClick(final IconEntity.DataBean info, final BaseViewHolder helper, View v) {
                APPUtils.dealUrl(fragmentActivity, info.getLink());
                Map<String, Object> map = new HashMap<>();
                map.put("banner_name", info.getDesc());
                map.put("banner_id", info.getActivityId());
                map.put("url", info.getLink());
                map.put("banner_rank", helper.getAdapterPosition());
                map.put("source_title", "活动icon列表");
                APPUtils.eventPoint("BannerClick", map);
            }

            @Override
            protected void convert(BaseViewHolder helper, final IconEntity.DataBean info) {
                helper.setImageUrl(R.id.q1, info.getIcon());
                helper.setText(R.id.a_p, info.getDesci());
                helper.setOnItemClickListener(v -> onIconClick(info, helper, v));
            }
        };
        rvIcon.setAdapter(iconAdapter);

        // Outer and inner spacing for the icon row come from shared dimension resources, the first
        // as the edge spacing and the second between icons.
        int las = App.mContext.getResources().getDimensionPixelSize(com.talrera.compose.R.dimen.s12);
        int interSapce = App.mContext.getResources().getDimensionPixelSize(com.talrera.compose.R.dimen.s10);
        LinearDivider itemDecoration = new LinearDivider(las, interSapce);
        rvIcon.addItemDecoration(itemDecoration);

        // 新人福利专区
        rvNewcomerArea.setLayoutManager(new LinearLayoutManager(fragmentActivity));
        // Starts empty; loadNewcomerArea replaces its contents with one of the two topic lists.
        newcomerAreaAdapter = new NewcomerAreaAdapter(new ArrayList<>());
        rvNewcomerArea.setAdapter(newcomerAreaAdapter);
        tvNewcomerMore.setOnClickListener(v -> openNewWelfare(v));
        // 新人签到
        CenterLayoutManager lm = new CenterLayoutManager(fragmentActivity, RecyclerView.HORIZONTAL, false);
        rvSign.setLayoutManager(lm);
        // Each day cell reads the SignEntity stored as rvSign's tag to find today and the list
        // size; status 0 is unclaimed, 1 claimed and 2 missed.
        signAdapter = new RecyclerAdapter<SignEntity.DayList>(fragmentActivity, R.layout.hz) {
            private void onSignClick(final SignEntity.DayList info, final BaseViewHolder helper, final SignEntity signData, View v) {
                // Status 1 is rejected first, then an unclaimed day other than today, then status
                // 2; only today's unclaimed cell reaches the reward request.
                if (info.getStatus() == 1) {
                    ToastUtil.show("已领取奖励，明天再来吧");
                    return;
                }
                if (info.getStatus() == 0 && helper.getLayoutPosition() != signData.getToday() - 1) {
                    ToastUtil.show("还没到时间呢，每天都要登录领取奖励哦");
                    return;
                }
                if (info.getStatus() == 2) {
                    ToastUtil.show("已错过");
                    return;
                }

                // The reward request uses the sign id from the tagged entity together with the
                // device identifier constant.
                App.zwwRetrofit.create(DollService.class).getActivitySignReward(signData.getSignId(), MyConstants.IMEI).enqueue(new Tcallback<BaseEntity<ActivitySignRewardEntity>>() {
                    @Override
                    public void onCallback(final BaseEntity<ActivitySignRewardEntity> result, int code) {
                        if (code > 0) {
                            // On success an event with code 2049 is posted on the EventBus and the
                            // reward dialog is shown; showAllowingLoss is used, so showing after
                            // state is saved is permitted.
                            EventBus.getDefault().post(MsgEvent.obtain(2049));
                            MainSignDialog dialog = MainSignDialog.newInstance(result.data);
                            dialog.showAllowingLoss(getChildFragmentManager(), null);
                        }
                        // Runs whatever the result, so the strip reloads and shows the latest
                        // status of every day.
                        reqNewSign();
                    }
                });
            }

            @Override
            protected void convert(BaseViewHolder helper, final SignEntity.DayList info) {
                // Cells are skipped entirely until the tag is set, so a bind before reqNewSign
                // stores the entity leaves the cell in its layout defaults.
                SignEntity signEntity = (SignEntity) rvSign.getTag();
                if (signEntity == null) {
                    return;
                }
                View bgView = helper.getView(com.taobao.weex.R.id.bg);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bgView.getLayoutParams();
                // More than three days switches the background to a square ratio, the same
                // threshold reqNewSign uses to decide whether to scroll to today.
                boolean isTooMuch = signEntity.getList().size() > 3;
                if (!isTooMuch) {
                    layoutParams.dimensionRatio = "111:100";
                } else {
                    layoutParams.dimensionRatio = "1:1";
                }
                bgView.setLayoutParams(layoutParams);
                helper.setText(R.id.a9u, info.getTitle());
                ImageView imgView = helper.getView(R.id.r2);
                TextView tvDate = helper.getView(R.id.a9u);
                tvDate.setTextColor(ContextCompat.getColor(getContext(), R.color.de));
                ShapeText stCoin = helper.getView(R.id.a8v);
                // 先重置为默认样式
                imgView.setImageResource(R.drawable.nf);
                imgView.setColorFilter(null);
                helper.setVisible(R.id.abs, false);
                helper.setVisible(R.id.abt, false);
                helper.setTextColor(R.id.a8v, ContextCompat.getColor(getContext(), R.color.th));
                tvDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                stCoin.setGradientColor("#00FFFFFF,#00FFFFFF", true);

                helper.setText(R.id.a8v, "待领取");
                // Today's cell is highlighted only while unclaimed; the background view is kept in
                // layout but hidden for every other cell.
                boolean isHighlighted = info.getStatus() == 0 && (signEntity.getToday() - 1 == helper.getLayoutPosition());
                helper.setVisibleNotGone(com.taobao.weex.R.id.bg, isHighlighted);
                if (isHighlighted) {
                    helper.setText(R.id.a8v, "可领取");
                    tvDate.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ng, 0, 0);
                    tvDate.setTextColor(ContextCompat.getColor(getContext(), R.color.ff));
                    stCoin.setGradientColor("#FF3535,#F70D00", true);
                    stCoin.setTextColor(ContextCompat.getColor(getContext(), R.color.gr));
                } else if (info.getStatus() == 1) {
                    helper.setText(R.id.a8v, "已领取");
                    helper.setVisible(R.id.abs, true);
                    helper.setVisible(R.id.abt, !TextUtils.isEmpty(info.getRewardDesc2()));
                    imgView.setImageResource(R.drawable.ne);
                    ((TextView) helper.getView(R.id.abs)).setText(info.getRewardDesc1());
                    ((TextView) helper.getView(R.id.abt)).setText(info.getRewardDesc2());
                    helper.setTextColor(R.id.a8v, ContextCompat.getColor(getContext(), R.color.th));
                } else if (info.getStatus() == 2) {
                    helper.setText(R.id.a8v, "已错过");
                    ColorMatrix matrix = new ColorMatrix();
                    matrix.setSaturation(0);
                    imgView.setColorFilter(new ColorMatrixColorFilter(matrix));
                }
                helper.setOnItemClickListener(v -> onSignClick(info, helper, signEntity, v));
            }
        };
        rvSign.setAdapter(signAdapter);

    }


    /**
     * Ignored while any request runs, so pageIndex is only advanced when a load-more can really be
     * sent.
     */
    private void loadNextPage() {
        // A load-more while a request runs waits for it, so no page is skipped and a running
        // refresh keeps replacing the list.
        if (isLoading) {
            return;
        }
        // Clears the refresh flag so the page is appended rather than replacing the list.
        isRefreshing = false;
        pageIndex++;
        requestDolls();
    }

    /**
     * Same state changes as refresh, but without clearing exposures or reloading the header.
     */
    private void reloadFirstPage() {
        isRefreshing = true;
        pageIndex = 1;
        requestDolls();
    }

    /**
     * Starts four independent requests; their answers can arrive in any order because each fills
     * and shows or hides only its own header section.
     */
    private void loadHeaderData() {
        loadBanners();
        reqNewSign();
        loadHomeIcons();
        loadNewcomerArea();
    }

    @Override
    protected void initData() {
        initRecyclerView();
    }

    /**
     * Does nothing without a doll type, and allows only one request at a time, except that a
     * refresh supersedes a load-more; isLoading is cleared in the callback.
     */
    private void requestDolls() {

        // A fragment without a doll type never asks for items, so its list stays empty.
        if (dollTypeInfo == null) {
            return;
        }

        // Example: a load-more is running (isLoading true, loadingRefresh false) and a refresh
        // arrives with isRefreshing true; the test is false, so the refresh is sent and the
        // load-more's answer is dropped by the sequence check.
        if (isLoading && (loadingRefresh || !isRefreshing)) {
            return;
        }
        isLoading = true;
        loadingRefresh = isRefreshing;
        // Captured in the callback; only the answer to the latest request sent may change the list
        // and flags.
        final int seq = ++requestSeq;
        App.zwwRetrofit.create(IMainMVP.Model.class)
                .getWaWaData(pageIndex, pageSize, dollTypeInfo.getDollType())
                .enqueue(new NetCallback<>(new BaseCallBack<BaseEntity<MainBaseDolls>>() {
                    @Override
                    public void onResult(BaseEntity<MainBaseDolls> entity, int code) {
                        // A superseded answer returns before touching isLoading, which the newer
                        // request still owns.
                        if (seq != requestSeq) {
                            return;
                        }
                        hasLoaded = true;
                        isLoading = false;
                        // When the callback's code is not 200 the footer is ended with gone set to
                        // true, so no further page is asked for until a refresh; the refresh flags
                        // below are left unchanged on this path.
                        if (code != 200) {
                            mainAdapter.loadMoreEnd(true);
                            return;
                        }

                        // A null entity with code 200 changes nothing but the flags reset at the
                        // end of the callback.
                        if (entity != null) {
                            if (entity.code != 200) {
                                // The failed page is asked for again when the footer is tapped.
                                if (!isRefreshing) {
                                    pageIndex--;
                                }
                                mainAdapter.loadMoreFail();
                            } else {
                                MainBaseDolls data = entity.data;
                                // A missing data object is treated as an empty page, and a null
                                // item list as size 0.
                                List<MainDolls> dolls = data == null ? new ArrayList<>() : data.getDolls();
                                int size = dolls == null ? 0 : dolls.size();
                                if (size > 0) {
                                    for (MainDolls item : dolls) {
                                        // The adapter's view type is taken from each item's
                                        // videoType, so video and plain items can use different
                                        // layouts.
                                        item.itemType = item.videoType;
                                    }
                                }

                                // Recommendation model details are read only from the first page
                                // and passed on only when both id and type are set.
                                if (pageIndex == 1 && data != null) {
                                    int modelId = data.getModelId();
                                    String modelType = data.getModelType();
                                    if (modelId != 0 && !TextUtils.isEmpty(modelType)) {
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("model_id", modelId);
                                        map.put("model_type", modelType);
                                        APPUtils.handleRecommendMap(map);
                                    }
                                }

                                // An empty first page clears the adapter, leaving only the header
                                // and, with no items, the empty view set in initRecyclerView;
                                // cachedDolls is not cleared on this path.
                                if (pageIndex == 1 && size == 0) {
                                    mainAdapter.setNewData(null);
                                } else {
                                    // A refresh replaces both the cache and the list and picks the
                                    // video to play first; a later page is appended to both.
                                    if (isRefreshing) {
                                        cachedDolls.clear();
                                        if (dolls.size() > 0) {
                                            cachedDolls.addAll(dolls);
                                        }
                                        videoPositions.clear();
                                        for (int i = 0; i < dolls.size(); i++) {
                                            MainDolls item = dolls.get(i);
                                            if (item.videoType == 1) {
                                                // 记录视频条目的位置（含头部偏移），用于随机选择初始播放
                                                videoPositions.add(i + 1);
                                            }
                                        }
                                        // Example: video items at data indices 0 and 3 give
                                        // positions 1 and 4, and one of them becomes
                                        // lastPlayIndex; with no video items it is -1.
                                        int index;
                                        if (videoPositions.size() > 0) {
                                            int i = new Random().nextInt(videoPositions.size());
                                            index = videoPositions.get(i);
                                        } else {
                                            index = -1;
                                        }
                                        lastPlayIndex = index;
                                        changeIndex = -1;

                                        // The adapter's list is read back afterwards so that dolls
                                        // and the adapter share one list for later appends and
                                        // clicks.
                                        mainAdapter.setNewData(dolls);
                                        MainWawaFragment.this.dolls = mainAdapter.getData();
                                    } else {
                                        // An empty later page appends nothing; the footer state
                                        // below still records whether more pages exist.
                                        if (size > 0) {
                                            cachedDolls.addAll(dolls);
                                            mainAdapter.addData(dolls);
                                            MainWawaFragment.this.dolls = mainAdapter.getData();
                                        }
                                    }
                                }
                                // Saved after every successful page, so the cache grows with each
                                // load-more until the next refresh replaces it.
                                MMKV.defaultMMKV().encode("main_wwj", JSON.toJSONString(cachedDolls));
                                // Only the exact string false ends paging; a refresh then passes
                                // true, hiding the footer, while a load-more passes false, keeping
                                // the end footer shown.
                                if (data != null && TextUtils.equals("false", data.getMore())) {
                                    mainAdapter.loadMoreEnd(isRefreshing);
                                } else {
                                    mainAdapter.loadMoreComplete();
                                }
                            }
                        }
                        // Cleared after a successful or failed server answer, so the next request
                        // appends unless a refresh sets it again.
                        isRefreshing = false;
                        CatchDollFragment.isRefresh = false;


                    }
                }));
    }

    // 设置倒计时
    private void configureCountDown(boolean show, boolean isLeft, TextView tv, CountDownTimer timer, SimpleDateFormat formatter, long time) {
        // The timer argument is only the old timer to cancel; the new one is stored into leftTimer
        // or rightTimer by isLeft, since assigning the parameter would not change the field.
        if (show) {
            show(tv);
            // 开启倒计时
            if (timer != null) {
                timer.cancel();
            }

            // time is in seconds; each tick formats the remaining milliseconds as clock time, e.g.
            // 3725000 ms shows as 01:02:05, and the text is hidden at the end.
            CountDownTimer countDownTimer = new CountDownTimer(time * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String timeString = formatter.format(millisUntilFinished);
                    tv.setText(timeString);
                }

                @Override
                public void onFinish() {
                    hide(tv);
                }
            };
            countDownTimer.start();

            // A hidden card cancels its old timer but leaves the field holding it, which is
            // harmless because cancel is called again before any replacement.
            if (isLeft) {
                leftTimer = countDownTimer;
            } else {
                rightTimer = countDownTimer;
            }
        } else {
            if (timer != null) {
                timer.cancel();
            }
            tv.setText("");
            hide(tv);
        }
    }

    /**
     * Opens the left card's link and reports it as rank 0 of the recommend list; the right card
     * does the same as rank 1.
     */
    private void onLeftCardClick(BannerInfo info, View v) {
        APPUtils.dealUrl(getContext(), info.getUrl());
        Map<String, Object> map = new HashMap<>();
        map.put("banner_name", info.desc);
        map.put("banner_id", info.id);
        map.put("url", info.getUrl());
        map.put("banner_rank", 0);
        map.put("source_title", "首页推荐列表");
        APPUtils.eventPoint("BannerClick", map);
    }

    private void onRightCardClick(BannerInfo info, View v) {
        APPUtils.dealUrl(getContext(), info.getUrl());
        Map<String, Object> map = new HashMap<>();
        map.put("banner_name", info.desc);
        map.put("banner_id", info.id);
        map.put("url", info.getUrl());
        map.put("banner_rank", 1);
        map.put("source_title", "首页推荐列表");
        APPUtils.eventPoint("BannerClick", map);
    }

    /**
     * Expects at least two entries, which loadBanners guarantees; it loads both pictures, sets or
     * hides each countdown and wires both clicks.
     */
    private void showRecommendCards(List<BannerInfo> subList) {
        Date date = new Date();
        final BannerInfo leftInfo = subList.get(0);
        final BannerInfo rightInfo = subList.get(1);

        ImageUtil.loadInto(this, leftInfo.getPicture(), ivLeft);
        ImageUtil.loadInto(this, rightInfo.getPicture(), ivRight);

        // Formatting in GMT makes the formatter print a duration as hours, minutes and seconds
        // instead of shifting it by the device time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        long currentTime = date.getTime() / 1000;
        // End times are compared in whole seconds since the epoch, so the remaining time is end
        // minus now, in seconds, as configureCountDown expects.
        long leftTimeRemaining = leftInfo.getEndTime() - date.getTime() / 1000;
        long rightTimeRemaining = rightInfo.getEndTime() - date.getTime() / 1000;
        // A countdown shows only when the entry asks for one and now lies strictly after its start
        // and before its end.
        boolean isLeftShowTime = leftInfo.getIsCountDown() == 1 && leftInfo.startTime < currentTime && currentTime < leftInfo.getEndTime();
        boolean isRightShowTime = rightInfo.getIsCountDown() == 1 && rightInfo.startTime < currentTime && currentTime < rightInfo.getEndTime();
        configureCountDown(isLeftShowTime, true, tvCountDownLeft, leftTimer, formatter, leftTimeRemaining);
        configureCountDown(isRightShowTime, false, tvCountDownRight, rightTimer, formatter, rightTimeRemaining);
        // 导航
        cardLeft.setOnClickListener(v -> onLeftCardClick(leftInfo, v));
        cardRight.setOnClickListener(v -> onRightCardClick(rightInfo, v));
    }


    /**
     * The type is stored in the arguments under the key info, so it survives fragment recreation
     * and is read back in onCreate.
     */
    public static MainWawaFragment newInstance(DollTypeItemInfo info) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);
        MainWawaFragment mainFragment = new MainWawaFragment();
        mainFragment.setArguments(bundle);
        return mainFragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fs;
    }

    @Override
    public void onLoadMoreRequested() {
        loadNextPage();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int index = position;
        // A position equal to the list size is moved back by one, so the lookup uses the last item
        // instead of reading past the end.
        if (position == dolls.size()) {
            index = position - 1;
        }
        MainDolls item = dolls.get(index);
        int videoType = item.videoType;
        // A positive videoType opens a room link, with the anchor id filled only for type 2; any
        // other item opens the list-or-room link by doll id.
        if (videoType > 0) {
            String format = "app://anchorRoom?roomId=%s&dollId=%s&anchorId=%s&previewId=%s";
            String anchorId = videoType == 2 ? item.anchorId : "";
            String url = String.format(format, item.roomId, item.dollId, anchorId, item.previewId);
            APPUtils.dealUrl(fragmentActivity, url);
        } else {
            String url = "app://listOrRoom&dollId=" + item.getDollId();
            APPUtils.dealUrl(fragmentActivity, url);
        }
        // The click report is wrapped in a try so a failure while building it is only printed and
        // does not undo the navigation above.
        try {
            Map<String, Object> map = new HashMap<>();
            String title = dollTypeInfo.getTypeName();
            String name = "娃娃";
            String type = "首页瀑布流";
            String content = item.dollId;
            map.put("event_title", title);
            map.put("event_id", index + 1);
            map.put("event_name", name);
            map.put("event_type", type);
            map.put("event_content", content);
            APPUtils.eventPoint("PitClick", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Static, so every instance of this fragment shares it; each refreshed first page sets it to a
     * random video position or -1.
     */
    public static int lastPlayIndex = -1;

    @Override
    public void onStart() {
        super.onStart();
        // The pager is bound only after the header is inflated, so the null check covers a start
        // before the view exists.
        if (bannerViewPager != null) {
            bannerViewPager.play();

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (bannerViewPager != null) {
            bannerViewPager.stop();

        }
    }

    /**
     * Looping banner adapter; each page loads its image by file id and reports clicks with the
     * page position as rank.
     */
    private class MyAdapter extends LoopAdapter<BannerInfo> {

        public MyAdapter(Context ctx, int convertViewId) {
            super(ctx, convertViewId);
        }

        private void onBannerClick(final BannerInfo info, int position, View v) {
            APPUtils.dealUrl(fragmentActivity, info.getUrl());
            Map<String, Object> map = new HashMap<>();
            map.put("banner_name", info.desc);
            map.put("banner_id", info.id);
            map.put("url", info.getUrl());
            map.put("banner_rank", position);
            map.put("source_title", "首页");
            APPUtils.eventPoint("BannerClick", map);
        }

        @Override
        protected void convert(View v, int position) {
            // A null item leaves the page view as it is, with no image change and no new click
            // listener.
            final BannerInfo bean = getItem(position);
            if (bean == null) {
                return;
            }

            CusImageView imageView = (CusImageView) v.findViewById(R.id.f9);
            ImageUtil.loadInto(MainWawaFragment.this, bean.getFileid(), imageView);
            v.setOnClickListener((v1) -> this.onBannerClick(bean, position, v1));
        }
    }


    /**
     * 刷新列表和头部数据
     */
    @Override
    public void refresh(boolean immediately) {
        // Clearing the reported indices lets the reloaded list send its exposure events again.
        reportedPositions.clear();
        // Setting the refresh flag before requesting lets this refresh supersede a running
        // load-more, as the check in requestDolls allows.
        isRefreshing = true;
        pageIndex = 1;

        loadHeaderData();
        requestDolls();

    }


    // 首次刷新数据
    private void firstRefresh() {
        //已加载过不再刷新
        if (hasLoaded) {
            // Any earlier list response, even a failed one, ends here, so returning to the tab
            // does not reload.
            return;
        }
        // Runs only while no list response has arrived yet; hasLoaded is set by any response,
        // including a failed one. The header loads with the first page (a rebuilt view reloads it
        // in initRecyclerView).
        loadHeaderData();
        // reloadFirstPage sets the refresh flag, so the first page replaces whatever the offline
        // cache put in the list.
        reloadFirstPage();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the view is created, so the header views the loads will fill are already
        // bound.
        firstRefresh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Header views are bound manually in initHeaderViews against the header layout instead.
        isNeedButterKnife = false;
        // Reads the type stored by newInstance; a fragment created without that argument would
        // fail here on the null Bundle.
        dollTypeInfo = (DollTypeItemInfo) getArguments().getSerializable("info");
    }

    @Override
    public void onDestroyView() {
        // Makes the next initRecyclerView reload header data, since firstRefresh does not run
        // again once a list response has arrived.
        viewDestroyed = true;
        //移除未处理的信息
        handler.removeCallbacksAndMessages(null);
        // Queued exposure events stay in pendingEvents and are sent with the next flush after the
        // view returns.
        super.onDestroyView();
    }

    private void openNewWelfare(View view) {
        WebViewActivity.toWebView(fragmentActivity, AppConfig.H5_URL + AppConfig.H5NewWelfare);
    }

}
