package com.talrera.module.agora;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.dravitor.wheretogo.R;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.other.BajiResultInfo;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.other.FirstGameWindow;
import com.talrera.bean.other.GiveUpKeepEntity;
import com.talrera.bean.other.LuckyBagInfo;
import com.talrera.bean.other.WaWaListInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.ToastUtil;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.MyContext;
import com.talrera.module.main.WebViewActivity;
import com.talrera.module.wwj.GameState;
import com.talrera.module.wwj.ITwoBtnClick2Listener;
import com.talrera.module.wwj.IWawaMVP;
import com.talrera.module.wwj.SmallBajiDialog;
import com.talrera.module.wwj.SuccessFailNewDialog;
import com.talrera.net.DollService;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.view.LikeFullLayout;
import com.talrera.view.ShapeText;
import com.talrera.view.ShapeView;
import com.talrera.view.weiget.LikeView;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;
import java.util.LinkedList;

/**
 * Agora直播间Activity
 */
public class WawaLiveAgoraActivity extends BaseActivity implements TencentLiveManager.JoinListener, MyTRTCListener, View.OnTouchListener, ITwoBtnClick2Listener {

    @BindView(R.id.preview)
    ImageView preview; // 背景图
    @BindView(R.id.ivLoading)
    ImageView ivLoading;
    @BindView(R.id.tvLoading)
    TextView tvLoading;
    @BindView(R.id.ivGift)
    ImageView ivGift;
    @BindView(R.id.ivMsg)
    ImageView ivMsg;

    // 底部控制区域
    @BindView(R.id.svCoin)
    ShapeView svCoin; // 余额信息View
    @BindView(R.id.ivBuyLebi)
    ImageView ivBuyLebi; // 添加乐币按钮
    @BindView(R.id.tvYue)
    TextView tvYue; // 余额文本

    @BindView(R.id.likeView)
    LikeView likeView; // 点赞飘心

    // 游戏主控区域
    @BindView(R.id.clCatchDoll)
    ConstraintLayout clCatchDoll; // 游戏控制区域容器

    // 用户信息
    @BindView(R.id.clPeopleInfo)
    ConstraintLayout clPeopleInfo; // 当前游戏用户信息
    @BindView(R.id.lottieGame)
    LottieAnimationView lottieGame; // 游戏中动画
    @BindView(R.id.tvGaming)
    TextView tvGaming; // 游戏中排队人数

    // 福袋与礼物动画
    @BindView(R.id.stFdTime)
    ShapeText stFdTime; // 福袋倒计时
    @BindView(R.id.ivFudai)
    ImageView ivFudai;
    @BindView(R.id.aeFudai)
    LottieAnimationView aeFudai;
    @BindView(R.id.aeAixin)
    LottieAnimationView aeAixin;
    @BindView(R.id.tvOpenMsg)
    ImageView tvOpenMsg;

    @BindView(R.id.clAddress)
    ConstraintLayout clAddress; // 地址提示
    @BindView(R.id.rlBottom2)
    ConstraintLayout rlBottom2; // 非游戏时的底部栏
    @BindView(R.id.tvCatchEnd)
    TextView tvCatchEnd; // 抓取等待，定时器

    // 视频区域
    @BindView(R.id.clVideo)
    LikeFullLayout clVideo;

    @BindView(R.id.ivMic)
    ImageView ivMic; // 麦克风视图

    private long lastActionTime;
    private int audienceCount;

    private static final long GAME_TIMEOUT_MS = 60000L;
    public EnterRoomInfo infos;
    public BajiResultInfo bajiResultInfo;

    private String anchorId;

    private int catchResultCode;
    private boolean isConnected;
    private boolean joinedRoom;
    private boolean audioOnly;
    private boolean hasGift;
    private boolean isDollCaught;
    private boolean anchorOffline;
    private boolean bajiDialogPending;
    private boolean isAutoCatch;

    public GameState mState;
    private int pendingActionCode;
    private boolean isLandscape;
    private boolean isChatOpen;
    private LinkedList<String> chatMessages; // 待播放的礼物动画队列

