/*
 * Shows the prizes returned by getMixDollDetails after a doll is caught, and lets the player pick
 * one. newInstance packs the room, showMode and catchId into the arguments, and onCreate unpacks
 * them. onViewCreated then fetches the prize list for the room's dollId and fills the RecyclerView
 * from the response. Tapping a row opens GiftDetailsActivity, while a row's choose button asks for
 * confirmation through MessageDialog and then submits catchId with the chosen dollId. A 200 reply
 * broadcasts MsgEvent 2044 and closes the dialog.
 */
package com.talrera.module.wwj;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrera.bean.BaseBean;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.other.MixDollDetail;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.ToastUtil;
import com.talrera.module.app.App;
import com.talrera.module.base.CompatDialog;
import com.talrera.module.common.MessageDialog;
import com.talrera.net.DollService;
import com.talrera.util.APPUtils;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.ShapeView;
import com.taobao.weex.R;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 选择奖品弹框，抓中娃娃
 */
public class GiftListDialog extends CompatDialog {

    /**
     * When true, convert hides every row's aja choose button, so no choice can be submitted from
     * this dialog.
     */
    private boolean showMode;
    /**
     * Identifies the catch being redeemed; chooseDoll sends it together with the picked prize's
     * dollId.
     */
    private String catchId;

    private EnterRoomInfo.RoomInfo room;

    @BindView(com.dravitor.wheretogo.R.id.ec)
    TextView catchdoll;
    @BindView(cn.forward.androids.R.id.line)
    View line;
    @BindView(com.dravitor.wheretogo.R.id.a1n)
    RecyclerView recylerview;
    @BindView(com.dravitor.wheretogo.R.id.qn)
    ImageView ivClose;
    @BindView(com.dravitor.wheretogo.R.id.a1o)
    TextView redeemableforpoints;
    @BindView(com.dravitor.wheretogo.R.id.a5m)
    Space space;
    @BindView(com.dravitor.wheretogo.R.id.aae)
    TextView tvBj;

    @BindView(R.id.bg)
    ShapeView bg;

    /**
     * Copied from room in onViewCreated and used as the key for the prize-list request.
     */
    private String dollId;

