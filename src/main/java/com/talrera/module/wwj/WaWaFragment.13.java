package com.talrera.module.wwj;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.dravitor.wheretogo.R;
import com.talrera.bean.BasicRewardEntity;
import com.talrera.bean.im.GameStartQuery;
import com.talrera.bean.im.GameStartSendIq;
import com.talrera.bean.im.Message;
import com.talrera.bean.live.MachineErrorIq;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.other.PurchaseEntity;
import com.talrera.compose.im.IMUtils;
import com.talrera.compose.util.AppExecutors;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.ExchangeSmallForLargeDialog;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.joystick.GameControlView;
import com.talrera.module.luckBag.LuckBagDialog;
import com.talrera.module.tencent.MyTRTCListener;
import com.talrera.util.APPUtils;
import com.talrera.util.BannerTriggerManager;
import com.talrera.util.TransitionTime;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.CusImageView;
import com.talrera.view.ShapeText;
import com.talrera.view.ShapeView;
import com.talrera.view.dialog.EasyDialog;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc 抓娃娃页面
 */
public class WaWaFragment extends BaseFragment<IWawaMVP.Model, WawaPresenter> implements ITwoBtnClick2Listener, MyTRTCListener {

    public EnterRoomInfo.RoomInfo room;
    @BindView(R.id.xl)
    @Nullable
    TextView mixNumInfo;
    public static List<PurchaseEntity> data;
    @BindView(R.id.r5)
    @Nullable
    ImageView ivDetail;
    @BindView(R.id.r6)
    @Nullable
    ImageView ivDianpian;
    @BindView(R.id.fg)
    CusImageView civDollPlaying;
    @BindView(R.id.a74)
    ShapeText stSummerTips;
    @BindView(R.id.a6w)
    ShapeText stPostagePlaying;
    @BindView(R.id.a0r)
    @Nullable
    public TextView progressText;
    @BindView(R.id.rz)
    CircleImageView ivImgPendant;
    @BindView(R.id.a76)
    ShapeText stSzhua;
    @BindView(R.id.af5)
    @Nullable
    TextView tvRoomNum;
    @BindView(R.id.a2a)
    @Nullable
    GameControlView rlBottom2;
    @BindView(R.id.a2v)
    @Nullable
    RecyclerView rvChat; //聊天界面的Recy
    @BindView(R.id.agy)
    @Nullable
    TextView tvYue; //当前游戏币数量
    @BindView(R.id.aef)
    @Nullable
    TextView tvPoint; //娃娃当前的积分情况
    @BindView(R.id.aez)
    @Nullable
    TextView tvRevive; //复活次数
    @BindView(R.id.ack)
    TextView tvFreeCount; //剩余免费次数
    @BindView(R.id.ac4)
    @Nullable
    AppCompatTextView tvDollName;
    @BindView(R.id.ts)
    @Nullable
    ImageView ivTutorial;
    @BindView(R.id.cr)
    @Nullable
    public ConstraintLayout baoClipWindow; //包夹进度
    @BindView(R.id.im)
    @Nullable
    CircleImageView cvAvatar; //操作玩家的头像
    @BindView(R.id.aed)
    @Nullable
    TextView tvPeopleName; //操作玩家的名称
    @BindView(R.id.u5)
    @Nullable
    ImageView ivZkName;
    private boolean isMuted;
    @BindView(R.id.a89)
    @Nullable
    ShapeView svMenuDown; // 小菜单展开按钮
    public MessageDialog nextUserDialog;
    private ExposedDialogFragment activeDialog;
    public EnterRoomInfo infos;
    @BindView(R.id.fh)
    @Nullable
    ImageView civImg;

    private RecyclerAdapter<Message> chatAdapter;
    private long catchTimeLeft;
    public GameState mState;
    public Handler handler;
    //是否隐藏了小窗口
    private boolean chatHidden;
    public String cacheLogFlow;

    private String cacheKey;
    EasyDialog easyDialog;

    @BindView(R.id.ahk)
    @Nullable
    View vBlank;

    //是否已经进入过房间
    private boolean isCatching;
    private CatchLayoutFragment catchLayoutFragment;
    private Runnable createInvitePosterTask;
    private boolean guaranteeCatchActive;