    private V2TXLivePlayer livePlayer; // 视频播放器
    private V2TXLivePlayer subPlayer;  // 音频流播放器

    private Handler uiHandler;
    private Runnable pendingRunnable;
    private SmallBajiDialog smallBajiDialog;
    private MutableLiveData<Boolean> bajiLiveData;
    private SuccessFailNewDialog successDialog;
    private FirstGameWindow.Data firstGameData;
    private LuckyBagInfo luckyBagInfo;
    private GameResultIq gameResult;
    private String dollIcon;
    private FDTimer fdTimer;

    public String shareType;

    final String[] musicUrls;

    /**
     * 打开直播间
     *
     * @param info EnterRoomInfo 进入房间的信息
     */
    public static void start(Context context, EnterRoomInfo info) {
        Intent it = new Intent(context, WawaLiveAgoraActivity.class);
        it.putExtra("info", info);
        context.startActivity(it);
    }

    /**
     * 让按钮恢复到正常状态，抬起
     *
     * @param view view
     */
    private void releaseButton(View view) {
        // The release time is recorded before ButtonRelease is sent.
        lastActionTime = SystemClock.elapsedRealtime();
        audienceCount = view.getId();
        setViewPressed(view, MotionEvent.ACTION_UP);
        control("ButtonRelease");
    }

    /**
     * 普通充值提示弹窗点击「立即充值」
     */
    private void onRechargeTipConfirm(View view) {
        APPUtils.dealUrl(this, "app://myWallet");
        LogUtil.dx("普通充值提示弹窗：点击立即充值");
    }

    /**
     * 关闭普通充值提示弹窗
     */
    private static void onRechargeTipClose(View view) {
        LogUtil.dx("普通充值提示弹窗：点击关闭");
    }

    /**
     * 首次进入直播间时提示权限
     */
    private void showPermissionTipsOnce() {
        // The key is per user. The flag is written before the dialog is shown, so the tips appear
        // at most once per user.
        if (!MMKV.defaultMMKV().decodeBool("permissiontips" + Account.curUid())) {
            MMKV.defaultMMKV().encode("permissiontips" + Account.curUid(), true);

            AgoraPermissionDialog dialog = AgoraPermissionDialog.newInstance();
            dialog.showAllowingLoss(getSupportFragmentManager(), null);
        }
    }

    /**
     * 更新排队人数信息
     */
    private void refreshQueueText() {
        String text = "";
        int code = pendingActionCode;
        // For example, 5 shows "5人排队", 150 shows "99+", and 0 or a negative count shows "无人排队".
        if (code > 0 && code <= 99) {
            text = String.format("游戏中｜%d人排队", code);
        } else if (code > 99) {
            text = "游戏中｜99+排队";
        } else {
            text = "游戏中｜无人排队";
        }
        tvGaming.setText(text);
    }

    private void setPeopleInfoVisible(boolean show) {
        if (show) {
            showView(clPeopleInfo);
            lottieGame.playAnimation();
            // shareType follows whether someone is playing.
            shareType = "someone";
        } else {
            lottieGame.cancelAnimation();
            hideView(clPeopleInfo);
            shareType = "nobody";
        }

    }

    /**
     * 切换麦克风静音
     */
    private void setMicMuted(boolean applyTurnMute) {
        // Both checks return before ivMic changes, so a rejected click leaves the mic state as it
        // was.
        if (isLandscape) {
            String tips = "您已被主播禁麦，无法操作！";
            ToastUtil.show(tips);
            return;
        }
        if (!hasRecordPermission()) {
            // 先检查麦克风权限
            String tips = "您已拒绝麦克风权限，无法使用连麦功能\n请去应用设置页面开启！";
            ToastUtil.show(tips);
            return;
        }

        if (applyTurnMute) {
            String tips = "麦克风已静音，再次点击开启\n开启麦克风才能和主播交流哦";
            ToastUtil.show(tips);
        }

        ivMic.setSelected(applyTurnMute);

        // The mute value sent is read back from the button's selected state.
        TencentLiveManager.getInstance().muteSelfMic(ivMic.isSelected());
    }

