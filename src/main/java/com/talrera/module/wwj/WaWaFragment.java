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
import com.talrera.module.joystick.GameControlView;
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

public class WaWaFragment extends BaseFragment<IWawaMVP.Model, WawaPresenter> implements ITwoBtnClick2Listener, MyTRTCListener {

    /** Counts down the free red packet offer and shows the remaining mm:ss. */
    private class PurchaseFavorTimer extends CountDownTimer {
        public PurchaseFavorTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Called once the whole offer time has passed, even when the last tick was skipped. The
         * state is cleared before the views are hidden.
         */
        @Override
        public void onFinish() {
            // Zero marks the offer as used up. Any code that reads localTime sees the end state
            // even if the views are never hidden.
            WaWaFragment.this.purchaseFavor.localTime = 0L;
            // The key is per account ("tiyanji_hb" plus the current uid). Only this user's stored
            // offer is removed; other accounts on the device keep theirs.
            MMKV.defaultMMKV().remove("tiyanji_hb" + Account.curUid());
            WaWaFragment fragment = WaWaFragment.this;
            fragment.hide(fragment.ivFreeHb, fragment.stFreeHb);
        }

        /**
         * CountDownTimer calls this on the thread that created the timer, so it can update the
         * views directly.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds down. For example, 125999 ms gives 125 s, and anything under
            // 1000 ms gives 0 s, so the label can read 00:00 before onFinish runs.
            long totalSeconds = millisUntilFinished / 1000L;
            // Minutes are not capped at 59. For example, 3725 s shows as 62:05, not as hours.
            long minutes = totalSeconds / 60L;
            // 125 s leaves 5 here, so with the minutes above the label reads 02:05.
            long seconds = totalSeconds % 60L % 60L;
            // The format always pads to two digits, so 65 s shows as 01:05 and never as 1:5.
            WaWaFragment.this.stFreeHb.setText(String.format("%02d:%02d", Long.valueOf(minutes), Long.valueOf(seconds)));
            // This keeps the rounded-down whole seconds, not milliseconds. A value read back from
            // here can be up to 999 ms below the timer's real remaining time.
            WaWaFragment.this.purchaseFavor.localTime = totalSeconds;
        }
    }

    /** Counts down the play time and finishes the catch automatically when it runs out. */
    private class PlayTimer extends CountDownTimer {
        /**
         * millisInFuture is the full play time and countDownInterval is the gap between onTick
         * calls. Both are in milliseconds.
         */
        public PlayTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Runs when the time is up, with no user action. The catch is then finished the same way
         * as a manual end, with true passed in.
         */
        @Override
        public void onFinish() {
            WaWaFragment.this.finishCatch(true);
        }