    /**
     * Applies the enter-room data to the screen. Work inside the !isCatching blocks happens once,
     * because isCatching is set true at the end: the first dialogs, the child fragment, the chat
     * history, the preview and the idle check. Display fields are refreshed on every call.
     */
    public void showEnterRoom() {
        EnterRoomInfo.RoomInfo room = infos.roomInfo;
        this.room = room;
        // The count is derived each time the room is applied. With totalTradingValue 10 and
        // keepTipNum 3 it becomes 7.
        App.myAccount.data.switchData.consecutiveCount = room.totalTradingValue - App.myAccount.data.switchData.keepTipNum;
        isMuted = infos.user.muted;
        if (room.screenRoomType != 0) {
            tvDollName.setText(room.name);
        }
        if (!isCatching) {
            App.myAccount.data.amount = infos.user.amount;
            if (infos.roomInfo.screenRoomType != 0) {
                showRoomName(tvDollName, ivZkName, true);
            }
            //首次进房间时弹出对话框
            if (isAdded()) {
                // The poster task runs on the disk IO thread, and only while the fragment is
                // attached.
                AppExecutors.diskIO().execute(createInvitePosterTask);

                if (this.room.screenRoomType == 0) {
                    ((WaWaLiveRoomActivity) fragmentActivity).addFooter();
                }
                catchLayoutFragment = CatchLayoutFragment.newInstance();
                // The replace uses the tag "catch", so a second commit swaps the fragment instead
                // of stacking one. Allowing state loss avoids the exception after the state has
                // been saved.
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.mz, catchLayoutFragment, "catch")
                        .commitAllowingStateLoss();
            }
            if (this.room.dollType == 2) {
                MessageDialog.newInstance()
                        .setLayoutRes(R.layout.fn)
                        .setTitle("免费体验抓娃娃（不发奖）")
                        .setMsg(getString(R.string.wx))
                        .singleButton()
                        .setButton("", "我知道了")
                        .showAllowingLoss(getChildFragmentManager(), null);
                if (this.room.trialLimitNum > 0) {
                    show(tvFreeCount);
                    tvFreeCount.setText("今日剩余免费次数：" + this.room.trialLimitNum);
                } else {
                    hide(tvFreeCount);
                }
            } else if (room.catchType == 7) {
                //每天首次显示弹窗提示
                String time = TransitionTime.formartTime(System.currentTimeMillis());
                // The key holds the formatted current time and the user id, so the tip shows once
                // per formatted period per user. The default of true makes a missing key count as
                // not yet shown.
                if (MMKV.defaultMMKV().decodeBool("chipTip" + time + App.myAccount.data.userId, true)) {
                    MMKV.defaultMMKV().encode("chipTip" + time + App.myAccount.data.userId, false);
                    MessageDialog.newComposeDoll()
                            .showAllowingLoss(getChildFragmentManager(), null);
                }
            } else if (room.isMix == 1 && room.roomAutoSelect == 0) {
                //首次显示混合房提示弹窗
                if (TextUtils.equals(MMKV.defaultMMKV().decodeString("isShowMixTipGuide_" + App.myAccount.data.userId, "0"), "0")) {
                    // The flag is written before the dialog is shown, so the tip appears once per
                    // user even if the dialog never finishes.
                    MMKV.defaultMMKV().encode("isShowMixTipGuide_" + App.myAccount.data.userId, "1");
                    MessageDialog.newCleanIns()
                            .setTitle("温馨提示")
                            .setCloseShow(false)
                            .setMsg(getString(R.string.rb))
                            .singleButton()
                            .setButton("", "我知道了")
                            .showAllowingLoss(getChildFragmentManager(), null);
                }
            }

            if (room.message != null && !room.message.isEmpty()) {
                if (!chatHidden) {
                    if (room.message.size() > 3) {
                        // The history is copied before taking the tail view, so clearing
                        // room.message cannot disturb the sublist. With 5 messages this keeps
                        // indices 2 to 4, the newest three, and room.message itself is shortened
                        // in place.
                        List<String> subList = new ArrayList<>(room.message).subList(room.message.size() - 3, room.message.size());
                        room.message.clear();
                        room.message.addAll(subList);
                    }
                }
                for (String str : room.message) {
                    Message t = IMUtils.parseXml(str, Message.class);
                    chatAdapter.addDataOnly(t);
                }
                if (chatHidden) {
                    handleSystemMsgTip();
                }

                chatAdapter.notifyDataSetChanged();
                // This is safe from a -1 position because the branch requires at least one
                // message.
                rvChat.smoothScrollToPosition(chatAdapter.getDataSize() - 1);
            } else {
                if (chatHidden) {
                    handleSystemMsgTip();
                    chatAdapter.notifyDataSetChanged();
                    rvChat.smoothScrollToPosition(chatAdapter.getDataSize() - 1);
                }
            }

            if (!TextUtils.isEmpty(room.tips)) {
                show(stSummerTips);
                stSummerTips.setText(room.tips);
            } else {
                hide(stSummerTips);
            }
        }