    private void resetStartingState() {
        // Only the just-clicked-starting state falls back to IDLE. Any other state is kept.
        if (mState.isJustClickStarting()) {
            mState.status = GameState.GameStatus.IDLE;
        }
        dismissLoadingProgress();
        showGameLoading(false, 0L);
    }

    private void setCatchEndWaiting(boolean waiting) {
        if (tvCatchEnd == null) return;

        // getDimension returns pixels, which is why the size is applied with COMPLEX_UNIT_PX. The
        // larger size goes with "30s", and the smaller one with the waiting text.
        float textSize = getResources().getDimension(com.talrera.compose.R.dimen.s30);

        if (waiting) {
            showView(tvCatchEnd);
            textSize = getResources().getDimension(com.talrera.compose.R.dimen.s20);
            tvCatchEnd.setText("等待游戏结果...");
        } else {
            invisibleView(tvCatchEnd);
            tvCatchEnd.setText("30s");
        }

        tvCatchEnd.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    private void onJoinTimeout() {
        joinedRoom = false;
        if (TencentLiveManager.getInstance().isJoinSuccess()) {
            LogUtil.dx("腾讯直播：超时机制触发，强制离开频道");
            switchStream(false);
        }
        // This runs whether or not the room was joined, unlike leaveChannelAndCleanup.
        TencentLiveManager.getInstance().leaveRoom(anchorId);
        hideView(ivMic);

    }

    private void leaveChannelAndCleanup() {
        LogUtil.dx("腾讯直播：准备离开频道");
        // joinedRoom is cleared before leaving, so a second call does not leave the room again.
        if (joinedRoom) {
            joinedRoom = false;
            TencentLiveManager.getInstance().leaveRoom(anchorId);
        }

        if (audioOnly) {
            if (infos.fromType == 2) {
                // The reset applies only for statuses 3 to 6. fromType becomes 0 so this runs
                // once, and the preview and loading views come back.
                if (infos.user.status > 2 && infos.user.status <= 6) {
                    infos.fromType = 0;
                    showView(preview, ivLoading, tvLoading);
                }
            }
        }
        switchStream(false);
        hideView(ivMic);
        if (hasGift) {
            showView(ivGift);
        }
    }

    private void updateAddressVisibility(boolean isGaming) {
        if (isGaming && !TextUtils.isEmpty(room.userAddrNotice)) {
            // 第一次显示时打上标记，之后按标记决定是否显示
            Object tag = clAddress.getTag();
            // On first display the tag is set to true. After that the notice shows only while the
            // tag is still true, so setting it to false elsewhere keeps the notice hidden.
            if (tag != null && tag instanceof Boolean) {
                if ((boolean) tag) {
                    showView(clAddress);
                }
            } else {
                showView(clAddress);
                clAddress.setTag(true);
            }
        } else {
            hideView(clAddress);
        }
    }

    private void giveUpDoll() {
        App.zwwRetrofit.create(DollService.class)
                .giveUp(room.machineId)
                .enqueue(new Tcallback<BaseEntity<GiveUpKeepEntity>>() {
                    @Override
                    public void onCallback(BaseEntity<GiveUpKeepEntity> t, int code) {
                    }
                }.acceptNullData(true).showToast(false));
    }

    private void exitRoomRequest() {
        App.zwwRetrofit.create(IWawaMVP.Model.class)
                .outRoom(room.roomId, room.dollId)
                .enqueue(new Tcallback<BaseEntity<String>>() {
                    @Override
                    public void onCallback(BaseEntity<String> t, int code) {
                    }
                }.acceptNullData(true));
        EventBus.getDefault().post(1003);
        // The flag is read before resetRoom runs. The posts happen immediately and do not wait for
        // the outRoom request.
        if (MyContext.gameState.hasReceiveChangeDollIq || this.anchorOffline) {
            EventBus.getDefault().post(MsgEvent.obtain(2045));
        }
        MyContext.gameState.resetRoom();
    }

    private void setViewPressed(View v, int action) {
        if (action == MotionEvent.ACTION_DOWN) {
            v.setPressed(true);
        } else {
            v.setPressed(false);
        }
    }

    private void exitGame() {
        exitRoomFlow(false);
    }

    private WaWaListInfo buildWaWaListInfo() {
        WaWaListInfo info = new WaWaListInfo();
        // parseInt throws when dollId is not numeric.
        info.dollId = Integer.parseInt(infos.roomInfo.dollId);
        info.roomId = infos.roomInfo.roomId;
        info.machineId = infos.roomInfo.machineId;
        info.setStatus(2);
        return info;
    }

    /**
     * The fallback of 60 applies to any non-positive leftTime. The three branches are: fetch the
     * guide config once and retry, show the dialog when a productId is set, or enter the plain
     * baji state.
     */
    private void startBajiGame(long leftTime) {
        if (leftTime <= 0) {
            leftTime = 60L;
        }

        // leftTime may be reassigned above, so this unchanged copy is what the callback hands to
        // the retry.
        long startTime = leftTime;

        // 获取巴几引导界面配置
        if (firstGameData == null) {
            App.economicRetrofitV2.create(DollService.class)
                    .reqSmallBajiItem(App.platForm)
                    .enqueue(new Tcallback<BaseEntity<FirstGameWindow.Data>>() {
                        @Override
                        public void onCallback(BaseEntity<FirstGameWindow.Data> t, int code) {
                            if (code > 0) {
                                firstGameData = t.data;
                            }
                            // firstGameData is never null after this, even when the request fails.
                            // The retry below then takes one of the other branches and the request
                            // is not repeated.
                            if (firstGameData == null) {
                                firstGameData = new FirstGameWindow.Data();
                            }
                            startBajiGame(startTime);
                        }
                    });
        } else if (!TextUtils.isEmpty(firstGameData.productId)) {

            MyContext.bajiRecord.clear();
            MyContext.bajiRecord.add(1);
            bajiDialogPending = false;
            mState.setStatus(GameState.GameStatus.BAJI);

            // Only the first call creates and shows the dialog. Later calls with a dialog present
            // only reset the record and set the BAJI status.
            if (smallBajiDialog == null) {
                firstGameData.isEndTime = false;
                smallBajiDialog = SmallBajiDialog.newInstance(this, firstGameData, room.machineId, this::onGiveUpKeepClick);
                smallBajiDialog.setPaySuccess(!TextUtils.isEmpty(bajiResultInfo.bajiOrderId));
                smallBajiDialog.setOnDismissListening(this::onSmallBajiDismiss);
                smallBajiDialog.setTime(leftTime).showAllowingLoss(getSupportFragmentManager(), "");

                bajiLiveData.setValue(true);
            }
        } else {
            enterBajiState(leftTime);
        }
    }

    private void exitRoomFlow(boolean resetInterrupted) {
        // 直播离开房间
        leaveChannelAndCleanup();

        // The temp orders are cleared before the anchor-offline check, so both exit paths drop
        // them.
        bajiResultInfo.tempOrderId.clear(); // 离开游戏，清空临时订单

        // When the anchor is offline, the activity finishes without sending any give-up request.
        if (anchorOffline) {
            mState.setStatus(GameState.GameStatus.IDLE);
            ToastUtil.show("主播已下播，直播已结束");
            finish();
            return;
        }

        // When resetInterrupted is true, the give-up result is ignored. Otherwise handleGiveUp
        // runs only when code > 0.
        if (resetInterrupted) {
            giveUpDoll();
        } else {
            App.zwwRetrofit.create(DollService.class)
                    .giveUp(room.machineId)
                    .enqueue(new Tcallback<BaseEntity<GiveUpKeepEntity>>() {
                        @Override
                        public void onCallback(BaseEntity<GiveUpKeepEntity> t, int code) {
                            if (code > 0) {
                                handleGiveUp(t.data);
                            }
                        }
                    }.acceptNullData(true).showToast(false));
        }
    }

    private void playMusicByType(int flag) {
        // Sounds play only after a doll is caught. flag must be a valid index into musicUrls.
        if (!isDollCaught) {
            return;
        }
        // An index outside musicUrls throws.
        String audioFilePath = musicUrls[flag];
        TencentLiveManager.getInstance().playMusic(audioFilePath);
    }

    private void setGameControlMode(boolean isStarting) {
        clVideo.setEnabled(isStarting);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tvOpenMsg.getLayoutParams();
        // 消息按钮位置随游戏状态改变
        if (isStarting) {
            showView(clCatchDoll, svCoin, ivBuyLebi, tvYue, likeView, ivMsg);
            hideView(rlBottom2, tvCatchEnd);
            lp.bottomToTop = clCatchDoll.getId();
            LogUtil.dx("直播间开始键盘");
        } else {
            showView(rlBottom2, tvCatchEnd);
            hideView(clCatchDoll, svCoin, ivBuyLebi, tvYue, likeView, ivMsg);
            lp.bottomToTop = rlBottom2.getId();
            // An open chat is toggled through its own button when game controls are hidden.
            if (isChatOpen) {
                tvOpenMsg.performClick();
            }
            LogUtil.dx("直播间游戏操作键盘");
        }
    }

    private void exitRoom() {
        // For fromType 1, the welfare page opens before this activity finishes.
        if (infos != null && infos.fromType == 1) {
            WebViewActivity.toWebView(this, AppConfig.H5NewWelfare);
        }
        APPUtils.reportEvent("room_exit");
        finish();
    }

    /**
     * 切换播放的直播流
     *
     * @param play boolean 是否播放游戏视频流
     */
    private void switchStream(boolean play) {
        if (TextUtils.isEmpty(room.sid1)) {
            return;
        }
        // sid1 is used only when not forced to play and not gaming. Every other case uses gameSid.
        // If sid1 is empty, neither player is touched.
        String sid = !play && !infos.isGaming() ? room.sid1 : room.gameSid;

        // The audio sub-stream is stopped before every switch. It is restarted below only while
        // showing sid1 and not in audio-only mode.
        if (this.subPlayer != null) this.subPlayer.stopPlay();

        this.playStream(play || infos.isGaming(), sid);

        if (!play && !infos.isGaming() && !audioOnly) {
            String audioUrl = String.format("http://live-audio.example/live/%s_audio.flv", room.machineId);
            this.subPlayer.startLivePlay(audioUrl);
        }

    }

    private void showSuccessDialog() {
        // The dialog and its sound are shown once while successDialog is non-null.
        if (successDialog == null) {
            playMusicByType(4);
            successDialog = SuccessFailNewDialog.newInstance(7, this);
            successDialog.setDollName(gameResult.hit.dollname);
            successDialog.setDollImage(dollIcon);
            successDialog.setLeftTime(gameResult.leftTime);
            successDialog.showAllowingLoss(getSupportFragmentManager(), "success");
        }
    }

    private class FDTimer extends CountDownTimer {

        /**
         * @param millisInFuture    从开始调用start()到倒计时完成onFinish()的时间
         * @param countDownInterval 调用onTick()的间隔
         */
        public FDTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            EventBus.getDefault().post(MsgEvent.obtain(1010, "-1"));
            hideView(ivFudai, stFdTime);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates. For example, 125000 ms gives 125 s, which shows as
            // "02:05". The same text is posted as event 1010, and onFinish posts "-1" instead.
            long totalSecond = millisUntilFinished / 1000;
            long minute = totalSecond / 60;
            long second = totalSecond % 60;
            stFdTime.setText(String.format("%02d:%02d", minute, second));
            EventBus.getDefault().post(MsgEvent.obtain(1010, stFdTime.getText().toString()));
        }
    }

