package com.talrera.module.wwj;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.dravitor.wheretogo.R;
import com.talrera.bean.EventTypes;
import com.talrera.bean.RegisterPackage;
import com.talrera.bean.im.FlipSoldOutIq;
import com.talrera.bean.im.GameStartError;
import com.talrera.bean.im.GameStartQuery;
import com.talrera.bean.im.GameStartSendIq;
import com.talrera.bean.im.HoldMachineContent;
import com.talrera.bean.im.MiniPaySuccess;
import com.talrera.bean.im.OnePutWawa;
import com.talrera.bean.live.GameStatusIq;
import com.talrera.bean.live.MachineErrorIq;
import com.talrera.bean.live.ShutUpIq;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.other.FirstGameWindow;
import com.talrera.bean.other.MixDollDetail;
import com.talrera.bean.other.PurchaseEntity;
import com.talrera.bean.other.PurchaseFavor;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.util.ToastUtil;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.DialogUtils;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.RegisterPaySuccessDialog;
import com.talrera.module.joystick.GameControlView;
import com.talrera.module.tencent.MyTRTCListener;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.TransitionTime;
import com.talrera.view.LiveRoomBannerView;
import com.talrera.view.ShapeText;
import com.talrera.view.ShapeView;
import com.talrera.view.dialog.EasyDialog;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;
import java.util.List;

public class WaWaFragment extends BaseFragment<IWawaMVP.Model, WawaPresenter> implements ITwoBtnClick2Listener, MyTRTCListener {

    public GameState mState;
    public EnterRoomInfo infos;
    public EnterRoomInfo.RoomInfo room;
    @BindView(R.id.st)
    ImageView ivQipao; // 气泡icon
    @BindView(R.id.sw)
    @Nullable
    ImageView ivReadyGo;
    @BindView(R.id.xl)
    @Nullable
    TextView mixNumInfo;//混合游戏中显示的有多少个可抓的娃娃
    @BindView(R.id.ts)
    @Nullable
    ImageView ivTutorial; // 游戏教程
    EasyDialog easyDialog;
    @BindView(R.id.aav)
    @Nullable
    TextView tvCatchEnd;
    @BindView(R.id.agy)
    @Nullable
    TextView tvYue; // 余额
    @BindView(R.id.aez)
    @Nullable
    TextView tvRevive;
    @BindView(R.id.ack)
    TextView tvFreeCount;//显示用户今天还有多少个免费机会
    @BindView(R.id.acl)
    TextView tvGaming;
    @BindView(R.id.rf)
    ImageView ivFreeHb;
    @BindView(R.id.a6g)
    ShapeText stFreeHb;
    @BindView(R.id.a0r)
    @Nullable
    public TextView progressText;//连抓显示进度
    @BindView(R.id.adg)
    TextView tvMachineDownTip;

    @BindView(R.id.a2a)
    @Nullable
    GameControlView rlBottom2;
    @BindView(R.id.a2v)
    @Nullable
    RecyclerView rvChat;
    @BindView(R.id.v2)
    LiveRoomBannerView liveRoomBanner;
    @BindView(R.id.a89)
    @Nullable
    ShapeView svMenuDown;
    public Handler handler;
    public PlayTimer timer;
    public static boolean hasReciveBajiIq;
    public static List<PurchaseEntity> data;
    private SuccessFailNewDialog successFailDialog;
    private PurchaseFavor purchaseFavor;
    private View contentView;
    private MessageDialog confirmDialog;
    private boolean giftSelected;
    private MessageDialog dollChangeDialog;
    private int defaultCatchImageRes;

    final String[] soundFiles = {
            "caozuodianji.mp3",
            "xiazhua.mp3",
            "readygo.mp3",
            "shibai.mp3",
            "shengli.mp3"
    };
    private final int dollTypeCode;
    private final int catchLimit;
    private final int dollStateCode;
    private boolean isLoading;
    private long catchTimeTotal;
    private long catchTimeLeft;
    private boolean guaranteeCatchActive;
    private boolean isAutoPlay;
    private WaWaLiveRoomActivity liveRoomActivity;
    private FirstGameWindow.Data firstGameWindowData;
    private boolean gameStatusPending;
    private boolean chatHidden;
    private boolean isMuted;

    private enum RoomType {
        TRTC,
        Self,
    }

