/*
 * Runs one claw-machine live room, from entering the room through play, results and leaving.
 * initData chooses how video arrives (a room join through TencentLiveManager, or a direct stream
 * on livePlayer) and builds the chat, audience and recommendation lists. showEnterRoom then turns
 * the cached EnterRoomInfo and the server's status code into the shared GameState held in
 * MyContext. A game starts with a gameStart IQ sent through IMClient. The onEventMainThread
 * handlers take the start reply, control echoes, results, reservation notices and machine notices,
 * and drop any whose room, doll, machine or flow key does not match. Delayed steps (result
 * polling, chip animations, idle and confirm prompts) go through the Handler's what codes, and
 * each result dialog lives in a field that its dismiss callback sets back to null.
 */
package com.talrera.module.wwj;
import android.animation.AnimatorSet;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import com.airbnb.lottie.LottieAnimationView;
import com.talrera.bean.ControlIq;
import com.talrera.bean.im.Message;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.live.StartNoticeIq;
import com.talrera.bean.other.AudienceBaseInfo;
import com.talrera.bean.other.BajiResultInfo;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.other.FirstGameWindow;
import com.talrera.bean.other.FlipCardInfo;
import com.talrera.bean.other.PlayTypeEntity;
import com.talrera.bean.other.PurchaseEntity;
import com.talrera.bean.other.PurchaseFavor;
import com.talrera.module.account.Account;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.dialog.IdleRecommendDialog;
import com.talrera.module.fanshang.FanShangCatchDialog;
import com.talrera.module.fanshang.FanShangDialog;
import com.talrera.module.flipCard.FlipCardDialog;
import com.talrera.module.flipCard.FlipCardResultV2Dialog;
import com.talrera.module.guaka.InputCardAgainDialog;
import com.talrera.module.guaka.InputCardDialog;
import com.talrera.module.joystick.GameControlViewV2;
import com.talrera.module.luckBag.LuckBagSuccessDialog;
import com.talrera.module.main.MainAdapter;
import com.talrera.module.pictureResult.PictureCatchDialog;
import com.talrera.module.pictureResult.PictureSureDialog;
import com.talrera.module.tencent.MyTRTCListener;
import com.talrera.util.SoftInputHelper;
import com.talrera.view.CircleClock;
import com.talrera.view.ComposeTextView;
import com.talrera.view.CusImageView;
import com.talrera.view.ExpandTextView;
import com.talrera.view.LiveRoomBannerView;
import com.talrera.view.ShapeText;
import com.talrera.view.ShapeView;
import com.talrera.view.dialog.EasyDialog;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.mmkv.MMKV;
import com.tencent.rtmp.ui.TXCloudVideoView;
import de.hdodenhof.circleimageview.CircleImageView;
import java.util.List;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import com.dravitor.wheretogo.R;
import com.talrera.bean.im.NextDollChangeIq;
import com.talrera.bean.live.NextUserIq;
import com.talrera.bean.other.MachineInfo;
import com.talrera.bean.other.WaWaListInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.TRTCStatistics;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.AppExecutors;
import com.talrera.compose.util.LUtils;
import com.talrera.compose.util.PingManager;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.CompatDialogK;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.adapter.StagDivider;
import com.talrera.net.DollService;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.NoFastClickUtils;
import com.talrera.util.StatusBarUtil;
import com.talrera.util.image.ImageUtil;
import java.util.ArrayList;
import kotlin.Unit;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;
import androidx.fragment.app.DialogFragment;
import com.talrera.bean.other.FastPurchaseInfo;
import com.talrera.compose.util.ToastUtil;
import com.talrera.module.chipCompose.IChipComposeListener;
import com.talrera.module.repository.AppDatabase;
import com.talrera.module.repository.PlayGuide;
import com.talrera.view.BizierEvaluator;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrera.bean.FreeRoomInfo;
import com.talrera.bean.MainDolls;
import com.talrera.bean.other.GiveUpKeepEntity;
import com.talrera.bean.other.ReserveBaseInfo;
import com.talrera.bean.other.YuyueInfo;
import com.talrera.net.NetCallback;
import com.talrera.util.TransitionTime;
import java.util.Arrays;
import java.util.LinkedHashSet;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.bumptech.glide.Glide;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.LinearDivider;
import com.talrera.module.guaka.ReportDialog;
import com.talrera.util.MyLinearLayoutManager;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import com.talrera.bean.AdServiceInnerInfo;
import com.talrera.bean.im.GameStartQuery;
import com.talrera.bean.im.GameStartSendIq;
import com.talrera.bean.other.AdLiteral;
import com.talrera.bean.other.AdServiceInfo;
import com.talrera.bean.other.MyLeBiBean;
import com.talrera.compose.bean.UploadType;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.HttpAdapter;
import com.talrera.module.joystick.JoystickGuideFragment;
import com.talrera.module.tencent.TencentLiveManager;
import com.talrera.util.image.BitmapUtil;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import java.io.File;
import com.talrera.bean.BasicRewardEntity;
import com.talrera.bean.chip.RoomChipInfo;
import com.talrera.bean.other.FlipCardJCInfo;
import com.talrera.bean.other.HoldMachine;
import com.talrera.bean.other.LotteryResultInfo;
import com.talrera.bean.other.RecommendInfo;
import com.talrera.bean.other.ResultInfo;
import com.talrera.bean.other.ShangChiBean;
import com.talrera.module.fanshang.FanShangEnterDialog;
import java.util.HashSet;
import com.talrera.bean.Data;
import com.talrera.module.app.AppConfig;
import com.talrera.module.common.ShareDialog;
import com.talrera.util.ALMd5;
import com.talrera.util.SensitiveWordsUtils;
import com.talrera.util.WebShareParam;
import android.content.Context;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;
import com.talrera.bean.Award;
import com.talrera.bean.other.NewAmountPrice;
import com.talrera.compose.bean.MsgEvent;
import de.greenrobot.event.EventBus;
import android.text.Html;
import com.alibaba.fastjson.JSON;
import com.talrera.bean.TimeOutEntity;
import com.talrera.module.common.LimitTimeLiveRoomDialog;
import com.talrera.module.common.LiveRoomPromptDialog;
import com.talrera.module.guaka.SureCatchBaojiaDialog;
import com.talrera.module.guaka.SureCatchDialog;
import retrofit2.Call;
import android.annotation.SuppressLint;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dorsavik.minisdk.MiniManager;
import java.util.Iterator;
import android.view.Gravity;
import butterknife.OnClick;
import butterknife.Optional;
import com.talrera.bean.other.NewAppealInfo;
import com.talrera.module.chipCompose.ComposeDollDialog;
import com.talrera.module.common.ExchangeSmallForLargeDialog;
import com.talrera.module.hightlight.HighlightVideoActivity;
import com.talrera.module.luckBag.LuckBagDialog;
import com.talrera.bean.live.MachineErrorIq;
import com.talrera.compose.im.IMUtils;
import com.talrera.util.BannerTriggerManager;
import android.graphics.Canvas;
import com.talrera.bean.live.EnterRoom;
import com.talrera.bean.live.RoomReserveIq;
import com.talrera.module.agora.WawaLiveAgoraActivity;
import com.talrera.module.pictureResult.PictureDetailDialog;
import android.view.ViewPropertyAnimator;
import com.talrera.bean.EventTypes;
import com.talrera.bean.RegisterPackage;
import com.talrera.bean.im.FlipSoldOutIq;
import com.talrera.bean.im.GameStartError;
import com.talrera.bean.im.HoldMachineContent;
import com.talrera.bean.im.MiniPaySuccess;
import com.talrera.bean.im.OnePutWawa;
import com.talrera.bean.live.GameStatusIq;
import com.talrera.bean.live.ShutUpIq;
import com.talrera.bean.other.MixDollDetail;
import com.talrera.module.common.DialogUtils;
import com.talrera.module.common.RegisterPaySuccessDialog;

// Doll-catching game screen: reservation, catch results, address notice and music handling.
/**
 * @desc 抓娃娃页面
 * 游戏房间
 *
 * Room screen for one doll machine. It joins the room, mirrors the chat stream, tracks who is
 * playing and shows the player's own catch results. Incoming events are dropped unless their room,
 * doll or machine matches the cached infos.
 *
 * Room play fragment. It drives the start button, the result dialogs and the chip animation, and
 * implements the two-button and MyTRTCListener callbacks.
 *
 * Live-room fragment for a claw game; it turns game state and catch results into dialogs, overlays
 * and tracking events, and acts as the listener for the dialogs it opens.
 */
public class WaWaFragment extends BaseFragment<IWawaMVP.Model, WawaPresenter> implements ITwoBtnClick2Listener, MyTRTCListener {
    /** Counts down the free red packet offer and shows the remaining mm:ss. */
    private class PurchaseFavorTimer extends CountDownTimer {
        /**
         * Forwards the total length and tick step straight to CountDownTimer;
         * startFreePurchaseTime passes the saved seconds times 1000 with one-second ticks.
         */
        public PurchaseFavorTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * At zero the offer is gone for good. Setting localTime to 0 stops onDestroy from writing
         * it back, and removing the MMKV key means handlerTiYanHb finds nothing to resume, so it
         * hides the offer icon and label.
         */
        @Override
        public void onFinish() {
            WaWaFragment.this.purchaseFavor.localTime = 0L;
            MMKV.defaultMMKV().remove("tiyanji_hb" + Account.curUid());
            WaWaFragment fragment = WaWaFragment.this;
            fragment.hide(fragment.ivFreeHb, fragment.stFreeHb);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: 125,400 ms left gives 125 whole seconds, so minutes is 2 and seconds is 5,
            // shown as 02:05. Minutes are not wrapped at 60, so a 90-minute offer would show
            // 90:00.
            long totalSeconds = millisUntilFinished / 1000L;
            long minutes = totalSeconds / 60L;
            long seconds = totalSeconds % 60L % 60L;
            WaWaFragment.this.stFreeHb.setText(String.format("%02d:%02d", Long.valueOf(minutes), Long.valueOf(seconds)));
            // Keeps the remaining whole seconds on the offer so onDestroy can save them as JSON
            // and startFreePurchaseTime can resume from there on a later visit.
            WaWaFragment.this.purchaseFavor.localTime = totalSeconds;
        }
    }

    /** Counts down the play time and finishes the catch automatically when it runs out. */
    private class PlayTimer extends CountDownTimer {
        public PlayTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * When play time runs out the claw is dropped as if the player pressed catch; the true
         * argument only marks the drop as automatic in the log line inside finishCatch.
         */
        @Override
        public void onFinish() {
            WaWaFragment.this.finishCatch(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, e.g. 29,600 ms as "29s", on the same label that
            // showPlayingText later switches to the waiting text.
            WaWaFragment.this.tvCatchEnd.setText(millisUntilFinished / 1000L + "s");
        }
    }

    /**
     * Decides the video path. In TRTC rooms (videoType 5) TencentLiveManager joins a room, the
     * anchor's video is attached when it becomes available, and the idle check runs. In Self rooms
     * livePlayer plays a URL directly and switchPlayStream can swap between the normal and game
     * streams.
     */
    private enum RoomType {
        TRTC,
        Self
    }

    private static final long ONE_MINUTE_MS = 60000L;

    private static final long THREE_MINUTES_MS = 180000L;

    private static final long TICK_INTERVAL_MS = 50L;

    /**
     * Static, so it outlives this fragment. reqBajiItem in requestOther fills it with the baji
     * purchase list and onDestroy sets it back to null.
     */
    public static List<PurchaseEntity> data;// 爆机购买列表

    /**
     * Static flag set by the first HoldMachineContent event; while it is true a second hold event
     * is ignored and showBajiQueryDialog drops its pending order query. sendStartGame, initData,
     * onGiveUpBajiClick and the baji dialog openers clear it.
     */
    public static boolean hasReciveBajiIq;//是否收到过八机广播
    private PressSoundPlayer pressSoundPlayer;
    /**
     * Seconds left on the confirm dialog at the moment the end command was sent (right button,
     * dialogType 997). The scrapeEnd echo uses it as the ready time for the next start and then
     * resets it to 0.
     */
    private int catchCountValue;

    // 成功弹窗
    private SuccessFailNewDialog successFailDialog;//霸机成功弹窗
    private PictureCatchDialog pictureCatchDialog;

    // 失败弹窗
    private FailDialog failDialog;
    private PictureSureDialog pictureSureDialog;
    private LuckBagSuccessDialog luckBagSuccessDialog;
    private FlipCardInfo flipCardInfo;
    private FlipCardDialog flipCardDialog;
    private AppealDialog appealDialog;
    private MessageDialog dollChangeDialog;
    /**
     * Set once a catch or guaranteed catch has gone down the win path of showHandlerResult.
     */
    boolean hasCatchDollSuccess;
    private FirstGameWindow.Data firstGameWindowData;
    /**
     * Tracks whether the side menu is open. The menu button toggles it; it also decides whether
     * the collection or joystick switches show and whether the tutorial button may appear.
     */
    private boolean isAutoPlay;
    private Message chatMessage;
    private FanShangCatchDialog fanShangCatchDialog;
    private InputCardAgainDialog inputCardAgainDialog;
    /**
     * Free red packet offer being counted down; null when no offer is active. Parsed from MMKV by
     * startFreePurchaseTime and saved back by onDestroy while time remains.
     */
    private PurchaseFavor purchaseFavor;
    /**
     * Handler what code 1021. MsgEvent 2016 opens an order-processing easyDialog and posts this
     * code ten seconds later to close it.
     */
    private final int catchLimit = 1021;

    // 体验时间倒计时
    private PurchaseFavorTimer purchaseFavorTimer;
    private IdleRecommendDialog idleRecommendDialog;
    private View overlayView;
    /**
     * Despite its name this is the music and sound switch, read from MMKV under userId +
     * "wwj_music" (default true). handleMusic saves it and playBg plays effects only while it is
     * true.
     */
    private boolean isCatchEnabled = true;
    boolean hasRequestBaoDiData = false;
    /**
     * Starts from infos.user.muted on entry and follows ShutUpIq events for the current user;
     * sendMessage refuses to send while it is true.
     */
    private boolean isMuted;//是否被禁言
    /**
     * Adapter for the horizontal avatar row; reqAudienceList feeds it on larger screens.
     */
    private AudienceAdapter audienceAdapter;
    /**
     * Child fragment placed in frameCatch on first entry; the result handler calls its show for a
     * plain miss.
     */
    private CatchLayoutFragment catchLayoutFragment;
    @BindView(com.dravitor.wheretogo.R.id.cr)
    @Nullable
    public ConstraintLayout baoClipWindow; //包夹进度
    @BindView(com.dravitor.wheretogo.R.id.cv)
    View base;
    private WaWaLiveRoomActivity liveRoomActivity;
    public String cacheLogFlow;
    @BindView(com.dravitor.wheretogo.R.id.ei)
    @Nullable
    CardView cdLive;
    @BindView(com.dravitor.wheretogo.R.id.f6)
    View chipBase;
    @BindView(com.dravitor.wheretogo.R.id.f8)
    CusImageView chipImg;
    @BindView(com.dravitor.wheretogo.R.id.f9)
    View chipSpace;
    @BindView(com.dravitor.wheretogo.R.id.f_)
    View chipTitle;
    @BindView(com.dravitor.wheretogo.R.id.fg)
    CusImageView civDollPlaying;
    @BindView(com.dravitor.wheretogo.R.id.fh)
    @Nullable
    ImageView civImg;
    @BindView(com.dravitor.wheretogo.R.id.fj)
    ConstraintLayout clAddress;
    @BindView(com.dravitor.wheretogo.R.id.fk)
    @Nullable
    ConstraintLayout clBottom;
    @BindView(com.dravitor.wheretogo.R.id.fn)
    ConstraintLayout clCatchDoll;
    @BindView(com.dravitor.wheretogo.R.id.fo)
    @Nullable
    ConstraintLayout clChatBottom;
    @BindView(com.dravitor.wheretogo.R.id.fp)
    ConstraintLayout clChip;
    @BindView(com.dravitor.wheretogo.R.id.g4)
    ConstraintLayout clMenu;
    @BindView(com.dravitor.wheretogo.R.id.g7)
    @Nullable
    ConstraintLayout clPeople;// 观众列表区域
    @BindView(com.dravitor.wheretogo.R.id.g8)
    @Nullable
    ConstraintLayout clPeopleInfo;
    @BindView(com.dravitor.wheretogo.R.id.go)
    @Nullable
    ConstraintLayout clockFrame;
    @BindView(com.dravitor.wheretogo.R.id.h3)
    View consBaodi;
    @BindView(com.dravitor.wheretogo.R.id.im)
    @Nullable
    CircleImageView cvAvatar; //操作玩家的头像
    /**
     * Play-type config from requestPlayType; the rules button shows its describe text and
     * checkPlayRoomGuide shows its guide images.
     */
    PlayTypeEntity playType;
    @BindView(com.dravitor.wheretogo.R.id.kq)
    @Nullable
    DrawerLayout drawer;
    MessageDialog giveUpDialog;
    @BindView(com.dravitor.wheretogo.R.id.ky)
    @Nullable
    EditText editMessage;
    /**
     * Despite its name this holds the window x and y where the chip fly animation ends.
     * doChipFlyAnimation computes it once, together with chipImgLocation.
     */
    private int[] audienceAvatarIds;
    public List<PurchaseEntity> fastAmount;
    public FlipCardResultV2Dialog flipCardResultDialog;
    @BindView(com.dravitor.wheretogo.R.id.mz)
    FrameLayout frameCatch;
    public FreePurchaseDialog freePurchaseDialog;
    private int[] viewLocation;
    /**
     * Countdown for the wait after a card game while the player decides whether to go on. A
     * non-null value means the wait is running; startGameIntercept then starts at once and skips
     * the compliance prompt.
     */
    public CountDownTimer guaCardTimer;
    private BajiQueryDialog bajiQueryDialog;

    // 进房参数
    public EnterRoomInfo infos; // 缓存房间信息
    public boolean isResume;
    @BindView(com.dravitor.wheretogo.R.id.pp)
    ImageView ivAddressButton;
    @BindView(com.dravitor.wheretogo.R.id.pq)
    ImageView ivAddressClose;
    @BindView(com.dravitor.wheretogo.R.id.pr)
    View ivAddressPress;
    @BindView(com.dravitor.wheretogo.R.id.ps)
    ImageView ivAddressTip;
    @BindView(com.dravitor.wheretogo.R.id.pu)
    @Nullable
    ImageView ivApply;
    @BindView(com.dravitor.wheretogo.R.id.q5)
    @Nullable
    ImageView ivBottom;
    @BindView(com.dravitor.wheretogo.R.id.q9)
    ImageView ivBuyAdd2;
    @BindView(com.dravitor.wheretogo.R.id.q_)
    @Nullable
    ImageView ivBuyLebi;
    @BindView(com.dravitor.wheretogo.R.id.qj)
    ImageView ivChip;
    @BindView(com.dravitor.wheretogo.R.id.qw)
    ImageView ivCoinSmall;
    @BindView(com.dravitor.wheretogo.R.id.qx)
    @Nullable
    ImageView ivCollection;
    @BindView(com.dravitor.wheretogo.R.id.r5)
    @Nullable
    ImageView ivDetail;
    @BindView(com.dravitor.wheretogo.R.id.r6)
    @Nullable
    ImageView ivDianpian;
    @BindView(com.dravitor.wheretogo.R.id.r_)
    @Nullable
    ImageView ivDollShousuo;
    @BindView(com.dravitor.wheretogo.R.id.re)
    @Nullable
    ImageView ivEndGame;
    @BindView(com.dravitor.wheretogo.R.id.rf)
    ImageView ivFreeHb;
    @BindView(com.dravitor.wheretogo.R.id.rp)
    public ImageView ivHighlight;
    @BindView(com.dravitor.wheretogo.R.id.rz)
    CircleImageView ivImgPendant;
    @BindView(com.dravitor.wheretogo.R.id.s2)
    @Nullable
    ImageView ivJiantou;
    @BindView(com.dravitor.wheretogo.R.id.s7)
    @Nullable
    ImageView ivLeft;
    @BindView(com.dravitor.wheretogo.R.id.sb)
    ImageView ivLock;
    @BindView(com.dravitor.wheretogo.R.id.se)
    @Nullable
    ImageView ivMenuDown;
    @BindView(com.dravitor.wheretogo.R.id.sh)
    @Nullable
    ImageView ivMusic;
    @BindView(com.dravitor.wheretogo.R.id.sq)
    ImageView ivPlayRule;
    @BindView(com.dravitor.wheretogo.R.id.st)
    ImageView ivQipao; // 气泡icon
    @BindView(com.dravitor.wheretogo.R.id.sw)
    @Nullable
    ImageView ivReadyGo;
    @BindView(com.dravitor.wheretogo.R.id.t3)
    @Nullable
    ImageView ivRight;
    @BindView(com.dravitor.wheretogo.R.id.t5)
    ImageView ivRoomFpj;
    @BindView(com.dravitor.wheretogo.R.id.t6)
    @Nullable
    ImageView ivRun;
    @BindView(com.dravitor.wheretogo.R.id.tc)
    ImageView ivShare;
    @BindView(com.dravitor.wheretogo.R.id.ts)
    @Nullable
    ImageView ivTutorial; // 游戏教程
    @BindView(com.dravitor.wheretogo.R.id.tt)
    @Nullable
    ImageView ivUp;
    @BindView(com.dravitor.wheretogo.R.id.tv)
    @Nullable
    ImageView ivVip;
    @BindView(com.dravitor.wheretogo.R.id.u1)
    ImageView ivYgChange;
    @BindView(com.dravitor.wheretogo.R.id.u4)
    ImageView ivYgSwitch;
    @BindView(com.dravitor.wheretogo.R.id.u5)
    @Nullable
    ImageView ivZkName;
    /**
     * Makes the first onStart skip reloadVideo, because the player is started by initData; later
     * onStart calls resume the paused video.
     */
    boolean isFirstEnter = true;
    private MessageDialog confirmDialog;
    /**
     * Handler what code 0xC8 (200) for the chip fly animation. onClickLeftBtn posts what 200 when
     * the success dialog reports a chip.
     */
    private final int bgIndex = 0xC8;
    @BindView(com.dravitor.wheretogo.R.id.v2)
    LiveRoomBannerView liveRoomBanner;
    @BindView(com.dravitor.wheretogo.R.id.v7)
    @Nullable
    ConstraintLayout llBottom1;
    @BindView(com.dravitor.wheretogo.R.id.wf)
    LottieAnimationView lottieChip;
    @BindView(com.dravitor.wheretogo.R.id.wg)
    LottieAnimationView lottieChipStar;
    @BindView(com.dravitor.wheretogo.R.id.wh)
    @Nullable
    LottieAnimationView lottieGame;
    /**
     * Player named by the latest StartNoticeIq for this machine; null when the notice carried no
     * user.
     */
    StartNoticeIq.GamingUser gamingUser;
    private AnimatorSet animatorSet;

    /** 游戏阶段 */
    public GameState mState;
    @BindView(com.dravitor.wheretogo.R.id.xl)
    @Nullable
    TextView mixNumInfo;//混合游戏中显示的有多少个可抓的娃娃
    /**
     * The last result IQ whose room, doll and flow matched. The result and fail dialogs read
     * leftTime, guaranteeCatch and hit from it.
     */
    GameResultIq gameResult;//抓取结果
    NewUserQuickDialog newUserQuickDialog;
    SuccessFailNewDialog successFail2Dialog;
    private FreeSuccessDialog freeSuccessDialog;
    ShowBoxBuyDialog showBoxBuyDialog;
    private int dollClickCount;

    @BindView(com.taobao.weex.R.id.preview)
    @Nullable
    ImageView preview;
    @BindView(com.dravitor.wheretogo.R.id.a0r)
    @Nullable
    public TextView progressText;//爆机进度
    SmallBajiDialog smallBajiDialog;
    /**
     * Not the adapter used for recommendations; initRecommendView builds mainAdapter instead.
     */
    MainAdapter recommendAdapter;
    FastChargeDialog fastChargeDialog;
    /**
     * Created in initVideoAndPlay for every room type. Only Self rooms start a stream on it, and
     * snapGameFrame takes snapshots from it.
     */
    private V2TXLivePlayer livePlayer;
    @BindView(com.dravitor.wheretogo.R.id.a2a)
    @Nullable
    GameControlViewV2 rlBottom2;
    @BindView(com.dravitor.wheretogo.R.id.a2c)
    @Nullable
    ImageView rlCatchDoll;

