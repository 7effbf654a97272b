package com.talrera.module.agora;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.dravitor.wheretogo.R;
import com.talrera.bean.Award;
import com.talrera.bean.im.GameStartQuery;
import com.talrera.bean.im.GameStartSendIq;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.other.LuckyBagInfo;
import com.talrera.bean.other.PlayTypeEntity;
import com.talrera.bean.other.PurchaseFavor;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.AppExecutors;
import com.talrera.compose.util.LUtils;
import com.talrera.compose.util.ToastUtil;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.repository.AppDatabase;
import com.talrera.module.repository.PlayGuide;
import com.talrera.module.wwj.FailDialog;
import com.talrera.module.wwj.FastChargeDialog;
import com.talrera.module.wwj.FreePurchaseDialog;
import com.talrera.module.wwj.GameState;
import com.talrera.module.wwj.ITwoBtnClick2Listener;
import com.talrera.module.wwj.PlayRoomGuideDialog;
import com.talrera.module.wwj.SmallBajiDialog;
import com.talrera.module.wwj.SuccessFailNewDialog;
import com.talrera.net.DollService;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.NoFastClickUtils;
import com.talrera.util.SoftInputHelper;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.CusImageView;
import com.talrera.view.ShapeText;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.mmkv.MMKV;
import de.hdodenhof.circleimageview.CircleImageView;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class WawaLiveAgoraActivity extends BaseActivity implements TencentLiveManager.JoinListener, MyTRTCListener, View.OnTouchListener, ITwoBtnClick2Listener {

    private static final long ONE_MINUTE_MS = 60000L;

    @BindView(R.id.ac4)
    TextView tvDollName;

    @BindView(R.id.ff)
    CusImageView civDoll;

    @BindView(R.id.acq)
    TextView tvHot;

    @BindView(R.id.a6w)
    ShapeText stPostagePlaying;

    private Runnable mISuccess;
    public EnterRoomInfo.RoomInfo room;

    public MessageDialog nextUserDialog;
    private int dollPosition;
    public FreePurchaseDialog freePurchaseDialog;
    public EnterRoomInfo infos;
    private SuccessFailNewDialog successDialog;
    private FailDialog failDialog;
    private GameResultIq gameResult;
    private boolean isLandscape;
    private boolean anchorOffline;

    private PlayTypeEntity playType;

    @BindView(R.id.aed)
    TextView tvPeopleName;

    @BindView(R.id.im)
    CircleImageView cvAvatar;

    @BindView(R.id.rz)
    CircleImageView ivImgPendant;

    @BindView(R.id.a6l)
    ShapeText stId;

    @BindView(R.id.ada)
    TextView tvLoadingGame;

    @BindView(R.id.ts)
    ImageView ivTutorial;

    @BindView(R.id.fo)
    ConstraintLayout clChatBottom;

    @BindView(R.id.aie)
    View viewFront;

    @BindView(R.id.agy)
    TextView tvYue;

    @BindView(R.id.agz)
    TextView tvYue2;

    private Timer countDownTimer;

    private TimerTask countDownTask;

    private FDTimer fdTimer;

    private long catchTimeLeft;

    private boolean isChatOpen;
    private LinkedList<String> allList;

    public String cacheLogFlow;
    private V2TXLivePlayer livePlayer;
    private V2TXLivePlayer secondLivePlayer;
    private String anchorId;
    private String dollIcon;
    private SmallBajiDialog smallBajiDialog;

    private GestureDetector gestureDetector;

    private boolean roomInited;
    private boolean isFollowing;
    private boolean joinSuccess;
    private int reserveCount;
    private FastChargeDialog fastChargeDialog;
    private boolean catchSuccess;
    private boolean bajiDialogPending;
    private SoftInputHelper softInputHelper;
    private PurchaseFavor purchaseFavor;
    private Handler uiHandler;
    private Runnable pendingTask;
    private Runnable scheduledTask;

    private void onSmallBajiDismiss(DialogInterface dialog) {
        smallBajiDialog = null;
    }

    /**
     * Dismiss listeners are cleared before each dismissal, so their callbacks do not run during
     * this bulk teardown.
     */
    private void dismissDialogs() {
        if (successDialog != null) {
            successDialog.setOnDismissListening(null);
            // close() is skipped for dialog type 2. That dialog is only dismissed.
            if (successDialog.getDialogType() != 2) {
                successDialog.close();
            }
            successDialog.dismissAllowingStateLoss();
            successDialog = null;
        }
        if (failDialog != null) {
            failDialog.setOnDismissListening(null);
            failDialog.dismissAllowingStateLoss();
            failDialog = null;
        }
        // The free purchase dialog is kept open once the user has clicked one of its options.
        if (freePurchaseDialog != null && freePurchaseDialog.getClickState() == FreePurchaseDialog.ClickState.NONE) {
            freePurchaseDialog.setOnDismissListening(null);
            freePurchaseDialog.dismissAllowingStateLoss();
            freePurchaseDialog = null;
        }
        if (nextUserDialog != null) {
            // The reference is not cleared here. The dismiss listener set in showNextUserDialog
            // clears it.
            nextUserDialog.dismissAllowingStateLoss();
        }
    }

    private void onMainDialogDismiss(DialogInterface dialog) {
        resetBajiResult();
    }

    private void initRoomState2() {
        loadAudienceList();
        room = infos.roomInfo;
        anchorId = room.anchorId;
        dollIcon = room.icon;

        isLandscape = room.shutUp;

        showPraiseValue(room.clickNum);

        if (!roomInited) {
            // Runs only on the first initialisation of this activity. Later refreshes skip the
            // background task and the one-time tip dialogs.
            AppExecutors.diskIO().execute(mISuccess);

            if (room.dollType == 2) {
                MessageDialog.newInstance().setLayoutRes(R.layout.fn).setTitle("免费体验抓娃娃（不发奖）")
                        .setMsg(getString(R.string.wx))
                        .singleButton().setButton("", "我知道了").showAllowingLoss(getSupportFragmentManager(), null);
            } else {
                // The mix tip is tracked per user id in MMKV, where "0" (the default) means not
                // yet shown. The flag is written as "1" before the dialog appears, so each user
                // sees it at most once.
                if (room.isMix == 1 && TextUtils.equals(MMKV.defaultMMKV().decodeString("isShowMixTipGuide_" + App.myAccount.data.userId, "0"), "0")) {
                    MMKV.defaultMMKV().encode("isShowMixTipGuide_" + App.myAccount.data.userId, "1");
                    MessageDialog.newCleanIns().setTitle("温馨提示").setCloseShow(false).setMsg(getString(R.string.rb)).singleButton().setButton("", "我知道了").showAllowingLoss(getSupportFragmentManager(), null);
                }
            }
        }
        MyContext.gameState.roomId = room.roomId;
        MyContext.gameState.dollId = room.dollId;
        dollPosition = room.postageNum;
        stPostagePlaying.setText(String.format("%d件包邮", dollPosition));
        stId.setText(String.format("NO：%s", room.machineId));

        tvDollName.setText(room.anchorTitle);
        // The same object as infos.roomInfo, so the catch event logged in handleGameResult also
        // reports a price of "0" for this doll type.
        if (room.dollType == 2) {
            room.price = "0";
        }

        ImageUtil.loadInto(this, room.icon, civDoll);

        updateCollectionState();

        EnterRoomInfo.RoomUser param = infos.user;
        isFollowing = param.muted;
        updateCatchCount(param.subscribeRank);
        // The chained assignment updates the shared account balance and the local value in one
        // step.
        String amount = App.myAccount.data.amount = infos.user.amount;
        tvYue.setText(APPUtils.showBiCoinNum(amount));
        tvYue2.setText(tvYue.getText().toString());

        if (infos.gamers == null) {
            setPeopleInfoVisible(false);
        } else {
            setPeopleInfoVisible(true);
            ImageUtil.loadImg(cvAvatar, infos.gamers.avatar);
            if (!TextUtils.isEmpty(infos.gamers.headWearImage)) {
                showView(ivImgPendant);
                ImageUtil.loadImg(ivImgPendant, infos.gamers.headWearImage);
            } else {
                hideView(ivImgPendant);
            }
            tvPeopleName.setText(APPUtils.handUserNick(infos.gamers.username + "@mk", infos.gamers.nick));
        }
        int status = infos.user.status;
        // Statuses 3 to 5 join the live room unless already joined. Every other non-zero status
        // goes through onJoinTimeout. Status 0 does neither.
        if (status > 2 && status < 6) {
            if (!joinSuccess) {
                joinLiveRoom();
            }
        } else if (status != 0) {
            onJoinTimeout();
        }
        if (status == 0) {
            resetGameState();
        } else if (status == 1) {
            setPlayEnabled(false);
            mState.setStatus(GameState.GameStatus.WATCH);
        } else if (status == 2) {
            setPlayEnabled(false);

            mState.setStatus(GameState.GameStatus.WATCH);
        } else if (status == 3) {
            if (mState.isPlaying()) {
                mState.setStatus(GameState.GameStatus.PLAY);
            } else {
                setGameControlMode(false);
                GameStartSendIq gIq = new GameStartSendIq();
                gIq.roomid = room.roomId;
                gIq.dollId = room.dollId;
                GameStartQuery query = new GameStartQuery();
                gIq.query = query;
                query.flow = infos.user.flow;
                query.guaranteeCatch = new GameStartSendIq.GuaranteeCatch();
                gIq.type = "result";
                gIq.query.callMachineLeftTime = room.callLeftTime;

                // Server seconds become milliseconds, e.g. leftTime 25 gives 25000.
                catchTimeLeft = infos.user.leftTime * 1000L;
                // A zero left time keeps 0 and switches to the end-of-catch waiting view.
                if (infos.user.leftTime == 0) {
                    catchTimeLeft = infos.user.leftTime;
                    setCatchEndWaiting(true);
                }
                onEventMainThread(gIq);
            }
            setGameFlow(infos.user.flow);
        } else if (status == 4 || status == 5) {
            // With autoStart, status 5 reloads room info instead of waiting for a result.
            if (status == 5 && infos.autoStart) {
                initRoomInfo();
            } else {
                resetGameState2();
                setGameControlMode(false);
                mState.setStatus(GameState.GameStatus.CATCHING);
                setCatchEndWaiting(true);
                // A result is requested only when no result dialog is open. Otherwise the state
                // moves straight to RESULT so the result is not fetched again.
                if (successDialog == null && failDialog == null) {
                    cacheLogFlow = infos.user.flow;
                    mState.setFlowKey(mState.gameInfo, cacheLogFlow);
                    requestGameResult(infos.user.flow);
                } else {
                    mState.setStatus(GameState.GameStatus.RESULT);
                }
            }
        } else if (status == 6) {
            if (infos.autoStart) {
                initRoomInfo();
            } else if (nextUserDialog != null) {
                // Returning here skips the watch-mode controls, the announcement, the roomInited
                // flag and the tutorial check below.
                return;
            }
        } else if (status == 7) {
            resetGameState2();
            mState.setStatus(GameState.GameStatus.BAJI);

            // Without a flow from the server, the flow key stored in the local game state is used
            // instead.
            if (TextUtils.isEmpty(infos.user.flow)) {
                cacheLogFlow = mState.getFlowKey(mState.gameInfo);
            } else {
                cacheLogFlow = infos.user.flow;
            }
            handleBajiWait(infos.user.holdMachineType, infos.user.orderId, infos.user.leftTime);
        } else if (status == 8) {
            // While a start click is in progress, this status is ignored. The rest of the method,
            // including roomInited, is skipped.
            if (mState.isJustClickStarting()) {
                return;
            }
            resetGameState2();
            showBajiSuccessDialog(infos.user.leftTime);
        }
        // Any branch that leaves the state at watching gets the watch control mode.
        if (mState.isWatching()) {
            setGameControlMode(true);
        }
        showAnnouncement();
        roomInited = true;
        if (this.room.playTutorial != null) {
            showTutorialIfIdle();
        } else {
            hideView(ivTutorial);
        }
    }

    private int retryCount;

    private void startCountdownTimer() {
        // Any earlier timer is cancelled first, so only one countdown is ever pending.
        cancelCountdownTimers();
        countDownTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer thread, so the tick is posted to uiHandler.
                // retryCount is read when the task fires, not when it is scheduled.
                android.os.Message message = android.os.Message.obtain();
                message.what = 1;
                message.arg1 = retryCount;
                uiHandler.sendMessage(message);
            }
        };
        countDownTimer = new Timer();
        // This fires once, one second later. It does not repeat.
        countDownTimer.schedule(countDownTask, 1 * 1000L);
    }

    private void collectDoll() {
        if (room == null) {
            return;
        }

        if (!room.canCollect) {
            ToastUtil.show("该娃娃暂不支持收藏");
            return;
        }

        showLoadingProgress();
        boolean collect = room.collectionDoll;
        int todo = collect ? 1 : 0;
        App.zwwRetrofit.create(DollService.class).collect(room.dollId, 1 - todo).enqueue(new Tcallback<BaseEntity<JSONObject>>() {
            @Override
            public void onCallback(BaseEntity<JSONObject> t, int code) {
                dismissLoadingProgress();
                if (code > 0) {
                    room.collectionDoll = (1 - todo) == 1;
                    updateCollectionState();
                    ToastUtil.show(room.collectionDoll ? "娃娃收藏成功" : "已取消收藏娃娃");

                    try {
                        Map<String, Object> map = new HashMap<>();
                        map.put("event_type", "娃娃");
                        map.put("event_id", infos.roomInfo.dollId);
                        map.put("is_success", room.collectionDoll);
                        APPUtils.eventPoint("Collect", map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.acceptNullData(true));
    }

    private void onFastChargeDismiss(DialogInterface dialog) {
        fastChargeDialog = null;
    }

    private void loadPlayGuideAsync() {
        AppExecutors.diskIO().execute(this::loadPlayGuide);
    }

    private void showGameLoading(boolean show, long time) {
        if (show) {
            // Showing the loading text schedules a game restart after the given time. Hiding it
            // cancels that restart.
            scheduleRestartGame(time);
        } else {
            cancelRestartTask();
        }

        if (show) {
            showView(tvLoadingGame);
            LogUtil.dx("GameReadyDialog:显示 “不要走开，正在进入游戏...”");
        } else {
            hideView(tvLoadingGame);
            LogUtil.dx("GameReadyDialog:关闭 “不要走开，正在进入游戏...”");
        }
    }

    /**
     * Called from loadPlayGuideAsync on the disk IO thread.
     */
    private void loadPlayGuide() {
        PlayGuide guide = AppDatabase.getInstance(App.mContext).playGuideDao().getUserPlayRoom(Account.curUid(), playType.playTypeId);
        Integer guideFinish = 2052;
        // The guide is shown when there is no stored record or playShow is 0. If a game is
        // playing, it returns without saving, so the guide can appear on a later call.
        if (guide == null || guide.playShow == 0) {
            if (mState.isPlaying()) {
                return;
            }
            // Both guide images are required for the dialog. Otherwise the finish event is sent
            // right away, as in the already-shown case.
            if (playType != null && !TextUtils.isEmpty(playType.bigGuideImg) && !TextUtils.isEmpty(playType.smallGuideImg)) {
                PlayRoomGuideDialog.newInstance(playType).showAllowingLoss(getSupportFragmentManager(), null);
            } else {
                onEventMainThread(guideFinish);
            }
            savePlayGuide(guide);
        } else {
            onEventMainThread(guideFinish);
        }
    }

    /**
     * The label s feeds the catch analytics event. It is replaced by "未抓中" only for an ordinary
     * failure.
     */
    private void handleGameResult(boolean success, int credit) {
        String s = "";
        // A tradingCatch of 1 is always treated as a success, whatever success was passed in.
        if (gameResult.guaranteeCatch.tradingCatch == 1) {
            s = "保夹";
            success = true;
        } else if (gameResult.guaranteeCatch.tradingCatch == 2) {
            s = "保底";
        } else {
            s = "主动抓";
        }
        if (gameResult.hit.resultCode == 8108) {
            anchorOffline = true;
        }
        if (success) {
            catchSuccess = true;
            if (room.dollType == 2) {
                if (gameResult.hit.awards != null && gameResult.hit.awards.size() > 0) {
                    Award award = gameResult.hit.awards.get(0);
                    if (award.purchaseFavor != null) {
                        if (freePurchaseDialog == null) {
                            playMusicByType(4);
                            freePurchaseDialog = FreePurchaseDialog.newInstance(award.purchaseFavor);
                            // A non-positive left time is replaced by 10. The value is written
                            // back into gameResult, so later readers see 10 too.
                            if (gameResult.leftTime <= 0) {
                                gameResult.leftTime = 10;
                            }
                            freePurchaseDialog.setLeftTime(gameResult.leftTime);
                            freePurchaseDialog.setListener(this);
                            freePurchaseDialog.showAllowingLoss(getSupportFragmentManager(), null);
                        }
                    } else {
                        showSuccessDialog();
                    }
                } else {
                    showSuccessDialog();
                }
            } else {
                // Priority: a mix room without auto-select gives 6, then a first catch in the room
                // gives 4, then tradingCatch 1 gives 3, otherwise 0.
                int successType = 0;
                if (room.isMix == 1 && room.roomAutoSelect == 0) {
                    successType = 6;
                } else {
                    if (TextUtils.equals(gameResult.hit.roomFirstCaught, "1")) {
                        successType = 4;
                    } else {
                        if (gameResult.guaranteeCatch.tradingCatch == 1) {
                            successType = 3;
                        }
                    }
                }
                // The dialog is created only when none exists, so a repeated result does not stack
                // a second dialog or replay the sound.
                if (successDialog == null) {
                    successDialog = SuccessFailNewDialog.newInstance(successType, this);
                    playMusicByType(4);
                    successDialog.setResultCode(gameResult.hit.resultCode);
                    successDialog.setDollName(gameResult.hit.dollname);
                    successDialog.setRoomFirstCatchShareAwardNumber(gameResult.shareAwardNumber);
                    successDialog.setDollImage(dollIcon);
                    successDialog.setCredit(credit);
                    successDialog.setLeftTime(gameResult.leftTime);
                    successDialog.setCatchType(gameResult.hit.catchType);
                    successDialog.setReserveCount(reserveCount);
                    successDialog.showAllowingLoss(getSupportFragmentManager(), "success");
                }
            }
        } else {
            int code = gameResult.hit.resultCode;
            // Both codes leave the channel before moving to their follow-up flow. No fail dialog
            // is shown for them.
            if (code == 537) {
                leaveChannelAndCleanup();
                startBajiGame(gameResult.leftTime);
            } else if (code == 536) {
                leaveChannelAndCleanup();
                showCatchBajiDialog(gameResult.leftTime);
            } else {
                if (failDialog == null) {
                    failDialog = FailDialog.newInstance(gameResult, this, this.room);
                    failDialog.setReserveCount(reserveCount);
                    playMusicByType(3);
                    failDialog.setLeftTime(gameResult.leftTime);
                    failDialog.showAllowingLoss(getSupportFragmentManager(), "fail");
                }
                s = "未抓中";
            }
        }

        try {
            Map<String, Object> map = new HashMap<>();
            map.put("goods_id", gameResult.hit.dollId);
            map.put("goods_name", gameResult.hit.dollname);
            map.put("event_type", s);
            map.put("machine_id", infos.roomInfo.machineId);
            map.put("unit_price", infos.roomInfo.price);
            map.put("event_unit", "金币");
            APPUtils.eventPoint("gaming_catch", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onGiveUpKeepClick(View view) {
        bajiDialogPending = false;
        LogUtil.dx("537 BAJI giveUpKeep");
        exitGame();
    }

    private void showPraiseValue(String likeTimes) {
        tvHot.setText(String.format("人气值：%s", APPUtils.showPraiseNum(likeTimes)));
    }

    private LuckyBagInfo luckyBagInfo;

    public GameState mState;

    private void clearLocalGame() {
        mState.clearLocalGameInfo();
    }

    private void showKeyboard(EditText et) {
        // A new SoftInputHelper is created on every call, replacing any earlier one.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        softInputHelper = new SoftInputHelper(this);
        softInputHelper.setKeyboardListener(new SoftInputHelper.OnKeyboardListener() {
            @Override
            public void onKeyboard(boolean showOrHide, int keyboardHeight) {
                if (showOrHide) {
                    // The chat bar jumps up by the keyboard height with no animation. When the
                    // keyboard hides, it animates back, the bar and overlay are hidden, and the
                    // navigation bar is hidden again.
                    clChatBottom.animate().translationY(-keyboardHeight).setDuration(0).start();
                    showView(viewFront);
                } else {
                    clChatBottom.animate().translationY(0).start();
                    hideView(viewFront, clChatBottom);
                    LUtils.hideNavigationBar(getWindow());
                }
            }
        });
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    private void tryRequestMachine() {
        // A machine is requested only from the idle state. Clicks less than 1000 ms apart are
        // dropped.
        if (mState.isIdle()) {
            if (NoFastClickUtils.isFastClickNoDelay(1000)) {
                return;
            }
            sendStartGameIq(10L);
        } else {
            ToastUtil.show("游戏者下机后才可以上机哦~");
        }
    }

    private void onInviteFriendClick(View view) {
        APPUtils.dealUrl(this, "app://invitePage");
        LogUtil.dx("普通充值提示弹窗：点击邀请好友");
    }

    private void showNextUserDialog() {
        // Live info is cleared and the change-doll flag is set before the dialog opens. Any
        // change-doll dialog still open is dismissed first.
        MyContext.gameState.clearLiveInfo();
        MyContext.gameState.hasReceiveChangeDollIq = true;
        if (nextDollChangeDialog != null) {
            nextDollChangeDialog.dismissAllowingStateLoss();
        }
        nextUserDialog = showReserveCannotPlayDialog(null, true, true);
        nextUserDialog.setOnDismissListening(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                nextUserDialog = null;
            }
        });
    }
}
