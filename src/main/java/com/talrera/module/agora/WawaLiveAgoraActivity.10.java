package com.talrera.module.agora;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.talrera.bean.EventTypes;
import com.talrera.bean.GlobalNoticeData;
import com.talrera.bean.im.HoldMachineContent;
import com.talrera.bean.im.Message;
import com.talrera.bean.im.NextDollChangeIq;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.live.GameStatusIq;
import com.talrera.bean.live.LikeIq;
import com.talrera.bean.live.LiveEndIq;
import com.talrera.bean.live.LuckyBagGlobalIq;
import com.talrera.bean.live.LuckyBagIq;
import com.talrera.bean.live.LuckyBagNoticeIq;
import com.talrera.bean.live.MuteChangeIq;
import com.talrera.bean.live.RoomReserveIq;
import com.talrera.bean.live.ShutUpIq;
import com.talrera.bean.live.StartNoticeIq;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.other.FirstGameWindow;
import com.talrera.bean.other.LuckyBagInfo;
import com.talrera.bean.other.PurchaseFavor;
import com.talrera.bean.other.WaWaListInfo;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.util.AppExecutors;
import com.talrera.compose.util.ToastUtil;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.GlobalNoticeFragment;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.wwj.AppealDialog;
import com.talrera.module.wwj.CatchLayoutFragment;
import com.talrera.module.wwj.GameState;
import com.talrera.module.wwj.ITwoBtnClick2Listener;
import com.talrera.module.wwj.SmallBajiDialog;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.ShapeText;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

