/*
 * Shows one themed list of dolls as a two-column staggered grid, with a banner image above it, and
 * fetches the list from ServerApi.thematicDollList in pages of 20. initData sets up the adapter,
 * pull-to-refresh and load-more, then requests page 1. onRefresh sets pageNo back to 1 and
 * onLoadMoreRequested raises it, and both go through requestData. Its callback replaces the
 * adapter data for page 1 and appends it for later pages. pageNo is shared state between these
 * paths and is stepped back when a later page fails. On the first load that does not come from a
 * refresh, dolls whose ids were passed in the launch intent are moved to the front.
 */
package com.talrera.module.wawaList;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravitor.wheretogo.R;
import com.talrera.analytics.GoodsAnalytics;
import com.talrera.analytics.GoodsClickTicket;
import com.talrera.analytics.GoodsTrackingPage;
import com.talrera.bean.MainDolls;
import com.talrera.bean.ThematicDollList;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.common.adapter.StagDivider;
import com.talrera.module.main.NewMainAdapter;
import com.talrera.net.ServerApi;
import com.talrera.util.APPUtils;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.CusRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SpecialTopicActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    /**
     * Intent extra keys, written by start and read back in initData and requestData.
     */
    private static final String EXTRA_THEMATIC_TYPE_ID = "thematicTypeId";
    private static final String EXTRA_PRIORITY_DOLL_IDS = "priorityDollIds";

    /**
     * Page of the most recent request. It is 1 after initData or onRefresh, goes up by one per
     * load-more, and goes back down when a later page fails.
     */
    private int pageNo = 1;

    @BindView(R.id.a2t)
    RecyclerView recyclerView;

    @BindView(R.id.a_g)
    ImageView topImg;

    @BindView(com.taobao.weex.R.id.back)
    ImageView back;

    @BindView(R.id.a8f)
    CusRefreshLayout swipeLayout;

    private NewMainAdapter mainAdapter;
    /**
     * Comma-separated doll ids read from the intent in initData. When it is null or empty,
     * prioritizeDolls leaves the order unchanged.
     */
    private String priorityDollIds;

    @Override
    protected int getContentView() {
        return R.layout.b8;
    }

    /**
     * Returns a new list with the matching dolls first, in the order of the ids, followed by the
     * rest in their original order. For example, source [A,B,C,D] with ids "C,A" gives [C,A,B,D].
     * Each id moves at most one doll, and ids with no match are skipped. Ids are compared as exact
     * strings, so "C, A" would not match A. When the input is null or empty, or there are no ids,
     * the source list itself is returned.
     */
    private List<MainDolls> prioritizeDolls(List<MainDolls> source) {
        if (source == null || source.isEmpty() || TextUtils.isEmpty(priorityDollIds)) {
            return source;
        }
        // Working copy, so the removals below leave the caller's list untouched.
        ArrayList<MainDolls> remaining = new ArrayList<>(source);
        ArrayList<MainDolls> prioritized = new ArrayList<>(source.size());
        String[] priorityIds = priorityDollIds.split(",");
        for (String priorityId : priorityIds) {
            for (int i = 0; i < remaining.size(); i++) {
                MainDolls doll = remaining.get(i);
                if (TextUtils.equals(priorityId, doll.getDollId())) {
                    prioritized.add(remaining.remove(i));
                    break;
                }
            }
        }
        prioritized.addAll(remaining);
        return prioritized;
    }

    /**
     * swipe is true when the call comes from pull-to-refresh. In that case no loading dialog is
     * shown, the refresh indicator is finished and load-more is turned back on in the callback,
     * and priority ordering is skipped.
     */
    private void requestData(final boolean swipe) {
        // Captured so the callback knows which page it answers, even if pageNo has changed while
        // the request was in flight.
        final int curPageNo = pageNo;
        if (!swipe) showLoadingProgress();

        ServerApi serverApi = App.zwwRetrofit.create(ServerApi.class);
        serverApi.thematicDollList(getIntent().getStringExtra(EXTRA_THEMATIC_TYPE_ID), curPageNo, 20).enqueue(new Tcallback<BaseEntity<ThematicDollList.Data>>(this) {
            @Override
            public void onCallback(BaseEntity<ThematicDollList.Data> responseBody, int code) {
                dismissLoadingProgress();
                if (swipe) {
                    swipeLayout.finishRefresh();
                    mainAdapter.setEnableLoadMore(true);
                }

                // Any positive code counts as success. The banner is reloaded on every successful
                // page, not only on page 1.
                if (code > 0) {
                    ImageUtil.loadImg(topImg, responseBody.data.banner);
                    if (curPageNo == 1) {
                        List<MainDolls> list = swipe ? responseBody.data.thematicDollList : prioritizeDolls(responseBody.data.thematicDollList);
                        mainAdapter.setNewData(list);
                    } else {
                        mainAdapter.addData(responseBody.data.thematicDollList);
                    }
                    if (responseBody.data.more) {
                        mainAdapter.loadMoreComplete();
                    } else {
                        mainAdapter.loadMoreEnd();
                    }
                } else {
                    // Steps back only if no other request has moved pageNo since. For example, if
                    // page 3 fails while pageNo is still 3, pageNo becomes 2 and the next
                    // load-more asks for page 3 again. A failed page 1 keeps pageNo at 1.
                    if (curPageNo > 1 && pageNo == curPageNo) {
                        pageNo = curPageNo - 1;
                    }
                    mainAdapter.loadMoreFail();
                }
            }
        });

    }

    /**
     * Launches with no priority ids; the empty string makes prioritizeDolls return the list
     * unchanged.
     */
    public static void start(Context context, String thematicTypeId) {
        start(context, thematicTypeId, "");
    }

    /**
     * The home topic cards pass their layout type too; this screen has one grid for every type.
     */
    public static void start(Context context, String thematicTypeId, int layoutType) {
        // Forwards to the two-argument start, so no priority ids are passed.
        start(context, thematicTypeId);
    }

    /**
     * Every other start overload ends up here.
     */
    public static void start(Context context, String thematicTypeId, String priorityDollIds) {
        Intent intent = new Intent(context, SpecialTopicActivity.class);
        intent.putExtra(EXTRA_THEMATIC_TYPE_ID, thematicTypeId);
        intent.putExtra(EXTRA_PRIORITY_DOLL_IDS, priorityDollIds);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        GoodsTrackingPage goodsTrackingPage = new GoodsTrackingPage(this, findViewById(android.R.id.content), this, () -> {
            return true;
        });
        // Must be read before the first requestData, because the first page applies it.
        priorityDollIds = getIntent().getStringExtra(EXTRA_PRIORITY_DOLL_IDS);
        mainAdapter = new NewMainAdapter(new ArrayList<>());
        recyclerView.setAdapter(mainAdapter);
        mainAdapter.setOnItemClickListener((adapter, view, position) -> {
            MainDolls mainDolls = mainAdapter.getData().get(position);
            String url = "app://listOrRoom&dollId=" + mainDolls.getDollId();
            GoodsClickTicket click = GoodsAnalytics.beginClick(view, mainAdapter.getData().get(position).getDollId());
            APPUtils.dealUrl(SpecialTopicActivity.this, url, click);
        });

        // Asks for the next page once scrolling comes within 10 items of the end.
        mainAdapter.setPreLoadNumber(10);
        mainAdapter.setOnLoadMoreListener(this, recyclerView);
        swipeLayout.setOnRefreshListener(this);
        back.setOnClickListener(v -> finish());

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);

        int leftRight = APPUtils.getWidth(App.mContext, 2.7f);
        int topBottom = APPUtils.getWidth(App.mContext, 2.4f);
        recyclerView.addItemDecoration(new StagDivider(leftRight, topBottom, 0, topBottom, 0));

        pageNo = 1;
        requestData(false);

    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request; requestData steps it back if that page fails.
        pageNo++;
        requestData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNo = 1;
        // Load-more stays off while page 1 reloads, so a next-page request cannot interleave with
        // the reload. The refresh callback turns it back on.
        mainAdapter.setEnableLoadMore(false);
        requestData(true);
    }
}
