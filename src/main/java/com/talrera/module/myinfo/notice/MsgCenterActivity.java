/*
 * Shows the message centre: four fixed rows (notice, activity, order, customer service) and a
 * marketing banner loaded over the network. Each row's preview text, time and unread badge follow
 * a LiveData of per-type records for the current user from the unread DAO. initData builds the
 * rows once, binds the adapter, and copies each emitted record into the matching row by type key.
 * Tapping one of the first three rows opens InformActivity for that category and resets its unread
 * count in the database; the last row opens customer service when enabled. The banner reloads on
 * event 2049 and runs only between onStart and onStop.
 */
package com.talrera.module.myinfo.notice;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dravitor.wheretogo.R;
import com.talrera.bean.im.Message;
import com.talrera.bean.other.MarketBannerInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.AppExecutors;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.main.KefuWeb;
import com.talrera.module.repository.AppDatabase;
import com.talrera.module.repository.MsgType;
import com.talrera.module.repository.dao.MsgTypeDao;
import com.talrera.net.DollService;
import com.talrera.util.APPUtils;
import com.talrera.util.DateUtils;
import com.talrera.view.MarketBannerView;

import java.util.ArrayList;
import java.util.List;

public class MsgCenterActivity extends BaseActivity {

    @BindView(R.id.a39)
    RecyclerView rvMsg;

    @BindView(R.id.ahd)
    MarketBannerView vBanner;

    /**
     * Row icons indexed by MsgType id 0 to 3, in the same order as the titles in initMsgTypes.
     */
    private int[] msgIcons = new int[]{R.drawable.vq, R.drawable.vp, R.drawable.vo, R.drawable.vr};

    private RecyclerAdapter<MsgType> msgAdapter;
    private List<MsgType> msgTypes;

    /**
     * Category keys indexed by row id 0 to 2; each is also passed as the "type" extra to
     * InformActivity.
     */
    private String[] msgTypeKeys = new String[]{Message.Inform, Message.Activity, Message.Order};

    /**
     * Unread records for the current user; onMsgTypeClick also reads its current value from the
     * disk thread.
     */
    LiveData<List<MsgType>> unreadLiveData;

    @Override
    protected int getContentView() {
        return R.layout.at;
    }

    @Override
    protected int getStatusColor() {
        return Color.TRANSPARENT;
    }

    /**
     * The banner is made visible only when the response has a non-empty list; on failure or an
     * empty list it is left as it was.
     */
    private void loadBanner() {
        App.zwwRetrofit.create(DollService.class).reqMarketBanner(8).enqueue(new Tcallback<BaseEntity<MarketBannerInfo>>() {
            @Override
            public void onCallback(BaseEntity<MarketBannerInfo> item, int code) {
                if (code <= 0) return;
                if (item.data.list != null && !item.data.list.isEmpty()) {
                    showView(vBanner);
                    vBanner.fillData(item.data.list);
                }
            }
        });
    }

    /**
     * Returns three slots in key order inform, activity, order. Each slot holds the first record
     * with that type, or null if there is none, e.g. a list with only an order record gives [null,
     * null, order].
     */
    private MsgType[] pickTypeByKey(List<MsgType> list) {
        String[] msgTypeKeys = new String[]{Message.Inform, Message.Activity, Message.Order};
        MsgType[] pickedArray = new MsgType[3];
        for (int i = 0; i < pickedArray.length; i++) {
            for (MsgType msgType: list) {
                if (msgTypeKeys[i].equals(msgType.getType())) {
                    pickedArray[i] = msgType;
                    break;
                }
            }
        }
        return pickedArray;
    }

    private void initMsgTypes() {
        // Built only once, so the row objects the adapter holds stay the same ones the observer
        // updates later.
        if (msgTypes != null) return;
        msgTypes = new ArrayList<>();
        String[] msgTypeTitles = new String[]{"通知消息", "活动消息", "订单消息", "在线客服"};
        for (int i = 0; i < 4; i++) {
            MsgType msgType = new MsgType();
            // The id doubles as the index into msgIcons, msgTypeKeys and InformActivity's title
            // array.
            msgType.setId(i);
            msgType.setName(msgTypeTitles[i]);
            if (TextUtils.equals(msgTypeTitles[i], "在线客服")) {
                msgType.setContent("客服邮箱：service@support.example");
            }
            msgTypes.add(msgType);
        }
    }

