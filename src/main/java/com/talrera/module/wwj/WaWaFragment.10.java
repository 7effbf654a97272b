package com.talrera.module.wwj;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.ExposedDialogFragment;

import butterknife.BindView;
import com.alibaba.fastjson.JSON;
import com.dravitor.wheretogo.R;
import com.talrera.bean.BasicRewardEntity;
import com.talrera.bean.ControlIq;
import com.talrera.bean.TimeOutEntity;
import com.talrera.bean.im.GameStartQuery;
import com.talrera.bean.im.GameStartSendIq;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.other.FlipCardInfo;
import com.talrera.bean.other.GiveUpKeepEntity;
import com.talrera.bean.other.PurchaseEntity;
import com.talrera.bean.other.PurchaseFavor;
import com.talrera.bean.other.WaWaListInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.ToastUtil;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.common.LimitTimeLiveRoomDialog;
import com.talrera.module.common.LiveRoomPromptDialog;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.guaka.SureCatchBaojiaDialog;
import com.talrera.module.guaka.SureCatchDialog;
import com.talrera.module.joystick.GameControlView;
import com.talrera.module.tencent.MyTRTCListener;
import com.talrera.module.tencent.TencentLiveManager;
import com.talrera.net.DollService;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.TransitionTime;
import com.talrera.view.CircleClock;
import com.talrera.view.LiveRoomBannerView;
import com.talrera.view.ShapeText;
import com.talrera.view.dialog.EasyDialog;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.mmkv.MMKV;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

public class WaWaFragment extends BaseFragment<IWawaMVP.Model, WawaPresenter> implements ITwoBtnClick2Listener, MyTRTCListener {

    public static List<PurchaseEntity> data;

    public static boolean hasReciveBajiIq = false;
    public EnterRoomInfo.RoomInfo room;

    public EnterRoomInfo infos;

    public GameState mState;

    @BindView(R.id.v2)
    LiveRoomBannerView liveRoomBanner;

    @BindView(R.id.acj)
    AppCompatTextView tvFpjCount;

    @BindView(R.id.v7)
    @Nullable
    ConstraintLayout llBottom1;

    @BindView(R.id.a6g)
    ShapeText stFreeHb;

    @BindView(R.id.rf)
    ImageView ivFreeHb;

    @BindView(R.id.aa9)
    TextView tvBaodiCoundown;

    @BindView(R.id.aa8)
    TextView tvBaodi;

    @BindView(R.id.h3)
    View consBaodi;

    @BindView(R.id.cr)
    @Nullable
    public ConstraintLayout baoClipWindow;

    @BindView(R.id.aci)
    TextView tvFpj;

    @BindView(R.id.u4)
    ImageView ivYgSwitch;

    @BindView(R.id.u1)
    ImageView ivYgChange;

    @BindView(R.id.fk)
    @Nullable
    ConstraintLayout clBottom;

    @BindView(R.id.t5)
    ImageView ivRoomFpj;

    @BindView(R.id.aav)
    @Nullable
    TextView tvCatchEnd;

    @BindView(R.id.a2a)
    @Nullable
    GameControlView rlBottom2;

    @BindView(R.id.a4c)
    @Nullable
    CircleClock settleClock;

    @BindView(R.id.qx)
    @Nullable
    ImageView ivCollection;

    @BindView(R.id.rp)
    public ImageView ivHighlight;

    @BindView(R.id.cv)
    View base;
    private V2TXLivePlayer livePlayer;

    private View rootView;

    private MessageDialog confirmDialog;

    public String cacheLogFlow;

    private boolean guaranteeCatchActive;


    public List<PurchaseEntity> fastAmount;

    private WaWaLiveRoomActivity liveRoomActivity;

    private FlipCardInfo flipCardInfo;

    private enum RoomType {
        TRTC, Self
    }


