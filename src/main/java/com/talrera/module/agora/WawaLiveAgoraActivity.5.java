package com.talrera.module.agora;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;
import com.dravitor.wheretogo.R;
import com.talrera.bean.AdServiceInnerInfo;
import com.talrera.bean.Data;
import com.talrera.bean.TimeOutEntity;
import com.talrera.bean.im.GameStartQuery;
import com.talrera.bean.im.GameStartSendIq;
import com.talrera.bean.im.NextDollChangeIq;
import com.talrera.bean.live.LikeInfo;
import com.talrera.bean.other.BajiResultInfo;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.other.PurchaseEntity;
import com.talrera.bean.other.PurchaseFavor;
import com.talrera.bean.other.WaWaListInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.ToastUtil;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.ShareDialog;
import com.talrera.module.wwj.BajiQueryDialog;
import com.talrera.module.wwj.FastChargeDialog;
import com.talrera.module.wwj.GameState;
import com.talrera.module.wwj.ITwoBtnClick2Listener;
import com.talrera.module.wwj.ShowBoxBuyDialog;
import com.talrera.module.wwj.SmallBajiDialog;
import com.talrera.module.wwj.SuccessFailNewDialog;
import com.talrera.module.wwj.WaWaLiveRoomActivity;
import com.talrera.net.DollService;
import com.talrera.service.LogService;
import com.talrera.util.ALMd5;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.StatusBarUtil;
import com.talrera.util.WebShareParam;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.ComposeTextView;
import com.talrera.view.ExpandTextView;
import com.talrera.view.weiget.LikeView;
import com.tencent.live2.V2TXLivePlayer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class WawaLiveAgoraActivity extends BaseActivity implements TencentLiveManager.JoinListener, MyTRTCListener, View.OnTouchListener, ITwoBtnClick2Listener {
    @BindView(R.id.vToolbar)
    View           vToolbar;
    @BindView(R.id.tvTimeOut)
    TextView       tvTimeOut;
    @BindView(R.id.ivLimitImage)
    ImageView      ivLimitImage;
    @BindView(R.id.consLimitBuy)
    ConstraintLayout consLimitBuy;
    @BindView(R.id.tvLimitCount)
    TextView       tvLimitCount;
    @BindView(R.id.likeView)
    LikeView       likeView;

    public MessageDialog    nextUserDialog;
    public EnterRoomInfo    infos;
    private boolean         isLandscape;
    private boolean         audioOnly;

    private AdServiceInnerInfo adServiceInfo;

    @BindView(R.id.clWelfare)
    ConstraintLayout clWelfare;

    private LinkedList<String> chatMessages;
    private TextView           joinMessageView;

    @BindView(R.id.clPeopleInfo)
    ConstraintLayout clPeopleInfo;

    public String cacheLogFlow;

    private SuccessFailNewDialog successDialog;
    private SuccessFailNewDialog catchSuccessDialog;
    public  BajiResultInfo       bajiResultInfo;
    private MutableLiveData<Boolean> bajiLiveData;
    private BajiQueryDialog      bajiQueryDialog;
    private SmallBajiDialog      smallBajiDialog;
    private ShowBoxBuyDialog     showBoxBuyDialog;

    @BindView(R.id.rlCatchDoll)
    ImageView rlCatchDoll;

    @BindView(R.id.ivMic)
    ImageView ivMic;

    private String      dollIcon;
    private PurchaseFavorTimer purchaseFavorTimer;
    private CountDownTimer limitBuyTimer;

    private List<PurchaseEntity> purchaseEntities;
    private PurchaseFavor        purchaseFavor;
    private FastChargeDialog     fastChargeDialog;
    private                 boolean hasLuckyBag;
    public GameState        mState;

    @BindView(R.id.tvAnnounce)
    ExpandTextView tvAnnounce;

    @BindView(R.id.ivAddressButton)
    ImageView ivAddressButton;

    @BindView(R.id.ivAddressPress)
    View ivAddressPress;

    @BindView(R.id.ivCollection)
    ImageView ivCollection;

    private boolean isChatOpen;

    @BindView(R.id.tvCatchCount)
    ComposeTextView tvCatchCount;

    private boolean bajiDialogPending;
    private boolean dialogShowing;
    private V2TXLivePlayer subPlayer;

    private GestureDetector gestureDetector;

    public EnterRoomInfo.RoomInfo room;//房间信息

    private FDTimer fdTimer;
    private String currentFlow;

    private Handler uiHandler;
    private Runnable pendingTask;
    private Runnable delayedTask;

    private PlayTimer playTimer;

    /**
     * References are nulled so that enterBajiState, showShowBoxDialog and showCatchBajiDialog can
     * create fresh dialogs afterwards.
     */
    private void closeDialogs() {
        if (catchSuccessDialog != null) {
            catchSuccessDialog.close();
            catchSuccessDialog = null;
        }

        if (showBoxBuyDialog != null) {
            showBoxBuyDialog.dismissAllowingStateLoss();
            showBoxBuyDialog = null;
        }

    }

    private static void onBajiRestClick(View view) {
        LogUtil.dx("霸机超时提示弹窗：点击休息一下");
    }

    /**
     * Clearing bajiOrderId makes the next show-box dialog open without order success. The query
     * dialog reference is dropped, not dismissed.
     */
    private void resetBajiResult() {//重置霸机状态
        this.bajiResultInfo.bajiOrderId = null;
        this.bajiResultInfo.shouldWait = false;
        this.bajiResultInfo.needRectify = false;
        this.bajiQueryDialog = null;
    }

    private void onBajiBuyCoinClick(View view) {
        APPUtils.dealUrl(this, "app://myWallet");
        LogUtil.dx("霸机超时提示弹窗：点击购买金币");
    }

    private void resetGameState() {//重置游戏状态
        this.setGameControlMode(true);
        this.mState.setStatus(GameState.GameStatus.IDLE);
        this.setPlayEnabled(true);
        this.hideView(this.clPeopleInfo);
        this.onJoinTimeout();
        this.setPeopleInfoVisible(false);
    }

    private void onExitRoomClick(View view) {
        this.giveUpDoll();
    }

    /**
     * Each resend gets a new random 8-character id. The from/to addresses are built from the
     * current uid and the room's machine id.
     */
    private void resendStartGame() {
        LogUtil.dx("开始时游戏超时,重发一次StartGame");
        GameStartSendIq startGame = new GameStartSendIq();
        startGame.query = new GameStartQuery();
        startGame.query.xmlns = "jabber:iq:doll:gameStart";
        startGame.query.req = "StartNew";
        startGame.id = APPUtils.getRandomCharAndNumr(8);
        startGame.from = Account.curUid() + "@mk";
        startGame.to = this.infos.roomInfo.machineId + "@doll";
        startGame.type = "set";
        startGame.roomid = this.infos.roomInfo.roomId;
        startGame.dollId = this.infos.roomInfo.dollId;
        IMClient.getIns().sendMessageV2(startGame);
    }


    /**
     * While waiting for baji the game restarts in place with 10. Otherwise the next room is
     * opened.
     */
    private void onNextUserChangeClick(boolean waitBaji, NextDollChangeIq iq, boolean dolold, View view) {
        if (waitBaji) {
            sendStartGameIq(10L);
        } else {
            openWawaRoom(iq, dolold, true);
        }
    }

    /**
     * Skipped while the catch-success dialog is held. The record restarts as [1], and
     * showShowBoxDialog then appends 2.
     */
    private void enterBajiState(long t) {//进入霸机状态
        if (catchSuccessDialog == null) {
            MyContext.bajiRecord.clear();
            MyContext.bajiRecord.add(1);
            mState.setStatus(GameState.GameStatus.BAJI);//设置游戏状态为霸机
            showShowBoxDialog(t);
        }
    }

    private void onNextUserDialogDismiss(DialogInterface dialogInterface) {
        nextUserDialog = null;
    }


    /**
     * The mic opens only in portrait with record permission. A selected icon means muted.
     */
    private void updateMicState(){
        if (!isLandscape && hasRecordPermission()) {
            ivMic.setSelected(false);
            TencentLiveManager.getInstance().muteSelfMic(false);//打开麦克风
        } else {
            ivMic.setSelected(true);
            TencentLiveManager.getInstance().muteSelfMic(true);//关闭麦克风
        }
    }

    /**
     * One or two announcement lines hide the address toggle, three or more show it. getLineCount
     * is 0 before the first layout, which counts as hidden.
     */
    private void updateAddressButton(){
        int lineCount = this.tvAnnounce.getTextView().getLineCount();
        if (lineCount <= 1) {
            hideView(ivAddressButton, ivAddressPress);
        } else if (lineCount == 2) {
            hideView(ivAddressButton, ivAddressPress);
        } else {
            showView(ivAddressButton, ivAddressPress);
        }
        // The address area is visible only when no game is playing.
        updateAddressVisibility(!mState.isPlaying());
    }

    /**
     * Sends the comma-joined baji record, e.g. [1, 2, -2] becomes "1,2,-2". A null or empty record
     * returns early. Otherwise the record is cleared at the end, even when no flow is cached and
     * nothing is sent.
     */
    private void handleGiveUpResult(int timeoutType) {//上报霸机记录
        if (MyContext.bajiRecord == null || MyContext.bajiRecord.isEmpty()) {
            LogUtil.dx("sendBaJiLog 是空的");
            return;
        }
        // Any of these codes in the record also brings up the overtime dialog before the log is
        // sent.
        if (MyContext.bajiRecord.contains(-2) || MyContext.bajiRecord.contains(-4) || MyContext.bajiRecord.contains(-5) || MyContext.bajiRecord.contains(-6)) {
            showOvertimeDialog(timeoutType);
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < MyContext.bajiRecord.size(); i++) {
            buffer.append("" + MyContext.bajiRecord.get(i));
            if (i != (MyContext.bajiRecord.size() - 1)) {
                buffer.append(",");
            }
        }
        String cacheLog = this.cacheLogFlow;
        if (!TextUtils.isEmpty(cacheLog)) {//记录日志
            String record = buffer.toString();
            // The response is ignored, and an empty data body is accepted as a normal reply.
            App.zwwRetrofit.create(DollService.class).sendHoldMachineLog(cacheLog, record).enqueue(new Tcallback<BaseEntity<Data>>() {
                @Override
                public void onCallback(BaseEntity<Data> baseEntity, int i) {
                }
            }.acceptNullData(true));
        }

        MyContext.bajiRecord.clear();
    }

    private void scheduleRestartGame(long restart) {
        App.restartGameRunner.addTask(this.delayedTask, restart);
    }

    /**
     * Observers are removed before the query dialog opens, so a later true value does not open it
     * again.
     */
    private void onBajiQueryResult(Boolean baji) {//霸机查询结果
        if (baji) {
            LogUtil.d("Query0");
            bajiLiveData.removeObservers(this);//移除
            bajiResultInfo.shouldWait = false;
            showBajiQueryDialog(-1L);
        }
    }

    /**
     * A callback code of 0 or below means the like was not accepted, so the praise count is left
     * unchanged.
     */
    private void sendLikeClick(int i) {
        App.zwwRetrofit.create(DollService.class).doLikeClick(infos.roomInfo.anchorId, i).enqueue(new Tcallback<BaseEntity<LikeInfo>>() {
            @Override
            public void onCallback(BaseEntity<LikeInfo> baseEntity, int i) {
                if (i <= 0) return;
                showPraiseValue(baseEntity.data.clickNum);
            }
        }.showToast(false));
    }

    /**
     * The height is written into the existing params, so it takes effect on the toolbar's next
     * layout pass.
     */
    private void adjustToolbarHeight() {//调整标题栏高度
        int h = StatusBarUtil.getStatusBarHeight();
        ViewGroup.LayoutParams lp = vToolbar.getLayoutParams();
        lp.height = h;
    }

    private void onLeaveDialogCancel(View view) {
        LogService.writeLog(this, "游戏中退出房间提示弹窗：点击取消");
    }

    private void updateCollectionState() {
        ivCollection.setActivated(room.collectionDoll);
    }

    /**
     * The flow is cached before the start request, so later baji logs and shares can find it.
     */
    private void initRoomInfo() {
        this.cacheLogFlow = this.infos.user.flow;
        this.sendStartGameIq(this.infos.user.leftTime);
        sendGameLog(24, "");
    }

    /**
     * A non-null playTimer means a game is running, so the catch is finished before leaving the
     * room.
     */
    private void onLeaveDialogExit(View view) {
        if (playTimer != null) {//游戏中
            finishCatch(true);
        }
        exitRoom();
        LogService.writeLog(this, "游戏中退出房间提示弹窗：点击退出");
    }

    /**
     * The link's sign is an MD5 of the exact params string plus a fixed suffix. Any change to the
     * parameter names, their order or their values changes the signature.
     */
    private void shareCatchResult(Bitmap scr) {
        String flow = cacheLogFlow;
        APPUtils.shareSuccess(flow);
        WebShareParam param = new WebShareParam();
        if (scr != null) {
            param.btp = scr;
        }

        param.setTitle("抓中娃娃啦，来和我一起分享喜悦吧");
        String appName = getString(com.lihang.R.string.app_name);
        // A non-empty business name replaces the app name in the share text.
        if (!TextUtils.isEmpty(App.myAccount.data.businessName)) {
            appName = App.myAccount.data.businessName;
        }
        param.setContent(appName + "在线抓娃娃，好抓不卡，直邮到家");
        String shareUrl = AppConfig.H5_URL + "/client/share_box/index?";
        // share_time is in whole seconds, not milliseconds.
        String params = "share_username=" + App.myAccount.data.userId + "&doll_id=" + room.dollId + "&game_record_id=" + flow + "&share_time=" + System.currentTimeMillis() / 1000 + "&from_type=android&appname=qunadoll";
        shareUrl = shareUrl + params + "&sign=" + ALMd5.encode(params + "SIGN_SALT_PLACEHOLDER");
        param.setLinkurl(shareUrl);
        ArrayList<String> sharelist = new ArrayList<>();
        sharelist.add("weixin");
        sharelist.add("weixin_friend");
        param.setSharelist(sharelist);

        ShareDialog dialog = ShareDialog.newInstance(this, param);
        dialog.setDollId(infos.roomInfo.dollId);
        dialog.showAllowingLoss(getSupportFragmentManager(), null);
    }

    /**
     * startTime uses elapsedRealtime, so changes to the wall clock do not affect game duration.
     * dollId must be a numeric string. The flow key is set last, after gameInfo is filled.
     */
    private void setGameFlow(String flow) {
        this.mState.gameInfo.flow = flow;
        this.cacheLogFlow = flow;
        this.mState.gameInfo.roomId = this.room.roomId;
        this.mState.gameInfo.dollId = Integer.parseInt(this.room.dollId);
        this.mState.gameInfo.machineId = this.room.machineId;
        this.mState.gameInfo.roomFirstCatchShareAwardNumber = this.room.roomFirstCatchShareAwardNumber;
        this.mState.gameInfo.startTime = SystemClock.elapsedRealtime();
        this.mState.setFlowKey(this.mState.gameInfo, flow);
    }

    private void onLeaveDialogClose(View view) {
        LogService.writeLog(this, "游戏中退出房间提示弹窗：点击关闭");
    }

    /**
     * The view's tag remembers whether the welfare panel may show. The first display sets it to
     * true, and a tag of false keeps the panel hidden. The panel is always hidden when update is
     * false or there is no ad info.
     */
    private void showWelfare(boolean update) {//是否显示福利
        if (update && this.adServiceInfo != null) {
            Object tag = this.clWelfare.getTag();
            if (tag != null && tag instanceof Boolean) {
                boolean show = (boolean) tag;
                if (show) {
                    showView(this.clWelfare);
                }
            } else {
                showView(this.clWelfare);
                this.clWelfare.setTag(true);
            }
        } else {
            hideView(this.clWelfare);
        }
    }

    private void cancelFdTimer() {
        if (fdTimer != null) {
            fdTimer.cancel();
            fdTimer = null;
        }
    }

    private void onExitClick(View view) {
        giveUpDoll();
        finish();
    }

    /**
     * Only one show-box dialog exists while the reference is held. Creating it appends 2 to the
     * baji record. A restore time is passed only when t is positive.
     */
    private void showShowBoxDialog(long t) {
        if (showBoxBuyDialog == null) {//创建
            bajiDialogPending = false;
            MyContext.bajiRecord.add(2);
            showBoxBuyDialog = ShowBoxBuyDialog.newInstance(room.machineId);
            if (t > 0) {
                showBoxBuyDialog.setRestoreTime(t);
            }
            // An existing baji order id makes the dialog open in its order-success state.
            showBoxBuyDialog.setOrderSuccess(!TextUtils.isEmpty(bajiResultInfo.bajiOrderId));
            showBoxBuyDialog.showAllowingLoss(getSupportFragmentManager(), "showbox");
            // Notifies observers of bajiLiveData that the show-box dialog is now up.
            bajiLiveData.setValue(true);

        }
    }

    private void cancelPurchaseFavorTimer() {
        if (purchaseFavorTimer != null) {
            purchaseFavorTimer.cancel();
            purchaseFavorTimer = null;
        }
    }

    /**
     * changeDollId must be a numeric string. autoStart makes the new room begin a game on entry.
     */
    private void onChangeDollClick(GameStartSendIq gameStartSendIq, GameStartQuery query, View view) {//切换房间点击事件
        WaWaListInfo waWaListInfo = new WaWaListInfo();
        GameStartSendIq info = gameStartSendIq;
        waWaListInfo.setRoomId(info.roomid);
        waWaListInfo.setDollId(Integer.parseInt(query.changeDollId));
        waWaListInfo.autoStart = true;
        WaWaLiveRoomActivity.start(this, waWaListInfo);
    }


    /**
     * Clears every other baji dialog first, then switches to BAJIRESULT. The small dialog's timer
     * is static, so it is cancelled through the class.
     */
    private void showBajiSuccessDialog(int surplusTime) {
        if (this.smallBajiDialog != null) {
            SmallBajiDialog.mTimer.cancel();
            this.smallBajiDialog.dismissAllowingStateLoss();
        }
        DialogFragment dialogFragment = this.bajiQueryDialog;
        if (dialogFragment != null) {
            dialogFragment.dismissAllowingStateLoss();
        }
        this.closeDialogs();
        this.mState.setStatus(GameState.GameStatus.BAJIRESULT);
        sendGameLog(24, "");
        LogUtil.dx("准备显示霸机成功弹框");
        // The success dialog is created once while its reference is held.
        if (this.successDialog == null) {
            this.successDialog = SuccessFailNewDialog.newInstance(5, this);
            this.successDialog.setDollImage(this.dollIcon);
            this.successDialog.setLeftTime(surplusTime);
            this.successDialog.showAllowingLoss(this.getSupportFragmentManager(), "success");
        }
        // Pending temporary order ids are dropped once the result is shown.
        this.bajiResultInfo.tempOrderId.clear();
    }

    private void cancelPlayTimer() {
        if (playTimer != null) {
            playTimer.cancel();
            playTimer = null;
        }
    }


    private void handleRoomCode(Integer code) {
        if (code == 1004) {
            this.enterRoom();
        } else if (code == 2052) {
            this.showPermissionTipsOnce();
            this.initRoomState2();
        }
    }

    /**
     * The rank argument is not used here; the label always shows the room price per play.
     */
    private void updateCatchCount(int rank) {
        tvCatchCount.setLeftText(this.room.price);
        tvCatchCount.setRightText("币/次");
    }

    private void setPlayEnabled(boolean enabled) {
        int resId = !enabled ? R.drawable.ic_catch_disabled : R.drawable.ic_catch_enabled;
        this.rlCatchDoll.setImageResource(resId);
        updateCatchCount(0);
    }

    private void showLikeAnimation() {
        this.likeView.addLikeView();
    }

    private void resetCatchButton() {
        this.rlCatchDoll.setImageResource(R.drawable.ic_catch_enabled);
        updateCatchCount(0);
    }

    private boolean isGameAtLeastPlay() {
        return this.mState.isAtLeast(GameState.GameStatus.PLAY);
    }

    private boolean onGestureTouch(View view, MotionEvent motionEvent) {
        this.gestureDetector.onTouchEvent(motionEvent);
        return true;
    }

    private void showCatchResult2(int rs) {
        this.rlCatchDoll.setImageResource(R.drawable.ic_catch_rank);
        updateCatchCount(rs);
    }

    private void resetGameState2() {
        App.restartGameRunner.clear();
        this.showGameLoading(false, 0L);
    }

    private static void onEmptyClick(View view) {
    }

    /**
     * Unlike enterBajiState, the record is reset to [1] even when the dialog already exists.
     * Status and dialog change only on first creation.
     */
    private void showCatchBajiDialog(int surplusTime) {
        MyContext.bajiRecord.clear();
        MyContext.bajiRecord.add(1);
        if (this.catchSuccessDialog == null) {
            this.mState.setStatus(GameState.GameStatus.BAJI);
            this.catchSuccessDialog = SuccessFailNewDialog.newInstance(2, this);
            this.catchSuccessDialog.setLeftTime(surplusTime);
            this.catchSuccessDialog.showAllowingLoss(this.getSupportFragmentManager(), null);
        }
    }

    /**
     * A success/fail dialog restarts with its own remaining button time. Any other dialog restarts
     * with 10.
     */
    private void onDialogDismissed(DialogFragment dialog) {
        dialogShowing = false;
        if (dialog instanceof SuccessFailNewDialog) {
            SuccessFailNewDialog d = (SuccessFailNewDialog) dialog;
            sendStartGameIq(d.getButtonLeftTime());
        } else {
            sendStartGameIq(10L);
        }
    }

    /**
     * Shows the limited-buy panel from a successful response and stores the entity in the panel's
     * tag. A non-200 code only shows the server message. A null body or null data leaves the panel
     * unchanged.
     */
    private void handleLimitBuyData(BaseEntity data, int code) {
        if (data != null) {
            if (data.code != 200) {//拉取失败
                ToastUtil.show(data.msg);
            } else {
                if (data.data != null) {
                    TimeOutEntity entity = (TimeOutEntity) data.data;
                    consLimitBuy.setTag(entity);
                    consLimitBuy.setVisibility(View.VISIBLE);
                    if (entity.getShowTimeOut() == 1) {//可以显示结束时间
                        tvTimeOut.setVisibility(View.VISIBLE);
                        // Cancel any earlier countdown so two timers never write to the same
                        // label.
                        if (limitBuyTimer != null) {
                            limitBuyTimer.cancel();
                        }
                        limitBuyTimer = new CountDownTimer(1000L * entity.getTimeOutSec(), 1000L) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Splits the remaining time into h:m:s. For example, 3725 s gives
                                // 01:02:05.
                                long second = millisUntilFinished / 1000;
                                long h = second / 3600;
                                long m = (second % 3600) / 60;
                                long s = second % 60 % 60;

                                tvTimeOut.setText(String.format("%02d:%02d:%02d 结束", h, m, s));
                                // Keeps the tagged entity's seconds current, so readers of the tag
                                // see the remaining time rather than the starting time.
                                entity.setTimeOutSec(second);
                            }

                            @Override
                            public void onFinish() {
                                limitBuyTimer.cancel();
                                // INVISIBLE rather than GONE, so the panel keeps its layout space
                                // after expiry.
                                consLimitBuy.setVisibility(View.INVISIBLE);
                            }
                        }.start();
                    } else {
                        tvTimeOut.setVisibility(View.GONE);
                    }
                    ImageUtil.loadImg(ivLimitImage, entity.getIcon());
                    tvLimitCount.setText("剩余数量：" + entity.getNumSum());
                }
            }
        }
    }

    /**
     * One fast-charge dialog exists while the reference is held. The dismiss listener is attached
     * before showing.
     */
    private void showFastChargeDialog() {
        if (fastChargeDialog == null) {
            fastChargeDialog = FastChargeDialog.newInstance(purchaseEntities, currentFlow);
            fastChargeDialog.setOnDismissListening(di -> onFastChargeDismiss(di)).showAllowingLoss(getSupportFragmentManager(), null);
        }
    }
}