        //进入房间时加载娃娃机的头像
        ImageUtil.loadInto(this, room.icon, civDollPlaying);
        //显示邮费
        stPostagePlaying.setText(String.format("%d件包邮", room.postageNum));
        // The full background is loaded only for videoType 3, and never in the small screen mode.
        if (room.videoType == 3 && !TextUtils.isEmpty(room.fullBottomImg) && MyContext.gameState.screenType != GameState.ScreenType.SMALL) { //显示横屏大背景
            ImageUtil.loadInto(this, room.fullBottomImg, ivDianpian);
        }
        //进入房间加载的背景图
        if (TextUtils.isEmpty(cacheKey = room.dollCover)) {
            // When there is no doll cover, the icon becomes the cache key.
            cacheKey = room.icon;
        }
        //显示抓取按钮
        if (room.shakePaws == 1) {
            show(stSzhua, rlBottom2.getStZhua());
        } else {
            hide(stSzhua, rlBottom2.getStZhua());
        }

        MyContext.gameState.roomId = room.roomId;
        MyContext.gameState.dollId = room.dollId;

        //房间号
        tvRoomNum.setText(App.mContext.getResources().getString(R.string.ps, room.machineId));
        //底部的房间号
        rlBottom2.getTvRoomNumber().setText(tvRoomNum.getText().toString());

        //显示筹码情况
        requestChipData(!isCatching);

        // A free trial forces the price to "0" on the shared room object, not just on the screen.
        if (room.dollType == 2 || infos.roomInfo.roomType == 1) {
            //免费体验娃娃价格设为0
            if (room.dollType == 2) {
                room.price = "0";
            }
            hide(mixNumInfo);
        } else {
            //显示玩法详情信息
            show(mixNumInfo);
            if (infos.roomInfo.catchType == 6) {
                mixNumInfo.setText("一番赏详情");
            } else if (infos.roomInfo.catchType == 8) {
                mixNumInfo.setText("奖品详情");
            } else if (infos.roomInfo.catchType == 9) {
                mixNumInfo.setText("福袋详情");
            } else {
                if (room.isMix == 1) {
                    mixNumInfo.setText(room.mixDollNum + "款");
                } else {
                    mixNumInfo.setText(room.postageNum + "件包邮");
                }
            }
        }

        if (!chatHidden) {
            //设置小窗口图片
            ImageUtil.loadInto(this, room.icon, civImg);
        }

        // This is a substring check on the position string. The progress shows as current/total,
        // for example "3/10", only when the gamer is this user.
        if (room.totalTradingValue > 0 && room.guaranteedDisplayPosition.contains("2")) {
            show(baoClipWindow);
            if (infos.gamers == null || !TextUtils.equals(infos.gamers.username, App.myAccount.data.userId)) {
                //当前玩家不是自己时还原数据
                restoreBaojiaValue();
            } else {
                //当前玩家是自己时显示进度
                progressText.setText(room.currentTradingValue + "/" + room.totalTradingValue);
            }
        } else {
            hide(baoClipWindow);
        }

        // Posted as sticky so subscribers that register later still get the latest room. It comes
        // after the free-trial price is forced to "0", so they see that value.
        EventBus.getDefault().postSticky(room);
        //根据收藏赋值
        setCollectState();
        //赋值可兑积分情况
        if (room.catchType == 7) {
            if (infos.roomInfo.screenRoomType == 0) {
                // Setting -1 clears the top-to-top constraint so tvPoint can be anchored below
                // ivDetail. This happens only in the catchType 7 layout with screenRoomType 0.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvPoint.getLayoutParams();
                layoutParams.topToTop = -1;
                layoutParams.topToBottom = ivDetail.getId();
                layoutParams.bottomToBottom = vBlank.getId();
            }

            tvPoint.setText(String.format("娃娃%s积分\n碎片%s积分", room.score, room.fragmentScore));
        } else if (room.catchType == 6 || room.catchType == 8 || room.catchType == 9) {
            tvPoint.setText("按奖品兑换积分");
        } else if (room.catchType == 11) {
            tvPoint.setText("出货说明");
        } else {
            tvPoint.setText(String.format("可兑%s积分", room.score));
        }

        //显示个人的预约数与余额情况
        showCatchCount(infos.user.subscribeRank);
        tvYue.setText(APPUtils.showBiCoinNum(infos.user.amount));
        rlBottom2.getSvCoin().setText(tvYue.getText().toString());

        if (infos.user.reviveAmount == 0) {
            hide(tvRevive);
        } else {
            show(tvRevive);
            tvRevive.setText(App.mContext.getString(R.string.pr, infos.user.reviveAmount));
        }

