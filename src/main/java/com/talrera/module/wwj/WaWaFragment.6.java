package com.talrera.module.wwj;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;
import com.dravitor.wheretogo.R;
import com.talrera.bean.AdServiceInnerInfo;
import com.talrera.bean.im.GameStartQuery;
import com.talrera.bean.im.GameStartSendIq;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.other.AdLiteral;
import com.talrera.bean.other.AdServiceInfo;
import com.talrera.bean.other.BajiResultInfo;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.other.FlipCardInfo;
import com.talrera.bean.other.MyLeBiBean;
import com.talrera.bean.other.PlayTypeEntity;
import com.talrera.bean.other.PurchaseEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.TRTCStatistics;
import com.talrera.compose.bean.UploadType;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.HttpAdapter;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.AppExecutors;
import com.talrera.compose.util.ToastUtil;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.fanshang.FanShangCatchDialog;
import com.talrera.module.fanshang.FanShangDialog;
import com.talrera.module.flipCard.FlipCardDialog;
import com.talrera.module.flipCard.FlipCardResultV2Dialog;
import com.talrera.module.joystick.JoystickGuideFragment;
import com.talrera.module.pictureResult.PictureCatchDialog;
import com.talrera.module.pictureResult.PictureSureDialog;
import com.talrera.module.repository.AppDatabase;
import com.talrera.module.repository.PlayGuide;
import com.talrera.module.tencent.MyTRTCListener;
import com.talrera.module.tencent.TencentLiveManager;
import com.talrera.net.DollService;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.image.BitmapUtil;
import com.talrera.view.ExpandTextView;
import com.talrera.view.LiveRoomBannerView;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.mmkv.MMKV;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.util.List;

public class WaWaFragment extends BaseFragment<IWawaMVP.Model, WawaPresenter> implements ITwoBtnClick2Listener, MyTRTCListener {

    final String[] soundFiles = new String[]{"caozuodianji.mp3", "xiazhua.mp3", "readygo.mp3", "shibai.mp3", "shengli.mp3"};

    public static boolean hasReciveBajiIq;//是否收到过八机广播
    public static List<PurchaseEntity> data;


    @BindView(R.id.v2)
    LiveRoomBannerView liveRoomBanner;

    @BindView(R.id.ah4)
    TXCloudVideoView txVideoView;
    private V2TXLivePlayer livePlayer;
    @BindView(R.id.sh)
    @Nullable
    ImageView ivMusic;

    @BindView(R.id.pr)
    View ivAddressPress;
    @BindView(R.id.pp)
    ImageView ivAddressButton;
 @BindView(R.id.a2c)
    @Nullable
    ImageView rlCatchDoll;
    @BindView(R.id.aa3)
    ExpandTextView tvAnnounce;
    @BindView(R.id.ts)
    @Nullable
    ImageView ivTutorial;
    GameResultIq gameResult;
    public FlipCardResultV2Dialog flipCardResultDialog;
    public GameState mState;
    public EnterRoomInfo.RoomInfo room;
    public EnterRoomInfo infos;
    private FlipCardInfo flipCardInfo;

    private View contentView;
    private PlayTypeEntity playType;

    private boolean isLoading;

    private RoomType roomType;

    private boolean inChannel;

    private final int dollStateCode;

    private String[] bgMusicFiles;
    private boolean isAutoPlay;

    private int defaultCatchImageRes;//默认的娃娃抓手图片;
    private final int catchLimit;
    private boolean isCatchEnabled;

    private int pendingCount;
    private MediaPlayer mediaPlayer;
    private boolean foreground;
    private MutableLiveData<Boolean> bajiBoxLiveData;
    public BajiResultInfo bajiResultInfo;
    private FanShangDialog fanShangDialog;
    private PressSoundPlayer pressSoundPlayer;
    private SuccessFailNewDialog successFailDialog;
    private FailDialog failDialog;
    private PictureSureDialog pictureSureDialog;
    private PictureCatchDialog pictureCatchDialog;
    private FlipCardDialog flipCardDialog;
    private FanShangCatchDialog fanShangCatchDialog;
    private GiftListDialog giftListDialog;
    private Runnable restartTask;

    /**
     * Self rooms play their stream URL through the live player; whether a room is TRTC is also
     * passed to the joystick guide.
     */
    private enum RoomType {
        TRTC, Self
    }