    public void control(String action) {
        String flowKey = mState.getFlowKey(mState.gameInfo);
        // A missing flow key, or a key of "0", means there is no round to command, so nothing is
        // sent.
        if (TextUtils.isEmpty(flowKey) || TextUtils.equals(flowKey, "0") || TextUtils.isEmpty(flowKey)) {
            LogUtil.dx("游戏指令flowInfo 为空");
            return;
        }

        if (infos == null) {
            return;
        }
        // A random 8-character id is generated for each command.
        String uuid = APPUtils.getRandomCharAndNumr(8);
        String xml = "<iq id=\"" + uuid + "\" type=\"set\" "
                + "from=\"" + App.myAccount.data.userId + "@mk\" "
                + "to=\"" + room.machineId + "@doll\" roomid=\"" + room.roomId + "\">"
                + "\t<query xmlns=\"jabber:iq:doll:operatDoll\">"
                + "\t\t<req>" + action + "</req>"
                + "\t\t<flow>" + flowKey + "</flow>"
                + "\t</query></iq>";
        IMClient.getIns().sendMessage(xml);
        logGameCommand(action);
    }

    public void enableVideoPlay(boolean pause) {
        if (pause) {
            livePlayer.pauseAudio();
            livePlayer.pauseVideo();
            if (subPlayer != null) {
                subPlayer.pauseAudio();
            }
        } else {
            if (isConnected) {
                // The video player resumes unless the room is joined in audio-only mode. Nothing
                // resumes while isConnected is false.
                if (!joinedRoom || !audioOnly) {
                    livePlayer.resumeAudio();
                    livePlayer.resumeVideo();
                }
                // The separate audio stream resumes only when outside the room and not in
                // audio-only mode.
                if (!audioOnly && !joinedRoom && subPlayer != null) {
                    subPlayer.resumeAudio();
                }
            }
        }
    }

