package com.talrera.module.wwj;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.talrera.bean.ControlIq;
import com.talrera.bean.FreeRoomInfo;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.other.PurchaseEntity;
import com.talrera.bean.other.PurchaseFavor;
import com.talrera.bean.other.WaWaListInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.ToastUtil;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.guaka.SureCatchBaojiaDialog;
import com.talrera.module.guaka.SureCatchDialog;
import com.talrera.module.pictureResult.PictureCatchDialog;
import com.talrera.module.tencent.MyTRTCListener;
import com.talrera.module.tencent.TencentLiveManager;
import com.talrera.net.DollService;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.view.CircleClock;
import com.talrera.view.dialog.EasyDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dorsavik.minisdk.MiniManager;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.mmkv.MMKV;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.greenrobot.event.EventBus;
import java.util.Iterator;
import java.util.List;

public class WaWaFragment extends BaseFragment<IWawaMVP.Model, WawaPresenter> implements ITwoBtnClick2Listener, MyTRTCListener {

    public static List<PurchaseEntity> data;
    final String[] soundFiles = {"caozuodianji.mp3", "xiazhua.mp3", "readygo.mp3", "shibai.mp3", "shengli.mp3"};
    private final int presetValue;
    private final int presetSize;
    @BindView(com.dravitor.wheretogo.R.id.ah4)
    TXCloudVideoView txVideoView;
    public GameState mState;
    @BindView(com.dravitor.wheretogo.R.id.a2v)
    @Nullable
    RecyclerView rvChat;
    private boolean isCatchEnabled;
    private boolean foreground;
    boolean isFirstEnter;

    private int catchCountValue;
    private boolean inChannel;
    private boolean chatHidden;
    private GiftListDialog giftListDialog;
    private boolean giftSelected;
    private boolean adServiceRetryPending;

    private SuccessFailNewDialog successFailDialog;
    private PictureCatchDialog pictureCatchDialog;
    private V2TXLivePlayer livePlayer;
    public boolean isResume;

    @BindView(com.dravitor.wheretogo.R.id.adg)
    TextView tvMachineDownTip;
    public String shareType;

    public EnterRoomInfo.RoomInfo room;
    public EnterRoomInfo infos;

    public Handler handler;
    GameResultIq gameResult;

    private Handler delayHandler;
    SuccessFailNewDialog successFailDialog2;

    @BindView(com.dravitor.wheretogo.R.id.a4c)
    @Nullable
    CircleClock settleClock;

    EasyDialog easyDialog;
    CountDownTimer baodiTimer;
    private PressSoundPlayer pressSoundPlayer;
    private AnimatorSet animatorSet;
    private ExposedDialogFragment activeDialog;
    private MediaPlayer mediaPlayer;
    private PurchaseFavor purchaseFavor;
    private String cacheKey;
    private List<ControlIq> controlIqList;

    @Override
    public void onClickLeftBtn(int dialogType, DialogFragment dialog) {
        // With the machine-down tip showing, the click only moves on to the next step and skips
        // the reset below, including giftSelected.
        if (tvMachineDownTip.getVisibility() == View.VISIBLE) {
            handleMachineErrorNext(null, null);
            return;
        }

        if (successFailDialog != null) {
            if (successFailDialog.isClickSwitch()) {
                // The request finishes asynchronously, after the reset steps below have already
                // run for this click.
                App.zwwRetrofit.create(DollService.class).getNewUserFreeRoom()
                        .enqueue(new Tcallback<BaseEntity<FreeRoomInfo>>() {
                            @Override
                            public void onCallback(BaseEntity<FreeRoomInfo> result, int code) {
                                if (code > 0 && result.data != null) {
                                    FreeRoomInfo info = result.data;
                                    // A missing dollId or roomId sends the user to the doll page
                                    // instead of opening a room.
                                    if (info.dollId == 0 || TextUtils.isEmpty(info.roomId)) {
                                        APPUtils.dealUrl(fragmentActivity, "app://jump_dollpage");
                                        return;
                                    }
                                    WaWaListInfo waWaListInfo = new WaWaListInfo();
                                    waWaListInfo.setRoomId(info.roomId);
                                    waWaListInfo.setDollId(info.dollId);
                                    WaWaLiveRoomActivity.start(fragmentActivity, waWaListInfo);
                                }
                            }
                        });
            } else if (successFailDialog.isSuccessChip()) {
                // No delay without a cacheKey, otherwise 400 ms.
                handler.sendEmptyMessageDelayed(200, TextUtils.isEmpty(cacheKey) ? 0 : 400);
            } else if (successFailDialog.getDialogType() == 6
                    && giftListDialog == null
                    && !giftSelected) {

                if (room.roomSupportSelect == 0) {
                    MessageDialog.newCleanIns()
                            .setTitle("放弃选款将分配随机款")
                            .setButton("立即选款", "要随机款")
                            .setOnClickListener(view -> {
                                showSelectSuccessToast(view);
                            })
                            .setNegativeListener(view -> WaWaFragment.this.showGiftListDialog(view))
                            .showAllowingLoss(getChildFragmentManager(), null);
                } else {
                    MessageDialog.newCleanIns()
                            .setTitle("还没选好，在过期时间内可以在我的娃娃去继续选款")
                            .singleButton()
                            .setButton("", "我知道了")
                            .showAllowingLoss(getChildFragmentManager(), null);
                }


            }


        }

        // Runs for every left click except the machine-down case, whatever dialog branch ran
        // above.
        giftSelected = false;
        successFailDialog2 = null;
        if (dialogType == 1) {
            // Only dialogType 1 sets the retry flag; other types leave its current value.
            adServiceRetryPending = true;
        }

        closeDialogWithoutAction();
        switchPlayStream(false);
        showTutorialButton();
        giveUpKeep();
        showPlayingDollImg(false);
        if (!chatHidden) {
            show(rvChat);
        }
        LogUtil.dx("onClickLeftBtn giveUpKeep");
    }

