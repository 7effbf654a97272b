package com.talrera.module.wwj;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.talrera.bean.im.Message;
import com.talrera.bean.im.NextDollChangeIq;
import com.talrera.bean.live.EnterRoom;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.live.RoomReserveIq;
import com.talrera.bean.live.StartNoticeIq;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.other.FlipCardJCInfo;
import com.talrera.bean.other.LotteryResultInfo;
import com.talrera.bean.other.PurchaseEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.account.Account;
import com.talrera.module.agora.WawaLiveAgoraActivity;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.ShareDialog;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.flipCard.FlipCardResultV2Dialog;
import com.talrera.module.pictureResult.PictureDetailDialog;
import com.talrera.module.tencent.MyTRTCListener;
import com.talrera.net.DollService;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.image.ImageUtil;
import com.tencent.live2.V2TXLivePlayer;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.List;

/**
 * Room screen for one doll machine. It joins the room, mirrors the chat stream, tracks who is
 * playing and shows the player's own catch results. Incoming events are dropped unless their room,
 * doll or machine matches the cached infos.
 */
public class WaWaFragment extends BaseFragment<IWawaMVP.Model, WawaPresenter> implements ITwoBtnClick2Listener, MyTRTCListener {
    public static List<PurchaseEntity> data;
    public FlipCardResultV2Dialog flipCardResultDialog;
    public Handler handler;

    private SuccessFailNewDialog successFailDialog;

    private CatchLayoutFragment catchLayoutFragment;

    private WaWaLiveRoomActivity liveRoomActivity;

    private AppealDialog appealDialog;

    private MessageDialog confirmDialog;

    private MediaPlayer mediaPlayer;

    @BindView(com.dravitor.wheretogo.R.id.cv_avatar)
    @Nullable
    CircleImageView cvAvatar;

    @BindView(com.dravitor.wheretogo.R.id.iv_img_pendant)
    CircleImageView ivImgPendant;

    @BindView(com.dravitor.wheretogo.R.id.rv_chat)
    @Nullable
    RecyclerView rvChat;

    @BindView(com.dravitor.wheretogo.R.id.tv_machine_down_tip)
    TextView tvMachineDownTip;

    @BindView(com.dravitor.wheretogo.R.id.tv_people_name)
    @Nullable
    TextView tvPeopleName;

    private Message chatMessage;

    public GameState mState;

    private boolean isCatching;
    private final int catchLimit;
    private final int dollStateCode;

    StartNoticeIq.GamingUser gamingUser;

    GameResultIq gameResult;

    private String cacheKey; // 抓取结果的娃娃图片

    public EnterRoomInfo infos; // 缓存房间信息

    private MessageDialog dollChangeDialog;

    public EnterRoomInfo.RoomInfo room;

    private RecyclerAdapter<Message> chatAdapter;

    private boolean chatHidden;

    /**
     * 房间类型
     */
    private enum RoomType {
        TRTC, // 腾讯视频
        Self // 自建视频
    }

    private RoomType roomType;

    private View captureView;

    private V2TXLivePlayer livePlayer;


    private ExposedDialogFragment activeDialog;

    public void showFlipCardResultDialog(FlipCardJCInfo data, int leftTime, int tradingCatch) {
        // The dialog is built once and reused. leftTime, tradingCatch and data are applied only on
        // creation, so later calls re-show it with the first values until the click listener
        // clears it.
        if (flipCardResultDialog == null) {
            flipCardResultDialog = FlipCardResultV2Dialog.newInstance(data, this);
            flipCardResultDialog.setLeftTime(leftTime);
            flipCardResultDialog.setTradingCatch(tradingCatch);
            flipCardResultDialog.setDialogClickListener(this::clearFlipCardResultDialog);
        }
        flipCardResultDialog.showAllowingLoss(getChildFragmentManager(), null);
    }

