package com.talrera.module.wwj;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.PointF;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.dravitor.wheretogo.R;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.other.FastPurchaseInfo;
import com.talrera.bean.other.PlayTypeEntity;
import com.talrera.bean.other.PurchaseEntity;
import com.talrera.bean.other.WaWaListInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.ToastUtil;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.chipCompose.IChipComposeListener;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.dialog.IdleRecommendDialog;
import com.talrera.module.flipCard.FlipCardResultV2Dialog;
import com.talrera.module.luckBag.LuckBagSuccessDialog;
import com.talrera.module.pictureResult.PictureCatchDialog;
import com.talrera.module.pictureResult.PictureSureDialog;
import com.talrera.module.repository.AppDatabase;
import com.talrera.module.repository.PlayGuide;
import com.talrera.module.tencent.MyTRTCListener;
import com.talrera.net.DollService;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.NoFastClickUtils;
import com.talrera.view.BizierEvaluator;
import com.talrera.view.ComposeTextView;
import com.talrera.view.CusImageView;
import com.tencent.mmkv.MMKV;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Room play fragment. It drives the start button, the result dialogs and the chip animation, and
 * implements the two-button and MyTRTCListener callbacks.
 */
public class WaWaFragment extends BaseFragment<IWawaMVP.Model, WawaPresenter> implements ITwoBtnClick2Listener,
        MyTRTCListener {
    @BindView(R.id.wf)
    LottieAnimationView lottieChip;
    @BindView(R.id.f8)
    CusImageView chipImg;
    @BindView(R.id.wg)
    LottieAnimationView lottieChipStar;
    @BindView(R.id.aay)
    TextView tvChipCount;
    @BindView(R.id.fp)
    ConstraintLayout clChip;
    @BindView(R.id.a2c)
    @Nullable
    ImageView rlCatchDoll;
    @BindView(R.id.aau)
    @Nullable
    ComposeTextView tvCatchCount;
    // 失败弹窗
    private FailDialog failDialog;
    // 成功弹窗
    private SuccessFailNewDialog successFailDialog;
    private LuckBagSuccessDialog luckBagSuccessDialog;
    private ExposedDialogFragment activeDialog;
    public GameState mState;
    // 进房参数
    public EnterRoomInfo infos;

    public PlayTimer timer;

    // 当前房间数据
    public EnterRoomInfo.RoomInfo room;
    public String cacheLogFlow;

    private IdleRecommendDialog idleRecommendDialog;

    private int mCatchIndex;
    public CountDownTimer guaCardTimer;

    // 体验时间倒计时
    private PurchaseFavorTimer purchaseFavorTimer;

    public FreePurchaseDialog freePurchaseDialog;
    public FlipCardResultV2Dialog flipCardResultDialog;
    private int[] audienceAvatarIds;
    private WaWaLiveRoomActivity liveRoomActivity;

    private NewUserQuickDialog newUserQuickDialog;

    private boolean isLoading;
    private PlayTypeEntity playType;

    private int[] chipImgLocation;

    private FreeSuccessDialog freeSuccessDialog;
    private boolean giftSelected;
    private boolean autoStartRequested;
    private PictureSureDialog pictureSureDialog;
    private PictureCatchDialog pictureCatchDialog;
    private int defaultCatchImageRes;
    public Handler handler;
    public MessageDialog nextUserDialog;
    // 快捷购买弹窗的展示标记，key 后接用户 id 和 flowKey
    private static final String QUICK_DIALOG_SHOW_RECORD = "wawa_over_one_dialog";
    private static final String QUICK_DIALOG_SECOND_SHOW_RECORD = "wawa_show_quick_charge";
    /**
     * This field is static, so its value is shared by every instance of the fragment.
     */
    public static List<PurchaseEntity> data;
    private boolean isPlayingGame;
    private final int bgIndex;
    private final int dollTypeCode;
    private final int catchLimit;
    private final int frameCode;
    private final int dollStateCode;

    private void savePlayGuide(final PlayGuide oldPlayGuide) {
        PlayGuide playGuide = new PlayGuide();
        playGuide.userId = Account.curUid();
        playGuide.playShow = 1;
        playGuide.playTypeId = playType.playTypeId;
        // Inserts the guide record when none exists, otherwise updates it. playShow 1 marks the
        // guide as shown for this user and play type.
        if (oldPlayGuide == null) {
            AppDatabase.getInstance(App.mContext).playGuideDao().insert(playGuide);
        } else {
            AppDatabase.getInstance(App.mContext).playGuideDao().update(playGuide);
        }
    }

    private void showFastPurchaseDialog(final int type, final String flowKey) {
        // 优惠价购买
        App.economicRetrofitV2.create(DollService.class).fastPurchaseItem(1).enqueue(new Tcallback<BaseEntity<FastPurchaseInfo>>() {
            @Override
            public void onCallback(BaseEntity<FastPurchaseInfo> fastPurchaseInfoBaseEntity, int code) {
                if (code > 0) {
                    FastPurchaseInfo.FastAmountPriceVo fastAmountPriceVo = fastPurchaseInfoBaseEntity.data.fastAmountPriceVo;
                    if (fastAmountPriceVo != null) {
                        List<PurchaseEntity> purchaseEntityList = fastAmountPriceVo.amountPrice;
                        if (purchaseEntityList != null && purchaseEntityList.size() > 0) {
                            // The state is checked again when the response arrives, because a game
                            // may have started while the request was in flight.
                            if (mState.isAtLeast(GameState.GameStatus.PLAY)) return;
                            // At most one quick-purchase dialog exists at a time. The dismiss
                            // listener clears the field so a later call can show it again.
                            if (newUserQuickDialog == null) {
                                newUserQuickDialog = NewUserQuickDialog.newInstance(fastAmountPriceVo);
                                newUserQuickDialog.setOnDismissListening(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        newUserQuickDialog = null;
                                    }
                                });
                                newUserQuickDialog.showAllowingLoss(getChildFragmentManager(), null);
                                // The flag is written only when the dialog is actually shown. Type
                                // 0 uses the second-show key. The key is prefix + uid + flowKey,
                                // e.g. "wawa_over_one_dialog" + "123" + "abc".
                                if (!TextUtils.isEmpty(flowKey)) {
                                    if (type == 0) {
                                        MMKV.defaultMMKV().encode(QUICK_DIALOG_SECOND_SHOW_RECORD + Account.curUid() + flowKey, false);
                                    } else {
                                        MMKV.defaultMMKV().encode(QUICK_DIALOG_SHOW_RECORD + Account.curUid() + flowKey, false);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }


    private void cachePlayInfo(String flowKey) {
        WaWaListInfo gamePlayInfo = mState.gameInfo;
        gamePlayInfo.flow = flowKey;
        // The flow key is kept in cacheLogFlow as well as in the game info.
        cacheLogFlow = flowKey;
        gamePlayInfo.roomId = room.roomId;
        // parseInt throws if dollId is not numeric.
        gamePlayInfo.dollId = Integer.parseInt(room.dollId);
        gamePlayInfo.machineId = room.machineId;
        gamePlayInfo.roomFirstCatchShareAwardNumber = room.roomFirstCatchShareAwardNumber;
        // elapsedRealtime is used so the start time is not affected by changes to the wall clock.
        gamePlayInfo.startTime = SystemClock.elapsedRealtime();
        mState.setFlowKey(gamePlayInfo, flowKey);
    }

    private void cancelChipFullAnimation() {
        // Drops any pending 10000 message so the full-chip animation is not restarted after
        // cancelling.
        handler.removeMessages(10000);
        lottieChipStar.setProgress(0);
        lottieChipStar.cancelAnimation();
    }

    private void cancelGuaTimer() {
        if (guaCardTimer != null) {
            guaCardTimer.cancel();
            guaCardTimer = null;
        }
    }

    private void cancelIdleCheck() {
        // Drops the pending 1080 message and closes any open idle dialog.
        handler.removeMessages(1080);
        if (idleRecommendDialog != null) {
            idleRecommendDialog.dismissAllowingStateLoss();
            idleRecommendDialog = null;
        }
    }

    //取消免费体验倒计时
    private void cancelTiYanTime() {
        if (purchaseFavorTimer != null) {
            purchaseFavorTimer.cancel();
            purchaseFavorTimer = null;
        }
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void changeCatchDollButton(boolean isDefault) {
        int strResId = 0;
        if (isDefault) {
            strResId = defaultCatchImageRes;
        } else {
            if (infos.roomInfo.screenRoomType == 0) {
                strResId = R.drawable.fh;
            } else {
                strResId = R.drawable.f6;
            }
        }
        rlCatchDoll.setImageResource(strResId);
        // Every change of the catch button also resets the shown catch count to 0.
        showCatchCount(0);
    }

    private void changeToWaitingStatus() {
        hide(tvCatchCount);
        showStartKeyboard(true);
        showPlayingText(false);
    }

    private void clearRestartTask() {
        App.restartGameRunner.clear();
        dealGameReadyDialog(false, 0L);
    }

    private void clickNextStart(DialogFragment currentDialog) {
        giftSelected = false;
        autoStartRequested = true;
        if (currentDialog instanceof SuccessFailNewDialog) {
            SuccessFailNewDialog dialog = (SuccessFailNewDialog) currentDialog;
            // The next start uses the time left on the result dialog's button. Any other dialog
            // uses 10.
            long leftTime = dialog.getButtonLeftTime();
            sendStartGame(leftTime);
        } else {
            sendStartGame(10L);
        }
    }

    /**
     * 关闭所有弹窗
     */
    private void closeDialogWithoutAction() {

        if (successFailDialog != null) {
            // The listener is cleared before dismissing so this dismissal does not run the
            // dialog's own dismiss handling. close() is skipped for type 2.
            successFailDialog.setOnDismissListening(null);
            if (successFailDialog.getDialogType() != 2) {
                successFailDialog.close();
            }
            successFailDialog.dismissAllowingStateLoss();
            successFailDialog = null;
        }

        if (failDialog != null) {
            failDialog.setOnDismissListening(null);
            failDialog.dismissAllowingStateLoss();
            failDialog = null;
        }
        if (freeSuccessDialog != null) {
            ((FreeSuccessDialog) freeSuccessDialog).setOnDismissListening(null);
            freeSuccessDialog.dismissAllowingStateLoss();
            freeSuccessDialog = null;
        }

        // The free-purchase dialog is kept open once the user has clicked anything in it.
        if (freePurchaseDialog != null && freePurchaseDialog.getClickState() == FreePurchaseDialog.ClickState.NONE) {
            freePurchaseDialog.setOnDismissListening(null);
            freePurchaseDialog.dismissAllowingStateLoss();
            freePurchaseDialog = null;
        }

        if (luckBagSuccessDialog != null) {
            luckBagSuccessDialog.setOnDismissListening(null);
            luckBagSuccessDialog.dismissAllowingStateLoss();
            luckBagSuccessDialog = null;
        }

        // These dialogs are dismissed, but their fields are left set.
        if (nextUserDialog != null) {
            nextUserDialog.dismissAllowingStateLoss();
        }

        if (activeDialog != null) {
            activeDialog.dismissAllowingStateLoss();
        }

        if (pictureSureDialog != null) {
            pictureSureDialog.dismissAllowingStateLoss();
        }

        if (pictureCatchDialog != null) {
            pictureCatchDialog.dismissAllowingStateLoss();
        }

        if (flipCardResultDialog != null) {
            flipCardResultDialog.dismissAllowingStateLoss();
        }

        // Removing by tag also catches instances that the fields no longer reference.
        if (getChildFragmentManager().findFragmentByTag("success") != null) {
            getChildFragmentManager().beginTransaction().remove(getChildFragmentManager().findFragmentByTag("success")).commitAllowingStateLoss();
            LogUtil.dx("successDialog\u518d\u6b21\u79fb\u9664\u4e00\u904d");
        }
        if (getChildFragmentManager().findFragmentByTag("fail") != null) {
            getChildFragmentManager().beginTransaction().remove(getChildFragmentManager().findFragmentByTag("fail")).commitAllowingStateLoss();
            LogUtil.dx("failDialog\u518d\u6b21\u79fb\u9664\u4e00\u904d");
        }
    }

    private void collectDoll() {
        if (room == null) return;
        if (!room.canCollect) {
            ToastUtil.show("\u8be5\u5a03\u5a03\u6682\u4e0d\u652f\u6301\u6536\u85cf");
            return;
        }
        final BaseActivity activity = (BaseActivity) fragmentActivity;
        activity.showLoadingProgress();
        // The request toggles the collection state: collected sends 0, not collected sends 1. The
        // local state changes only when the call succeeds.
        final boolean origin = room.collectionDoll;
        int state = origin ? 1 : 0;
        final int destState = 1 - state;
        App.zwwRetrofit.create(DollService.class).collect(room.dollId, destState).enqueue(new Tcallback<BaseEntity<JSONObject>>() {
            @Override
            public void onCallback(BaseEntity<JSONObject> jsonObjectBaseEntity, int code) {
                activity.dismissLoadingProgress();
                if (code > 0) {
                    room.collectionDoll = destState == 1;
                    setCollectState();
                    ToastUtil.show(room.collectionDoll ? "\u5a03\u5a03\u6536\u85cf\u6210\u529f" : "\u5df2\u53d6\u6d88\u6536\u85cf\u5a03\u5a03");
                    // The analytics report is isolated so a failure there does not affect the
                    // collect result already shown.
                    try {
                        Map<String, Object> map = new HashMap<>();
                        map.put("event_type", "\u5a03\u5a03");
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

    private boolean isDollPut() {
        // Only a positive isPutDoll counts as put. Zero or negative values do not.
        return room.isPutDoll > 0;
    }

    private void requestPlayType() {
        App.zwwRetrofit.create(DollService.class).reqPlayType(infos.roomInfo.roomId).enqueue(new Tcallback<BaseEntity<PlayTypeEntity>>() {

            @Override
            public void onCallback(BaseEntity<PlayTypeEntity> playTypeEntityBaseEntity, int code) {
                if (code > 0) {
                    playType = playTypeEntityBaseEntity.data;
                    checkPlayRoomGuide();
                }
            }
        });
    }

    /**
     * 添加或移除重新开始任务，并记录“正在进入游戏”提示的显示状态
     *
     * @param show    true / false
     * @param leftPos
     */
    private void dealGameReadyDialog(boolean show, long leftPos) {
        // The restart task is added or removed before the activity check, so it changes even when
        // liveRoomActivity is null.
        if (show) {
            addRestartTask(leftPos);
        } else {
            removeRestartTask();
        }
        if (liveRoomActivity == null) {
            return;
        }

        if (show) {
            LogUtil.dx("GameReadyDialog:\u663e\u793a \u201c\u4e0d\u8981\u8d70\u5f00\uff0c\u6b63\u5728\u8fdb\u5165\u6e38\u620f...\u201d");
        } else {
            LogUtil.dx("GameReadyDialog:\u5173\u95ed \u201c\u4e0d\u8981\u8d70\u5f00\uff0c\u6b63\u5728\u8fdb\u5165\u6e38\u620f...\u201d");
        }
    }

    private void deleteGameInfo() {
        mState.clearLocalGameInfo();
    }

    private void doCatchDoll() {
        if (mState.isPlaying()) {
            ToastUtil.show(App.mContext.getString(R.string.tw));
            return;
        }
        // 重复点击不处理
        if (NoFastClickUtils.isFastClickNoDelay(600)) return;

        if (mState.isIdle()) {
            // false marks a manual start. clickNextStart sets it to true.
            autoStartRequested = false;
            LogUtil.dx("\u70b9\u51fb\u5f00\u59cb\u6309\u94ae-\u5f00\u59cb\u6e38\u620f ");
            ((BaseActivity) fragmentActivity).showLoadingProgress();
            sendStartGame(10L);
            APPUtils.reportEvent("room_play");
            return;
        }

        ToastUtil.show("\u6e38\u620f\u8005\u4e0b\u673a\u540e\u624d\u53ef\u4ee5\u4e0a\u673a\u54e6~");
    }


    private void doChipFirstEnterAnimation() {
        // The rotation keyframes are in degrees and decay back to 0 over 800 ms.
        final ObjectAnimator o = ObjectAnimator.ofFloat(clChip, View.ROTATION, 0f, 25f, -25f, 15f, -10f, 0f);
        o.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // mCatchIndex is only incremented here. After the third wobble the star is stopped
                // and message 1050 is no longer queued.
                mCatchIndex++;
                if (mCatchIndex > 2) {
                    lottieChipStar.cancelAnimation();
                    return;
                }
                if (!lottieChipStar.isAnimating()) {
                    lottieChipStar.playAnimation();
                }
                handler.sendEmptyMessageDelayed(1050, 2000);
            }
        });
        o.setDuration(800);
        o.start();
    }

    private void doChipFlyAnimation(IChipComposeListener chipListener) {
        // Posting delays the work until after layout, so getLocationInWindow returns real
        // coordinates rather than zeros.
        clChip.post(new Runnable() {
            @Override
            public void run() {
                // The target and start positions are measured on the first flight only. Every
                // later flight reuses them, even if the layout has moved since.
                if (chipImgLocation == null) {
                    // 碎片飞向的目标位置
                    audienceAvatarIds = new int[2];
                    clChip.getLocationInWindow(audienceAvatarIds);
                    // With a screen width of 1080, the target x is fixed at -86. The target y is
                    // clChip's window y shifted up by 151.2. The compound assignment truncates the
                    // result, so 900 becomes 748.
                    audienceAvatarIds[0] = (int) (-App.screen_width * 0.08f);
                    audienceAvatarIds[1] += (0 - App.screen_width * 0.14f);
                    chipImgLocation = new int[2];
                    chipImg.getLocationInWindow(chipImgLocation);
                }
                final boolean[] moveY = {false};
                PointF start = new PointF(chipImgLocation[0], chipImgLocation[1]);
                PointF end = new PointF(audienceAvatarIds[0], audienceAvatarIds[1]);
                // The control point is half of the start-minus-end difference, not the midpoint of
                // the two points. For example, start (400, 1200) and end (-86, 748) give middle
                // (243, 226).
                PointF middle = new PointF((start.x - end.x) / 2, (start.y - end.y) / 2);
                final ValueAnimator animator = ValueAnimator.ofObject(new BizierEvaluator(middle), start, end);

                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        PointF pointF = (PointF) animator.getAnimatedValue();
                        LogUtil.d("\u788e\u7247\u7684x,y\u503c:   \u8d77\u59cbx,y:" + start.x + "," + start.y + "\u52a8\u6001x,y:" + pointF.x + "," + pointF.y);
                        // Translation is applied only after some frame reports a y equal to the
                        // start y. Until then the chip stays where it is. The flag is a
                        // one-element array so the inner listener can change it.
                        if (pointF.y == start.y) {
                            moveY[0] = true;
                        }
                        if (moveY[0]) {
                            float trans_x = pointF.x - start.x;
                            float trans_y = pointF.y - start.y;
                            chipImg.setTranslationX(trans_x);
                            chipImg.setTranslationY(trans_y);
                        }
                    }
                });

                ObjectAnimator scaleX = ObjectAnimator.ofFloat(chipImg, View.SCALE_X, 1f, 0.25f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(chipImg, View.SCALE_Y, 1f, 0.25f);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(animator, scaleX, scaleY);
                animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

                animatorSet.setDuration(320);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (chipListener != null)
                            chipListener.finished();
                        // The image is hidden and its scale and alpha restored so the next flight
                        // starts at full size and opacity.
                        chipImg.setVisibility(View.INVISIBLE);
                        chipImg.setScaleX(1f);
                        chipImg.setScaleY(1f);
                        chipImg.setAlpha(1f);

                        ObjectAnimator clScaleX = ObjectAnimator.ofFloat(clChip, View.SCALE_X, 1f, 0.8f, 1f);
                        ObjectAnimator clScaleY = ObjectAnimator.ofFloat(clChip, View.SCALE_Y, 1f, 0.8f, 1f);
                        AnimatorSet set = new AnimatorSet();
                        set.playTogether(clScaleX, clScaleY);
                        set.setDuration(160);
                        set.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                lottieChip.addAnimatorListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        lottieChip.setProgress(0);
                                        // The listener removes itself so repeated flights do not
                                        // stack listeners on lottieChip.
                                        lottieChip.removeAnimatorListener(this);
                                        // The counter text must have the form "now/total". For
                                        // example, "3/5" becomes "4/5". Any other text makes the
                                        // parse throw inside the animation callback.
                                        String chipCount = tvChipCount.getText().toString();
                                        String[] split = chipCount.split("/");
                                        int now = Integer.parseInt(split[0]);
                                        int total = Integer.parseInt(split[1]);
                                        now++;
                                        tvChipCount.setText(String.format("%d/%d", now, total));
                                        // The full-chip animation starts once the count reaches
                                        // the total, but not if the star is already playing.
                                        if (now >= total && !lottieChipStar.isAnimating()) {
                                            doChipFullAnimation();
                                        }
                                    }
                                });
                                lottieChip.playAnimation();
                            }
                        });
                        set.start();
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        chipImg.setVisibility(View.VISIBLE);
                    }
                });

                animatorSet.start();

                ObjectAnimator alpha = ObjectAnimator.ofFloat(chipImg, View.ALPHA, 1f, 0.8f).setDuration(40);
                // The fade starts at 280 ms and lasts 40 ms, so it ends together with the 320 ms
                // flight.
                alpha.setStartDelay(280);
                alpha.start();
            }
        });

    }

}