    /**
     * CATCHING is set only when a flow key exists. The Catch command is still attempted either
     * way, but control returns early without a key.
     */
    public void finishCatch(boolean isAuto) {
        isAutoCatch = isAuto;
        if (mState.gameInfo != null && !TextUtils.isEmpty(mState.getFlowKey(mState.gameInfo))) {
            mState.setStatus(GameState.GameStatus.CATCHING);
            LogUtil.dx(String.format("是否为自动下抓：%s。有局号，改变状态为CATCHING", isAuto ? "是" : "否"));
        }
        control("Catch");
        playMusicByType(1);
        setCatchEndWaiting(true);
        // isAutoCatch is true only for the duration of the calls above.
        isAutoCatch = false;
        catchResultCode = 0;
        // hasMessages prevents a second 10 s result timeout from being queued when catch is
        // triggered again.
        if (!isFinishing() && !uiHandler.hasMessages(1000)) {
            uiHandler.sendEmptyMessageDelayed(1000, 10000L);
        }
        cancelPlayTimer();
    }

    /**
     * 播放福袋动画，结束后开始福袋倒计时
     */
    public void handleFudaiAnimation() {
        aeFudai.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The listener removes itself, so each playback starts the countdown exactly once.
                aeFudai.removeAnimatorListener(this);
                showView(ivFudai, stFdTime);
                cancelFdTimer();
                // duration is in seconds. The 1000L makes the multiplication long, so large
                // durations do not overflow int. The old timer is cancelled first, so only one
                // countdown runs.
                fdTimer = new FDTimer(luckyBagInfo.duration * 1000L, 1000L);
                fdTimer.start();
            }
        });
        aeFudai.playAnimation();
    }

    /**
     * 赠送礼物动画
     */
    public void handleSendGiftAnimation() {
        if (isGameAtLeastPlay()) {
            return;
        }
        // Each gift adds one entry. An entry is polled only when a new animation starts, so gifts
        // that arrive during playback stay queued.
        chatMessages.add("1");
        LogUtil.d("赠送礼物，大小" + chatMessages.size());
        if (!aeAixin.isAnimating()) {
            LogUtil.d("赠送礼物，开始");
            chatMessages.poll();
            aeAixin.playAnimation();
        }
    }
}
