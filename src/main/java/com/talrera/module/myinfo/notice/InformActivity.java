/*
 * Shows one category of in-app messages (notice, activity or order) for the current user, read
 * from the local LitePal store, with one of two row layouts chosen by the category index in the
 * launching Intent. initData reads the extras, builds the matching adapter, attaches it and calls
 * loadMessages. loadMessages queries on the disk executor and swaps the rows on the main thread.
 * Tapping a row with a URL goes through onMessageClick, which either fetches an order via reqOrder
 * for address-edit links or hands the URL to APPUtils.dealUrl, and then records an analytics
 * event. An event with what 1011 reloads the list.
 */
package com.talrera.module.myinfo.notice;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dravitor.wheretogo.R;
import com.talrera.bean.DollOrderInfoEntity;
import com.talrera.bean.UserDollsEntity;
import com.talrera.bean.im.Message;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.AppExecutors;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.net.DollService;
import com.talrera.util.APPUtils;
import com.talrera.util.DateUtils;
import com.dorsavik.minisdk.MiniManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

public class InformActivity extends BaseActivity {

    @BindView(R.id.a1k)
    RecyclerView rv;
    @BindView(R.id.agg)
    TextView tvTitle;

    /**
     * Set once in initData by createNoticeAdapter or createOrderAdapter; loadMessages relies on it
     * already being non-null.
     */
    private RecyclerAdapter<Message> msgAdapter;
    /**
     * Category key from the "type" extra; it filters the database query and picks the analytics
     * label.
     */
    private String msgType;
    /**
     * Index from the "id" extra; it indexes the title array in initData and decides which adapter
     * is built.
     */
    private int msgIndex;

    @Override
    protected int getContentView() {
        return R.layout.as;
    }

    @Override
    protected int getStatusColor() {
        return Color.TRANSPARENT;
    }

    private void createNoticeAdapter() {
        msgAdapter = new RecyclerAdapter<Message>(this, R.layout.jv) {

            @Override
            protected void convertEmpty(BaseViewHolder holder) {
                // Empty state: the placeholder image and text are shown when the list has no rows.
                holder.setVisible(R.id.l9, true);
                holder.setVisible(R.id.l7, true);
                holder.setImageResource(R.id.l9, R.drawable.xa);
                holder.setText(R.id.l7, "暂无消息");
            }

            @Override
            protected void convert(BaseViewHolder helper, Message item) {
                // item.at holds seconds as a string and is scaled to milliseconds for
                // DateUtils.parse, e.g. "60" becomes 60000.
                helper.setText(R.id.abr, DateUtils.parse(Long.parseLong(item.at) * 1000));
                helper.setText(R.id.agg, item.subject);

                if(TextUtils.isEmpty(item.body)){
                    helper.setText(R.id.aba, "");
                }else {
                    // The body stores line breaks as the marker #hh$^, so "a#hh$^b" renders on two
                    // lines.
                    helper.setText(R.id.aba, item.body.replace("#hh$^", "\n"));
                }
                helper.setText(R.id.agn, item.button);
                boolean hasImg = !TextUtils.isEmpty(item.picture);
                helper.setVisible(R.id.sl, hasImg);
                if (hasImg) helper.setImageUrl(R.id.sl, item.picture);
                boolean hasUrl = !TextUtils.isEmpty(item.url);
                helper.setVisible(R.id.aha, hasUrl);
                // Row views are recycled, so a listener left from an earlier bound row is cleared
                // before deciding whether this row is clickable.
                helper.setOnItemClickListener(null);
                // An address-edit message that was already clicked keeps its action area visible
                // but gets different button text and no click listener; any other row with a URL
                // becomes clickable.
                if(hasUrl&&item.isClick&&item.url.contains("editAddr")){//已经点击了按钮
                    helper.setText(R.id.agn, "查看订单详情");
                }else if (hasUrl) {
                    helper.setOnItemClickListener(view -> {
                        onItemClick(item, view);
                    });
                }
            }

            private void onItemClick(Message item, View view) {
                onMessageClick(item);
            }

        };
    }

    /**
     * Order rows differ from notice rows: the image and doll name show only when both are present,
     * and a clicked message hides its action area and cannot be clicked.
     */
    private void createOrderAdapter() {
        msgAdapter = new RecyclerAdapter<Message>(this, R.layout.jw) {
            @Override
            protected void convertEmpty(BaseViewHolder holder) {
                holder.setVisible(R.id.l9, true);
                holder.setVisible(R.id.l7, true);
                holder.setImageResource(R.id.l9, R.drawable.xa);
                holder.setText(R.id.l7, "暂无消息");
            }

            @Override
            protected void convert(BaseViewHolder helper, Message item) {
                helper.setText(R.id.abr, DateUtils.parse(Long.parseLong(item.at) * 1000));
                helper.setText(R.id.agg, item.subject);
                helper.setText(R.id.aba, TextUtils.isEmpty(item.body) ? "" : item.body.replace("#hh$^", "\n"));
                helper.setText(R.id.agn, item.button);
                boolean hasImg = !TextUtils.isEmpty(item.picture) && !TextUtils.isEmpty(item.dollName);
                if (hasImg) {
                    helper.setImageUrl(R.id.sl, item.picture);
                    helper.setText(R.id.ac4, item.dollName);
                }
                helper.setVisible(R.id.sl, hasImg);
                helper.setVisible(R.id.ac4, hasImg);
                // Here isClick removes the action whatever the URL contains.
                boolean hasUrl = !TextUtils.isEmpty(item.url) && !item.isClick;
                helper.setVisible(R.id.aha, hasUrl);
                helper.setOnItemClickListener(null);
                if (hasUrl) {
                    helper.setOnItemClickListener(view -> {
                        onItemClick(item, view);
                    });
                }
            }

            private void onItemClick(Message item, View view) {
                onMessageClick(item);
            }
        };
    }

