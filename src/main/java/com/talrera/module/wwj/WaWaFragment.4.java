package com.talrera.module.wwj;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravitor.wheretogo.R;
import com.talrera.bean.FreeRoomInfo;
import com.talrera.bean.MainDolls;
import com.talrera.bean.other.BajiResultInfo;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.other.FlipCardInfo;
import com.talrera.bean.other.GiveUpKeepEntity;
import com.talrera.bean.other.PurchaseEntity;
import com.talrera.bean.other.ReserveBaseInfo;
import com.talrera.bean.other.YuyueInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.ToastUtil;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.joystick.GameControlView;
import com.talrera.module.pictureResult.PictureCatchDialog;
import com.talrera.module.pictureResult.PictureSureDialog;
import com.talrera.module.tencent.MyTRTCListener;
import com.talrera.net.DollService;
import com.talrera.net.NetCallback;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.TransitionTime;
import com.talrera.view.CusImageView;
import com.talrera.view.ExpandTextView;
import com.talrera.view.ShapeText;
import com.talrera.view.ShapeView;
import com.talrera.view.dialog.EasyDialog;
import com.tencent.mmkv.MMKV;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

// Doll-catching game screen: reservation, catch results, address notice and music handling.
public class WaWaFragment extends BaseFragment<IWawaMVP.Model, WawaPresenter> implements ITwoBtnClick2Listener, MyTRTCListener {

    public static List<PurchaseEntity> data;
    public EnterRoomInfo infos;
    public EnterRoomInfo.RoomInfo room;
    private final int catchLimit;
    private final int dollStateCode;
    private MediaPlayer mediaPlayer;
    private FlipCardInfo flipCardInfo;
    private PressSoundPlayer pressSoundPlayer;
    @BindView(R.id.fg)
    CusImageView civDollPlaying;
    @BindView(R.id.a6w)
    ShapeText stPostagePlaying;
    @BindView(R.id.a6m)
    @Nullable
    ShapeText stJp;
    @BindView(R.id.ahv)
    @Nullable
    View vShousuo;
    @BindView(R.id.r_)
    @Nullable
    ImageView ivDollShousuo;
    @BindView(R.id.fo)
    @Nullable
    ConstraintLayout clChatBottom;
    @BindView(R.id.aa3)
    ExpandTextView tvAnnounce;
    @BindView(R.id.acl)
    TextView tvGaming;
    @BindView(R.id.q_)
    @Nullable
    ImageView ivBuyLebi;
    @BindView(R.id.fp)
    ConstraintLayout clChip;
    @BindView(R.id.ky)
    @Nullable
    EditText editMessage;
    @BindView(R.id.sh)
    @Nullable
    ImageView ivMusic;
    @BindView(R.id.a2c)
    @Nullable
    ImageView rlCatchDoll;
    @BindView(R.id.pp)
    ImageView ivAddressButton;
    @BindView(R.id.fj)
    ConstraintLayout clAddress;
    @BindView(R.id.a2a)
    @Nullable
    GameControlView rlBottom2;
    @BindView(R.id.s2)
    @Nullable
    ImageView ivJiantou;
    @BindView(R.id.h3)
    View consBaodi;
    @BindView(R.id.wg)
    LottieAnimationView lottieChipStar;
    @BindView(R.id.fn)
    ConstraintLayout clCatchDoll;
    @BindView(R.id.a85)
    @Nullable
    ShapeView svCoin;
    @BindView(R.id.ag2)
    @Nullable
    TextView tvSureTips;
    public BajiResultInfo bajiResultInfo;
    public Handler handler;
    public GameState mState;
    SmallBajiDialog smallBajiDialog;
    EasyDialog easyDialog;
    private int reserveCount;
    private WaWaLiveRoomActivity liveRoomActivity;
    private boolean adServiceRetryPending;
    /**
     * True while the user holds a reservation; requestReserve flips it only after a successful
     * reply.
     */
    private boolean gameStatusPending;
    private View rootView;
    private AnimatorSet animatorSet;
    private PictureCatchDialog pictureCatchDialog;
    private boolean isCatchEnabled;
    private PictureSureDialog pictureSureDialog;
    private BajiQueryDialog bajiQueryDialog;
    private boolean autoStartRequested;

