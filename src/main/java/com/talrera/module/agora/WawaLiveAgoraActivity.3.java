package com.talrera.module.agora;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.dravitor.wheretogo.R;
import com.talrera.bean.AdServiceInnerInfo;
import com.talrera.bean.im.GameStartSendIq;
import com.talrera.bean.im.Message;
import com.talrera.bean.im.NextDollChangeIq;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.other.AdLiteral;
import com.talrera.bean.other.AdServiceInfo;
import com.talrera.bean.other.AudienceBaseInfo;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.other.FastPurchaseInfo;
import com.talrera.bean.other.LuckyBagInfo;
import com.talrera.bean.other.MachineInfo;
import com.talrera.bean.other.PlayTypeEntity;
import com.talrera.bean.other.PurchaseEntity;
import com.talrera.bean.other.PurchaseFavor;
import com.talrera.bean.other.ResultInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.ToastUtil;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.wwj.AddWxWelfareDialog;
import com.talrera.module.wwj.AudienceAdapter;
import com.talrera.module.wwj.FailDialog;
import com.talrera.module.wwj.GameState;
import com.talrera.module.wwj.ITwoBtnClick2Listener;
import com.talrera.module.wwj.NewUserQuickDialog;
import com.talrera.module.wwj.SuccessFailNewDialog;
import com.talrera.net.DollService;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.NoFastClickUtils;
import com.talrera.util.SensitiveWordsUtils;
import com.talrera.util.TransitionTime;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.ExpandTextView;
import com.talrera.view.ShapeText;
import com.talrera.view.weiget.LikeView;
import com.tencent.mmkv.MMKV;
import java.util.List;

public class WawaLiveAgoraActivity extends BaseActivity implements TencentLiveManager.JoinListener, MyTRTCListener, ITwoBtnClick2Listener, View.OnTouchListener {

    @BindView(R.id.a2v) RecyclerView rvChat;
    @BindView(R.id.ky) EditText editMessage;
    @BindView(R.id.ur) LikeView likeView;

    @BindView(R.id.aa3) ExpandTextView tvAnnounce;
    @BindView(R.id.rf) ImageView ivFreeHb;
    @BindView(R.id.a6g) ShapeText stFreeHb;

    @BindView(R.id.tw) ImageView ivWelfare;
    @BindView(R.id.agu) TextView tvWelfareTop;
    @BindView(R.id.ags) TextView tvWelfareBottom;

    @BindView(R.id.rh) ImageView ivFudai;
    @BindView(R.id.a6f) ShapeText stFdTime;

    @BindView(R.id.aec) TextView tvPeopleCount;

    @BindView(R.id.g7) ConstraintLayout clPeople;
    @BindView(R.id.gh) ConstraintLayout clWelfare;

    public GameState mState;

    private boolean isFollowing;

    private boolean isCatchActive;

    private boolean isAddressShown;
    private String currentFlow;

    public MessageDialog nextUserDialog;
    private SuccessFailNewDialog successDialog;
    private FailDialog failDialog;
    private LuckyBagInfo luckyBagInfo;
    private PurchaseFavor purchaseFavor;

    private PlayTypeEntity playType;

    private long lastRefreshTime;
    private int retryCount;
    private int catchResultCode;
    private boolean isAutoCatch;

    private int dollPosition;
    private int pendingActionCode;

    public

    EnterRoomInfo infos;
    public

    EnterRoomInfo.RoomInfo room;

    private AudienceAdapter audienceAdapter;

    private RecyclerAdapter<Message> chatAdapter;
    private List<AudienceBaseInfo.AudienceUser> audienceList;
    private AdServiceInnerInfo adServiceInfo;
    private Handler uiHandler;


