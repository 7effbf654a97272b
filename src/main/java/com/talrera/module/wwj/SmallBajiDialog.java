/*
 * Shows a dialog that sells a small coin top-up during a countdown in a live claw-machine room, or
 * a plain top-up when the countdown is off. newInstance must come first, since it stores the host
 * activity, window data, machine id and cancel listener in fields; setTime must be called before
 * the view is created. onViewCreated picks the supported pay channels, lays out the buttons and
 * starts the countdown. Each click sets payChannel and calls reqPay, which creates an order and
 * records its id on the host. When the countdown finishes, the paySuccess flag decides between
 * giving up the machine and querying the joined order ids.
 */
package com.talrera.module.wwj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.legacy.widget.Space;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravitor.wheretogo.R;
import com.talrera.bean.Data;
import com.talrera.bean.EventTypes;
import com.talrera.bean.PayTypeEntity;
import com.talrera.bean.other.FirstGameWindow;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.bean.PayReq;
import com.talrera.compose.bean.PayReqV2;
import com.talrera.compose.bean.QueryOrderResp;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.pay.PayAdapter;
import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.ToastUtil;
import com.talrera.module.account.Account;
import com.talrera.module.agora.WawaLiveAgoraActivity;
import com.talrera.module.app.App;
import com.talrera.module.base.CompatDialogK;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.PayTypeListDialog;
import com.talrera.module.main.HomeActivity;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.talrera.util.image.ImageUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmallBajiDialog extends ExposedDialogFragment {

    /**
     * Host activity passed to newInstance; onViewCreated checks its type to find where order ids
     * are recorded, so it can differ from the activity the fragment is attached to.
     */
    Activity activity;
    /**
     * This field is static and shared and holds whichever timer was started last; onDestroy cancels
     * this dialog's own timer.
     */
    public static TimeCount mTimer;
    /**
     * Created only when gameWindowData.isEndTime is false, so it stays null for an end-time
     * window; its onFinish drives the give-up or order-query outcome.
     */
    private TimeCount timer;
    @BindView(R.id.ahg)
    ImageView bg;
    @BindView(R.id.a5m)
    Space space;

    @BindView(R.id.qn)
    ImageView close;
    @BindView(R.id.ab0)
    TextView tvChooseType;
    @BindView(R.id.ae8)
    ImageView tvPay;
    @BindView(R.id.ae9)
    ImageView tvPayAli;
    @BindView(R.id.aea)
    ImageView tvPayWx;
    @BindView(R.id.age)
    TextView tvTips;
    @BindView(R.id.agf)
    TextView tvTips1;
    @BindView(R.id.t1)
    ImageView ivReduce;
    /**
     * Overwritten by setTime; onViewCreated resets any value of zero or less to 60.
     */
    private long countdownSeconds = 60; // 倒计时时间，单位为秒
    @BindView(R.id.s2)
    ImageView ivJiantou;
    @BindView(com.lihang.R.id.time)
    TextView time;
    /**
     * Called by cancelRecharge with the close button view; it must be non-null once the user
     * confirms giving up.
     */
    View.OnClickListener cancelListener;

    private String productId;
    /**
     * Static, so each newInstance call replaces it for every instance; reqPay attaches it only to
     * countdown orders.
     */
    private static String machineId;
    /**
     * Set to true before a countdown order is paid and back to false if order creation fails;
     * TimeCount.onFinish reads it to choose between giving up and querying orders.
     */
    private boolean paySuccess;
    private FirstGameWindow.Data gameWindowData;

    /**
     * Stays -1 until onViewCreated; per updateChooseTypeText, 0 is Alipay, 1 is WeChat and 22 is
     * UnionPay QuickPass.
     */
    private int payChannel = -1;
    private int defaultPayChannel = 0;
    /**
     * At most one of these two is set in onViewCreated; if both are null, created order ids are
     * not recorded anywhere.
     */
    private WaWaFragmentV2 wawaFragment = null;
    private WawaLiveAgoraActivity agoraActivity = null;


    /**
     * Opens HomeActivity with extra "pos" 2 and does not use the dialog at all.
     */
    public static void Open(Context context) {
        Intent messageIntent = new Intent(context, HomeActivity.class);
        messageIntent.putExtra("pos", 2);
        context.startActivity(messageIntent);
    }

    /**
     * Alipay (0) is added unless switch data exists with zfbType -1, so missing switch data keeps
     * it. WeChat (1) needs switch data with firstPopFoldWechat not 2 and wechatPay in 0..2 or 4.
     * If neither is added, the list falls back to [22], so it is never empty; for example, zfbType
     * -1 with wechatPay 3 gives [22].
     */
    private List<Integer> getPayChannels() {
        List<Integer> supportedPayChannels;
        Data data = App.myAccount == null ? null : App.myAccount.data;
        Data.SwitchData switchData = data == null ? null : data.switchData;
        supportedPayChannels = new ArrayList<>(2);
        if (switchData == null || switchData.zfbType != -1) {
            supportedPayChannels.add(0);
        }
        if (switchData != null && switchData.firstPopFoldWechat != 2) {
            int type = switchData.wechatPay;
            if ((type >= 0 && type <= 2) || type == 4) {
                supportedPayChannels.add(1);
            }
        }
        if (supportedPayChannels.isEmpty()) {
            supportedPayChannels.add(22);
        }
        return supportedPayChannels;
    }

    /**
     * A visible countdown means the machine is being held, so closing asks first and only the
     * give-up button cancels. Without a countdown, the dialog closes at once.
     */
    private void confirmClose(View v) {
        if (time.getVisibility() == View.VISIBLE) {
            MessageDialog.newCleanIns().hideMsg().setTitle("余额不足了，确定要放弃霸机充值机会吗？")
                    .setButton("放弃并下机", "继续霸机充值").setCloseShow(false)
                    .setNegativeListener(v1 -> cancelRecharge(v, v1))
                    .showAllowingLoss(getChildFragmentManager(), null);
        } else {
            dismissAllowingStateLoss();
        }
    }

    /**
     * data must be non-null because productId is read from it here; the state lives in fields
     * rather than in the empty args bundle.
     */
    public static SmallBajiDialog newInstance(Activity activity, FirstGameWindow.Data data, String machineId, View.OnClickListener cancelListener) {

        Bundle args = new Bundle();

        SmallBajiDialog fragment = new SmallBajiDialog();
        fragment.setArguments(args);

        fragment.activity = activity;

        fragment.cancelListener = cancelListener;
        fragment.gameWindowData = data;
        SmallBajiDialog.machineId = machineId;
        fragment.productId = data.productId;
        return fragment;
    }

    /**
     * Passes the original close view, not the message-dialog button, to cancelListener before
     * dismissing and showing the "recharge cancelled" toast.
     */
    private void cancelRecharge(View clickView, View v) {
        APPUtils.sendGameLog(23);
        cancelListener.onClick(clickView);
        dismissAllowingStateLoss();
        ToastUtil.show("充值已取消");
    }

    /**
     * Alipay and any unknown channel keep the default r0 icon; an unknown channel also leaves the
     * old text unchanged.
     */
    private void updateChooseTypeText() {
        @DrawableRes
        int iconRes = R.drawable.r0;
        switch (payChannel) {
            case 0:
                tvChooseType.setText("已选支付宝支付");
                break;
            case 1:
                tvChooseType.setText("已选微信支付");
                iconRes = R.drawable.qy;
                break;
            case 22:
                tvChooseType.setText("已选云闪付支付");
                iconRes = R.drawable.qz;
                break;
            default:
                break;
        }
        tvChooseType.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
    }

    private void reqPay() {
        // The visibility of the countdown text acts as the mode switch: GONE, set for end-time
        // windows or after a promote-charge timeout, means an ordinary top-up (type "0"). On
        // success it posts event 2053, writes the returned coin count into the account, posts the
        // account and closes.
        if (time.getVisibility() == View.GONE) {
            PayReqV2 payReq = new PayReqV2(productId, "0", payChannel);
            ComposeManager.payV2(requireActivity(), payReq, new PayAdapter() {
                @Override
                public void onPayDone(boolean success, @Nullable String divideNo, @Nullable QueryOrderResp info) {
                    super.onPayDone(success, divideNo, info);
                    if (success) {
                        EventBus.getDefault().post(MsgEvent.obtain(2053));
                        App.myAccount.data.amount = info.coin;
                        EventBus.getDefault().post(App.myAccount);
                        SmallBajiDialog.this.dismissAllowingStateLoss();
                    }
                }
            });
        } else {
            // When youth mode is off, payment is counted as done before the pay flow runs, so a
            // later onFinish treats the countdown as paid unless onCreateOrder reports failure.
            if (!Account.isYouthOpen()) {
                paySuccess = true;
                MsgEvent msgEvent = new MsgEvent();
                msgEvent.what = 2016;
                EventBus.getDefault().post(msgEvent);
            }
            // A countdown order uses type "3" with the machine id and skips the order check after
            // paying; its result is checked when the countdown finishes.
            PayReqV2 payReq = new PayReqV2(productId, "3", payChannel);
            payReq.machineId = machineId;
            payReq.setCheckOrderAfterPay(false);
            ComposeManager.payV2(requireActivity(), payReq, new PayAdapter() {
                @Override
                public void onPayDone(boolean success, @Nullable String divideNo, @Nullable QueryOrderResp info) {
                    super.onPayDone(success, divideNo, info);
                    if (gameWindowData.isPromoteCharge()) {
                        APPUtils.reportEvent(success ? "hold_newuser_button_succeeded" : "hold_newuser_button_fail");
                    }
                    if (success) {
                        EventBus.getDefault().post(MsgEvent.obtain(2053));
                    }
                }

                @Override
                public void onCreateOrder(@NonNull PayReq info, @Nullable String orderId, boolean success) {
                    super.onCreateOrder(info, orderId, success);
                    // Each created order becomes the current bajiOrderId and is appended to
                    // tempOrderId, so repeated attempts pile up; for orders A then B, onFinish
                    // later joins them as "A,B".
                    if (success) { // 后台创建霸机充值订单成功
                        if (wawaFragment != null) {
                            wawaFragment.bajiResultInfo.bajiOrderId = orderId;
                            wawaFragment.bajiResultInfo.tempOrderId.add(orderId);
                        } else if (agoraActivity != null) {
                            agoraActivity.bajiResultInfo.bajiOrderId = orderId;
                            agoraActivity.bajiResultInfo.tempOrderId.add(orderId);
                        }
                    } else {
                        paySuccess = false; // 创建订单失败
                    }
                }
            });
        }
    }

    /**
     * Reads the same promote-charge flag the rest of the class uses; it needs gameWindowData set
     * by newInstance.
     */
    public boolean isCuChongBaji() {
        return gameWindowData.isPromoteCharge();
    }

    @OnClick({R.id.ae8, R.id.ae9, R.id.aea, R.id.ab0, R.id.qn})
    public void onClick(View v) {
        Map<String, Object> params = new HashMap<>();
        params.put("advertise_name", "小额霸机");
        params.put("advertise_type", "小额霸机弹窗");
        params.put("advertise_id", "");
        switch (v.getId()) {
            case R.id.qn:
                LogService.writeLog(App.mContext, "霸机购买项选择弹窗：点击关闭");
                confirmClose(close);
                if (gameWindowData.isPromoteCharge()) {
                    if (time.getVisibility() == View.VISIBLE) {
                        APPUtils.reportEvent("hold_newuser_close");
                    } else {
                        APPUtils.reportEvent("insufficient_newuser_close");
                    }
                }
                break;
            case R.id.ae8:
            case R.id.ae9:
            case R.id.aea:
                if (v.getId() == R.id.ae8) {
                    // The single button ae8 is shown only when one channel is supported, so the
                    // default is that channel; ae9 and aea pick Alipay and WeChat directly.
                    payChannel = defaultPayChannel;
                } else if (v.getId() == R.id.ae9) {
                    payChannel = 0;
                } else {
                    payChannel = 1;
                }
                updateChooseTypeText();
                reqPay();
                if (gameWindowData.isPromoteCharge()) {
                    if (time.getVisibility() == View.VISIBLE) {
                        APPUtils.reportEvent("hold_newuser_button");
                    } else {
                        APPUtils.reportEvent("insufficient_newuser_button");
                    }
                }
                break;
            case R.id.ab0:
                // 选择支付方式
                PayTypeListDialog dialog = PayTypeListDialog.newInstance("3");
                dialog.setOnclickListener(new CompatDialogK.OnclickListener() {
                    @Override
                    public void onClick(@NonNull Object data, @NonNull CompatDialogK.ChooseCode code) {
                        if (code == CompatDialogK.ChooseCode.OK) {
                            payChannel = (Integer) data;
                            updateChooseTypeText();
                            reqPay();
                        }
                    }
                });
                dialog.showAllowingLoss(getChildFragmentManager(), null);
                params.put("target_url", PayTypeListDialog.class.getName());
                break;
            default:
                break;
        }
        APPUtils.eventPoint("PlanPopupClick", params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside does not close the dialog, so closing goes through the close button and
        // confirmClose.
        setStyle(STYLE_NO_TITLE, R.style.hc);
        setCanceledOnTouchOutside(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.mv, container, false);
        // All @BindView fields are null before this binding, so no view access may happen earlier.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // timer is null if this dialog never started a countdown, for example for an end-time
        // window; the catch absorbs that.
        try {
            timer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The host lookup below must come before any click can reach reqPay, and the channel list
        // must be known before the preferred channel is checked against it.
        ImageUtil.loadImg(bg, gameWindowData.image);
        Map<String, Object> params = new HashMap<>();
        params.put("sf_msg_title", "小额霸机");
        params.put("advertise_type", "小额霸机弹窗");
        params.put("source", "直播间");
        APPUtils.handleDiscountPay(ivReduce, getChildFragmentManager());

        if (activity != null) {
            if (activity instanceof WaWaLiveRoomActivity) {
                // Looks up the fragment tagged "wawa"; if none is found, wawaFragment stays null.
                wawaFragment = (WaWaFragmentV2) ((WaWaLiveRoomActivity) activity).getSupportFragmentManager().findFragmentByTag("wawa");
            } else if (activity instanceof WawaLiveAgoraActivity) {
                agoraActivity = (WawaLiveAgoraActivity) activity;
            }
        }

        final List<Integer> payChannels = getPayChannels();
        // get(0) always finds an entry, because getPayChannels falls back to [22].
        defaultPayChannel = payChannels.get(0);
        // One channel shows a single generic button, using aliImage if it is set; two channels
        // show separate Alipay and WeChat buttons with their own images.
        if (payChannels.size() == 1) {
            tvPay.setVisibility(View.VISIBLE);
            tvPayAli.setVisibility(View.GONE);
            tvPayWx.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(gameWindowData.aliImage)) {
                ImageUtil.loadInto(this, gameWindowData.aliImage, tvPay);
            }
        } else {
            tvPay.setVisibility(View.GONE);
            tvPayAli.setVisibility(View.VISIBLE);
            tvPayWx.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(gameWindowData.smallImageAli)) { // 支付宝支付背景图
                ImageUtil.loadInto(this, gameWindowData.smallImageAli, tvPayAli);
            }
            if (!TextUtils.isEmpty(gameWindowData.smallImageWeiXin)) { //微信支付背景图
                ImageUtil.loadInto(this, gameWindowData.smallImageWeiXin, tvPayWx);
            }
        }

        if (!gameWindowData.isEndTime) {
            params.put("advertise_type", "小额霸机弹窗");
            if (gameWindowData.isPromoteCharge()) {
                APPUtils.reportEvent("hold_newuser");
            }
            if (countdownSeconds <= 0) {
                countdownSeconds = 60;
            }
            // For example, 60 seconds gives a 60000 ms timer that ticks every 1000 ms; mTimer is
            // pointed at this one instance.
            timer = new TimeCount(countdownSeconds * 1000, 1000);
            mTimer = timer;
            timer.start();
            showView(tvTips1);
        } else {
            // With no countdown, hiding the time text also makes reqPay use the ordinary top-up;
            // the tip is centred under the background, and -1 clears the old left-to-right
            // constraint.
            params.put("advertise_type", "促冲霸机弹窗");
            hideView(time);
            ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) tvTips.getLayoutParams();

            clp.leftToLeft = bg.getId();
            clp.leftToRight = -1;
            clp.rightToRight = bg.getId();
            clp.bottomMargin = App.dip2px(20);
            tvTips.setText("金币不够了，充值成功即可上机抓娃娃");
            hideView(tvTips1);
        }

        if (gameWindowData.isPromoteCharge()) {
            // In promote-charge mode the space is resized to 78.4% of the parent width with a
            // 294:46 ratio, and nearby margins are moved to match.
            ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) space.getLayoutParams();
            clp.matchConstraintPercentWidth = 0.784f;
            clp.dimensionRatio = "294:46";
            clp.bottomMargin = App.mContext.getResources().getDimensionPixelSize(com.talrera.compose.R.dimen.s17);

            ((ConstraintLayout.LayoutParams) tvChooseType.getLayoutParams()).bottomMargin = App.mContext.getResources().getDimensionPixelSize(com.talrera.compose.R.dimen.s9);
            ((ConstraintLayout.LayoutParams) time.getLayoutParams()).leftMargin = App.mContext.getResources().getDimensionPixelSize(com.talrera.compose.R.dimen.s25);
        }
        // With the All pay type, defaultPayType 2 selects WeChat and any other value selects
        // Alipay; a pay type that is none of the three listed selects 22.
        Account.PayType payType = Account.getPayType();
        if (payType == Account.PayType.All) {
            payChannel = gameWindowData.defaultPayType == 2 ? 1 : 0;
        } else if (payType == Account.PayType.Wx) {
            payChannel = 1;
        } else if (payType == Account.PayType.Zfb) {
            payChannel = 0;
        } else {
            payChannel = 22;
        }

        // A preferred channel that is not supported falls back to the first supported one; for
        // example, Wx with channels [0] ends up on 0.
        if (!payChannels.contains(payChannel)) {
            payChannel = defaultPayChannel;
        }

        // Writes zfbAward into the first entry of the shared MyContext.payList whose charge type
        // is 0, which other screens reading that list will also see.
        for (PayTypeEntity.Type type : MyContext.payList) {
            if (type.getChargeType() == 0) {
                type.setAwardDesc(gameWindowData.zfbAward);
                break;
            }
        }
        updateChooseTypeText();
        // The chooser text and arrow are hidden, so the channel is normally picked only through
        // the pay buttons.
        hideView(tvChooseType, ivJiantou);

        APPUtils.eventPoint("PlanPopupDisplay", params);
        LogUtil.dx("弹出小额/促冲霸机");

    }

    /**
     * Lets callers override the flag that TimeCount.onFinish reads.
     */
    public void setPaySuccess(boolean paySuccess) {
        this.paySuccess = paySuccess;
    }

    /**
     * Takes effect only if called before onViewCreated builds the timer; it returns this so calls
     * can be chained after newInstance.
     */
    public SmallBajiDialog setTime(long time) {
        countdownSeconds = time;
        return this;
    }

    /**
     * Inner class, so it reads the dialog's views, paySuccess and host references directly.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔

        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Shows whole seconds, rounded down (59500 ms becomes "59s"), while the posted event
            // carries the exact milliseconds.
            time.setText((millisUntilFinished / 1000) + "s");
            EventTypes.UpdateCountDown countDown = new EventTypes.UpdateCountDown();
            countDown.time = millisUntilFinished;
            EventBus.getDefault().post(countDown);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            time.setText("0s");
            EventTypes.UpdateCountDown countDown = new EventTypes.UpdateCountDown();
            countDown.time = 0;
            EventBus.getDefault().post(countDown);
            // If nothing is paid, -4 is added to bajiRecord and GiveUpKeep is posted. A
            // promote-charge dialog stays open with a timeout message and code -1, and its hidden
            // time text makes later payments ordinary top-ups; any other dialog closes.
            if (!paySuccess) {
                MyContext.bajiRecord.add(-4);
                EventTypes.GiveUpKeep giveUpKeep = new EventTypes.GiveUpKeep();
                if (gameWindowData.isPromoteCharge()) {
                    giveUpKeep.code = -1;
                    hideView(time);
                    ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) tvTips.getLayoutParams();
                    clp.leftMargin = 0;
                    clp.leftToRight = -1;
                    clp.leftToLeft = space.getId();
                    clp.rightToRight = space.getId();
                    tvTips.setLayoutParams(clp);
                    tvTips.setText("你已超时，充值成功后，可选其他娃娃上机");
                    hideView(tvTips1);
                    APPUtils.reportEvent("insufficient_newuser");
                } else {
                    dismissAllowingStateLoss();
                }
                EventBus.getDefault().post(giveUpKeep);
            } else {
                // 倒计时结束且已发起充值，合并订单号并查询充值结果
                if (wawaFragment != null) {
                    // Joins all recorded order ids and marks them for checking; the query dialog
                    // opens at once only if the host is resumed, otherwise the flags are left for
                    // the host to act on.
                    wawaFragment.bajiResultInfo.bajiOrderId = String.join(",", wawaFragment.bajiResultInfo.tempOrderId);
                    wawaFragment.bajiResultInfo.needRectify = true;
                    wawaFragment.bajiResultInfo.shouldWait = false;
                    if (wawaFragment.isResume) {
                        wawaFragment.showBajiQueryDialog(0L);
                    }
                } else if (agoraActivity != null) {
                    agoraActivity.bajiResultInfo.bajiOrderId = String.join(",", agoraActivity.bajiResultInfo.tempOrderId);
                    agoraActivity.bajiResultInfo.needRectify = true;
                    agoraActivity.bajiResultInfo.shouldWait = false;
                    if (agoraActivity.isResume) {
                        agoraActivity.showBajiQueryDialog(0L);
                    }
                }
                dismissAllowingStateLoss();
            }
        }
    }
}