        //显示当前游戏玩家信息
        if (infos.gamers != null) {
            showPlayingPeople(true, infos.gamers.username);
            ImageUtil.loadInto(this, infos.gamers.avatar, cvAvatar);
            tvPeopleName.setText(APPUtils.handUserNick(infos.gamers.username + "@mk", infos.gamers.nick));
            if (!TextUtils.isEmpty(infos.gamers.headWearImage)) {
                show(ivImgPendant);
                ImageUtil.loadInto(this, infos.gamers.headWearImage, ivImgPendant);
            } else {
                hide(ivImgPendant);
            }
        } else {
            showPlayingPeople(false, "");
        }
        showPlayingDollImg(false);

        int gameStatus = infos.user.status;
        if (!hasWrongState()) {
            // callCheck 2 takes precedence over every status value.
            if (infos.user.callCheck == 2) {
                if (mState.isClickStarting()) {
                    // Returning here also skips everything below, including setting isCatching and
                    // clearing autoStart, so the next call runs the first-entry work again.
                    return;
                }
                long curTime = infos.user.leftTime;
                handleWaitingGuaCard(curTime);
            } else if (gameStatus == 0) { //可以正常游戏
                resetCanPlayStatus();
            } else if (gameStatus == 1) {
                changeCatchDollButton(false); //不可抓
                mState.setStatus(GameState.GameStatus.WATCH);
            } else if (gameStatus == 2) {
                changeCatchDollButton(false); //不可抓
                mState.setStatus(GameState.GameStatus.WATCH);
            } else if (gameStatus == 3) {
                if (!mState.isAtLeast(GameState.GameStatus.PLAY)) {
                    showStartKeyboard(false);
                    GameStartSendIq iq = new GameStartSendIq();
                    iq.roomid = room.roomId;
                    iq.dollId = room.dollId;
                    GameStartQuery query = new GameStartQuery();
                    iq.query = query;
                    query.flow = infos.user.flow;

                    query.guaranteeCatch = new GameStartSendIq.GuaranteeCatch();
                    iq.query.guaranteeCatch.currentTradingValue = room.currentTradingValue + "";
                    iq.query.guaranteeCatch.totalTradingValue = room.totalTradingValue + "";

                    iq.type = "result";
                    iq.query.callMachineLeftTime = room.callLeftTime;
                    iq.query.putTargetNum = room.putTargetNum;
                    iq.query.putCurrentNum = room.putCurrentNum;
                    iq.query.showFwIcon = room.showFwIcon;
                    iq.query.isPutDoll = room.isPutDoll;
                    // leftTime is in seconds, so 25 becomes 25000 ms. A value of 0 switches
                    // straight to the playing text.
                    catchTimeLeft = infos.user.leftTime * 1000L;
                    if (infos.user.leftTime == 0) {
                        showPlayingText(true);
                    }
                    // A locally built "result" IQ goes through the same handler as a server
                    // game-start message, so resuming a game already in play reuses the normal
                    // start path.
                    onEventMainThread(iq);
                    cachePlayInfo(infos.user.flow);
                }
            } else if (gameStatus == 4 || gameStatus == 5) {
                if (gameStatus == 5 && infos.autoStart) {
                    autoStartGame();
                } else if (gameStatus != 5 || mState.status != GameState.GameStatus.START) {
                    clearRestartTask();
                    mState.setStatus(GameState.GameStatus.CATCHING);
                    setBottomControlEnabled(false);
                    // The state passes through CATCHING before RESULT, so listeners on the status
                    // see both transitions.
                    if (isResultDialogShowing()) {
                        mState.setStatus(GameState.GameStatus.RESULT);
                    } else {
                        cacheLogFlow = infos.user.flow;
                        mState.setFlowKey(mState.gameInfo, cacheLogFlow);
                        if ((infos.roomInfo.roomType == 1 || infos.roomInfo.roomType == 3) && (infos.roomInfo.lightEyeType == 1)) {
                            if (infos.user.callCheck == 1 || gameStatus == 5) {
                                handleWaitingSure(false);
                            } else {
                                // Message 1060 is queued 10 seconds out only when none is pending
                                // and no dialog is active, so repeated calls never stack it.
                                // guaranteeCatchActive only ever becomes true here; nothing in
                                // this method clears it.
                                if (infos.user.callCheck == 0 && activeDialog == null && !handler.hasMessages(1060)) {
                                    if (!guaranteeCatchActive) {
                                        guaranteeCatchActive = infos.user.lastResult > 1;
                                    }
                                    handler.sendEmptyMessageDelayed(1060, 10000);
                                }
                                showStartKeyboard(false);
                                showPlayingText(true);
                            }
                        } else {
                            showStartKeyboard(false);
                            showPlayingText(true);
                            reqGameResult(infos.user.flow);
                        }
                    }
                }
            } else if (gameStatus == 6) {
                if (infos.autoStart) {
                    autoStartGame();
                } else {
                    if (nextUserDialog != null) {
                        return;
                    }
                }
            } else if (gameStatus == 7) {
                // Status 7 is restored only for roomType 0 or below, or when callCheck is
                // non-zero. Otherwise nothing is done for it.
                if (infos.roomInfo.roomType <= 0 || infos.user.callCheck != 0) {
                    if (mState.status == GameState.GameStatus.BAJIRESULT) {
                        return;
                    }
                    clearRestartTask();
                    // The server may leave flow empty, so the flow already stored in the game
                    // state is used instead.
                    if (TextUtils.isEmpty(infos.user.flow)) {
                        cacheLogFlow = mState.getFlowKey(mState.gameInfo);
                    } else {
                        cacheLogFlow = infos.user.flow;
                    }
                    mState.setStatus(GameState.GameStatus.BAJI);
                    //还原包机的抓取状态
                    handleBajiRestore(infos.user.holdMachineType, infos.user.orderId, infos.user.leftTime);
                }
            } else if (gameStatus == 8) {
                if (mState.isJustClickStarting()) {
                    return;
                }
                clearRestartTask();
                showBajiSuccessDialog(infos.user.leftTime);
            }
            // This runs after every branch, so any status that leaves the state watching gets the
            // start keyboard back.
            if (mState.isWatching()) {
                showStartKeyboard(true);
            }
        }
        handlePostageToUserAddress();
        //显示式样
        showPutDollType();