    public void showFsResultDialog(LotteryResultInfo lotteryResultInfo, int leftTime, int tradingCatch) {
        // This only shows anything while no result dialog is held. A call made while one exists
        // does nothing.
        if (successFailDialog == null) {
            successFailDialog = SuccessFailNewDialog.newInstance(0, this);
            successFailDialog.setCatchType("6");
            successFailDialog.setLotteryResultInfo(lotteryResultInfo);
            successFailDialog.setDollImage(lotteryResultInfo.dollImg);
            successFailDialog.setLeftTime(leftTime);
            successFailDialog.setTradingCatch(tradingCatch);
            successFailDialog.showAllowingLoss(getChildFragmentManager(), null);
        }

    }


    /**
     * 截取画面生成分享图
     */
    public void showOffRecord(int status, boolean isInRoom) {

        if (captureView == null) {
            return;
        }

        final int widthTemp = captureView.getMeasuredWidth();
        final int heightTemp = captureView.getMeasuredHeight();

        // The share image is at most 750 px wide, with height scaled to keep the aspect ratio. For
        // example, a 1080x1920 view gives 750x1333, because 1920*750/1080 truncates to 1333.
        int width = Math.min(widthTemp, 750);

        // Multiply before dividing so integer truncation happens only once.
        int height = heightTemp * width / widthTemp;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        float scale = 1;

        // Views no wider than 750 px are drawn at scale 1. Wider ones use width/widthTemp, about
        // 0.694 for a 1080 px view.
        if (width != widthTemp) {
            scale = width / (float) widthTemp;
        }

        canvas.scale(scale, scale);
        captureView.draw(canvas);

        ShareDialog dialog = ShareDialog.newInstance(getContext(), bitmap);
        dialog.setDollId(infos.roomInfo.dollId);
        dialog.showAllowingLoss(getChildFragmentManager(), null);
    }

    /**
     * 查看娃娃同款弹窗
     */
    public void showPictureDetailDialog() {
        PictureDetailDialog.newInstance(room.dollId).showAllowingLoss(getChildFragmentManager(), null);
    }