    private void initVideoAndPlay() {
        livePlayer = new V2TXLivePlayerImpl(fragmentActivity);
        livePlayer.setObserver(new V2TXLivePlayerObserver() {
            @Override
            public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                super.onError(player, code, msg, extraInfo);
                LogUtil.dx("腾讯播放器：视频播放错误，code：" + code);
                // Stream errors switch the stream only while a game is running; otherwise they are
                // just logged.
                if (mState.isPlaying()) {
                    switchPlayStream(false);
                }
            }

            @Override
            public void onSnapshotComplete(V2TXLivePlayer player, Bitmap image) {
                super.onSnapshotComplete(player, image);
                if (image != null) {
                    // Each snapshot gets its own timestamped file in the app's external "compose"
                    // directory.
                    File imageFile = new File(App.mContext.getExternalFilesDir("compose").getAbsolutePath(),
                            System.currentTimeMillis() + ".jpeg");
                    BitmapUtil.saveBitmapToFile(image, imageFile);

                    UploadType type = new UploadType(App.qiNiuUploadUrl, "PhotoServlet", "jpeg",
                            "imeach", imageFile.getAbsolutePath());

                    ComposeManager.upload(WaWaFragment.this, type, new HttpAdapter() {
                        @Override
                        public void onHttpSuccess(@Nullable String result) {
                            super.onHttpSuccess(result);

                            LogUtil.dx("上传截图到七牛成功");

                            // The local file is deleted only after a successful upload, and the
                            // upload result is passed on to the server.
                            imageFile.delete();

                            sendPictureToServer(result);
                        }
                    });
                }
            }
        });

        //最大重连次数60
        livePlayer.setProperty("maxNumberOfReconnection", 60);
        livePlayer.setProperty("clearLastImage", false);
        livePlayer.setRenderView(txVideoView);

