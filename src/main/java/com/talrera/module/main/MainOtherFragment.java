/*
 * Shows one doll-type tab as a two-column staggered grid with paging, offline cache and exposure
 * tracking. initData builds the NewMainAdapter over dollList, which getCacheData prefills from
 * MMKV when offline, and onActivityCreated starts the first load. requestData fetches page pageNum
 * for dollTypeInfo, replaces or appends adapter data by isRefreshing, and writes allDolls back to
 * the cache. While scrolling, first-visible positions are queued once each as PitView events and
 * flushed through a main-thread handler when scrolling stops. Clicks open a room URL and send a
 * PitClick event; EventBus code 2057 re-reads the type from the parent CatchDollFragment and
 * refreshes.
 */
package com.talrera.module.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravitor.wheretogo.R;
import com.talrera.analytics.GoodsAnalytics;
import com.talrera.analytics.GoodsClickTicket;
import com.talrera.analytics.GoodsTrackingPage;
import com.talrera.bean.DollTypeItemInfo;
import com.talrera.bean.MainBaseDolls;
import com.talrera.bean.MainDolls;
import com.talrera.bean.PitViewPointEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseCallBack;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.common.adapter.StagDivider;
import com.talrera.net.NetCallback;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MainOtherFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.a38)
    RecyclerView mRecyclerView;


    /**
     * Set before each call and cleared at the start of onResult; while true, requestData returns
     * at once, so load-more and refresh requests cannot overlap.
     */
    private boolean isRequesting;

    private DollTypeItemInfo dollTypeInfo;

    /**
     * Starts as the list given to the adapter; after each load it is pointed at adapter.getData(),
     * so onItemClick indexes the same list the grid shows.
     */
    private List<MainDolls> dollList = new ArrayList<>();

    private int pageSize = 20;
    /**
     * 1-based page index; refresh resets it to 1, and each load-more increments it before
     * requesting.
     */
    private int pageNum = 1;


    private NewMainAdapter mainAdapter;
    private View emptyView;

    /**
     * Chooses between replacing (refresh) and appending (load-more) when a response arrives.
     */
    private boolean isRefreshing;

    /**
     * Set on any response, even a failed one, so firstRefresh requests only while nothing has come
     * back yet.
     */
    private boolean dataLoaded;

    /**
     * Tab index used to ask the parent for this tab's type again after a type-change event.
     */
    private int position;

    /**
     * Every doll received since the last refresh, serialised to the "main_wwj" cache after each
     * successful response.
     */
    private List<MainDolls> allDolls = new ArrayList<>();

    /**
     * Type and tab index are assigned straight onto the new instance rather than passed in a
     * Bundle.
     */
    public static MainOtherFragment newInstance(DollTypeItemInfo info, int position) {
        MainOtherFragment fragment = new MainOtherFragment();
        fragment.dollTypeInfo = info;
        fragment.position = position;
        return fragment;
    }

    /**
     * FIFO queue of exposure events waiting to be sent.
     */
    private LinkedList<PitViewPointEntity> pendingEvents = new LinkedList<>();

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Code 123 is the message the scroll listener posts when scrolling becomes idle.
            if (msg.what == 123) {
                if (!pendingEvents.isEmpty()) {
                    eventPointSend();
                }
            }
        }
    };

    /**
     * Drains the queue in insertion order, sending each entry as a "PitView" event.
     */
    private void eventPointSend() {
        while (!pendingEvents.isEmpty()) {
            PitViewPointEntity entity = pendingEvents.pop();
            APPUtils.eventPoint("PitView", entity.toMap());

        }
    }

    /**
     * Positions already queued, so each position is reported once until refresh clears the list.
     */
    private List<Integer> exposedPositions = new ArrayList<>();

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                LogUtil.d("首页列表监听：视频加载  滚动停止");
                LogUtil.d("MyHttpRequest 包含：" + exposedPositions);
                handler.sendEmptyMessage(123);
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                try {
                    // The staggered manager returns one first-visible position per span, so with
                    // two columns two positions are checked; pos 0 and 1 yield event IDs 1 and 2.
                    int[] items = layoutManager.findFirstVisibleItemPositions(null);
                    for (int pos : items) {
                        MainDolls dolls = mainAdapter.getData().get(pos);
                        boolean isExit = exposedPositions.contains(pos);
                        if (!isExit) {
                            PitViewPointEntity entity = PitViewPointEntity.createItem()
                                    .setEventTitle(dollTypeInfo.getTypeName())
                                    .setEventId(pos + 1)
                                    .setEventContent(dolls.dollId);
                            pendingEvents.add(entity);
                            exposedPositions.add(pos);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
    };

    @Override
    protected int setContentView() {
        return R.layout.gl;
    }

    @Override
    protected void initData() {
        // Tags the list with a gate lambda that answers with getUserVisibleHint, for tracking code
        // that reads the tag.
        mRecyclerView.setTag(R.id.ni, (GoodsTrackingPage.Gate) () -> getUserVisibleHint());
        // Runs before the adapter is built so an offline cache goes straight into its initial
        // data.
        getCacheData();
        mainAdapter = new NewMainAdapter(dollList);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        int leftPadding = APPUtils.getWidth(fragmentActivity, 2.1f);
        int topPadding = APPUtils.getWidth(fragmentActivity, 2.4f);
        int rightPadding = APPUtils.getWidth(fragmentActivity, 3.2f);
        StagDivider divider = new StagDivider(leftPadding, topPadding, rightPadding, 0, rightPadding);
        mRecyclerView.addItemDecoration(divider);
        mainAdapter.setOnLoadMoreListener(this);
        // Stable IDs come from the adapter's getItemId.
        mainAdapter.setHasStableIds(true);
        mRecyclerView.setAdapter(mainAdapter);
        mainAdapter.setOnItemClickListener(this);
        emptyView = LayoutInflater.from(fragmentActivity).inflate(R.layout.ab, (ViewGroup) mRecyclerView.getParent(), false);
        // Load-more fires when the list scrolls within 10 items of its end.
        mainAdapter.setPreLoadNumber(10);//设置预先加载item数
        mainAdapter.setEmptyView(emptyView);
        // A blank footer of height s60 is added only when the parent CatchDollFragment reports
        // vpKillVisiable() as true.
        if (getParentFragment() instanceof CatchDollFragment) {
            if (((CatchDollFragment) getParentFragment()).vpKillVisiable()) {
                TextView footerView = new TextView(getContext());
                footerView.setHeight(getResources().getDimensionPixelSize(com.talrera.compose.R.dimen.s60));
                mainAdapter.setFooterView(footerView);
            }
        }
        mRecyclerView.addOnScrollListener(scrollListener);

    }


    @Override
    public void onLoadMoreRequested() {
        isRefreshing = false;
        pageNum++;
        requestData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        firstRefresh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events arrive for the whole
        // fragment lifetime, across view re-creation.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void firstRefresh() {
        if (!dataLoaded) {
            refresh(true);
        }
    }


    @Override
    public void refresh(boolean isBackground) {
        exposedPositions.clear();//下拉刷新 需要清理所有曝光埋点
        isRefreshing = true;
        pageNum = 1;

        if (isBackground) {
            requestData();
        } else {
            if(dollList==null || dollList.isEmpty()){
                requestData();
            }
        }
    }

    @Override
    public boolean equalType(DollTypeItemInfo info) {
        if (dollTypeInfo == null) return true;
        return dollTypeInfo.getTypeName().equals(info.getTypeName());
    }

    /**
     * Reads the cache only when there is no network, and replaces dollList only with a non-empty
     * parsed list. It returns the connectivity flag.
     */
    private boolean getCacheData() {
        boolean isNetOn = APPUtils.isNetworkAvailable(App.mContext);
        if (!isNetOn) {
            String cacheStr = MMKV.defaultMMKV().decodeString("main_wwj");
            List<MainDolls> list = JSON.parseArray(cacheStr, MainDolls.class);
            if (list != null && !list.isEmpty()) {
                dollList.clear();
                dollList.addAll(list);
            }
        }
        return isNetOn;
    }

    private void requestData() {
        if (dollTypeInfo == null) {
            return;
        }
        if (isRequesting) {
            return;
        }
        isRequesting = true;

        App.zwwRetrofit.create(IMainMVP.Model.class).getWaWaData(pageNum, pageSize, dollTypeInfo.getDollType()
        ).enqueue(new NetCallback<>(new BaseCallBack<BaseEntity<MainBaseDolls>>() {
            @Override
            public void onResult(BaseEntity<MainBaseDolls> response, int resultCode) {
                // Cleared before the adapter check so an early return still releases the request
                // guard.
                dataLoaded = true;
                isRequesting = false;
                if (mainAdapter == null) {
                    return;
                }
                // A non-200 resultCode ends paging with the end view hidden, and returns before
                // isRefreshing and CatchDollFragment.isRefresh are reset.
                if (resultCode != 200) {

                    mainAdapter.loadMoreEnd(true);
                    return;
                }
                if (response != null) {
                    // A server-level error code marks load-more failed, so the adapter can retry.
                    if (response.code != 200) {
                        mainAdapter.loadMoreFail();

                    } else {
                        MainBaseDolls base = response.data;
                        List<MainDolls> dolls = base == null ? new ArrayList<>() : base.getDolls();
                        int size = (dolls == null ? 0 : dolls.size());//请求到的列表数
                        if (size > 0) {
                            for (int i = 0; i < dolls.size(); i++) {
                                MainDolls wawa = dolls.get(i);
                                // Copies videoType into itemType on every item before the adapter
                                // sees it.
                                wawa.itemType = wawa.videoType;
                            }
                        }
                        // An empty first page sets empty data so the adapter can show emptyView.
                        if (pageNum == 1 && size == 0) {//首次页面请求的是空数据
                            mainAdapter.setNewData(null);
                        } else {
                            // A refresh replaces allDolls and the adapter data; a load-more
                            // appends only when the page has items.
                            if (isRefreshing) {//当前为刷新
                                allDolls.clear();
                                if (dolls.size() > 0) {
                                    allDolls.addAll(dolls);
                                }
                                mainAdapter.setNewData(dolls);
                                dollList = mainAdapter.getData();
                            } else {
                                if (size > 0) {
                                    allDolls.addAll(dolls);
                                    mainAdapter.addData(dolls);
                                    dollList = mainAdapter.getData();
                                }
                            }
                        }
                        // The cache is rewritten after every successful response and holds every
                        // page since the last refresh.
                        MMKV.defaultMMKV().encode("main_wwj", JSON.toJSONString(allDolls));

                        // more equal to "false" ends paging; passing isRefreshing hides the end
                        // view when the first page is also the last.
                        if (base != null && TextUtils.equals("false", base.getMore())) {
                            mainAdapter.loadMoreEnd(isRefreshing);
                        } else {
                            mainAdapter.loadMoreComplete();
                        }
                    }
                }
                isRefreshing = false;
                // Resets the parent's static refresh flag after each successful-response pass.
                CatchDollFragment.isRefresh = false;
            }
        }));
    }

    /**
     * greenrobot EventBus calls onEventMainThread on the main thread; only code 2057 is handled.
     */
    public void onEventMainThread(MsgEvent msg) {
        if (msg.what == 2057) {
            checkDollTypeChange();
        }
    }

    private void checkDollTypeChange() {
        // getParentFragment returns null when there is no parent, so nothing happens in that case.
        CatchDollFragment parentFragment = (CatchDollFragment) getParentFragment();
        if (parentFragment != null) {
            dollTypeInfo = parentFragment.getDollType(position);
            refresh(true);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Maps a position equal to the list size onto the last item, e.g. with 20 dolls position
        // 20 becomes 19.
        if (position == dollList.size()) position = (dollList.size() - 1);
        final MainDolls wawa = dollList.get(position);
        // && binds tighter than ||, so the dollId goes to the ticket when videoType is 0, or 1
        // with a non-empty roomId; otherwise null.
        GoodsClickTicket clickTicket = GoodsAnalytics.beginClick(view, wawa.videoType == 0 || wawa.videoType == 1 && !TextUtils.isEmpty(wawa.roomId) ? wawa.dollId : null);

        if (wawa.videoType > 0) {
            // anchorId is filled only for videoType 2 and left blank otherwise.
            String url = String.format("app://anchorRoom?roomId=%s&dollId=%s&anchorId=%s&previewId=%s", wawa.roomId, wawa.dollId, wawa.videoType == 2 ? wawa.anchorId : "", wawa.previewId);
            APPUtils.dealUrl(fragmentActivity, url, clickTicket);
        } else {
            // videoType 0 or below opens the listOrRoom route by dollId.
            String url = "app://listOrRoom&dollId=" + wawa.getDollId();
            APPUtils.dealUrl(fragmentActivity, url, clickTicket);
        }

        try {
            Map<String, Object> params = new HashMap<>();
            params.put("event_title", dollTypeInfo.getTypeName());
            // event_id is 1-based, matching the PitView exposure IDs.
            params.put("event_id", position + 1);//第几个位置（从1开始）
            params.put("event_name", "娃娃");
            params.put("event_type", "首页瀑布流");
            params.put("event_content", wawa.dollId);
            APPUtils.eventPoint("PitClick", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