    public void onEventMainThread(GameStartSendIq iq) {
        try {
            LogUtil.dx(iq);
            ((BaseActivity) fragmentActivity).dismissLoadingProgress();
            clearRestartTask();
            // Replies for another room or another doll are ignored, but the loading indicator and
            // the restart task were already cleared above, so even an ignored reply stops them.
            if (!TextUtils.equals(iq.roomid, infos.roomInfo.roomId)) {
                return;
            }
            if (!TextUtils.equals(iq.dollId, infos.roomInfo.dollId)) {
                return;
            }
            LogUtil.d("retro LOG:收到开始游戏Iq:" + TransitionTime.formartMillSecondTime(System.currentTimeMillis()));
            // A non-empty flow equal to the cached game's flow key marks a repeated reply for a
            // game already handled, so it is dropped.
            if (!TextUtils.isEmpty(iq.query.flow) && TextUtils.equals(mState.getFlowKey(mState.gameInfo), iq.query.flow)) {
                return;
            }
            LogUtil.dx("游戏开始前,上一个状态为" + mState.status.toString());
            // While a game is running, a late start reply must not restart the countdown or reset
            // the controls.
            if (mState.isPlaying()) {
                return;
            }
            LogUtil.dx("view_button:接收到开始游戏成功，开始游戏按钮可以按，");
            if (TextUtils.equals(iq.type, "result")) {//收到开始游戏成功，开始游戏按钮可以按
                mState.setStatus(GameState.GameStatus.PLAY);
                setBottomControlEnabled(true);

                EventBus.getDefault().post(MsgEvent.obtain(2060));
                handleButtonAnimation(false);
                handler.removeMessages(1040);
                hideGuaCardTips();
                cancelGuaTimer();

                if (!chatHidden) {
                    hide(rvChat);
                }

                if (ivQipao.getVisibility() == View.VISIBLE) {
                    hide(ivQipao);
                    // Hiding the bubble also stores a per-user flag, keyed by uid, so the tip
                    // stays off.
                    MMKV.defaultMMKV().encode("user_qipao_tips" + Account.curUid(), false);
                    if (Account.isNewUser()) defaultCatchImageRes = infos.roomInfo.screenRoomType == 0 ? R.drawable.fa : R.drawable.f4;
                }
                hide(ivTutorial);
                switchPlayStream(true);
                foldUpGuakaMsg();
                // Outside auto-play, the menu control is clicked in code as a step of entering
                // play.
                if (!isAutoPlay) {
                    svMenuDown.performClick();
                }
                ((WaWaLiveRoomActivity) fragmentActivity).scrollUp();
                if (!TextUtils.isEmpty(iq.query.reverseMsg)) ToastUtil.show(iq.query.reverseMsg);
                LogUtil.i("retro LOG:显示按钮" + TransitionTime.formartMillSecondTime(System.currentTimeMillis()));
                cachePlayInfo(iq.query.flow);
                room.callLeftTime = iq.query.callMachineLeftTime;
                room.putTargetNum = iq.query.putTargetNum;
                room.putCurrentNum = iq.query.putCurrentNum;
                room.showFwIcon = iq.query.showFwIcon;
                room.isPutDoll = iq.query.isPutDoll;
                showPutDollType();
                // Guaranteed catch is on when at least one trading catch is reported.
                guaranteeCatchActive = iq.query.guaranteeCatch.tradingCatch >= 1;
                showPostageToUserAddress(false);
                showPlayingDollImg(true);
                // 余额不为空时才刷新显示余额
                if (!TextUtils.isEmpty(iq.query.amount)) {
                    tvYue.setText(APPUtils.showBiCoinNum(iq.query.amount));
                    rlBottom2.getSvCoin().setText(tvYue.getText().toString());
                    App.myAccount.data.amount = iq.query.amount;
                }
                // Revive cost is hidden both for "0" and for an empty value.
                if ("0".equals(iq.query.revive_amount) || TextUtils.isEmpty(iq.query.revive_amount)) {
                    tvRevive.setVisibility(View.GONE);
                } else {
                    tvRevive.setVisibility(View.VISIBLE);
                    tvRevive.setText(App.mContext.getString(R.string.xj, iq.query.revive_amount));
                }
                showStartKeyboard(false);
                ivReadyGo.setVisibility(View.VISIBLE);
                ViewPropertyAnimator animator = ivReadyGo.animate();
                // The image grows to 3x over 1.5 s. The end action hides it and restores scale 1
                // so the next start animates from normal size.
                animator.scaleX(3).scaleY(3).setDuration(1500).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        ivReadyGo.setVisibility(View.GONE);
                        animator.scaleX(1).scaleY(1);
                    }
                }).start();
                // The countdown runs for catchTimeLeft, and then catchTimeLeft goes back to
                // catchTimeTotal, so a shortened time applies to this game only. For example,
                // 25000 ms left shows "25s" and runs a 25 s timer, and the next game starts from
                // the total again.
                cancelTimer();
                tvCatchEnd.setText(catchTimeLeft / 1000 + "s");
                timer = new PlayTimer(catchTimeLeft, 1000);
                timer.start();
                catchTimeLeft = catchTimeTotal;
                playBg(2);

