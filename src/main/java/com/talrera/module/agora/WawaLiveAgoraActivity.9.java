package com.talrera.module.agora;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.talrera.bean.EventTypes;
import com.talrera.bean.RegisterPackage;
import com.talrera.bean.im.GameStartError;
import com.talrera.bean.im.GameStartQuery;
import com.talrera.bean.im.GameStartSendIq;
import com.talrera.bean.im.Message;
import com.talrera.bean.im.MiniPaySuccess;
import com.talrera.bean.other.BajiResultInfo;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.other.FirstGameWindow;
import com.talrera.bean.other.LuckyBagInfo;
import com.talrera.bean.other.PurchaseFavor;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.LUtils;
import com.talrera.compose.util.ToastUtil;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.RegisterPaySuccessDialog;
import com.talrera.module.common.ShareDialog;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.wwj.BajiQueryDialog;
import com.talrera.module.wwj.GameState;
import com.talrera.module.wwj.ITwoBtnClick2Listener;
import com.talrera.module.wwj.SuccessFailNewDialog;
import com.talrera.net.DollService;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.StatusBarUtil;
import com.talrera.util.TransitionTime;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.greenrobot.event.EventBus;
import java.util.LinkedList;

import org.json.JSONObject;

/**
 * Live room for one doll machine. It follows the anchor's stream through TencentLiveManager join
 * and remote-user callbacks, turns button touches into claw commands, and acts on the game-start
 * results that arrive over IM.
 */