    // 当前房间数据
    public EnterRoomInfo.RoomInfo room;
    @BindView(com.dravitor.wheretogo.R.id.a2v)
    @Nullable
    RecyclerView rvChat; //聊天界面的Recy
    @BindView(com.dravitor.wheretogo.R.id.a3b)
    @Nullable
    RecyclerView rvPeople;
    @BindView(com.dravitor.wheretogo.R.id.a3e)
    @Nullable
    RecyclerView rvRecommend;
    /**
     * Order-processing dialog opened on MsgEvent 2016; onResume, MsgEvent 2016 itself, the 1021
     * message and showBajiQueryDialog close it.
     */
    EasyDialog easyDialog;
    /**
     * Id of the fast purchase offer, saved together with fastAmount and passed to
     * FastChargeDialog.
     */
    private String chargeSource;//充值来源
    @BindView(com.dravitor.wheretogo.R.id.a4c)
    @Nullable
    CircleClock settleClock;
    @BindView(com.dravitor.wheretogo.R.id.a6g)
    ShapeText stFreeHb;
    @BindView(com.dravitor.wheretogo.R.id.a6h)
    @Nullable
    public ShapeText stGkDjs;
    @BindView(com.dravitor.wheretogo.R.id.a6m)
    @Nullable
    ShapeText stJp;
    @BindView(com.dravitor.wheretogo.R.id.a6w)
    ShapeText stPostagePlaying;
    @BindView(com.dravitor.wheretogo.R.id.a74)
    ShapeText stSummerTips;
    @BindView(com.dravitor.wheretogo.R.id.a76)
    ShapeText stSzhua;
    @BindView(com.dravitor.wheretogo.R.id.a83)
    ShapeView svAddress;
    @BindView(com.dravitor.wheretogo.R.id.a85)
    @Nullable
    ShapeView svCoin;
    @BindView(com.dravitor.wheretogo.R.id.a89)
    @Nullable
    ShapeView svMenuDown; // 小菜单展开按钮
    CountDownTimer countDownTimer;
    private GiftListDialog giftListDialog;
    /**
     * Play countdown created when a start is accepted; cancelTimer stops it and sets it to null,
     * and the start handler always calls cancelTimer before creating a new one.
     */
    public PlayTimer timer;
    @BindView(com.dravitor.wheretogo.R.id.aa3)
    ExpandTextView tvAnnounce;
    @BindView(com.dravitor.wheretogo.R.id.aa8)
    TextView tvBaodi;
    @BindView(com.dravitor.wheretogo.R.id.aa9)
    TextView tvBaodiCoundown;
    @BindView(com.dravitor.wheretogo.R.id.aa_)
    TextView tvBaojia;
    @BindView(com.dravitor.wheretogo.R.id.aau)
    @Nullable
    ComposeTextView tvCatchCount;
    @BindView(com.dravitor.wheretogo.R.id.aav)
    @Nullable
    TextView tvCatchEnd;
    @BindView(com.dravitor.wheretogo.R.id.aay)
    TextView tvChipCount;//碎片数量
    @BindView(com.dravitor.wheretogo.R.id.ac4)
    @Nullable
    AppCompatTextView tvDollName;
    @BindView(com.dravitor.wheretogo.R.id.aci)
    TextView tvFpj;
    @BindView(com.dravitor.wheretogo.R.id.acj)
    AppCompatTextView tvFpjCount;
    @BindView(com.dravitor.wheretogo.R.id.ack)
    TextView tvFreeCount; //剩余免费次数
    @BindView(com.dravitor.wheretogo.R.id.acl)
    TextView tvGaming;
    @BindView(com.dravitor.wheretogo.R.id.adb)
    TextView tvLock;
    @BindView(com.dravitor.wheretogo.R.id.adg)
    TextView tvMachineDownTip;
    @BindView(com.dravitor.wheretogo.R.id.adl)
    @Nullable
    ShapeText tvMessageSend;
    @BindView(com.dravitor.wheretogo.R.id.aec)
    @Nullable
    TextView tvPeopleCount;
    @BindView(com.dravitor.wheretogo.R.id.aed)
    @Nullable
    TextView tvPeopleName; //操作玩家的名称
    @BindView(com.dravitor.wheretogo.R.id.aef)
    @Nullable
    TextView tvPoint; //娃娃当前的积分情况
    @BindView(com.dravitor.wheretogo.R.id.aez)
    @Nullable
    TextView tvRevive; //复活次数
    @BindView(com.dravitor.wheretogo.R.id.af5)
    @Nullable
    TextView tvRoomNum;
    @BindView(com.dravitor.wheretogo.R.id.ag1)
    @Nullable
    TextView tvSureSecond;
    @BindView(com.dravitor.wheretogo.R.id.ag2)
    @Nullable
    TextView tvSureTips;
    @BindView(com.dravitor.wheretogo.R.id.agy)
    @Nullable
    TextView tvYue; //当前游戏币数量
    @BindView(com.dravitor.wheretogo.R.id.ah4)
    TXCloudVideoView txVideoView;
    /**
     * Built by initChat in one of two shapes depending on chatHidden; every chat path adds
     * messages to it.
     */
    private RecyclerAdapter<Message> chatAdapter;
    /**
     * True once MsgEvent 2044 reports a gift choice while a success dialog is open. The left
     * button then skips the choose-style prompt, and the right button refuses a second choice.
     */
    private boolean giftSelected;
    /**
     * Created on the first showInputManager call; it reports keyboard height so the chat bar moves
     * with the keyboard.
     */
    private SoftInputHelper softInputHelper;
    @BindView(com.dravitor.wheretogo.R.id.ahi)
    TextView vBgGuide2;
    @BindView(com.dravitor.wheretogo.R.id.ahj)
    @Nullable
    View vBgGuide3;
    @BindView(com.dravitor.wheretogo.R.id.ahk)
    @Nullable
    View vBlank;
    @BindView(com.dravitor.wheretogo.R.id.ahv)
    @Nullable
    View vShousuo;
    @BindView(com.dravitor.wheretogo.R.id.ahx)
    @Nullable
    View vToolbar;
    @BindView(com.dravitor.wheretogo.R.id.aie)
    @Nullable
    View viewFront;

    //是否隐藏了小窗口
    private boolean chatHidden;
    private ExposedDialogFragment currentDialog;
    private MessageDialog giftMessageDialog;
    private MediaPlayer mediaPlayer;
    private InputCardDialog inputCardDialog;

    /**
     * Asset names handed to PressSoundPlayer in onCreate. playBg passes a number to it: callers
     * use 0 for presses and moves, 1 for the claw drop, 2 at game start, 3 on failure and 4 on
     * success.
     */
    final String[] soundFiles = {"caozuodianji.mp3", "xiazhua.mp3", "readygo.mp3", "shibai.mp3", "shengli.mp3"};

    /**
     * What 1060 opens the confirm-result dialog. finishCatch posts it 10 s after a drop when
     * roomType and lightEyeType are both non-zero, and showEnterRoom posts it when rejoining such
     * a room mid-catch.
     */
    private final int hostCode = 1060;
    /**
     * What 1050 repeats the chip panel wobble 2 s after each run, for three runs in all.
     */
    private final int gameCode = 1050;
    /**
     * What 1080 opens the idle recommendation. startIdleCheck posts it 180 s ahead, and it is only
     * posted while no game start is under way.
     */
    private final int joinCode = 1080;
    /**
     * What 1070 starts the next game, with msg.arg1 as the ready time. The scrapeEnd echo in the
     * ControlIq handler posts it 500 ms later.
     */
    private final int dollStateCode = 1070;
    /**
     * What 1040 fires one minute after initOthers and runs handleOverFiveMinute. It is removed
     * when a game is accepted or a quick-charge purchase dialog is shown.
     */
    private final int frameCode = 1040;
    /**
     * What 1000 polls the game result over HTTP; reqGameResult posts it again after each failed
     * reply.
     */
    private final int dollTypeCode = 1000;
    private int queueCode;
    private int resultCode;
    private int heartbeatCode;
    boolean foreground;
    /**
     * Dialog offering the turn or the next doll. showNextDollChangeDialog opens one only while
     * this field is null, and showNoStockDialog replaces it with the activity's cannot-play
     * dialog.
     */
    public MessageDialog nextUserDialog;
    /**
     * Chooses the guaranteed variant of the confirm dialog. It is set from the start IQ's
     * tradingCatch (1 or more) and, when rejoining mid-catch, from lastResult > 1.
     */
    private boolean guaranteeCatchActive = false;
    private String[] tipTexts;
    /**
     * Set when the next game is started from a result dialog. giveUpKeep then refreshes the
     * basic-reward data instead of showing the catch-fail ad, and clears the flag.
     */
    private boolean autoStartRequested;

    /**
     * True while this user holds a reservation. requestReserve sends type 0 to cancel when it is
     * true and type 1 to reserve when it is false; a game status notice and handleComeAgain reset
     * it.
     */
    private boolean gameStatusPending;
    /**
     * Queue length from the last machine-state reply. flushReserve shows it, and the success and
     * fail dialogs receive it.
     */
    private int reserveCount;
    private List<AudienceBaseInfo.AudienceUser> audienceUsers = new ArrayList<>();
    private long catchTimeTotal = 30000L; // play time of a game: the countdown resets to "30s"
    private String cacheKey = ""; // 抓取结果的娃娃图片
    /**
     * Runs the 60-second audience refresh; onDestroy clears it along with handler.
     */
    private Handler delayHandler  = new Handler();

    /**
     * Start-button image for the idle state. initOthers chooses it by screenRoomType and swaps in
     * a new-user version while the bubble tip is shown; the start handler sets it back when the
     * bubble is hidden.
     */
    private int defaultCatchImageRes;

    /**
     * All delayed work keyed by what codes runs here on the main looper. onDestroy removes every
     * message and callback, which also ends the ping loop.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Result polling; reqGameResult with null falls back to the flow cached in mState.
                case 1000://请求游戏结果
                    reqGameResult(null);
                    break;
                case bgIndex://碎片飞行动画
                    doChipFlyAnimation(null);
                    break;
                case msgFullAnimation://碎片集满动画
                    doChipFullAnimation();
                    break;
                case catchLimit://关闭提示弹窗
                    // Removing the code first leaves no second close pending when one fires early.
                    handler.removeMessages(catchLimit);
                    if (easyDialog != null && easyDialog.isShowing()) {
                        easyDialog.dismissDialog();
                    }
                    break;
                case gameCode://碎片首次进入动画
                    doChipFirstEnterAnimation();
                    break;
                // removeMessages clears any duplicate 1060 still queued, so the confirm dialog is
                // only asked for once per drop.
                case hostCode://显示等待确认弹窗
                    removeMessages(hostCode);
                    showWaitingSureDialog();
                    break;
                case dollStateCode://开始游戏
                    removeMessages(dollStateCode);
                    // arg1 holds the ready seconds chosen by the scrapeEnd echo: the confirm
                    // dialog's remaining seconds, or 10 when none were recorded.
                    final int playerCurDollLeftTime = msg.arg1;

                    sendStartGame(playerCurDollLeftTime);
                    break;
                case joinCode://显示空闲推荐弹窗
                    showIdleRecommendDialog();
                    break;
                case frameCode://游戏时间超过5分钟
                    // Despite the code comment, initOthers posts this one minute after setup.
                    handleOverFiveMinute();
                    break;
                // Self-rescheduling ping loop. The ping and onStatistics run on the disk IO
                // thread, not the main thread, and the next run is queued 2000 ms later on the
                // main thread. It keeps running until the fragment is destroyed.
                case 2000:
                    AppExecutors.diskIO().execute(() -> {
                        TRTCStatistics trtcStatistics = PingManager.INSTANCE.ping();
                        onStatistics(trtcStatistics);
                        postDelayed(() -> {
                            // pingStopped is checked because the IO task can post after onDestroy
                            // has already cleared the handler's queue; once it is set no further
                            // ping is queued.
                            if (!pingStopped) {
                                sendEmptyMessage(2000);
                            }
                        }, 2000);
                    });

                    break;
            }
        }
    };
    /**
     * Not posted anywhere in this class.
     */
    private Runnable audienceListTask;
    /**
     * Set in onDestroy to end the ping loop.
     */
    private boolean pingStopped;
    /**
     * Play time in milliseconds for the next PlayTimer. showEnterRoom sets it from the server's
     * leftTime when rejoining a game in progress; the start handler uses it and then resets it to
     * catchTimeTotal, so later games get the full 30 s.
     */
    private long catchTimeLeft = catchTimeTotal;
    private Runnable alarmRunnable;
    private long lastClickTime;

    //是否已经进入过房间
    private boolean isCatching;
    private boolean chipShakeStarted;
    /**
     * Counts chip entry wobbles. Each run adds one, and after the third (value 3) the star
     * animation stops instead of scheduling another.
     */
    private int mCatchIndex;

    /** 爆机查询结果 */
    public BajiResultInfo bajiResultInfo = new BajiResultInfo();

    /**
     * Not read by the code shown.
     */
    private MutableLiveData<Boolean> bajiBoxLiveData;
    public String shareType = "nobody";
    /**
     * Control IQs sent and not yet echoed. The ControlIq handler removes the matching id and logs
     * the round trip; onDestroy clears whatever is left.
     */
    private List<ControlIq> controlIqList = new ArrayList<>();
    private boolean hasBeenOnWindowFocusChanged;
    /**
     * Non-null while the fanshang dialog is open; showPlayingPeople then posts MsgEvent 2062 so
     * the dialog can update.
     */
    private FanShangDialog fanShangDialog = null;

    /**
     * Starts as TRTC; initData sets it from videoType before any video setup.
     */
    private RoomType roomType = RoomType.TRTC;
    /**
     * True once onEnterRoom reports a positive result; joinRoom skips joining while it is set and
     * leaveChannel only leaves while it is set.
     */
    private boolean inChannel;
    private Runnable idleRecommendTask;
    private String extraInfo;
    private long enterTime = SystemClock.elapsedRealtime();
    /**
     * Despite its name this counts HTTP result polls after a drop. finishCatch resets it to 0, and
     * a failed reply reschedules only while it was below 20, so a drop gets at most 20 retries, 3
     * s apart.
     */
    private int audienceCount = 0;
    SuccessFailNewDialog gameResultDialog;
    /**
     * The open confirm-result dialog, guaranteed or plain. While it is set, result IQs for this
     * user are ignored and showWaitingSureDialog opens no second one.
     */
    private ExposedDialogFragment activeDialog;
    /**
     * Index of the next background track. playSong uses pendingCount % 4 and the completion
     * listener adds one, so tracks play in turn and wrap around.
     */
    private int pendingCount = 0;
    private final int maxRetryCount = 2000;
    /**
     * Two-column recommendation list, filled by reqRecommendData.
     */
    private MainAdapter mainAdapter;// 推荐娃娃
    private View shareView;
    private boolean playingPeopleShown;
    private boolean musicPaused = false;
    private long idleTimeout = 30000L;
    private long recommendDelay = 30000L;
    private boolean hasReserved = false;
    private boolean canShowGuide = true;
    /**
     * Set to true when a baji box or small baji dialog is shown. The observer registered in
     * initOthers then opens the query dialog once and removes itself.
     */
    private MutableLiveData<Boolean> stateLiveData = new MutableLiveData<>();
    private boolean roomSwitched = false;
    private String lastFlow = "";
    private long lastRecordTime = 0L;

    // 定时刷新观众列表
    private Runnable audienceRunnable = new Runnable() {
        @Override
        public void run() {
            reqAudienceList();
            delayHandler.postDelayed(this, 60000L);
        }
    };

    // 生成邀请分享图
    private Runnable shareViewRunnable = new Runnable() {
        @Override
        public void run() {
            // getContext is null once the fragment has detached, and the task may run after that.
            if (getContext() == null) {
                return;
            }
            LayoutInflater inflater = LayoutInflater.from(getContext());
            shareView = inflater.inflate(R.layout.ma, (ViewGroup) getView(), false);
            // Invite QR code and code are read from MMKV; an empty QR code leaves the QR image
            // view as inflated.
            String qrCode = MMKV.defaultMMKV().decodeString("ivt_qrcd", "");
            String inviteCode = MMKV.defaultMMKV().decodeString("ivt_cd", "");
            ((TextView) shareView.findViewById(R.id.age))
                    .setText(String.format("邀请码：%s\n长按识别二维码，\n下载App输入即可获得金币", inviteCode));
            ((TextView) shareView.findViewById(R.id.ac4)).setText(infos.roomInfo.name);
            // Exact screen width with unbounded height lets the poster take its natural height for
            // that width before layout.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(APPUtils.getWidth(getContext()),
                    View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            shareView.measure(widthSpec, heightSpec);
            int measuredWidth = shareView.getMeasuredWidth();
            int measuredHeight = shareView.getMeasuredHeight();
            shareView.layout(0, 0, measuredWidth, measuredHeight);
            ImageView qrCodeView = (ImageView) shareView.findViewById(R.id.su);
            ImageView dollView = (ImageView) shareView.findViewById(R.id.r7);
            if (!TextUtils.isEmpty(qrCode)) {
                qrCodeView.setImageBitmap(ImageUtil.loadOnlySync(fragmentActivity, qrCode));
            }
            if (room != null) {
                dollView.setImageBitmap(ImageUtil.loadOnlySync(fragmentActivity, room.icon));
            }
            // Published last, so showOffRecord, which returns while captureView is null, only
            // draws a fully laid-out poster.
            captureView = shareView;
        }
    };

