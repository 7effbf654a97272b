package com.talrera.module.wwj;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.dravitor.wheretogo.R;
import com.talrera.bean.Award;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.other.BajiResultInfo;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.other.FirstGameWindow;
import com.talrera.bean.other.NewAmountPrice;
import com.talrera.bean.other.PurchaseEntity;
import com.talrera.bean.other.PurchaseFavor;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.dialog.IdleRecommendDialog;
import com.talrera.module.fanshang.FanShangDialog;
import com.talrera.module.flipCard.FlipCardDialog;
import com.talrera.module.guaka.InputCardAgainDialog;
import com.talrera.module.guaka.InputCardDialog;
import com.talrera.module.luckBag.LuckBagSuccessDialog;
import com.talrera.module.tencent.MyTRTCListener;
import com.talrera.net.DollService;
import com.talrera.util.APPUtils;
import com.talrera.util.SoftInputHelper;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.CircleClock;
import com.talrera.view.CusImageView;
import com.talrera.view.LiveRoomBannerView;
import com.talrera.view.ShapeText;
import com.talrera.view.dialog.EasyDialog;

import de.greenrobot.event.EventBus;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Live-room fragment for a claw game; it turns game state and catch results into dialogs, overlays
 * and tracking events, and acts as the listener for the dialogs it opens.
 */
public class WaWaFragment extends BaseFragment<IWawaMVP.Model, WawaPresenter> implements ITwoBtnClick2Listener, MyTRTCListener {

    final String[] soundFiles = {"caozuodianji.mp3", "xiazhua.mp3", "readygo.mp3", "shibai.mp3", "shengli.mp3"};
    @BindView(R.id.a6w)
    ShapeText stPostagePlaying;
    @BindView(R.id.wh)
    @Nullable
    LottieAnimationView lottieGame;
    @BindView(R.id.a6m)
    @Nullable
    ShapeText stJp;
    @BindView(R.id.g8)
    @Nullable
    ConstraintLayout clPeopleInfo;
    @BindView(R.id.fj)
    ConstraintLayout clAddress;
    @BindView(R.id.ahv)
    @Nullable
    View vShousuo;
    @BindView(R.id.r_)
    @Nullable
    ImageView ivDollShousuo;
    @BindView(R.id.a74)
    ShapeText stSummerTips;
    @BindView(R.id.adb)
    TextView tvLock;
    @BindView(R.id.sb)
    ImageView ivLock;
    @BindView(R.id.aav)
    @Nullable
    TextView tvCatchEnd;
    @BindView(R.id.acl)
    TextView tvGaming;
    @BindView(R.id.a4c)
    @Nullable
    CircleClock settleClock;
    @BindView(R.id.go)
    @Nullable
    ConstraintLayout clockFrame;
    @BindView(R.id.fg)
    CusImageView civDollPlaying;
    @BindView(R.id.adg)
    TextView tvMachineDownTip;
    @BindView(R.id.f8)
    CusImageView chipImg;
    @BindView(R.id.h3)
    View consBaodi;
    @BindView(R.id.v2)
    LiveRoomBannerView liveRoomBanner;
    public FreePurchaseDialog freePurchaseDialog;
    public String cacheLogFlow;
    public GameState mState;
    public EnterRoomInfo infos;
    public MessageDialog nextUserDialog;
    public EnterRoomInfo.RoomInfo room;
    public BajiResultInfo bajiResultInfo;
    public String shareType;
    public static boolean hasReciveBajiIq;
    public static List<PurchaseEntity> data;
    boolean isLive;
    GameResultIq gameResult;
    SmallBajiDialog smallBajiDialog;
    EasyDialog easyDialog;
    CountDownTimer baodiTimer;

