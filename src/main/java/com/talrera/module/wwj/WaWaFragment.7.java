package com.talrera.module.wwj;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.dravitor.wheretogo.R;
import com.talrera.bean.BasicRewardEntity;
import com.talrera.bean.chip.RoomChipInfo;
import com.talrera.bean.im.GameStartQuery;
import com.talrera.bean.im.GameStartSendIq;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.other.AudienceBaseInfo;
import com.talrera.bean.other.BajiResultInfo;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.other.FastPurchaseInfo;
import com.talrera.bean.other.FirstGameWindow;
import com.talrera.bean.other.FlipCardInfo;
import com.talrera.bean.other.FlipCardJCInfo;
import com.talrera.bean.other.HoldMachine;
import com.talrera.bean.other.LotteryResultInfo;
import com.talrera.bean.other.PurchaseEntity;
import com.talrera.bean.other.RecommendInfo;
import com.talrera.bean.other.ResultInfo;
import com.talrera.bean.other.ShangChiBean;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.fanshang.FanShangEnterDialog;
import com.talrera.module.main.MainAdapter;
import com.talrera.module.tencent.MyTRTCListener;
import com.talrera.net.DollService;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class WaWaFragment extends BaseFragment<IWawaMVP.Model, WawaPresenter> implements ITwoBtnClick2Listener, MyTRTCListener {

    private final int dollStateCode;
    @BindView(R.id.fp)
    ConstraintLayout clChip;
    @BindView(R.id.t5)
    ImageView ivRoomFpj;
    @BindView(R.id.wg)
    LottieAnimationView lottieChipStar;

    private int audienceCount;
    private FlipCardInfo flipCardInfo;
    private FirstGameWindow.Data firstGameWindowData;

    /** 音效资源 */
    final String[] soundFiles = new String[]{
            "caozuodianji.mp3",
            "xiazhua.mp3",
            "readygo.mp3",
            "shibai.mp3",
            "shengli.mp3",
    };
    /** 游戏阶段 */
    public GameState mState;
    /** 入场数据 */
    public EnterRoomInfo infos;
    public List<PurchaseEntity> fastAmount;
    @BindView(R.id.g7)
    @Nullable
    ConstraintLayout clPeople;// 观众列表区域
    @BindView(R.id.g8)
    @Nullable
    ConstraintLayout clPeopleInfo;
    @BindView(R.id.aci)
    TextView tvFpj;
    @BindView(R.id.acj)
    AppCompatTextView tvFpjCount;
    private WaWaLiveRoomActivity liveRoomActivity;
    private List<AudienceBaseInfo.AudienceUser> audienceUsers;
    private MainAdapter mainAdapter;// 推荐娃娃
    public Handler handler;
    SmallBajiDialog smallBajiDialog;
    public static List<PurchaseEntity> data;// 爆机购买列表
    @BindView(R.id.a0r)
    @Nullable
    public TextView progressText;//爆机进度
    @BindView(R.id.aay)
    TextView tvChipCount;//碎片数量
    SuccessFailNewDialog successFailDialog2;
    ShowBoxBuyDialog showBoxBuyDialog;
    /** 房间信息 */
    public EnterRoomInfo.RoomInfo room;
    private String chargeSource;
    @BindView(R.id.aec)
    @Nullable
    TextView tvPeopleCount;
    private AudienceAdapter audienceAdapter;
    /** 爆机查询结果 */
    public BajiResultInfo bajiResultInfo;
    private BajiQueryDialog bajiQueryDialog;
    @BindView(R.id.aav)
    @Nullable
    TextView tvCatchEnd;

    /** 获取当前观看人数 */
    private void reqAudienceList() {
        App.zwwRetrofit.create(DollService.class).getAudienceList(infos.roomInfo.roomId).enqueue(new Tcallback<BaseEntity<AudienceBaseInfo>>() {
            @Override
            public void onCallback(BaseEntity<AudienceBaseInfo> result, int code) {
                if (code <= 0) return;
                AudienceBaseInfo data = result.data;
                final int audience = data.audience;
                List<AudienceBaseInfo.AudienceUser> list = data.list;
                // A zero or negative audience returns early and leaves the previous list
                // untouched.
                if (audience <= 0) return;

                audienceUsers.clear();

                if (list != null && !list.isEmpty()) {
                    // At most three audience avatars are kept. addAll copies the elements out of
                    // the subList view.
                    if (list.size() > 3) {
                        List<AudienceBaseInfo.AudienceUser> list2 = list.subList(0, 3);
                        audienceUsers.addAll(list2);
                    } else {
                        audienceUsers.addAll(list);
                    }
                }
                // In screenRoomType 0, a placeholder user whose avatar is "-1" carries the viewer
                // count as text. The activity then gets up to four entries. Other room types show
                // the count in tvPeopleCount instead.
                if (infos.roomInfo.screenRoomType == 0) {
                    AudienceBaseInfo.AudienceUser user = new AudienceBaseInfo.AudienceUser();
                    user.avatar = "-1";// 表示要显示文字
                    user.username = "" + audience;
                    audienceUsers.add(user);
                } else {
                    tvPeopleCount.setText(audience + "");
                }
                if (infos.roomInfo.screenRoomType == 0) {
                    liveRoomActivity.audienceList(audienceUsers);
                } else {
                    audienceAdapter.setNewData(audienceUsers);
                    show(clPeople);
                }
            }
        });
    }

    /** 请求赏池数据并弹出入场弹窗 */
    private void reqFanShangEnterData() {
        // A user status above 2 skips the entry dialog entirely.
        if (infos.user.status > 2) return;
        App.zwwRetrofit.create(DollService.class).requestShangChi(infos.roomInfo.dollId,
                        null)
                .enqueue(new Tcallback<BaseEntity<ShangChiBean>>() {
                    @Override
                    public void onCallback(BaseEntity<ShangChiBean> result, int code) {
                        if (code > 0) FanShangEnterDialog.newInstance(result.data).showAllowingLoss(getChildFragmentManager(), null);
                    }
                });
    }

    /** 翻翻卡请求数据 */
    private void reqFlipCardData(boolean isStartGame, boolean nextFlipCard) {
        // Flip-card data is only fetched for catchType 8.
        if (infos.roomInfo.catchType == 8) {
            App.zwwRetrofit.create(DollService.class)
                    .reqFlipCardData(infos.roomInfo.roomId, infos.roomInfo.dollId)
                    .enqueue(new Tcallback<BaseEntity<FlipCardInfo>>() {
                        @Override
                        public void onCallback(BaseEntity<FlipCardInfo> result, int code) {
                            if (code > 0) {
                                flipCardInfo = result.data;
                                // Set and prize indicators are hidden while a game is running. The
                                // set switcher appears only when there is more than one set.
                                if (!mState.isPlaying()) {
                                    show(tvFpjCount);
                                    if (flipCardInfo.getTotalSet() > 1) {
                                        show(ivRoomFpj, tvFpj);
                                    } else {
                                        hide(ivRoomFpj, tvFpj);
                                    }
                                } else {
                                    hide(ivRoomFpj, tvFpj, tvFpjCount);
                                }
                                // Shows the current and total set, for example set 2 of 5 as
                                // "2/5".
                                tvFpj.setText(String.format("%d/%d", flipCardInfo.getCurSet(), flipCardInfo.getTotalSet()));
                                tvFpjCount.setText(String.format("奖品数量：%d/%d", flipCardInfo.getLeftNum(), flipCardInfo.getTotalNum()));
                                if (isStartGame) {
                                    if (nextFlipCard) {
                                        handleNextFlipCard();
                                    } else {
                                        // Only a non-"next" start checks for sell-out. With a
                                        // single set the sold-out dialog ends the flow. Otherwise
                                        // the user is told and play moves to the next set.
                                        if (flipCardInfo.getLeftNum() == 0) {
                                            if (isOnlyOneFlip()) {
                                                showFlipSoldOutDialog();
                                            } else {
                                                MessageDialog.newInstance().setTitle("当前商品已售罄，已为您切换到下一套商品")
                                                        .singleButton().setButton("", "知道了").setCloseShow(false).showAllowingLoss(getChildFragmentManager(), null);
                                                handleNextFlipCard();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /** 翻翻卡请求结果 */
    private void reqOpenFlipCard(String uuid, int tradingCatch) {
        // An empty uuid requests a random card, sent as flag 1. A given uuid sends 0.
        boolean isRandom = TextUtils.isEmpty(uuid);
        App.zwwRetrofit.create(DollService.class).reqOpenFlipCard(infos.roomInfo.dollId, uuid, isRandom ? 1 : 0).enqueue(new Tcallback<BaseEntity<FlipCardJCInfo>>() {
            @Override
            public void onCallback(BaseEntity<FlipCardJCInfo> result, int code) {
                if (code > 0) {
                    showFlipCardResultDialog(result.data, 10, tradingCatch);
                }
            }
        });
    }

    private void reqOpenFs(int tradingCatch) {
        App.zwwRetrofit.create(DollService.class).openLottery(infos.roomInfo.dollId).enqueue(new Tcallback<BaseEntity<LotteryResultInfo>>() {
            @Override
            public void onCallback(BaseEntity<LotteryResultInfo> result, int code) {
                if (code > 0) {
                    LotteryResultInfo data = result.data;
                    data.dollId = infos.roomInfo.dollId;
                    showFsResultDialog(data, 10, tradingCatch);
                }
            }
        });
    }

    /** 主动获取结果 */
    private void reqGameResult(String flow) {
        if (TextUtils.isEmpty(flow)) {
            // With no flow passed in, the key is taken from the current game state.
            flow = mState.getFlowKey(mState.gameInfo);
        }
        if (mState == null || TextUtils.isEmpty(flow)) return;
        // A flow of "0" marks a round that has already ended, so no request is sent.
        if (TextUtils.equals(flow, "0")) {
            LogUtil.dx("当前这一局已经结束了,无需查询结果");
            return;
        }
        final String requestFlow = flow;
        App.zwwRetrofit.create(DollService.class).reqGameResult(flow).enqueue(new Tcallback<BaseEntity<ResultInfo>>() {

            @Override
            public void onCallback(BaseEntity<ResultInfo> result, int code) {
                // The loading dialog is dismissed before any early return, so a null response
                // still clears it.
                dismissLoadingProgress();// 任何情况下先取消loading
                if (result == null) return;
                // Only a non-negative result counts as a finished game. Negative results and
                // failed calls fall through to the retry branch.
                if (code > 0 && result.data.result >= 0) {
                    LogUtil.dx("http已请求到结果:" + requestFlow);
                    GameResultIq iq = new GameResultIq();
                    iq.flow = requestFlow;

                    GameResultIq.Hit hit = new GameResultIq.Hit();
                    iq.hit = hit;
                    hit.dollname = result.data.dollName;
                    hit.dollicon = result.data.dollIcon;
                    hit.nick = App.myAccount.data.nick;
                    hit.avatar = App.myAccount.data.avatar;
                    hit.userid = App.myAccount.data.userId;
                    hit.catchType = result.data.catchType;
                    hit.ret = result.data.result > 0;
                    hit.roomid = infos.roomInfo.roomId;
                    hit.dollId = infos.roomInfo.dollId;
                    iq.leftTime = result.data.leftTime;
                    hit.postage = result.data.postage;
                    hit.resultCode = result.data.resultCode;

                    GameStartSendIq.GuaranteeCatch gc = new GameStartSendIq.GuaranteeCatch();
                    iq.guaranteeCatch = gc;
                    gc.currentTradingValue = "";
                    gc.totalTradingValue = "";

                    iq.isHttpResult = true;
                    iq.stage = result.data.stage;
                    iq.flipCardResultVo = result.data.flipCardResultVo;
                    iq.pictureResult = result.data.pictureResult;
                    iq.lotteryResultInfo = result.data.lotteryOpenVo;
                    // The result code maps to tradingCatch as 2 → 1, 3 → 2, and anything else → 0.
                    // For example, result 3 gives tradingCatch 2 and result 1 gives 0.
                    gc.tradingCatch = result.data.result == 2 ? 1 : result.data.result == 3 ? 2 : 0;

                    BasicRewardEntity guarantee = result.data.guarantee;
                    if (guarantee != null) {
                        gc.leftCatch = guarantee.leftCatch;
                        gc.leftTime = guarantee.leftTime;
                    }

                    iq.hit.awards = result.data.gameTrialAward;
                    iq.hit.catchId = result.data.catchId;
                    iq.hit.goodsLevel = result.data.goodsLevel;

                    LogUtil.dx("请求结果成功，发送手动发送IM：" + iq);
                    // The HTTP result is pushed through the same handler as an IM result.
                    // isHttpResult set above lets that path tell the two sources apart.
                    onEventMainThread(iq);
                } else {// 请求失败
                    // audienceCount serves as the retry counter here. It is post-incremented, so
                    // failed lookups are retried via message 1000 every 3 s, at most 20 times. The
                    // shown code never resets it.
                    if (audienceCount++ < 20) {
                        handler.sendEmptyMessageDelayed(1000, 3000L);
                    }
                }
            }
        }.showToast(false));

    }

    private void reqPingStatistics() {
        // Only one pending 2000 message is allowed, so repeated calls never stack ping loops.
        if (!handler.hasMessages(2000)) {
            handler.sendEmptyMessage(2000);
        }
    }

    private void reqRecommendData() {
        App.zwwRetrofit.create(DollService.class)
                .requestRecommendDolls(1)
                .enqueue(new Tcallback<BaseEntity<RecommendInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<RecommendInfo> result, int code) {
                        HashSet set = new HashSet<>();

                        if (code > 0) set.addAll(result.data.list);

                        // The second request is issued only inside the first callback, so both
                        // lists are merged into the same set. A failed first request still
                        // triggers the second. The HashSet drops items that are equal by
                        // equals/hashCode and does not keep server order.
                        App.zwwRetrofit.create(DollService.class)
                                .requestRecommendDolls(2)
                                .enqueue(new Tcallback<BaseEntity<RecommendInfo>>() {
                                    @Override
                                    public void onCallback(BaseEntity<RecommendInfo> result, int code) {
                                        if (code > 0) set.addAll(result.data.list);
                                        ArrayList baseInfos = new ArrayList<>(set);

                                        mainAdapter.setNewData(baseInfos);
                                    }
                                });
                    }
                });

    }

    /** 小型爆机数据 */
    private void reqSmallBaji() {
        App.economicRetrofitV2.create(DollService.class)
                .reqSmallBajiItem(App.platForm)
                .enqueue(new Tcallback<BaseEntity<FirstGameWindow.Data>>() {
                    @Override
                    public void onCallback(BaseEntity<FirstGameWindow.Data> result, int code) {
                        if (code > 0) firstGameWindowData = result.data;
                    }
                });
    }

    /** 碎片信息 */
    private void requestChipData(boolean isFirst) {
        // Chip data is only fetched for catchType 7.
        if (room.catchType == 7) {
            App.zwwRetrofit.create(DollService.class)
                    .reqRoomChipCount(infos.roomInfo.dollId)
                    .enqueue(new Tcallback<BaseEntity<RoomChipInfo>>() {
                        @Override
                        public void onCallback(BaseEntity<RoomChipInfo> result, int code) {
                            if (code > 0) {

                                show(clChip);

                                int fragmentNum = result.data.getFragmentNum();
                                int total = result.data.getTotal();
                                tvChipCount.setText(String.format("%d/%d", fragmentNum, total));
                                // When the chip count reaches or exceeds the total, the star
                                // animation runs. The isAnimating checks keep it from restarting
                                // or being cancelled twice. The first-enter animation plays only
                                // when not full and isFirst is true.
                                if (fragmentNum >= total) {
                                    if (!lottieChipStar.isAnimating()) {
                                        doChipFullAnimation();
                                    }
                                } else {
                                    if (lottieChipStar.isAnimating()) {
                                        cancelChipFullAnimation();
                                    }
                                    if (isFirst) {
                                        doChipFirstEnterAnimation();
                                    }
                                }

                            }
                        }
                    });
        }
    }

    private void requestDailyRecharge() {
        sendGameLog(28, "");
        LogUtil.dx("请求每日充值特惠");
        // A promotable small-baji offer takes precedence over the daily recharge and returns
        // early. A dialog is created only when none is showing.
        if (firstGameWindowData != null && firstGameWindowData.isPromoteCharge()) {
            if (smallBajiDialog == null) {
                firstGameWindowData.isEndTime = true;
                smallBajiDialog = SmallBajiDialog.newInstance(fragmentActivity, firstGameWindowData, infos.roomInfo.machineId, view -> handleSmallBajiClick(view));
                // bajiResultInfo must be non-null here. A non-empty baji order id marks payment as
                // done.
                smallBajiDialog.setPaySuccess(!TextUtils.isEmpty(bajiResultInfo.bajiOrderId));
                smallBajiDialog.setOnDismissListening(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Clearing the reference on dismiss lets the next call show the dialog
                        // again.
                        smallBajiDialog = null;
                    }
                });
                smallBajiDialog.showAllowingLoss(getChildFragmentManager(), "");
            }
            return;
        }
        // fastAmount stays null until the purchase request succeeds with prices, so early calls
        // show the unbalance dialog.
        if (fastAmount == null) {
            showUnbalanceDialog();
        } else {
            showDailyRecharge();
        }
    }

    /** 发送入场指令 */
    private void requestEnterRoom() {
        requestEnterRoom(infos.roomInfo.roomId, infos.roomInfo.dollId);
    }

    /** 其他请求 */
    private void requestOther() {
        reqSmallBaji();

        App.economicRetrofitV2.create(DollService.class)
                .fastPurchaseItem(0)
                .enqueue(new Tcallback<BaseEntity<FastPurchaseInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<FastPurchaseInfo> result, int code) {
                        if (code > 0) {
                            // A missing price block clears fastAmount. A failed call leaves the
                            // previous values in place.
                            if (result.data.fastAmountPriceVo == null || result.data.fastAmountPriceVo.amountPrice == null) {
                                 fastAmount = null;
                            } else {
                                chargeSource = result.data.fastAmountPriceVo.id;
                                fastAmount = result.data.fastAmountPriceVo.amountPrice;
                            }
                        }
                    }
                });

        App.economicRetrofitV2.create(DollService.class).reqBajiItem().enqueue(new Tcallback<BaseEntity<HoldMachine>>() {
            @Override
            public void onCallback(BaseEntity<HoldMachine> result, int code) {
                if (code > 0) {
                    // data is static, so this list is shared by every instance of the fragment.
                    data = result.data.list;
                }
            }
        });

        reqAdService();
    }

    /** 重置爆机状态 */
    private void resetBajiBeginState() {
        if (successFailDialog2 != null) {
            successFailDialog2.close();
            successFailDialog2 = null;
        }

        if (showBoxBuyDialog != null) {
            showBoxBuyDialog.dismissAllowingStateLoss();
            showBoxBuyDialog = null;
        }
    }

    /** 清空爆机查询 */
    private void resetBajiQuery() {
        // bajiResultInfo must be non-null. The query dialog reference is dropped without being
        // dismissed.
        bajiResultInfo.bajiOrderId = null;
        bajiResultInfo.shouldWait = false;
        bajiResultInfo.needRectify = false;
        bajiQueryDialog = null;
    }

    private void resetCanPlayStatus() {
        showStartKeyboard(true);// 显示键盘
        mState.setStatus(GameState.GameStatus.IDLE);
        changeCatchDollButton(true);
        hide(clPeopleInfo);
        // The countdown label resets to its 30-second start.
        tvCatchEnd.setText("30s");
        showPlayingPeople(false, "");
        hideGuaCardTips();
        startIdleCheck();
    }

    /** 重发一次开始游戏 */
    private void restartGame() {
        LogUtil.dx("开始时游戏超时,重发一次StartGame");
        GameStartSendIq iq = new GameStartSendIq();
        GameStartQuery query = new GameStartQuery();
        query.xmlns = "jabber:iq:doll:gameStart";
        query.req = "StartNew";

        // Every resend gets a fresh random 8-character id.
        iq.id = APPUtils.getRandomCharAndNumr(8);
        iq.from = App.myAccount.data.userId + "@mk";
        iq.to = infos.roomInfo.machineId + "@doll";
        iq.type = "set";
        iq.roomid = infos.roomInfo.roomId;
        iq.dollId = infos.roomInfo.dollId;
        iq.query = query;

        IMClient.getIns().sendMessageV2(iq);
    }

    /** 恢复爆机箱弹框 */
    private void restoreBajiBoxDialog(long bajiLeftTime) {
        // The box dialog is restored only when no result dialog is open, so it is never shown
        // twice. The record is reset to a single entry before switching to BAJI.
        if (successFailDialog2 == null) {
            MyContext.bajiRecord.clear();
            MyContext.bajiRecord.add(1);
            mState.setStatus(GameState.GameStatus.BAJI);
            showBajiBoxDialog(bajiLeftTime);// 把箱子弹窗弹出来
        }
    }

    /** 恢复爆机进度值 */
    private void restoreBaojiaValue() {
        if (room != null) {
            // Only the total is known at this point, so the current value is shown as "?".
            // progressText is a nullable binding.
            progressText.setText("?/" + room.totalTradingValue);
        }
    }

    private void relayNextStart(DialogFragment dialogFragment) {
        clickNextStart(dialogFragment);
    }
}