    /**
     * Address-edit links go to reqOrder with the message's order id, and every other URL is
     * dispatched by APPUtils.dealUrl. Navigation runs before the analytics block, so a failure in
     * that block cannot stop it.
     */
    private void onMessageClick(Message item) {
        if(item.url.contains("editAddr")){
            reqOrder(item.orderid);
        }else {
            APPUtils.dealUrl(this,item.url);
        }

        try {
            String msgTypeName;
            // msgType picks the label sent as event_type; any key other than order or activity
            // falls back to the notice label.
            if (TextUtils.equals(Message.Order, msgType))
                msgTypeName = "订单信息";
            else if (TextUtils.equals(Message.Activity, msgType))
                msgTypeName = "活动消息";
            else
                msgTypeName = "通知消息";
            Map<String, Object> params = new HashMap<>();
            params.put("event_type", msgTypeName);
            params.put("event_content", item.subject);
            params.put("target_url", item.url);
            params.put("send_type", "站内信");
            APPUtils.eventPoint("MessageClick", params);
        } catch (Exception x) {
        }
    }

    private void loadMessages() {
        AppExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // Selects rows addressed to the current uid with the "@mk" suffix and of this
                // category, newest id first.
                List<Message> msgList = LitePal
                        .where("to = ? and systemMessageType = ?", Account.curUid() + "@mk", msgType)
                        .order("id desc")
                        .find(Message.class);
                // Adapter changes must happen on the main thread, so the result is posted back
                // there.
                AppExecutors.mainThread().execute(() -> {
                    // Clearing first makes each reload replace the rows instead of appending
                    // duplicates; a null result leaves the list empty.
                    msgAdapter.clear();
                    if (msgList != null)
                        msgAdapter.addData(msgList);
                    notifyListChanged();
                });
            }

            private void notifyListChanged() {
                msgAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        String[] strArray = new String[]{"通知消息", "活动消息", "订单消息"};
        // msgIndex defaults to Message.Idinform when there is no "id" extra. It must be 0, 1 or 2
        // to index strArray, whose titles are in the same order as in MsgCenterActivity.
        msgIndex = getIntent().getIntExtra("id", Message.Idinform);
        msgType = getIntent().getStringExtra("type");
        tvTitle.setText(strArray[msgIndex]);
        setTitle(strArray[msgIndex]);

        if (msgIndex == Message.Idorder) {
            createOrderAdapter();
        } else {
            createNoticeAdapter();
        }
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(msgAdapter);
        // Loaded only after the adapter is attached, because the main-thread callback writes into
        // msgAdapter.
        loadMessages();
    }

    @Override
    public void onEventMainThread(MsgEvent event) {
        // Event 1011 reloads the list from the database.
        if (event.what == 1011) {
            loadMessages();
        }
    }


    /**
     * Fetches the order and routes on its first doll only. No submitId with status 0 opens the
     * sub-order page through MiniManager. No submitId with any other status opens the doll detail.
     * A submitId opens the order detail.
     */
    public void reqOrder(String orderId) {
        App.zwwRetrofit.create(DollService.class)
                .queryOrderInfo(orderId)
                .enqueue(new Tcallback<BaseEntity<DollOrderInfoEntity>>() {
                    @Override
                    public void onCallback(BaseEntity<DollOrderInfoEntity> item, int code) {
                        // A code of zero or below counts as failure and is ignored; an empty doll
                        // list also does nothing.
                        if (code <= 0) {
                            return;
                        }
                        if (!APPUtils.isListEmpty(item.data.dollList)) {
                            UserDollsEntity.Dolls doll = item.data.dollList.get(0);
                            if (TextUtils.isEmpty(doll.submitId)) {
                                if (doll.status == 0) {
                                    MiniManager.getInstance().openUniToPath("pages/loading/index?path=subOrder");
                                } else {
                                    APPUtils.gotoMiniWawaDetail(InformActivity.this, doll);
                                }

                            } else {
                                APPUtils.gotoMiniOrderDetail(InformActivity.this, doll.submitId);
                            }
                        }

                    }
                });
    }
}