        /**
         * The text is rounded down to whole seconds. For example, 9999 ms shows "9s". If the last
         * tick is skipped, the label can stay at "1s" until onFinish.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // tvCatchEnd is bound as @Nullable, so this throws if the layout in use has no such
            // view.
            WaWaFragment.this.tvCatchEnd.setText(millisUntilFinished / 1000L + "s");
        }
    }

    private enum RoomType {
        TRTC,
        Self
    }
    /**
     * 60000 ms is 60 s.
     */
    private static final long ONE_MINUTE_MS = 60000L;
    /**
     * 3 × 60000 ms, which is 180 s.
     */
    private static final long THREE_MINUTES_MS = 180000L;
    /**
     * 50 ms between updates is 20 updates per second.
     */
    private static final long TICK_INTERVAL_MS = 50L;
    /**
     * Static, so it is shared by every instance of this fragment. It also outlives any single
     * fragment, up to the end of the process.
     */
    public static List<PurchaseEntity> data;
    /**
     * Static like data, so a value set in one room is still set when the next instance is created.
     */
    public static boolean hasReciveBajiIq;
    private PressSoundPlayer pressSoundPlayer;
    private int catchCountValue;
    private SuccessFailNewDialog successFailDialog;
    private PictureCatchDialog pictureCatchDialog;
    private FailDialog failDialog;
    private PictureSureDialog pictureSureDialog;
    private LuckBagSuccessDialog luckBagSuccessDialog;
    private FlipCardInfo flipCardInfo;
    private FlipCardDialog flipCardDialog;
    private AppealDialog appealDialog;
    private MessageDialog dollChangeDialog;
    private boolean isLive;
    private FirstGameWindow.Data firstGameWindowData;
    private boolean isAutoPlay;
    private Message chatMessage;
    private FanShangCatchDialog fanShangCatchDialog;
    private InputCardAgainDialog inputCardAgainDialog;
    private PurchaseFavor purchaseFavor;
    private int catchLimit;
    private PurchaseFavorTimer purchaseFavorTimer;
    private IdleRecommendDialog idleRecommendDialog;
    private View overlayView;
    private boolean isCatchEnabled;
    private boolean baodiLoaded;
    private boolean isMuted;
    private AudienceAdapter audienceAdapter;
    private CatchLayoutFragment catchLayoutFragment;
    @BindView(com.dravitor.wheretogo.R.id.cr)
    @Nullable
    public ConstraintLayout baoClipWindow;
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
    ConstraintLayout clPeople;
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
    CircleImageView cvAvatar;
    private PlayTypeEntity playType;
    @BindView(com.dravitor.wheretogo.R.id.kq)
    @Nullable
    DrawerLayout drawer;
    private MessageDialog giveUpDialog;
    @BindView(com.dravitor.wheretogo.R.id.ky)
    @Nullable
    EditText editMessage;
    private int[] audienceAvatarIds;
    public List<PurchaseEntity> fastAmount;
    public FlipCardResultV2Dialog flipCardResultDialog;
    @BindView(com.dravitor.wheretogo.R.id.mz)
    FrameLayout frameCatch;
    public FreePurchaseDialog freePurchaseDialog;
    private int[] viewLocation;
    public CountDownTimer guaCardTimer;
    private BajiQueryDialog bajiQueryDialog;
    public EnterRoomInfo infos;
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
    ImageView ivQipao;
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
    ImageView ivTutorial;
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
    boolean isFirstEnter;
    private MessageDialog confirmDialog;
    private int bgIndex;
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
    StartNoticeIq.GamingUser gamingUser;
    private AnimatorSet animatorSet;
    public GameState mState;
    @BindView(com.dravitor.wheretogo.R.id.xl)
    @Nullable
    TextView mixNumInfo;
    GameResultIq gameResult;
    private NewUserQuickDialog newUserQuickDialog;
    SuccessFailNewDialog successFail2Dialog;
    private FreeSuccessDialog freeSuccessDialog;
    ShowBoxBuyDialog showBoxBuyDialog;
    private int dollClickCount;
    /**
     * This id comes from a library's R class, not the app's. The inflated layout must hold a view
     * with that id, or this field stays null.
     */
    @BindView(com.taobao.weex.R.id.preview)
    @Nullable
    ImageView preview;
    @BindView(com.dravitor.wheretogo.R.id.a0r)
    @Nullable
    public TextView progressText;
    SmallBajiDialog smallBajiDialog;
    private MainAdapter recommendAdapter;
    FastChargeDialog fastChargeDialog;
    private V2TXLivePlayer livePlayer;
    @BindView(com.dravitor.wheretogo.R.id.a2a)
    @Nullable
    GameControlView rlBottom2;
    @BindView(com.dravitor.wheretogo.R.id.a2c)
    @Nullable
    ImageView rlCatchDoll;
    public EnterRoomInfo.RoomInfo room;
    @BindView(com.dravitor.wheretogo.R.id.a2v)
    @Nullable
    RecyclerView rvChat;
    @BindView(com.dravitor.wheretogo.R.id.a3b)
    @Nullable
    RecyclerView rvPeople;
    @BindView(com.dravitor.wheretogo.R.id.a3e)
    @Nullable
    RecyclerView rvRecommend;
    EasyDialog easyDialog;
    private String chargeSource;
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
    ShapeView svMenuDown;
    CountDownTimer countDownTimer;
    private GiftListDialog giftListDialog;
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
    TextView tvChipCount;
    @BindView(com.dravitor.wheretogo.R.id.ac4)
    @Nullable
    AppCompatTextView tvDollName;
    @BindView(com.dravitor.wheretogo.R.id.aci)
    TextView tvFpj;
    @BindView(com.dravitor.wheretogo.R.id.acj)
    AppCompatTextView tvFpjCount;
    @BindView(com.dravitor.wheretogo.R.id.ack)
    TextView tvFreeCount;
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
    TextView tvPeopleName;
    @BindView(com.dravitor.wheretogo.R.id.aef)
    @Nullable
    TextView tvPoint;
    @BindView(com.dravitor.wheretogo.R.id.aez)
    @Nullable
    TextView tvRevive;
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
    TextView tvYue;
    @BindView(com.dravitor.wheretogo.R.id.ah4)
    TXCloudVideoView txVideoView;
    private RecyclerAdapter<Message> chatAdapter;
    private boolean giftSelected;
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
    private boolean chatHidden;
    private ExposedDialogFragment currentDialog;
    private MessageDialog giftMessageDialog;
    private MediaPlayer mediaPlayer;
    private InputCardDialog inputCardDialog;
    /**
     * final only fixes the array reference. Its entries can still be replaced at runtime.
     */
    final String[] soundFiles = {"caozuodianji.mp3", "xiazhua.mp3", "readygo.mp3", "shibai.mp3", "shengli.mp3"};
    /**
     * These codes have no initializer, so every constructor must assign each of them exactly once.
     * Otherwise the class does not compile.
     */
    private final int hostCode;
    private final int gameCode;
    private final int joinCode;
    private final int dollStateCode;
    private final int frameCode;
    private final int dollTypeCode;
    private final int queueCode;
    private final int resultCode;
    private final int heartbeatCode;
    boolean foreground;
    public MessageDialog nextUserDialog;
    boolean guaranteeCatchActive;
    private String[] tipTexts;
    private boolean autoStartRequested;
    private boolean gameStatusPending;
    private int reserveCount;
    private List<AudienceBaseInfo.AudienceUser> audienceUsers;
    private long catchTimeTotal;
    private String cacheKey;
    private Handler delayHandler;
    /**
     * Final with no initializer, so every constructor must assign it exactly once.
     */
    private final int defaultCatchImageRes;
    public Handler handler;
    private Runnable audienceListTask;
    private long catchTimeLeft;
    private Runnable alarmRunnable;
    private long lastClickTime;
    private boolean isCatching;
    private boolean chipShakeStarted;
    private int mCatchIndex;
    public BajiResultInfo bajiResultInfo;
    /**
     * MutableLiveData.setValue must be called on the main thread. Use postValue from any other
     * thread.
     */
    private MutableLiveData<Boolean> bajiBoxLiveData;
    public String shareType;
    private List<ControlIq> controlIqList;
    private boolean hasBeenOnWindowFocusChanged;
    private FanShangDialog fanShangDialog;
    /**
     * Only the two RoomType values exist: TRTC and Self.
     */
    private RoomType roomType;
    private boolean inChannel;
    private Runnable idleRecommendTask;
    private String extraInfo;
    private long enterTime;
}