    /**
     * 切换键盘
     *
     * @param which true：开始游戏键盘 false:游戏中键盘
     */
    private void showStartKeyboard(boolean which) {
        LogUtil.d("直播间游戏键盘：" + which);
        if (which) {
            LogUtil.d("直播间开始键盘");
            showLiveRoomBanner(true);
            show(llBottom1, ivHighlight);
            hide(rlBottom2, tvCatchEnd);
            if (isAutoPlay) {
                show(ivCollection);
                hide(ivYgSwitch, ivYgChange);
            }
            // catchType 8 shows the prize count. The flip buttons appear only when there is more
            // than one set.
            if (infos.roomInfo.catchType == 8) {
                show(tvFpjCount);
                if (flipCardInfo != null && flipCardInfo.getTotalSet() > 1) {
                    show(ivRoomFpj, tvFpj);
                } else {
                    hide(ivRoomFpj, tvFpj);
                }
            }
            base.setActivated(false);
        } else {
            showLiveRoomBanner(false);
            show(tvCatchEnd, rlBottom2);
            hide(llBottom1, ivRoomFpj, tvFpj, tvFpjCount, ivHighlight);
            if (isAutoPlay) {
                hide(ivCollection);
                show(ivYgSwitch, ivYgChange);
            }
            base.setActivated(true);
            LogUtil.d("直播间游戏操作键盘");
        }

        // When not in the foreground, the bottom bar is laid out and redrawn explicitly after the
        // visibility changes.
        if (!foreground) {
            clBottom.requestLayout();
            clBottom.invalidate();
        }
        if (!which) {
            noOp();
        }
    }


    private void showWaitingSureDialog() {
        // Only one confirm dialog at a time. The click listener clears activeDialog so the next
        // one can open.
        if (activeDialog == null) {
            if (guaranteeCatchActive) {
                activeDialog = SureCatchBaojiaDialog.newInstance(this, cacheLogFlow);
            } else {
                activeDialog = SureCatchDialog.newInstance(this);
            }
            activeDialog.setDialogClickListener(() -> clearExposedDialog());

            activeDialog.showAllowingLoss(getChildFragmentManager(), null);
        }
    }


    private void speakCondition() {
        DollService dollService = App.zwwRetrofit.create(DollService.class);
        Call<BaseEntity<JSONObject>> res = dollService.speakCondition();
        res.enqueue(new Tcallback<BaseEntity<JSONObject>>() {
            @Override
            public void onCallback(BaseEntity<JSONObject> resultEntity, int count) {
                if (count > 0) {
                    handChatLayout(true);
                }
            }
        }.acceptNullData(true));
    }

    private int audienceCount;
    public Handler handler;


    private void startFreePurchaseTime(String localTime) {
        purchaseFavor = JSON.parseObject(localTime, PurchaseFavor.class);
        // A zero or negative time counts as expired. The entity is dropped and the stored per-user
        // key is removed, so it is not restored again.
        if (purchaseFavor.localTime > 0) {
            show(ivFreeHb, stFreeHb);
            // localTime is in seconds. For example, 90 gives a 90000 ms countdown that ticks once
            // per second.
            purchaseFavorTimer = new PurchaseFavorTimer(purchaseFavor.localTime * 1000, 1000);
            purchaseFavorTimer.start();
        } else {
            purchaseFavor = null;
            MMKV.defaultMMKV().remove("tiyanji_hb" + Account.curUid());
        }
    }

    private class PurchaseFavorTimer extends CountDownTimer {