    private FlipCardDialog flipCardDialog;
    private FanShangDialog fanShangDialog;
    private SuccessFailNewDialog successFailDialog;
    private LuckBagSuccessDialog luckBagSuccessDialog;
    private FreeSuccessDialog freeSuccessDialog;
    private MessageDialog confirmDialog;
    private WaWaLiveRoomActivity liveRoomActivity;
    private int reserveCount;
    private String cacheKey;
    private MediaPlayer mediaPlayer;
    private IdleRecommendDialog idleRecommendDialog;
    private FirstGameWindow.Data firstGameWindowData;
    private MutableLiveData<Boolean> bajiBoxLiveData;
    private SoftInputHelper softInputHelper;
    private InputCardDialog inputCardDialog;
    private InputCardAgainDialog inputCardAgainDialog;
    private MessageDialog dollChangeDialog;
    private RoomType roomType;

    private final int dollStateCode;
    private final int catchLimit;

    /**
     * 处理抓取结果：抓中或保底时弹出对应的结果弹窗，未抓中时弹出失败或小爆机弹窗，最后上报抓取埋点
     */
    private void showHandlerResult(boolean ret) {
        int catchTypeCode = 0;
        String catchType = "主动抓";
        // tradingCatch 1 or 2 marks a guaranteed catch, which is handled as a hit even when ret is
        // false.
        int trading = gameResult.guaranteeCatch.tradingCatch;

        if (trading == 1 || trading == 2)
            catchType = "保底";

        boolean guaCatch = trading == 1 || trading == 2;
        if (guaCatch || ret) {
            isLive = true;

            // In roomType 1 every hit, guaranteed or not, goes to the input card dialog, and none
            // of the doll-type branches below run.
            if (room.roomType == 1) {
                showInputCardDialog(gameResult.leftTime, guaCatch);
            } else {

                playBg(4);

                if (room.dollType == 2) {
                    List<Award> awards = gameResult.hit.awards;
                    if (awards != null && awards.size() > 0) {

                        Award award = gameResult.hit.awards.get(0);

                        NewAmountPrice amountPrice = award.amountPrice;
                        if (amountPrice != null) {
                            // A non-null amountPrice replaces any purchaseFavor already on the
                            // award, so it decides between the purchase and free-success dialogs.
                            award.purchaseFavor = new PurchaseFavor(amountPrice);
                        }

                        PurchaseFavor purchaseFavor = award.purchaseFavor;
                        if (purchaseFavor != null) {
                            // Each result dialog is created only while its field is null, so a
                            // repeated result cannot stack a second copy.
                            if (freePurchaseDialog == null) {
                                freePurchaseDialog = FreePurchaseDialog.newInstance(purchaseFavor);
                                // A non-positive leftTime becomes 10 for the purchase dialog; this
                                // writes back into gameResult.
                                if (gameResult.leftTime <= 0) {
                                    gameResult.leftTime = 10;
                                }
                                freePurchaseDialog.setLeftTime(gameResult.leftTime);
                                freePurchaseDialog.setListener(this);
                                freePurchaseDialog.showAllowingLoss(getChildFragmentManager(), null);
                            }
                        } else {
                            if (freeSuccessDialog == null) {
                                freeSuccessDialog = FreeSuccessDialog.newInstance(gameResult.hit.awards);
                                freeSuccessDialog.setLeftTime(gameResult.leftTime);
                                freeSuccessDialog.setListener(this);
                                freeSuccessDialog.showAllowingLoss(getChildFragmentManager(), null);
                            }
                        }
                    } else {
                        if (successFailDialog == null && fragmentActivity != null) {
                            successFailDialog = SuccessFailNewDialog.newInstance(7, this);
                            successFailDialog.setDollName(gameResult.hit.dollname);
                            successFailDialog.setDollImage(cacheKey);
                            successFailDialog.setLeftTime(gameResult.leftTime);
                            successFailDialog.showAllowingLoss(getChildFragmentManager(), "success");
                        }
                    }
                } else {
                    // Unlike the other result dialogs, the luck bag dialog is built once and then
                    // shown again on every later hit.
                    if (infos.roomInfo.catchType == 9) {
                        if (luckBagSuccessDialog == null) {
                            luckBagSuccessDialog = LuckBagSuccessDialog.newInstance(gameResult, this);
                        }
                        luckBagSuccessDialog.showAllowingLoss(getChildFragmentManager(), null);
                    } else if (infos.roomInfo.catchType == 8 || infos.roomInfo.catchType == 6) {
                        // 8 为翻卡房，6 为 Fs 房
                        int leftTime = gameResult.leftTime;

                        if (gameResult.stage == 0) {

                            // In stage 0 the dialog time is leftTime minus 10, capped at 15: 30
                            // gives 15, 16 gives 6, and 12 gives 2, which is under 3. A
                            // non-positive leftTime skips this and is passed on unchanged.
                            if (leftTime > 0) {
                                int findTime = leftTime - 10;
                                if (findTime >= 3) {
                                    leftTime = Math.min(findTime, 15);
                                } else {
                                    // With fewer than 3 seconds to spare there is no time for a
                                    // choice, so the server is asked to open directly.
                                    if (infos.roomInfo.catchType == 8) {
                                        reqOpenFlipCard(null, gameResult.guaranteeCatch.tradingCatch);
                                    } else {
                                        reqOpenFs(gameResult.guaranteeCatch.tradingCatch);
                                    }
                                    // Returning here also skips the gaming_catch event at the end
                                    // of the method.
                                    return;
                                }
                            }
                            // Any flip card dialog still open is dismissed before the stage-0
                            // dialog for either room type is shown.
                            if (flipCardDialog != null) {
                                flipCardDialog.dismissAllowingStateLoss();
                            }

                            if (infos.roomInfo.catchType == 8) {
                                showFlipDialog(leftTime, gameResult.guaranteeCatch.tradingCatch, 0);
                            } else {
                                showFsDialog(leftTime, gameResult.guaranteeCatch.tradingCatch);
                            }
                        } else {
                            if (infos.roomInfo.catchType == 8) {
                                showFlipCardResultDialog(gameResult.flipCardResultVo, leftTime, gameResult.guaranteeCatch.tradingCatch);
                            } else {
                                showFsResultDialog(gameResult.lotteryResultInfo, leftTime, gameResult.guaranteeCatch.tradingCatch);
                            }
                        }
                    } else {
                        if (infos.roomInfo.catchType == 7) {
                            if (TextUtils.isEmpty(cacheKey)) {
                                chipImg.setImageResource(R.drawable.we);
                            } else {
                                ImageUtil.loadInto(this, cacheKey, chipImg);
                            }
                        }

                        // Precedence is mixed room without auto-select, then the room's first
                        // catch, then tradingCatch 1, then 2. Otherwise the code stays 0.
                        if (room.isMix == 1 && room.roomAutoSelect == 0) {
                            catchTypeCode = 6;
                        } else if (TextUtils.equals(gameResult.hit.roomFirstCaught, "1")) {
                            catchTypeCode = 4;
                        } else if (trading == 1) {
                            catchTypeCode = 3;
                        } else if (trading == 2) {
                            catchTypeCode = 8;
                        }

                        if (successFailDialog == null && fragmentActivity != null) {
                            successFailDialog = SuccessFailNewDialog.newInstance(catchTypeCode, this);
                            successFailDialog.setPostage(gameResult.hit.postage);
                            successFailDialog.setDollName(gameResult.hit.dollname);
                            successFailDialog.setRoomFirstCatchShareAwardNumber(gameResult.shareAwardNumber);
                            successFailDialog.setDollImage(cacheKey);
                            successFailDialog.setLeftTime(gameResult.leftTime);
                            successFailDialog.setCatchType(gameResult.hit.catchType);
                            successFailDialog.setReserveCount(reserveCount);
                            successFailDialog.setTradingCatch(gameResult.guaranteeCatch.tradingCatch);
                            successFailDialog.showAllowingLoss(getChildFragmentManager(), "success");
                            // A hit ends the guarantee banner, so it is hidden and its countdown
                            // stopped.
                            if (consBaodi.getVisibility() == View.VISIBLE) {
                                consBaodi.setVisibility(View.GONE);
                                baodiTimer.cancel();
                            }
                        }
                    }
                }
            }
        } else {

            // Only a result that came over HTTP keeps its leftTime. Others use 0, which the baji
            // dialogs then raise to their 60-second default.
            if (!gameResult.isHttpResult) {
                gameResult.leftTime = 0;
            }

            // While the machine-down tip is visible, a miss always shows the plain failure dialog
            // and skips the baji offers.
            if (tvMachineDownTip.getVisibility() == View.VISIBLE) {
                showFailDialog();
            } else {
                if (gameResult.hit.resultCode == 537) {
                    showSmallBajiDialog(gameResult.leftTime);
                } else if (gameResult.hit.resultCode == 536) {
                    showCustomBajiDialog(gameResult.leftTime);
                } else showFailDialog();
            }

            // Set last so the tracking event reports a miss whatever the branches above did.
            catchType = "未抓中";
        }

        // Tracking runs in a try block so a failure here cannot interrupt the result flow that has
        // already run.
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("goods_id", gameResult.hit.dollId);
            params.put("goods_name", gameResult.hit.dollname);
            params.put("event_type", catchType);
            params.put("machine_id", infos.roomInfo.machineId);
            params.put("unit_price", infos.roomInfo.price);
            params.put("event_unit", "金币");
            APPUtils.eventPoint("gaming_catch", params);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showIdleRecommendDialog() {
        if (idleRecommendDialog == null && isAdded() && liveRoomActivity != null) {

            // The idle dialog is not offered once the game has reached START.
            if (mState.isAtLeast(GameState.GameStatus.START)) return;

            idleRecommendDialog = IdleRecommendDialog.newInstance(new IdleRecommendDialog.IIdleRecommendListener() {
                @Override
                public void onBackToRoom() {
                    idleRecommendDialog = null;
                    // Only TRTC rooms start a new idle check after the user comes back.
                    if (roomType == RoomType.TRTC) {
                        startIdleCheck();
                    }
                }

                @Override
                public void onTimeout() {
                    idleRecommendDialog = null;
                    liveRoomActivity.finish();
                }
            });
            idleRecommendDialog.showAllowingLoss(getChildFragmentManager(), "idle_recommend");
        }
    }

    private void showInputCardDialog(long gameResultTime, boolean baojia) {
        // While the follow-up card dialog is open, the first input card dialog is never shown.
        if (inputCardAgainDialog != null) return;

        if (inputCardDialog == null) {
            // A non-positive time falls back to 60 seconds.
            if (gameResultTime <= 0) {
                gameResultTime = 60;
            }

            foldUpGuakaMsg();

            inputCardDialog = InputCardDialog.newInstance(infos.roomInfo.machineId, gameResultTime, cacheLogFlow);
            inputCardDialog.setBaojia(baojia);
            inputCardDialog.setOnDismissListening(dialog -> onInputCardDismiss(baojia, dialog)).showAllowingLoss(getChildFragmentManager(), null);
        }
    }

    private void showInputManager(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        // The helper is created once, and its keyboard listener moves the chat bottom layout with
        // the keyboard height.
        if (softInputHelper == null) {
            softInputHelper = new SoftInputHelper(liveRoomActivity);
            softInputHelper.setKeyboardListener((isOpen, keyboardHeight) -> toggleChatBottomLayout(isOpen, keyboardHeight));
        }

        InputMethodManager imm = (InputMethodManager) App.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    private void showLiveRoomBanner(boolean show) {
        liveRoomBanner.showView(show);
    }

    private void showMachineErrorDialog() {
        MessageDialog.newCleanIns().setTitle("当前机器已下线，请选择其它娃娃机抓吧～")
                .singleButton()
                .setTime(5L)
                .setButton("", "我知道了")
                .setOnCancelListener(view -> onBackClick(view))
                .setOnClickListener(view -> onCloseClick(view)).showAllowingLoss(getChildFragmentManager(), null);
    }

    private void showNoStockDialog() {
        // Live info is cleared and the change-doll notice marked as received before any dialog is
        // touched.
        MyContext.gameState.clearLiveInfo();
        MyContext.gameState.hasReceiveChangeDollIq = true;

        if (dollChangeDialog != null) dollChangeDialog.dismissAllowingStateLoss();

        // The activity's pending doll-change dialog is dismissed so it cannot appear over the
        // no-stock dialog; fragmentActivity must be a BaseActivity.
        if (((BaseActivity) fragmentActivity).nextDollChangeDialog != null)
            ((BaseActivity) fragmentActivity).nextDollChangeDialog.dismissAllowingStateLoss();

        nextUserDialog = ((BaseActivity) fragmentActivity).showReserveCannotPlayDialog(null, true, true);
        nextUserDialog.setOnDismissListening(dialog -> clearNextUserDialog(dialog));
    }

    private void showPlayingDollImg(boolean isPlaying) {
        // In rooms with roomType above 0 the doll overlay is hidden while playing and shown when
        // idle. In roomType 0 it is the other way round.
        if (infos.roomInfo.roomType > 0) {
            if (isPlaying) {
                hide(civDollPlaying, stPostagePlaying, stJp, ivDollShousuo, vShousuo);
            } else {
                // Dolls of type 2 never get the postage tag.
                if (room.dollType != 2) {
                    show(stPostagePlaying);
                }
                show(civDollPlaying, stJp, ivDollShousuo, vShousuo);
            }
        } else {
            if (isPlaying) {
                show(civDollPlaying, stJp);
                if (ivDollShousuo != null) {
                    show(ivDollShousuo);
                }
                if (vShousuo != null) {
                    show(vShousuo);
                }
            } else {
                hide(civDollPlaying, stJp);
            }
            if (ivDollShousuo != null) {
                hide(ivDollShousuo);
            }
            if (vShousuo != null) {
                hide(vShousuo);
            }
        }
    }

    private void showPlayingPeople(boolean isPlaying, String nickName) {

        if (isPlaying) {
            show(clPeopleInfo);
            lottieGame.playAnimation();
            shareType = "someone";
        } else {
            lottieGame.cancelAnimation();
            tvGaming.setText("游戏中");
            hide(clPeopleInfo);
            shareType = "nobody";
        }

        // While the whole game is playing, the tip is drawn fainter and on a lighter backdrop.
        if (mState.isWholePlaying()) {
            stSummerTips.setAlpha(0.76f);
            stSummerTips.setColor(0x30000000);
        } else {
            stSummerTips.setAlpha(1f);
            stSummerTips.setColor(0x70000000);
        }
        // Event 2062 is posted only while a FanShang dialog exists.
        if (fanShangDialog != null)
            EventBus.getDefault().post(MsgEvent.obtain(2062));
    }

    private void showPlayingText(boolean playingEnd) {
        if (tvCatchEnd == null) return;

        // s20 is used for the waiting text and s30 for the countdown. getDimensionPixelSize
        // returns pixels, hence COMPLEX_UNIT_PX.
        int txtRes = com.talrera.compose.R.dimen.s20;
        if (playingEnd) {
            show(tvCatchEnd);

            String txt = "等待抓取结果…";

            if (infos.roomInfo.roomType > 0) {
                txt = "下爪中...";
            }

            tvCatchEnd.setText(txt);
        } else {
            txtRes = com.talrera.compose.R.dimen.s30;

            invisiable(tvCatchEnd);
            // The countdown text is reset while the view is invisible, so it reads 30s when shown
            // again.
            tvCatchEnd.setText("30s");
        }

        float txtSize = App.mContext.getResources().getDimensionPixelSize(txtRes);
        tvCatchEnd.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
    }

    private void showPostageToUserAddress(boolean playing) {

        // roomType 1 never shows the address notice.
        if (infos.roomInfo.roomType == 1) return;

        //是否展示邮费配送提示
        if (playing && !TextUtils.isEmpty(room.userAddrNotice)) {

            // The tag works as a flag. With no Boolean tag yet, the view is shown and marked true;
            // true shows it again; false leaves the view as it is.
            Object showPostage = clAddress.getTag();
            if (showPostage == null || !(showPostage instanceof Boolean)) {
                show(clAddress);
                clAddress.setTag(true);
            } else if ((boolean) showPostage) {
                show(clAddress);
            }

        } else {
            hide(clAddress);
        }
    }

    private void showPutDollProgress() {
        // Progress shows only when a target is set, not yet reached, and isPutDoll is not 1.
        if (room.putTargetNum > 0 && room.putCurrentNum != room.putTargetNum && room.isPutDoll != 1) {
            show(tvLock, ivLock);
            tvLock.setText(App.mContext.getString(R.string.py, room.putCurrentNum, room.putTargetNum));
        } else {
            hide(tvLock, ivLock);
        }
    }

    private void showPutDollType() {
        // The settle clock appears while the whole game plays, or whenever isPutDoll is 2, but
        // only once isDollPut() holds.
        boolean playing = isDollPut();
        boolean toShow = false;
        int resource = R.drawable.yu;
        if (playing) {
            if (mState.isWholePlaying()) {
                if (room.isPutDoll == 3 && room.showFwIcon == 0) {
                    resource = R.drawable.yt;
                }
                toShow = true;
                showPutDollProgress();
            } else {
                hide(tvLock, ivLock);
            }
            if (room.isPutDoll == 2) {
                toShow = true;
            }
        }

        if (toShow) {

            show(clockFrame);

            // The clock starts only when callLeftTime is positive and it is not already counting;
            // the lock icon is hidden so the two do not overlap.
            if (room.callLeftTime > 0) {
                if (ivLock.getVisibility() == View.VISIBLE) {
                    hide(ivLock);
                }
                if (!settleClock.isCounting()) {
                    startSettleClock();
                }
            }

        } else {
            hide(clockFrame);
        }
        // The background is set even when the frame is hidden, so it is ready the next time the
        // frame shows.
        settleClock.setBackgroundResource(resource);
    }

    /**
     * 小爆机弹窗，数据未取到时先请求再展示
     */
    private void showSmallBajiDialog(long gameResultTime) {
        if (gameResultTime <= 0) {
            gameResultTime = 60;
        }
        // This copy is effectively final so the callback can reuse the original time.
        long waitTime = gameResultTime;

        // The window data is fetched once. On failure it becomes an empty Data, so the retried
        // call takes the non-null path and cannot loop.
        if (firstGameWindowData == null) {

            App.economicRetrofitV2.create(DollService.class).reqSmallBajiItem(App.platForm)
                    .enqueue(new Tcallback<BaseEntity<FirstGameWindow.Data>>() {
                        @Override
                        public void onCallback(BaseEntity<FirstGameWindow.Data> t, int id) {
                            if (id > 0) {
                                firstGameWindowData = t.data;
                            }
                            if (firstGameWindowData == null) {
                                firstGameWindowData = new FirstGameWindow.Data();
                            }
                            showSmallBajiDialog(waitTime);
                        }
                    });

            return;
        }

        // Without a productId there is nothing to sell, so the baji box flow is restored instead.
        if (TextUtils.isEmpty(firstGameWindowData.productId)) {
            restoreBajiBoxDialog(gameResultTime);
            return;
        }

        // The baji record is reset to a single entry and the baji IQ flag cleared before the state
        // moves to BAJI.
        MyContext.bajiRecord.clear();
        MyContext.bajiRecord.add(1);
        hasReciveBajiIq = false;

        mState.setStatus(GameState.GameStatus.BAJI);

        // If a dialog is already open, it is not rebuilt; the result is only told to stop waiting.
        if (smallBajiDialog == null) {
            firstGameWindowData.isEndTime = false;
            smallBajiDialog = SmallBajiDialog.newInstance(fragmentActivity, firstGameWindowData, infos.roomInfo.machineId, view -> onGiveUpBajiClick(view));
            // A non-empty bajiOrderId means payment already went through.
            smallBajiDialog.setPaySuccess(!TextUtils.isEmpty(bajiResultInfo.bajiOrderId));
            smallBajiDialog.setOnDismissListening(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Clearing the field on dismiss lets the next small baji result open a new
                    // dialog.
                    smallBajiDialog = null;
                }
            });
            smallBajiDialog.setTime(gameResultTime).showAllowingLoss(getChildFragmentManager(), "");
            // Observers of bajiBoxLiveData learn that a baji box is now on screen.
            bajiBoxLiveData.setValue(true);
        } else {
            bajiResultInfo.shouldWait = false;
        }
    }

    private enum RoomType {
        TRTC, Self
    }
}