public class WawaLiveAgoraActivity extends BaseActivity implements TencentLiveManager.JoinListener, MyTRTCListener,
        View.OnTouchListener, ITwoBtnClick2Listener {

    private static final long GAME_TIMEOUT_MS = 60000L;

    @BindView(com.dravitor.wheretogo.R.id.aav)
    TextView tvCatchEnd;
    @BindView(com.dravitor.wheretogo.R.id.a2v)
    RecyclerView rvChat;
    @BindView(com.dravitor.wheretogo.R.id.sa)
    ImageView ivLoading;
    @BindView(com.dravitor.wheretogo.R.id.rk)
    ImageView ivGift;
    @BindView(com.dravitor.wheretogo.R.id.sf)
    ImageView ivMic;
    @BindView(com.dravitor.wheretogo.R.id.sw)
    ImageView ivReadyGo;
    @BindView(com.dravitor.wheretogo.R.id.ad_)
    TextView tvLoading;
    @BindView(com.taobao.weex.R.id.preview)
    ImageView preview;
    @BindView(com.dravitor.wheretogo.R.id.ah4)
    TXCloudVideoView txVideoView;
    @BindView(com.dravitor.wheretogo.R.id.ts)
    ImageView ivTutorial;
    @BindView(com.dravitor.wheretogo.R.id.agy)
    TextView tvYue;
    @BindView(com.dravitor.wheretogo.R.id.agz)
    TextView tvYue2;
    @BindView(com.dravitor.wheretogo.R.id.h_)
    ConstraintLayout consLimitBuy;
    private SuccessFailNewDialog successDialog;

    public EnterRoomInfo infos;
    /**
     * 房间信息
     */
    public EnterRoomInfo.RoomInfo room;
    public BajiResultInfo bajiResultInfo;
    public GameState mState;
    public String cacheLogFlow;

    public boolean isResume;

    private LinkedList<String> chatMessages;
    private RecyclerAdapter<Message> chatAdapter;
    private long defaultCatchTime;
    private int audienceCount;

    private PlayTimer playTimer;
    private long catchTimeLeft;

    private CountDownTimer limitBuyTimer;

    private boolean joinedRoom;
    private String anchorId;
    private boolean isImReady = false;
    private FirstGameWindow.Data firstGameData;
    /**
     * 滑动控制时的时间，解决滑动指令太快的问题
     */
    private long lastActionTime;

    private boolean isConnected;
    private boolean audioOnly;
    private PurchaseFavor purchaseFavor;
    private boolean dialogShowing;
    private boolean ready;
    private boolean hasGift;

    private LuckyBagInfo luckyBagInfo;

    private String[] loadingTexts;

    private boolean isMicOn;

    /**
     * 用于生成分享图的View
     */
    private View inviteView;

    private BajiQueryDialog bajiQueryDialog;
    private Handler uiHandler;
    private boolean bajiDialogPending;
    private boolean anchorOffline2;

    /**
     * Counts down the catch time of one round. When it runs out it calls finishCatch(true), so a
     * round ends even if the grab button is never pressed.
     */
    private class PlayTimer extends CountDownTimer {


        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public PlayTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            finishCatch(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 2500 ms left shows "2s". Below one second leftTime is
            // 0 and the previous text stays, so onTick never shows "0s".
            long leftTime = millisUntilFinished / 1000;
            if (leftTime != 0) {
                tvCatchEnd.setText(leftTime + "s");
            }
        }
    }

    /**
     * A positive result counts as joined. Anything else clears joinedRoom, and the first-frame and
     * video callbacks check that flag.
     */
    @Override
    public void onEnterRoom(long i) {
        // 直播间成功or失败都会回
        if (i > 0) {
            LogUtil.dx("腾讯直播：自己加入频道成功");
            joinedRoom = true;
        } else {
            joinedRoom = false;
        }
    }

    @Override
    public void onEventMainThread(MsgEvent msgEvent) {
        switch (msgEvent.what) {

            case 2021:
                Boolean isReady = (Boolean) msgEvent.obj;
                if (isImReady && isReady) {
                    enableVideoPlay(false);
                }
                isImReady = !isReady;
                break;
            case 2044:
                // 改变弹窗正在显示状态
                if (successDialog != null) {
                    dialogShowing = true;
                }
                break;
            case 2049:
                refreshLeBiBalance();
                break;
            case 2050:
                if (consLimitBuy.getVisibility() == View.VISIBLE) {
                    limitBuyTimer.cancel();
                    consLimitBuy.setVisibility(View.INVISIBLE);
                }
                break;
            case 2053:
                firstGameData = null;
                break;
            case 2054:
                refreshFreeHongbao();
                break;
            case 2055:
                RegisterPackage data = (RegisterPackage) msgEvent.obj;
                RegisterPaySuccessDialog dialog = RegisterPaySuccessDialog.newInstance(data);
                dialog.showAllowingLoss(getSupportFragmentManager(), null);
                break;


        }
    }

    @Override
    public void onExitRoom(final int i) {
        if (i > 0) {
            LogUtil.dx("腾讯直播：被服务器踢下线或者房间解散");
            leaveChannelAndCleanup();
        }
    }

    @Override
    public void onFirstVideoFrame(final String id, int streamType, int w, int h) {
        // 获取到第一帧解析成功后调用这个
        // 必须是同一个房间
        if (!TextUtils.equals(id, anchorId) || !joinedRoom) {
            return;
        }
        LogUtil.dx("腾讯直播：主播端视频第一帧解析成功");
        hideView(preview, ivLoading, tvLoading);
        switchStream(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean open = intent.getBooleanExtra("open", false);
        // An intent with "open" set only brings this screen forward and keeps the current room.
        if (open) {
            return;
        }
        EnterRoomInfo enterRoomInfo = (EnterRoomInfo) intent.getSerializableExtra("info");
        applyRoomInfo(enterRoomInfo);
        // A non-null info is assumed to carry a roomInfo.
        LogService.writeLogx("onNewIntent.dollId:" + ((enterRoomInfo == null) ? "" : enterRoomInfo.roomInfo.dollId));
    }


    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    @Override
    public void onRemoteUserEnterRoom(final String id) {
        if (!TextUtils.equals(id, anchorId)) {
            return;
        }
        LogUtil.dx("腾讯直播：主播加入房间");
        // The placeholder is hidden here only after an earlier leave showed it. On a first join it
        // stays until the first video frame.
        if (anchorOffline2) {
            hideView(preview, ivLoading, tvLoading);
        }
        anchorOffline2 = false;
    }

    @Override
    public void onRemoteUserLeaveRoom(String id, int reason) {
        if (!TextUtils.equals(id, anchorId)) {
            return;
        }
        LogUtil.dx("腾讯直播：主播离线");
        anchorOffline2 = true;
        // loadingTexts needs at least two entries. Index 1 is the text shown while the anchor is
        // away.
        tvLoading.setText(loadingTexts[1]);
        showView(preview, ivLoading, tvLoading);
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        // Every resume rechecks the baji state, passing -1 as the left time.
        showBajiQueryDialog(-1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // infos is stored under "info" before super saves. Any exception is dropped rather than
        // rethrown.
        try {
            outState.putSerializable("info", infos);
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStart() {
        isConnected = true;
        // isMicOn works as a one-shot flag. If it is set, this start skips enableVideoPlay(false)
        // once, and then the flag is cleared.
        if (!isMicOn) {
            enableVideoPlay(false);
        }
        isMicOn = false;
        StatusBarUtil.setStatusBarTextColor(getWindow(), false);
        LUtils.hideNavigationBar(getWindow());
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        isConnected = false;
        // Paired with the enableVideoPlay(false) call in onStart.
        enableVideoPlay(true);
    }

    @Override
    public boolean onTouch(final View view, MotionEvent motionEvent) {
        LogUtil.d("游戏指令:动作为" + motionEvent.getAction());
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // 响应时间判断
            long channel = SystemClock.elapsedRealtime() - lastActionTime;
            LogUtil.d("channel:" + channel);
            // A press within 10 ms of lastActionTime is dropped when the view id equals
            // audienceCount. It returns before any pressed state is set or command is sent.
            if (audienceCount == view.getId() && channel <= 10) {
                LogUtil.dx("channel:" + "被阻断了:" + audienceCount + "--" + channel);
                return false;
            }
            setViewPressed(view, MotionEvent.ACTION_DOWN);
            switch (view.getId()) {
                case com.dravitor.wheretogo.R.id.rl:
                    // The grab goes out only when there is network and IM is connected. Otherwise
                    // the button just shows pressed.
                    if (!APPUtils.isNetworkAvailable(App.mContext) || !IMClient.getIns().isIMConnected()) {
                        LogUtil.dx("IM异常或无网络的下爪无效!");
                    } else {
                        finishCatch(false);
                    }
                    break;
                case com.dravitor.wheretogo.R.id.tt:
                    playMusicByType(0);
                    control("MoveUp");
                    break;
                case com.dravitor.wheretogo.R.id.q5:
                    playMusicByType(0);
                    control("MoveDown");
                    break;
                case com.dravitor.wheretogo.R.id.s7:
                    playMusicByType(0);
                    control("MoveLeft");
                    break;
                case com.dravitor.wheretogo.R.id.t3:
                    playMusicByType(0);
                    control("MoveRight");
                    break;
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            // 释放按钮
            releaseButton(view);
        }
        return true;
    }

    @Override
    public void onUserAudioAvailable(String uid, boolean available) {
        if (!TextUtils.equals(uid, anchorId)) {
            return;
        }
        LogUtil.dx("腾讯直播：主播正在发送自己的音频");
    }

    @Override
    public void onUserVideoAvailable(String uid, boolean available) {
        // The anchor video is attached here only in audioOnly mode, and only for the anchor after
        // a successful join.
        if (!audioOnly) {
            return;
        }
        if (!TextUtils.equals(uid, anchorId) || !joinedRoom) {
            return;
        }
        LogUtil.dx("腾讯直播：可以加载主播端视频");
        TencentLiveManager.getInstance().addAnchorVideo(uid, txVideoView);
    }

    /**
     * 发送游戏日志
     *
     * @param op
     * @param text
     */
    public void sendGameLog(int op, String text) {
        String flowId = cacheLogFlow;
        // Without a cached flow id no log is sent. The reply is ignored, null data is accepted and
        // no toast is shown.
        if (TextUtils.isEmpty(flowId)) {
            return;
        }
        DollService dollService = App.zwwRetrofit.create(DollService.class);
        dollService.sendGameLog(flowId, op, text).enqueue(new Tcallback<BaseEntity<JSONObject>>() {
            @Override
            public void onCallback(BaseEntity<JSONObject> result, int code) {

            }
        }.acceptNullData(true).showToast(false));
    }

    /**
     * 发送消息
     *
     * @param newsType
     * @param body
     * @param isAddToView
     */
    public void sendMessage(String newsType, String body, boolean isAddToView) {

        // room must be set. With isAddToView the message is also appended locally and the list
        // scrolls to the last item.
        Message message = new Message();
        message.from = App.myAccount.data.userId + "@mk";
        message.to = "live_route.mk";
        message.message_id = APPUtils.getRandomCharAndNumr(8);
        message.body = body;
        message.nick = App.myAccount.data.nick;
        message.newstype = newsType;
        message.type = "groupchat";
        message.roomid = room.roomId;
        message.exceptUser = App.myAccount.data.userId;
        IMClient.getIns().sendMessageV2(message);
        if (isAddToView) {
            chatAdapter.add(message);
            rvChat.smoothScrollToPosition(chatAdapter.getDataSize() - 1);
        }
    }

    public void setLuckyBagHasJoin() {
        if (luckyBagInfo != null) {
            luckyBagInfo.join = 1;
        }
    }

    public void shareRoom() {
        if (inviteView == null) {
            return;
        }
        // The bitmap is capped at 750 px wide and keeps the view's aspect ratio. For example,
        // 1080x1920 becomes 750x1333 (750*1920/1080, truncated), and narrower views keep their
        // size. The view must already be measured with a non-zero width.
        final int widthInvite = inviteView.getMeasuredWidth();
        final int heightInvite = inviteView.getMeasuredHeight();
        int finalWidth = widthInvite > 750 ? 750 : widthInvite;
        int finalHeight = finalWidth * heightInvite / widthInvite;
        Bitmap bitmapInvite = Bitmap.createBitmap(finalWidth, finalHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvasInvite = new Canvas(bitmapInvite);
        // Drawing the full-size view into the smaller bitmap needs this scale, for example
        // 750/1080 ≈ 0.694.
        float widthScale = (float) finalWidth / widthInvite;
        if (finalWidth != widthInvite) {
            canvasInvite.scale(widthScale, widthScale);
        }
        inviteView.draw(canvasInvite);
        ShareDialog.newInstance(this, bitmapInvite).setDollId(infos.roomInfo.dollId).showAllowingLoss(getSupportFragmentManager(), null);
    }

    /**
     * bajiResultInfo must be non-null. A set shouldWait swallows exactly one call. An order id
     * with no pending flag shows the dialog once, an order id with the pending flag resets the
     * result, and an empty order id dismisses any open dialog.
     */
    public void showBajiQueryDialog(long leftTime) {
        if (bajiResultInfo.shouldWait) {
            bajiResultInfo.shouldWait = false;
            return;
        }
        if (!TextUtils.isEmpty(bajiResultInfo.bajiOrderId)) {
            if (!bajiDialogPending) {
                if (bajiQueryDialog == null) {
                    LogUtil.dx("出现：爆机查询蒙层");
                    bajiQueryDialog = BajiQueryDialog.newInstance(String.join(",", bajiResultInfo.tempOrderId), leftTime, bajiResultInfo.needRectify);
                    bajiQueryDialog.setOnDismissListening(di -> onMainDialogDismiss(di));
                    bajiQueryDialog.showAllowingLoss(getSupportFragmentManager(), null);
                }
            } else {
                resetBajiResult();
            }
        } else {
            if (bajiQueryDialog != null) {
                bajiQueryDialog.dismissAllowingStateLoss();
            }
        }
    }


    public void showUnbalanceDialog() {
        MessageDialog.newInstance()
                .setLayoutRes(com.talrera.voicebroadcast.R.layout.dialog_coin_not_enough)
                .setMsg("马上充值，娃娃领回家")
                .setButton("邀请免费玩", "立即充值")
                .setCloseShow(true)
                .setOnCancelListener((view) -> onInviteFriendClick(view))
                .setOnClickListener((view) -> onRechargeTipConfirm(view))
                .setOnCloseListener((view) -> onRechargeTipClose(view))
                .showAllowingLoss(getSupportFragmentManager(), "");
        LogUtil.dx("弹出普通充值提示弹窗");
    }

    @Override
    public void onEventMainThread(MiniPaySuccess miniPay) {
        refreshLeBiBalance();
    }

    /**
     * 收到账户信息后刷新余额显示
     */
    public void onEventMainThread(Account event) {
        // The balance is read from App.myAccount, not from the event, and is mirrored into tvYue2.
        tvYue.setText(APPUtils.showBiCoinNum(App.myAccount.data.amount));
        tvYue2.setText(tvYue.getText().toString());
    }

    //-----------处理游戏指令事件
    public void onEventMainThread(GameStartSendIq event) {
        // Any exception in this handler is only logged, and the remaining steps are skipped.
        try {
            LogUtil.dx(event);
            // Loading is dismissed and the state is reset before the room filter, so IQs for
            // another room also clear them.
            dismissLoadingProgress();
            resetGameState2();
            if (!TextUtils.equals(event.roomid, room.roomId)
                    || !TextUtils.equals(event.dollId, room.dollId)) {
                return;
            }
            LogUtil.d("retro LOG:收到开始游戏Iq:" + TransitionTime.formartMillSecondTime(System.currentTimeMillis()));
            // An IQ that repeats the current game's flow is ignored, so the same start cannot
            // restart a round.
            if (!TextUtils.isEmpty(event.query.flow) && TextUtils.equals(mState.getFlowKey(mState.gameInfo), event.query.flow)) {//游戏流水重复
                return;
            }
            LogUtil.dx("游戏开始前,上一个状态为" + mState.status.toString());
            if (mState.isPlaying()) {
                return;
            }
            // Pending 1020 messages are dropped only once a start result has passed the checks
            // above.
            uiHandler.removeMessages(1020);
            LogUtil.dx("view_button:接收到开始游戏成功，开始游戏按钮可以按，");
            if (TextUtils.equals("result", event.type)) {
                joinLiveRoom();
                if (!audioOnly) {
                    switchStream(true);
                }
                uiHandler.removeMessages(1040);

                if (hasGift) {
                    showView(ivMic);
                    hideView(ivGift);
                }
                hideView(ivTutorial);

                if (!TextUtils.isEmpty(event.query.reverseMsg)) {
                    ToastUtil.show(event.query.reverseMsg);
                }
                room.callLeftTime = event.query.callMachineLeftTime;
                LogUtil.i("retro LOG:显示按钮" + TransitionTime.formartMillSecondTime(System.currentTimeMillis()));

                // PLAY is set before the flow is stored, so a second start IQ stops at the
                // isPlaying check.
                mState.setStatus(GameState.GameStatus.PLAY);
                //游戏中隐藏福利区
                setGameFlow(event.query.flow);
                updateAddressVisibility(false);
                showWelfare(false);
                if (!TextUtils.isEmpty(event.query.amount)) {
                    tvYue.setText(APPUtils.showBiCoinNum(event.query.amount));
                    tvYue2.setText(tvYue.getText().toString());
                    App.myAccount.data.amount = event.query.amount;
                }
                //显示动画
                setGameControlMode(false);
                ivReadyGo.setVisibility(View.VISIBLE);
                ViewPropertyAnimator a = ivReadyGo.animate();
                // Grows to 3x over 1.5 s, then hides. The scale back to 1 runs while the view is
                // GONE, so the next show starts at normal size.
                a.scaleX(3f).scaleY(3f).setDuration(1500)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                ivReadyGo.setVisibility(View.GONE);
                                a.scaleX(1).scaleY(1);
                            }
                        }).start();
                // Cancelling first keeps two timers from both calling finishCatch.
                cancelPlayTimer();

                // With catchTimeLeft at 30000 the label reads "30s". It is reset to
                // defaultCatchTime right after, so any changed value applies to this round only.
                tvCatchEnd.setText(catchTimeLeft / 1000 + "s");
                playTimer = new PlayTimer(catchTimeLeft, 1 * 1000);
                playTimer.start();
                catchTimeLeft = defaultCatchTime;

                //play music
                playMusicByType(2);
                try {
                    EventBus.getDefault().post(App.myAccount);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                EventBus.getDefault().post(new EventTypes.ClearNavigation());
            } else {
                // Any type other than "result" leaves the channel and restores the idle controls,
                // tutorial, address and welfare area.
                leaveChannelAndCleanup();
                GameStartError error = event.error;
                setGameControlMode(true);
                showTutorialIfIdle();
                updateAddressVisibility(true);
                showWelfare(true);
                // Only a state that was just starting falls back to IDLE. Other states are kept.
                if (mState.isJustClickStarting()) {
                    mState.setStatus(GameState.GameStatus.IDLE);
                }
                // With no error object nothing further happens.
                if (error != null) {
                    String code = error.code;
                    if (TextUtils.equals("506", code)) {
                        LogUtil.dx("开始游戏iq：" + code);
                        handleGiveUpRefused();
                        exitGame();
                    } else if (TextUtils.equals("536", code)) {
                        // Codes 536 and 537 both pass 60 to their baji handling.
                        showCatchBajiDialog(60);
                    } else if (TextUtils.equals("537", code)) {
                        startBajiGame(60L);
                    } else if (TextUtils.equals("1317", code)) {
                        showNextUserDialog();
                        exitGame();
                    } else if (TextUtils.equals("1324", code)) {
                        //换货提示
                        GameStartQuery query = event.query;
                        // Without a query no dialog can be built, so the result ends here.
                        if (query == null) {
                            return;
                        }
                        // The shared game state is marked before the dialog shows.
                        MyContext.gameState.hasReceiveChangeDollIq = true;
                        MessageDialog.newCleanIns()
                                .setTitle("娃娃都被带走了～")
                                .setMsg(String.format("系统为您推荐%s币%s", query.dollPrice, query.dollName))
                                .setButton("退出房间", "继续游戏")
                                .setTime(query.leftTime.intValue())
                                .setOnCancelListener((view) -> onExitClick(view))
                                .setOnClickListener((view) -> onChangeDollClick(event, query, view))
                                .showAllowingLoss(getSupportFragmentManager(), null);
                    } else {
                        // 其他错误
                        sendGameLog(30, error.msg);
                        ToastUtil.show(error.msg);

                        // 1305, 1302 and 1306 re-enter the room, 8108 closes this screen, and
                        // every other code runs exitRoomFlow(true).
                        if (TextUtils.equals("1305", code)
                                || TextUtils.equals("1302", code)
                                || TextUtils.equals("1306", code)) {
                            enterRoom();
                        } else if (TextUtils.equals("8108", code)) {
                            finish();
                        } else {
                            exitRoomFlow(true);
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.dx(e.getMessage());
        }

    }
}