        public PurchaseFavorTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            purchaseFavor.localTime = 0;
            MMKV.defaultMMKV().remove("tiyanji_hb" + Account.curUid());
            hide(ivFreeHb, stFreeHb);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            long totalSeconds = millisUntilFinished / 1000;
            long minute = totalSeconds / 60;
            // For example, 125000 ms left gives 125 s, shown as 02:05. Minutes are not capped, so
            // 3600 s shows as 60:00.
            long second = totalSeconds % 60 % 60;
            stFreeHb.setText(String.format("%02d:%02d", minute, second));
            // Writes the remaining whole seconds back on every tick, so purchaseFavor.localTime
            // always holds the current countdown value.
            purchaseFavor.localTime = totalSeconds;
        }
    }

    private PurchaseFavor purchaseFavor;
    private PurchaseFavorTimer purchaseFavorTimer;

    private RoomType roomType;

    private boolean foreground;

    private boolean chatHidden;

    private boolean gameStatusPending;


    private void startGameIntercept() {
        // While guaCardTimer is running, the compliance prompt is skipped and the catch starts at
        // once.
        if (guaCardTimer != null) {
            doCatchDoll();
            playBg(0);
            return;
        }
        String lastGoTime = MMKV.defaultMMKV()
                .decodeString(App.myAccount.data.userId + "liveRoom" + infos.roomInfo.catchType, "");
        EnterRoomInfo.ComplianceInfo complianceInfos = infos.roomInfo.complianceInfo;
        LogUtil.dx("合规弹窗提醒：lastTime = " + lastGoTime);
        try {
            // The catch starts directly when the room has no compliance info or when the check
            // says no prompt is due.
            if (complianceInfos == null || !TransitionTime.needShowAct(lastGoTime, complianceInfos.frequency, 2)) {
                doCatchDoll();
                playBg(0);
            } else {
                boolean isFirst = MMKV.defaultMMKV()
                        .decodeBool(App.myAccount.data.userId + "_first_liveRoom_" + infos.roomInfo.catchType, true);
                LogUtil.dx("合规弹窗提醒：首次 = " + isFirst);
                if (isFirst) {
                    LiveRoomPromptDialog liveRoomPromptDialog = LiveRoomPromptDialog.newInstance(infos.roomInfo);
                    liveRoomPromptDialog.setOnclickListener((obj, code) -> onCatchConfirm(obj, code));
                    liveRoomPromptDialog.showAllowingLoss(getChildFragmentManager(), "");
                } else {
                    MessageDialog.newLiveRoom(complianceInfos.popePic).setOnClickListener(view -> onCatchClick(view))
                            .showAllowingLoss(getChildFragmentManager(), "");
                    // The time of this prompt is stored in seconds under a per-user, per-catchType
                    // key. The first-time branch does not store it here.
                    MMKV.defaultMMKV()
                            .encode(App.myAccount.data.userId + "liveRoom" + infos.roomInfo.catchType,
                                    System.currentTimeMillis() / 1000 + "");
                }
            }
        } catch (Exception e) {
            doCatchDoll();
            playBg(0);
        }
    }

    private void startIdleCheck() {
        // The idle check only runs in TRTC rooms, and only while the game has not reached START.
        if (roomType == RoomType.TRTC && !mState.isAtLeast(GameState.GameStatus.START)) {
            if (handler.hasMessages(1080)) {
                return;
            }
            LogUtil.dx("空闲检测：启动3分钟倒计时，当前状态=" + mState.status);
            // Message 1080 fires after 180000 ms (3 minutes). The hasMessages check above keeps
            // repeated calls from pushing the deadline back.
            handler.sendEmptyMessageDelayed(1080, 180000);
        }
    }

    private void startSettleClock() {
        settleClock.setMax(room.callLimitTime);
        settleClock.setLeftSecs(room.callLeftTime);
        settleClock.setTimeFinishListener(() -> onSettleTimeFinish());
        settleClock.start();
    }

    public void finishCatch(boolean autoFinish) {
        // The state moves to CATCHING only when a flow key exists. Otherwise the Catch command
        // below is dropped by control.
        if (mState.gameInfo != null && !TextUtils.isEmpty(mState.getFlowKey(mState.gameInfo))) {
            mState.setStatus(GameState.GameStatus.CATCHING);
            LogUtil.dx(String.format("是否为自动下抓：%s。有局号，改变状态为CATCHING", autoFinish ? "是" : "否"));
        }
        control("Catch");
        playBg(1);
        showPlayingText(true);
        cancelTimer();
        rlBottom2.resetJoystick();
        if (infos.roomInfo.roomType == 0 || infos.roomInfo.lightEyeType == 0) {
            audienceCount = 0;
            // The delayed message is 1000 or 1060, depending on room and light-eye type, and fires
            // after 10 s. It is not posted while the activity is finishing or when one is already
            // queued.
            if (!fragmentActivity.isFinishing() && !handler.hasMessages(1000)) {
                handler.sendEmptyMessageDelayed(1000, 10000);
            }
        } else {
            if (!fragmentActivity.isFinishing() && !handler.hasMessages(1060)) {
                handler.sendEmptyMessageDelayed(1060, 10000);
            }
        }
    }

    public void flushFlipCount(int currentIndex, int totalSet) {
        // For example, 2 and 5 show the count as 2/5.
        tvFpjCount.setText(String.format("奖品数量：%d/%d", currentIndex, totalSet));
    }

    CountDownTimer baodiTimer;

    boolean baodiLoaded;


    public void getBaoDiData(int isCatchNow) {
        EnterRoomInfo.RoomInfo roomInfo = infos.roomInfo;
        App.zwwRetrofit.create(DollService.class).getBaoDiData(roomInfo.dollId, isCatchNow)
                .enqueue(new Tcallback<BaseEntity<BasicRewardEntity>>() {
                    @Override
                    public void onCallback(BaseEntity<BasicRewardEntity> resultEntity, int count) {
                        // count > 0 means success. On failure with isCatchNow == 2, the user is
                        // sent back out of the room. Otherwise reqAdServiceFail runs only once,
                        // while a retry is pending.
                        if (count > 0) {
                            adServiceRetryPending = false;
                            updateBaodiInfo(resultEntity.data, true);
                            baodiLoaded = true;
                        } else if (isCatchNow == 2) {
                            baodiLoaded = true;
                            ((WaWaLiveRoomActivity) fragmentActivity).onBackPressed();
                        } else if (adServiceRetryPending) {
                            adServiceRetryPending = false;
                            reqAdServiceFail();
                        }
                    }
                });
    }

    private boolean adServiceRetryPending;

    private boolean isAutoPlay;
    private List<ControlIq> controlIqList;

    public void giveUpForNull() {
        DollService dollService = App.zwwRetrofit.create(DollService.class);
        dollService.giveUp(room.machineId).enqueue(new Tcallback<BaseEntity<GiveUpKeepEntity>>() {
            @Override
            public void onCallback(BaseEntity<GiveUpKeepEntity> resultEntity, int count) {
            }
        }.acceptNullData(true).showToast(false));
    }

    public void handleComeAgain(GiveUpKeepEntity resultEntity) {

        // 游戏中且roomType为0时不处理
        if (mState.isPlaying() && infos.roomInfo.roomType == 0) {
            return;
        }
        gameStatusPending = false;
        cancelGuaTimer();
        // With a null entity the status is unchanged, but the keyboard and labels below are still
        // reset.
        if (resultEntity != null) {
            int canUse = resultEntity.subscribeNum;
            // subscribeNum > 0 puts the user in WATCH. Otherwise the state goes back to IDLE.
            if (canUse > 0) {
                changeCatchDollButton(false);
                mState.setStatus(GameState.GameStatus.WATCH);
            } else {
                changeCatchDollButton(true);
                //切换准备开始状态
                mState.setStatus(GameState.GameStatus.IDLE);
            }
        }
        showPostageToUserAddress(true);
        restoreBaojiaValue();
        // 显示开始游戏按钮
        showStartKeyboard(true);
        // 修改玩家文本信息为无
        showPlayingPeople(false, "");
        if (!TextUtils.isEmpty(cacheLogFlow)) {
            // isPutDoll 2 is reset to 0 only when a flow is cached, before the put-doll state is
            // shown.
            if (room.isPutDoll == 2) {
                room.isPutDoll = 0;
            }
            showPutDollType();
        }
    }

    private void giveUpAndExit(View v) {
        giveUpForNull();
        // The give-up request is queued and the activity finishes without waiting for its result.
        fragmentActivity.finish();
    }

    private void openWaWaRoom(GameStartSendIq iq, GameStartQuery query, View v) {
        WaWaListInfo wawaListInfo = new WaWaListInfo();
        wawaListInfo.setRoomId(iq.roomid);
        // changeDollId must be a numeric string, or Integer.parseInt throws.
        wawaListInfo.setDollId(Integer.parseInt(query.changeDollId));
        wawaListInfo.autoStart = true;
        WaWaLiveRoomActivity.start(fragmentActivity, wawaListInfo);

    }

    private void updateBaodiInfo(BasicRewardEntity baoDiData, boolean test) {
        consBaodi.setVisibility(View.VISIBLE);
        baoClipWindow.setVisibility(View.GONE);
        consBaodi.setTag(baoDiData);
        // Only when test is true does the entity get this room's ids and the benefits dialog is
        // shown. The label and timer are always refreshed.
        if (test) {
            baoDiData.roomId = infos.roomInfo.roomId;
            baoDiData.dollId = infos.roomInfo.dollId;
            baoDiData.isEnterRoom = false;
            BasicBenefitsDialog.newInstance(baoDiData).showAllowingLoss(getChildFragmentManager(), "");
        }
        tvBaodi.setText(Html.fromHtml(getString(R.string.uc, String.valueOf(baoDiData.leftCatch))));
        // The previous countdown is cancelled before it is replaced, so two timers never write the
        // same label.
        if (baodiTimer != null) {
            baodiTimer.cancel();
            baodiTimer = null;
        }
        // leftTime is in seconds, and 1000L makes the multiply run in long, so large values cannot
        // overflow int. Hours are not wrapped at 24: 90061 s shows as 25:01:01.
        baodiTimer = new CountDownTimer(1000L * baoDiData.leftTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long second = millisUntilFinished / 1000;
                //按照小时分秒: 00:00:00
                long hour = second / 3600;
                long minute = second % 3600 / 60 % 60;
                second = second % 3600 % 60 % 60;
                tvBaodiCoundown.setText(String.format("%02d:%02d:%02d结束", hour, minute, second));
            }

            @Override
            public void onFinish() {
                consBaodi.setVisibility(View.GONE);
            }
        };
        baodiTimer.start();
    }

    private static void onNoopClick(View v) {

    }


    private void handleQuickChargeResult(BaseEntity timeOutEntity, int count) {
        if (timeOutEntity == null) {
            return;
        }
        if (timeOutEntity.code == 200) {
            String nowStr = TransitionTime.formartTime(System.currentTimeMillis());
            // The flag key includes the user id and nowStr, so the tip shows at most once per user
            // for each value of nowStr.
            boolean needTip = MMKV.defaultMMKV().decodeBool("wawa_show_quick_charge" + Account.curUid() + nowStr, true);

            //大于当前币值时，不弹出
            if (needTip && !TextUtils.isEmpty(App.myAccount.data.amount) && !TextUtils.isEmpty(room.price)) {
                int curAmount = Integer.parseInt(App.myAccount.data.amount);
                int needAmount = Integer.parseInt(room.price);
                if (curAmount >= needAmount) {
                    needTip = false;
                }
            }
            if (timeOutEntity.data != null) {
                TimeOutEntity data = (TimeOutEntity) timeOutEntity.data;
                liveRoomBanner.setRechargeData(data);
                //显示「限时秒抓」
                if (needTip) {
                    // The flag is cleared even when the dialog is not shown because a game is in
                    // progress, so the tip is used up either way.
                    MMKV.defaultMMKV().encode("wawa_show_quick_charge" + Account.curUid() + nowStr, false);
                    //是否直接弹出
                    if (!mState.isAtLeast(GameState.GameStatus.PLAY)) {
                        LimitTimeLiveRoomDialog.newInstance(data).showAllowingLoss(getChildFragmentManager(), "");
                    }
                }
            } else {
                //没有「限时秒抓」
                if (needTip) {
                    showFastPurchaseDialog(0, nowStr);
                    // Pending message 1040 is removed once the fast-purchase dialog has been
                    // shown.
                    handler.removeMessages(1040);
                }
            }
        } else {
            ToastUtil.show(timeOutEntity.msg);
        }
    }


    public CountDownTimer guaCardTimer;
    EasyDialog easyDialog;


    SuccessFailNewDialog successFailDialog2;

    private ExposedDialogFragment activeDialog;

    private void onHangUpClick(View view) {
        // 游戏中点击下机无效
        if (mState.isPlaying()) {
            return;
        }
        LogUtil.dx("是否下机，结束游戏？  下机");
        onClickLeftBtn(0, null);
    }

    FastChargeDialog fastChargeDialog;

    private void resetBajiOnDismiss(DialogInterface dialog) {
        resetBajiQuery();
    }

    private void onChargeDialogDismiss(DialogInterface dialog) {
        fastChargeDialog = null;
    }

    public void control(String req) {
        String flow = mState.getFlowKey(mState.gameInfo);

        // Commands are dropped when there is no flow key or it is "0", so no control message goes
        // out without a game flow.
        if (TextUtils.isEmpty(flow) || TextUtils.equals(flow, "0")) {
            LogUtil.dx("游戏指令flowInfo 为空");
            return;
        }

        String id = APPUtils.getRandomCharAndNumr(8);
        ControlIq iq = new ControlIq();
        // elapsedRealtime is monotonic, so the stamp does not move if the wall clock is changed.
        iq.timeStamp = SystemClock.elapsedRealtime();
        iq.id = id;
        iq.type = "set";
        iq.from = App.myAccount.data.userId + "@mk";
        iq.to = infos.roomInfo.machineId + "@doll";
        iq.roomid = infos.roomInfo.roomId;

        ControlIq.Query query = new ControlIq.Query();
        query.xmlns = "jabber:iq:doll:operatDoll";
        query.req = req;
        query.flow = flow;
        iq.query = query;

        IMClient.getIns().sendMessageV2(iq);
        if ("Catch".equals(req)) {
            // After Catch the bottom controls are disabled, so no more moves follow the grab.
            setBottomControlEnabled(false);
        }
        // Every sent command is recorded in controlIqList, in send order.
        controlIqList.add(iq);
        reportControlChineseLog(req);

    }

    private void switchPlayStream(boolean isSmallStream) {
        // Only Self rooms switch streams: gameSid for the small stream, sid1 otherwise. The stream
        // is stopped before the new one starts.
        if (roomType == RoomType.Self) {
            LogUtil.dx("游戏中，是否切换游戏流：" + isSmallStream + "--->" + infos.roomInfo.gameSid);
            livePlayer.stopPlay();
            livePlayer.startLivePlay(isSmallStream ? infos.roomInfo.gameSid : infos.roomInfo.sid1);
        }
    }

    @Override
    protected void initData() {
        liveRoomActivity = ((WaWaLiveRoomActivity) fragmentActivity);
        // The static fields are shared by all instances, so each new room resets them here,
        // together with the IDLE state.
        mState.setStatus(GameState.GameStatus.IDLE);
        fastAmount = null;
        hasReciveBajiIq = false;

        EnterRoomInfo.RoomInfo roomInfo = infos.roomInfo;
        // Chat is hidden only for roomType 1 screen rooms (screenRoomType 1) that have a video
        // type.
        chatHidden = roomInfo.roomType == 1 && roomInfo.videoType > 0 && roomInfo.screenRoomType == 1;

        // videoType 5 selects TRTC, and only then is TencentLiveManager initialised. Every other
        // value uses the Self player.
        roomType = roomInfo.videoType == 5 ? RoomType.TRTC : RoomType.Self;
        if (roomType == RoomType.TRTC) {
            TencentLiveManager.INSTANCE.init(this, roomInfo);
        }

        initVideoAndPlay();
        initPositionConfig();
        initOthers();

        showEnterRoom();
        requestOther();
        reqPingStatistics();
    }


}
