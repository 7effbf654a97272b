package com.talrera.module.wwj;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import com.dravitor.wheretogo.R;
import com.talrera.bean.ControlIq;
import com.talrera.bean.im.NextDollChangeIq;
import com.talrera.bean.live.NextUserIq;
import com.talrera.bean.other.AudienceBaseInfo;
import com.talrera.bean.other.BajiResultInfo;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.other.MachineInfo;
import com.talrera.bean.other.PurchaseEntity;
import com.talrera.bean.other.WaWaListInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.TRTCStatistics;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.AppExecutors;
import com.talrera.compose.util.LUtils;
import com.talrera.compose.util.PingManager;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.base.CompatDialogK;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.adapter.StagDivider;
import com.talrera.module.fanshang.FanShangCatchDialog;
import com.talrera.module.fanshang.FanShangDialog;
import com.talrera.module.flipCard.FlipCardDialog;
import com.talrera.module.flipCard.FlipCardResultV2Dialog;
import com.talrera.module.guaka.InputCardAgainDialog;
import com.talrera.module.guaka.InputCardDialog;
import com.talrera.module.main.MainAdapter;
import com.talrera.module.tencent.MyTRTCListener;
import com.talrera.net.DollService;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.NoFastClickUtils;
import com.talrera.util.StatusBarUtil;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.dialog.EasyDialog;
import com.tencent.mmkv.MMKV;
import com.tencent.rtmp.ui.TXCloudVideoView;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class WaWaFragment extends BaseFragment<IWawaMVP.Model, WawaPresenter> implements
        ITwoBtnClick2Listener, MyTRTCListener {
    public GameState mState;
    @Nullable
    @BindView(R.id.s2)
    ImageView ivJiantou;

    @Nullable
    @BindView(R.id.a3e)
    RecyclerView rvRecommend;
    @BindView(R.id.fj)
    ConstraintLayout clAddress;
    @Nullable
    @BindView(R.id.aef)
    TextView tvPoint;
    @Nullable
    @BindView(R.id.aie)
    View viewFront;
    @Nullable
    @BindView(R.id.fh)
    ImageView civImg;
    @BindView(R.id.ah4)
    TXCloudVideoView txVideoView;
    private int audienceCount = 0;
    private List<AudienceBaseInfo.AudienceUser> audienceUsers = new ArrayList<>();

    public EnterRoomInfo infos;

    public EnterRoomInfo.RoomInfo room;

    public static List<PurchaseEntity> data;

    public static boolean hasReciveBajiIq;
    @Nullable
    @BindView(R.id.r6)
    ImageView ivDianpian;
    @Nullable
    @BindView(R.id.ahx)
    View vToolbar;


    @Nullable
    @BindView(R.id.fo)
    ConstraintLayout clChatBottom;

    private InputCardDialog inputCardDialog;
    private SuccessFailNewDialog successFailDialog;
    SuccessFailNewDialog gameResultDialog;
    private FailDialog failDialog;
    private ExposedDialogFragment activeDialog;

    private MessageDialog dollChangeDialog;

    public MessageDialog nextUserDialog;
    private FlipCardDialog flipCardDialog;
    public FlipCardResultV2Dialog flipCardResultDialog;
    private FanShangCatchDialog fanShangCatchDialog;


    EasyDialog easyDialog;

    private int pendingCount = 0;
    private final int maxRetryCount = 2000;

    private Handler delayHandler  = new Handler();


    private int reserveCount;
    private List<ControlIq> controlIqList = new ArrayList<>();
    private boolean guaranteeCatchActive = false;

    public String cacheLogFlow;
    private InputCardAgainDialog inputCardAgainDialog;

    boolean isFirstEnter = true;
    private WaWaLiveRoomActivity liveRoomActivity;

    private MainAdapter mainAdapter;


    boolean baodiLoaded = false;

    private View shareView;
    private boolean playingPeopleShown;
    private boolean musicPaused = false;
    private long idleTimeout = 30000L;
    private long enterTime = SystemClock.elapsedRealtime();
    private long recommendDelay = 30000L;
    private boolean hasReserved = false;
    private boolean canShowGuide = true;
    public BajiResultInfo bajiResultInfo = new BajiResultInfo();
    private MutableLiveData<Boolean> stateLiveData = new MutableLiveData<>();
    public String shareType = "nobody";
    private RoomType roomType = RoomType.TRTC;
    private boolean roomSwitched = false;
    private String lastFlow = "";
    private long lastRecordTime = 0L;

    private enum RoomType {
        TRTC,
        Self
    }

    // 定时刷新观众列表
    private Runnable audienceRunnable = new Runnable() {
        @Override
        public void run() {
            reqAudienceList();
            delayHandler.postDelayed(this, 60000L);
        }
    };

    // 生成邀请分享图
    private Runnable shareViewRunnable = new Runnable() {
        @Override
        public void run() {
            if (getContext() == null) {
                return;
            }
            LayoutInflater inflater = LayoutInflater.from(getContext());
            shareView = inflater.inflate(R.layout.ma, (ViewGroup) getView(), false);
            String qrCode = MMKV.defaultMMKV().decodeString("ivt_qrcd", "");
            String inviteCode = MMKV.defaultMMKV().decodeString("ivt_cd", "");
            ((TextView) shareView.findViewById(R.id.age))
                    .setText(String.format("邀请码：%s\n长按识别二维码，\n下载App输入即可获得金币", inviteCode));
            ((TextView) shareView.findViewById(R.id.ac4)).setText(infos.roomInfo.name);
            // Measured at the exact screen width with unbounded height, then laid out at its
            // measured size. This gives the detached view real bounds before it is used.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(APPUtils.getWidth(getContext()),
                    View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            shareView.measure(widthSpec, heightSpec);
            int measuredWidth = shareView.getMeasuredWidth();
            int measuredHeight = shareView.getMeasuredHeight();
            shareView.layout(0, 0, measuredWidth, measuredHeight);
            ImageView qrCodeView = (ImageView) shareView.findViewById(R.id.su);
            ImageView dollView = (ImageView) shareView.findViewById(R.id.r7);
            // An empty stored QR code leaves the QR image unset. Both images load synchronously on
            // the thread that runs this runnable.
            if (!TextUtils.isEmpty(qrCode)) {
                qrCodeView.setImageBitmap(ImageUtil.loadOnlySync(fragmentActivity, qrCode));
            }
            if (room != null) {
                dollView.setImageBitmap(ImageUtil.loadOnlySync(fragmentActivity, room.icon));
            }
        }
    };

    /**
     * Restarts only when no game is in progress at the time the task fires.
     */
    private Runnable restartRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mState.isPlaying()) {
                restartGame();
            }
        }
    };


    private void clearFanShangDialog(DialogInterface dialog) {
        fanShangDialog = null;
    }


    private void clearFlipCardResultDialog() {
        flipCardResultDialog = null;

    }


    private void clearFlipCardDialog(DialogInterface dialog) {
        flipCardDialog = null;

    }


    private void clearFanShangCatchDialog(DialogInterface dialog) {
        fanShangCatchDialog = null;
    }

    private FanShangDialog fanShangDialog = null;


    private final int bgIndex = 0xC8;
    private final int msgFullAnimation = 10000;
    private final int dollTypeCode = 1000;
    private final int catchLimit = 1021;
    private final int frameCode = 1040;
    private final int gameCode = 1050;
    private final int hostCode = 1060;
    private final int dollStateCode = 1070;
    private final int joinCode = 1080;
    private void reserveGame() {
        LogUtil.dx("点击预约按钮-预约游戏 ");
        ((BaseActivity) fragmentActivity).showLoadingProgress();
        requestReserve();
    }

    /**
     * Main-looper handler. Each case keys on one of the int fields above or a literal, so those
     * values must stay distinct. The literal 1000 equals dollTypeCode, and bgIndex is 200.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000://请求游戏结果
                    reqGameResult(null);
                    break;
                case bgIndex://碎片飞行动画
                    doChipFlyAnimation(null);
                    break;
                case msgFullAnimation://碎片集满动画
                    doChipFullAnimation();
                    break;
                // Removing pending copies means a close queued by an earlier tip cannot dismiss a
                // newer one early.
                case catchLimit://关闭提示弹窗
                    handler.removeMessages(catchLimit);
                    if (easyDialog != null && easyDialog.isShowing()) {
                        easyDialog.dismissDialog();
                    }
                    break;
                case gameCode://碎片首次进入动画
                    doChipFirstEnterAnimation();
                    break;
                // Any other pending copy is removed before showing, so a repeated post does not
                // open the dialog twice.
                case hostCode://显示等待确认弹窗
                    removeMessages(hostCode);
                    showWaitingSureDialog();
                    break;
                // arg1 carries the player's remaining time for this doll. Earlier queued start
                // messages are dropped first, so only one start is sent.
                case dollStateCode://开始游戏
                    removeMessages(dollStateCode);
                    final int playerCurDollLeftTime = msg.arg1;

                    sendStartGame(playerCurDollLeftTime);
                    break;
                case joinCode://显示空闲推荐弹窗
                    showIdleRecommendDialog();
                    break;
                case frameCode://游戏时间超过5分钟
                    handleOverFiveMinute();
                    break;
                // Self-rescheduling ping loop. The ping and onStatistics run on the disk IO
                // thread, not the main thread, and the next run is queued 2000 ms later. It keeps
                // running until message 2000 is removed.
                case 2000:
                    AppExecutors.diskIO().execute(() -> {
                        TRTCStatistics trtcStatistics = PingManager.INSTANCE.ping();
                        onStatistics(trtcStatistics);
                        sendEmptyMessageDelayed(2000, 2000);
                    });

                    break;
            }
        }
    };


    private void resetLeftTimeAndShowPutType() {

        // The call time is zeroed before the put-type view is refreshed, so that view sees no
        // remaining time.
        room.callLeftTime = 0;

        showPutDollType();

    }

    private void onExitClick(View view) {
        fragmentActivity.finish();
    }

    private void onCloseClick(View view) {
        fragmentActivity.finish();
    }


    private void onBackClick(View view) {

        fragmentActivity.finish();
    }


    private void leaveLiveRoom(View view) {
        // The exit flag is set before finish so the activity can see that this finish is a
        // deliberate exit.
        liveRoomActivity.exitPending=true;
        liveRoomActivity.finish();
    }

    private void autoStartGame() {
        // The flow is cached before the start is sent, so later game logs refer to this game's
        // flow.
        cacheLogFlow = infos.user.flow;
        sendStartGame(infos.user.leftTime);
        sendGameLog(24, "");
    }

    private void enterWaWaRoom(String roomId, String dollId, View view) {

        WaWaListInfo info = new WaWaListInfo();
        info.setRoomId(roomId);
        info.setDollId(Integer.parseInt(dollId));
        info.autoStart = true;
        WaWaLiveRoomActivity.start(fragmentActivity, info);

    }

    private void clearNextUserDialog(DialogInterface dialog) {
        WaWaFragment.this.nextUserDialog = null;
    }

    private void clearExplorationDialog() {
        activeDialog = null;
    }


    private void initRecommendView() {

        // A screenRoomType of 0 returns before the recommend list is built, so mainAdapter stays
        // null in that case.
        if (infos.roomInfo.screenRoomType == 0) {
            return;
        }
        if (infos.roomInfo.roomType == 1) {
            civImg.setImageResource(R.drawable.sk);
            show(ivJiantou);
            hide(tvPoint, clAddress);
        }

        vToolbar.getLayoutParams().height = StatusBarUtil.getStatusBarHeight();

        ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) txVideoView.getLayoutParams();
        // A small screen fills the full height with no ratio. Otherwise the percent height is 0 so
        // the 9:16 ratio decides the size.
        if (MyContext.gameState.screenType == GameState.ScreenType.SMALL) {
            clp.matchConstraintPercentHeight = 1.0f;
            clp.dimensionRatio = null;
            hide(ivDianpian);
        } else {
            clp.matchConstraintPercentHeight = 0.0f;
            clp.dimensionRatio = "9:16";
            show(ivDianpian);
        }

        // 初始化推荐列表
        mainAdapter = new MainAdapter(R.layout.gm, true);
        rvRecommend.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));

        int pading = App.mContext.getResources().getDimensionPixelSize(com.talrera.compose.R.dimen.s10);
        int margin = App.mContext.getResources().getDimensionPixelSize(com.talrera.compose.R.dimen.s8);
        StagDivider stagDivider = new StagDivider(pading, margin, margin, 0, margin);
        rvRecommend.addItemDecoration(stagDivider);

        rvRecommend.setAdapter(mainAdapter);


        WaWaFragment fragment = this;
        mainAdapter.setOnItemClickListener(fragment::jumpToDollRoom);

        reqRecommendData();

    }


    private void onReserveClick(View view) {
        reserveGame();
    }

    private WaWaListInfo createStatusInfo() {
        WaWaListInfo info = new WaWaListInfo();
        // parseInt throws NumberFormatException if the room's dollId is not numeric.
        info.dollId = Integer.parseInt(infos.roomInfo.dollId);
        info.roomId = infos.roomInfo.roomId;
        info.machineId = infos.roomInfo.machineId;
        info.setStatus(2);
        return info;
    }


    private void clearInputCardAgainDialog(DialogInterface dialog) {
        inputCardAgainDialog = null;

    }

    private void noOp() {

    }

    private void onInputCardDismiss(boolean isbaoJ, DialogInterface dialog) {
        // 输瓜卡密码弹窗关闭
        long lastTime = inputCardDialog.getLastTime();
        if (lastTime == 0) {
            if (inputCardAgainDialog == null) {
                inputCardAgainDialog = InputCardAgainDialog.newInstance(infos.roomInfo.machineId, cacheLogFlow);
               WaWaFragment fragment = this;
                    inputCardAgainDialog.setBaojia(isbaoJ);
                    inputCardAgainDialog.setOnDismissListening(innerDialog -> fragment.clearInputCardAgainDialog(innerDialog))
                    .showAllowingLoss(getChildFragmentManager(), null);
                giveUpKeep();
            }
        } else {
            handleWaitingGuaCard(lastTime);
        }
        inputCardDialog = null;
    }

    // 键盘弹起时上移聊天栏，收起时复位
    private void onKeyboardChange(boolean isShow, int keyboardHeight) {
        // The bar moves up at once, with no animation, when the keyboard opens. On close it slides
        // back and is hidden, and the navigation bar is hidden again.
        if (isShow) {
            clChatBottom.animate().translationY(-keyboardHeight).setDuration(0L).start();
            show(viewFront);
        } else {
            clChatBottom.animate().translationY(0.0f).start();
            hide(viewFront, clChatBottom);
            LUtils.hideNavigationBar(liveRoomActivity.getWindow());
        }
    }

    private Unit onJoyGuideDone() {
        // The guide-done flag is keyed per user id, so each account sees the guide once.
        MMKV.defaultMMKV().encode("play_joy_guide" + Account.curUid(), true);
        continueAfterGuide();
        return null;
    }

    // 标题超过一行时折叠，点击箭头展开/收起
    private void fitTitleLines(AppCompatTextView titleView, boolean isInit, ImageView arrowView) {
        int lineCount = titleView.getLineCount();
        if (isInit) {
            if (lineCount <= 1) {
                hide(arrowView);
            } else {
                // The text is collapsed to one line with autosizing off (0 is none). The title is
                // made visible only after its line count has been checked.
                titleView.setAutoSizeTextTypeWithDefaults(0);
                titleView.setMaxLines(1);
                show(arrowView);
            }
            titleView.setAlpha(1.0f);
        } else {
            arrowView.setSelected(!arrowView.isSelected());
            // Expanding switches on uniform autosizing (1) for two lines. Collapsing switches it
            // off and restores the s15 size in pixels (unit 0), because autosizing may have shrunk
            // the text.
            if (arrowView.isSelected()) {
                titleView.setAutoSizeTextTypeWithDefaults(1);
                titleView.setMaxLines(2);
            } else {
                titleView.setAutoSizeTextTypeWithDefaults(0);
                titleView.setTextSize(0, App.mContext.getResources().getDimension(com.talrera.compose.R.dimen.s15));
                titleView.setMaxLines(1);
            }
        }
    }


    private String[] bgMusicFiles = new String[]{"carefree.mp3", "fretless.mp3", "new_year_1.mp3", "new_year_2.mp3"};
    private String cacheKey = "";
    private boolean isCatchEnabled = true;


    private void onGiveUpBajiClick(View view) {
        // This static flag is shared by every instance, and it is cleared before the keep is given
        // up.
        hasReciveBajiIq=false;
        LogUtil.dx("537 BAJI giveUpKeep");
        giveUpKeep();

    }

    private void onInviteClick(View view) {
        APPUtils.dealUrl(getContext(), "app://invitePage");
        LogUtil.dx("普通充值提示弹窗：点击邀请好友");
    }

    private void onRechargeClick(View view) {
        APPUtils.dealUrl(getContext(), "app://myWallet");
        LogUtil.dx("普通充值提示弹窗：点击立即充值");
    }

    private static void onRechargeCloseClick(View view) {
        LogUtil.dx("普通充值提示弹窗：点击关闭");
    }

    private void onCatchTipChoose(Object dialog, CompatDialogK.ChooseCode code) {
        if (code == CompatDialogK.ChooseCode.OK) {
            // Stores the confirm time in whole seconds under a key built from the user, "liveRoom"
            // and the catch type. For example, 1700000000123 ms is stored as "1700000000".
            MMKV.defaultMMKV().encode(App.myAccount.data.userId + "liveRoom" + infos.roomInfo.catchType,
                    "" + System.currentTimeMillis() / 1000L);
            doCatchDoll();
            playBg(0);
        }
    }

    private void onCatchClick(View view) {
        doCatchDoll();
        playBg(0);
    }

    private void enterNextDollRoom(NextDollChangeIq nextUserIq, boolean hasChange, boolean isStart) {
        WaWaListInfo info = new WaWaListInfo();
        info.setRoomId(nextUserIq.query.roomId);
        int dollId;
        // With a change, the current room's doll id is kept. Otherwise req 0 uses the notice's
        // doll id and any other req uses changeDollId. parseInt throws on a non-numeric id.
        if (hasChange) {
            dollId = Integer.parseInt(infos.roomInfo.dollId);
        } else {
            NextUserIq query = nextUserIq.query;
            dollId = Integer.parseInt(query.req == 0 ? nextUserIq.dollId : query.changeDollId);
        }
        info.setDollId(dollId);
        info.autoStart = isStart;
        WaWaLiveRoomActivity.start(fragmentActivity, info);
    }

    private void refreshPayList() {
        MyContext.reqPayList(null);
    }

    private void refreshFlipCard() {
        reqFlipCardData(false, false);
    }

    private void addRestartTask(long time) {
        App.restartGameRunner.addTask(restartRunnable, time);
    }

    /**
     * The live info is cleared and the old doll-change dialog is dismissed before the 500 ms
     * fast-click check. Both therefore happen even when the new dialog is throttled.
     */
    private void showNextDollChangeDialog(NextDollChangeIq nextUserIq, boolean isSameRoom, boolean hasChange, long time) {
        if (isSameRoom) {
            playingPeopleShown = false;
            showPlayingPeople(false, "");
        }
        MyContext.gameState.clearLiveInfo();
        if (dollChangeDialog != null) {
            dollChangeDialog.dismissAllowingStateLoss();
        }
        if (NoFastClickUtils.isFastClick(500)) {
            return;
        }
        // Shown only while this activity is current and no next-user dialog exists. The dismiss
        // listener nulls the field so the next notice can show.
        if (fragmentActivity != null && MyContext.isCurrentAct(fragmentActivity) && nextUserDialog == null) {
            WaWaFragment fragment = this;
            (nextUserDialog = MessageDialog.newNextDollChange(nextUserIq).setNextTime(time)
                    .setOnCancelListener(view -> fragment.onNextDollCancel(view))
                    .setOnClickListener(view -> fragment.onNextDollConfirm(isSameRoom, nextUserIq, hasChange, view)))
                    .setOnDismissListening(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            WaWaFragment.this.nextUserDialog = null;
                        }
                    });
            nextUserDialog.showAllowingLoss(getChildFragmentManager(), null);
        }
    }

    private void reqMachineSubscribeState() {
        List<Integer> list = new ArrayList<>();
        list.add(1317);
        DollService service = App.zwwRetrofit.create(DollService.class);
        service.reqRoomState(room.machineId,room.dollId).enqueue(
                new Tcallback<BaseEntity<MachineInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<MachineInfo> result, int code) {
                        // Only codes above zero update state. A non-negative subscribeRank means
                        // the user holds a queue place and is shown by rank. Otherwise the
                        // subscriber count is shown when status is 1 or anyone is subscribed, and
                        // the catch state is reset when neither holds.
                        if (code > 0) {
                            WaWaFragment.this.reserveCount = result.data.subscribeNum;
                            if (WaWaFragment.this.successFailDialog != null) {
                                WaWaFragment.this.successFailDialog.setReserveCountAndFlush(WaWaFragment.this.reserveCount);
                            }

                            if (WaWaFragment.this.failDialog != null) {
                                WaWaFragment.this.failDialog.setReserveCountAndFlush(WaWaFragment.this.reserveCount);
                            }

                            WaWaFragment.this.flushReserve();

                            // Falls back to the subscriber count when there is no rank, for
                            // example -1 with 5 subscribers gives 5.
                            int reserveRank = result.data.subscribeRank >= 0 ? result.data.subscribeRank : WaWaFragment.this.reserveCount;

                            if (result.data.subscribeRank >= 0) {
                                showRankedCatchDoll(reserveRank);
                            } else if (result.data.status == 1 || result.data.subscribeNum > 0) {
                                updateCatchDollCount(reserveRank);
                            } else {
                                WaWaFragment.this.resetCatchDoll();
                            }
                        }
                    }
                }.setIgnoreCode(list)
        );
    }


}
