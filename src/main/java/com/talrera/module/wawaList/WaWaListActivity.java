/*
 * Lists the rooms for one doll, identified by the dollId in the launch intent, as a two-column
 * grid below a header that shows the doll's icon, name, price and amount. refresh and loadMore ask
 * the presenter for a page, and the answer arrives in showWaWaData. That method fills the header,
 * replaces or appends rooms, and sets the load-more state, using the shared isRefresh and
 * mNextRequestPage fields to tell a reload from a next page. Tapping a room's child view opens its
 * live room. showReserveResult handles reservation replies by updating the shared game state,
 * reloading and reporting an event, and onEventMainThread reloads when it receives 1003.
 */
package com.talrera.module.wawaList;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravitor.wheretogo.R;
import com.talrera.bean.other.ReserveBaseInfo;
import com.talrera.bean.other.WaWaListBaseData;
import com.talrera.bean.other.WaWaListInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.util.ToastUtil;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.main.CatchDollFragment;
import com.talrera.module.wwj.WaWaLiveRoomActivity;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.CusImageView;
import com.talrera.view.DisplayAdsView;
import com.talrera.view.MainGridLayoutManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaWaListActivity extends BaseActivity<WaWaListMVP.Model , WaWaListPresenter> implements WaWaListMVP.View,
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.a38)
    RecyclerView mRecyclerView;

    @BindView(R.id.a8f)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.ir)
    DisplayAdsView displayAdsView;

    /**
     * Tracks the adapter's data. It is reassigned to getData() after every setNewData or addData,
     * so indexes in showReserveResult line up with the adapter.
     */
    private List<WaWaListInfo> list = new ArrayList<>();

    private WaWaListAdapter waWaListAdapter;

    /**
     * Room last tapped in onItemChildClick. Reservation requests and the 2101 case read it.
     */
    private WaWaListInfo item;
    private View headView;

    private View emptyView;

    private int position;// 点击位置
    private String machineId;
    private int type;//1-预约，0-取消
    private static final String localEnterUrl = "app://localEnterRoom";
    private boolean isRefresh;//正在刷新
    private boolean isYuyuePress;

    /**
     * Page of the most recent request. refresh sets it to 1, loadMore raises it, and showWaWaData
     * steps it back when a later page fails.
     */
    private int mNextRequestPage = 1;
    private int PAGE_SIZE = 20;

    private String dollId;

    /**
     * Data from the last successful response; it stays null until the first one arrives. The
     * header, onItemChildClick and the reservation event all read doll fields from it.
     */
    private WaWaListBaseData wawaBaseData;

    public int oldReservePosition = -1;

    public WaWaListActivity() {
    }

    public static void start(Context context, String dollId) {
        Intent intent = new Intent(context, WaWaListActivity.class);
        intent.putExtra("dollId", dollId);
        context.startActivity(intent);
    }

    /**
     * @param type 1-预约，0-取消
     */
    private void execYuyue(int position, String machineId, int type) {
        if (isYuyuePress) {
            return;
        }
        isYuyuePress = true;
        showLoadingProgress();
        mPresenter.getReserveData(machineId, type, position, item.getDollId());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoadingProgress();
            }
        }, 1000);
    }

    @Override
    protected void initData() {
        dollId = getIntent().getStringExtra("dollId");
        // Inflated against the list's parent for its layout params but not attached to it; the
        // adapter shows it as the header.
        headView = getLayoutInflater().inflate(R.layout.ao, (ViewGroup) mRecyclerView.getParent(), false);
        waWaListAdapter = new WaWaListAdapter(this, R.layout.aq, list);
        waWaListAdapter.addHeaderView(headView);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new MainGridLayoutManager(this, 2));

        waWaListAdapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(waWaListAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Shows the spinner before the first request; showWaWaData turns it off.
        mSwipeRefreshLayout.setRefreshing(true);

        waWaListAdapter.setOnItemChildClickListener(this);
        // Shown in place of rooms when page 1 comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.ab, (ViewGroup) mRecyclerView.getParent(), false);
        refresh();

        // The ad data is read through a chain of static fields. Any exception along that chain is
        // caught and printed, and the ad view is then left unloaded.
        try {
            displayAdsView.load(CatchDollFragment.floatIconBean.data.listpage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadMore() {
        mNextRequestPage += 1;
        // Unlike refresh, this has no isRefresh guard.
        mPresenter.getWaWaData(App.myAccount.data.sessionId, mNextRequestPage, PAGE_SIZE, dollId);
    }

    private void refresh() {
        mNextRequestPage = 1;
        // Load-more stays off during the reload; showWaWaData turns it back on because isRefresh
        // is set.
        waWaListAdapter.setEnableLoadMore(false);

        // 防止刷新太快，第一次刷新还没结束，就开始第二次刷新
        if (!isRefresh) {
            // showWaWaData clears this flag on every path, so a refresh asked for while one is in
            // flight is dropped, not queued.
            isRefresh = true;
            mPresenter.getWaWaData(App.myAccount.data.sessionId, mNextRequestPage, PAGE_SIZE, dollId);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected int getContentView() {
        return R.layout.an;
    }

    /**
     * Reloads the list shortly after the list-flush event (1003).
     */
    public void onEventMainThread(Integer flush) {
        if (flush == 1003) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isRefresh = false;
                    refresh();
                    LogUtil.i("EVENT_WWJ_LIST_FLUSH");
                }
            }, 100);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        item = (WaWaListInfo) adapter.getItem(position);
        if (item == null)
            return;
        if (wawaBaseData != null) {
            item.setDollImage(wawaBaseData.getDoll().getIcon());
        }

        WaWaListActivity.this.position = position;
        machineId = item.getMachineId();

        if (wawaBaseData != null)
            item.dollId = Integer.parseInt(wawaBaseData.getDoll().getDollId());
        WaWaLiveRoomActivity.start(this, item);
    }

    private void showYuYuePress() {
        if (isYuyuePress) {
            return;
        }
        isYuyuePress = true;
        showLoadingProgress();
        mPresenter.getReserveData(machineId, type, position, item.getDollId());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoadingProgress();
            }
        }, 1000);
    }

    @Override
    public void onLoadMoreRequested() {
        loadMore();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void showReserveResult(ReserveBaseInfo info, int position) {// 预约返回结果
        isYuyuePress = false;
        if (info == null)
            return;
        switch (info.code) {
            case 200: {// 成功
                if (info.getData() != null) {
                    // The game state and reload happen only when position is inside the current
                    // list. Type 1 stores that room as liveInfo; any other type clears it.
                    if (!list.isEmpty() && position < list.size()) {
                        if (type == 1) {
                            MyContext.gameState.liveInfo = list.get(position);
                        } else {
                            MyContext.gameState.clearLiveInfo();
                        }
                        refresh();
                    }

                }
                // If wawaBaseData is null, the exception is caught here and the event is not sent.
                try {
                    Map<String, Object> map = new HashMap<>();
                    map.put("event_id", dollId);
                    map.put("event_name", wawaBaseData.getDoll().getName());
                    map.put("event_type", "娃娃");
                    // Records true for a reservation and false for a cancellation, following type.
                    map.put("is_success", type == 1 ? true : false);
                    APPUtils.eventPoint("Reservation", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            break;
            case 1317:
                // A new sold-out dialog is created only if none is showing.
                if (messageDialogIS == null || !messageDialogIS.isShow()) {
                    messageDialogIS = MessageDialog.newSoldOut(this);
                }
                break;
            case 304:
            // These codes are ignored without a toast.
            case 302:
                break;
            default: {
                ToastUtil.show(info.msg);
                // After the toast, code 2101 opens the live room for the last tapped room.
                if (info.code == 2101) {
                    if (item != null) {
                        if (wawaBaseData != null)
                            item.dollId = Integer.parseInt(wawaBaseData.getDoll().getDollId());
                        WaWaLiveRoomActivity.start(this, item);
                    }
                }
            }
            break;
        }
    }

    MessageDialog messageDialogIS;

    @Override
    public void showWaWaData(BaseEntity<WaWaListBaseData> info) {

        // The spinner is stopped on every reply, including failures.
        mSwipeRefreshLayout.setRefreshing(false);

        if (this.isRefresh) {// 点击刷新的时候
            waWaListAdapter.setEnableLoadMore(true);
        }

        // A null reply steps back and fails load-more only for a next page. A failed refresh just
        // clears the flag.
        if (info == null) {
            if (!isRefresh && mNextRequestPage > 1) {
                mNextRequestPage -= 1;
                waWaListAdapter.loadMoreFail();
            }
            isRefresh = false;
            return;
        }
        if (info.code != 200) {// 接口返回失败
            if (!isRefresh && mNextRequestPage > 1) {
                mNextRequestPage -= 1;
            }
            waWaListAdapter.loadMoreFail();
            // Posts the Integer 1000 on the default EventBus after a failed reply.
            EventBus.getDefault().post(1000);
        } else {// 接口返回成功
            wawaBaseData = info.data;
            final WaWaListBaseData data = wawaBaseData;
            if (data == null) {
                isRefresh = false;
                return;
            }
            CusImageView wawaImageView = (CusImageView) headView.findViewById(R.id.r7);
            ImageView catch_type = (ImageView) headView.findViewById(R.id.tz);
            ImageUtil.loadImg(wawaImageView, data.getDoll().getIcon());
            TextView nameTv = ((TextView) headView.findViewById(R.id.ac4));
            nameTv.setText(data.getDoll().getName());
            // catchType 6 shows the badge with its layout image and limits the name to one line.
            // catchType 9 swaps the badge image. Other values leave the badge as the layout
            // defines it.
            if (data.getDoll().catchType == 6) {
                showView(catch_type);
                nameTv.setMaxLines(1);
            } else if (data.getDoll().catchType == 9) {
                catch_type.setImageResource(R.drawable.m5);
                showView(catch_type);
            }
            ((TextView) headView.findViewById(R.id.ab3)).setText(data.getDoll().getPrice());
            ((TextView) headView.findViewById(R.id.ac3)).setText(getString(R.string.xc, data.getDoll().getAmount()));

            List<WaWaListInfo> list = info.data.getRooms();

            int size = list == null ? 0 : list.size();

            // An empty page 1 clears the list and shows emptyView.
            if (mNextRequestPage == 1 && size == 0) {// 无数据界面
                waWaListAdapter.setNewData(list);
                this.list = waWaListAdapter.getData();
                waWaListAdapter.setEmptyView(emptyView);
            } else {

                if (isRefresh) {// 点击刷新或者一开始进来（刷新）
                    waWaListAdapter.setNewData(list);
                    this.list = waWaListAdapter.getData();
                } else if (size > 0) {// 加载更多
                    waWaListAdapter.addData(list);
                    this.list = waWaListAdapter.getData();
                }
            }

            // More pages are offered only when a full page arrives and the server reports more.
            // For example, 20 rooms with more set calls loadMoreComplete, while 15 rooms ends
            // load-more. On page 1, fewer than 3 rooms passes true to loadMoreEnd.
            if (size >= PAGE_SIZE && info.data.isMore()) {// 还有更多数据界面
                waWaListAdapter.loadMoreComplete();
            } else {

                if (mNextRequestPage == 1) {
                    waWaListAdapter.loadMoreEnd(size < 3);
                } else {
                    waWaListAdapter.loadMoreEnd(false);
                }

            }

        }

        // Reached only after a non-200 reply or a successful reply with data; the other paths
        // return early after clearing it themselves.
        isRefresh = false;
    }

}