public class WawaLiveAgoraActivity extends BaseActivity implements TencentLiveManager.JoinListener, MyTRTCListener, View
        .OnTouchListener, ITwoBtnClick2Listener {

    @BindView(com.dravitor.wheretogo.R.id.im)
    CircleImageView cvAvatar;
    @BindView(com.dravitor.wheretogo.R.id.aav)
    TextView tvCatchEnd;
    @BindView(com.dravitor.wheretogo.R.id.aed)
    TextView tvPeopleName;
    @BindView(com.dravitor.wheretogo.R.id.agy)
    TextView tvYue;
    @BindView(com.dravitor.wheretogo.R.id.agz)
    TextView tvYue2;
    @BindView(com.dravitor.wheretogo.R.id.rz)
    CircleImageView ivImgPendant;
    @BindView(com.dravitor.wheretogo.R.id.a6f)
    ShapeText stFdTime;
    @BindView(com.dravitor.wheretogo.R.id.rh)
    ImageView ivFudai;
    @BindView(com.dravitor.wheretogo.R.id.a6g)
    ShapeText stFreeHb;
    @BindView(com.dravitor.wheretogo.R.id.rf)
    ImageView ivFreeHb;
    @BindView(com.dravitor.wheretogo.R.id.sf)
    ImageView ivMic;
    @BindView(com.dravitor.wheretogo.R.id.a2v)
    RecyclerView rvChat;
    private boolean isFollowing;
    private boolean isLandscape;
    private boolean isAddressShown;
    private boolean roomInfoLoaded;
    public MessageDialog messageDialog;
    private String dollIcon;
    private boolean anchorOffline;
    private AppealDialog appealDialog;
    private boolean bajiDialogPending;
    private CatchLayoutFragment catchLayoutFragment;

    private RecyclerAdapter<Message> chatAdapter;
    private TextView joinMessageView;
    private GestureDetector gestureDetector;
    private boolean isCatchActive;
    private FirstGameWindow.Data firstGameData;
    private PurchaseFavor purchaseFavor;
    private boolean hasLuckyBag;
    private StartNoticeIq.GamingUser gamingUser;
    private GameResultIq gameResult;
    public GameState mState;
    public EnterRoomInfo.RoomInfo room;
    private LuckyBagInfo luckyBagInfo;
    private Handler uiHandler;
    private Runnable pendingTask;
    private Runnable delayedTask;

    @Override
    protected int getContentView() {
        return com.dravitor.wheretogo.R.layout.al;
    }



    public void onEventMainThread(StartNoticeIq startNoticeIq) {

        if (!TextUtils.equals(startNoticeIq.roomid, room.roomId)) return;
        isCatchActive = false;
        setPeopleInfoVisible(true);

        gamingUser = startNoticeIq.query.gamingUser;
        if (gamingUser != null) {

            // Another user's game switches me to watching; controls are disabled only on the
            // transition, not again if already watching.
            if (!TextUtils.equals(gamingUser.userid, App.myAccount.data.userId)) { // 不是我自己
                if (!mState.isWatching()) {
                    setPlayEnabled(false);
                }
                mState.setStatus(GameState.GameStatus.WATCH);
            }

            if (TextUtils.isEmpty(gamingUser.avatar)) cvAvatar.setImageResource(com.dravitor.wheretogo.R.drawable.a13);
            else ImageUtil.loadImg(cvAvatar, gamingUser.avatar);

            if (!TextUtils.isEmpty(gamingUser.pendant)) { // 头像框
                showView(ivImgPendant);
                ImageUtil.loadImg(ivImgPendant, gamingUser.pendant);
            } else hideView(ivImgPendant);
            // The "@mk" suffix matches the id form that message.to is compared against for gifts.
            String nickName = APPUtils.handUserNick(gamingUser.userid + "@mk", gamingUser.nick);
            tvPeopleName.setText(nickName);
        }
        LogUtil.dx(startNoticeIq);
    }

    @Override
    public void onEventMainThread(NextDollChangeIq nextUserIq) {
        if (nextUserIq == null) return;
        if (mState.isPlaying()) return; // 正在游戏中

        if (nextDollChangeDialog != null) nextDollChangeDialog.dismissAllowingStateLoss();

        // Any non-zero req records on the shared game state that a doll change was received.
        if (nextUserIq.query.req != 0) MyContext.gameState.hasReceiveChangeDollIq = true;

        boolean isFreshRoomInfo = false;
        boolean sameDoll = false;
        // Only a change for this room and current doll counts; a new, different changeDollId
        // replaces room.dollId and reloads the room.
        if (TextUtils.equals(nextUserIq.query.roomId, room.roomId) && TextUtils.equals(nextUserIq.dollId, room.dollId)) {
            sameDoll = true;
            if (!TextUtils.isEmpty(nextUserIq.query.changeDollId) && !TextUtils.equals(room.dollId, nextUserIq.query
                    .changeDollId)) {
                room.dollId = nextUserIq.query.changeDollId;
                isFreshRoomInfo = true; // 娃娃机id不一致则刷新当前界面
            }
        }

        if (isFreshRoomInfo) { // 刷新当前界面
            roomInfoLoaded = false;
            enterRoom();
        }

        // The next-doll window is offered only when the doll matched and no reload was triggered.
        boolean showNextWindow = sameDoll && !isFreshRoomInfo;
        int req = nextUserIq.query.req;
        // req 0 and 1 never show the change prompt.
        if (req != 0 && req != 1) {
            showOtherChange(nextUserIq, sameDoll, showNextWindow);
        }

        LogUtil.dx(nextUserIq);
    }

    public void onEventMainThread(RoomReserveIq roomReserveIq) {

        if (!TextUtils.equals(roomReserveIq.roomid, room.roomId)) {
            return;
        }
    }

    @Override
    public void onEventMainThread(GameResultIq gameResultIq) {
        // Results re-posted by the fragment are skipped so the same result is not handled twice.
        if (gameResultIq.isFormFragment) return;
        if (!TextUtils.equals(gameResultIq.hit.roomid, room.roomId) || !TextUtils.equals(gameResultIq.hit.dollId,
                room.dollId)) return;

        // Runs before the flow check, so a result for this room and doll cancels pending message
        // 1000 even when its flow is rejected.
        uiHandler.removeMessages(1000);
        String flow = mState.getFlowKey(mState.gameInfo);
        // An empty local flow key accepts any result; otherwise a result from a different flow is
        // dropped.
        if (!TextUtils.isEmpty(flow) && !TextUtils.equals(gameResultIq.flow, flow)) return;

        gameResult = gameResultIq;

        GameResultIq.Hit hit = gameResultIq.hit;
        String userId = hit.userid;
        boolean result = hit.ret;
        dollIcon = hit.dollicon;

        // A null nick becomes empty because it is copied into the global notice below.
        if (TextUtils.isEmpty(hit.nick)) gameResultIq.hit.nick = "";

        if (TextUtils.equals(App.myAccount.data.userId, userId)) { // 是我自己

            // My own result only updates the screen while in the catching state; a late result
            // after the state moved on is ignored.
            if (!mState.isCatching()) return; // 收到了，却没在游戏中，不能加载界面

            // A failed dismiss must not abort the result handling below.
            try {
                if (messageDialog != null) messageDialog.dismissAllowingStateLoss();// 关闭小窗
                if (appealDialog != null) appealDialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }

            isCatchActive = false;
            mState.setStatus(GameState.GameStatus.RESULT);

            setPeopleInfoVisible(false);

            setCatchEndWaiting(false);

            // The result is handled before clearLocalGame(), so it still sees the finished game's
            // local data.
            handleGameResult(result, gameResultIq.integral);

            clearLocalGame();

            // On a miss the catch layout appears unless tradingCatch is 1, which is handled like a
            // hit below.
            if (!gameResultIq.hit.ret && gameResultIq.guaranteeCatch.tradingCatch != 1) {
                if (catchLayoutFragment != null) catchLayoutFragment.show(gameResultIq);
            }
        }

        // This runs for any player's hit, not just mine, so everyone in the room sees the chat
        // line and global notice.
        if (gameResultIq.hit.ret || gameResultIq.guaranteeCatch.tradingCatch == 1) {

            String body = "";

            addChatMessage("hit", body, gameResultIq.hit.userid);

            GlobalNoticeData.GloBalInfo globalInfo = new GlobalNoticeData.GloBalInfo();
            globalInfo.nick = gameResultIq.hit.nick;
            globalInfo.avatar = gameResultIq.hit.avatar;
            globalInfo.catchType = gameResultIq.hit.catchType;
            globalInfo.dollId = gameResultIq.hit.dollId;
            globalInfo.icon = gameResultIq.hit.dollicon;
            globalInfo.roomId = gameResultIq.hit.roomid;
            globalInfo.dollName = gameResultIq.hit.dollname;
            GlobalNoticeFragment.showView(this, globalInfo);
        }

        LogUtil.dx(gameResultIq);
    }

    public void onEventMainThread(EventTypes.SendBajiLog event) {
        handleGiveUpResult(0);
    }

    public void onEventMainThread(EventTypes.SendGameLog event) {
        sendGameLog(event.logType, "");
    }

    public void onEventMainThread(final Integer integer) {

        // Re-queued onto the main thread so handleRoomCode runs after the current event dispatch
        // finishes.
        AppExecutors.mainThread().execute(() -> handleRoomCode(integer));
    }

    public void onEventMainThread(LiveEndIq liveEndIq) {

        if (!TextUtils.equals(liveEndIq.roomId, room.roomId)) return;
        if (mState.isPlaying()) return;

        anchorOffline = true;
        mState.setStatus(GameState.GameStatus.IDLE);

        leaveChannelAndCleanup();

        ToastUtil.show("主播已下播，直播已结束");
        exitRoom();
    }

    public void onEventMainThread(LikeIq likeIq) {

        if (!TextUtils.equals(likeIq.roomId, room.roomId)) return;
        // The praise value updates for every like; only the animation is skipped for position 1 or
        // my own likes.
        showPraiseValue(likeIq.integral);

        if (likeIq.position == 1) return;

        if (TextUtils.equals(likeIq.userid, Account.curUid())) return;

        if (likeIq.amount > 0) {
            for (int i = 0; i < likeIq.amount; i++) {
                // Animations are staggered 200 ms apart: an amount of 3 fires at 0, 200 and 400
                // ms.
                uiHandler.postDelayed(() -> showLikeAnimation(), i * 200);
            }
        }
    }

    public void onEventMainThread(MuteChangeIq muteChangeIq) {
        if (!TextUtils.equals(muteChangeIq.roomId, room.roomId)) return;
        // flow drives both the mic mute and the mic icon's selected state.
        isLandscape = muteChangeIq.flow;
        TencentLiveManager.getInstance().muteSelfMic(isLandscape);
        ivMic.setSelected(isLandscape);
    }

    public void onEventMainThread(GameStatusIq gameStatusIq) {
        if (!TextUtils.equals(gameStatusIq.roomid, room.roomId)) return;

        // While controls are visible the idle reset is not applied.
        if (isControlsVisible()) {
            return;
        }
        mState.setStatus(GameState.GameStatus.IDLE);
        isAddressShown = false;
        isCatchActive = false;
        WaWaListInfo curFinishRoom = MyContext.gameState.liveInfo;
        // Shared live info is cleared only when it belongs to this room.
        if (curFinishRoom != null && TextUtils.equals(curFinishRoom.getRoomId(), gameStatusIq.roomid)) {
            MyContext.gameState.clearLiveInfo();
        }

        resetGameState();
    }

    public void onEventMainThread(Message message) {
        if (message == null || !TextUtils.equals(message.roomid, room.roomId)) return;

        // Join notices go to the single join line instead of being added to the chat list.
        if (TextUtils.equals(message.newstype, "join")) { // 进房间
            String join = APPUtils.handUserNick(message.from, message.nick);
            message.body = String.format("欢迎%s进入直播间！", join);
            joinMessageView.setText(message.body);
            rvChat.smoothScrollToPosition(chatAdapter.getDataSize());
        } else {
            // The gift animation plays only for gifts not addressed to me; ids carry the "@mk"
            // suffix.
            if (TextUtils.equals(message.newstype, "gift") && !TextUtils.equals(message.to, App.myAccount.data.userId
                    + "@mk")) {
                handleSendGiftAnimation();
            }
            chatAdapter.add(message);
            rvChat.smoothScrollToPosition(chatAdapter.getDataSize() - 1);
        }
    }

    public void onEventMainThread(ShutUpIq muteIq) {
        if (TextUtils.equals(muteIq.query.userid, Account.curUid())) {
            isFollowing = muteIq.query.isMuted > 0;
        }
    }

    public void onEventMainThread(EventTypes.GiveUpKeep giveUpKeep) {

        exitGame();
        // Code 8110 only exits the game, with no dialogs, records or result handling.
        if (giveUpKeep.code == 8110) return;

        if (506 == giveUpKeep.code) {
            LogUtil.dx("onEventMainThread EventTypes.GiveUpKeep 的放弃");

            handleGiveUpRefused();

        } else {
            // Once 3 is recorded, -3 is added unless -4 is already present; otherwise -2 marks a
            // timeout give-up.
            if (MyContext.bajiRecord.contains(3)) {
                if (!MyContext.bajiRecord.contains(-4)) MyContext.bajiRecord.add(-3);
            } else {
                MyContext.bajiRecord.add(-2);
                LogUtil.dx("霸机提示弹窗：超时自动放弃");
            }
            LogUtil.dx("onEventMainThread EventTypes.GiveUpKeep 的放弃");
        }

        closeDialogs();//关闭弹窗

        try {
            // The shared dialog timer is cancelled so it cannot fire after giving up.
            if (SmallBajiDialog.mTimer != null) {
                SmallBajiDialog.mTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        handleGiveUpResult(giveUpKeep.code);
    }

    public void onEventMainThread(HoldMachineContent holdMachine) {
        // Only the first hold-machine message is handled; later ones return until this flag is
        // cleared.
        if (bajiDialogPending) {
            LogUtil.dx("已经霸机成功过了");
            return;
        }
        bajiDialogPending = true;
        String amount = holdMachine.holdMachine.amount;
        App.myAccount.data.amount = amount;
        tvYue.setText(APPUtils.showBiCoinNum(amount));
        // The second balance view mirrors the already formatted text.
        tvYue2.setText(tvYue.getText().toString());

        EventBus.getDefault().post(MsgEvent.obtain(2049));
        // An effect of "false" or a state below BAJI suppresses the success dialog.
        if (mState.isAtLeast(GameState.GameStatus.BAJI) && !TextUtils.equals(holdMachine.holdMachine.effect,
                "false")) {
            int leftTime = holdMachine.holdMachine.leftTime;
            if (leftTime > 0) { // 防止leftTime为负数
                showBajiSuccessDialog(leftTime);
            }
        }

        if (firstGameData.isPromoteCharge()) {
            APPUtils.reportEvent("hold_newuser_button_succeeded");
        }
    }

    public void onEventMainThread(LuckyBagNoticeIq luckyBagNoticeIq) {
        loadLuckyBagInfo();
    }

    public void onEventMainThread(LuckyBagGlobalIq luckyBagGlobalIq) {

        // req holds comma-separated nicknames and amount counts them, so amount must not exceed
        // the entries or strings[i] throws; each name needs at least one character for charAt(0).
        String[] strings = luckyBagGlobalIq.req.split(",");
        int sum = 0;
        for (int i = 0; i < luckyBagGlobalIq.amount; i++) {
            String string;
            // sum makes the current user's own nick appear in full only once; other matches are
            // masked, so "abc" becomes "a***".
            if (TextUtils.equals(strings[i], App.myAccount.data.nick) && sum == 0) {
                sum++;
                string = String.format("恭喜%s获得福袋奖励！", App.myAccount.data.nick);
            } else {
                string = String.format("恭喜%s获得福袋奖励！", strings[i].charAt(0) + "***");
            }
            addChatMessage("lucky", string, "lucky");
        }
    }

    public void onEventMainThread(LuckyBagIq luckyBagIq) {
        if (luckyBagInfo == null) return;
        // Results for a different bag than the one loaded are ignored.
        if (!TextUtils.equals(luckyBagInfo.bagId, luckyBagIq.sceneId)) return;

        // During a game no win or fail dialog is shown; a win only posts event 2049.
        if (isGameAtLeastPlay()) {
            if (luckyBagIq.isMuted == 1) {
                EventBus.getDefault().post(MsgEvent.obtain(2049));
            }
        } else if (luckyBagIq.isMuted == 1) {
            LuckyBagWinDialog.newInstance(luckyBagIq.amount).showAllowingLoss(getSupportFragmentManager(), null);
            EventBus.getDefault().post(MsgEvent.obtain(2049));
        } else {
            LuckyBagFailDialog.newInstance().showAllowingLoss(getSupportFragmentManager(), null);
        }
    }

    private class PlayTimer extends CountDownTimer {

        public PlayTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            finishCatch(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds round down, so 4999 ms shows "4s"; under one second the last text is
            // kept.
            long second = millisUntilFinished / 1000;
            if (second == 0) return;
            tvCatchEnd.setText(second + "s");
        }
    }

    private class FDTimer extends CountDownTimer {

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

            long second = millisUntilFinished / 1000;
            // For example, 125000 ms gives 125 s, shown as "02:05".
            long minuteVal = second / 60;
            long secondVal = second % 60;
            stFdTime.setText(String.format("%02d:%02d", minuteVal, secondVal));
            // Listeners get each tick's text; onFinish sends "-1" instead.
            EventBus.getDefault().post(MsgEvent.obtain(1010, stFdTime.getText().toString()));
        }
    }

    private class PurchaseFavorTimer extends CountDownTimer {

        public PurchaseFavorTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            purchaseFavor.localTime = 0;
            // The per-user "tiyanji_hb" entry is removed so the expired offer does not come back.
            MMKV.defaultMMKV().remove("tiyanji_hb" + Account.curUid());
            hideView(ivFreeHb, stFreeHb);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            long second = millisUntilFinished / 1000;
            long minuteVal = second / 60;
            long secondVal = second % 60;
            long secondMaxVal = secondVal % 60;
            stFreeHb.setText(String.format("%02d:%02d", minuteVal, secondMaxVal));
            // localTime is kept in whole seconds, 0 once finished.
            purchaseFavor.localTime = second;
        }
    }
}