    /**
     * Task handed to App.restartGameRunner by addRestartTask. If it runs while the game has not
     * reached play, it resends the start IQ once without changing state or dialogs.
     */
    private Runnable restartRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mState.isPlaying()) {
                restartGame();
            }
        }
    };

    /**
     * Dismiss callbacks like this one set the dialog field back to null; the show methods only
     * create a new dialog while their field is null.
     */
    private void clearFanShangDialog(DialogInterface dialog) {
        fanShangDialog = null;
    }

    private void clearFlipCardResultDialog() {
        flipCardResultDialog = null;

    }

    private void clearFlipCardDialog(DialogInterface dialog) {
        flipCardDialog = null;

    }

    private void clearFanShangCatchDialog(DialogInterface dialog) {
        fanShangCatchDialog = null;
    }

    /**
     * What code 10000 repeats the full-chip wobble 2 s after each run; cancelChipFullAnimation
     * removes it.
     */
    private final int msgFullAnimation = 10000;

    /**
     * Shows the loading spinner; requestReserve's callback dismisses it whatever the reply.
     */
    private void reserveGame() {
        LogUtil.dx("点击预约按钮-预约游戏 ");
        ((BaseActivity) fragmentActivity).showLoadingProgress();
        requestReserve();
    }

    /**
     * settleClock calls this at zero. Clearing callLeftTime stops showPutDollType from restarting
     * the clock when it redraws the put-doll frame.
     */
    private void onSettleTimeFinish() {

        room.callLeftTime = 0;

        showPutDollType();

    }

    private void onExitClick(View view) {
        fragmentActivity.finish();
    }

    private void onCloseClick(View view) {
        fragmentActivity.finish();
    }

    private void onBackClick(View view) {

        fragmentActivity.finish();
    }

    private void leaveLiveRoom(View view) {
        liveRoomActivity.exitPending=true;
        liveRoomActivity.finish();
    }

    /**
     * Used when the room was opened with autoStart and status 5 or 6. The flow is cached first so
     * sendGameLog(24) has a flow to tag, and the server's leftTime becomes the ready time;
     * sendStartGame turns 0 into 10.
     */
    private void autoStartGame() {
        cacheLogFlow = infos.user.flow;
        sendStartGame(infos.user.leftTime);
        sendGameLog(24, "");
    }

    /**
     * Opens the replacement room named by a machine-error reply with autoStart set, so the new
     * room starts at once. dollId must be an integer string for parseInt.
     */
    private void enterWaWaRoom(String roomId, String dollId, View view) {

        WaWaListInfo info = new WaWaListInfo();
        info.setRoomId(roomId);
        info.setDollId(Integer.parseInt(dollId));
        info.autoStart = true;
        WaWaLiveRoomActivity.start(fragmentActivity, info);

    }

    private void clearNextUserDialog(DialogInterface dialog) {
        WaWaFragment.this.nextUserDialog = null;
    }

    private void clearExposedDialog() {
        activeDialog = null;
    }

    /**
     * Only runs for screenRoomType other than 0. It sizes the video to full height in small-screen
     * mode and to 9:16 otherwise, then builds and fills the two-column recommendation grid.
     */
    private void initRecommendView() {

        if (infos.roomInfo.screenRoomType == 0) {
            return;
        }
        // roomType 1 rooms use a different small image, show the chat arrow, and hide the points
        // and address rows.
        if (infos.roomInfo.roomType == 1) {
            civImg.setImageResource(R.drawable.sk);
            show(ivJiantou);
            hide(tvPoint, clAddress);
        }

        vToolbar.getLayoutParams().height = StatusBarUtil.getStatusBarHeight();

        ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) txVideoView.getLayoutParams();
        if (MyContext.gameState.screenType == GameState.ScreenType.SMALL) {
            clp.matchConstraintPercentHeight = 1.0f;
            clp.dimensionRatio = null;
            hide(ivDianpian);
        } else {
            clp.matchConstraintPercentHeight = 0.0f;
            clp.dimensionRatio = "9:16";
            show(ivDianpian);
        }

        // 初始化推荐列表
        mainAdapter = new MainAdapter(R.layout.gm, true);
        rvRecommend.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));

        // Item spacing is read from dimension resources so the grid gaps follow screen density.
        int pading = App.mContext.getResources().getDimensionPixelSize(com.talrera.compose.R.dimen.s10);
        int margin = App.mContext.getResources().getDimensionPixelSize(com.talrera.compose.R.dimen.s8);
        StagDivider stagDivider = new StagDivider(pading, margin, margin, 0, margin);
        rvRecommend.addItemDecoration(stagDivider);

        rvRecommend.setAdapter(mainAdapter);


        WaWaFragment fragment = this;
        // Taps on the doll already shown only toast; any other doll opens through the list-or-room
        // link.
        mainAdapter.setOnItemClickListener(fragment::jumpToDollRoom);

        reqRecommendData();

    }

    private void onReserveClick(View view) {
        reserveGame();
    }

    /**
     * After a successful reservation this marks the reserved machine in
     * MyContext.gameState.liveInfo with status 2. dollId must be an integer string for parseInt.
     */
    private WaWaListInfo createStatusInfo() {
        WaWaListInfo info = new WaWaListInfo();
        info.dollId = Integer.parseInt(infos.roomInfo.dollId);
        info.roomId = infos.roomInfo.roomId;
        info.machineId = infos.roomInfo.machineId;
        info.setStatus(2);
        return info;
    }

    private void clearInputCardAgainDialog(DialogInterface dialog) {
        inputCardAgainDialog = null;

    }

    private void noOp() {

    }

    /**
     * Runs when the code entry dialog closes. A getLastTime of 0 means no wait remains: the again
     * dialog is opened once and giveUpKeep releases the machine. Otherwise the remaining seconds
     * start the wait countdown in handleWaitingGuaCard.
     */
    private void onInputCardDismiss(boolean isbaoJ, DialogInterface dialog) {
        // 输瓜卡密码弹窗关闭
        long lastTime = inputCardDialog.getLastTime();
        if (lastTime == 0) {
            if (inputCardAgainDialog == null) {
                inputCardAgainDialog = InputCardAgainDialog.newInstance(infos.roomInfo.machineId, cacheLogFlow);
               WaWaFragment fragment = this;
                    inputCardAgainDialog.setBaojia(isbaoJ);
                    inputCardAgainDialog.setOnDismissListening(innerDialog -> fragment.clearInputCardAgainDialog(innerDialog))
                    .showAllowingLoss(getChildFragmentManager(), null);
                giveUpKeep();
            }
        } else {
            handleWaitingGuaCard(lastTime);
        }
        // Cleared last, because getLastTime above still reads from the dialog.
        inputCardDialog = null;
    }

    // 键盘弹起时上移聊天栏，收起时复位
    private void toggleChatBottomLayout(boolean isShow, int keyboardHeight) {
        if (isShow) {
            // Duration 0 moves the bar at once so it follows the keyboard; the closing path
            // animates back to 0.
            clChatBottom.animate().translationY(-keyboardHeight).setDuration(0L).start();
            show(viewFront);
        } else {
            clChatBottom.animate().translationY(0.0f).start();
            hide(viewFront, clChatBottom);
            // Closing the keyboard hides the navigation bar again.
            LUtils.hideNavigationBar(liveRoomActivity.getWindow());
        }
    }

    /**
     * Callback from JoystickGuideFragment. It records the guide as seen, so showJoystickGuide
     * skips it next time, then makes the play-type request that showJoystickGuide skipped while
     * the guide showed. It returns null to fit the Kotlin Unit signature.
     */
    private Unit markPlayJoyGuideShown() {
        MMKV.defaultMMKV().encode("play_joy_guide" + Account.curUid(), true);
        requestPlayType();
        return null;
    }

    // 标题超过一行时折叠，点击箭头展开/收起
    private void toggleTextExpand(AppCompatTextView titleView, boolean isInit, ImageView arrowView) {
        int lineCount = titleView.getLineCount();
        // isInit runs once after layout. One line hides the arrow; more lines turn autosize off,
        // clamp the title to one line and show the arrow. The alpha of 1 brings back the title
        // that showRoomName hid.
        if (isInit) {
            if (lineCount <= 1) {
                hide(arrowView);
            } else {
                titleView.setAutoSizeTextTypeWithDefaults(0);
                titleView.setMaxLines(1);
                show(arrowView);
            }
            titleView.setAlpha(1.0f);
        } else {
            // Later taps flip between two autosized lines and one line at a fixed s15 size.
            arrowView.setSelected(!arrowView.isSelected());
            if (arrowView.isSelected()) {
                titleView.setAutoSizeTextTypeWithDefaults(1);
                titleView.setMaxLines(2);
            } else {
                titleView.setAutoSizeTextTypeWithDefaults(0);
                titleView.setTextSize(0, App.mContext.getResources().getDimension(com.talrera.compose.R.dimen.s15));
                titleView.setMaxLines(1);
            }
        }
    }

    /**
     * Background tracks, played in turn by playSong using pendingCount.
     */
    private String[] bgMusicFiles = new String[]{"carefree.mp3", "fretless.mp3", "new_year_1.mp3", "new_year_2.mp3"};

    /**
     * Clearing the static flag lets a later HoldMachineContent event be handled again before the
     * machine is released.
     */
    private void onGiveUpBajiClick(View view) {
        hasReciveBajiIq=false;
        LogUtil.dx("537 BAJI giveUpKeep");
        giveUpKeep();

    }

    private void onInviteFriendClick(View view) {
        APPUtils.dealUrl(getContext(), "app://invitePage");
        LogUtil.dx("普通充值提示弹窗：点击邀请好友");
    }

    private void onRechargeClick(View view) {
        APPUtils.dealUrl(getContext(), "app://myWallet");
        LogUtil.dx("普通充值提示弹窗：点击立即充值");
    }

    private static void onRechargeDialogCloseClick(View view) {
        LogUtil.dx("普通充值提示弹窗：点击关闭");
    }

    /**
     * OK on the compliance prompt saves the current time in seconds under userId + "liveRoom" +
     * catchType, which startGameIntercept reads next time to decide whether to prompt again.
     */
    private void onCatchConfirm(Object dialog, CompatDialogK.ChooseCode code) {
        if (code == CompatDialogK.ChooseCode.OK) {
            MMKV.defaultMMKV().encode(App.myAccount.data.userId + "liveRoom" + infos.roomInfo.catchType,
                    "" + System.currentTimeMillis() / 1000L);
            doCatchDoll();
            playBg(0);
        }
    }

    private void onCatchClick(View view) {
        doCatchDoll();
        playBg(0);
    }

    /**
     * hasChange keeps the doll already switched into infos. Otherwise req 0 takes the notice's
     * dollId and any other req takes changeDollId. Both must be integer strings.
     */
    private void enterNextDollRoom(NextDollChangeIq nextUserIq, boolean hasChange, boolean isStart) {
        WaWaListInfo info = new WaWaListInfo();
        info.setRoomId(nextUserIq.query.roomId);
        int dollId;
        if (hasChange) {
            dollId = Integer.parseInt(infos.roomInfo.dollId);
        } else {
            NextUserIq query = nextUserIq.query;
            dollId = Integer.parseInt(query.req == 0 ? nextUserIq.dollId : query.changeDollId);
        }
        info.setDollId(dollId);
        info.autoStart = isStart;
        WaWaLiveRoomActivity.start(fragmentActivity, info);
    }

    private void reqPayListData() {
        MyContext.reqPayList(null);
    }

    /**
     * Reads flip card counts without the start-game side effects.
     */
    private void requestFlipCardInfo() {
        reqFlipCardData(false, false);
    }

    private void addRestartTask(long time) {
        App.restartGameRunner.addTask(restartRunnable, time);
    }

    /**
     * isSameRoom clears the playing-user row first. A repeat within 500 ms is dropped, and the
     * dialog only opens when this activity is on top and no turn dialog is showing. Cancel leaves
     * the room; confirm starts here when isSameRoom, or enters the next doll's room.
     */
    private void showNextDollChangeDialog(NextDollChangeIq nextUserIq, boolean isSameRoom, boolean hasChange, long time) {
        if (isSameRoom) {
            playingPeopleShown = false;
            showPlayingPeople(false, "");
        }
        MyContext.gameState.clearLiveInfo();
        if (dollChangeDialog != null) {
            dollChangeDialog.dismissAllowingStateLoss();
        }
        if (NoFastClickUtils.isFastClick(500)) {
            return;
        }
        if (fragmentActivity != null && MyContext.isCurrentAct(fragmentActivity) && nextUserDialog == null) {
            WaWaFragment fragment = this;
            (nextUserDialog = MessageDialog.newNextDollChange(nextUserIq).setNextTime(time)
                    .setOnCancelListener(view -> fragment.onExitClick(view))
                    .setOnClickListener(view -> fragment.onNextDollConfirm(isSameRoom, nextUserIq, hasChange, view)))
                    .setOnDismissListening(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            WaWaFragment.this.nextUserDialog = null;
                        }
                    });
            nextUserDialog.showAllowingLoss(getChildFragmentManager(), null);
        }
    }

    /**
     * Refreshes queue size and this user's rank after a reservation notice; 1317 is passed to
     * setIgnoreCode. The count goes to any open result dialog as well as to the gaming label.
     */
    private void reqMachineSubscribeState() {
        List<Integer> list = new ArrayList<>();
        list.add(1317);
        DollService service = App.zwwRetrofit.create(DollService.class);
        service.reqRoomState(room.machineId,room.dollId).enqueue(
                new Tcallback<BaseEntity<MachineInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<MachineInfo> result, int code) {
                        if (code > 0) {
                            WaWaFragment.this.reserveCount = result.data.subscribeNum;
                            if (WaWaFragment.this.successFailDialog != null) {
                                WaWaFragment.this.successFailDialog.setReserveCountAndFlush(WaWaFragment.this.reserveCount);
                            }

                            if (WaWaFragment.this.failDialog != null) {
                                WaWaFragment.this.failDialog.setReserveCountAndFlush(WaWaFragment.this.reserveCount);
                            }

                            WaWaFragment.this.flushReserve();

                            // A rank of 0 or more means this user is queued and shows the ranked
                            // button. Otherwise the count button shows if the machine is busy
                            // (status 1) or anyone waits, and the idle button shows if not.
                            int reserveRank = result.data.subscribeRank >= 0 ? result.data.subscribeRank : WaWaFragment.this.reserveCount;

                            if (result.data.subscribeRank >= 0) {
                                showRankedCatchDoll(reserveRank);
                            } else if (result.data.status == 1 || result.data.subscribeNum > 0) {
                                updateCatchDollCount(reserveRank);
                            } else {
                                WaWaFragment.this.resetCatchDoll();
                            }
                        }
                    }
                }.setIgnoreCode(list)
        );
    }

    private boolean isLoading;
    private int[] chipImgLocation;

    // 快捷购买弹窗的展示标记，key 后接用户 id 和 flowKey
    private static final String QUICK_DIALOG_SHOW_RECORD = "wawa_over_one_dialog";
    private static final String QUICK_DIALOG_SECOND_SHOW_RECORD = "wawa_show_quick_charge";
    private boolean isPlayingGame;

    /**
     * Runs on the IO thread from checkPlayRoomGuide. It inserts a row, or updates the existing
     * one, with playShow 1 for this user and play type, so the guide does not show again.
     */
    private void savePlayGuide(final PlayGuide oldPlayGuide) {
        PlayGuide playGuide = new PlayGuide();
        playGuide.userId = Account.curUid();
        playGuide.playShow = 1;
        playGuide.playTypeId = playType.playTypeId;
        if (oldPlayGuide == null) {
            AppDatabase.getInstance(App.mContext).playGuideDao().insert(playGuide);
        } else {
            AppDatabase.getInstance(App.mContext).playGuideDao().update(playGuide);
        }
    }

    /**
     * Fetches discounted purchase items (request type 1). The dialog is skipped if a game has
     * started by the time the reply arrives or one is already open. On showing, type 0 writes
     * false to the quick-charge key and other types to the over-one-minute key, each followed by
     * user id and flowKey, so each shows at most once per flowKey.
     */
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
                            if (mState.isAtLeast(GameState.GameStatus.PLAY)) return;
                            if (newUserQuickDialog == null) {
                                newUserQuickDialog = NewUserQuickDialog.newInstance(fastAmountPriceVo);
                                newUserQuickDialog.setOnDismissListening(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        newUserQuickDialog = null;
                                    }
                                });
                                newUserQuickDialog.showAllowingLoss(getChildFragmentManager(), null);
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

    /**
     * Records the flow key and room ids in mState.gameInfo. control, sendEndControl, reqGameResult
     * and the result filter all read the flow from there, and cacheLogFlow tags logs and shares.
     * dollId must be an integer string.
     */
    private void cachePlayInfo(String flowKey) {
        WaWaListInfo gamePlayInfo = mState.gameInfo;
        gamePlayInfo.flow = flowKey;
        cacheLogFlow = flowKey;
        gamePlayInfo.roomId = room.roomId;
        gamePlayInfo.dollId = Integer.parseInt(room.dollId);
        gamePlayInfo.machineId = room.machineId;
        gamePlayInfo.roomFirstCatchShareAwardNumber = room.roomFirstCatchShareAwardNumber;
        gamePlayInfo.startTime = SystemClock.elapsedRealtime();
        mState.setFlowKey(gamePlayInfo, flowKey);
    }

    /**
     * 10000 is msgFullAnimation; removing it stops the 2 s repeat before the star is reset.
     */
    private void cancelChipFullAnimation() {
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

    /**
     * 1080 is joinCode; both the pending message and an open idle dialog go away.
     */
    private void cancelIdleCheck() {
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

    /**
     * isDefault shows the idle start image; otherwise a second image chosen by screenRoomType is
     * used. The price label is shown in both cases.
     */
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
        showCatchCount(0);
    }

    /**
     * Switches back to the start layout with the label reset, without changing the game status.
     */
    private void changeToWaitingStatus() {
        hide(tvCatchCount);
        showStartKeyboard(true);
        showPlayingText(false);
    }

    /**
     * Clears App.restartGameRunner, then turns off the ready state and its log.
     */
    private void clearRestartTask() {
        App.restartGameRunner.clear();
        dealGameReadyDialog(false, 0L);
    }

    /**
     * Starting again from a success or fail dialog uses that dialog's remaining button time as the
     * ready time; any other dialog uses 10.
     */
    private void clickNextStart(DialogFragment currentDialog) {
        giftSelected = false;
        autoStartRequested = true;
        if (currentDialog instanceof SuccessFailNewDialog) {
            SuccessFailNewDialog dialog = (SuccessFailNewDialog) currentDialog;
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

        // The dismiss listener is removed first so dismissing does not run the dialog's own close
        // step; close() still runs for every dialog type except 2.
        if (successFailDialog != null) {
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
            freeSuccessDialog.setOnDismissListening(null);
            freeSuccessDialog.dismissAllowingStateLoss();
            freeSuccessDialog = null;
        }

        // A free-purchase dialog the user has already acted on stays open.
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

        // These dialogs are dismissed; only activeDialog has its field cleared.
        if (nextUserDialog != null) {
            nextUserDialog.dismissAllowingStateLoss();
        }

        if (activeDialog != null) {
            activeDialog.dismissAllowingStateLoss();
            activeDialog = null;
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

        // The tag lookups catch a success or fail dialog still in the fragment manager after its
        // field was cleared.
        if (getChildFragmentManager().findFragmentByTag("success") != null) {
            getChildFragmentManager().beginTransaction().remove(getChildFragmentManager().findFragmentByTag("success")).commitAllowingStateLoss();
            LogUtil.dx("successDialog\u518d\u6b21\u79fb\u9664\u4e00\u904d");
        }
        if (getChildFragmentManager().findFragmentByTag("fail") != null) {
            getChildFragmentManager().beginTransaction().remove(getChildFragmentManager().findFragmentByTag("fail")).commitAllowingStateLoss();
            LogUtil.dx("failDialog\u518d\u6b21\u79fb\u9664\u4e00\u904d");
        }
    }

    /**
     * Toggles the favourite. destState is 1 when not collected and 0 when collected, so the
     * request always asks for the opposite of the local flag. The flag, icon and toast change only
     * after a success reply.
     */
    private void collectDoll() {
        if (room == null) return;
        if (!room.canCollect) {
            ToastUtil.show("\u8be5\u5a03\u5a03\u6682\u4e0d\u652f\u6301\u6536\u85cf");
            return;
        }
        final BaseActivity activity = (BaseActivity) fragmentActivity;
        activity.showLoadingProgress();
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

    /**
     * isPutDoll above 0 means a put-doll option is active; showPutDollType and handleSettleDialog
     * then branch on values 1, 2 and 3.
     */
    private boolean isDollPut() {
        return room.isPutDoll > 0;
    }

    /**
     * After a success reply checkPlayRoomGuide decides on the IO thread whether to show the guide.
     */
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
        // The restart task only exists between a start click and its reply; leftPos is how long
        // App.restartGameRunner is given.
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

    /**
     * Start button logic. A running game toasts; a press within 600 ms is dropped. IDLE sends a
     * start with a 10 s ready time; WATCH checks the reservation rank. Any other state, such as
     * START or RESULT, toasts that the current player must leave first.
     */
    void doCatchDoll() {
        if (mState.isPlaying()) {
            ToastUtil.show(App.mContext.getString(R.string.tw));
            return;
        }
        // 重复点击不处理
        if (NoFastClickUtils.isFastClickNoDelay(600)) return;

        if (mState.isIdle()) {
            autoStartRequested = false;
            LogUtil.dx("\u70b9\u51fb\u5f00\u59cb\u6309\u94ae-\u5f00\u59cb\u6e38\u620f ");
            ((BaseActivity) fragmentActivity).showLoadingProgress();
            sendStartGame(10L);
            APPUtils.reportEvent("room_play");
            return;
        }
        if (mState.isWatching()) {
            // Someone else plays: the button reserves the next turn.
            checkSubscribeRank();
            return;
        }

        ToastUtil.show("\u6e38\u620f\u8005\u4e0b\u673a\u540e\u624d\u53ef\u4ee5\u4e0a\u673a\u54e6~");
    }

    /**
     * An 800 ms wobble of the chip panel. After each run the star plays and what 1050 brings the
     * next run 2 s later, until mCatchIndex passes 2.
     */
    void doChipFirstEnterAnimation() {
        final ObjectAnimator o = ObjectAnimator.ofFloat(clChip, View.ROTATION, 0f, 25f, -25f, 15f, -10f, 0f);
        o.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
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

    /**
     * Flies chipImg along a curve toward the panel while shrinking it to a quarter in 320 ms, then
     * bounces the panel, plays lottieChip and adds one to the count; reaching the total starts the
     * full-chip animation. Posting to clChip waits for layout so window positions are valid.
     */
    void doChipFlyAnimation(IChipComposeListener chipListener) {
        clChip.post(new Runnable() {
            @Override
            public void run() {
                // Positions are computed once and cached. The start is chipImg's window position;
                // the target x is -8% of the screen width and the target y is the panel's y less
                // 14% of it. Example: width 1080 gives x -86 and y panel y - 151.
                if (chipImgLocation == null) {
                    // 碎片飞向的目标位置
                    audienceAvatarIds = new int[2];
                    clChip.getLocationInWindow(audienceAvatarIds);
                    audienceAvatarIds[0] = (int) (-App.screen_width * 0.08f);
                    audienceAvatarIds[1] += (0 - App.screen_width * 0.14f);
                    chipImgLocation = new int[2];
                    chipImg.getLocationInWindow(chipImgLocation);
                }
                final boolean[] moveY = {false};
                PointF start = new PointF(chipImgLocation[0], chipImgLocation[1]);
                PointF end = new PointF(audienceAvatarIds[0], audienceAvatarIds[1]);
                // The control point is half of the start-to-end difference, handed to
                // BizierEvaluator.
                PointF middle = new PointF((start.x - end.x) / 2, (start.y - end.y) / 2);
                final ValueAnimator animator = ValueAnimator.ofObject(new BizierEvaluator(middle), start, end);

                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        PointF pointF = (PointF) animator.getAnimatedValue();
                        LogUtil.d("\u788e\u7247\u7684x,y\u503c:   \u8d77\u59cbx,y:" + start.x + "," + start.y + "\u52a8\u6001x,y:" + pointF.x + "," + pointF.y);
                        // The first frame, at fraction 0, equals the start point and switches
                        // moveY on; from then each frame is applied as a translation from the
                        // start.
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
                        // The listener, when given, runs as soon as the flight ends, before the
                        // bounce; onClickRightBtn passes one that starts the next game.
                        if (chipListener != null)
                            chipListener.finished();
                        // The image is hidden and its scale and alpha are restored, so the next
                        // flight starts from full size.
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
                                        // Removes itself, so later flights do not stack listeners
                                        // on lottieChip.
                                        lottieChip.removeAnimatorListener(this);
                                        // The label must hold "now/total". Example: "3/10" becomes
                                        // now 4, shown as "4/10"; "9/10" becomes "10/10" and
                                        // starts the full animation unless the star is already
                                        // running.
                                        String chipCount = tvChipCount.getText().toString();
                                        String[] split = chipCount.split("/");
                                        int now = Integer.parseInt(split[0]);
                                        int total = Integer.parseInt(split[1]);
                                        now++;
                                        tvChipCount.setText(String.format("%d/%d", now, total));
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

                // Fades to 0.8 over the last 40 ms of the 320 ms flight (start delay 280).
                ObjectAnimator alpha = ObjectAnimator.ofFloat(chipImg, View.ALPHA, 1f, 0.8f).setDuration(40);
                alpha.setStartDelay(280);
                alpha.start();
            }
        });

    }

    private boolean adServiceRetryPending;
    private View rootView;

    /**
     * Same wobble as the entry animation, but it repeats every 2 s through what 10000 with no run
     * limit; cancelChipFullAnimation ends it.
     */
    void doChipFullAnimation() {
        clChip.clearAnimation();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(clChip, View.ROTATION, 0F, 25F, -25F, 15f, -10F, 0f);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!lottieChipStar.isAnimating()) {
                    lottieChipStar.playAnimation();
                }
                handler.sendEmptyMessageDelayed(10000, 2000);
            }
        });
        objectAnimator.setDuration(800);
        objectAnimator.start();
    }

    /**
     * Taps on the doll already shown only toast; others open through the list-or-room link.
     */
    private void jumpToDollRoom(BaseQuickAdapter adapter, View view, int position) {
        MainDolls info = (MainDolls) adapter.getData().get(position);
        if (TextUtils.equals(infos.roomInfo.dollId, info.dollId)) {
            ToastUtil.show("您当前就在此房间");
            return;
        }
        APPUtils.dealUrl(fragmentActivity, "app://listOrRoom&dollId=" + info.dollId);
    }

    /**
     * The rank reply decides the path. Only catchType 5 can show the re-reserve prompt, and only
     * when this user already holds a rank and no reservation is pending here. Other cases reserve
     * directly.
     */
    private void checkSubscribeRank() {
        App.zwwRetrofit.create(DollService.class).reqSubscribeRankInfo().enqueue(new Tcallback<BaseEntity<YuyueInfo>>() {
            @Override
            public void onCallback(BaseEntity<YuyueInfo> baseEntity, int code) {

                if (code > 0) {
                    if (room.catchType == 5) {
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

    /**
     * Counts from 1 to 99 show the number; above 99 shows 99+; 0 or below shows no queue.
     */
    private void flushReserve() {
        String info;
        int count = reserveCount;
        if (count > 0 && count <= 99) {
            info = String.format("游戏中｜%d人排队", count);
        } else if (count > 99) {
            info = "游戏中｜99+排队";
        } else {
            info = "游戏中｜无人排队";
        }
        tvGaming.setText(info);
    }

    /**
     * Clicks the chat arrow only when it is not selected, so the chat always ends up collapsed
     * (arrow selected, list hidden).
     */
    private void foldUpGuakaMsg() {
        if (ivJiantou != null && !ivJiantou.isSelected()) {
            ivJiantou.performClick();
        }
    }

    /**
     * gameStatusPending picks the request type: 0 cancels the current reservation, 1 makes one.
     * 1317, 2101 and 506 are given to the callback's ignore list and handled below.
     */
    private void requestReserve() {
        List<Integer> types = new ArrayList<>();
        types.add(1317);
        types.add(2101);
        types.add(506);
        int reserveType = gameStatusPending ? 0 : 1;
        App.zwwRetrofit.create(DollService.class)
                .reqReserveData(room.machineId, reserveType, room.dollId)
                .enqueue(new Tcallback<BaseEntity<ReserveBaseInfo.ReserveInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<ReserveBaseInfo.ReserveInfo> baseEntity1, int code) {
                        ((BaseActivity) fragmentActivity).dismissLoadingProgress();
                        if (code > 0) {
                            // On success the pending flag follows the request: reserving sets it,
                            // cancelling clears it.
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
                            if (baseEntity1 != null) {
                                // Any error reply clears the pending flag before the code checks.
                                if (gameStatusPending) {
                                    gameStatusPending = false;
                                }
                                // On 2101 the state goes back to IDLE, the reservation marker is
                                // cleared and a start is sent at once with a 10 s ready time.
                                if (baseEntity1.code == 2101) {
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

    /**
     * The reply goes to handleQuickChargeResult, which fills the banner and may show a
     * limited-time or purchase dialog.
     */
    private void requestTimeOutData() {
        App.zwwRetrofit.create(DollService.class).getTimeOutData("room")
                .enqueue(new NetCallback<>((baseEntity, code) -> {
                    handleQuickChargeResult(baseEntity, code);
                }));
    }

    /**
     * Ends this user's hold on the machine. State goes to IDLE and pending order ids and local
     * game info are cleared before the giveUp request, so the UI does not wait for the reply. The
     * status check runs before the state changes: outside play, a catch-fail ad flagged by the
     * left button shows once; otherwise basic-reward data is refreshed.
     */
    void giveUpKeep() {
        if (!autoStartRequested && !mState.isAtLeast(GameState.GameStatus.PLAY)) {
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
                // tvSureTips is nullable, so the card wait UI is only reset in layouts that bind
                // it: chat collapsed, tips hidden, coin views shown and the start button enabled.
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

    /**
     * rlBottom2 is nullable; control's Catch path calls this with false and the start handler with
     * true.
     */
    private void setBottomControlEnabled(boolean enable) {
        if (rlBottom2 != null) {
            rlBottom2.setControlEnabled(enable);
        }
    }

    private void handChatLayout(boolean isShow) {
        // Only rooms with roomType above 0 have the chat input bar.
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

    /**
     * Skipped while a start click is pending. The overtime prompt opens at most once (tag
     * "overtime") and not for errorCode -1 or while a top-up small baji dialog is open. Then -5 is
     * recorded in MyContext.bajiRecord unless -4 is already there.
     */
    private void handleBajiOverDialog(int errorCode) {
        if (bajiQueryDialog != null) bajiQueryDialog.dismissAllowingStateLoss();

        if (mState.isClickStarting()) {
            return;
        }
        bajiResultInfo.tempOrderId.clear();
        sendGameLog(25, "");
        if (getChildFragmentManager().findFragmentByTag("overtime") == null && errorCode != -1) {
            if (smallBajiDialog != null && smallBajiDialog.isCuChongBaji()) return;
            MessageDialog.newInstance().setLayoutRes(R.layout.dd).setMsg("充足金币，快人一步").setButton("休息一下", "购买金币")
                    .setOnCancelListener(WaWaFragment::logRestOnOvertime)
                    .setOnClickListener(this::openCoinPurchase)
                    .showAllowingLoss(getChildFragmentManager(), "overtime");
            LogUtil.dx("弹出霸机超时提示弹窗");
        }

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
            // LinkedHashSet drops repeated order ids and keeps their order for the query dialog's
            // joined string.
            bajiResultInfo.tempOrderId = new LinkedHashSet<>(times);
        }
        boolean canRestore = useBajiCardLevel2 || bajiJoinTime > 30;
        if (canRestore) {
            bajiResultInfo.shouldWait = true;
            bajiJoinTime = useBajiCardLevel2 ? bajiJoinTime : bajiJoinTime - 30;

            if (code == 536) {
                restoreBajiBoxDialog(bajiJoinTime);
            } else {
                showSmallBajiDialog(bajiJoinTime);
            }
        }

        if (!canRestore) showBajiQueryDialog(bajiJoinTime);
    }

    /**
     * Pulses the start button between 0.9 and 1.1 scale with no end; the false branch cancels the
     * set and restores scale 1.
     */
    private void handleButtonAnimation(boolean show) {
        if (show) {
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
                animatorSet.cancel();
                clCatchDoll.setScaleX(1.0f);
                clCatchDoll.setScaleY(1.0f);
            }
        }
    }

    /**
     * Slides the doll info row horizontally by 17.6 converted through APPUtils.getWidth. Selected
     * moves it out from 0 to that width; unselected brings it back. The toggle view is disabled
     * while moving so taps cannot start overlapping animations.
     */
    private void handleDollExpand() {
        boolean isSelected = ivDollShousuo.isSelected();
        float value1 = APPUtils.getWidth(App.mContext, 17.6f);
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
                vShousuo.setEnabled(false);
            }
        });
        animatorSet.start();
    }

    /**
     * 放弃游戏并弹出机器故障弹窗
     */
    private void handleMachineErrorNext(String roomId, String dollId) {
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
        MMKV.defaultMMKV().encode(App.myAccount.data.userId + "wwj_music", isCatchEnabled);

        if (isCatchEnabled) {
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            } else {
                playSong();
            }
        } else {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.pause();
        }
    }

    /**
     * Stops and releases the music player and the sound effect player; onDestroy calls it.
     */
    private void handleMusicRelease() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (pressSoundPlayer != null) {
            pressSoundPlayer.release();
            pressSoundPlayer = null;
        }
    }

    /**
     * Enters the doll named by the flip info in the current room; nothing happens without flip
     * info.
     */
    private void handleNextFlipCard() {
        if (flipCardInfo != null) {
            requestEnterRoom(infos.roomInfo.roomId, flipCardInfo.getDollId());
        }
    }

    /**
     * Runs once, one minute after initOthers via what 1040. A user who can afford one play (amount
     * at least price) gets a free-room recommendation if not playing; others get the discount
     * dialog once per day string. amount and price must be integer strings for parseInt.
     */
    void handleOverFiveMinute() {
        if (Integer.parseInt(App.myAccount.data.amount) >= Integer.parseInt(room.price)) {
            App.zwwRetrofit.create(DollService.class)
                    .getNewUserFreeRoom().enqueue(new Tcallback<BaseEntity<FreeRoomInfo>>() {
                @Override
                public void onCallback(BaseEntity<FreeRoomInfo> result, int code) {

                    if (code > 0) {
                        if (!mState.isAtLeast(GameState.GameStatus.PLAY)) {
                            RecommendDialog.newInstance(result.data)
                                    .showAllowingLoss(liveRoomActivity.getSupportFragmentManager(), null);
                        }
                    }
                }
            });


        } else {

            String nowTime = TransitionTime.formartTime(System.currentTimeMillis());

            if (MMKV.defaultMMKV().decodeBool(
                    "wawa_over_one_dialog" + Account.curUid()
                            + nowTime, true)) {
                showFastPurchaseDialog(1, nowTime);
            }
        }
    }

    /**
     * cutoutRet of 1 or less opens the catch dialog. Higher values, such as 99 from the right
     * button, open the confirm dialog with that result. triggerType carries the time, and each
     * dialog is only created while its field is null.
     */
    private void handlePictureResult(int cutoutRet, int triggerType) {
        if (cutoutRet <= 1) {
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

    /**
     * catchType 7 moves the address card lower. The notice's line count is only known after
     * layout, so the expand buttons are set in a post; with no notice the card is hidden.
     */
    private void handlePostageToUserAddress() {
        if (!TextUtils.isEmpty(room.userAddrNotice)) {
            ConstraintLayout.LayoutParams addressParams = (ConstraintLayout.LayoutParams) clAddress.getLayoutParams();
            if (room.catchType == 7) {
                addressParams.topMargin = App.mContext.getResources().getDimensionPixelSize(com.talrera.compose.R.dimen.s50);
            }
            tvAnnounce.setText(room.userAddrNotice);
            tvAnnounce.post(WaWaFragment.this::updateAddressButtons);
        } else {
            showPostageToUserAddress(false);
        }
    }

    private View cachedView;

    /**
     * 根据当前游戏状态显示不同的摆娃娃弹窗
     */
    private void handleSettleDialog() {
        String dialogTitle = room.resetTip;
        String type;
        int catchType;
        if (mState.isWholePlaying()) {
            if (room.isPutDoll == 3) {
                type = "福利摆娃娃";
                catchType = 5;
                if (room.showFwIcon == 0) {
                    // With showFwIcon 0 the welfare tip replaces the reset tip as the dialog text.
                    dialogTitle = room.welfareTip;
                }
            } else if (room.isPutDoll == 2) {
                type = "游戏中一次性摆娃娃";
                catchType = 1;
            } else {
                type = "摆娃娃";
                catchType = 3;
            }
        } else {
            type = "观众端一次性摆娃娃";
            catchType = 2;
        }

        // 已进入抓取阶段时直接结算，否则弹出召唤确认框
        if (mState.isAtLeast(GameState.GameStatus.CATCHING)) {
            settleDoll(catchType);
        } else {
            confirmDialog = MessageDialog.newInstance()
                    .setLayoutRes(R.layout.fg)
                    .setMsg(dialogTitle)
                    .setOnClickListener(v -> onCallDollClick(catchType, type, v))
                    .setOnCancelListener(v -> onCancelCallClick(type, v))
                    .setCanceledOnOutside(false)
                    .setButton("取消", "召唤小哥哥");
            confirmDialog.show(getChildFragmentManager(), "PUT");
            LogUtil.dx("弹出召唤" + type + "弹窗");
        }
    }

    /**
     * Uses addDataOnly; the callers notify the adapter and scroll afterwards.
     */
    private void handleSystemMsgTip() {
        Message message = new Message();
        message.message_id = APPUtils.getRandomCharAndNumr(8);
        message.body = getString(R.string.vo);
        message.nick = "";
        message.newstype = "system";
        message.type = "system";
        chatAdapter.addDataOnly(message);
    }

    /**
     * Shows a lastTime-second countdown for the player to continue. At zero the give-up dialog
     * closes and the machine is released. The state goes to IDLE so the start button works, and
     * startGameIntercept sees the timer and skips its prompt.
     */
    private void handleWaitingGuaCard(long lastTime) {
        hide(ivRun);
        // Tips are placed right of the seconds label here; handleWaitingSure moves them right of
        // the runner instead.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvSureTips.getLayoutParams();
        layoutParams.leftToRight = tvSureSecond.getId();
        tvSureTips.setLayoutParams(layoutParams);
        rlCatchDoll.setEnabled(true);
        tvSureSecond.setText(lastTime + "");
        tvSureTips.setText("秒后不点击继续抓，将会下机");
        stGkDjs.setText(lastTime + "秒后不点击继续抓，将会下机");
        changeToWaitingStatus();
        show(stGkDjs, ivEndGame);
        mState.setStatus(GameState.GameStatus.IDLE);
        cancelGuaTimer();
        foldUpGuakaMsg();

        // Ticks once a second. Example: lastTime 15 shows 15 first, then counts down until
        // onFinish runs.
        guaCardTimer = new CountDownTimer(lastTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long time = millisUntilFinished / 1000;
                tvSureSecond.setText(time + "");
                stGkDjs.setText(time + "秒后不点击继续抓，将会下机");
            }

            @Override
            public void onFinish() {
                if (giveUpDialog != null) {
                    giveUpDialog.dismissAllowingStateLoss();
                    giveUpDialog = null;
                }
                giveUpKeep();
            }
        };
        rlCatchDoll.setImageResource(R.drawable.s1);
        invisiable(tvYue, svCoin, ivBuyLebi);
        guaCardTimer.start();
    }

    /**
     * Waits for staff to confirm the result, with the button disabled and the runner animation
     * shown. needCall first asks the server to call staff and queries the result after that
     * succeeds; without it the result is queried at once.
     */
    private void handleWaitingSure(boolean needCall) {
        rlCatchDoll.setEnabled(false);
        tvSureSecond.setText("");
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvSureTips.getLayoutParams();
        layoutParams.leftToRight = ivRun.getId();
        tvSureTips.setLayoutParams(layoutParams);
        Glide.with(this).asGif().load(R.drawable.a03).into(ivRun);
        show(ivRun);
        changeToWaitingStatus();
        rlCatchDoll.setImageResource(R.drawable.rw);
        tvSureTips.setText("小哥正火速前来，请稍等…");
        if (needCall) {
            App.zwwRetrofit.create(DollService.class).reqGuySure(infos.roomInfo.machineId).enqueue(new Tcallback<BaseEntity<JSONObject>>() {
                @Override
                public void onCallback(BaseEntity<JSONObject> result, int code) {
                    if (code > 0) {
                        ToastUtil.show("稍等片刻，小哥正飞速赶来确认出奖结果请不要离开直播间");
                        reqGameResult(null);
                    }
                }
            }.acceptNullData(true));
        } else {
            reqGameResult(null);
        }
    }

    /**
     * Restarts the free-offer countdown saved in MMKV, or clears the offer and hides its views
     * when nothing is saved.
     */
    private void handlerTiYanHb() {
        cancelTiYanTime();
        String tiyanjiHb = MMKV.defaultMMKV().decodeString("tiyanji_hb" + Account.curUid());
        if (!TextUtils.isEmpty(tiyanjiHb)) {
            startFreePurchaseTime(tiyanjiHb);
        } else {
            purchaseFavor = null;
            hide(ivFreeHb, stFreeHb);
        }
    }

    /**
     * 判断flow是否异常（当前值小于缓存值）
     */
    private boolean hasWrongState() {
        try {
            if (TextUtils.isEmpty(infos.user.flow) || TextUtils.isEmpty(cacheLogFlow)) {
                return false;
            }
            int origin = Integer.parseInt(infos.user.flow);
            int cached = Integer.parseInt(cacheLogFlow);
            if (origin <= 0 || cached <= 0) {
                return false;
            }
            if (origin < cached) {
                return true;
            }
        } catch (Exception e) {
            LogUtil.dx("hasWrongState: flow解析失败 - infos.user.flow=" + infos.user.flow + ", cacheLogFlow=" + cacheLogFlow);
            return false;
        }
        return false;
    }

    /**
     * tvSureTips is nullable; when it is bound, the seconds, tips, runner, wait label and end
     * button are cleared.
     */
    private void hideGuaCardTips() {
        if (tvSureTips != null) {
            tvSureSecond.setText("");
            tvSureTips.setText("");
            hide(ivRun, stGkDjs, ivEndGame);
        }
    }

    /**
     * Hides the clock frame only; callers reset isPutDoll themselves.
     */
    private void hideOnePutUI() {
        hide(clockFrame);
    }

    /**
     * 处理确认重试按钮点击
     */
    private void onNextDollConfirm(boolean isConfirm, NextDollChangeIq item, boolean needOutEnter, View v) {
        if (isConfirm) {
            tryStartGame();
        } else {
            enterNextDollRoom(item, needOutEnter, true);
        }
    }

    /**
     * The rank argument is not read; the label shows room.price and the per-play unit.
     */
    private void showCatchCount(int rank) {
        show(tvCatchCount);
        tvCatchCount.setLeftText(room.price);
        tvCatchCount.setRightText("币/次");
    }

    /**
     * chatHidden rooms get one-line rows with the nick coloured, radius set by line count and a
     * long-press report. Other rooms get avatar, nick and body rows coloured by message type.
     */
    private void initChat() {
        if (chatHidden) {
            chatAdapter = new RecyclerAdapter<Message>(fragmentActivity, R.layout.jc) {
                // 单行时用大圆角，多行时用小圆角
                private static void applyRadius(ShapeText st) {
                    int lineCount = st.getLineCount();
                    st.setRadius(App.mContext.getResources().getDimension(lineCount == 1 ? com.talrera.compose.R.dimen.s15 : com.talrera.compose.R.dimen.s8));
                }

                @Override
                protected void convert(BaseViewHolder helper, Message item) {
                    // Converts the body with APPUtils.toDBC before display, writing the result
                    // back onto the message.
                    item.body = APPUtils.toDBC(item.body);
                    ShapeText view = (ShapeText) helper.getView(R.id.adn);
                    String p = APPUtils.handUserNick(item.from, item.nick) + "：" + item.body;
                    view.setTextColor(App.mContext.getResources().getColor(R.color.u6));
                    // These four types show nick and body with the nick tinted; others show only
                    // the body in a second colour.
                    if (TextUtils.equals(item.newstype, "text")
                            || TextUtils.equals(item.newstype, "oneHit")
                            || TextUtils.equals(item.newstype, "pumpHit")
                            || TextUtils.equals(item.newstype, "commonHit")
                    ) {
                        // The tinted span covers the nick plus one character for the separator, so
                        // a three-letter nick gives a span of 4.
                        int nameLen = APPUtils.handUserNick(item.from, item.nick).length() + 1;
                        ForegroundColorSpan cs = new ForegroundColorSpan(0xFFC0F1FF);
                        SpannableString ss = new SpannableString(p);
                        ss.setSpan(cs, 0, nameLen, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        view.setText(ss);
                    } else {
                        String p2 = item.body;
                        view.setTextColor(0xFFFFF975);
                        view.setText(p2);
                    }
                    // getLineCount is only valid after layout, so the radius is set in a post.
                    view.post(() -> applyRadius(view));
                    helper.setOnItemLongClickListener((view1) -> {
                        // Reports only open outside play, for other users' text messages; system
                        // messages never open one. The listener returns false in every case.
                        if (!mState.isPlaying() && !TextUtils.equals(APPUtils.getUserIdFrom(item.from), App.myAccount.data.userId) && !TextUtils.equals(item.type, "system")) {
                            if (TextUtils.equals(item.newstype, "text")) {
                                ReportDialog reportDialog = ReportDialog.newInstance(infos.user.mutePermission > 0, item);
                                reportDialog.showAllowingLoss(getChildFragmentManager(), null);
                            }
                            return false;
                        }
                        return false;
                    });
                }
            };
        } else {
            // On larger screens the chat list height is capped and the list sits above the address
            // card.
            if (infos.roomInfo.screenRoomType > 0) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rvChat.getLayoutParams();
                layoutParams.matchConstraintMaxHeight = App.mContext.getResources().getDimensionPixelSize(com.talrera.compose.R.dimen.s98);
                layoutParams.bottomToTop = clAddress.getId();
                layoutParams.bottomMargin = App.mContext.getResources().getDimensionPixelSize(com.talrera.compose.R.dimen.s8);
            }
            chatAdapter = new RecyclerAdapter<Message>(fragmentActivity, R.layout.jd) {
                @Override
                protected void convert(BaseViewHolder helper, Message item) {
                    helper.setImageUrl(R.id.fe, item.avatar);
                    item.body = APPUtils.toDBC(item.body);
                    helper.setText(R.id.adw, item.nick);
                    helper.setText(R.id.adn, item.body);
                    // Text colour is picked per newstype: oneHit, commonHit and every other type
                    // each get a fixed colour int.
                    helper.setTextColor(R.id.adn, TextUtils.equals(item.newstype, "oneHit") ? -4312 : (TextUtils.equals(item.newstype, "commonHit") ? -32538 : -44719));
                }
            };
        }
        rvChat.setLayoutManager(new MyLinearLayoutManager(fragmentActivity));
        rvChat.setAdapter(chatAdapter);
        int topBottom2 = App.mContext.getResources().getDimensionPixelSize(com.talrera.compose.R.dimen.s2);
        if (chatHidden) {
            LinearDivider dividerItemDecoration2 = new LinearDivider(0, topBottom2, topBottom2);
            rvChat.addItemDecoration(dividerItemDecoration2);
        } else {
            int bottom = App.mContext.getResources().getDimensionPixelSize(com.talrera.compose.R.dimen.s6);
            LinearDivider dividerItemDecoration = new LinearDivider(0, bottom, 0);
            rvChat.addItemDecoration(dividerItemDecoration);
        }

    }

    /**
     * Order matters: the joystick guide and controls come first and defaultCatchImageRes is set
     * before the bubble check may replace it. After that come the one-minute timer, music flag,
     * audience row, recommendations, baji query observer, chat, pay list and free offer.
     */
    private void initOthers() {
        showJoystickGuide();
        setupGameControlView();
        defaultCatchImageRes = infos.roomInfo.screenRoomType == 0 ? R.drawable.fa : R.drawable.f4;
        tvBaojia.setText(App.myAccount.data.switchData.getGuaranteedWinAlias().replace("{x}", ""));
        vBgGuide2.setText(App.myAccount.data.switchData.guaranteedWinRuleDesc);
        // What 1040 fires one minute after setup.
        handler.sendEmptyMessageDelayed(1040, 1000 * 60);
        isCatchEnabled = MMKV.defaultMMKV().decodeBool(App.myAccount.data.userId + "wwj_music", true);
        ivMusic.setSelected(isCatchEnabled);
        audienceAdapter = new AudienceAdapter(getContext(), R.layout.hb);
        LinearLayoutManager layoutManager = new LinearLayoutManager(fragmentActivity, LinearLayoutManager.HORIZONTAL, false);
        rvPeople.setLayoutManager(layoutManager);
        rvPeople.setAdapter(audienceAdapter);
        rvPeople.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // A negative right offset overlaps each avatar with the next by 8 dp; the last one
                // keeps its full width.
                if (parent.getChildAdapterPosition(view) != audienceAdapter.getDataSize() - 1) {
                    outRect.right = -UIUtil.dip2px(App.mContext, 8.0);
                }
            }
        });
        // Fetches the audience list now, then hands later refreshes to audienceRunnable after 60
        // seconds.
        reqAudienceList();
        delayHandler.postDelayed(audienceRunnable, 60000);
        initRecommendView();
        // Registered with this fragment as owner, so it stops when the fragment is destroyed;
        // onBajiQueryResult also removes it after the first true value.
        stateLiveData.observe(this, this::onBajiQueryResult);
        // The bubble tip stays until the first accepted game, when the start handler hides it and
        // saves false under this key.
        boolean qipaoTips = MMKV.defaultMMKV().decodeBool("user_qipao_tips" + Account.curUid(), true);
        if (qipaoTips) {
            if (infos.roomInfo.catchType == 8) {
                show(ivQipao);
                ivQipao.setImageResource(R.drawable.me);
            } else if (Account.isNewUser()) {
                defaultCatchImageRes = infos.roomInfo.screenRoomType == 0 ? R.drawable.fb : R.drawable.fc;
                show(ivQipao);
                handleButtonAnimation(true);
            }
        }
        initChat();
        reqPayListData();
        handlerTiYanHb();
    }

    /**
     * Restores the saved control position (right side) and joystick mode from MMKV; both default
     * to off.
     */
    private void initPositionConfig() {
        boolean decodeBool = MMKV.defaultMMKV().decodeBool("play_direction" + Account.curUid());
        if (decodeBool) {
            rlBottom2.setPositionMode(GameControlViewV2.PositionMode.RIGHT);
        }
        boolean playJoystick = MMKV.defaultMMKV().decodeBool("play_joystick" + Account.curUid());
        if (playJoystick) {
            ivYgChange.setSelected(true);
            rlBottom2.setControlMode(GameControlViewV2.ControlMode.JOYSTICK);
        }
    }

    private View contentView;
    private Runnable restartTask;

    /**
     * A live player is always created and bound to txVideoView, with up to 60 reconnects and the
     * last frame kept, but only Self rooms start a stream. A game in progress uses gameSid when
     * set, otherwise sid1.
     */
    private void initVideoAndPlay() {
        livePlayer = new V2TXLivePlayerImpl(fragmentActivity);
        livePlayer.setObserver(new V2TXLivePlayerObserver() {
            @Override
            public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                super.onError(player, code, msg, extraInfo);
                LogUtil.dx("腾讯播放器：视频播放错误，code：" + code);
                // A play error during a game falls back to the normal stream.
                if (mState.isPlaying()) {
                    switchPlayStream(false);
                }
            }

            @Override
            public void onSnapshotComplete(V2TXLivePlayer player, Bitmap image) {
                super.onSnapshotComplete(player, image);
                // Snapshots from snapGameFrame are saved to a jpeg under the app's external files,
                // uploaded, and after upload succeeds the file is deleted and the returned address
                // sent with the current flow.
                if (image != null) {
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
                String url = infos.isGaming() ? infos.roomInfo.gameSid : infos.roomInfo.sid1;
                url = TextUtils.isEmpty(url) ? infos.roomInfo.sid1 : url;

                // Stops any current stream before starting the new URL.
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
        // True when there is at most one set and it is this room's doll, so sold-out means nothing
        // is left to switch to.
        return flipCardInfo.getTotalSet() <= 1
                && TextUtils.equals(infos.roomInfo.dollId, flipCardInfo.getDollId());
    }

    /**
     * 当前是否有弹窗
     */
    private boolean isResultDialogShowing() {
        // The flip card dialog only counts while its timer has time left.
        return !(successFailDialog == null && failDialog == null && pictureSureDialog == null
                && pictureCatchDialog == null && flipCardResultDialog == null
                && !(flipCardDialog != null && flipCardDialog.getLeftTime() > 0) && fanShangCatchDialog == null);
    }

    private void clearPictureCatchDialog() {
        pictureCatchDialog = null;
    }

    /**
     * Restores the idle start image and the price label.
     */
    private void resetCatchDoll() {
        rlCatchDoll.setImageResource(defaultCatchImageRes);
        showCatchCount(0);
    }

    /**
     * Only joins when not already in the channel; onEnterRoom sets inChannel from the join result.
     */
    private void joinRoom() {
        if (!inChannel) {
            LogUtil.dx("腾讯直播：加入频道中,密钥是否为空：" + infos.roomInfo.tencentSign.isEmpty());
            TencentLiveManager.INSTANCE.joinRoom(infos.roomInfo);
        }
    }

    private void clearPictureSureDialog() {
        pictureSureDialog = null;
    }

    /**
     * The ranked image is chosen by screenRoomType, as with the other button states.
     */
    private void showRankedCatchDoll(int rank) {
        rlCatchDoll.setImageResource(infos.roomInfo.screenRoomType == 0 ?
                R.drawable.f7 : R.drawable.f2);
        showCatchCount(rank);
    }

    /**
     * The expand buttons show only for three or more lines, since one or two lines fit without
     * them. Address visibility then follows whether a game is running.
     */
    private void updateAddressButtons() {
        int lines = tvAnnounce.getTextView().getLineCount();

        if (lines <= 1) hide(ivAddressButton, ivAddressPress);
        else if (lines == 2) hide(ivAddressButton, ivAddressPress);
        else show(ivAddressButton, ivAddressPress);

        showPostageToUserAddress(!mState.isPlaying());
    }

    /**
     * Shows the fanshang intro dialog; its dismiss callback clears the field.
     */
    private void showFanShangDialog() {
        fanShangDialog = FanShangDialog.newInstance(room, 0, 0);
        fanShangDialog.setOnDismissListening((di) -> clearFanShangDialog(di));
        fanShangDialog.showAllowingLoss(getChildFragmentManager(), null);
    }

    /**
     * Leaves only when joined; inChannel is cleared first.
     */
    private void leaveChannel() {
        LogUtil.dx("腾讯直播：准备离开频道");
        if (inChannel) {
            inChannel = false;
            TencentLiveManager.INSTANCE.leaveChannel(infos.roomInfo.roomId);
        }
    }

    /**
     * Sends the put-doll request with the chosen type, then logs the click.
     */
    private void onCallDollClick(int type, String className, View view) {
        settleDoll(type);
        LogUtil.dx("召唤" + className + "弹窗：点击召唤小哥哥");
    }

    /**
     * Reads the row for this user and play type on the IO thread. The guide shows once when the
     * row is missing or playShow is 0, the game is idle and both guide images are set. The row is
     * saved whenever the game is idle, even when images are missing.
     */
    private void checkPlayRoomGuide() {
        AppExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                PlayGuide playGuide = AppDatabase.getInstance(App.mContext).playGuideDao().
                        getUserPlayRoom(Account.curUid(), playType.playTypeId);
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

    /**
     * First visit adds the guide fragment, whose callback continues with requestPlayType; later
     * visits request the play type directly.
     */
    private void showJoystickGuide() {
        MMKV mmkv = MMKV.defaultMMKV();
        String key = "play_joy_guide" + Account.curUid();
        boolean play_joy_guide = mmkv.decodeBool(key);
        if (!play_joy_guide) {
            JoystickGuideFragment fragment = JoystickGuideFragment.newInstance(() -> markPlayJoyGuideShown(),
                    roomType == RoomType.TRTC);
            getFragmentManager().beginTransaction().add(R.id.a2n, fragment).commitAllowingStateLoss();
        } else {
            requestPlayType();
        }
    }

    /**
     * The only way infos is set before initData runs, so the fragment must be made through here.
     */
    public static WaWaFragment newInstance(EnterRoomInfo infos) {
        WaWaFragment fragment = new WaWaFragment();
        fragment.infos = infos;
        return fragment;
    }

    /**
     * Acts once. The observer removes itself, clears shouldWait and opens the query dialog with
     * release time -1.
     */
    private void onBajiQueryResult(Boolean result) {
        if (result) {
            LogUtil.d("Query0");
            stateLiveData.removeObservers(this);
            bajiResultInfo.shouldWait = false;
            showBajiQueryDialog(-1);
        }
    }

    //显示教程按钮
    private void showTutorialButton() {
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
    void onStatistics(TRTCStatistics statistics) {
        //0-100ms，绿色
        //100-300ms，黄色
        //其余，红色
        int rtt = statistics.getRtt();
        String level = rtt >= 0 && rtt <= 100 ? "绿色" : rtt > 100 && rtt <= 300 ? "黄色" : "红色";
        LogUtil.dx(String.format("当前网络为%s，网络延迟为%dms，网络质量为%s", statistics.getNetType(), rtt, level));
    }

    private static void showSelectSuccessToast(View view) {
        ToastUtil.show("选款成功，可前往我的娃娃列表查看");
    }

    /**
     * The count image is chosen by screenRoomType, like the other button states.
     */
    private void updateCatchDollCount(int count) {
        rlCatchDoll.setImageResource(infos.roomInfo.screenRoomType == 0 ?
                R.drawable.fi : R.drawable.f5);
        showCatchCount(count);
    }

    /**
     * Plays only when sound is on and the player still exists; handleMusicRelease sets it to null.
     */
    void playBg(int pressType) {
        if (isCatchEnabled && pressSoundPlayer != null) {
            pressSoundPlayer.play(pressType);
        }
    }

    /**
     * A missing player is created; a player that is playing is reset and loaded with the next
     * track; a paused one only resumes. On completion the player is released, pendingCount moves
     * on, and the next of the four tracks starts. Example: pendingCount 5 picks index 1.
     */
    private void playSong(){
        ivMusic.setSelected(isCatchEnabled);
        if (mediaPlayer == null || mediaPlayer.isPlaying()) {
            if (mediaPlayer == null) {
                mediaPlayer  = new MediaPlayer();
            }
            AssetFileDescriptor assetFileDescriptor = null;
            try {
                // Wraps around the list: 0, 1, 2, 3, 0, and so on.
                int index = pendingCount % bgMusicFiles.length;
                assetFileDescriptor = App.mContext.getResources().getAssets().openFd(bgMusicFiles[index]);
            } catch (Exception e) {
                e.printStackTrace();
            }
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                }
                try {
                    mediaPlayer.setDataSource(
                            assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                    assetFileDescriptor.close();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            // Starts through the field, since the listener's own parameter shadows
                            // its name.
                            WaWaFragment.this.mediaPlayer.start();
                        }
                    });
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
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

    /**
     * Uses the catchId of the last result so the gift choice is tied to that catch.
     */
    private void showGiftListDialog(View view) {
        GiftListDialog.newInstance(room, false, gameResult.hit.catchId).showAllowingLoss(getChildFragmentManager(), null);
    }

    /**
     * 发送开始游戏iq，time为0时按10秒处理
     */
    void sendStartGame(long time) {
        cancelGuaTimer();
        cancelIdleCheck();
        ((BaseActivity) fragmentActivity).dismissLoadingProgress();
        long readyTime = time == 0L ? 10L : time;
        LogUtil.dx("预备发送开始游戏iq");
        GameStartSendIq iq = new GameStartSendIq();
        GameStartQuery query = new GameStartQuery();
        query.xmlns = "jabber:iq:doll:gameStart";
        query.req = "StartNew";
        iq.id = APPUtils.getRandomCharAndNumr(8);
        iq.from = App.myAccount.data.userId + "@mk";
        iq.to = infos.roomInfo.machineId + "@doll";
        iq.type = "set";
        EnterRoomInfo.RoomInfo roomInfo = infos.roomInfo;
        iq.roomid = roomInfo.roomId;
        iq.dollId = roomInfo.dollId;
        iq.query = query;
        mState.setStatus(GameState.GameStatus.START);
        // Result dialogs close without their dismiss actions before the IQ goes out.
        closeDialogWithoutAction();
        IMClient.getIns().sendMessageV2(iq);
        dealGameReadyDialog(true, readyTime);
        App.restartGameRunner.setTaskListener(new RestartGameRunner.TaskListener() {
            @Override
            public void taskFinished() {
                if (mState.isJustClickStarting()) {
                    // Assigned directly, without setStatus.
                    mState.status = GameState.GameStatus.IDLE;
                }
                ((BaseActivity) fragmentActivity).dismissLoadingProgress();
                dealGameReadyDialog(false, 0L);
            }
        });
        App.restartGameRunner.execute();
        // A new game clears the hold flag so the next hold event is handled.
        hasReciveBajiIq = false;
    }

    private void clearGiftListDialog(DialogInterface di) {
        giftListDialog = null;
    }

    /**
     * Opens the hold begin dialog with 60 s.
     */
    private void showSixtySecondBajiDialog() {
        showCustomBajiDialog(60);
    }

    /**
     * Updates the cached balance, then redraws the coin labels through the Account handler.
     */
    private void refreshCoin() {
        App.zwwRetrofit.create(DollService.class).getMyLeBi().enqueue(new Tcallback<BaseEntity<MyLeBiBean.Data>>() {
            @Override
            public void onCallback(BaseEntity<MyLeBiBean.Data> result, int code) {
                if (code > 0) {
                    Account myAccount = App.myAccount;
                    myAccount.data.amount = result.data.coin;
                    WaWaFragment.this.onEventMainThread(myAccount);
                }
            }
        });
    }

    /**
     * Pauses always; resume only happens in the foreground, and it clears isLoading.
     */
    private void reloadVideo(boolean pause) {
        if (pause) {
            livePlayer.pauseVideo();
        } else if (foreground) {
            livePlayer.resumeVideo();
            isLoading = false;
        }
    }

    private void removeRestartTask() {
        App.restartGameRunner.removeTask(restartRunnable);
    }

    /**
     * Maps command names to log words; unknown commands log nothing.
     */
    private void reportControlChineseLog(String command) {
        String action;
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

    /**
     * Room page ad. The first float item feeds the welfare banner and an empty list hides it.
     */
    private void reqAdService() {
        App.zwwRetrofit.create(DollService.class)
                .reqAdService("ly", AdLiteral.Position.Room.ordinal(), AdLiteral.Scene.Page.ordinal(),
                        infos.roomInfo.roomId).enqueue(new Tcallback<BaseEntity<AdServiceInfo>>() {
            @Override
            public void onCallback(BaseEntity<AdServiceInfo> result, int code) {
                if (code > 0) {
                    List<AdServiceInnerInfo> floatList = result.data.floatList;
                    if (floatList != null && !floatList.isEmpty()) {
                        liveRoomBanner.setWelfareData(floatList.get(0));
                    } else {
                        liveRoomBanner.hideWelfare();
                    }
                }
            }
        });
    }

    /**
     * Catch-fail ad. Only the first pop-up item opens a dialog, tagged "roomAd".
     */
    private void reqAdServiceFail() {
        App.zwwRetrofit.create(DollService.class)
                .reqAdService("ly", AdLiteral.Position.Room.ordinal(), AdLiteral.Scene.CatchFail.ordinal(), room.roomId)
                .enqueue(new Tcallback<BaseEntity<AdServiceInfo>>() {
            @Override
            public void onCallback(BaseEntity<AdServiceInfo> result, int code) {
                if (code > 0) {
                    List<AdServiceInnerInfo> popUpList = result.data.popUpList;
                    if (popUpList != null && !popUpList.isEmpty()) {
                        AddWxWelfareDialog.newInstance(popUpList.get(0))
                                .showAllowingLoss(getChildFragmentManager(), "roomAd");
                    }
                }
            }
        });
    }

    SuccessFailNewDialog successFailDialog2;//霸机弹窗

    /** 获取当前观看人数 */
    private void reqAudienceList() {
        App.zwwRetrofit.create(DollService.class).getAudienceList(infos.roomInfo.roomId).enqueue(new Tcallback<BaseEntity<AudienceBaseInfo>>() {
            @Override
            public void onCallback(BaseEntity<AudienceBaseInfo> result, int code) {
                if (code <= 0) return;
                AudienceBaseInfo data = result.data;
                final int audience = data.audience;
                List<AudienceBaseInfo.AudienceUser> list = data.list;
                if (audience <= 0) return;

                audienceUsers.clear();

                if (list != null && !list.isEmpty()) {
                    if (list.size() > 3) {
                        List<AudienceBaseInfo.AudienceUser> list2 = list.subList(0, 3);
                        audienceUsers.addAll(list2);
                    } else {
                        audienceUsers.addAll(list);
                    }
                }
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
        if (infos.roomInfo.catchType == 8) {
            App.zwwRetrofit.create(DollService.class)
                    .reqFlipCardData(infos.roomInfo.roomId, infos.roomInfo.dollId)
                    .enqueue(new Tcallback<BaseEntity<FlipCardInfo>>() {
                        @Override
                        public void onCallback(BaseEntity<FlipCardInfo> result, int code) {
                            if (code > 0) {
                                flipCardInfo = result.data;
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
                                // Example: set 2 of 3 shows "2/3", and 4 prizes left of 20 shows
                                // 4/20 in the count label.
                                tvFpj.setText(String.format("%d/%d", flipCardInfo.getCurSet(), flipCardInfo.getTotalSet()));
                                tvFpjCount.setText(String.format("奖品数量：%d/%d", flipCardInfo.getLeftNum(), flipCardInfo.getTotalNum()));
                                if (isStartGame) {
                                    if (nextFlipCard) {
                                        handleNextFlipCard();
                                    } else {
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
        // An empty uuid asks for a random card (flag 1). The result dialog gets a 10 s countdown.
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

    /**
     * The lottery reply gets this room's dollId before the result dialog opens with a 10 s
     * countdown.
     */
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
    void reqGameResult(String flow) {
        if (TextUtils.isEmpty(flow)) {
            flow = mState.getFlowKey(mState.gameInfo);
        }
        // The empty check runs after the cached key was read, so a missing key also returns here.
        if (mState == null || TextUtils.isEmpty(flow)) return;
        if (TextUtils.equals(flow, "0")) {
            LogUtil.dx("当前这一局已经结束了,无需查询结果");
            return;
        }
        final String requestFlow = flow;
        App.zwwRetrofit.create(DollService.class).reqGameResult(flow).enqueue(new Tcallback<BaseEntity<ResultInfo>>() {

            @Override
            public void onCallback(BaseEntity<ResultInfo> result, int code) {
                // Loading is dismissed before any check, so a failed reply cannot leave it
                // showing.
                dismissLoadingProgress();// 任何情况下先取消loading
                if (result == null) return;
                // A negative result means the result is not ready yet and goes to the retry
                // branch.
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
                    // result 2 maps to tradingCatch 1 and 3 to 2; everything else is 0. ret is
                    // true for any result above 0, so 2 and 3 also count as hits.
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
                    onEventMainThread(iq);
                } else {// 请求失败
                    // Retries every 3 s while audienceCount was below 20, giving up to 20 retries
                    // per drop.
                    if (audienceCount++ < 20) {
                        handler.sendEmptyMessageDelayed(1000, 3000L);
                    }
                }
            }
        }.showToast(false));

    }

    /**
     * Starts the ping loop only when no 2000 message is queued, so calling it again adds no second
     * loop.
     */
    private void reqPingStatistics() {
        if (!handler.hasMessages(2000)) {
            handler.sendEmptyMessage(2000);
        }
    }

    /**
     * Runs request 1 and then request 2; the second runs even if the first fails. Items go into a
     * HashSet, so duplicates merge by the items' equals and the final order is not kept.
     */
    private void reqRecommendData() {
        App.zwwRetrofit.create(DollService.class)
                .requestRecommendDolls(1)
                .enqueue(new Tcallback<BaseEntity<RecommendInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<RecommendInfo> result, int code) {
                        HashSet set = new HashSet<>();

                        if (code > 0) set.addAll(result.data.list);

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
                        // Cached for showSmallBajiDialog and requestDailyRecharge; left as it was
                        // on failure.
                        if (code > 0) firstGameWindowData = result.data;
                    }
                });
    }

    /** 碎片信息 */
    private void requestChipData(boolean isFirst) {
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

    /**
     * Logs type 28. A promote-charge small baji window wins and is shown once. Without it, missing
     * fast items show the low-balance dialog and loaded ones the quick charge dialog.
     */
    private void requestDailyRecharge() {
        sendGameLog(28, "");
        LogUtil.dx("请求每日充值特惠");
        if (firstGameWindowData != null && firstGameWindowData.isPromoteCharge()) {
            if (smallBajiDialog == null) {
                // isEndTime true marks this as the end-of-game form; showSmallBajiDialog sets it
                // false.
                firstGameWindowData.isEndTime = true;
                smallBajiDialog = SmallBajiDialog.newInstance(fragmentActivity, firstGameWindowData, infos.roomInfo.machineId, view -> handleSmallBajiClick(view));
                smallBajiDialog.setPaySuccess(!TextUtils.isEmpty(bajiResultInfo.bajiOrderId));
                smallBajiDialog.setOnDismissListening(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        smallBajiDialog = null;
                    }
                });
                smallBajiDialog.showAllowingLoss(getChildFragmentManager(), "");
            }
            return;
        }
        if (fastAmount == null) {
            showUnbalanceDialog();
        } else {
            showDailyRecharge();
        }
    }

    /** 发送入场指令 */
    private void requestEnterRoom() {
        // Re-enters the current room and doll, refreshing infos.
        requestEnterRoom(infos.roomInfo.roomId, infos.roomInfo.dollId);
    }

    /** 其他请求 */
    private void requestOther() {
        // Loads the small baji data, the fast purchase items (kept in fastAmount with
        // chargeSource), the static baji list and the page ad, each in its own request.
        reqSmallBaji();

        App.economicRetrofitV2.create(DollService.class)
                .fastPurchaseItem(0)
                .enqueue(new Tcallback<BaseEntity<FastPurchaseInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<FastPurchaseInfo> result, int code) {
                        if (code > 0) {
                            // A reply without items sets fastAmount to null, which later routes
                            // requestDailyRecharge to the low-balance dialog.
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
                    data = result.data.list;
                }
            }
        });

        reqAdService();
    }

    /** 重置爆机状态 */
    private void resetBajiBeginState() {
        // Closes the hold begin dialog and the box dialog and clears both fields.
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
        // Clears the order id, wait and rectify flags and the dialog field; the query dialog's
        // dismiss callback calls this.
        bajiResultInfo.bajiOrderId = null;
        bajiResultInfo.shouldWait = false;
        bajiResultInfo.needRectify = false;
        bajiQueryDialog = null;
    }

    /**
     * Returns the room to a playable idle state and restarts the three-minute idle check.
     */
    private void resetCanPlayStatus() {
        showStartKeyboard(true);// 显示键盘
        mState.setStatus(GameState.GameStatus.IDLE);
        changeCatchDollButton(true);
        hide(clPeopleInfo);
        // Resets the label to the full 30 s play time.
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
        // Only when no begin dialog is open. The record restarts at 1 and the state moves to BAJI
        // before the box opens.
        if (successFailDialog2 == null) {
            MyContext.bajiRecord.clear();
            MyContext.bajiRecord.add(1);
            mState.setStatus(GameState.GameStatus.BAJI);
            showBajiBoxDialog(bajiLeftTime);// 把箱子弹窗弹出来
        }
    }

    /** 恢复爆机进度值 */
    private void restoreBaojiaValue() {
        // Another player's progress is hidden as "?/" plus the total.
        if (room != null) {
            progressText.setText("?/" + room.totalTradingValue);
        }
    }

    private void relayNextStart(DialogFragment dialogFragment) {
        clickNextStart(dialogFragment);
    }

    private long lastActionTime;//上次发送消息的时间
    private String lastJoystickDirection;// 上次触发的方向
    private long lastJoystickTime;// 上次触发时间

    /**
     * 八机盒子dialog
     */
    private void showBajiBoxDialog(long restoreTime) {
        // Opens only when no box is showing; it records 2 in bajiRecord and fires stateLiveData so
        // the query observer runs. With a box already open only shouldWait is cleared.
        if (showBoxBuyDialog == null) {//还没显示过就显示一个
            hasReciveBajiIq = false;
            MyContext.bajiRecord.add(2);//八机弹出了
            showBoxBuyDialog = ShowBoxBuyDialog.newInstance(infos.roomInfo.machineId);
            // A positive restore time continues an earlier countdown; 0 leaves the dialog's own
            // default.
            if (restoreTime > 0) {
                showBoxBuyDialog.setRestoreTime(restoreTime);
            }
            showBoxBuyDialog.setOrderSuccess(!TextUtils.isEmpty(bajiResultInfo.bajiOrderId));
            showBoxBuyDialog.showAllowingLoss(getChildFragmentManager(), "showbox");
            stateLiveData.setValue(true);
        } else {
            bajiResultInfo.shouldWait = false;
        }
    }

    /**
     * 霸机成功
     */
    private void showBajiSuccessDialog(int leftTime) {
        // The small dialog's static timer is cancelled before dismissing so it cannot fire
        // afterwards.
        if (smallBajiDialog != null) {
            if (SmallBajiDialog.mTimer != null) {
                SmallBajiDialog.mTimer.cancel();
            }
            smallBajiDialog.dismissAllowingStateLoss();
        }

        if (bajiQueryDialog != null) {//隐藏查询中窗口
            bajiQueryDialog.dismissAllowingStateLoss();
        }

        // BAJIRESULT also makes showEnterRoom skip a later status 7 restore.
        mState.setStatus(GameState.GameStatus.BAJIRESULT);//修改抓取状态
        resetBajiBeginState();
        sendGameLog(24, "");
        LogUtil.dx("准备显示霸机成功弹框");
        // Opened only if no success dialog exists, tagged "success" so closeDialogWithoutAction
        // can find it.
        if (successFailDialog == null) {
            successFailDialog = SuccessFailNewDialog.newInstance(SuccessFailNewDialog.DIALOG_BAJI_SUCCESS, this);
            successFailDialog.setDollImage(cacheKey);
            successFailDialog.setLeftTime(leftTime);
            successFailDialog.showAllowingLoss(getChildFragmentManager(), "success");
        }

        bajiResultInfo.tempOrderId.clear();
    }

    /**
     * 霸机弹框
     */
    private void showCustomBajiDialog(int leftTime) {
        // The record restarts at 1 every time, even when the dialog already exists.
        MyContext.bajiRecord.clear();
        MyContext.bajiRecord.add(1);
        if (successFailDialog2 == null) {
            mState.setStatus(GameState.GameStatus.BAJI);
            successFailDialog2 = SuccessFailNewDialog.newInstance(SuccessFailNewDialog.DIALOG_BAJI_BEGIN, this);
            successFailDialog2.setLeftTime(leftTime);
            successFailDialog2.showAllowingLoss(getChildFragmentManager(), null);
        }
    }

    /**
     * Opened only once per result; the reserve count and result countdown are handed over before
     * it shows.
     */
    private void showFailDialog() {//抓失败的处理
        if (failDialog == null && fragmentActivity != null) {
            failDialog = FailDialog.newInstance(gameResult, this, room);
            failDialog.setReserveCount(reserveCount);
            playBg(3);
            failDialog.setLeftTime(gameResult.leftTime);
            failDialog.showAllowingLoss(getChildFragmentManager(), "fail");

            //保底信息显示时同步剩余次数和时间
            if (consBaodi.getVisibility() == View.VISIBLE && consBaodi.getTag() instanceof BasicRewardEntity) {
                // The reward's remaining catches and time are updated from the result and redrawn
                // without reopening the benefits dialog.
                BasicRewardEntity baodiInfo = (BasicRewardEntity) consBaodi.getTag();
                baodiInfo.leftCatch = gameResult.guaranteeCatch.leftCatch;
                baodiInfo.leftTime = gameResult.guaranteeCatch.leftTime;

                updateBaodiInfo(baodiInfo, false);
            }
        }
    }

    private void sendBaJiLog(int type) {
        // Nothing to send for an empty record.
        if (MyContext.bajiRecord == null || MyContext.bajiRecord.isEmpty()) {
            LogUtil.dx("sendBaJiLog 是空的");
            return;
        }

        // Any of -2, -4, -5 or -6 first runs the overtime prompt; that path may add -5 before the
        // record is joined.
        if (MyContext.bajiRecord.contains(-2) || MyContext.bajiRecord.contains(-4)
                || MyContext.bajiRecord.contains(-5) || MyContext.bajiRecord.contains(-6)) {
            handleBajiOverDialog(type);
        }

        StringBuffer sb = new StringBuffer();
        // Joins the record with commas, e.g. [1, 2, -5] gives "1,2,-5".
        for (int i = 0; i < MyContext.bajiRecord.size(); i++) {//循环取出 日志记录
            sb.append("" + MyContext.bajiRecord.get(i));
            if (i != MyContext.bajiRecord.size() - 1) {
                sb.append(",");
            }
        }
        String flow = cacheLogFlow;
        if (!TextUtils.isEmpty(flow)) {
            String json = sb.toString();
            App.zwwRetrofit.create(DollService.class).sendHoldMachineLog(flow, json)
                    .enqueue(new Tcallback<BaseEntity<Data>>() {
                        @Override
                        public void onCallback(BaseEntity<Data> result, int code) {
                        }
                    }.acceptNullData(true));
        }
        // The record is cleared even when there was no flow to send it with.
        MyContext.bajiRecord.clear();
    }

    /**
     * 结束操作
     */
    private void sendEndControl() {
        String id = APPUtils.getRandomCharAndNumr(8);
        ControlIq iq = new ControlIq();

        iq.id = id;
        iq.type = "set";
        iq.from = App.myAccount.data.userId + "@mk";
        iq.to = infos.roomInfo.machineId + "@doll";
        iq.roomid = infos.roomInfo.roomId;
        ControlIq.Query query = new ControlIq.Query();
        query.xmlns = "jabber:iq:doll:operatDoll";
        query.req = "scrapeEnd";
        query.flow = mState.getFlowKey(mState.gameInfo);
        iq.query = query;

        IMClient.getIns().sendMessageV2(iq);
    }

    /**
     * Checks in order: empty text, mute, sensitive words, then the 2 s gap measured on elapsed
     * realtime. Only a send that passes all four resets the gap and clears the field.
     */
    private void sendMessage() {
        String content = editMessage.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("请输入内容再发送哦");
        } else {
            if (isMuted) {
                ToastUtil.show("由于您发布违规言论，已被禁言 ");
                return;
            }
            if (SensitiveWordsUtils.contains(content)) {
                ToastUtil.show("不能输入非法词语");
                return;
            }
            //两次发送间隔不能小于2秒
            if (SystemClock.elapsedRealtime() - lastActionTime <= 2000L) {
                ToastUtil.show("消息发送间隔不能小于2秒");
                return;
            }
            lastActionTime = SystemClock.elapsedRealtime();
            sendMessage("text", content);
            editMessage.setText("");
            handChatLayout(false);
        }
    }

    /**
     * The upload address is tied to cacheLogFlow; only code 200 toasts.
     */
    void sendPictureToServer(String picture) {
        App.zwwRetrofit.create(DollService.class).reqSendGamePicture(cacheLogFlow, picture)
                .enqueue(new Tcallback<BaseEntity<JSONObject>>() {
                    @Override
                    public void onCallback(BaseEntity<JSONObject> result, int code) {
                        if (code == 200) {
                            ToastUtil.show("截图成功，已提交");
                        }
                    }
                }.acceptNullData(true));
    }

    private void setCollectState() {
        // Activated shows the collected state of the favourite icon.
        ivCollection.setActivated(room.collectionDoll);
    }

    /**
     * Types 1, 3 and 5 start the call countdown at callLimitTime; type 2 turns the put-doll offer
     * off. Error 8007 hides the clock. Any reply with a body toasts its msg.
     */
    private void settleDoll(int type) {
        if (room == null) return;
        DollService mApi = App.zwwRetrofit.create(DollService.class);
        mApi.reqPutDoll(room.dollId, room.roomId, type)
                .enqueue(new Tcallback<BaseEntity<Object>>() {
                    @Override
                    public void onCallback(BaseEntity<Object> result, int code) {
                        if (code > 0) {//申请成功
                            switch (type) {
                                case 1:
                                case 3:
                                case 5:
                                    room.callLeftTime = room.callLimitTime;
                                    showPutDollType();
                                    break;
                                case 2://确定放回
                                    room.isPutDoll = 0;
                                    hide(clockFrame);//隐藏放回图标与倒计时
                                    break;
                            }
                        } else {//失败
                            if (result != null && result.code == 8007) {
                                hide(clockFrame);
                            }
                        }
                        if (result != null) {
                            ToastUtil.show(result.msg);
                        }
                    }
                }.acceptNullData(true));
    }

    /**
     * cacheLogFlow serves as the game record id both in the share report and in the link, and the
     * business name, when set, replaces the app name in the share text.
     */
    private void shareForSuccess(Bitmap bp) {
        String shareId = cacheLogFlow;
        APPUtils.shareSuccess(shareId);
        WebShareParam param = new WebShareParam();
        if (bp != null) {
            param.btp = bp;
        }
        param.setTitle("抓中娃娃啦，来和我一起分享喜悦吧");
        String appName = getString(com.lihang.R.string.app_name);
        param.setContent((TextUtils.isEmpty(App.myAccount.data.businessName) ? appName :
                App.myAccount.data.businessName) + "在线抓娃娃，好抓不卡，直邮到家");
        StringBuilder url = new StringBuilder()
                .append(AppConfig.H5_URL)
                .append("client/share_box/index?");
        StringBuilder urlParam = new StringBuilder()
                .append("share_username=").append(App.myAccount.data.userId)
                .append("&doll_id=").append(room.dollId)
                .append("&game_record_id=").append(shareId)
                .append("&share_time=").append((System.currentTimeMillis() / 1000L))
                .append("&from_type=").append("android")
                .append("&appname=qunadoll");
        //签名 = md5(参数 + 密钥)
        StringBuilder md5Url = new StringBuilder().append(urlParam).append("SIGN_SALT_PLACEHOLDER");

        // The sign parameter is appended after the plain parameters.
        url.append(urlParam).append("&sign=").append(ALMd5.encode(md5Url.toString()));
        param.setLinkurl(url.toString());
        // Only the two chat share channels are offered.
        ArrayList<String> shareChannels = new ArrayList<>();
        shareChannels.add("weixin");
        shareChannels.add("weixin_friend");
        param.setSharelist(shareChannels);
        ShareDialog dialog = ShareDialog.newInstance(fragmentActivity, param);
        dialog.setDollId(infos.roomInfo.dollId);
        dialog.showAllowingLoss(getChildFragmentManager(), null);
    }

    /**
     * The fanshang share uses the lottery record's id and doll. The share dialog opens with the
     * downloaded doll image, or without it if the download fails.
     */
    private void showFsCatchShare(SuccessFailNewDialog newDialog) {
        APPUtils.shareSuccess(newDialog.lotteryResultInfo.gameRecordId);
        WebShareParam param = new WebShareParam();
        param.setTitle(newDialog.lotteryResultInfo.dollName);
        param.setContent("娃娃机加入欧气赏功能，开出幸运大奖");
        String url = String.format(AppConfig.H5_SHARE_FANSHANG, Account.curUid(), newDialog.lotteryResultInfo.dollId,
                newDialog.lotteryResultInfo.gameRecordId, System.currentTimeMillis() / 1000L, App.platForm);
        param.setLinkurl(url);
        //弹出分享
        ShareDialog shareDialog = ShareDialog.newInstance(fragmentActivity, param);
        shareDialog.setDollId(newDialog.lotteryResultInfo.dollId);
        ImageUtil.loadOnly(this, newDialog.lotteryResultInfo.dollImg, new ImageUtil.DownOnlyListener() {
            @Override
            public void success(Bitmap bitmap) {
                shareDialog.setCustomIcon(bitmap);
                shareDialog.showAllowingLoss(getChildFragmentManager(), null);
            }

            @Override
            public void failed() {
                shareDialog.showAllowingLoss(getChildFragmentManager(), null);
            }
        });
    }

    /**
     * Maps the control view's callbacks to control commands: buttons send Move commands on press
     * and ButtonRelease on release, and the catch button drops the claw.
     */
    private void setupGameControlView() {
        rlBottom2.setOnControlListener(new GameControlViewV2.OnControlListener() {
            @Override
            public void onDirectionPress(GameControlViewV2.Direction direction) {
                String controlCommand = null;
                switch (direction) {
                    case LEFT:
                        controlCommand = "MoveLeft";
                        break;
                    case RIGHT:
                        controlCommand = "MoveRight";
                        break;
                    case UP:
                        controlCommand = "MoveUp";
                        break;
                    case DOWN:
                        controlCommand = "MoveDown";
                        break;
                }

                if (controlCommand != null) {
                    // Moves play press sound 0; release sends no sound.
                    playBg(0);//移动时用0
                    control(controlCommand);
                }
            }

            @Override
            public void onDirectionRelease() {
                control("ButtonRelease");
            }

            @Override
            public void onCatchPress() {
                // The drop is only sent with network and a live IM link; otherwise it is only
                // logged and the game keeps running.
                if (APPUtils.isNetworkAvailable(App.mContext) && IMClient.getIns().isIMConnected()) {
                    finishCatch(false);
                } else {
                    LogUtil.dx("IM异常或无网络的下爪无效!");
                }
            }

            private static final long JOYSTICK_INTERVAL = 50; // 触发间隔50ms

            // 摇杆控制
            @Override
            public void onJoystickMove(float normalizedX, float normalizedY) {
                // Wall-clock milliseconds, compared with lastJoystickTime from the previous sent
                // command.
                long currentTime = System.currentTimeMillis();

                // 控制触发频率（减少无效指令）
                if (currentTime - lastJoystickTime < JOYSTICK_INTERVAL) {
                    return;
                }

                // 计算方向幅度
                float magnitudeX = Math.abs(normalizedX);
                float magnitudeY = Math.abs(normalizedY);

                // 死区检测过滤
                if (magnitudeX < 0.2f && magnitudeY < 0.2f) {
                    return;
                }

                String direction = null;

                // 斜方向优先（幅度大于0.5时判定为斜方向）
                if (magnitudeX > 0.5f && magnitudeY > 0.5f) {
                    if (normalizedX > 0 && normalizedY < 0) direction = "TopRight";
                    else if (normalizedX > 0 && normalizedY > 0) direction = "BottomRight";
                    else if (normalizedX < 0 && normalizedY < 0) direction = "TopLeft";
                    else direction = "BottomLeft";
                } else {
                    // 单轴方向判定（取幅度更大的轴）
                    if (magnitudeX >= magnitudeY) {
                        direction = normalizedX > 0 ? "MoveRight" : "MoveLeft";
                    } else {
                        direction = normalizedY > 0 ? "MoveDown" : "MoveUp";
                    }
                }

                // 方向未变化时避免重复发送
                if (direction.equals(lastJoystickDirection)) {
                    return;
                }

                // 发送移动指令
                control(direction);
                lastJoystickDirection = direction;
                lastJoystickTime = currentTime;
            }

            // 摇杆释放
            @Override
            public void onJoystickRelease() {
                control("ButtonRelease");
                // 重置上一次的摇杆指令和时间
                lastJoystickDirection = "";
                lastJoystickTime = 0;
            }
        });
    }

    /**
     * Opened only if no fanshang catch dialog exists; its dismiss callback clears the field.
     */
    private void showFsDialog(int leftTime, int tradingCatch) {
        if (fanShangCatchDialog == null) {
            fanShangCatchDialog = FanShangCatchDialog.newInstance(infos.roomInfo);
            fanShangCatchDialog.setLeftTime(leftTime);
            fanShangCatchDialog.setTradingCatch(tradingCatch);
            fanShangCatchDialog.setOnDismissListening(this::clearFanShangCatchDialog);
            fanShangCatchDialog.showAllowingLoss(getChildFragmentManager(), null);
        }
    }

    /**
     * Opened only if none is open, with the loaded items and charge source.
     */
    private void showDailyRecharge() {
        if (fastChargeDialog == null) {
            fastChargeDialog = FastChargeDialog.newInstance(fastAmount, chargeSource);
            fastChargeDialog.setOnDismissListening(this::onChargeDialogDismiss).showAllowingLoss(getChildFragmentManager(), null);
        }
    }

    /**
     * 显示翻牌弹框
     */
    private void showFlipDialog(int leftTime, int tradingCatch, int catchNum) {
        if (flipCardDialog == null) {
            flipCardDialog = FlipCardDialog.newInstance(infos.roomInfo, leftTime, tradingCatch, catchNum);
            flipCardDialog.setOnDismissListening(this::clearFlipCardDialog);
            flipCardDialog.showAllowingLoss(getChildFragmentManager(), null);
        }
    }

    /**
     * Opened only once; its button leaves the room.
     */
    private void showFlipSoldOutDialog() {
        if (giftMessageDialog == null) {
            giftMessageDialog = MessageDialog.newInstance();
            giftMessageDialog.setTitle("当前商品已售罄，请退出房间重新选择~")
                    .singleButton().setButton("", "知道了").setCloseShow(false)
                    .setOnClickListener(this::leaveLiveRoom).showAllowingLoss(getChildFragmentManager(), null);
        }
    }

    CountDownTimer baodiTimer;

    /**
     * 处理抓取结果：抓中或保底时弹出对应的结果弹窗，未抓中时弹出失败或小爆机弹窗，最后上报抓取埋点
     */
    private void showHandlerResult(boolean ret) {
        // catchTypeCode picks the success dialog type: 0 by default, 6 for a mixed room without
        // auto select, 4 for the room's first catch, 3 for tradingCatch 1 and 8 for tradingCatch
        // 2.
        int catchTypeCode = 0;
        String catchType = "主动抓";
        int trading = gameResult.guaranteeCatch.tradingCatch;

        if (trading == 1 || trading == 2)
            catchType = "保底";

        // tradingCatch 1 or 2 counts as a guaranteed catch and takes the win path even when ret is
        // false.
        boolean guaCatch = trading == 1 || trading == 2;
        if (guaCatch || ret) {
            hasCatchDollSuccess = true;

            // roomType 1 rooms go to code input instead of a result dialog.
            if (room.roomType == 1) {
                showInputCardDialog(gameResult.leftTime, guaCatch);
            } else {

                playBg(4);

                // Trial dolls (dollType 2): an award with a price becomes a purchase offer;
                // without a price the free success dialog opens; with no awards the success dialog
                // of type 7 opens.
                if (room.dollType == 2) {
                    List<Award> awards = gameResult.hit.awards;
                    if (awards != null && awards.size() > 0) {

                        Award award = gameResult.hit.awards.get(0);

                        NewAmountPrice amountPrice = award.amountPrice;
                        if (amountPrice != null) {
                            award.purchaseFavor = new PurchaseFavor(amountPrice);
                        }

                        PurchaseFavor purchaseFavor = award.purchaseFavor;
                        if (purchaseFavor != null) {
                            if (freePurchaseDialog == null) {
                                freePurchaseDialog = FreePurchaseDialog.newInstance(purchaseFavor);
                                // A missing countdown becomes 10 s before the offer shows.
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
                    // catchType 9 reuses an existing lucky bag dialog and shows it again.
                    if (infos.roomInfo.catchType == 9) {
                        if (luckBagSuccessDialog == null) {
                            luckBagSuccessDialog = LuckBagSuccessDialog.newInstance(gameResult, this);
                        }
                        luckBagSuccessDialog.showAllowingLoss(getChildFragmentManager(), null);
                    } else if (infos.roomInfo.catchType == 8 || infos.roomInfo.catchType == 6) {
                        // 8 为翻卡房，6 为 Fs 房
                        int leftTime = gameResult.leftTime;

                        // stage 0 means the card or prize is not chosen yet. More than 12 s left
                        // gives the picking dialog leftTime - 10, at most 15; 12 s or less opens a
                        // random pick right away. Example: 30 gives 15, 20 gives 10, 12 opens at
                        // once. Zero or less keeps leftTime.
                        if (gameResult.stage == 0) {

                            if (leftTime > 0) {
                                int findTime = leftTime - 10;
                                if (findTime >= 3) {
                                    leftTime = Math.min(findTime, 15);
                                } else {
                                    if (infos.roomInfo.catchType == 8) {
                                        reqOpenFlipCard(null, gameResult.guaranteeCatch.tradingCatch);
                                    } else {
                                        reqOpenFs(gameResult.guaranteeCatch.tradingCatch);
                                    }
                                    return;
                                }
                            }
                            if (flipCardDialog != null) {
                                flipCardDialog.dismissAllowingStateLoss();
                            }

                            if (infos.roomInfo.catchType == 8) {
                                showFlipDialog(leftTime, gameResult.guaranteeCatch.tradingCatch, 0);
                            } else {
                                showFsDialog(leftTime, gameResult.guaranteeCatch.tradingCatch);
                            }
                        } else {
                            // Later stages already carry the pick, so the result dialog opens
                            // directly.
                            if (infos.roomInfo.catchType == 8) {
                                showFlipCardResultDialog(gameResult.flipCardResultVo, leftTime, gameResult.guaranteeCatch.tradingCatch);
                            } else {
                                showFsResultDialog(gameResult.lotteryResultInfo, leftTime, gameResult.guaranteeCatch.tradingCatch);
                            }
                        }
                    } else {
                        // Chip rooms load the doll image into the flying chip, or a built-in image
                        // when there is none.
                        if (infos.roomInfo.catchType == 7) {
                            if (TextUtils.isEmpty(cacheKey)) {
                                chipImg.setImageResource(R.drawable.we);
                            } else {
                                ImageUtil.loadInto(this, cacheKey, chipImg);
                            }
                        }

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
                            // A win ends any visible basic reward and its countdown.
                            if (consBaodi.getVisibility() == View.VISIBLE) {
                                consBaodi.setVisibility(View.GONE);
                                baodiTimer.cancel();
                            }
                        }
                    }
                }
            }
        } else {

            // IQ results, unlike HTTP ones, have their countdown zeroed before the fail dialog.
            if (!gameResult.isHttpResult) {
                gameResult.leftTime = 0;
            }

            // A machine-down notice forces the plain fail dialog; otherwise code 537 opens the
            // small baji dialog and 536 the hold begin dialog.
            if (tvMachineDownTip.getVisibility() == View.VISIBLE) {
                showFailDialog();
            } else {
                if (gameResult.hit.resultCode == 537) {
                    showSmallBajiDialog(gameResult.leftTime);
                } else if (gameResult.hit.resultCode == 536) {
                    showCustomBajiDialog(gameResult.leftTime);
                } else showFailDialog();
            }

            catchType = "未抓中";
        }

        // Reports the catch kind (active, guaranteed or miss), doll, machine and price; a failure
        // here is only printed.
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

    /**
     * Not shown once a start is sent, or without an attached fragment and activity. Going back to
     * the room restarts the three-minute check in TRTC rooms; a timeout closes the room.
     */
    void showIdleRecommendDialog() {
        if (idleRecommendDialog == null && isAdded() && liveRoomActivity != null) {

            if (mState.isAtLeast(GameState.GameStatus.START)) return;

            idleRecommendDialog = IdleRecommendDialog.newInstance(new IdleRecommendDialog.IIdleRecommendListener() {
                @Override
                public void onBackToRoom() {
                    idleRecommendDialog = null;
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

    /**
     * Skipped while the again dialog is open. A time of 0 or less becomes 60 s, and the chat is
     * collapsed before the dialog opens.
     */
    private void showInputCardDialog(long gameResultTime, boolean baojia) {
        if (inputCardAgainDialog != null) return;

        if (inputCardDialog == null) {
            if (gameResultTime <= 0) {
                gameResultTime = 60;
            }

            foldUpGuakaMsg();

            inputCardDialog = InputCardDialog.newInstance(infos.roomInfo.machineId, gameResultTime, cacheLogFlow);
            inputCardDialog.setBaojia(baojia);
            inputCardDialog.setOnDismissListening(dialog -> onInputCardDismiss(baojia, dialog)).showAllowingLoss(getChildFragmentManager(), null);
        }
    }

    /**
     * The SoftInputHelper is created once; its callback moves the chat bar with the keyboard.
     */
    private void showInputManager(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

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

    /**
     * Both the close and the button finish the activity; setTime gives the dialog 5 s.
     */
    private void showMachineErrorDialog() {
        MessageDialog.newCleanIns().setTitle("当前机器已下线，请选择其它娃娃机抓吧～")
                .singleButton()
                .setTime(5L)
                .setButton("", "我知道了")
                .setOnCancelListener(view -> onBackClick(view))
                .setOnClickListener(view -> onCloseClick(view)).showAllowingLoss(getChildFragmentManager(), null);
    }

    /**
     * Marks that a doll change happened and replaces any change dialog with the activity's
     * cannot-play dialog, whose dismiss clears nextUserDialog.
     */
    private void showNoStockDialog() {
        MyContext.gameState.clearLiveInfo();
        MyContext.gameState.hasReceiveChangeDollIq = true;

        if (dollChangeDialog != null) dollChangeDialog.dismissAllowingStateLoss();

        if (((BaseActivity) fragmentActivity).nextDollChangeDialog != null)
            ((BaseActivity) fragmentActivity).nextDollChangeDialog.dismissAllowingStateLoss();

        nextUserDialog = ((BaseActivity) fragmentActivity).showReserveCannotPlayDialog(null, true, true);
        nextUserDialog.setOnDismissListening(dialog -> clearNextUserDialog(dialog));
    }

    /**
     * roomType above 0 shows the doll card when idle and hides it in play; other rooms do the
     * opposite. Postage stays hidden for trial dolls, and the nullable toggles are checked only in
     * the second branch.
     */
    private void showPlayingDollImg(boolean isPlaying) {
        if (infos.roomInfo.roomType > 0) {
            if (isPlaying) {
                hide(civDollPlaying, stPostagePlaying, stJp, ivDollShousuo, vShousuo);
            } else {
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
            if (!isPlaying && ivDollShousuo != null) {
                hide(ivDollShousuo);
            }
            if (!isPlaying && vShousuo != null) {
                hide(vShousuo);
            }
        }
    }

    private void showPlayingPeople(boolean isPlaying, String nickName) {

        // shareType records whether someone is playing and becomes catch after a success share.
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

        // The tips label dims while this user plays.
        if (mState.isWholePlaying()) {
            stSummerTips.setAlpha(0.76f);
            stSummerTips.setColor(0x30000000);
        } else {
            stSummerTips.setAlpha(1f);
            stSummerTips.setColor(0x70000000);
        }
        if (fanShangDialog != null)
            EventBus.getDefault().post(MsgEvent.obtain(2062));
    }

    /**
     * true shows the waiting text at s20 size (the drop text in rooms with roomType above 0);
     * false hides the label, resets it to "30s" and uses s30.
     */
    private void showPlayingText(boolean playingEnd) {
        if (tvCatchEnd == null) return;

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
            tvCatchEnd.setText("30s");
        }

        float txtSize = App.mContext.getResources().getDimensionPixelSize(txtRes);
        tvCatchEnd.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
    }

    /**
     * roomType 1 never changes the card. The tag remembers a manual close: null shows the card and
     * sets true, and false (set by the close button) keeps it hidden.
     */
    private void showPostageToUserAddress(boolean playing) {

        if (infos.roomInfo.roomType == 1) return;

        //是否展示邮费配送提示
        if (playing && !TextUtils.isEmpty(room.userAddrNotice)) {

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

    /**
     * Example: target 5, current 2 and isPutDoll 3 show the lock with progress 2 and 5; current 5
     * or isPutDoll 1 hides it.
     */
    private void showPutDollProgress() {
        if (room.putTargetNum > 0 && room.putCurrentNum != room.putTargetNum && room.isPutDoll != 1) {
            show(tvLock, ivLock);
            tvLock.setText(App.mContext.getString(R.string.py, room.putCurrentNum, room.putTargetNum));
        } else {
            hide(tvLock, ivLock);
        }
    }

    /**
     * The clock shows for the player whenever a put option is active, and for everyone when
     * isPutDoll is 2. While callLeftTime is positive the clock runs and the lock hides; isPutDoll
     * 3 with showFwIcon 0 uses the alternate background.
     */
    void showPutDollType() {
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
        settleClock.setBackgroundResource(resource);
    }

    /**
     * 小爆机弹窗，数据未取到时先请求再展示
     */
    private void showSmallBajiDialog(long gameResultTime) {
        if (gameResultTime <= 0) {
            gameResultTime = 60;
        }
        long waitTime = gameResultTime;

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

        if (TextUtils.isEmpty(firstGameWindowData.productId)) {
            restoreBajiBoxDialog(gameResultTime);
            return;
        }

        // The record restarts at 1, the hold flag clears and the state moves to BAJI before the
        // dialog opens.
        MyContext.bajiRecord.clear();
        MyContext.bajiRecord.add(1);
        hasReciveBajiIq = false;

        mState.setStatus(GameState.GameStatus.BAJI);

        if (smallBajiDialog == null) {
            firstGameWindowData.isEndTime = false;
            smallBajiDialog = SmallBajiDialog.newInstance(fragmentActivity, firstGameWindowData, infos.roomInfo.machineId, view -> onGiveUpBajiClick(view));
            smallBajiDialog.setPaySuccess(!TextUtils.isEmpty(bajiResultInfo.bajiOrderId));
            smallBajiDialog.setOnDismissListening(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    smallBajiDialog = null;
                }
            });
            smallBajiDialog.setTime(gameResultTime).showAllowingLoss(getChildFragmentManager(), "");
            // Observers of stateLiveData learn that a baji box is now on screen.
            stateLiveData.setValue(true);
        } else {
            bajiResultInfo.shouldWait = false;
        }
    }

    /**
     * 切换键盘
     *
     * @param which true：开始游戏键盘 false:游戏中键盘
     */
    private void showStartKeyboard(boolean which) {
        LogUtil.d("直播间游戏键盘：" + which);
        if (which) {
            LogUtil.d("直播间开始键盘");
            showLiveRoomBanner(true);
            show(llBottom1, ivHighlight);
            hide(rlBottom2, tvCatchEnd);
            if (isAutoPlay) {
                show(ivCollection);
                hide(ivYgSwitch, ivYgChange);
            }
            if (infos.roomInfo.catchType == 8) {
                show(tvFpjCount);
                if (flipCardInfo != null && flipCardInfo.getTotalSet() > 1) {
                    show(ivRoomFpj, tvFpj);
                } else {
                    hide(ivRoomFpj, tvFpj);
                }
            }
            base.setActivated(false);
        } else {
            showLiveRoomBanner(false);
            show(tvCatchEnd, rlBottom2);
            hide(llBottom1, ivRoomFpj, tvFpj, tvFpjCount, ivHighlight);
            if (isAutoPlay) {
                hide(ivCollection);
                show(ivYgSwitch, ivYgChange);
            }
            base.setActivated(true);
            LogUtil.d("直播间游戏操作键盘");
        }

        if (!foreground) {
            clBottom.requestLayout();
            clBottom.invalidate();
        }
        if (!which) {
            noOp();
        }
    }

    /**
     * The guaranteed variant needs the flow for its request; either dialog clears activeDialog
     * through its click listener.
     */
    void showWaitingSureDialog() {
        if (activeDialog == null) {
            if (guaranteeCatchActive) {
                activeDialog = SureCatchBaojiaDialog.newInstance(this, cacheLogFlow);
            } else {
                activeDialog = SureCatchDialog.newInstance(this);
            }
            activeDialog.setDialogClickListener(() -> clearExposedDialog());

            activeDialog.showAllowingLoss(getChildFragmentManager(), null);
        }
    }

    /**
     * A success means the user may speak, so the chat input opens.
     */
    private void speakCondition() {
        DollService dollService = App.zwwRetrofit.create(DollService.class);
        Call<BaseEntity<JSONObject>> res = dollService.speakCondition();
        res.enqueue(new Tcallback<BaseEntity<JSONObject>>() {
            @Override
            public void onCallback(BaseEntity<JSONObject> resultEntity, int count) {
                if (count > 0) {
                    handChatLayout(true);
                }
            }
        }.acceptNullData(true));
    }

    /**
     * Parses the saved JSON. A positive localTime restarts the countdown in seconds; otherwise the
     * offer is dropped and the key removed.
     */
    private void startFreePurchaseTime(String localTime) {
        purchaseFavor = JSON.parseObject(localTime, PurchaseFavor.class);
        if (purchaseFavor.localTime > 0) {
            show(ivFreeHb, stFreeHb);
            purchaseFavorTimer = new PurchaseFavorTimer(purchaseFavor.localTime * 1000, 1000);
            purchaseFavorTimer.start();
        } else {
            purchaseFavor = null;
            MMKV.defaultMMKV().remove("tiyanji_hb" + Account.curUid());
        }
    }

    /**
     * Compliance check before starting. During the card wait it starts at once.
     * TransitionTime.needShowAct decides from the stored time and frequency; the first time per
     * catchType shows the full prompt, later ones the image prompt, which stores the time. Any
     * exception starts the game.
     */
    private void startGameIntercept() {
        if (guaCardTimer != null) {
            doCatchDoll();
            playBg(0);
            return;
        }
        String lastGoTime = MMKV.defaultMMKV()
                .decodeString(App.myAccount.data.userId + "liveRoom" + infos.roomInfo.catchType, "");
        EnterRoomInfo.ComplianceInfo complianceInfos = infos.roomInfo.complianceInfo;
        LogUtil.dx("合规弹窗提醒：lastTime = " + lastGoTime);
        try {
            if (complianceInfos == null || !TransitionTime.needShowAct(lastGoTime, complianceInfos.frequency, 2)) {
                doCatchDoll();
                playBg(0);
            } else {
                boolean isFirst = MMKV.defaultMMKV()
                        .decodeBool(App.myAccount.data.userId + "_first_liveRoom_" + infos.roomInfo.catchType, true);
                LogUtil.dx("合规弹窗提醒：首次 = " + isFirst);
                if (isFirst) {
                    LiveRoomPromptDialog liveRoomPromptDialog = LiveRoomPromptDialog.newInstance(infos.roomInfo);
                    liveRoomPromptDialog.setOnclickListener((obj, code) -> onCatchConfirm(obj, code));
                    liveRoomPromptDialog.showAllowingLoss(getChildFragmentManager(), "");
                } else {
                    MessageDialog.newLiveRoom(complianceInfos.popePic).setOnClickListener(view -> onCatchClick(view))
                            .showAllowingLoss(getChildFragmentManager(), "");
                    MMKV.defaultMMKV()
                            .encode(App.myAccount.data.userId + "liveRoom" + infos.roomInfo.catchType,
                                    System.currentTimeMillis() / 1000 + "");
                }
            }
        } catch (Exception e) {
            doCatchDoll();
            playBg(0);
        }
    }

    /**
     * TRTC rooms only, before any start. A pending 1080 is kept, so repeated calls do not push the
     * three minutes back.
     */
    private void startIdleCheck() {
        if (roomType == RoomType.TRTC && !mState.isAtLeast(GameState.GameStatus.START)) {
            if (handler.hasMessages(1080)) {
                return;
            }
            LogUtil.dx("空闲检测：启动3分钟倒计时，当前状态=" + mState.status);
            handler.sendEmptyMessageDelayed(1080, 180000);
        }
    }

    /**
     * The clock's maximum is callLimitTime and it starts from callLeftTime.
     */
    private void startSettleClock() {
        settleClock.setMax(room.callLimitTime);
        settleClock.setLeftSecs(room.callLeftTime);
        settleClock.setTimeFinishListener(() -> onSettleTimeFinish());
        settleClock.start();
    }

    /**
     * CATCHING is only set when a flow exists. Catch is sent, the timer stops and the joystick
     * resets. Then, unless already pending, either the result poll (1000) or the confirm dialog
     * (1060) is scheduled 10 s later.
     */
    public void finishCatch(boolean autoFinish) {
        if (mState.gameInfo != null && !TextUtils.isEmpty(mState.getFlowKey(mState.gameInfo))) {
            mState.setStatus(GameState.GameStatus.CATCHING);
            LogUtil.dx(String.format("是否为自动下抓：%s。有局号，改变状态为CATCHING", autoFinish ? "是" : "否"));
        }
        control("Catch");
        playBg(1);
        showPlayingText(true);
        cancelTimer();
        rlBottom2.resetJoystick();
        if (infos.roomInfo.roomType == 0 || infos.roomInfo.lightEyeType == 0) {
            // Result polling starts with a fresh retry count.
            audienceCount = 0;
            if (!fragmentActivity.isFinishing() && !handler.hasMessages(1000)) {
                handler.sendEmptyMessageDelayed(1000, 10000);
            }
        } else {
            if (!fragmentActivity.isFinishing() && !handler.hasMessages(1060)) {
                handler.sendEmptyMessageDelayed(1060, 10000);
            }
        }
    }

    public void flushFlipCount(int currentIndex, int totalSet) {
        tvFpjCount.setText(String.format("奖品数量：%d/%d", currentIndex, totalSet));
    }

    /**
     * isCatchNow 2 leaves the room when no data comes back. A success marks the ad retry done and
     * opens the benefits dialog.
     */
    public void getBaoDiData(int isCatchNow) {
        EnterRoomInfo.RoomInfo roomInfo = infos.roomInfo;
        App.zwwRetrofit.create(DollService.class).getBaoDiData(roomInfo.dollId, isCatchNow)
                .enqueue(new Tcallback<BaseEntity<BasicRewardEntity>>() {
                    @Override
                    public void onCallback(BaseEntity<BasicRewardEntity> resultEntity, int count) {
                        if (count > 0) {
                            adServiceRetryPending = false;
                            updateBaodiInfo(resultEntity.data, true);
                            hasRequestBaoDiData = true;
                        } else if (isCatchNow == 2) {
                            hasRequestBaoDiData = true;
                            ((WaWaLiveRoomActivity) fragmentActivity).onBackPressed();
                        } else if (adServiceRetryPending) {
                            adServiceRetryPending = false;
                            reqAdServiceFail();
                        }
                    }
                });
    }

    /**
     * Releases the machine without acting on the reply.
     */
    public void giveUpForNull() {
        DollService dollService = App.zwwRetrofit.create(DollService.class);
        dollService.giveUp(room.machineId).enqueue(new Tcallback<BaseEntity<GiveUpKeepEntity>>() {
            @Override
            public void onCallback(BaseEntity<GiveUpKeepEntity> resultEntity, int count) {
            }
        }.acceptNullData(true).showToast(false));
    }

    /**
     * Ignored while playing in roomType 0 rooms. A queue above zero keeps the busy button and
     * WATCH; otherwise IDLE. The start layout returns either way, and the put-doll frame is
     * redrawn after a game with isPutDoll 2 turned off.
     */
    public void handleComeAgain(GiveUpKeepEntity resultEntity) {

        // 游戏中且roomType为0时不处理
        if (mState.isPlaying() && infos.roomInfo.roomType == 0) {
            return;
        }
        gameStatusPending = false;
        cancelGuaTimer();
        if (resultEntity != null) {
            int canUse = resultEntity.subscribeNum;
            if (canUse > 0) {
                changeCatchDollButton(false);
                mState.setStatus(GameState.GameStatus.WATCH);
            } else {
                changeCatchDollButton(true);
                //切换准备开始状态
                mState.setStatus(GameState.GameStatus.IDLE);
            }
        }
        showPostageToUserAddress(true);
        restoreBaojiaValue();
        // 显示开始游戏按钮
        showStartKeyboard(true);
        // 修改玩家文本信息为无
        showPlayingPeople(false, "");
        if (!TextUtils.isEmpty(cacheLogFlow)) {
            if (room.isPutDoll == 2) {
                room.isPutDoll = 0;
            }
            showPutDollType();
        }
    }

    /**
     * Releases and leaves without waiting for the reply.
     */
    private void giveUpAndExit(View v) {
        giveUpForNull();
        fragmentActivity.finish();
    }

    /**
     * Opens the room offered after a take-away error with autoStart; changeDollId must be an
     * integer string.
     */
    private void openWaWaRoom(GameStartSendIq iq, GameStartQuery query, View v) {
        WaWaListInfo wawaListInfo = new WaWaListInfo();
        wawaListInfo.setRoomId(iq.roomid);
        wawaListInfo.setDollId(Integer.parseInt(query.changeDollId));
        wawaListInfo.autoStart = true;
        WaWaLiveRoomActivity.start(fragmentActivity, wawaListInfo);

    }

    /**
     * Shows the reward card and stores the data in its tag for the button and later updates. test
     * true fills room ids and opens the benefits dialog. Any earlier countdown is cancelled.
     */
    private void updateBaodiInfo(BasicRewardEntity baoDiData, boolean test) {
        consBaodi.setVisibility(View.VISIBLE);
        baoClipWindow.setVisibility(View.GONE);
        consBaodi.setTag(baoDiData);
        if (test) {
            baoDiData.roomId = infos.roomInfo.roomId;
            baoDiData.dollId = infos.roomInfo.dollId;
            baoDiData.isEnterRoom = false;
            BasicBenefitsDialog.newInstance(baoDiData).showAllowingLoss(getChildFragmentManager(), "");
        }
        tvBaodi.setText(Html.fromHtml(getString(R.string.uc, String.valueOf(baoDiData.leftCatch))));
        if (baodiTimer != null) {
            baodiTimer.cancel();
            baodiTimer = null;
        }
        baodiTimer = new CountDownTimer(1000L * baoDiData.leftTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 3725 s gives hour 1, minute 2, second 5, shown as 01:02:05 with the end
                // label.
                long second = millisUntilFinished / 1000;
                //按照小时分秒: 00:00:00
                long hour = second / 3600;
                long minute = second % 3600 / 60 % 60;
                second = second % 3600 % 60 % 60;
                tvBaodiCoundown.setText(String.format("%02d:%02d:%02d结束", hour, minute, second));
            }

            @Override
            public void onFinish() {
                consBaodi.setVisibility(View.GONE);
            }
        };
        baodiTimer.start();
    }

    private static void handleSmallBajiClick(View v) {

    }

    /**
     * Acts only on code 200. needTip is true once per day string and only while the balance is
     * below one play. With recharge data the banner is filled and, outside play, the limited
     * dialog opens; without it the fast purchase dialog opens and the one-minute offer is
     * cancelled.
     */
    private void handleQuickChargeResult(BaseEntity timeOutEntity, int count) {
        if (timeOutEntity == null) {
            return;
        }
        if (timeOutEntity.code == 200) {
            String nowStr = TransitionTime.formartTime(System.currentTimeMillis());
            boolean needTip = MMKV.defaultMMKV().decodeBool("wawa_show_quick_charge" + Account.curUid() + nowStr, true);

            //大于当前币值时，不弹出
            if (needTip && !TextUtils.isEmpty(App.myAccount.data.amount) && !TextUtils.isEmpty(room.price)) {
                int curAmount = Integer.parseInt(App.myAccount.data.amount);
                int needAmount = Integer.parseInt(room.price);
                if (curAmount >= needAmount) {
                    needTip = false;
                }
            }
            if (timeOutEntity.data != null) {
                TimeOutEntity data = (TimeOutEntity) timeOutEntity.data;
                liveRoomBanner.setRechargeData(data);
                //显示「限时秒抓」
                if (needTip) {
                    MMKV.defaultMMKV().encode("wawa_show_quick_charge" + Account.curUid() + nowStr, false);
                    //是否直接弹出
                    if (!mState.isAtLeast(GameState.GameStatus.PLAY)) {
                        LimitTimeLiveRoomDialog.newInstance(data).showAllowingLoss(getChildFragmentManager(), "");
                    }
                }
            } else {
                //没有「限时秒抓」
                if (needTip) {
                    showFastPurchaseDialog(0, nowStr);
                    handler.removeMessages(1040);
                }
            }
        } else {
            ToastUtil.show(timeOutEntity.msg);
        }
    }

    /**
     * Goes through the left-button path with dialogType 0, which releases the machine.
     */
    private void onHangUpClick(View view) {
        // 游戏中点击下机无效
        if (mState.isPlaying()) {
            return;
        }
        LogUtil.dx("是否下机，结束游戏？  下机");
        onClickLeftBtn(0, null);
    }

    /**
     * Dismissing the query mask clears all query state.
     */
    private void onBajiDialogDismiss(DialogInterface dialog) {
        resetBajiQuery();
    }

    private void onChargeDialogDismiss(DialogInterface dialog) {
        fastChargeDialog = null;
    }

    /**
     * Needs a flow other than empty or "0". Each IQ gets an elapsed-time stamp and stays in
     * controlIqList until its echo. Catch also disables the controls.
     */
    public void control(String req) {
        String flow = mState.getFlowKey(mState.gameInfo);

        if (TextUtils.isEmpty(flow) || TextUtils.equals(flow, "0")) {
            LogUtil.dx("游戏指令flowInfo 为空");
            return;
        }

        String id = APPUtils.getRandomCharAndNumr(8);
        ControlIq iq = new ControlIq();
        iq.timeStamp = SystemClock.elapsedRealtime();
        iq.id = id;
        iq.type = "set";
        iq.from = App.myAccount.data.userId + "@mk";
        iq.to = infos.roomInfo.machineId + "@doll";
        iq.roomid = infos.roomInfo.roomId;

        ControlIq.Query query = new ControlIq.Query();
        query.xmlns = "jabber:iq:doll:operatDoll";
        query.req = req;
        query.flow = flow;
        iq.query = query;

        IMClient.getIns().sendMessageV2(iq);
        if ("Catch".equals(req)) {
            setBottomControlEnabled(false);
        }
        controlIqList.add(iq);
        reportControlChineseLog(req);

    }

    /**
     * Self rooms only: restarts the player on gameSid for play or sid1 otherwise.
     */
    private void switchPlayStream(boolean isSmallStream) {
        if (roomType == RoomType.Self) {
            LogUtil.dx("游戏中，是否切换游戏流：" + isSmallStream + "--->" + infos.roomInfo.gameSid);
            livePlayer.stopPlay();
            livePlayer.startLivePlay(isSmallStream ? infos.roomInfo.gameSid : infos.roomInfo.sid1);
        }
    }

    /**
     * Order matters: the activity and IDLE state come first, roomType is chosen before video
     * setup, initOthers builds the chat adapter that showEnterRoom fills, and the background
     * requests and ping loop start last.
     */
    @Override
    protected void initData() {
        liveRoomActivity = ((WaWaLiveRoomActivity) fragmentActivity);
        mState.setStatus(GameState.GameStatus.IDLE);
        fastAmount = null;
        hasReciveBajiIq = false;

        EnterRoomInfo.RoomInfo roomInfo = infos.roomInfo;
        // chatHidden must be known before initOthers builds the chat.
        chatHidden = roomInfo.roomType == 1 && roomInfo.videoType > 0 && roomInfo.screenRoomType == 1;

        // videoType 5 uses the room service; every other type plays directly.
        roomType = roomInfo.videoType == 5 ? RoomType.TRTC : RoomType.Self;
        if (roomType == RoomType.TRTC) {
            TencentLiveManager.INSTANCE.init(this, roomInfo);
        }

        initVideoAndPlay();
        initPositionConfig();
        initOthers();

        showEnterRoom();
        requestOther();
        reqPingStatistics();
    }

    private int presetValue;
    private int presetSize;

    @Override
    public void onClickLeftBtn(int dialogType, DialogFragment dialog) {
        if (tvMachineDownTip.getVisibility() == View.VISIBLE) {
            handleMachineErrorNext(null, null);
            return;
        }

        if (successFailDialog != null) {
            // Switch asks for a free room; a reply with no doll or room opens the doll page
            // instead.
            if (successFailDialog.isClickSwitch()) {
                App.zwwRetrofit.create(DollService.class).getNewUserFreeRoom()
                        .enqueue(new Tcallback<BaseEntity<FreeRoomInfo>>() {
                            @Override
                            public void onCallback(BaseEntity<FreeRoomInfo> result, int code) {
                                if (code > 0 && result.data != null) {
                                    FreeRoomInfo info = result.data;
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
                // What 200 (bgIndex) runs the chip flight, delayed 400 ms when a doll image exists
                // and at once otherwise.
                handler.sendEmptyMessageDelayed(200, TextUtils.isEmpty(cacheKey) ? 0 : 400);
            } else if (successFailDialog.getDialogType() == 6
                    && giftListDialog == null
                    && !giftSelected) {

                // For gift rooms where no gift was chosen: roomSupportSelect 0 offers choose-now
                // or random; other values explain where to choose later.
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

        giftSelected = false;
        successFailDialog2 = null;
        // dialogType 1 flags the catch-fail ad, which giveUpKeep shows once outside play.
        if (dialogType == 1) {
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
        // A commit-doll click opens the order page in the mini program; a fanshang success shares
        // the lottery.
        if (dialogType == 999) {
            if (dialog instanceof SuccessFailNewDialog && ((SuccessFailNewDialog) dialog)
                    .isClickCommitDoll()) {
                MiniManager.getInstance().openUniToPath("pages/loading/index?path=subOrder");
                return;
            } else if (dialog instanceof SuccessFailNewDialog && ((SuccessFailNewDialog) dialog)
                    .isSuccessFs()) {
                showFsCatchShare((SuccessFailNewDialog) dialog);
                return;
            }
            // The share image is the cached doll image; a load failure still shares, just without
            // it.
            ImageLoader.getInstance()
                    .loadImage(APPUtils.getImgUrl(cacheKey), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {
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
            // Rooms with roomType above 0 only accept staff confirmation in full-screen layout.
            if (infos.roomInfo.roomType > 0) {
                if (infos.roomInfo.screenRoomType == 1) {
                    handleWaitingSure(true);
                } else {
                    ToastUtil.show("配置出错：人工选赏应为全屏房间！");
                }
                return;
            }

            // Picture games move the remaining time into the confirm dialog with result 99.
            if (infos.roomInfo.catchType == 11) { //猜图游戏
                if (pictureCatchDialog == null) {
                    return;
                }
                int time = (int) pictureCatchDialog.getButtonEndTime();
                pictureCatchDialog.dismissAllowingStateLoss();
                handlePictureResult(99, time);

            }

        } else if (dialogType == 997) {
            LogUtil.dx("刮卡机房间：发送结束指令");
            // Seconds left on the confirm dialog are saved for the scrapeEnd echo before the end
            // command goes out.
            if (activeDialog != null) {
                if (activeDialog instanceof SureCatchBaojiaDialog){
                    catchCountValue = (int) ((SureCatchBaojiaDialog) activeDialog).getButtonEndTime();
                }else {
                    catchCountValue = (int) ((SureCatchDialog) activeDialog).getButtonEndTime();
                }
            }
            sendEndControl();
        } else if (dialogType == 996) {
            // Re-queries the result three seconds later through what 1000.
            showLoadingProgress();
            handler.sendEmptyMessageDelayed(1000, 3000);
        } else {
            LogUtil.dx("结果弹窗-开始游戏");

            // A chip success flies the chip first, and the listener starts the next game once the
            // flight ends.
            if (successFailDialog != null && successFailDialog.isSuccessChip()) {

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
        EventBus.getDefault().register(this);
        mState = MyContext.gameState;
        pressSoundPlayer = new PressSoundPlayer(App.mContext, soundFiles, 0.5f);
    }

    @Override
    public void onDestroy() {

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

        data = null;

        EventBus.getDefault().unregister(this);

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

        pingStopped = true;
        handler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);

        Glide.get(fragmentActivity).clearMemory();
        super.onDestroy();

    }

    @Override
    public void onEnterRoom(long result) {
        inChannel = result > 0;
        if (inChannel) {
            LogUtil.dx("腾讯直播：自己加入频道成功");
        }
    }

    @SuppressLint("DefaultLocale")
    public void onEventMainThread(ControlIq controlIq) {
        if (!TextUtils.equals(controlIq.roomid, infos.roomInfo.roomId)) {
            return;
        }
        ControlIq.Query query = controlIq.query;
        if (query != null && TextUtils.equals(query.req, "scrapeEnd")) {
            deleteGameInfo();
            // 优先使用确认弹窗剩余的时间，否则默认 10
            int time = catchCountValue;
            if (time > 0) {
                catchCountValue = 0;
            } else {
                time = 10;
            }
            android.os.Message message = android.os.Message.obtain();
            message.what = 1070;
            message.arg1 = time;
            handler.sendMessageDelayed(message, 500);
        }
        // 找到对应的已发送指令，记录往返耗时
        String log = "";
        // Finds the sent IQ with the same id, logs the round trip from its timestamp and removes
        // it; echoes with no match log nothing.
        Iterator<ControlIq> iterator = controlIqList.iterator();
        while (iterator.hasNext()) {
            ControlIq iq = iterator.next();
            if (TextUtils.equals(iq.id, controlIq.id)) {
                log = String.format("游戏操作,IQ-id:%s，时差:%dms", iq.id,
                        SystemClock.elapsedRealtime() - iq.timeStamp);
                controlIqList.remove(iq);
                break;
            }
        }
        if (!TextUtils.isEmpty(log)) {
            LogUtil.dx(log);
        }
    }

    @Override
    public void onExitRoom(int reason) {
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

    private PlayTypeEntity playTypeEntity;

    @OnClick({R.id.r5, R.id.sz, R.id.t4, R.id.t5, R.id.qx, R.id.fp, R.id.fg, R.id.adl, R.id.a2c,
            R.id.ts, R.id.pv, R.id.sq, R.id.rf, R.id.pq, R.id.pr, R.id.pu, R.id.q_, R.id.rp, R.id.re, R.id.tc,
            R.id.go, 2131296541, R.id.s2, R.id.ahv, R.id.cr, R.id.h3, R.id.sh, R.id.a89, R.id.u4, R.id.u1, R.id.u5,
            R.id.aie})
    @Optional
    public void onViewClicked(View view) {
        int id = view.getId();
        if (infos.roomInfo.roomType > 0 && mState.isAtLeast(GameState.GameStatus.PLAY) && (id == R.id.pv || id == R.id.q_ || id == R.id.tc || id == R.id.sq || id == R.id.pu || id == R.id.rp)) {
            ToastUtil.show("为了不影响结果判定，抓取和等待过程不能点击");
            return;
        }
        switch (id) {
            case R.id.h3://基础福利
                if (consBaodi.getTag() instanceof BasicRewardEntity) {
                    BasicRewardEntity basicRewardEntity = (BasicRewardEntity) consBaodi.getTag();
                    basicRewardEntity.roomId = infos.roomInfo.roomId;
                    basicRewardEntity.dollId = infos.roomInfo.dollId;
                    //进房间弹出
                    basicRewardEntity.isEnterRoom = false;
                    BasicBenefitsDialog.newInstance(basicRewardEntity).showAllowingLoss(getChildFragmentManager(), "");
                }
                break;
            case R.id.rp://高光视频
            {
                HighlightVideoActivity.start(getContext(), room.machineId);
            }
            break;
            case R.id.t5://翻牌机二级界面
                reqFlipCardData(true, true);
                break;
            case R.id.a89://菜单按钮开关
                // Opening shows music, appeal, rules, menu and share, plus collection or joystick
                // switches depending on play. Closing on small screens hides the menu; on others
                // it hides the individual buttons.
                isAutoPlay = !isAutoPlay;
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) svMenuDown.getLayoutParams();
                if (isAutoPlay) {
                    show(ivMusic, ivApply, ivPlayRule, clMenu, ivShare);
                    if (mState.isWholePlaying()) {
                        hide(ivCollection);
                        show(ivYgSwitch, ivYgChange);
                    } else {
                        show(ivCollection);
                        hide(ivYgSwitch,ivYgChange);
                    }
                    layoutParams.dimensionRatio = "36:40";
                    showTutorialButton();
                    if (infos.roomInfo.screenRoomType == 0) {
                        layoutParams.dimensionRatio = "36:40";
                    }
                    ivMenuDown.setImageResource(infos.roomInfo.screenRoomType == 0 ? R.drawable.xd : R.drawable.sz);
                } else {
                    if (infos.roomInfo.screenRoomType == 0) {
                        invisiable(clMenu);
                        layoutParams.dimensionRatio = "36:20";
                        ivMenuDown.setImageResource(R.drawable.xe);
                    } else {
                        if (infos.roomInfo.screenRoomType == 0) {
                            hide(ivShare);
                        }
                        hide(ivMusic, ivCollection, ivApply, ivPlayRule, ivTutorial, ivYgSwitch, ivYgChange);
                        ivMenuDown.setImageResource(R.drawable.sy);
                    }
                }
                svMenuDown.setLayoutParams(layoutParams);
                break;
            case R.id.ahv://娃娃信息收缩
                ivDollShousuo.setSelected(!ivDollShousuo.isSelected());
                handleDollExpand();
                break;
            case R.id.pr://收货地址收缩
                ivAddressButton.setSelected(!ivAddressButton.isSelected());
                handleAddressButtonExpand();
                break;
            case R.id.fp://合成娃娃
                if (mState.isPlaying()) return;

                if (NoFastClickUtils.isFastClickNoDelay(1000)) return;

                ComposeDollDialog.newInstance(infos.roomInfo.dollId).showAllowingLoss(getChildFragmentManager(), null);
                break;
            case R.id.fg://娃娃详情
                if (infos.roomInfo.roomType > 0) {
                    if (mState.isPlaying()) return;

                    DollsDetailDialog.newInstance(room, infos.roomInfo.dollId, infos.roomInfo.roomId, room.dollType == 2 ? 0 : room.postageNum, 0).showAllowingLoss(getChildFragmentManager(), null);
                }
                break;
            case R.id.sh://音乐开关
                isCatchEnabled = !isCatchEnabled;
                handleMusic();
                break;
            case R.id.sz://打开侧边栏
                if (mState.isPlaying()) return;
                drawer.openDrawer(Gravity.RIGHT);
                break;
            case R.id.t4://侧边栏返回
                drawer.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.go://结算弹窗
                // Blocked while the clock runs or the lock shows.
                if (settleClock.isCounting() || ivLock.getVisibility() == View.VISIBLE) return;
                handleSettleDialog();
                break;
            case R.id.s2://聊天开关
                ivJiantou.setSelected(!ivJiantou.isSelected());
                if (ivJiantou.isSelected()) {
                    hide(rvChat);
                } else {
                    show(rvChat);
                }
                break;
            case R.id.re://下机确认窗口
                // The field lets the wait countdown close this dialog when it ends.
                giveUpDialog = MessageDialog.newInstance();

                giveUpDialog.setTitle("是否下机，结束游戏？").setButton("取消", "下机")
                        .setOnClickListener(view1 -> onHangUpClick(view1))
                        .showAllowingLoss(getChildFragmentManager(), null);
                break;
            case R.id.rf://免费购弹窗
                if (mState.isAtLeast(GameState.GameStatus.PLAY)) return;
                // Opens only with an active offer and no dialog already open.
                if (purchaseFavor != null && freePurchaseDialog == null) {
                    freePurchaseDialog = FreePurchaseDialog.newInstance(purchaseFavor);
                    freePurchaseDialog.showAllowingLoss(getChildFragmentManager(), null);
                }
                break;
            case R.id.adl:
                sendMessage();
                break;
            case R.id.ts://教学视频
            {
                if (room != null && room.playTutorial != null) {
                    if (!TextUtils.isEmpty(room.playTutorial.video)) {
                        String url = room.playTutorial.video;
                        if (!url.startsWith("http")) {
                            url = App.LOADIMAGE_URL + url;
                        }
                        GameTutorialActivity.start(getContext(), url);
                    } else if (!TextUtils.isEmpty(room.playTutorial.url)) {
                        APPUtils.dealUrl(getContext(), room.playTutorial.url);
                    } else {
                        String url = "http://mobile.example/client/play_instructions/index?id=" + room.roomId;

                        if (AppConfig.environment == AppConfig.Environment.TEST) {
                            url = "http://mobile-test.example/client/play_instructions/index?id=" + room.roomId;
                        }

                        APPUtils.dealUrl(getContext(), url);
                    }
                }
            }
            break;
            case R.id.pv://返回键
                liveRoomActivity.onBackPressed();
                break;
            case R.id.q_://余额
                APPUtils.dealUrl(getContext(), "app://myWallet");
                break;
            case R.id.r5://抓取、当前房间礼物列表
                if (room == null || mState.isPlaying()) return;
                // chatHidden rooms use this button to check speaking rights and open the chat
                // input.
                if (chatHidden) {
                    //禁言不可点击
                    speakCondition();
                    return;
                }
                if (room.catchType == 11) {
                    showPictureDetailDialog();
                } else if (room.catchType == 6) {
                    //翻赏机
                    showFanShangDialog();
                } else if (room.catchType == 8) {
                    //翻牌机
                    showFlipDialog(-1, 0, 0);
                } else if (infos.roomInfo.catchType == 9) {
                    //福袋机
                    LuckBagDialog.newInstance(infos.roomInfo, 0).showAllowingLoss(getChildFragmentManager(), null);
                } else if (room.isMix == 1 && room.roomAutoSelect == 0) {
                    GiftListDialog.newInstance(room, true, "").showAllowingLoss(getChildFragmentManager(), null);
                } else if (room.dollToDoll > 0) {
                    ExchangeSmallForLargeDialog.newInstance(room).showAllowingLoss(getChildFragmentManager(), "");
                } else {
                    if (infos.roomInfo.screenRoomType == 0) {
                        ((WaWaLiveRoomActivity) fragmentActivity).scrollDown();
                    } else {
                        DollsDetailDialog.newInstance(room, infos.roomInfo.dollId, infos.roomInfo.roomId, room.dollType == 2 ? 0 : room.postageNum, 0).showAllowingLoss(getChildFragmentManager(), null);
                    }
                }
                break;
            case R.id.cr://保底数
                liveRoomActivity.showBaojiaGuide(true);
                show(vBgGuide2, vBgGuide3);
                break;
            case R.id.qx://收藏
                collectDoll();
                break;
            case R.id.pu://申诉
                if (room != null && room.dollType == 2) {
                    ToastUtil.show("体验机器不支持申诉");
                    return;
                }

                // During play: flow "0" does nothing, a flow already appealed toasts, and
                // otherwise the catalog is fetched behind a 1 s click guard. Outside play the
                // appeal page opens.
                String flowKey = mState.getFlowKey(mState.gameInfo);

                if (mState.isPlaying()) {
                    if (TextUtils.equals(flowKey, "0")) {
                        // 无申诉状态
                    } else if (TextUtils.equals(mState.appealedFlow, flowKey)) {
                        ToastUtil.show("本局游戏已经申诉过了");
                    } else {
                        if (!NoFastClickUtils.isFastClick(1000)) {
                            ((BaseActivity) fragmentActivity).showLoadingProgress();
                            App.zwwRetrofit.create(DollService.class).reqAppealInfo(flowKey).enqueue(new Tcallback<BaseEntity<NewAppealInfo>>() {
                                @Override
                                public void onCallback(@Nullable BaseEntity<NewAppealInfo> result, int suc) {
                                    ((BaseActivity) fragmentActivity).dismissLoadingProgress();
                                    if (suc > 0) {
                                        appealDialog = AppealDialog.newInstance(flowKey, infos.roomInfo.roomId).setData(result.data.appealCatalog);
                                        appealDialog.showAllowingLoss(getChildFragmentManager(), null);
                                        LogUtil.dx("弹出游戏中申诉弹窗");
                                    }
                                }
                            });
                        }
                    }
                } else {
                    APPUtils.dealUrl(getContext(), "app://appeal");
                }
                break;
            case R.id.sq://玩法说明
                if (infos.roomInfo.catchType == 11) {
                    showPictureDetailDialog();
                    break;
                }
                if (mState.isPlaying()) return;
                if (playType != null && !TextUtils.isEmpty(playType.describe)) {
                    LivePlayShowDialog.newInstance(playType.describe).showAllowingLoss(getChildFragmentManager(), null);
                } else {
                    ToastUtil.show("该台娃娃机尚未配置玩法说明!");
                }
                break;
            case R.id.tc:
                showOffRecord(1, true);
                break;
            case R.id.pq:
                clAddress.setTag(false);
                //隐藏地址信息
                showPostageToUserAddress(false);
                break;
            case R.id.u5: {
                //显示房间名
                showRoomName(tvDollName, ivZkName, false);
            }

            break;
            case R.id.u1:
                {
                // The chosen mode is saved so initPositionConfig restores it on the next visit.
                ivYgChange.setSelected(!ivYgChange.isSelected());
                if (ivYgChange.isSelected()) {
                    rlBottom2.setControlMode(GameControlViewV2.ControlMode.JOYSTICK);
                } else {
                    rlBottom2.setControlMode(GameControlViewV2.ControlMode.BUTTON);
                }
                MMKV.defaultMMKV().encode("play_joystick" + Account.curUid(),ivYgChange.isSelected());
                break;
            }
            case R.id.u4:
                {
                rlBottom2.switchPositionMode();
                MMKV.defaultMMKV().encode("play_direction" + Account.curUid(),
                        rlBottom2.getPositionMode() == GameControlViewV2.PositionMode.RIGHT);
                break;
            }
            case R.id.a2c://点击中断游戏
                // Ignored until showEnterRoom has finished once.
                if (isCatching) {
                    startGameIntercept();
                }
                break;
            case R.id.aie:
                handChatLayout(false);
                break;
        }
    }

    //获取缓存记录，send gamelog
    public void sendGameLog(int type, String desc) {
        String flow = cacheLogFlow;
        if (TextUtils.isEmpty(flow)) return;
        App.zwwRetrofit.create(DollService.class).sendGameLog(flow, type, desc).enqueue(new Tcallback<BaseEntity<JSONObject>>() {
            @Override
            public void onCallback(@Nullable BaseEntity<JSONObject> result, int suc) {

            }
        }.acceptNullData(true).showToast(false));
    }

    @Override
    protected int setContentView() {
        return infos.roomInfo.screenRoomType == 0 ? R.layout.h5 : R.layout.h6;
    }

    /**
     * True when no offer exists or 5 s or less remain.
     */
    public boolean shouldSaveTiYanNewPurchase() {
        return purchaseFavor == null || purchaseFavor.localTime <= 5;
    }

    /**
     * shouldWait swallows exactly one call. With an order, a hold already received resets the
     * query; otherwise the mask shows with the joined order ids. Without an order any mask closes.
     */
    public void showBajiQueryDialog(long releaseTime) {
        if (bajiResultInfo.shouldWait) {
            bajiResultInfo.shouldWait = false;
        } else if (!TextUtils.isEmpty(bajiResultInfo.bajiOrderId)) {
            if (hasReciveBajiIq) {
                resetBajiQuery();
                return;
            }
            if (easyDialog != null && easyDialog.isShowing()) {
                easyDialog.dismissDialog();
            }
            if (bajiQueryDialog == null) {
                LogUtil.dx("出现：霸机查询蒙层");
                bajiQueryDialog = BajiQueryDialog.newInstance(String.join(",",
                        bajiResultInfo.tempOrderId), releaseTime, bajiResultInfo.needRectify);
                bajiQueryDialog.setOnDismissListening(this::onBajiDialogDismiss);
                bajiQueryDialog.showAllowingLoss(getChildFragmentManager(), null);
            }
        } else {
            if (bajiQueryDialog != null) bajiQueryDialog.dismissAllowingStateLoss();
        }
    }

    private Runnable createInvitePosterTask;

    /**
     * Applies the room and user data to the screen. On first entry it also shows the first-time
     * dialogs, catch layout, chat history and tips. It then handles the user's status code to
     * restore the right game state.
     */
    public void showEnterRoom() {
        EnterRoomInfo.RoomInfo room = infos.roomInfo;
        this.room = room;
        // The count is the total needed minus the tip threshold.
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
                // Builds the invite poster off the main thread.
                AppExecutors.diskIO().execute(shareViewRunnable);

                if (this.room.screenRoomType == 0) {
                    ((WaWaLiveRoomActivity) fragmentActivity).addFooter();
                }
                catchLayoutFragment = CatchLayoutFragment.newInstance();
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
                if (MMKV.defaultMMKV().decodeBool("chipTip" + time + App.myAccount.data.userId, true)) {
                    MMKV.defaultMMKV().encode("chipTip" + time + App.myAccount.data.userId, false);
                    MessageDialog.newComposeDoll()
                            .showAllowingLoss(getChildFragmentManager(), null);
                }
            } else if (room.isMix == 1 && room.roomAutoSelect == 0) {
                //首次显示混合房提示弹窗
                if (TextUtils.equals(MMKV.defaultMMKV().decodeString("isShowMixTipGuide_" + App.myAccount.data.userId, "0"), "0")) {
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

            // Keeps the last three history messages except in chatHidden rooms; e.g. 5 messages
            // keep the 3rd, 4th and 5th.
            if (room.message != null && !room.message.isEmpty()) {
                if (!chatHidden) {
                    if (room.message.size() > 3) {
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
        // The full bottom image loads only for videoType 3 outside small-screen mode.
        if (room.videoType == 3 && !TextUtils.isEmpty(room.fullBottomImg) && MyContext.gameState.screenType != GameState.ScreenType.SMALL) { //显示横屏大背景
            ImageUtil.loadInto(this, room.fullBottomImg, ivDianpian);
        }
        //进入房间加载的背景图
        if (TextUtils.isEmpty(cacheKey = room.dollCover)) {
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

        // The progress window shows when a total exists and the display positions include "2";
        // only the current player sees real progress.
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

        // Posted sticky so subscribers registered later still get this room.
        EventBus.getDefault().postSticky(room);
        //根据收藏赋值
        setCollectState();
        //赋值可兑积分情况
        if (room.catchType == 7) {
            if (infos.roomInfo.screenRoomType == 0) {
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

        // Status codes: 0 idle, 1 and 2 watching, 3 in play (a built result IQ resumes play), 4
        // and 5 catching, 6 auto start, 7 hold restore, 8 hold success. callCheck 2 comes before
        // all of them.
        int gameStatus = infos.user.status;
        if (!hasWrongState()) {
            if (infos.user.callCheck == 2) {
                if (mState.isClickStarting()) {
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
                    // Resumes the server's remaining time; a leftTime of 0 shows the waiting text.
                    catchTimeLeft = infos.user.leftTime * 1000L;
                    if (infos.user.leftTime == 0) {
                        showPlayingText(true);
                    }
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
                    if (isResultDialogShowing()) {
                        mState.setStatus(GameState.GameStatus.RESULT);
                    } else {
                        cacheLogFlow = infos.user.flow;
                        mState.setFlowKey(mState.gameInfo, cacheLogFlow);
                        // Rooms with staff confirmation: callCheck 1 or status 5 waits for staff;
                        // callCheck 0 schedules the confirm dialog; others query the result.
                        if ((infos.roomInfo.roomType == 1 || infos.roomInfo.roomType == 3) && (infos.roomInfo.lightEyeType == 1)) {
                            if (infos.user.callCheck == 1 || gameStatus == 5) {
                                handleWaitingSure(false);
                            } else {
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
                if (infos.roomInfo.roomType <= 0 || infos.user.callCheck != 0) {
                    if (mState.status == GameState.GameStatus.BAJIRESULT) {
                        return;
                    }
                    clearRestartTask();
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
            if (mState.isWatching()) {
                showStartKeyboard(true);
            }
        }
        handlePostageToUserAddress();
        //显示式样
        showPutDollType();

        // Opens the menu on first entry.
        if (!isCatching) {
            svMenuDown.performClick(); //初始化打开状态
        }

        requestTimeOutData();

        String url = room.dollCover;
        if (TextUtils.isEmpty(url)) {
            url = room.icon;
        }
        // First entry into an idle room shows the doll preview and the first game-type dialog.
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
            onEventMainThread(iq);
        }

        requestFlipCardInfo();

        //保底信息
        BasicRewardEntity rewardEntity = infos.user.guaranteed;
        if (rewardEntity != null && rewardEntity.leftTime > 0) {
            updateBaodiInfo(rewardEntity, false);
        }
        // autoStart is consumed here so re-entry does not start again.
        infos.autoStart = false;
        isCatching = true;
        if (gameStatus < 3) {
            startIdleCheck();
        }
    }

    private View captureView;

    /**
     * Creates the dialog once and shows it again on later calls.
     */
    public void showFlipCardResultDialog(FlipCardJCInfo data, int leftTime, int tradingCatch) {
        if (flipCardResultDialog == null) {
            flipCardResultDialog = FlipCardResultV2Dialog.newInstance(data, this);
            flipCardResultDialog.setLeftTime(leftTime);
            flipCardResultDialog.setTradingCatch(tradingCatch);
            flipCardResultDialog.setDialogClickListener(this::clearFlipCardResultDialog);
        }
        flipCardResultDialog.showAllowingLoss(getChildFragmentManager(), null);
    }

    /**
     * Opened only if no success dialog exists, with catchType "6" and the lottery result.
     */
    public void showFsResultDialog(LotteryResultInfo lotteryResultInfo, int leftTime, int tradingCatch) {
        if (successFailDialog == null) {
            successFailDialog = SuccessFailNewDialog.newInstance(SuccessFailNewDialog.DIALOG_SUCCESS, this);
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

        int width = Math.min(widthTemp, 750);

        int height = heightTemp * width / widthTemp;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        float scale = 1;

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
        ignoreList.add(1317);

        App.zwwRetrofit.create(DollService.class).reqEnterRoom(dollId, roomId).enqueue(new Tcallback<BaseEntity<EnterRoomInfo>>() {
            @Override
            public void onCallback(BaseEntity<EnterRoomInfo> response, int code) {
                if (code > 0) {
                    EnterRoomInfo roomInfo = response.data;
                    if (roomInfo.roomInfo.videoType == 1 || roomInfo.roomInfo.videoType == 2) {
                        WawaLiveAgoraActivity.start(fragmentActivity, response.data);
                        return;
                    }
                    infos = roomInfo;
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

    /**
     * The message is also added locally at once; exceptUser names this user.
     */
    public void sendMessage(String type, String msg) {
        Message message = new Message();
        message.from = App.myAccount.data.userId + "@mk";
        message.to = "live_route.mk";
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

    /**
     * Builds a rank entry line for logging and shows the rank popup.
     */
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

    /**
     * Filtered by room. msgReplace updates the body of a message already shown. chatHidden rooms
     * show scrape, text and system messages; others show only the hit types.
     */
    public void onEventMainThread(Message message) {

        if (!TextUtils.equals(message.roomid, room.roomId)) return;

        if (TextUtils.equals(message.newstype, "msgReplace") && chatAdapter != null) {//替换消息
            for (int i = 0; i < chatAdapter.getDataSize(); i++) {
                Message m = chatAdapter.getData().get(i);
                if (TextUtils.equals(m.message_id, message.message_id)) {
                    m.body = message.body;
                    chatAdapter.notifyItemChanged(i);
                    break;
                }
            }
            return;
        }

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

    /**
     * Only this room's notices refresh the reservation state.
     */
    public void onEventMainThread(RoomReserveIq reserveIq) {
        if (TextUtils.equals(reserveIq.roomid, infos.roomInfo.roomId)) {
            reqMachineSubscribeState();
        }
    }

    /**
     * Ignored during play, with a machine-down notice or in flip rooms. A matching room and doll
     * marks a notice for this room; a different changeDollId also switches the doll and re-enters.
     */
    public void onEventMainThread(NextDollChangeIq nextUserIq) {
        if (nextUserIq == null||mState.isPlaying()||tvMachineDownTip.getVisibility() == View.VISIBLE
        ||infos.roomInfo.catchType == 8) {
            return;
        }

        BaseActivity baseActivity = (BaseActivity) fragmentActivity;
        if (baseActivity.nextDollChangeDialog != null) {
            baseActivity.nextDollChangeDialog.dismissAllowingStateLoss();
        }

        if (nextUserIq.query.req != 0) {
            MyContext.gameState.hasReceiveChangeDollIq = true;
        }
        //机器状态切换通知
        boolean dollChange = false;
        boolean hasZWWChangeDoll = false;
        // hasZWWChangeDoll marks a notice for this room and doll; dollChange also means the doll
        // was replaced.
        if (TextUtils.equals(nextUserIq.query.roomId, infos.roomInfo.roomId) && TextUtils.equals(nextUserIq.dollId, infos.roomInfo.dollId)) {

            if (!TextUtils.isEmpty(nextUserIq.query.changeDollId) && !TextUtils.equals(infos.roomInfo.dollId, nextUserIq.query.changeDollId)) {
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


        boolean isZWW = hasZWWChangeDoll && !dollChange;
        int req = nextUserIq.query.req;
        // req values 0 and 1 never open the change dialog: they offer the turn (0) or another doll (1).
        if (req != 0 && req != 1) {
            baseActivity.showOtherChange(nextUserIq, hasZWWChangeDoll, isZWW);
        } else {
            showNextDollChangeDialog(nextUserIq, isZWW, dollChange, 10);
        }

        LogUtil.dx(nextUserIq);
    }

    /**
     * Filtered by machine. Another player moves this user to WATCH with the busy button, and a
     * one-coin put offer is hidden.
     */
    public void onEventMainThread(StartNoticeIq startNoticeIq) {

        if (!TextUtils.equals(startNoticeIq.query.machineId, infos.roomInfo.machineId)) {
            return;
        }

        showPlayingPeople(true, startNoticeIq.query.gamingUser != null ? startNoticeIq.query.gamingUser.userid : "");
        gamingUser = startNoticeIq.query.gamingUser;
        if (gamingUser != null) {
            if (!TextUtils.equals(gamingUser.userid, Account.curUid())) {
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

    /**
     * Filtered by room, doll and the cached flow. Only this user's results produce dialogs, only
     * while CATCHING and with no confirm dialog open.
     */
    public void onEventMainThread(GameResultIq gameResultIq) {
        if (gameResultIq == null) return;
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
        gameResult = gameResultIq;
        String userId = gameResultIq.hit.userid;

        boolean isHit = gameResultIq.hit.ret;
        cacheKey = gameResultIq.hit.dollicon;

        if (TextUtils.equals(App.myAccount.data.userId, userId)) {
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
            // Stops polling and the pending confirm dialog before the result is shown.
            handler.removeMessages(1000);
            handler.removeMessages(1060);

            restoreBaojiaValue();

            mState.setStatus(GameState.GameStatus.RESULT);
            showPlayingPeople(false, gameResultIq.hit.userid);
            showPlayingText(false);

            if (infos.roomInfo.catchType == 11) {
                handlePictureResult(gameResultIq.pictureResult, gameResultIq.leftTime);
            } else {
                showHandlerResult(isHit);
                // A plain miss with no guaranteed catch also plays the catch layout.
                if (!gameResultIq.hit.ret && gameResultIq.guaranteeCatch.tradingCatch < 1) {
                    if (catchLayoutFragment != null)
                        catchLayoutFragment.show(gameResultIq);
                }
            }
            deleteGameInfo();
        }

        LogUtil.dx(gameResultIq);
    }

    /**
     * type "result" means the start was accepted. Replies for another room or doll, a flow already
     * cached, or a game already playing are dropped.
     */
    public void onEventMainThread(GameStartSendIq iq) {
        try {
            LogUtil.dx(iq);
            ((BaseActivity) fragmentActivity).dismissLoadingProgress();
            clearRestartTask();
            if (!TextUtils.equals(iq.roomid, infos.roomInfo.roomId)) {
                return;
            }
            if (!TextUtils.equals(iq.dollId, infos.roomInfo.dollId)) {
                return;
            }
            LogUtil.d("retro LOG:收到开始游戏Iq:" + TransitionTime.formartMillSecondTime(System.currentTimeMillis()));
            if (!TextUtils.isEmpty(iq.query.flow) && TextUtils.equals(mState.getFlowKey(mState.gameInfo), iq.query.flow)) {
                return;
            }
            LogUtil.dx("游戏开始前,上一个状态为" + mState.status.toString());
            if (mState.isPlaying()) {
                return;
            }
            LogUtil.dx("view_button:接收到开始游戏成功，开始游戏按钮可以按，");
            if (TextUtils.equals(iq.type, "result")) {//收到开始游戏成功，开始游戏按钮可以按
                mState.setStatus(GameState.GameStatus.PLAY);
                setBottomControlEnabled(true);

                EventBus.getDefault().post(MsgEvent.obtain(2060));
                handleButtonAnimation(false);
                handler.removeMessages(1040);
                hideGuaCardTips();
                cancelGuaTimer();

                if (!chatHidden) {
                    hide(rvChat);
                }

                if (ivQipao.getVisibility() == View.VISIBLE) {
                    hide(ivQipao);
                    MMKV.defaultMMKV().encode("user_qipao_tips" + Account.curUid(), false);
                    if (Account.isNewUser()) defaultCatchImageRes = infos.roomInfo.screenRoomType == 0 ? R.drawable.fa : R.drawable.f4;
                }
                hide(ivTutorial);
                switchPlayStream(true);
                foldUpGuakaMsg();
                if (!isAutoPlay) {
                    svMenuDown.performClick();
                }
                ((WaWaLiveRoomActivity) fragmentActivity).scrollUp();
                if (!TextUtils.isEmpty(iq.query.reverseMsg)) ToastUtil.show(iq.query.reverseMsg);
                LogUtil.i("retro LOG:显示按钮" + TransitionTime.formartMillSecondTime(System.currentTimeMillis()));
                cachePlayInfo(iq.query.flow);
                room.callLeftTime = iq.query.callMachineLeftTime;
                room.putTargetNum = iq.query.putTargetNum;
                room.putCurrentNum = iq.query.putCurrentNum;
                room.showFwIcon = iq.query.showFwIcon;
                room.isPutDoll = iq.query.isPutDoll;
                showPutDollType();
                // tradingCatch 1 or more selects the guaranteed confirm dialog for this round.
                guaranteeCatchActive = iq.query.guaranteeCatch.tradingCatch >= 1;
                showPostageToUserAddress(false);
                showPlayingDollImg(true);
                // 余额不为空时才刷新显示余额
                if (!TextUtils.isEmpty(iq.query.amount)) {
                    tvYue.setText(APPUtils.showBiCoinNum(iq.query.amount));
                    rlBottom2.getSvCoin().setText(tvYue.getText().toString());
                    App.myAccount.data.amount = iq.query.amount;
                }
                if ("0".equals(iq.query.revive_amount) || TextUtils.isEmpty(iq.query.revive_amount)) {
                    tvRevive.setVisibility(View.GONE);
                } else {
                    tvRevive.setVisibility(View.VISIBLE);
                    tvRevive.setText(App.mContext.getString(R.string.xj, iq.query.revive_amount));
                }
                showStartKeyboard(false);
                ivReadyGo.setVisibility(View.VISIBLE);
                ViewPropertyAnimator animator = ivReadyGo.animate();
                animator.scaleX(3).scaleY(3).setDuration(1500).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        ivReadyGo.setVisibility(View.GONE);
                        animator.scaleX(1).scaleY(1);
                    }
                }).start();
                cancelTimer();
                // The timer uses catchTimeLeft, then catchTimeLeft goes back to the full 30 s.
                tvCatchEnd.setText(catchTimeLeft / 1000 + "s");
                timer = new PlayTimer(catchTimeLeft, 1000);
                timer.start();
                catchTimeLeft = catchTimeTotal;
                playBg(2);

                if (room.dollType == 2 && !TextUtils.isEmpty(iq.query.trialLimitNum)
                        && !TextUtils.equals(iq.query.trialLimitNum, "0")) {
                    show(tvFreeCount);
                    tvFreeCount.setText("今日剩余免费次数：" + iq.query.trialLimitNum);
                } else {
                    hide(tvFreeCount);
                }

                // A total above 0 shows progress; reaching consecutiveCount adds the count to the
                // gaming label.
                try {// 连抓显示进度
                    if (Integer.parseInt(iq.query.guaranteeCatch.totalTradingValue) > 0) {
                        String tradingText = iq.query.guaranteeCatch.currentTradingValue + "/" + iq.query.guaranteeCatch.totalTradingValue;
                        progressText.setText(tradingText);
                        if (room.consecutiveCount > 0 && Integer.parseInt(iq.query.guaranteeCatch.currentTradingValue) >= room.consecutiveCount) {
                            tvGaming.setText(String.format("游戏中(%s)", iq.query.guaranteeCatch.currentTradingValue));
                        } else {
                            tvGaming.setText("游戏中");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    EventBus.getDefault().post(App.myAccount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new EventTypes.ClearNavigation());
            } else {
                // Rejected starts restore the idle layout; error codes then choose the follow-up:
                // 506 recharge, 536 and 537 hold dialogs, 1304 machine error, 1317 no stock, 1324
                // taken away, 1631 toast.
                switchPlayStream(false);
                GameStartError error = iq.error;
                showStartKeyboard(true);
                showTutorialButton();
                showPlayingDollImg(false);
                showPostageToUserAddress(true);
                if (mState.isJustClickStarting()) {
                    mState.setStatus(GameState.GameStatus.IDLE);
                }
                hideGuaCardTips();
                if (!chatHidden) {
                    show(rvChat);
                }
                if (error != null) {
                    String code = error.code;
                    if (TextUtils.equals(code, "506")) {
                        LogUtil.dx("开始游戏iq：" + code);
                        requestDailyRecharge();
                        giveUpKeep();
                    } else if (TextUtils.equals(code, "536")) {
                        showCustomBajiDialog(60);
                    } else if (TextUtils.equals(code, "537")) {
                        showSmallBajiDialog(60L);
                    } else if (TextUtils.equals(code, "1304")) {
                        handleMachineErrorNext(iq.query.changeRoomId, iq.query.changeDollId);
                    } else if (TextUtils.equals(code, "1317")) {
                        showNoStockDialog();
                        giveUpKeep();
                    } else if (TextUtils.equals(code, "1324")) {//被带走
                        GameStartQuery query = iq.query;
                        if (query == null) return;
                        MyContext.gameState.hasReceiveChangeDollIq = true;
                        MessageDialog
                                .newCleanIns()
                                .setTitle("娃娃都被带走了～")
                                .setMsg(String.format("不妨抓这个%s币%s", query.dollPrice, query.dollName))
                                .setButton("退出房间", "继续游戏")
                                .setTime(query.leftTime)
                                .setOnCancelListener(view -> giveUpAndExit(view))
                                .setOnClickListener(view -> openWaWaRoom(iq, query, view))
                                .showAllowingLoss(getChildFragmentManager(), null);
                    } else if (TextUtils.equals(code, "1631")) {
                        ToastUtil.show(error.msg);
                        giveUpKeep();
                    } else {
                        ToastUtil.show(error.msg);
                        sendGameLog(30, error.msg);
                        // 1305 and 1306 re-enter the room; other codes release the machine.
                        if (TextUtils.equals(code, "1305") || TextUtils.equals(code, "1306")) {
                            requestEnterRoom();
                        } else {
                            giveUpForNull();
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.dx(e.getMessage());
        }
    }

    /**
     * Another player finished in this room: state returns to IDLE and the reservation marker
     * clears.
     */
    public void onEventMainThread(GameStatusIq iq) {
        if (!TextUtils.equals(iq.roomid, infos.roomInfo.roomId)) {
            return;
        }
        if (mState.isPlaying()) {
            return;
        }

        if(dollChangeDialog != null){
            dollChangeDialog.dismissAllowingStateLoss();
        }

        mState.setStatus(GameState.GameStatus.IDLE);
        gameStatusPending = false;
        if (MyContext.gameState.liveInfo != null && TextUtils.equals(MyContext.gameState.liveInfo.getRoomId(), iq.roomid)) {
            MyContext.gameState.clearLiveInfo();
        }
        resetCanPlayStatus();
        showPutDollType();
        LogUtil.dx(iq);
    }

    /**
     * Redraws both coin labels from the cached balance.
     */
    public void onEventMainThread(Account account) {
        // 余额刷新
        tvYue.setText(APPUtils.showBiCoinNum(App.myAccount.data.amount));
        rlBottom2.getSvCoin().setText(tvYue.getText().toString());
    }

    public void onEventMainThread(MixDollDetail.Data data) {
        try {
            mixNumInfo.setText(data.list.size() + "款");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases first. 8110 stops there; 506 offers recharge; others record -3 or -2 in bajiRecord,
     * then close the baji dialogs and send the log.
     */
    public void onEventMainThread(EventTypes.GiveUpKeep account) {
        giveUpKeep();

        if (account.code == 8110) return;
        if (506 == account.code) {
            LogUtil.dx("onEventMainThread EventTypes.GiveUpKeep 的放弃");
            requestDailyRecharge();
        } else {
            if (MyContext.bajiRecord.contains(3)) {
                if (!MyContext.bajiRecord.contains(-4)) {
                    MyContext.bajiRecord.add(-3);
                }
            } else {
                MyContext.bajiRecord.add(-2);
                LogUtil.dx("霸机提示弹窗：超时自动放弃");
            }

            LogUtil.dx("onEventMainThread EventTypes.GiveUpKeep 的放弃");
        }

        resetBajiBeginState();
        try {//取消正在进行中的小爆机
            if (SmallBajiDialog.mTimer != null) {
                SmallBajiDialog.mTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendBaJiLog(account.code);
    }

    /**
     * Handled once per hold. It updates the balance and, when in BAJI or later and effective,
     * shows the success dialog.
     */
    public void onEventMainThread(HoldMachineContent holdMachine) {
        if (hasReciveBajiIq) {
            LogUtil.dx("已经霸机成功过了");
            return;
        }
        hasReciveBajiIq = true;
        firstGameWindowData = null;
        String amount = holdMachine.holdMachine.amount;
        App.myAccount.data.amount = amount;
        tvYue.setText(APPUtils.showBiCoinNum(amount));
        rlBottom2.getSvCoin().setText(tvYue.getText().toString());

        EventBus.getDefault().post(MsgEvent.obtain(2049));
        reqPayListData();

        if (mState.isAtLeast(GameState.GameStatus.BAJI) && !TextUtils.equals(holdMachine.holdMachine.effect, "false")) {

            int leftTime = holdMachine.holdMachine.leftTime;
            if (leftTime > 0) showBajiSuccessDialog(leftTime);
        }
    }

    public void onEventMainThread(EventTypes.SendBajiLog sendBajiLog) {
        sendBaJiLog(0);
    }

    public void onEventMainThread(EventTypes.SendGameLog log) {
        sendGameLog(log.logType, "");
    }

    public void onEventMainThread(Integer what) {
        switch (what) {
            case 1004:
                if (infos != null) {
                    requestEnterRoom();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 2021 reloads the video after loading ends, 2016 shows order processing for 10 s, 2046
     * refreshes chips, 2044 marks a gift choice, and others refresh coins, banner or offers.
     */
    public void onEventMainThread(MsgEvent event) {
        switch (event.what) {
            case 2021:
                Boolean showLoading = (Boolean) event.obj;
                if (isLoading && showLoading) {
                    reloadVideo(false);
                }
                isLoading = !showLoading;
                break;
            case 2016:
                if (easyDialog != null && easyDialog.isShowing()) {
                    easyDialog.dismissDialog();
                }
                easyDialog = DialogUtils.showOrderHandler(fragmentActivity, "订单正在处理，请耐心等候");
                handler.sendEmptyMessageDelayed(1021, 10 * 1000);
                break;
            case 2046:
                requestChipData(false);
                break;
            case 2044:
                if (successFailDialog != null) {
                    giftSelected = true;
                }
                break;
            case 2049:
                refreshCoin();
                break;
            case 2050:
                liveRoomBanner.hideRecharge();
                break;
            case 2053:
                firstGameWindowData = null;
                break;
            case 2054:
                handlerTiYanHb();
                break;
            case 2055:
                RegisterPackage packageInfo = (RegisterPackage) event.obj;
                RegisterPaySuccessDialog
                        .newInstance(packageInfo)
                        .showAllowingLoss(getChildFragmentManager(), null);
                break;
        }
    }

    public void onEventMainThread(MiniPaySuccess miniPaySuccess) {
        refreshCoin();
    }

    /**
     * An empty message clears the machine-down notice; otherwise it shows and the offline dialog
     * opens when not playing.
     */
    public void onEventMainThread(MachineErrorIq iq) {
        if (!TextUtils.equals(iq.roomid, infos.roomInfo.roomId)) return;
        if (TextUtils.isEmpty(iq.query.reverseMsg)) {
            hide(tvMachineDownTip);
            liveRoomActivity.exitPending = false;
        } else {
            liveRoomActivity.exitPending = true;
            show(tvMachineDownTip);
            tvMachineDownTip.setText(iq.query.reverseMsg);
        }
        if (tvMachineDownTip.getVisibility() == View.VISIBLE && !mState.isWholePlaying())
            showMachineErrorDialog();
    }

    /**
     * Ignored during play; it turns off the one-coin offer.
     */
    public void onEventMainThread(OnePutWawa iq) {
        if (mState.isPlaying()) return;
        if (room.isPutDoll == 2) {
            room.isPutDoll = 0;
        }
        hideOnePutUI();
    }

    public void onEventMainThread(ShutUpIq muteIq) {
        if (TextUtils.equals(muteIq.query.userid, Account.curUid())) {
            isMuted = muteIq.query.isMuted > 0;
        }
    }

    /**
     * Flip sold-out in this room: outside play the room is marked for exit and a sold-out notice
     * reloads flip data.
     */
    public void onEventMainThread(FlipSoldOutIq soldOutIq) {
        if (!TextUtils.equals(soldOutIq.roomId, infos.roomInfo.roomId)) return;

        if (mState.isWholePlaying()) return;

        liveRoomActivity.exitPending = true;

        if (soldOutIq.sellout) {
            reqFlipCardData(true, false);
        }
    }
}