    private void onMsgTypeClick(MsgType item) {
        // Ids 0 to 2 are message categories; id 3 is customer service.
        if (item.getId() < 3) {
            String msgTypeKey = msgTypeKeys[item.getId()];
            Intent intent = new Intent(this, InformActivity.class);
            intent.putExtra("id", item.getId());
            intent.putExtra("type", msgTypeKey);
            startActivity(intent);
            // The unread reset runs off the main thread. The record with the matching type in the
            // LiveData's current value gets unread 0 and is written back through the DAO. Nothing
            // happens if no value has loaded yet.
            AppExecutors.diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    MsgTypeDao dao = AppDatabase.getInstance(MsgCenterActivity.this).unreadDao();
                    List<MsgType> list = unreadLiveData.getValue();
                    if (list == null || list.isEmpty()) return;
                    for (MsgType msgType: list) {
                        if (msgTypeKey.equals(msgType.getType())) {
                            msgType.setUnread(0);
                            dao.insert(msgType);
                            break;
                        }
                    }
                }
            });
        } else {
            // Customer service opens only when both the account's switch and APPUtils.supportKefu
            // allow it; otherwise the tap does nothing.
            if (App.myAccount.data.switchData.customerService && APPUtils.supportKefu()) {
                KefuWeb.newInstance(this).launchKefu(null);
            }
        }
    }

    @Override
    protected void initData() {
        initMsgTypes();
        unreadLiveData = AppDatabase.getInstance(this).unreadDao().loadAllAsync(Account.curUid());
        (msgAdapter = new RecyclerAdapter<MsgType>(this, R.layout.jx) {
            @Override
            protected void convert(BaseViewHolder helper, MsgType item) {
                helper.setText(R.id.agg, item.getName());
                helper.setText(R.id.aba, item.getContent());
                helper.setVisible(R.id.aba, !TextUtils.isEmpty(item.getContent()));
                helper.setImageResource(R.id.rr, msgIcons[item.getId()]);
                // The time is in seconds and is hidden when zero or below.
                if (item.getTime() > 0)
                    helper.setText(R.id.abr, DateUtils.parse(item.getTime() * 1000));
                helper.setVisible(R.id.abr, item.getTime() > 0);
                helper.setVisible(R.id.ahr, item.getUnread() > 0);
                // Counts above 99 are capped in the text, e.g. 150 shows "99+" and 7 shows "7";
                // the badge is hidden at zero.
                helper.setText(R.id.ahr, item.getUnread() > 99 ? "99+" : ("" + item.getUnread()));
                // The divider is hidden only on the last row, so with four rows it shows at
                // indices 0 to 2.
                helper.setVisible(R.id.ke, getItemIndex(item) < getItemCount() - 1);
                helper.setOnItemClickListener(view -> {
                    onMsgTypeClick(item);
                });
            }
        }).addData(msgTypes);
        rvMsg.setAdapter(msgAdapter);
        rvMsg.setLayoutManager(new LinearLayoutManager(this));
        unreadLiveData.observe(this, new Observer<List<MsgType>>() {
            @Override
            public void onChanged(@Nullable List<MsgType> msgTypes) {
                // Only the first three rows are updated from the database, and the
                // customer-service row keeps its fixed content. Fields are copied into the
                // existing rows so that names and ids stay in place.
                MsgType[] msgTypeArray = pickTypeByKey(msgTypes);
                for (int i = 0; i < 3; i++) {
                    if (msgTypeArray[i] != null) {
                        MsgCenterActivity.this.msgTypes.get(i).setIcon(msgTypeArray[i].getIcon());
                        MsgCenterActivity.this.msgTypes.get(i).setContent(msgTypeArray[i].getContent());
                        MsgCenterActivity.this.msgTypes.get(i).setTime(msgTypeArray[i].getTime());
                        MsgCenterActivity.this.msgTypes.get(i).setUnread(msgTypeArray[i].getUnread());
                        MsgCenterActivity.this.msgTypes.get(i).setType(msgTypeArray[i].getType());
                    }
                }
                msgAdapter.notifyDataSetChanged();
            }
        });
        loadBanner();
        // Offers to enable notifications when they are off, at most once a day.
        new NoticeDialog().checkNoticeSwitch(this, NoticeDialog.MsgCenter);
    }

    @Override
    public void onEventMainThread(MsgEvent event) {
        // Event 2049 reloads the banner.
        if (event.what == 2049){
            loadBanner();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The banner runs only while the activity is visible.
        vBanner.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        vBanner.stop();
    }
}