    private void doChipFullAnimation() {
        clChip.clearAnimation();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(clChip, View.ROTATION, 0F, 25F, -25F, 15f, -10F, 0f);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The star animation is not restarted if it is already running. Message 10000 is
                // posted 2 s after the 800 ms wobble ends.
                if (!lottieChipStar.isAnimating()) {
                    lottieChipStar.playAnimation();
                }
                handler.sendEmptyMessageDelayed(10000, 2000);
            }
        });
        objectAnimator.setDuration(800);
        objectAnimator.start();
    }

    private void jumpToDollRoom(BaseQuickAdapter adapter, View view, int position) {
        MainDolls info = (MainDolls) adapter.getData().get(position);
        // Choosing the doll of the current room only shows a toast; other dolls are opened through
        // the app URL router.
        if (TextUtils.equals(infos.roomInfo.dollId, info.dollId)) {
            ToastUtil.show("您当前就在此房间");
            return;
        }
        APPUtils.dealUrl(fragmentActivity, "app://listOrRoom&dollId=" + info.dollId);
    }

    private void checkSubscribeRank() {
        App.zwwRetrofit.create(DollService.class).reqSubscribeRankInfo().enqueue(new Tcallback<BaseEntity<YuyueInfo>>() {
            @Override
            public void onCallback(BaseEntity<YuyueInfo> baseEntity, int code) {

                if (code > 0) {
                    if (room.catchType == 5) {
                        // In catch type 5, a held reservation or a negative rank calls reserveGame
                        // straight away; otherwise the dialog asks first. Codes of 0 or below do
                        // nothing.
                        if (gameStatusPending || baseEntity.data.subscribeRank < 0) {
                            reserveGame();
                        } else {
                            showReverseDialog();
                        }
                    } else {
                        reserveGame();
                    }
                }
            }
        });
    }

    private static void logRestOnOvertime(View v) {
        LogUtil.dx("霸机超时提示弹窗：点击休息一下");
    }

    private void flushReserve() {
        String info;
        int count = reserveCount;
        // 1 to 99 shows the exact count, e.g. 120 shows "99+", and 0 or a negative count shows no
        // queue.
        if (count > 0 && count <= 99) {
            info = String.format("游戏中｜%d人排队", count);
        } else if (count > 99) {
            info = "游戏中｜99+排队";
        } else {
            info = "游戏中｜无人排队";
        }
        tvGaming.setText(info);
    }

    private void foldUpGuakaMsg() {
        // Clicking toggles the arrow. It is clicked only when unselected, so calling this again
        // leaves it selected.
        if (ivJiantou != null && !ivJiantou.isSelected()) {
            ivJiantou.performClick();
        }
    }

    private void requestReserve() {
        List<Integer> types = new ArrayList<>();
        types.add(1317);
        types.add(2101);
        types.add(506);
        // Computed before the call. A pending reservation sends 0 to cancel it, none sends 1 to
        // reserve, so each successful call toggles gameStatusPending.
        int reserveType = gameStatusPending ? 0 : 1;
        App.zwwRetrofit.create(DollService.class)
                .reqReserveData(room.machineId, reserveType, room.dollId)
                .enqueue(new Tcallback<BaseEntity<ReserveBaseInfo.ReserveInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<ReserveBaseInfo.ReserveInfo> baseEntity1, int code) {
                        ((BaseActivity) fragmentActivity).dismissLoadingProgress();
                        if (code > 0) {
                            gameStatusPending = reserveType == 1;
                            ReserveBaseInfo.ReserveInfo data = baseEntity1.data;

                            if (gameStatusPending) {
                                MyContext.gameState.liveInfo = createStatusInfo();
                                rlCatchDoll.setImageResource(infos.roomInfo.screenRoomType == 0 ?
                                        R.drawable.f7 : R.drawable.f2);
                                showRankedCatchDoll(data.subscribeRank);
                            } else {
                                MyContext.gameState.clearLiveInfo();
                                updateCatchDollCount(data.subscribeNum);
                            }

                            // Wrapped so a failure in the event report cannot undo the reservation
                            // state already set above.
                            try {
                                Map<String, Object> allClickButtonMap = new HashMap<>();
                                allClickButtonMap.put("event_id", infos.roomInfo.dollId);
                                allClickButtonMap.put("event_name", infos.roomInfo.name);
                                allClickButtonMap.put("event_type", "娃娃");
                                allClickButtonMap.put("is_success", gameStatusPending);
                                APPUtils.eventPoint("Reservation", allClickButtonMap);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Any failure drops the pending flag. Only 2101, 1317 and 506 get
                            // further handling.
                            if (baseEntity1 != null) {
                                if (gameStatusPending) {
                                    gameStatusPending = false;
                                }
                                if (baseEntity1.code == 2101) {
                                    // On 2101 local state goes back to idle and the live info is
                                    // cleared before sendStartGame(10) is called.
                                    mState.setStatus(GameState.GameStatus.IDLE);
                                    resetCatchDoll();
                                    MyContext.gameState.clearLiveInfo();
                                    sendStartGame(10);
                                } else if (baseEntity1.code == 1317) {
                                    showNoStockDialog();
                                } else if (baseEntity1.code == 506) {
                                    requestDailyRecharge();
                                    updateCatchDollCount(infos.user.subscribeNum);
                                }
                            }
                        }
                    }
                });
    }

    private void openCoinPurchase(View v) {
        APPUtils.dealUrl(getContext(), "app://myWallet");
        LogUtil.dx("霸机超时提示弹窗：点击购买金币");
    }

    private void requestTimeOutData() {
        App.zwwRetrofit.create(DollService.class).getTimeOutData("room")
                .enqueue(new NetCallback<>((baseEntity, code) -> {
                    handleQuickChargeResult(baseEntity, code);
                }));
    }

    private void giveUpKeep() {
        if (!autoStartRequested && !mState.isAtLeast(GameState.GameStatus.PLAY)) {
            // The flag is cleared before the retry, so the ad-service failure path runs at most
            // once per pending flag.
            if (adServiceRetryPending) {
                adServiceRetryPending = false;
                reqAdServiceFail();
            }
        } else {
            autoStartRequested = false;
            if (consBaodi.getVisibility() == View.GONE) {
                getBaoDiData(1);
            }
        }
        // The local game state is reset before the give-up request, so it is idle even if that
        // request fails.
        mState.setStatus(GameState.GameStatus.IDLE);
        bajiResultInfo.tempOrderId.clear();
        deleteGameInfo();

        App.zwwRetrofit.create(DollService.class)
                .giveUp(room.machineId).enqueue(new Tcallback<BaseEntity<GiveUpKeepEntity>>() {
            @Override
            public void onCallback(BaseEntity<GiveUpKeepEntity> giveUpKeepEntityBaseEntity, int code) {
                if (code > 0) {
                    handleComeAgain(giveUpKeepEntityBaseEntity.data);
                }
                // Restores the bottom controls whatever the request result was; tvSureTips is the
                // only null check made here.
                if (tvSureTips != null) {
                    if (ivJiantou.isSelected()) {
                        ivJiantou.performClick();
                    }
                    hideGuaCardTips();
                    show(svCoin, ivBuyLebi);
                    rlCatchDoll.setEnabled(true);
                }
            }
        }.acceptNullData(true).showToast(false));
    }

    private void onGiveUpClick(View view) {
        giveUpForNull();
    }

    private void setBottomControlEnabled(boolean enable) {
        if (rlBottom2 != null) {
            rlBottom2.setControlEnabled(enable);
        }
    }

    private void handChatLayout(boolean isShow) {
        // Rooms with roomType 0 or below have no chat bar, so both showing and hiding are skipped.
        if (infos.roomInfo.roomType <= 0) return;
        if (isShow) {
            show(clChatBottom);
            showInputManager(editMessage);
        } else {
            hide(clChatBottom);
            APPUtils.hideInputMethod(fragmentActivity, editMessage);
        }
    }

    private void handleAddressButtonExpand() {
        if (ivAddressButton.isSelected()) {
            tvAnnounce.expand();
        } else {
            tvAnnounce.retract();
        }

    }

    private void handleBajiOverDialog(int errorCode) {
        if (bajiQueryDialog != null) bajiQueryDialog.dismissAllowingStateLoss();

        // A game being started keeps its temp order ids and skips the overtime prompt and the
        // record update.
        if (mState.isClickStarting()) {
            return;
        }
        bajiResultInfo.tempOrderId.clear();
        sendGameLog(25, "");
        // The "overtime" tag keeps the prompt to one copy. An errorCode of -1 never shows it.
        if (getChildFragmentManager().findFragmentByTag("overtime") == null && errorCode != -1) {
            // Returning here also skips adding -5 to bajiRecord.
            if (smallBajiDialog != null && smallBajiDialog.isCuChongBaji()) return;
            MessageDialog.newInstance().setLayoutRes(R.layout.dd).setMsg("充足金币，快人一步").setButton("休息一下", "购买金币")
                    .setOnCancelListener(WaWaFragment::logRestOnOvertime)
                    .setOnClickListener(this::openCoinPurchase)
                    .showAllowingLoss(getChildFragmentManager(), "overtime");
            LogUtil.dx("弹出霸机超时提示弹窗");
        }

        // -5 is added only while -4 is absent from the record.
        if (!MyContext.bajiRecord.contains(-4)) {
            MyContext.bajiRecord.add(-5);
        }
    }

    /**
     * 根据订单和剩余时间，恢复霸机弹窗或弹出霸机查询弹窗
     */
    private void handleBajiRestore(int code, String allOrders, long bajiJoinTime) {

        boolean useBajiCardLevel2 = TextUtils.isEmpty(allOrders);
        bajiResultInfo.bajiOrderId = allOrders;
        if (!TextUtils.isEmpty(allOrders)) {
            List<String> times = Arrays.asList(allOrders.split(","));
            // Replaces the temp order set with one built from the comma list. The LinkedHashSet
            // keeps the server's order and folds repeated ids into one.
            bajiResultInfo.tempOrderId = new LinkedHashSet<>(times);
        }
        // An empty order list always allows a restore and keeps the join time as is. With orders,
        // more than 30 seconds must have passed, and 30 is taken off first. For example, 45
        // becomes 15, while 30 or less goes to the query dialog with the time unchanged.
        boolean canRestore = useBajiCardLevel2 || bajiJoinTime > 30;
        if (canRestore) {
            bajiResultInfo.shouldWait = true;
            bajiJoinTime = useBajiCardLevel2 ? bajiJoinTime : bajiJoinTime - 30;

            // Code 536 restores the box-style dialog; any other code uses the small dialog.
            if (code == 536) {
                restoreBajiBoxDialog(bajiJoinTime);
            } else {
                showSmallBajiDialog(bajiJoinTime);
            }
        }

        if (!canRestore) showBajiQueryDialog(bajiJoinTime);
    }

    private void handleButtonAnimation(boolean show) {
        if (show) {
            // A new set is built on every show. Its 800 ms duration applies to each child, so one
            // scale cycle lasts 800 ms and repeats forever.
            animatorSet = new AnimatorSet();
            ValueAnimator scaleXAnimator = ObjectAnimator.ofFloat(clCatchDoll,
                    View.SCALE_X, 1.0f, 1.1f, 1.0f, 0.9f, 1.0f);
            ValueAnimator scaleYAnimator = ObjectAnimator.ofFloat(clCatchDoll,
                    View.SCALE_Y, 1.0f, 1.1f, 1.0f, 0.9f, 1.0f);
            scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
            animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
            animatorSet.setDuration(800);
            animatorSet.start();
        } else {
            if (animatorSet != null) {
                // Cancel leaves the scale wherever the cycle stopped, so it is put back to 1.0.
                animatorSet.cancel();
                clCatchDoll.setScaleX(1.0f);
                clCatchDoll.setScaleY(1.0f);
            }
        }
    }

    private void handleDollExpand() {
        boolean isSelected = ivDollShousuo.isSelected();
        float value1 = APPUtils.getWidth(App.mContext, 17.6f);
        // Selected slides the views from 0 out to the offset; unselected slides them back to 0.
        float value2 = 0f;
        if (isSelected) {
            value2 = value1;
            value1 = 0f;
        }
        ObjectAnimator scaleXAnimator1 = ObjectAnimator.ofFloat(civDollPlaying, View.TRANSLATION_X, value1, value2);
        ObjectAnimator scaleXAnimator2 = ObjectAnimator.ofFloat(stJp, View.TRANSLATION_X, value1, value2);
        ObjectAnimator scaleXAnimator3 = ObjectAnimator.ofFloat(ivDollShousuo, View.TRANSLATION_X, value1, value2);
        ObjectAnimator scaleXAnimator4 = ObjectAnimator.ofFloat(stPostagePlaying, View.TRANSLATION_X, value1, value2);
        ObjectAnimator scaleXAnimator5 = ObjectAnimator.ofFloat(vShousuo, View.TRANSLATION_X, value1, value2);


        // A local set, separate from the breathing-animation field, so cancelling one does not
        // touch the other.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200);
        animatorSet.playTogether(scaleXAnimator1, scaleXAnimator2, scaleXAnimator3, scaleXAnimator4, scaleXAnimator5);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                vShousuo.setEnabled(true);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The toggle view is disabled for the 200 ms slide so a second tap cannot start an
                // overlapping animation.
                vShousuo.setEnabled(false);
            }
        });
        animatorSet.start();
    }

    /**
     * 放弃游戏并弹出机器故障弹窗
     */
    private void handleMachineErrorNext(String roomId, String dollId) {
        // Gives up the game first. The room-specific dialog needs both ids to be non-empty.
        giveUpForNull();
        if (!TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(dollId)) {
            showMachineErrorDialog(roomId, dollId);
        } else {
            showMachineErrorDialog();
        }
    }

    /**
     * 根据音乐开关播放或暂停音乐
     */
    private void handleMusic() {
        ivMusic.setSelected(isCatchEnabled);
        // Stored per user under userId + "wwj_music".
        MMKV.defaultMMKV().encode(App.myAccount.data.userId + "wwj_music", isCatchEnabled);

        if (isCatchEnabled) {
            // Only an existing, paused player is resumed. With no player, or one already playing,
            // playSong() is called.
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            } else {
                playSong();
            }
        } else {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.pause();
        }
    }

    private void handleMusicRelease() {
        if (mediaPlayer != null) {
            // Fields are nulled after release so a later handleMusic goes through playSong()
            // instead of a released player.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (pressSoundPlayer != null) {
            pressSoundPlayer.release();
            pressSoundPlayer = null;
        }
    }

    private void handleNextFlipCard() {
        if (flipCardInfo != null) {
            requestEnterRoom(infos.roomInfo.roomId, flipCardInfo.getDollId());
        }
    }

    private void handleOverFiveMinute() {
        // Both strings are parsed as int, so a non-integer amount or price throws
        // NumberFormatException here.
        if (Integer.parseInt(App.myAccount.data.amount) >= Integer.parseInt(room.price)) {
            App.zwwRetrofit.create(DollService.class)
                    .getNewUserFreeRoom().enqueue(new Tcallback<BaseEntity<FreeRoomInfo>>() {
                @Override
                public void onCallback(BaseEntity<FreeRoomInfo> result, int code) {

                    if (code > 0) {
                        // The state is checked again when the reply arrives, so no recommendation
                        // is shown once play has begun.
                        if (!mState.isAtLeast(GameState.GameStatus.PLAY)) {
                            RecommendDialog.newInstance(result.data)
                                    .showAllowingLoss(liveRoomActivity.getSupportFragmentManager(), null);
                        }
                    }
                }
            });


        } else {

            String nowTime = TransitionTime.formartTime(System.currentTimeMillis());

            // Defaults to true, so the dialog shows whenever no value is stored for this user and
            // formatted time.
            if (MMKV.defaultMMKV().decodeBool(
                    "wawa_over_one_dialog" + Account.curUid()
                            + nowTime, true)) {
                showFastPurchaseDialog(1, nowTime);
            }
        }
    }

    private void handlePictureResult(int cutoutRet, int triggerType) {
        // A result of 1 or below shows the catch dialog; anything higher shows the confirm dialog
        // with that result.
        if (cutoutRet <= 1) {
            // While the field is non-null no second dialog opens. The click listener calls
            // clearPictureCatchDialog().
            if (pictureCatchDialog == null) {
                pictureCatchDialog = PictureCatchDialog.newInstance(triggerType, this);
                pictureCatchDialog.setDialogClickListener(() -> {
                    clearPictureCatchDialog();
                });
                pictureCatchDialog.showAllowingLoss(getChildFragmentManager(), null);
            }
        } else {
            if (pictureSureDialog == null) {
                pictureSureDialog = PictureSureDialog.newInstance(triggerType, this);

                pictureSureDialog.setPictureResult(cutoutRet);
                pictureSureDialog.setDialogClickListener(() -> {
                    clearPictureSureDialog();
                });
                pictureSureDialog.showAllowingLoss(getChildFragmentManager(), null);
            }
        }
    }

    private void handlePostageToUserAddress() {
        if (!TextUtils.isEmpty(room.userAddrNotice)) {
            ConstraintLayout.LayoutParams addressParams = (ConstraintLayout.LayoutParams) clAddress.getLayoutParams();
            // Only catch type 7 moves the address block down; other types keep the existing
            // margin.
            if (room.catchType == 7) {
                addressParams.topMargin = App.mContext.getResources().getDimensionPixelSize(com.talrera.compose.R.dimen.s50);
            }
            tvAnnounce.setText(room.userAddrNotice);
            // Posted so the buttons are updated after the view has taken the new text.
            tvAnnounce.post(WaWaFragment.this::updateAddressButtons);
        } else {
            showPostageToUserAddress(false);
        }
    }

}