        if (!isCatching) {
            // Clicking the button on first entry opens the small menu.
            svMenuDown.performClick(); //初始化打开状态
        }

        requestTimeOutData();

        String url = room.dollCover;
        if (TextUtils.isEmpty(url)) {
            url = room.icon;
        }
        // Statuses 0 to 2 mean no game is in progress for this user. Only then are the preview and
        // the first play-mode dialog shown.
        if (!isCatching && gameStatus < 3) {
            if (!TextUtils.isEmpty(url)) {
                ((WaWaLiveRoomActivity) fragmentActivity).getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, DollPreview.newInstance(room))
                        .commitAllowingStateLoss();
            }
            //首次进入时弹出玩法弹窗
            if (room.dollToDoll > 0) {
                ExchangeSmallForLargeDialog.newInstance(room).showAllowingLoss(getChildFragmentManager(), "");
            } else {
                if (room.catchType == 6) { //一番赏
                    showFanShangDialog();
                } else if (room.catchType == 8) { //翻卡
                    showFlipDialog(-1, 0, 0);
                } else if (infos.roomInfo.catchType == 9) { //福袋
                    LuckBagDialog.newInstance(infos.roomInfo, 0).showAllowingLoss(getChildFragmentManager(), null);
                } else if (infos.roomInfo.catchType == 99) {
                    // Trial dolls pass 0 as the postage count.
                    DollsDetailDialog.newInstance(room, infos.roomInfo.dollId, infos.roomInfo.roomId, room.dollType == 2 ? 0 : room.postageNum, 0).showAllowingLoss(getChildFragmentManager(), null);
                }
            }

            BannerTriggerManager.INSTANCE.checkTriggerBanner((WaWaLiveRoomActivity) fragmentActivity, false);
        }

        if (room.playTutorial != null) {
            showTutorialButton();
            Glide.with(this).load(R.drawable.a1e).into(ivTutorial);
        } else {
            hide(ivTutorial);
        }

        //显示机器故障提示
        if (!TextUtils.isEmpty(room.errorMsg)) {
            MachineErrorIq iq = new MachineErrorIq();
            iq.roomid = room.roomId;
            iq.query.reverseMsg = room.errorMsg;
            // The room's error text is sent through the same handler as a live machine-error
            // message.
            onEventMainThread(iq);
        }

        requestFlipCardInfo();

        //保底信息
        BasicRewardEntity rewardEntity = infos.user.guaranteed;
        // The guarantee info is shown only while time is left on it.
        if (rewardEntity != null && rewardEntity.leftTime > 0) {
            updateBaodiInfo(rewardEntity, false);
        }
        // autoStart is used once. It is cleared so a later refresh does not start the game again.
        infos.autoStart = false;
        isCatching = true;
        // The idle check starts only when the user is not in a game.
        if (gameStatus < 3) {
            startIdleCheck();
        }
    }
}