                // The free-try counter shows only for dollType 2 with a non-empty, non-"0" limit.
                if (room.dollType == 2 && !TextUtils.isEmpty(iq.query.trialLimitNum)
                        && !TextUtils.equals(iq.query.trialLimitNum, "0")) {
                    show(tvFreeCount);
                    tvFreeCount.setText("今日剩余免费次数：" + iq.query.trialLimitNum);
                } else {
                    hide(tvFreeCount);
                }

                // Progress shows only when the total parses above zero. For example, "3" of "5"
                // shows "3/5". With consecutiveCount 3 the label reads "游戏中(3)". A non-numeric
                // value throws here and leaves both labels as they were.
                try {// 连抓显示进度
                    if (Integer.parseInt(iq.query.guaranteeCatch.totalTradingValue) > 0) {
                        String tradingText = iq.query.guaranteeCatch.currentTradingValue + "/" + iq.query.guaranteeCatch.totalTradingValue;
                        progressText.setText(tradingText);
                        if (room.consecutiveCount > 0 && Integer.parseInt(iq.query.guaranteeCatch.currentTradingValue) >= room.consecutiveCount) {
                            tvGaming.setText(String.format("游戏中(%s)", iq.query.guaranteeCatch.currentTradingValue));
                        } else {
                            tvGaming.setText("游戏中");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    EventBus.getDefault().post(App.myAccount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new EventTypes.ClearNavigation());
            } else {
                switchPlayStream(false);
                GameStartError error = iq.error;
                showStartKeyboard(true);
                showTutorialButton();
                showPlayingDollImg(false);
                showPostageToUserAddress(true);
                // Only a "just clicked start" state falls back to IDLE. Other states are left
                // alone on a failed start.
                if (mState.isJustClickStarting()) {
                    mState.setStatus(GameState.GameStatus.IDLE);
                }
                hideGuaCardTips();
                if (!chatHidden) {
                    show(rvChat);
                }
                if (error != null) {
                    String code = error.code;
                    if (TextUtils.equals(code, "506")) {
                        LogUtil.dx("开始游戏iq：" + code);
                        requestDailyRecharge();
                        giveUpKeep();
                    } else if (TextUtils.equals(code, "536")) {
                        showCustomBajiDialog(60);
                    } else if (TextUtils.equals(code, "537")) {
                        showSmallBajiDialog(60L);
                    } else if (TextUtils.equals(code, "1304")) {
                        handleMachineErrorNext(iq.query.changeRoomId, iq.query.changeDollId);
                    } else if (TextUtils.equals(code, "1317")) {
                        showNoStockDialog();
                        giveUpKeep();
                    } else if (TextUtils.equals(code, "1324")) {//被带走
                        GameStartQuery query = iq.query;
                        // Without query data no dialog is shown and the handler stops here.
                        if (query == null) return;
                        MyContext.gameState.hasReceiveChangeDollIq = true;
                        MessageDialog
                                .newCleanIns()
                                .setTitle("娃娃都被带走了～")
                                .setMsg(String.format("不妨抓这个%s币%s", query.dollPrice, query.dollName))
                                .setButton("退出房间", "继续游戏")
                                .setTime(query.leftTime)
                                .setOnCancelListener(view -> giveUpAndExit(view))
                                .setOnClickListener(view -> openWaWaRoom(iq, query, view))
                                .showAllowingLoss(getChildFragmentManager(), null);
                    } else if (TextUtils.equals(code, "1631")) {
                        ToastUtil.show(error.msg);
                        giveUpKeep();
                    } else {
                        ToastUtil.show(error.msg);
                        sendGameLog(30, error.msg);
                        // Codes 1305 and 1306 re-request the room. Every other unlisted code gives
                        // up the game.
                        if (TextUtils.equals(code, "1305") || TextUtils.equals(code, "1306")) {
                            requestEnterRoom();
                        } else {
                            giveUpForNull();
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.dx(e.getMessage());
        }
    }

    /**
     * Status pushes for other rooms, or while playing, are ignored so a running game is not reset
     * to IDLE.
     */
    public void onEventMainThread(GameStatusIq iq) {
        if (!TextUtils.equals(iq.roomid, infos.roomInfo.roomId)) {
            return;
        }
        if (mState.isPlaying()) {
            return;
        }

        if(dollChangeDialog != null){
            dollChangeDialog.dismissAllowingStateLoss();
        }

        mState.setStatus(GameState.GameStatus.IDLE);
        gameStatusPending = false;
        // Cached live info is cleared only when it belongs to this same room.
        if (MyContext.gameState.liveInfo != null && TextUtils.equals(MyContext.gameState.liveInfo.getRoomId(), iq.roomid)) {
            MyContext.gameState.clearLiveInfo();
        }
        resetCanPlayStatus();
        showPutDollType();
        LogUtil.dx(iq);
    }

    /**
     * The balance is read from App.myAccount, not from the posted instance.
     */
    public void onEventMainThread(Account account) {
        // 余额刷新
        tvYue.setText(APPUtils.showBiCoinNum(App.myAccount.data.amount));
        rlBottom2.getSvCoin().setText(tvYue.getText().toString());
    }

    public void onEventMainThread(MixDollDetail.Data data) {
        try {
            mixNumInfo.setText(data.list.size() + "款");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Code 8110 returns right after giving up, skipping the baji record, the state reset, the
     * small-baji timer cancel and the log.
     */
    public void onEventMainThread(EventTypes.GiveUpKeep account) {
        giveUpKeep();

        if (account.code == 8110) return;
        if (506 == account.code) {
            LogUtil.dx("onEventMainThread EventTypes.GiveUpKeep 的放弃");
            requestDailyRecharge();
        } else {
            // Marker 3 without -4 adds -3. Without 3, -2 is added, which marks an automatic
            // give-up on timeout.
            if (MyContext.bajiRecord.contains(3)) {
                if (!MyContext.bajiRecord.contains(-4)) {
                    MyContext.bajiRecord.add(-3);
                }
            } else {
                MyContext.bajiRecord.add(-2);
                LogUtil.dx("霸机提示弹窗：超时自动放弃");
            }

            LogUtil.dx("onEventMainThread EventTypes.GiveUpKeep 的放弃");
        }

        resetBajiBeginState();
        try {//取消正在进行中的小爆机
            if (SmallBajiDialog.mTimer != null) {
                SmallBajiDialog.mTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendBaJiLog(account.code);
    }

    /**
     * The static flag lets only the first hold-machine push through, across all instances, until
     * it is reset.
     */
    public void onEventMainThread(HoldMachineContent holdMachine) {
        if (hasReciveBajiIq) {
            LogUtil.dx("已经霸机成功过了");
            return;
        }
        hasReciveBajiIq = true;
        firstGameWindowData = null;
        String amount = holdMachine.holdMachine.amount;
        App.myAccount.data.amount = amount;
        tvYue.setText(APPUtils.showBiCoinNum(amount));
        rlBottom2.getSvCoin().setText(tvYue.getText().toString());

        EventBus.getDefault().post(MsgEvent.obtain(2049));
        reqPayListData();

        // The success dialog needs at least BAJI state, effect not "false", and a positive
        // leftTime.
        if (mState.isAtLeast(GameState.GameStatus.BAJI) && !TextUtils.equals(holdMachine.holdMachine.effect, "false")) {

            int leftTime = holdMachine.holdMachine.leftTime;
            if (leftTime > 0) showBajiSuccessDialog(leftTime);
        }
    }

    public void onEventMainThread(EventTypes.SendBajiLog sendBajiLog) {
        sendBaJiLog(0);
    }

    public void onEventMainThread(EventTypes.SendGameLog log) {
        sendGameLog(log.logType, "");
    }

    /**
     * Only 1004 is handled, and only once room info has loaded.
     */
    public void onEventMainThread(Integer what) {
        switch (what) {
            case 1004:
                if (infos != null) {
                    requestEnterRoom();
                }
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(MsgEvent event) {
        switch (event.what) {
            case 2021:
                // A null obj would throw on unboxing. A reload happens only when a false value is
                // followed by true.
                Boolean showLoading = (Boolean) event.obj;
                if (isLoading && showLoading) {
                    reloadVideo(false);
                }
                isLoading = !showLoading;
                break;
            case 2016:
                // Any open order dialog is replaced, and message 1021 is scheduled 10 s later.
                if (easyDialog != null && easyDialog.isShowing()) {
                    easyDialog.dismissDialog();
                }
                easyDialog = DialogUtils.showOrderHandler(fragmentActivity, "订单正在处理，请耐心等候");
                handler.sendEmptyMessageDelayed(1021, 10 * 1000);
                break;
            case 2046:
                requestChipData(false);
                break;
            case 2044:
                // The gift flag is set only while a result dialog exists.
                if (successFailDialog != null) {
                    giftSelected = true;
                }
                break;
            case 2049:
                refreshCoin();
                break;
            case 2050:
                liveRoomBanner.hideRecharge();
                break;
            case 2053:
                firstGameWindowData = null;
                break;
            case 2054:
                handlerTiYanHb();
                break;
            case 2055:
                RegisterPackage packageInfo = (RegisterPackage) event.obj;
                RegisterPaySuccessDialog
                        .newInstance(packageInfo)
                        .showAllowingLoss(getChildFragmentManager(), null);
                break;
        }
    }

    public void onEventMainThread(MiniPaySuccess miniPaySuccess) {
        refreshCoin();
    }

    public void onEventMainThread(MachineErrorIq iq) {
        if (!TextUtils.equals(iq.roomid, infos.roomInfo.roomId)) return;
        // An empty message hides the tip and clears exitPending. A non-empty one shows the tip and
        // sets exitPending.
        if (TextUtils.isEmpty(iq.query.reverseMsg)) {
            hide(tvMachineDownTip);
            liveRoomActivity.exitPending = false;
        } else {
            liveRoomActivity.exitPending = true;
            show(tvMachineDownTip);
            tvMachineDownTip.setText(iq.query.reverseMsg);
        }
        // The error dialog waits until no game is in progress.
        if (tvMachineDownTip.getVisibility() == View.VISIBLE && !mState.isWholePlaying())
            showMachineErrorDialog();
    }

    public void onEventMainThread(OnePutWawa iq) {
        if (mState.isPlaying()) return;
        // A put-doll state of 2 is reset to 0. Other values are kept.
        if (room.isPutDoll == 2) {
            room.isPutDoll = 0;
        }
        hideOnePutUI();
    }

    public void onEventMainThread(ShutUpIq muteIq) {
        // Only a mute aimed at the current user applies, and any positive isMuted counts as muted.
        if (TextUtils.equals(muteIq.query.userid, Account.curUid())) {
            isMuted = muteIq.query.isMuted > 0;
        }
    }

    public void onEventMainThread(FlipSoldOutIq soldOutIq) {
        if (!TextUtils.equals(soldOutIq.roomId, infos.roomInfo.roomId)) return;

        if (mState.isWholePlaying()) return;

        // Exit is marked pending for every matching push, even when sellout is false.
        liveRoomActivity.exitPending = true;

        if (soldOutIq.sellout) {
            reqFlipCardData(true, false);
        }
    }

    // 游戏倒计时
    private class PlayTimer extends CountDownTimer {

        public PlayTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Integer division truncates, so 9999 ms shows "9s".
         */
        @Override
        public void onTick(long millisUntilFinished) {
            tvCatchEnd.setText(millisUntilFinished / 1000 + "s");
        }

        /**
         * Time running out finishes the catch the same way a manual drop does.
         */
        @Override
        public void onFinish() {
            finishCatch(true);
        }
    }

    private class PurchaseFavorTimer extends CountDownTimer {
        public PurchaseFavorTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Minutes are not capped at 59. For example, 125000 ms shows "02:05", and 3725000 ms shows
         * "62:05".
         */
        @Override
        public void onTick(long millisUntilFinished) {
            long min = millisUntilFinished / 1000 / 60;
            long sec = (millisUntilFinished / 1000) % 60 % 60;
            stFreeHb.setText(String.format("%02d:%02d", min, sec));
            // localTime is kept in whole seconds, not milliseconds.
            purchaseFavor.localTime = millisUntilFinished / 1000;
        }

        /**
         * On expiry the per-user stored key is removed as well, so the red-packet entry stays
         * hidden.
         */
        @Override
        public void onFinish() {
            purchaseFavor.localTime = 0;
            MMKV.defaultMMKV().remove("tiyanji_hb" + Account.curUid());
            hide(ivFreeHb, stFreeHb);
        }
    }

}