    /**
     * 重新预约 中间弹窗
     */
    public void showReverseDialog() {
        dollChangeDialog = MessageDialog.newInstance()
                .setLayoutRes(com.dravitor.wheretogo.R.layout.dialog_reserve_tip)
                .setTitle("您已预约了")
                .setImageSrc(com.dravitor.wheretogo.R.drawable.ic_reserve)
                .setMsg("预约新的娃娃会取消之前的预约哦~")
                .setButton("放弃预约", "确定预约")
                .setOnClickListener(this::onReserveClick);

        // Clearing the field on dismiss keeps dollChangeDialog non-null only while that dialog is
        // up.
        dollChangeDialog.setOnDismissListening(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dollChangeDialog = null;
            }
        });

        dollChangeDialog.showAllowingLoss(getChildFragmentManager(), "");
    }

    /**
     * 显示房间名
     */
    @SuppressLint({"RestrictedApi", "SuspiciousIndentation"})
    public void showRoomName(AppCompatTextView tvRoomTitle, ImageView ivName, boolean firstOneOpen) {
        // On first open the title starts invisible. The expand toggle is posted to the view's
        // queue so it runs after the current UI work, not inline.
        if (firstOneOpen) {
            tvRoomTitle.setAlpha(0.0f);
        }
        tvRoomTitle.post(() -> toggleTextExpand(tvRoomTitle, firstOneOpen, ivName));

    }

    /**
     * 余额不足弹窗
     */
    public void showUnbalanceDialog() {

        MessageDialog.newInstance()
                .setLayoutRes(com.talrera.voicebroadcast.R.layout.dialog_coin_not_enough)
                .setMsg("马上充值，娃娃领回家")
                .setButton("邀请免费玩", "立即充值")
                .setCloseShow(true)
                .setOnCancelListener(this::onInviteFriendClick)
                .setOnClickListener(this::onRechargeClick)
                .setOnCloseListener(v -> onRechargeDialogCloseClick(v))
                .showAllowingLoss(getChildFragmentManager(), "");

        LogUtil.dx("弹出普通充值提示弹窗");
    }


    /**
     * 截取游戏画面
     */
    public void snapGameFrame() {
        livePlayer.snapshot();
    }

    /**
     * 轮到上场，开始游戏
     */
    void tryStartGame() {
        LogUtil.dx("轮到上场弹窗-开始游戏");
        sendStartGame(10L);
    }

    /**
     * 进入房间
     */
    private void requestEnterRoom(String roomId, String dollId) {

        List<Integer> ignoreList = new ArrayList<>();
        // 1317 is passed to setIgnoreCode and handled in the else branch below: the
        // reserve-cannot-play dialog is shown and event 2045 is posted.
        ignoreList.add(1317);

        App.zwwRetrofit.create(DollService.class).reqEnterRoom(dollId, roomId).enqueue(new Tcallback<BaseEntity<EnterRoomInfo>>() {
            @Override
            public void onCallback(BaseEntity<EnterRoomInfo> response, int code) {
                if (code > 0) {
                    EnterRoomInfo roomInfo = response.data;
                    // Video types 1 and 2 are handed off to the Agora room activity. This
                    // fragment's infos is left unchanged in that case.
                    if (roomInfo.roomInfo.videoType == 1 || roomInfo.roomInfo.videoType == 2) {
                        WawaLiveAgoraActivity.start(fragmentActivity, response.data);
                        return;
                    }
                    infos = roomInfo;
                    // Only TRTC rooms join the video room here. Every other room type goes
                    // straight to showEnterRoom.
                    if (roomType == RoomType.TRTC) {
                        joinRoom();
                    }
                    showEnterRoom();
                } else {
                    if (response != null && response.code == 1317) {
                        ((BaseActivity) fragmentActivity).showReserveCannotPlayDialog(null, true, true);
                        EventBus.getDefault().post(MsgEvent.obtain(2045));
                    }
                }
            }
        }.setIgnoreCode(ignoreList));
    }

    /**
     * 同一娃娃时提示售罄，否则进入新娃娃的房间
     */
    public void handleNextFlipCard(String dollId) {
        // A request for the same doll means nothing else is available, so the sold-out dialog is
        // shown instead of re-entering.
        if (TextUtils.equals(infos.roomInfo.dollId, dollId)) {
            showFlipSoldOutDialog();
        } else {
            requestEnterRoom(infos.roomInfo.roomId, dollId);
        }
    }


    /**
     * 机器故障弹窗提示
     */
    private void showMachineErrorDialog(String roomId, String dollId) {
        MessageDialog.newCleanIns()
                .setTitle("当前机器故障下线，已更换新机器，可继续抓娃娃～")
                .setTime(10L)
                .setButton("放弃并退出房间", "继续游戏")
                .setOnCancelListener(v -> onExitClick(v))
                .setOnClickListener(v -> enterWaWaRoom(roomId, dollId, v))
                .showAllowingLoss(getChildFragmentManager(), null);
    }

    public void sendMessage(String type, String msg) {
        Message message = new Message();
        // The sender id carries the "@mk" suffix. exceptUser is our own id, and the message is
        // added to the local list right away.
        message.from = App.myAccount.data.userId + "@mk";
        message.to = "live_route.mk";
        // This 8-character id is what later "msgReplace" events match on to edit the body.
        message.message_id = APPUtils.getRandomCharAndNumr(8);
        message.body = msg;
        message.nick = App.myAccount.data.nick;
        message.newstype = type;
        message.machineId = infos.roomInfo.machineId;
        message.dollRename = infos.roomInfo.rename;
        message.type = "groupchat";
        message.roomid = room.roomId;
        message.exceptUser = App.myAccount.data.userId;
        IMClient.getIns().sendMessageV2(message);
        chatAdapter.add(message);
        rvChat.smoothScrollToPosition(chatAdapter.getDataSize() - 1);
    }


    public void onEventMainThread(EnterRoom enterRoom) {
        if (enterRoom == null || enterRoom.hit == null) {
            return;
        }
        chatMessage = new Message();
        StringBuffer sb = new StringBuffer();
        sb.append("大神榜 第" + enterRoom.hit.weekRank + "名 " + enterRoom.hit.nick + "进入房间啦");
        chatMessage.nick = sb.toString();
        chatMessage.body = "";
        chatMessage.showAll = true;
        chatMessage.newstype = "text";
        LogUtil.dx(chatMessage.toString());
        EnterRankFragment dialog = EnterRankFragment.newInstance(enterRoom.hit);
        dialog.show(liveRoomActivity);
    }

    public void onEventMainThread(Message message) {

        // Messages for other rooms are ignored before any other check.
        if (!TextUtils.equals(message.roomid, room.roomId)) return;

        // A replacement updates only the body of the first message with the same id. It never adds
        // a new row, even when no id matches.
        if (TextUtils.equals(message.newstype, "msgReplace") && chatAdapter != null) {//替换消息
            for (int i = 0; i < chatAdapter.getDataSize(); i++) {
                Message m = (Message) chatAdapter.getData().get(i);
                if (TextUtils.equals(m.message_id, message.message_id)) {
                    m.body = message.body;
                    chatAdapter.notifyItemChanged(i);
                    break;
                }
            }
            return;
        }

        // With chatHidden set, only scrape, text and system messages are listed. Otherwise only
        // the three hit types are, and they use addNotifyAll.
        if (chatHidden) {
            if (TextUtils.equals(message.newstype, "scrape") ||
                    TextUtils.equals(message.newstype, "text") ||
                    TextUtils.equals(message.newstype, "system")) {
                chatAdapter.add(message);
                rvChat.smoothScrollToPosition(chatAdapter.getDataSize() - 1);
            }
        } else {
            if (TextUtils.equals(message.newstype, "oneHit") ||
                    TextUtils.equals(message.newstype, "commonHit") ||
                    TextUtils.equals(message.newstype, "pumpHit")) {
                chatAdapter.addNotifyAll(message);
                rvChat.smoothScrollToPosition(chatAdapter.getDataSize() - 1);
            }
        }
    }

    public void onEventMainThread(RoomReserveIq reserveIq) {
        TextUtils.equals(reserveIq.roomid, infos.roomInfo.roomId);
    }

    public void onEventMainThread(NextDollChangeIq nextUserIq) {
        // This is skipped while our own game is in play, while the machine-down tip is visible, or
        // in rooms with catchType 8.
        if (nextUserIq == null||mState.isPlaying()||tvMachineDownTip.getVisibility() == View.VISIBLE
        ||infos.roomInfo.catchType == 8) {
            return;
        }

        BaseActivity baseActivity = (BaseActivity) fragmentActivity;
        if (baseActivity.nextDollChangeDialog != null) {
            baseActivity.nextDollChangeDialog.dismissAllowingStateLoss();
        }

        // Any req other than 0 marks the shared game state as having received a change-doll
        // notice.
        if (nextUserIq.query.req != 0) {
            MyContext.gameState.hasReceiveChangeDollIq = true;
        }
        //机器状态切换通知
        boolean dollChange = false;
        boolean hasZWWChangeDoll = false;
        // hasZWWChangeDoll is set whenever the notice targets this room and doll. dollChange is
        // set only when it also names a different, non-empty doll.
        if (TextUtils.equals(nextUserIq.query.roomId, infos.roomInfo.roomId) && TextUtils.equals(nextUserIq.dollId, infos.roomInfo.dollId)) {

            if (!TextUtils.isEmpty(nextUserIq.query.changeDollId) && !TextUtils.equals(infos.roomInfo.dollId, nextUserIq.query.changeDollId)) {
                // The cached dollId is replaced before the re-entry request, and catching is
                // cleared so the old game does not continue.
                infos.roomInfo.dollId = nextUserIq.query.changeDollId;
                dollChange = true;
                hasZWWChangeDoll = true;
            } else {
                hasZWWChangeDoll = true;
            }
        }
        if (dollChange) {
            isCatching = false;
            requestEnterRoom();
        }


        // isZWW means the notice matched this room but kept the same doll.
        boolean isZWW = hasZWWChangeDoll && !dollChange;
        int req = nextUserIq.query.req;
        // req values 0 and 1 never open the change dialog.
        if (req != 0 && req != 1) {
            baseActivity.showOtherChange(nextUserIq, hasZWWChangeDoll, isZWW);
        }

        LogUtil.dx(nextUserIq);
    }

    public void onEventMainThread(StartNoticeIq startNoticeIq) {

        // Start notices for other machines are ignored.
        if (!TextUtils.equals(startNoticeIq.query.machineId, infos.roomInfo.machineId)) {
            return;
        }

        showPlayingPeople(true, startNoticeIq.query.gamingUser.userid);
        gamingUser = startNoticeIq.query.gamingUser;
        if (gamingUser != null) {
            if (!TextUtils.equals(gamingUser.userid, Account.curUid())) {
                // The catch button is turned off only on the switch into watching, not on every
                // notice about another player.
                if (!mState.isWatching()) {
                    changeCatchDollButton(false);
                }
                mState.setStatus(GameState.GameStatus.WATCH);
                //一个币提示隐藏
                if (room.isPutDoll == 2) {
                    hideOnePutUI();
                }
            }

            if (TextUtils.isEmpty(gamingUser.avatar)) {
                cvAvatar.setImageResource(com.dravitor.wheretogo.R.drawable.default_avatar);
            } else {
                ImageUtil.loadImg(cvAvatar, gamingUser.avatar);
            }

            if (!TextUtils.isEmpty(gamingUser.pendant)) {
                show(ivImgPendant);
                ImageUtil.loadImg(ivImgPendant, gamingUser.pendant);
            } else {
                hide(ivImgPendant);
            }

            tvPeopleName.setText(APPUtils.handUserNick(gamingUser.userid + "@mk", gamingUser.nick));
        }

        LogUtil.dx(startNoticeIq);
    }


    public void onEventMainThread(GameResultIq gameResultIq) {
        if (gameResultIq == null) return;
        // A result must match this room and doll, and then the flow key of the current game. The
        // loading progress is dismissed once room and doll match, even if the flow key later
        // rejects the result.
        if (!TextUtils.equals(gameResultIq.hit.roomid, infos.roomInfo.roomId)
                || !TextUtils.equals(gameResultIq.hit.dollId, infos.roomInfo.dollId)
        ) {
            return;
        }
        dismissLoadingProgress();
        String key = mState.getFlowKey(mState.gameInfo);
        if (!TextUtils.equals(gameResultIq.flow, key)) {
            return;
        }
        // gameResult and cacheKey are kept for any matching result, including another user's.
        gameResult = gameResultIq;
        String userId = gameResultIq.hit.userid;

        boolean isHit = gameResultIq.hit.ret;
        cacheKey = gameResultIq.hit.dollicon;

        if (TextUtils.equals(App.myAccount.data.userId, userId)) {
            // Our own result is handled once: only while catching and only when no dialog is
            // active. The status switches to RESULT below, so a repeat is rejected.
            if (!mState.isCatching()) {
                return;
            }
            if (activeDialog != null) {
                return;
            }
            // 关闭当前打开的弹窗
            try {
                if (fragmentActivity instanceof WaWaLiveRoomActivity && ((WaWaLiveRoomActivity) fragmentActivity).messageDialog != null && ((WaWaLiveRoomActivity) fragmentActivity).messageDialog.isVisible()) {
                    ((WaWaLiveRoomActivity) fragmentActivity).messageDialog.dismissAllowingStateLoss();
                }
                if (confirmDialog != null) {
                    confirmDialog.dismissAllowingStateLoss();
                }
                if (appealDialog != null) {
                    appealDialog.dismissAllowingStateLoss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Pending messages 1000 and 1060 are removed so they do not fire after the result is
            // shown.
            handler.removeMessages(1000);
            handler.removeMessages(1060);

            restoreBaojiaValue();

            mState.setStatus(GameState.GameStatus.RESULT);
            showPlayingPeople(false, gameResultIq.hit.userid);
            showPlayingText(false);

            // catchType 11 rooms show a picture result instead of the hit/miss result.
            if (infos.roomInfo.catchType == 11) {
                handlePictureResult(gameResultIq.pictureResult, gameResultIq.leftTime);
            } else {
                showHandlerResult(isHit);
                // The catch layout appears only on a miss when tradingCatch is below 1.
                if (!gameResultIq.hit.ret && gameResultIq.guaranteeCatch.tradingCatch < 1) {
                    if (catchLayoutFragment != null)
                        catchLayoutFragment.show(gameResultIq);
                }
            }
            // The stored game info is deleted last, after every branch has read from it.
            deleteGameInfo();
        }

        LogUtil.dx(gameResultIq);
    }


}
