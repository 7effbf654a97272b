/*
 * Shows a bottom-sheet style purchase list for a held machine session, lets the user pick an item
 * and a payment type, and starts payment through ComposeManager.payV2 while a countdown runs.
 * Items come from the static WaWaFragment.data cache or from reqBajiItem. The CountDownTimer does
 * not touch views directly; it posts EventTypes.UpdateCountDown on EventBus, and onEventMainThread
 * decides between showing seconds, giving up with a GiveUpKeep event, or handing collected order
 * ids to the hosting WaWaFragmentV2 or WawaLiveAgoraActivity. EventBus registration happens in
 * initData and is undone in onDestroy, so both event handlers only fire while the dialog is alive.
 */
package com.talrera.module.wwj;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravitor.wheretogo.R;
import com.talrera.bean.EventTypes;
import com.talrera.bean.WeiXinPayInfoBean;
import com.talrera.bean.other.HoldMachine;
import com.talrera.bean.other.MyLeBiBean;
import com.talrera.bean.other.PurchaseEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.bean.PayReq;
import com.talrera.compose.bean.PayReqV2;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.pay.PayAdapter;
import com.talrera.compose.util.ToastUtil;
import com.talrera.module.IBuyCoinMVP;
import com.talrera.module.account.Account;
import com.talrera.module.agora.WawaLiveAgoraActivity;
import com.talrera.module.app.App;
import com.talrera.module.base.CompatDialogK;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.PayTypeListDialog;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.LinearDivider;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.main.HomeActivity;
import com.talrera.net.DollService;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.NoFastClickUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowBoxBuyDialog extends ExposedDialogFragment implements IBuyCoinMVP.View {

    public static final int SDK_PAY_FLAG = 21;
    public static final int QUERY_ORDER = 22;

    /**
     * Passed to finishWithCode when the user cancels; 506 means no purchase items and any other
     * value means the countdown ran out.
     */
    private static final int NO_CODE = 0;

    private ShowBoxBuyAdapter adapter;

    @BindView(R.id.aa7)
    TextView tvBalanceValue;

    @BindView(R.id.a2u)
    RecyclerView rvBuy;

    @BindView(R.id.a92)
    TextView tag_seconds;

    @BindView(R.id.ab0)
    TextView tvChooseType;

    @BindView(R.id.ae8)
    ImageView tvPay;

    @BindView(R.id.t1)
    ImageView ivReduce;
    
    /**
     * Created only when restoreTime is positive and cancelled in onDestroy so ticks stop after the
     * dialog is gone.
     */
    private CountDownTimer countDownTimer;

    private String productId;

    /**
     * Countdown length in seconds; read in initData, so setRestoreTime must be called before the
     * view is created.
     */
    private long restoreTime;

    /**
     * Also drives the PayReqV2 sent on pay and the label chosen in updatePayTypeView.
     */
    private int payType = 0;// 1微信 0支付宝 22云闪付

    /**
     * Static, so the latest newInstance call sets the machine id for every instance.
     */
    private static String machineId;

    private boolean isPending;

    private WeiXinPayInfoBean.Data weiXinPayInfo;

    private MessageDialog messageDialog;

    private String orderId;

    /**
     * Set true when a payment starts (youth mode off) and back to false when order creation fails;
     * at expiry it decides whether to give up or query orders.
     */
    private boolean orderSuccess;

    /**
     * Exactly one of these two hosts is set by initData, depending on the activity; both receive
     * the created order ids.
     */
    private WawaLiveAgoraActivity agoraActivity = null;

    private WaWaFragmentV2 waWaFragment = null;

    /**
     * Only opens HomeActivity on tab position 2; it does not show this dialog.
     */
    public static void Open(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("pos", 2);
        context.startActivity(intent);
    }

    /**
     * Needs a selected adapter item. With Account.PayType.All the item decides: defaultPayType 2
     * picks Wx, anything else Zfb; then Wx maps to 1, Zfb to 0 and any other type to 22.
     */
    private void initPayType() {
        Account.PayType payType = Account.getPayType();
        if (payType == Account.PayType.All) {
            if (adapter.getSelectItem().defaultPayType == 2) {// 默认显示微信支付
                payType = Account.PayType.Wx;
            } else {
                payType = Account.PayType.Zfb;
            }
        }

        if (payType == Account.PayType.Wx) {
            this.payType = 1;
        } else if (payType == Account.PayType.Zfb) {
            this.payType = 0;
        } else {
            this.payType = 22;
        }

        // Copies the selected item's zfbAward into the first entry of the shared
        // MyContext.payList.
        MyContext.payList.get(0).setAwardDesc(adapter.getSelectItem().zfbAward);
        updatePayTypeView();
    }

    /**
     * The cancel button ends the session through onCancelClicked; the reference is cleared on
     * dismiss so a stale dialog is not kept.
     */
    private void showCancelDialog() {
        messageDialog = MessageDialog.newCleanIns().setTitle("温馨提示").setMsg(getString(R.string.bn)).setButton("取消霸机", "已支付")
                .setOnCancelListener(view -> onCancelClicked(view));
        messageDialog.setOnDismissListening(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                messageDialog = null;
            }
        });
        messageDialog.showAllowingLoss(getChildFragmentManager(), null);
    }

    /**
     * The arguments bundle is empty; the machine id lives in the static field instead.
     */
    public static ShowBoxBuyDialog newInstance(String machineId) {
        ShowBoxBuyDialog.machineId = machineId;
        Bundle args = new Bundle();
        ShowBoxBuyDialog fragment = new ShowBoxBuyDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Every path posts GiveUpKeep and dismisses; only 506 sets the event code, NO_CODE also sends
     * game log 23 and a toast, and other codes record -4 in bajiRecord.
     */
    private void finishWithCode(int code) {
        EventTypes.GiveUpKeep event = new EventTypes.GiveUpKeep();
        if (506 == code) {
            event.code = 506;
        } else if (code == NO_CODE) {
            APPUtils.sendGameLog(23);
            ToastUtil.show("已取消霸机充值");
        } else {
            MyContext.bajiRecord.add(-4);
            LogService.writeLog(getContext(), "霸机购买项选择弹窗：时间已到");
        }

        EventBus.getDefault().post(event);
        dismissAllowingStateLoss();
    }

    /**
     * Success is a positive code; the updated account is posted so other screens refresh, which
     * also reaches this dialog's Account handler.
     */
    private void refreshBalance() {
        App.zwwRetrofit.create(DollService.class).getMyLeBi().enqueue(new Tcallback<BaseEntity<MyLeBiBean.Data>>() {
            @Override
            public void onCallback(BaseEntity<MyLeBiBean.Data> result, int code) {
                if (code > 0) {
                    App.myAccount.data.amount = result.data.coin;
                    showBalance();
                    EventBus.getDefault().post(App.myAccount);
                }
            }
        });
    }

    private void onCancelClicked(View view) {
        finishWithCode(NO_CODE);
    }

    /**
     * Records a click event point for every key event delivered and returns true for the back key,
     * so back never closes the dialog.
     */
    private static boolean onBackKey(final DialogInterface dialog, int keyCode, KeyEvent event) {
        Map<String, Object> map = new HashMap<>();
        map.put("advertise_name", "霸机购买项选择");
        map.put("advertise_type", "其他");
        map.put("advertise_id", "");
        map.put("target_url", "");
        APPUtils.eventPoint("PlanPopupClick", map);
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Only an OK choice is applied; the value is expected to be an Integer pay type code, and the
     * programmatic click on tvPay starts payment right away.
     */
    private void onPayTypeChosen(Object o, CompatDialogK.ChooseCode code) {
        if (code == CompatDialogK.ChooseCode.OK) {
            payType = (Integer) o;
            updatePayTypeView();
            tvPay.performClick();
        }
    }

    /**
     * 初始化余额显示
     */
    private void showBalance() {
        tvBalanceValue.setText(App.myAccount.data.amount);
    }

    private void updatePayTypeView() {

        // Codes other than 0, 1 and 22 keep the default icon and leave the label text unchanged.
        int iconRes = R.drawable.r0;// 默认支付宝
        switch (payType) {
            case 0:// 支付宝
                tvChooseType.setText("已选支付宝支付");
                break;
            case 1:// 微信
                tvChooseType.setText("已选微信支付");
                iconRes = R.drawable.qy;
                break;
            case 22:// 云闪付
                tvChooseType.setText("已选云闪付支付");
                iconRes = R.drawable.qz;
                break;
        }
        tvChooseType.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
    }

    /**
     * Order matters: the adapter must exist before showPurcharseItem runs, because that method
     * selects an item and calls initPayType.
     */
    protected void initData() {
        APPUtils.handleDiscountPay(ivReduce, getChildFragmentManager());
        MyContext.bajiRecord.add(3);
        EventBus.getDefault().register(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };

        rvBuy.setLayoutManager(layoutManager);
        rvBuy.setAdapter(adapter = new ShowBoxBuyAdapter(getContext()));
        int left = App.mContext.getResources().getDimensionPixelSize(com.talrera.compose.R.dimen.s16);
        int right = App.mContext.getResources().getDimensionPixelSize(com.talrera.compose.R.dimen.s12);
        int bottom = App.mContext.getResources().getDimensionPixelSize(com.talrera.compose.R.dimen.s11);
        rvBuy.addItemDecoration(new LinearDivider(left, right, bottom));

        refreshBalance();
        // A non-null static cache skips the network request; otherwise items arrive asynchronously
        // and only on a positive result code.
        List<PurchaseEntity> purcharseEntities = WaWaFragment.data;
        if (purcharseEntities != null) {
            showPurcharseItem(purcharseEntities);
        } else {

            App.economicRetrofitV2.create(DollService.class).reqBajiItem().enqueue(new Tcallback<BaseEntity<HoldMachine>>() {
                @Override
                public void onCallback(BaseEntity<HoldMachine> result, int code) {
                    if (code > 0) {
                        showPurcharseItem(result.data.list);
                    }
                }
            });
        }

        LogService.writeLog(App.mContext, "弹出霸机购买项选择弹窗");

        // Replaces the dialog's key handling so back is swallowed, see onBackKey.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> onBackKey(dialog, keyCode, event));

        // Example: restoreTime 30 shows "30 s", then ticks every 1000 ms for 30000 ms, each posted
        // as an UpdateCountDown event.
        if (restoreTime > 0) {
            tag_seconds.setText(restoreTime + " s");
            countDownTimer = new CountDownTimer(restoreTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    EventTypes.UpdateCountDown countDown = new EventTypes.UpdateCountDown();
                    countDown.time = millisUntilFinished;
                    EventBus.getDefault().post(countDown);
                }

                @Override
                public void onFinish() {

                    EventTypes.UpdateCountDown countDown = new EventTypes.UpdateCountDown();
                    countDown.time = 0;
                    EventBus.getDefault().post(countDown);
                }
            }.start();
        }

        // Finds where order ids should be reported; with neither host, created orders are not
        // recorded anywhere.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (activity instanceof WaWaLiveRoomActivity) {
                waWaFragment = (WaWaFragmentV2) activity.getSupportFragmentManager().findFragmentByTag("wawa");
            } else if (activity instanceof WawaLiveAgoraActivity) {
                agoraActivity = (WawaLiveAgoraActivity) activity;
            }
        }


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside do not close the dialog, so it ends only through cancel, expiry or a
        // missing item list.
        setStyle(STYLE_NO_TITLE, R.style.he);
        setCanceledOnTouchOutside(false);
        Map<String, Object> map = new HashMap<>();
        map.put("sf_msg_title", "霸机购买项选择");
        map.put("advertise_type", "其他");
        APPUtils.eventPoint("PlanPopupDisplay", map);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.gu, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        super.onDestroy();
    }

    /**
     * Any non-null Account posted on EventBus refreshes the balance text.
     */
    public void onEventMainThread(Account event) {
        if (event != null) {
            showBalance();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showBalance();
        }
    }

    /**
     * Called by the adapter only when a different item is selected; it updates productId and
     * recomputes the default pay type for that item.
     */
    public void onItemClick(PurchaseEntity entity) {
        Map<String, Object> map = new HashMap<>();
        map.put("advertise_name", "霸机购买项选择");
        map.put("advertise_type", "其他");
        map.put("advertise_id", "");
        map.put("target_url", "");
        APPUtils.eventPoint("PlanPopupClick", map);
        MyContext.bajiRecord.add(4);
        productId = entity.getProductId();
        initPayType();
        Log.i("TAG", "productId == " + productId + "   rmb == " + entity.getRmb());
    }


    @OnClick({R.id.ab0, R.id.ae8, R.id.ahp})
    public void onViewClicked(View view) {
        // Shared event point data sent after the switch; target_url is added only for the pay type
        // branch, and early returns skip the event.
        Map<String, Object> map = new HashMap<>();
        map.put("advertise_name", "霸机购买项选择");
        map.put("advertise_type", "其他");
        map.put("advertise_id", "");

        switch (view.getId()) {
            case R.id.ae8:
                // 点击充值
                if (NoFastClickUtils.isFastClickNoDelay(500)) {
                    return;
                }

                if (adapter.getSelectItem() == null) {
                    return;
                }

                // With youth mode off the session is treated as paid from this point and MsgEvent
                // 2016 is broadcast; a failed order creation later resets the flag.
                if (!Account.isYouthOpen()) {
                    orderSuccess = true;
                    MsgEvent msgEvent = new MsgEvent();
                    msgEvent.what = 2016;
                    EventBus.getDefault().post(msgEvent);
                }

                PayReqV2 req = new PayReqV2(adapter.getSelectItem().getProductId(), "3", payType);
                req.machineId = machineId;
                req.setCheckOrderAfterPay(false);
                req.rmb = adapter.getSelectItem().getRmb() + "";
                // On success the order id becomes the current bajiOrderId and is also appended to
                // tempOrderId, so every attempt during one countdown is kept.
                ComposeManager.payV2(this.requireActivity(), req, new PayAdapter() {
                    @Override
                    public void onCreateOrder(@NonNull PayReq payReq, @Nullable String orderBean, boolean success) {
                        super.onCreateOrder(payReq, orderBean, success);
                        if (success) {
                            if (waWaFragment != null) {
                                waWaFragment.bajiResultInfo.bajiOrderId = orderBean;
                                waWaFragment.bajiResultInfo.tempOrderId.add(orderBean);
                            } else if (agoraActivity != null) {
                                agoraActivity.bajiResultInfo.bajiOrderId = orderBean;
                                agoraActivity.bajiResultInfo.tempOrderId.add(orderBean);
                            }
                        } else {
                            orderSuccess = false;
                        }
                    }
                });
                LogService.writeLog(App.mContext, "霸机购买项选择弹窗：点击立即支付");
                break;
            case R.id.ab0:
                // 点击切换充值方式
                if (NoFastClickUtils.isFastClickNoDelay(500)) {
                    return;
                }

                PayTypeListDialog payTypeDialog = PayTypeListDialog.newInstance("0");
                payTypeDialog.setOnclickListener((o, code) -> {
                    onPayTypeChosen(o, code);
                });
                payTypeDialog.showAllowingLoss(getChildFragmentManager(), "");
                map.put("target_url", PayTypeListDialog.class.getName());
                LogService.writeLog(App.mContext, "霸机购买项选择弹窗：点击其他方式");
                break;
            case R.id.ahp:
                // 霸机关闭
                LogService.writeLog(App.mContext, "霸机购买项选择弹窗：点击关闭");
                showCancelDialog();
                break;
        }
        APPUtils.eventPoint("PlanPopupClick", map);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    public void setOrderSuccess(boolean orderSuccess) {
        this.orderSuccess = orderSuccess;
    }

    public ShowBoxBuyDialog setRestoreTime(long restoreTime) {
        this.restoreTime = restoreTime;
        return this;
    }

    /**
     * Clears stale selection flags before selecting index 0, so exactly one item shows as
     * selected; a null or empty list ends the session with code 506.
     */
    public void showPurcharseItem(List<PurchaseEntity> purcharseEntities) {
        if (purcharseEntities != null && purcharseEntities.size() > 0) {

            LogService.writeLog(App.mContext, "霸机:购买项加载成功");

            for (PurchaseEntity item : purcharseEntities) {
                item.setSelected(false);
            }

            adapter.setNewData(purcharseEntities);
            adapter.setSelectItem(0);
            adapter.notifyDataSetChanged();
            productId = adapter.getSelectItem().getProductId();
            initPayType();

        } else {
            LogService.writeLog(getContext(), "536霸机，但是购买项不存在，走506逻辑");
            finishWithCode(506);
        }
    }


    /**
     * Integer division makes any remaining time under 1000 ms count as expired, e.g. 999 ms gives
     * 0.
     */
    public void onEventMainThread(EventTypes.UpdateCountDown countDown) {
        if (countDown.time / 1000 == 0) {

            if (!orderSuccess) {
                finishWithCode(1);
            } else {
                LogUtil.d("Query1 时间已到");
                if (waWaFragment != null) {
                    // Joins all attempted orders, e.g. tempOrderId [A, B] becomes "A,B", and flags
                    // them for a query; the query dialog opens only if the host is resumed.
                    waWaFragment.bajiResultInfo.bajiOrderId = String.join(",", waWaFragment.bajiResultInfo.tempOrderId);
                    waWaFragment.bajiResultInfo.needRectify = true;
                    waWaFragment.bajiResultInfo.shouldWait = false;
                    if (waWaFragment.isResume) {
                        waWaFragment.showBajiQueryDialog(0);
                    }
                } else if (agoraActivity != null) {
                    agoraActivity.bajiResultInfo.bajiOrderId = String.join(",", agoraActivity.bajiResultInfo.tempOrderId);
                    agoraActivity.bajiResultInfo.needRectify = true;
                    agoraActivity.bajiResultInfo.shouldWait = false;
                    if (agoraActivity.isResume) {
                        agoraActivity.showBajiQueryDialog(0);
                    }
                }

                LogService.writeLog(getContext(), "霸机购买项选择弹窗：时间已到");
                dismissAllowingStateLoss();
            }

            return;
        }

        // Example: 12500 ms remaining shows "12s".
        tag_seconds.setText(countDown.time / 1000 + "s");
    }

    private class ShowBoxBuyAdapter extends RecyclerAdapter<PurchaseEntity> {

        public ShowBoxBuyAdapter(Context context) {
            super(context, R.layout.gv);
        }

        /**
         * Re-tapping the selected item does nothing; a new selection redraws the list before
         * notifying the dialog.
         */
        private void onItemSelected(PurchaseEntity entity, View view) {
            if (entity.isSelected()) {
                return;
            } else {
                setSelectItem(entity);
                notifyDataSetChanged();
                ShowBoxBuyDialog.this.onItemClick(entity);
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, final PurchaseEntity item) {
            // An empty or null description hides its view so recycled rows do not show an old
            // value.
            String desc = item.getDesc();
            if (TextUtils.isEmpty(desc)) {
                helper.setVisible(R.id.abu, false);
            } else {
                helper.setVisible(R.id.abu, true);
                helper.setText(R.id.abu, desc);
            }

            helper.setComposeText(R.id.i1, item.getAmount() + "");
            helper.setActivated(R.id.qi, item.isSelected());
            helper.setText(R.id.aej, String.format("¥ %s", APPUtils.subZeroAndDot(item.getRmb() + "")));

            helper.setOnItemClickListener(view -> onItemSelected(item, view));
        }
    }
}
