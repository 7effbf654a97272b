package com.talrera.module.agora;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.alibaba.fastjson.JSON;
import com.dravitor.wheretogo.R;
import com.talrera.bean.im.GameStartQuery;
import com.talrera.bean.im.GameStartSendIq;
import com.talrera.bean.im.Message;
import com.talrera.bean.im.NextDollChangeIq;
import com.talrera.bean.live.NextUserIq;
import com.talrera.bean.other.AudienceBaseInfo;
import com.talrera.bean.other.BajiResultInfo;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.other.GiveUpKeepEntity;
import com.talrera.bean.other.LuckyBagInfo;
import com.talrera.bean.other.MyLeBiBean;
import com.talrera.bean.other.PurchaseFavor;
import com.talrera.bean.other.WaWaListInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.wwj.BajiQueryDialog;
import com.talrera.module.wwj.GameState;
import com.talrera.module.wwj.ITwoBtnClick2Listener;
import com.talrera.module.wwj.WaWaLiveRoomActivity;
import com.talrera.net.DollService;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.ExpandTextView;
import com.talrera.view.LikeFullLayout;
import com.talrera.view.ShapeText;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.mmkv.MMKV;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * <pre>
 *     desc   : 直播间页面
 * </pre>
 */
public class WawaLiveAgoraActivity extends BaseActivity implements TencentLiveManager.JoinListener, MyTRTCListener, View.OnTouchListener, ITwoBtnClick2Listener {
    private static final long GAME_TIMEOUT_MS = 60 * 1000L;

    private final int msgCountdown = 1;
    private final int msgFlow = 1000;
    private final int msgStartIm = 1020;
    private final int msgRefresh = 1040;
    private final int msgInit = 1050;