    @Override
    public void onClickRightBtn(int dialogType, DialogFragment dialog) {
        if (dialogType == 999) {
            // The commit and fs cases return before the image load, so they never set shareType.
            if (dialog instanceof SuccessFailNewDialog && ((SuccessFailNewDialog) dialog)
                    .isClickCommitDoll()) {
                MiniManager.getInstance().openUniToPath("pages/loading/index?path=subOrder");
                return;
            } else if (dialog instanceof SuccessFailNewDialog && ((SuccessFailNewDialog) dialog)
                    .isSuccessFs()) {
                showFsCatchShare((SuccessFailNewDialog) dialog);
                return;
            }
            ImageLoader.getInstance()
                    .loadImage(APPUtils.getImgUrl(cacheKey), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {
                            // A failed image load still shares, with a null bitmap and shareType
                            // left as it was.
                            shareForSuccess(null);
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            LogUtil.dx("直播间分享宝箱");
                            shareType = "catch";
                            shareForSuccess(bitmap);
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });
        } else if (dialogType == 2) {
            showBajiBoxDialog(0);
        } else if (dialogType == 6) {

            if (giftSelected) {
                ToastUtil.show("您已选款成功，无需再次选款");

                return;
            }

            giftListDialog = GiftListDialog.newInstance(room, false, gameResult.hit.catchId);
            giftListDialog.setOnDismissListening(dialogInterface -> clearGiftListDialog(dialogInterface));
            giftListDialog.showAllowingLoss(getChildFragmentManager(), null);

        } else if (dialogType == 998) {
            // Rooms with roomType above 0 return here, so the catchType 11 check below never sees
            // them.
            if (infos.roomInfo.roomType > 0) {
                if (infos.roomInfo.screenRoomType == 1) {
                    handleWaitingSure(true);
                } else {
                    ToastUtil.show("配置出错：人工选赏应为全屏房间！");
                }
                return;
            }

            if (infos.roomInfo.catchType == 11) { //猜图游戏
                if (pictureCatchDialog == null) {
                    return;
                }
                // The remaining time is read before dismissing the dialog.
                int time = (int) pictureCatchDialog.getButtonEndTime();
                pictureCatchDialog.dismissAllowingStateLoss();
                handlePictureResult(99, time);

            }

        } else if (dialogType == 997) {
            LogUtil.dx("刮卡机房间：发送结束指令");
            if (activeDialog != null) {
                if (activeDialog instanceof SureCatchBaojiaDialog){
                    // Keeps the confirm dialog's remaining button time for the scrapeEnd handler.
                    // If activeDialog is null the previous value stays, and 0 there means the
                    // default of 10.
                    catchCountValue = (int) ((SureCatchBaojiaDialog) activeDialog).getButtonEndTime();
                }else {
                    catchCountValue = (int) ((SureCatchDialog) activeDialog).getButtonEndTime();
                }
            }
            sendEndControl();
        } else if (dialogType == 996) {
            showLoadingProgress();
            handler.sendEmptyMessageDelayed(1000, 3000);
        } else {
            LogUtil.dx("结果弹窗-开始游戏");

            if (successFailDialog != null && successFailDialog.isSuccessChip()) {

                // The result dialog is closed first; the next game starts only when the chip
                // animation calls back.
                closeDialogWithoutAction();
                doChipFlyAnimation(() -> {
                    relayNextStart(dialog);
                });
            } else {
                clickNextStart(dialog);

            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.dx("channel 直播间被创建" + (savedInstanceState != null));
        // Registration here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mState = MyContext.gameState;
        pressSoundPlayer = new PressSoundPlayer(App.mContext, soundFiles, 0.5f);
    }

    @Override
    public void onDestroy() {

        // Saved per user, and only when localTime is positive.
        if (purchaseFavor != null && purchaseFavor.localTime > 0) {
            MMKV.defaultMMKV().encode("tiyanji_hb" + Account.curUid(), JSON.toJSONString(purchaseFavor));
        }

        controlIqList.clear();
        cancelTiYanTime();
        if (settleClock != null) {
            settleClock.cancel();
        }
        LogUtil.dx("channel  直播间开始销毁");

        if (animatorSet != null) {
            animatorSet.cancel();
        }
        if (livePlayer != null) {
            livePlayer.stopPlay();
        }
        if (txVideoView != null) {
            txVideoView.onDestroy();
        }

        clearRestartTask();
        resetBajiBeginState();

        // The list is static and outlives this fragment, so it is cleared by hand.
        data = null;

        EventBus.getDefault().unregister(this);

        // Exceptions from the timer and music cleanup are caught, so the handler cleanup and
        // super.onDestroy still run; a throw here skips the remaining steps in this block only.
        try {
            cancelTimer();//清除计时器
            cancelGuaTimer();
            cancelIdleCheck();
            if (baodiTimer != null) {
                baodiTimer.cancel();
            }

            handleMusicRelease();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Drops pending delayed messages such as 200, 1000 and 1070 so none runs after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);

        Glide.get(fragmentActivity).clearMemory();
        super.onDestroy();

    }

    @Override
    public void onEnterRoom(long result) {
        // Only a positive result counts as joined; video is attached only while inChannel is true.
        inChannel = result > 0;
        if (inChannel) {
            LogUtil.dx("腾讯直播：自己加入频道成功");
        }
    }

    @SuppressLint("DefaultLocale")
    public void onEventMainThread(ControlIq controlIq) {
        // EventBus delivers every ControlIq to this subscriber, so replies for other rooms are
        // ignored before any state changes.
        if (!TextUtils.equals(controlIq.roomid, infos.roomInfo.roomId)) {
            return;
        }
        ControlIq.Query query = controlIq.query;
        if (query != null && TextUtils.equals(query.req, "scrapeEnd")) {
            deleteGameInfo();
            // 优先使用确认弹窗剩余的时间，否则默认 10
            int time = catchCountValue;
            if (time > 0) {
                // The stored time is used once; clearing it means a later scrapeEnd with no fresh
                // value falls back to 10.
                catchCountValue = 0;
            } else {
                time = 10;
            }
            android.os.Message message = android.os.Message.obtain();
            message.what = 1070;
            message.arg1 = time;
            // Message 1070 carries the time in arg1 and fires 500 ms later, so it can still be
            // pending when the fragment is destroyed.
            handler.sendMessageDelayed(message, 500);
        }
        // 找到对应的已发送指令，记录往返耗时
        String log = "";
        Iterator<ControlIq> iterator = controlIqList.iterator();
        while (iterator.hasNext()) {
            ControlIq iq = iterator.next();
            if (TextUtils.equals(iq.id, controlIq.id)) {
                // Round-trip time is the elapsed-realtime gap between sending and this reply, e.g.
                // sent at 10000 ms and answered at 10230 ms logs 230ms.
                log = String.format("游戏操作,IQ-id:%s，时差:%dms", iq.id,
                        SystemClock.elapsedRealtime() - iq.timeStamp);
                controlIqList.remove(iq);
                // Removing through the list rather than the iterator is only valid because the
                // loop breaks right away; continuing to iterate would throw
                // ConcurrentModificationException. Only the first entry with a matching id is
                // removed.
                break;
            }
        }
        if (!TextUtils.isEmpty(log)) {
            LogUtil.dx(log);
        }
    }

    @Override
    public void onExitRoom(int reason) {
        // A reason of 0 or less is neither logged nor acted on.
        if (reason > 0) {
            LogUtil.dx("腾讯直播：退出房间，原因id =" + reason);
            leaveChannel();
        }
    }

    @Override
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
        if (TextUtils.equals(infos.roomInfo.roomId, userId)) {
            LogUtil.dx("腾讯直播：主播端视频第一帧解析成功");
        }
    }

    @Override
    public void onRemoteUserEnterRoom(String userId) {
        if (TextUtils.equals(infos.roomInfo.roomId, userId)) {
            LogUtil.dx("腾讯直播：主播加入房间");
        }
    }

    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {
        if (TextUtils.equals(infos.roomInfo.roomId, userId)) {
            LogUtil.dx("腾讯直播：主播离线");
        }
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        LogUtil.dx("腾讯直播：游戏中视频开始： " + userId);
        if (TextUtils.equals(infos.roomInfo.roomId, userId) && inChannel) {
            LogUtil.dx("腾讯直播：可以加载主播端视频");
            TencentLiveManager.INSTANCE.addAnchorVideo(userId, txVideoView);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        foreground = true;
        if (isCatchEnabled) {
            playSong();
        }
        // The first onStart skips the reload because the stream is set up on entry; every later
        // start reloads after onStop's reload(true).
        if (!isFirstEnter) {
            reloadVideo(false);
        }
        isFirstEnter = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        foreground = false;
        reloadVideo(true);
        if (isCatchEnabled) {
            // Music is only paused here, so onStart can resume it through playSong.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (easyDialog != null && easyDialog.isShowing()) {
            easyDialog.dismissDialog();
        }
        isResume = true;
        showBajiQueryDialog(-1);
    }
}