    /**
     * room, showMode and catchId go into the arguments Bundle, so a dialog the system recreates
     * reads them back in onCreate. room must be non-null because onViewCreated reads it directly.
     */
    public static GiftListDialog newInstance(EnterRoomInfo.RoomInfo room, boolean isShowMode, String catchId) {
        Bundle args = new Bundle();
        GiftListDialog fragment = new GiftListDialog();
        args.putSerializable("room", room);
        args.putBoolean("showMode", isShowMode);
        args.putString("catchId", catchId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back what newInstance stored. getArguments is dereferenced without a check, so the
        // dialog has to be built through newInstance.
        room = (EnterRoomInfo.RoomInfo) getArguments().getSerializable("room");
        showMode = getArguments().getBoolean("showMode");
        catchId = getArguments().getString("catchId");
        setStyle(1, com.dravitor.wheretogo.R.style.iv);
    }

    @Override
    protected int getLayoutResource() {
        return com.dravitor.wheretogo.R.layout.hi;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dollId = room.dollId;
        // The tip is shown only for a positive totalTradingValue, with every {x} in the account's
        // template replaced by the value; a value of 30 turns {x} into 30. At zero or below, tvBj
        // keeps its layout state.
        if (room.totalTradingValue > 0) {
            showView(tvBj);
            tvBj.setText(App.myAccount.data.switchData.guaranteedWinTipText.replace("{x}", room.totalTradingValue + ""));
        }
        // The prize list arrives asynchronously and the adapter is built only inside the callback,
        // so nothing is listed when code is 0 or below.
        App.zwwRetrofit.create(DollService.class).getMixDollDetails(dollId).
                enqueue(new Tcallback<BaseEntity<MixDollDetail.Data>>() {
                    @Override
                    public void onCallback(BaseEntity<MixDollDetail.Data> result, int code) {
                        if (code > 0) {
                            // The header counts the prizes; a three-item list gives a prompt to
                            // choose any one of 3 prizes.
                            catchdoll.setText(String.format("抓中娃娃，以下%d款奖品任选一款", result.data.list.size()));
                            // Broadcasts the whole response on the default EventBus, so
                            // subscribers to MixDollDetail.Data receive the same list.
                            EventBus.getDefault().post(result.data);
                            recylerview.setAdapter(new BaseQuickAdapter<MixDollDetail.Data.Dolls, BaseViewHolder>(com.dravitor.wheretogo.R.layout.hj,
                                    result.data.list) {

                                @Override
                                protected void convert(BaseViewHolder helper, MixDollDetail.Data.Dolls item) {
                                    ImageUtil.loadImg((ImageView) helper.getView(com.dravitor.wheretogo.R.id.ch), item.icon);
                                    // The s6 marker shows for zero or negative stock, the same
                                    // test that hides the choose button below.
                                    helper.setVisible(com.dravitor.wheretogo.R.id.s6, item.stock <= 0);
                                    helper.setText(R.id.name, item.name);
                                    helper.setText(com.dravitor.wheretogo.R.id.a0m, "价格 " + item.price + "币／抓");
                                    // Tapping anywhere on the row logs a PlanPopupClick event and
                                    // then opens GiftDetailsActivity with the item's dollId as
                                    // text. This works even in showMode or when stock has run out.
                                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Map<String, Object> advertiseBMap = new HashMap<>();
                                            advertiseBMap.put("advertise_name", "选择奖品");
                                            advertiseBMap.put("advertise_type", "其他");
                                            advertiseBMap.put("advertise_id", "");
                                            advertiseBMap.put("target_url", GiftDetailsActivity.class.getName());
                                            APPUtils.eventPoint("PlanPopupClick", advertiseBMap);
                                            GiftDetailsActivity.start(GiftListDialog.this.getContext(), item.dollId + "", item.name);
                                        }
                                    });
                                    // The choose button appears only when showMode is false and
                                    // stock is positive. For example, stock 2 with showMode false
                                    // shows it, while stock 0 hides it in either mode.
                                    if (showMode || item.stock <= 0) {
                                        helper.setVisible(com.dravitor.wheretogo.R.id.aja, false);
                                    } else {
                                        helper.setVisible(com.dravitor.wheretogo.R.id.aja, true);
                                    }

                                    helper.setOnClickListener(com.dravitor.wheretogo.R.id.aja, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            Map<String, Object> advertiseBMap = new HashMap<>();
                                            advertiseBMap.put("advertise_name", "选择奖品");
                                            advertiseBMap.put("advertise_type", "其他");
                                            advertiseBMap.put("advertise_id", "");
                                            advertiseBMap.put("target_url", MessageDialog.class.getName());
                                            APPUtils.eventPoint("PlanPopupClick", advertiseBMap);

                                            // Nothing is submitted on the first tap; the listener
                                            // given to the confirmation dialog is what calls
                                            // chooseDoll.
                                            MessageDialog.newCleanIns().setTitle("是否确定选择" + item.name + "为奖品？")
                                                    .setButton("取消", "确定")
                                                    .setOnClickListener(view -> {
                                                        chooseDoll(item, view);
                                                    })
                                                    .showAllowingLoss(getActivity().getSupportFragmentManager(), null);
                                        }

                                        // Sends catchId and the item's dollId, then branches on
                                        // the reply between success, a server message and a retry
                                        // prompt.
                                        private void chooseDoll(MixDollDetail.Data.Dolls item, View view) {
                                            App.zwwRetrofit.create(DollService.class).getUserChooseMixDoll(catchId, item.dollId + "").
                                                    enqueue(new Callback<BaseBean>() {
                                                        @Override
                                                        public void onResponse(Call<BaseBean> call,
                                                                               Response<BaseBean> response) {
                                                            // An empty body, as Retrofit gives for a non-2xx
                                                            // HTTP status, gets the same retry toast as a
                                                            // network failure.
                                                            if (response.body() == null) {
                                                                ToastUtil.show("选款失败，请重试");
                                                                return;
                                                            }
                                                            // Only code 200 counts as success. MsgEvent 2044
                                                            // tells subscribers the choice went through, then
                                                            // the dialog closes; any other code shows the
                                                            // server's msg and keeps the dialog open.
                                                            if (response.body().code == 200) {
                                                                EventBus.getDefault().post(MsgEvent.obtain(2044));
                                                                ToastUtil.show("选款成功，可前往我的娃娃列表查看");
                                                                dismissAllowingStateLoss();
                                                            } else {
                                                                ToastUtil.show(response.body().msg);
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(Call<BaseBean> call, Throwable t) {
                                                            // Network or parsing errors leave the dialog open so
                                                            // the player can choose again.
                                                            ToastUtil.show("选款失败，请重试");
                                                        }
                                                    });
                                        }
                                    });
                                }

                            });
                        }
                    }
                });

        // Set here in the same call; the adapter is attached later from the request callback.
        recylerview.setLayoutManager(new LinearLayoutManager(getContext()));
    }


    /**
     * The close icon qn; dismissAllowingStateLoss avoids an exception if the host's state is
     * already saved.
     */
    @OnClick(com.dravitor.wheretogo.R.id.qn)
    public void onClick() {
        dismissAllowingStateLoss();
    }
}