    private void sendChatMessage() {
        String msg = editMessage.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.show("请输入内容再发送哦");
        } else {
            // Checks run in this order: empty input, blocked words, then isFollowing. Input is
            // cleared and the bar closed only after a send.
            if (SensitiveWordsUtils.contains(msg)) {
                ToastUtil.show("文明发言，消息不能有非法词汇哦");
                return;
            }
            if (isFollowing) {
                ToastUtil.show("已禁言，无法发送评论");
                return;
            }
            sendMessage("text", msg, true);
            editMessage.setText("");
            toggleChatBottom(false);
        }
    }


    private void logGameCommand(String command) {
        String action = "";
        switch (command) {
            case "MoveUp":
                action = "上移";
                break;
            case "MoveDown":
                action = "下移";
                break;
            case "MoveLeft":
                action = "左移";
                break;
            case "MoveRight":
                action = "右移";
                break;
            case "Catch":
                action = "下爪";
                break;
        }
        // Commands issued while isAutoCatch is set are logged with the "自动" prefix.
        String commandSource = isAutoCatch ? "自动" : "";
        // Commands not listed above leave action empty and are not logged.
        if (!TextUtils.isEmpty(action)) {
            LogUtil.dx("游戏指令:" + commandSource + action);
        }
    }

    private void showNextDollDialog(NextDollChangeIq nextUserIq, boolean sameRoom, boolean needRecharge,
        long nextTime) {
        // The room state and live info are cleared before the click throttle. Even a throttled
        // call leaves the state reset.
        if (sameRoom) {
            isCatchActive = false;
            isAddressShown = false;
            setPeopleInfoVisible(false);
        }
        MyContext.gameState.clearLiveInfo();
        if (NoFastClickUtils.isFastClick(500)) {
            return;
        }

        if (!MyContext.isCurrentAct(this)) {
            return;
        }
        // An existing dialog blocks a second one, so repeated change events show a single prompt.
        if (nextUserDialog == null) {

            nextUserDialog = MessageDialog.newNextDollChange(nextUserIq)
                .setNextTime(nextTime)
                .setOnCancelListener(this::onExitRoomClick)
                .setOnClickListener((view) -> this.onNextUserChangeClick(sameRoom, nextUserIq, needRecharge, view));
            nextUserDialog.setOnDismissListening((dialog) -> this.onNextUserDialogDismiss(dialog));
            nextUserDialog.showAllowingLoss(getSupportFragmentManager(), null);
        }
    }


    private void loadRoomFloatAd() {
        App.zwwRetrofit.create(DollService.class)
            .reqAdService("ly", AdLiteral.Position.Room.ordinal(), AdLiteral.Scene.Page.ordinal(),
                room.roomId)
            .enqueue(new Tcallback<BaseEntity<AdServiceInfo>>() {
                @Override
                public void onCallback(BaseEntity<AdServiceInfo> result, int code) {
                    if (code <= 0) {
                        return;
                    }
                    List<AdServiceInnerInfo> floatList = result.data.floatList;
                    // Only the first float entry is used. An empty or missing list hides the
                    // welfare panel, and a failed request leaves the panel unchanged.
                    if (floatList != null && !floatList.isEmpty()) {
                        adServiceInfo = floatList.get(0);
                        showView(clWelfare);
                        ImageUtil.loadInto(WawaLiveAgoraActivity.this, adServiceInfo.adImage, ivWelfare);
                        tvWelfareTop.setText(adServiceInfo.topTitle);
                        tvWelfareBottom.setText(adServiceInfo.topSubtitle);
                    } else {
                        hideView(clWelfare);
                    }
                }
            });
    }

    private void showFastPurchaseDialog() {
        // Both values are parsed as integers. Non-numeric text throws here before any request is
        // made.
        int accountAmount = Integer.parseInt(App.myAccount.data.amount);
        int price = Integer.parseInt(room.price);
        if (accountAmount < price) {
            // The date is captured once, so the key written in the callback matches the key read
            // here even if the request finishes after midnight.
            String currentDate = TransitionTime.formartTime(System.currentTimeMillis());
            // The flag defaults to true and is set to false only after the dialog is shown. This
            // limits the dialog to once per user per formatted date.
            boolean canShow = MMKV.defaultMMKV().decodeBool("wawa_over_one_dialog" + Account.curUid() + currentDate, true);
            if (!canShow) {
                return;
            }
            App.economicRetrofitV2
                .create(DollService.class)
                .fastPurchaseItem(1)
                .enqueue(new Tcallback<BaseEntity<FastPurchaseInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<FastPurchaseInfo> result, int code) {
                        if (code <= 0) {
                            return;
                        }
                        FastPurchaseInfo.FastAmountPriceVo fastAmountPriceVo = result.data.fastAmountPriceVo;
                        if (fastAmountPriceVo == null) {
                            return;
                        }
                        List<PurchaseEntity> amountPrice = fastAmountPriceVo.amountPrice;
                        if (amountPrice == null || amountPrice.size() <= 0) {
                            return;
                        }
                        // A game may have started while the request was in flight. In that case
                        // the dialog is dropped and the daily flag stays unused.
                        if (mState.isAtLeast(GameState.GameStatus.PLAY)) {
                            return;
                        }
                        MMKV.defaultMMKV()
                            .encode("wawa_over_one_dialog" + Account.curUid() + currentDate, false);
                        NewUserQuickDialog quickDialog = NewUserQuickDialog.newInstance(fastAmountPriceVo);
                        quickDialog.showAllowingLoss(getSupportFragmentManager(), null);
                    }
                });
        }
    }


    private void showCatchFailAd() {
        App.zwwRetrofit.create(DollService.class)
            .reqAdService("ly", AdLiteral.Position.Room.ordinal(),
                AdLiteral.Scene.CatchFail.ordinal(), room.roomId)
            .enqueue(new Tcallback<BaseEntity<AdServiceInfo>>() {
                @Override
                public void onCallback(BaseEntity<AdServiceInfo> result, int code) {
                    if (code <= 0) {
                        return;
                    }
                    List<AdServiceInnerInfo> popUpList = result.data.popUpList;
                    // Only the first pop-up entry is shown, under the tag "roomAd".
                    if (popUpList == null || popUpList.isEmpty()) {
                        return;
                    }
                    AddWxWelfareDialog dialog = AddWxWelfareDialog.newInstance(popUpList.get(0));
                    dialog.showAllowingLoss(getSupportFragmentManager(), "roomAd");
                }
            });
    }

    private void showAnnouncement() {
        if (!TextUtils.isEmpty(room.userAddrNotice)) {
            tvAnnounce.setText(room.userAddrNotice);
            // Posted so the button update runs after the view has taken the new text.
            tvAnnounce.post(this::updateAddressButton);
        } else {
            updateAddressVisibility(false);
        }
    }


    private void loadAudienceList() {
        App.zwwRetrofit
            .create(DollService.class)
            .getAudienceList(room.roomId)
            .enqueue(new Tcallback<BaseEntity<AudienceBaseInfo>>() {
                @Override
                public void onCallback(BaseEntity<AudienceBaseInfo> result, int code) {
                    // This checks the body's own code for 200, not the callback code.
                    if (result == null || result.code != 200) {
                        return;
                    }
                    AudienceBaseInfo audienceBaseInfo = result.data;
                    if (audienceBaseInfo == null) {
                        return;
                    }
                    int audience = audienceBaseInfo.audience;
                    List<AudienceBaseInfo.AudienceUser> list = audienceBaseInfo.list;
                    // The list is cleared before refilling. An empty response still empties the
                    // row, and the panel still shows with the count.
                    audienceList.clear();
                    if (list != null && !list.isEmpty()) {
                        // show at most the first three audience members
                        if (list.size() > 3) {
                            List<AudienceBaseInfo.AudienceUser> audienceLists = list.subList(0, 3);
                            audienceList.addAll(audienceLists);
                        } else {
                            audienceList.addAll(list);
                        }
                    }
                    showView(clPeople);
                    // This shows the total audience reported by the server, not the number of
                    // avatars listed.
                    tvPeopleCount.setText("" + audience);
                    audienceAdapter.setNewData(audienceList);
                }
            });
    }

    private void onLikeClick() {
        if (likeView != null) {
            likeView.addLikeView();
        }
        long currentTime = System.currentTimeMillis();
        // Taps less than 1000 ms apart build a streak, and a longer gap restarts it at 1. Taps at
        // 0, 400 and 900 ms give 1, 2 and 3, and a tap at 2000 ms gives 1 again.
        if (currentTime - lastRefreshTime > 1000) {
            retryCount = 1;
        } else {
            retryCount++;
        }
        startCountdownTimer();
        // The time is stored after the timer starts, so each gap is measured from the previous
        // tap.
        lastRefreshTime = currentTime;
    }

    private void requestGameResult(String flow) {
        if (TextUtils.isEmpty(flow)) {
            // Without an explicit flow, the key is taken from the current game info.
            flow = mState.getFlowKey(mState.gameInfo);
        }
        if (mState == null || TextUtils.isEmpty(flow)) {
            return;
        }
        // A flow of "0" means the round has already ended, so there is nothing to poll.
        if (TextUtils.equals(flow, "0")) {
            LogUtil.dx("当前这一局已经结束了,无需查询结果");
            return;
        }
        final String currentFlowNum = flow;
        App.zwwRetrofit.create(DollService.class).reqGameResult(currentFlowNum).enqueue(new Tcallback<BaseEntity<ResultInfo>>() {
            @Override
            public void onCallback(BaseEntity<ResultInfo> result, int code) {
                if (result == null) {
                    return;
                }

                // A result of 0 or more counts as final. Above 0 is a hit, and exactly 2 also sets
                // tradingCatch to 1. A negative result or a failed request falls through to the
                // delayed retry.
                if (code > 0 && result.data.result >= 0) {
                    LogUtil.dx("http已请求到结果:" + currentFlowNum);
                    GameResultIq resultIq = new GameResultIq();
                    resultIq.flow = currentFlowNum;

                    GameResultIq.Hit hit = new GameResultIq.Hit();
                    resultIq.hit = hit;
                    hit.dollname = room.name;
                    hit.dollicon = result.data.dollIcon;
                    hit.nick = App.myAccount.data.nick;
                    hit.avatar = App.myAccount.data.avatar;
                    hit.userid = App.myAccount.data.userId;
                    hit.catchType = result.data.catchType;
                    hit.ret = result.data.result > 0;
                    hit.roomid = room.roomId;
                    hit.dollId = room.dollId;
                    resultIq.leftTime = result.data.leftTime;
                    hit.resultCode = result.data.resultCode;

                    GameStartSendIq.GuaranteeCatch guaranteeCatch = new GameStartSendIq.GuaranteeCatch();
                    resultIq.guaranteeCatch = guaranteeCatch;
                    guaranteeCatch.currentTradingValue = "";
                    guaranteeCatch.totalTradingValue = "";
                    guaranteeCatch.tradingCatch = result.data.result == 2 ? 1 : 0;
                    LogUtil.dx("请求结果成功，发送手动发送IM：" + resultIq);
                    // The HTTP result is wrapped as a GameResultIq and fed into the same handler
                    // used for pushed results, so both paths share one flow.
                    onEventMainThread(resultIq);
                    return;
                } else {
                    // retry up to 20 times, every 3 seconds
                    if (catchResultCode++ >= 20) {
                        return;
                    }
                    uiHandler.sendEmptyMessageDelayed(1000, 3000);
                }
            }
        }.showToast(false));
    }


    private void addChatMessage(String newsType, String body, String userId) {
        Message messageInfo = new Message();
        // Each local message gets a random 8-character id and a sender of the user id plus "@mk".
        messageInfo.message_id = APPUtils.getRandomCharAndNumr(8);
        messageInfo.body = body;
        messageInfo.from = userId + "@mk";
        messageInfo.nick = App.myAccount.data.nick;
        messageInfo.newstype = newsType;
        messageInfo.type = "system";

        chatAdapter.add(messageInfo);
        // Scrolls to the message just added, which is the last index.
        rvChat.smoothScrollToPosition(chatAdapter.getDataSize() - 1);
    }


    private void loadMachineState() {
        App.zwwRetrofit.create(DollService.class).reqRoomState(room.machineId, room.dollId).enqueue(new Tcallback<BaseEntity<MachineInfo>>() {
            @Override
            public void onCallback(BaseEntity<MachineInfo> result, int code) {
                if (code <= 0) {
                    return;
                }
                pendingActionCode = result.data.subscribeNum;
                // Both result dialogs receive the new queue count before the queue text is
                // refreshed, so open dialogs show the same number.
                if (successDialog != null) {
                    successDialog.setReserveCountAndFlush(pendingActionCode);
                }
                if (failDialog != null) {
                    failDialog.setReserveCountAndFlush(pendingActionCode);
                }

                refreshQueueText();

                // A non-negative subscribeRank wins. Otherwise subscribeNum stands in. For
                // example, rank -1 with 3 queued gives 3 and goes to showCatchResult.
                int computedRank = result.data.subscribeRank >= 0 ? result.data.subscribeRank : pendingActionCode;
                if (result.data.subscribeRank >= 0) {
                    showCatchResult2(computedRank);
                } else if (result.data.status == 1 || result.data.subscribeNum > 0) {
                    showCatchResult(computedRank);
                } else {
                    resetCatchButton();
                }
            }
        });
    }

    private void addWarmTipMessage() {
        Message messageInfo = new Message();
        messageInfo.message_id = APPUtils.getRandomCharAndNumr(8);
        messageInfo.body = getString(R.string.vo);
        messageInfo.nick = "温馨提示";
        messageInfo.newstype = "system";
        messageInfo.type = "system";
        // This tip is appended without scrolling the chat.
        chatAdapter.add(messageInfo);
    }

    private void loadLuckyBagInfo() {
        App.zwwRetrofit.create(DollService.class).reqLuckBagInfo(room.roomId).enqueue(
            new Tcallback<BaseEntity<LuckyBagInfo>>() {
                @Override
                public void onCallback(BaseEntity<LuckyBagInfo> result, int code) {
                    if (code <= 0) {
                        return;
                    }
                    luckyBagInfo = result.data;
                    // A missing bag or a duration of zero or less hides the icon and its timer.
                    if (luckyBagInfo == null || luckyBagInfo.duration <= 0) {
                        hideView(ivFudai, stFdTime);
                        return;
                    }
                    handleFudaiAnimation();
                }
            }.acceptNullData(true)
        );
    }


    private void refreshFreeHongbao() {
        // Any running timer is cancelled first, so a stored value never gets a second timer.
        cancelPurchaseFavorTimer();
        // The stored value is kept per user id. If it is absent, purchaseFavor is cleared and the
        // views are hidden.
        String favorJson = MMKV.defaultMMKV().decodeString("tiyanji_hb" + Account.curUid());
        if (!TextUtils.isEmpty(favorJson)) {
            startFreeHbTimer(favorJson);
            return;
        }
        purchaseFavor = null;
        hideView(ivFreeHb, stFreeHb);
    }


    private void loadPlayType() {
        // 游戏类型
        App.zwwRetrofit.create(DollService.class).reqPlayType(infos.roomInfo.roomId).enqueue(new Tcallback<BaseEntity<PlayTypeEntity>>() {
            @Override
            public void onCallback(BaseEntity<PlayTypeEntity> result, int code) {
                if (code > 0) {
                    playType = result.data;
                    loadPlayGuideAsync();
                } else {
                    // A failed play-type request goes to the main-thread event handler as code
                    // 2052, and the play guide is not loaded.
                    onEventMainThread(Integer.valueOf(2052));
                }
            }
        });
    }
}