        if (roomType == RoomType.Self) {
            if (infos != null && !TextUtils.isEmpty(infos.roomInfo.sid1)) {
                // During a game the game stream is used. An empty gameSid falls back to sid1,
                // which the check above guarantees is not empty.
                String url = infos.isGaming() ? infos.roomInfo.gameSid : infos.roomInfo.sid1;
                url = TextUtils.isEmpty(url) ? infos.roomInfo.sid1 : url;

                // isPlaying reports an int, and 1 means playing. Any running stream is stopped
                // before the new URL starts.
                if (livePlayer.isPlaying() == 1) {
                    livePlayer.stopPlay();
                }
                livePlayer.startLivePlay(url);
            }
        }
    }

    /**
     * 翻翻卡最多一组，且属于当前房间的娃娃
     */
    private boolean isOnlyOneFlip() {
        // Expects flipCardInfo and infos.roomInfo to be non-null. True only for at most one set
        // whose doll matches this room's doll.
        return flipCardInfo.getTotalSet() <= 1
                && TextUtils.equals(infos.roomInfo.dollId, flipCardInfo.getDollId());
    }

    /**
     * 当前是否有弹窗
     */
    private boolean isResultDialogShowing() {
        // True when any result dialog reference is still set. The flip-card dialog counts only
        // while its left time is above zero.
        return !(successFailDialog == null && failDialog == null && pictureSureDialog == null
                && pictureCatchDialog == null && flipCardResultDialog == null
                && !(flipCardDialog != null && flipCardDialog.getLeftTime() > 0) && fanShangCatchDialog == null);
    }

    private void clearPictureCatchDialog() {
        pictureCatchDialog = null;
    }

    private void resetCatchDoll() {
        // Restores the default catch image and resets the shown count to 0.
        rlCatchDoll.setImageResource(defaultCatchImageRes);
        showCatchCount(0);
    }

    private void joinRoom() {
        if (!inChannel) {
            LogUtil.dx("腾讯直播：加入频道中,密钥是否为空：" + infos.roomInfo.tencentSign.isEmpty());
            TencentLiveManager.INSTANCE.joinRoom(infos.roomInfo);
        }
    }

    private void clearPictureSureDialog() {
        pictureSureDialog = null;
    }

    private void showRankedCatchDoll(int rank) {
        // screenRoomType 0 picks one catch image, and any other value picks the alternate.
        rlCatchDoll.setImageResource(infos.roomInfo.screenRoomType == 0 ?
                R.drawable.f7 : R.drawable.f2);
        showCatchCount(rank);
    }

    private void updateAddressButtons() {
        int lines = tvAnnounce.getTextView().getLineCount();

        // Announcements of up to two lines hide the expand buttons. Three or more lines show them.
        if (lines <= 1) hide(ivAddressButton, ivAddressPress);
        else if (lines == 2) hide(ivAddressButton, ivAddressPress);
        else show(ivAddressButton, ivAddressPress);

        // The postage entry is shown only while no game is running.
        showPostageToUserAddress(!mState.isPlaying());
    }

    private void showFanShangDialog() {
        fanShangDialog = FanShangDialog.newInstance(room, 0, 0);
        fanShangDialog.setOnDismissListening((di) -> clearFanShangDialog(di));
        fanShangDialog.showAllowingLoss(getChildFragmentManager(), null);
    }

    private void leaveChannel() {
        LogUtil.dx("腾讯直播：准备离开频道");
        // The flag is cleared before leaving, so repeated calls leave the channel once.
        if (inChannel) {
            inChannel = false;
            TencentLiveManager.INSTANCE.leaveChannel(infos.roomInfo.roomId);
        }
    }

    private void onCallDollClick(int type, String className, View view) {
        settleDoll(type);
        LogUtil.dx("召唤" + className + "弹窗：点击召唤小哥哥");
    }

    private void checkPlayRoomGuide() {
        AppExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // The database lookup runs on the disk-IO executor, off the main thread.
                PlayGuide playGuide = AppDatabase.getInstance(App.mContext).playGuideDao().
                        getUserPlayRoom(Account.curUid(), playType.playTypeId);
                // The guide is due when no record exists or the stored playShow is 0. The record
                // is saved once the guide check passes while not playing.
                if (playGuide == null || playGuide.playShow == 0) {
                    //没在游戏中才显示
                    if (!mState.isPlaying() && isAdded()) {
                        if (playType != null && !TextUtils.isEmpty(playType.bigGuideImg)
                                && !TextUtils.isEmpty(playType.smallGuideImg)) {
                            PlayRoomGuideDialog dialog = PlayRoomGuideDialog.newInstance(playType);
                            dialog.showAllowingLoss(getChildFragmentManager(), null);
                        }
                        savePlayGuide(playGuide);
                    }
                }
            }
        });
    }

    private static void onCancelCallClick(String className, View view) {
        LogUtil.dx("召唤" + className + "弹窗：点击取消召唤");
    }

    private void showJoystickGuide() {
        MMKV mmkv = MMKV.defaultMMKV();
        String key = "play_joy_guide" + Account.curUid();
        // A missing key decodes as false, so each user sees the joystick guide once. Otherwise the
        // play type is requested right away.
        boolean play_joy_guide = mmkv.decodeBool(key);
        if (!play_joy_guide) {
            JoystickGuideFragment fragment = JoystickGuideFragment.newInstance(() -> markPlayJoyGuideShown(),
                    roomType == RoomType.TRTC);
            getFragmentManager().beginTransaction().add(R.id.a2n, fragment).commitAllowingStateLoss();
        } else {
            requestPlayType();
        }
    }

    public static WaWaFragment newInstance(EnterRoomInfo infos) {
        WaWaFragment fragment = new WaWaFragment();
        fragment.infos = infos;
        return fragment;
    }

    private void onBajiQueryResult(Boolean result) {
        // Observation stops on the first true result, so the query dialog is shown only once.
        if (result) {
            LogUtil.d("Query0");
            bajiBoxLiveData.removeObservers(this);
            bajiResultInfo.shouldWait = false;
            showBajiQueryDialog(-1);
        }
    }

    //显示教程按钮
    private void showTutorialButton() {
        // The tutorial button appears only in auto-play rooms that have a tutorial, and only while
        // not playing.
        if (isAutoPlay && room != null) {
            boolean tutorialNotEmpty = room.playTutorial != null;
            if (tutorialNotEmpty && !mState.isPlaying()) {
                show(ivTutorial);
            }
        }
    }


    /**
     * 实时网速
     */
    private void onStatistics(TRTCStatistics statistics) {
        //0-100ms，绿色
        //100-300ms，黄色
        //其余，红色
        int rtt = statistics.getRtt();
        // RTT buckets: 0 to 100 ms is green, 101 to 300 ms is yellow, and anything else, including
        // negative values, is red. For example, 150 ms gives yellow.
        String level = rtt >= 0 && rtt <= 100 ? "绿色" : rtt > 100 && rtt <= 300 ? "黄色" : "红色";
        LogUtil.dx(String.format("当前网络为%s，网络延迟为%dms，网络质量为%s", statistics.getNetType(), rtt, level));
    }

    private static void showSelectSuccessToast(View view) {
        ToastUtil.show("选款成功，可前往我的娃娃列表查看");
    }

    private void updateCatchDollCount(int count) {
        rlCatchDoll.setImageResource(infos.roomInfo.screenRoomType == 0 ?
                R.drawable.fi : R.drawable.f5);
        showCatchCount(count);
    }

    private void playBg(int pressType) {
        // Press sounds play only when catching is enabled and a sound player exists.
        if (isCatchEnabled && pressSoundPlayer != null) {
            pressSoundPlayer.play(pressType);
        }
    }

    private void playSong(){
        // The music icon's selected state follows isCatchEnabled.
        ivMusic.setSelected(isCatchEnabled);
        // A fresh or currently playing player is loaded with a new data source; an existing player
        // that is not playing is only resumed.
        if (mediaPlayer == null || mediaPlayer.isPlaying()) {
            if (mediaPlayer == null) {
                mediaPlayer  = new MediaPlayer();
            }
            AssetFileDescriptor assetFileDescriptor = null;
            try {
                // Rotates through the background tracks: pendingCount rises by one after each
                // track ends, so with 5 files and pendingCount 7 the track at index 2 plays.
                int index = pendingCount % bgMusicFiles.length;
                assetFileDescriptor = App.mContext.getResources().getAssets().openFd(bgMusicFiles[index]);
            } catch (Exception e) {
                e.printStackTrace();
            }
                if (mediaPlayer != null) {
                    // A reused MediaPlayer must go back to the idle state before setDataSource
                    // will accept a new source.
                    mediaPlayer.reset();
                }
                try {
                    mediaPlayer.setDataSource(
                            assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                    // The player keeps its own hold on the file once setDataSource returns, so the
                    // asset descriptor can be closed here.
                    assetFileDescriptor.close();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            WaWaFragment.this.mediaPlayer.start();
                        }
                    });
                    // Preparation is asynchronous; playback starts only from the prepared
                    // callback, not straight after this call.
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // The finished player is released and dropped, and the counter
                            // advances, so the recursive call builds a new player for the next
                            // track.
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            mediaPlayer = null;
                            pendingCount++;
                            playSong();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
        } else {
            mediaPlayer.start();
        }
    }

    private void onGiftListClick(View view) {
        // Requires a game result with a hit, since its catchId is read here.
        GiftListDialog.newInstance(room, false, gameResult.hit.catchId).showAllowingLoss(getChildFragmentManager(), null);
    }

    /**
     * 发送开始游戏iq，time为0时按10秒处理
     */
    private void sendGameStartIq(long time) {
        // Pending timers and the loading spinner are cleared before a new start request.
        cancelGuaTimer();
        cancelIdleCheck();
        ((BaseActivity) fragmentActivity).dismissLoadingProgress();
        // A time of 0 becomes a 10-second countdown. Any other value is used as given.
        long readyTime = time == 0L ? 10L : time;
        LogUtil.dx("预备发送开始游戏iq");
        GameStartSendIq iq = new GameStartSendIq();
        GameStartQuery query = new GameStartQuery();
        query.xmlns = "jabber:iq:doll:gameStart";
        query.req = "StartNew";
        // Each start iq carries a fresh random 8-character id.
        iq.id = APPUtils.getRandomCharAndNumr(8);
        iq.from = App.myAccount.data.userId + "@mk";
        iq.to = infos.roomInfo.machineId + "@doll";
        iq.type = "set";
        EnterRoomInfo.RoomInfo roomInfo = infos.roomInfo;
        iq.roomid = roomInfo.roomId;
        iq.dollId = roomInfo.dollId;
        iq.query = query;
        // The status is set to START before the iq goes out and before the restart runner begins,
        // so both see a game in progress.
        mState.setStatus(GameState.GameStatus.START);
        // Open dialogs are closed without running their actions before the iq is sent.
        closeDialogWithoutAction();
        IMClient.getIns().sendMessageV2(iq);
        dealGameReadyDialog(true, readyTime);
        App.restartGameRunner.setTaskListener(new RestartGameRunner.TaskListener() {
            @Override
            public void taskFinished() {
                // Falls back to IDLE only if the state never moved past the just-started stage
                // when the runner finished; later states are left alone.
                if (mState.isJustClickStarting()) {
                    mState.status = GameState.GameStatus.IDLE;
                }
                ((BaseActivity) fragmentActivity).dismissLoadingProgress();
                dealGameReadyDialog(false, 0L);
            }
        });
        App.restartGameRunner.execute();
        // Cleared on every start so a baji broadcast is tracked per game.
        hasReciveBajiIq = false;
    }

    private void clearGiftListDialog(DialogInterface di) {
        giftListDialog = null;
    }

    /**
     * Shows the custom baji dialog with a value of 60.
     */
    private void showSixtySecondBajiDialog() {
        showCustomBajiDialog(60);
    }

    private void refreshCoin() {
        App.zwwRetrofit.create(DollService.class).getMyLeBi().enqueue(new Tcallback<BaseEntity<MyLeBiBean.Data>>() {
            @Override
            public void onCallback(BaseEntity<MyLeBiBean.Data> result, int code) {
                // A positive code means success. The new coin amount is stored on the shared
                // account and then pushed through the account event handler.
                if (code > 0) {
                    Account myAccount = App.myAccount;
                    myAccount.data.amount = result.data.coin;
                    WaWaFragment.this.onEventMainThread(myAccount);
                }
            }
        });
    }

    private void reloadVideo(boolean pause) {
        if (pause) {
            // Pausing always applies. Resuming happens only while the fragment is in the
            // foreground, and that also clears isLoading.
            livePlayer.pauseVideo();
        } else if (foreground) {
            livePlayer.resumeVideo();
            isLoading = false;
        }
    }

    private void removeRestartTask() {
        App.restartGameRunner.removeTask(restartTask);
    }

    private void reportControlChineseLog(String command) {
        String action;
        // Maps control commands to log labels. Unrecognised commands get an empty label and are
        // not logged.
        switch (command) {
            case "MoveUp":
                action = "上移";
                break;
            case "MoveRight":
                action = "右移";
                break;
            case "ButtonRelease":
                action = "松手";
                break;
            case "TopRight":
                action = "右上移";
                break;
            case "MoveDown":
                action = "下移";
                break;
            case "MoveLeft":
                action = "左移";
                break;
            case "Catch":
                action = "下爪";
                break;
            case "BottomLeft":
                action = "左下移";
                break;
            case "TopLeft":
                action = "左上移";
                break;
            case "BottomRight":
                action = "右下移";
                break;
            default:
                action = "";
                break;
        }
        if (!TextUtils.isEmpty(action)) {
            LogUtil.dx("游戏指令:" + action);
        }
    }

    private void reqAdService() {
        App.zwwRetrofit.create(DollService.class)
                .reqAdService("ly", AdLiteral.Position.Room.ordinal(), AdLiteral.Scene.Page.ordinal(),
                        infos.roomInfo.roomId).enqueue(new Tcallback<BaseEntity<AdServiceInfo>>() {
            @Override
            public void onCallback(BaseEntity<AdServiceInfo> result, int code) {
                if (code > 0) {
                    List<AdServiceInnerInfo> floatList = result.data.floatList;
                    // Only the first float entry is shown. An empty or missing list hides the
                    // welfare banner.
                    if (floatList != null && !floatList.isEmpty()) {
                        liveRoomBanner.setWelfareData(floatList.get(0));
                    } else {
                        liveRoomBanner.hideWelfare();
                    }
                }
            }
        });
    }

    private void reqAdServiceFail() {
        App.zwwRetrofit.create(DollService.class)
                .reqAdService("ly", AdLiteral.Position.Room.ordinal(), AdLiteral.Scene.CatchFail.ordinal(), room.roomId)
                .enqueue(new Tcallback<BaseEntity<AdServiceInfo>>() {
            @Override
            public void onCallback(BaseEntity<AdServiceInfo> result, int code) {
                if (code > 0) {
                    List<AdServiceInnerInfo> popUpList = result.data.popUpList;
                    // Only the first pop-up entry is shown, tagged "roomAd". An empty list shows
                    // nothing.
                    if (popUpList != null && !popUpList.isEmpty()) {
                        AddWxWelfareDialog.newInstance(popUpList.get(0))
                                .showAllowingLoss(getChildFragmentManager(), "roomAd");
                    }
                }
            }
        });
    }

}