    private final int msgPollState = 1060;

    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // These case values must match msgCountdown, msgFlow, msgStartIm, msgRefresh and
                // msgInit. arg1 carries the value passed to showCountdownResult.
                case 1:
                    countdownTimer.cancel();
                    countdownCount = 0;
                    showCountdownResult(msg.arg1);
                    break;
                case 1000:
                    sendFlow(null);
                    break;
                // Queued reconnect requests are dropped so a burst of posts leads to one startIM
                // call. isImReady is set even when the network is down.
                case 1020:
                    // 网络可用时重新连接IM
                    removeMessages(1020);
                    if (APPUtils.isNetworkAvailable(App.mContext)) {
                        ComposeManager.startIM();
                    }
                    isImReady = true;
                    break;
                case 1040:
                    refreshRoomInfo();
                    break;
                case 1050:
                    initLiveRoom();
                    break;
                default:
                    break;
            }
        }
    };

    private long defaultCatchTime = 30000;

    private long endTime = 0;

    private V2TXLivePlayer livePlayer, subPlayer;

    public EnterRoomInfo infos;
    public EnterRoomInfo.RoomInfo room;

    private boolean hasEntered;
    private boolean joinedRoom;
    private boolean catchSuccess;
    private boolean isImReady = false;
    private boolean isCatchActive;
    private boolean isAddressShown;
    private boolean hasLuckyBag;
    private boolean bajiDialogPending;
    private boolean isVideoTypeTwo;

    public MessageDialog nextUserDialog = null;
    private boolean isDollCaught = true;

    private LuckyBagInfo luckyBagInfo;
    private String dollIcon = "";
    private View inviteView;//邀请bitmap view

    // 每分钟执行一次，并再次投递自身
    private Runnable delayedRunnable = new Runnable() {
        @Override
        public void run() {
            refreshPeriodically();
            // Reposts itself every 60 s. It stops only when cleanupRoom clears mainHandler.
            mainHandler.postDelayed(this, 60000L);
        }
    };

    final String[] musicUrls = {
            "caozuodianji.mp3",
            "xiazhua.mp3",
            "readygo.mp3",
            "shibai.mp3",
            "shengli.mp3"
    };

    @BindView(R.id.ah4)
    TXCloudVideoView txVideoView;

    @BindView(R.id.c_)
    TXCloudVideoView audioWatch;

    @BindView(R.id.gg)
    LikeFullLayout clVideo;

    @BindView(R.id.fo)
    ConstraintLayout clChatBottom;

    @BindView(R.id.ky)
    EditText editMessage;

    @BindView(R.id.aa3)
    ExpandTextView tvAnnounce;

    @BindView(R.id.rf)
    ImageView ivFreeHb;

    @BindView(R.id.a6g)
    ShapeText stFreeHb;

    @BindView(R.id.a2v)
    RecyclerView rvChat;

    @BindView(R.id.a2c)
    ImageView rlCatchDoll;

    @BindView(R.id.ts)
    ImageView ivTutorial;

    @BindView(R.id.ae1)
    ImageView tvOpenMsg;

    @BindView(R.id.pp)
    ImageView ivAddressButton;

    @BindView(com.taobao.weex.R.id.preview)
    ImageView preview;

    private String currentFlow;

    private Timer countdownTimer;
    private TimerTask countdownTask;

    public String shareType = "nobody";

    private Handler mainHandler = new Handler();

    private boolean isConnected = false;

    private boolean isMicOn = true;

    public GameState mState;

    public BajiResultInfo bajiResultInfo = new BajiResultInfo();
    private int countdownCount;

    private MutableLiveData<Boolean> bajiLiveData = new MutableLiveData<>();

    private PurchaseFavor purchaseFavor;
    private PurchaseFavorTimer purchaseFavorTimer;
    private boolean hasGift = true;
    private int pollCount = 0;
    private boolean isCatchStarted = false;
    private long bajiTimeoutMs = 30000;
    private RecyclerAdapter<Message> chatAdapter;
    private List<AudienceBaseInfo.AudienceUser> audienceList = new ArrayList<>();

    private BajiQueryDialog bajiQueryDialog;
    private String[] loadingTexts = {
            "努力加载中...",
            "稍等一下，主播马上回来",
            "您已断线太久，请重新进入房间"};
    private boolean isChatOpen = true;
    private LinkedList<String> chatMessages = new LinkedList<>();
    private TextView joinMessageView;

    private GestureDetector gestureDetector;

    private class PurchaseFavorTimer extends CountDownTimer {
        public PurchaseFavorTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Once expired, the stored favor for this user is removed so it is not restored again.
            purchaseFavor.localTime = 0;
            MMKV.defaultMMKV().remove("tiyanji_hb" + Account.curUid());
            hideView(ivFreeHb, stFreeHb);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // For example, 125000 ms gives 125 s, which shows as "02:05". localTime keeps the
            // seconds so the favor can be saved and resumed.
            long second = millisUntilFinished / 1000;
            long mins = second / 60;
            long seconds = second % 60 % 60;
            stFreeHb.setText(String.format("%02d:%02d", mins, seconds));
            purchaseFavor.localTime = second;
        }
    }

    private Runnable pendingRunnable = new Runnable() {
        @Override
        public void run() {
            inviteView = LayoutInflater.from(WawaLiveAgoraActivity.this).inflate(R.layout.ma,
                    findViewById(android.R.id.content), false);
            String qrcd = MMKV.defaultMMKV().decodeString("ivt_qrcd", "");
            String cd = MMKV.defaultMMKV().decodeString("ivt_cd", "");
            TextView code = inviteView.findViewById(R.id.age);
            code.setText(String.format("邀请码：%s\n长按识别二维码，\n和主播一起抓娃娃！", cd));
            TextView name = inviteView.findViewById(R.id.ac4);
            name.setText(room.name);
            // The invite view is never attached. It is measured at the exact screen width with an
            // unbounded height, then laid out at that size, so it has real bounds for drawing.
            int widthSpecDe = View.MeasureSpec.makeMeasureSpec(APPUtils.getWidth(WawaLiveAgoraActivity.this), View.MeasureSpec.EXACTLY);
            int heightSpecDE = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            inviteView.measure(widthSpecDe, heightSpecDE);

            int width = inviteView.getMeasuredWidth();
            int height = inviteView.getMeasuredHeight();

            inviteView.layout(0, 0, width, height);
            ImageView imageView = inviteView.findViewById(R.id.su);
            ImageView doll = inviteView.findViewById(R.id.r7);
            // An empty stored QR string leaves the QR image unset.
            if (!TextUtils.isEmpty(qrcd))
                imageView.setImageBitmap(ImageUtil.loadOnlySync(WawaLiveAgoraActivity.this, qrcd));
            if (room != null) {
                doll.setImageBitmap(ImageUtil.loadOnlySync(WawaLiveAgoraActivity.this, room.icon));
            }
        }
    };

    private Runnable delayedTask = new Runnable() {
        @Override
        public void run() {
            // A restart is sent only if the game has not already reached the playing state.
            if (!mState.isPlaying()) {
                resendStartGame();
            }
        }
    };


    private void toggleChatBottom(boolean isShow) {
        if (isShow) {
            showView(clChatBottom);
            showKeyboard(editMessage);
        } else {
            hideView(clChatBottom);
            APPUtils.hideInputMethod(this, editMessage);
        }
    }


    private void openWawaRoom(NextDollChangeIq nextUserIq, boolean hasChange, boolean isStart) {
        WaWaListInfo listInfo = new WaWaListInfo();
        listInfo.setRoomId(nextUserIq.query.roomId);

        String dollId;
        // With hasChange the current room's doll is kept. Otherwise req 0 takes the iq's dollId
        // and any other req takes changeDollId.
        if (hasChange) {
            dollId = room.dollId;
        } else {
            NextUserIq query = nextUserIq.query;
            dollId = query.req == 0 ? nextUserIq.dollId : query.changeDollId;
        }
        // The id must be numeric; parseInt throws NumberFormatException otherwise.
        listInfo.setDollId(Integer.parseInt(dollId));
        listInfo.autoStart = isStart;

        WaWaLiveRoomActivity.start(this, listInfo);
    }

    private void showTutorialIfIdle() {
        // While hasGift is false the tutorial never shows.
        if (!hasGift) return;

        if (room != null && room.playTutorial != null && !mState.isPlaying()) {
            showView(ivTutorial);
        }
    }

    private void toggleAnnounce() {
        if (ivAddressButton.isSelected()) {
            tvAnnounce.expand();
        } else {
            tvAnnounce.retract();
        }
    }

    private void initLiveRoom() {
        mState = MyContext.gameState;
        mState.setStatus(GameState.GameStatus.IDLE);
        room = infos.roomInfo;
        // The videoType 2 flag decides how changePlayStream switches streams.
        isVideoTypeTwo = room.videoType == 2;
        initViews();
        loadRoomData();
        initListeners();
        // 单击视频区域点赞
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                LogUtil.d("腾讯直播：触发了点赞");
                clVideo.addFullLikeView(e.getX(), e.getY());
                sendLike();
                return super.onSingleTapUp(e);
            }
        });
        clVideo.setOnTouchListener((view, event) -> onVideoTouch(view, event));
    }

    private void updateCatchDollButton(int count) {
        rlCatchDoll.setImageResource(R.drawable.f5);
        showRank(count);
    }

    private void handleBajiTimeout(int code) {
        if (bajiQueryDialog != null) {
            bajiQueryDialog.dismissAllowingStateLoss();
        }
        // During a click-start the dialog is closed, but the order ids, log and timeout record are
        // left untouched.
        if (mState.isClickStarting()) {
            return;
        }
        bajiResultInfo.tempOrderId.clear();
        sendGameLog(25, "");
        // Code -1 suppresses the overtime dialog. The "overtime" tag keeps a second one from
        // stacking.
        if (getSupportFragmentManager().findFragmentByTag("overtime") == null && code != -1) {
            MessageDialog.newInstance().setLayoutRes(R.layout.dd)
                    .setMsg("充足金币，快人一步")
                    .setButton("休息一下", "购买金币")
                    .setOnCancelListener(view -> onOvertimeCancel(view))
                    .setOnClickListener(view -> onOvertimeConfirm(view))
                    .showAllowingLoss(getSupportFragmentManager(), "overtime");
            LogUtil.dx("弹出霸机超时提示弹窗");
        }
        // -5 is recorded only when -4 is not already present.
        if (!MyContext.bajiRecord.contains(-4)) {
            MyContext.bajiRecord.add(-5);
        }
    }

    private void requestCoinBalance() {
        App.zwwRetrofit.create(DollService.class).getMyLeBi().enqueue(new Tcallback<BaseEntity<MyLeBiBean.Data>>() {
            @Override
            public void onCallback(BaseEntity<MyLeBiBean.Data> result, int code) {
                // Only a positive code updates the balance. The account then goes through the same
                // path as an account event.
                if (code > 0) {
                    Account myAccount = App.myAccount;
                    myAccount.data.amount = result.data.coin;
                    WawaLiveAgoraActivity.this.onEventMainThread(myAccount);
                }
            }
        });
    }

    private void restorePurchaseFavor(String string) {
        purchaseFavor = JSON.parseObject(string, PurchaseFavor.class);
        // localTime is in seconds. Zero or less drops the favor and its stored copy instead of
        // starting a timer.
        if (purchaseFavor.localTime > 0) {
            showView(ivFreeHb, stFreeHb);
            purchaseFavorTimer = new PurchaseFavorTimer(purchaseFavor.localTime * 1000, 1000);
            purchaseFavorTimer.start();
        } else {
            purchaseFavor = null;
            MMKV.defaultMMKV().remove("tiyanji_hb" + Account.curUid());
        }
    }

    private void handleBajiWait(int code, String orderId, long leftTime) {
        // orderId may be a comma-separated list. The set drops repeated ids but keeps their order,
        // so "a,b,a" becomes {a, b}. An empty orderId leaves the previous tempOrderId in place.
        boolean empty = TextUtils.isEmpty(orderId);
        bajiResultInfo.bajiOrderId = orderId;
        if (!empty) {
            List<String> list = Arrays.asList(orderId.split(","));
            bajiResultInfo.tempOrderId = new LinkedHashSet<>(list);
        }
        // With order ids and 30 s or less left, the query dialog opens at once. Otherwise the wait
        // runs first.
        if (!empty && leftTime <= 30) {
            showBajiQueryDialog(leftTime);
        } else {
            bajiResultInfo.shouldWait = true;
            // 30 s is reserved for the query dialog, so a leftTime of 75 waits 45 s. Without order
            // ids the full leftTime is used.
            if (!empty) {
                leftTime -= 30;
            }
            // Code 536 takes the wait path; every other code takes the countdown path.
            if (code == 536) {
                waitBaji(leftTime);
            } else {
                startBajiCountdown(leftTime);
            }
        }
    }

    private void cleanupRoom() {
        // Only a favor with time left is persisted, keyed per user, so restorePurchaseFavor can
        // resume its countdown on the next entry.
        if ((purchaseFavor != null && purchaseFavor.localTime > 0))
            MMKV.defaultMMKV().encode("tiyanji_hb" + Account.curUid(), JSON.toJSONString(purchaseFavor));
        cancelPurchaseFavorTimer();
        LogUtil.dx("channel  直播间开始销毁");

        // Players are stopped before their render views are destroyed. subPlayer may not exist.
        livePlayer.stopPlay();
        txVideoView.onDestroy();
        if (subPlayer != null) {
            subPlayer.stopPlay();
        }
        audioWatch.onDestroy();

        resetGameState2();

        closeDialogs();
        cancelCountdownTimers();
        EventBus.getDefault().unregister(this);
        cancelFdTimer();
        try {
            cancelPlayTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Clears every pending message and runnable so nothing touches released players or views
        // after teardown.
        uiHandler.removeCallbacksAndMessages(null);

        mainHandler.removeCallbacksAndMessages(null);
    }

    private void sendStartGameIq(long second) {

        showLoadingProgress();

        // A zero duration would give an empty loading countdown, so it defaults to 10.
        if (second == 0) second = 10;

        String string = "预备发送开始游戏iq";
        LogUtil.dx(string);

        GameStartSendIq iq = new GameStartSendIq();
        GameStartQuery query = new GameStartQuery();
        query.xmlns = "jabber:iq:doll:gameStart";
        query.req = "StartNew";
        iq.id = APPUtils.getRandomCharAndNumr(8);
        // The sender is the user id under "@mk" and the target is the machine id under "@doll";
        // the id is a random 8-character string.
        iq.from = Account.curUid() + "@mk";
        iq.to = room.machineId + "@doll";
        iq.type = "set";
        iq.roomid = room.roomId;
        iq.dollId = room.dollId;
        iq.query = query;
        // START is set before the iq goes out, so replies that arrive right after sending see the
        // starting state.
        mState.setStatus(GameState.GameStatus.START);
        dismissDialogs();
        IMClient.getIns().sendMessageV2(iq);

        showGameLoading(true, second);
        // If the restart runner fires, the starting state is reset.
        App.restartGameRunner.setTaskListener(() -> resetStartingState());
        App.restartGameRunner.execute();
        bajiDialogPending = false;
    }


    private void handleGiveUp(GiveUpKeepEntity data) {
        // A give-up is ignored while this user is playing.
        if (mState.isPlaying()) return;

        isCatchActive = false;
        isAddressShown = false;

        // The chat panel is reopened through its own toggle so its state stays consistent.
        if (!isChatOpen) {
            tvOpenMsg.performClick();
        }
        if (data != null) {
            // Queued subscribers put this user in WATCH with play disabled. A null data keeps the
            // current status but still switches the controls.
            if (data.subscribeNum > 0) {
                setPlayEnabled(false);
                mState.setStatus(GameState.GameStatus.WATCH);
            } else {
                setPlayEnabled(true);
                mState.setStatus(GameState.GameStatus.IDLE);
            }
        }

        setGameControlMode(true);
        setPeopleInfoVisible(false);
    }

    private void cancelCountdownTimers() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            // Cancelled tasks are purged, and both fields are nulled so a new Timer and task can
            // be created later.
            countdownTimer.purge();
            countdownTimer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
    }

    private void changePlayStream(boolean isPlayingMode, String curStream) {
        // Only videoType 2 keeps one stream alive across mode changes. Other rooms always stop and
        // restart on curStream.
        if (!isVideoTypeTwo) {
            if (livePlayer.isPlaying() == 1) {
                livePlayer.stopPlay();
            }
            livePlayer.startLivePlay(curStream);
        } else if (isPlayingMode) {
            livePlayer.pauseAudio();
            livePlayer.pauseVideo();
        } else if (livePlayer.isPlaying() == 1) {
            livePlayer.resumeAudio();
            livePlayer.resumeVideo();
        } else {
            livePlayer.resumeAudio();
            livePlayer.resumeVideo();
            livePlayer.stopPlay();
            livePlayer.startLivePlay(curStream);
        }
    }

    private void showJoinMessage() {
        String text = "欢迎" + App.myAccount.data.nick + "进入直播间！";
        sendMessage("join", "join", false);
        View view = getLayoutInflater().inflate(R.layout.jm, rvChat, false);
        joinMessageView = view.findViewById(R.id.ach);
        joinMessageView.setText(text);
        // The welcome line is set as the chat list's footer view.
        chatAdapter.setFootView(view);
    }

    private void cancelRestartTask() {
        App.restartGameRunner.removeTask(delayedTask);
    }

    private void switchRoom(EnterRoomInfo info) {
        // A null room info is ignored and the current room stays as it is.
        if (info == null) {
            return;
        }
        mState.setStatus(GameState.GameStatus.IDLE);
        infos = info;
        room = info.roomInfo;
        // Per-room flags are reset before the reload so nothing carries over from the previous
        // room.
        hasEntered = false;
        joinedRoom = false;
        hasLuckyBag = false;
        catchSuccess = false;
        isCatchActive = false;
        bajiDialogPending = false;
        chatMessages.clear();
        isVideoTypeTwo = room.videoType == 2;
        hideView(preview);
        switchStream(false);
        refreshRoomViews();
        loadRoomData();
    }

}
