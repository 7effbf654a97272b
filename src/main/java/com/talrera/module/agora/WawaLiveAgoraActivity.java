package com.talrera.module.agora;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.talrera.bean.AdServiceInnerInfo;
import com.talrera.bean.im.Message;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.live.StartNoticeIq;
import com.talrera.bean.other.AudienceBaseInfo;
import com.talrera.bean.other.BajiResultInfo;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.other.FirstGameWindow;
import com.talrera.bean.other.LuckyBagInfo;
import com.talrera.bean.other.PlayTypeEntity;
import com.talrera.bean.other.PurchaseEntity;
import com.talrera.bean.other.PurchaseFavor;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.module.account.Account;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.wwj.AppealDialog;
import com.talrera.module.wwj.AudienceAdapter;
import com.talrera.module.wwj.BajiQueryDialog;
import com.talrera.module.wwj.CatchLayoutFragment;
import com.talrera.module.wwj.FailDialog;
import com.talrera.module.wwj.FastChargeDialog;
import com.talrera.module.wwj.FreePurchaseDialog;
import com.talrera.module.wwj.GameState;
import com.talrera.module.wwj.ITwoBtnClick2Listener;
import com.talrera.module.wwj.ShowBoxBuyDialog;
import com.talrera.module.wwj.SmallBajiDialog;
import com.talrera.module.wwj.SuccessFailNewDialog;
import com.talrera.util.NetWorkSpeedUtils;
import com.talrera.util.SoftInputHelper;
import com.talrera.view.ComposeTextView;
import com.talrera.view.CusImageView;
import com.talrera.view.ExpandTextView;
import com.talrera.view.LikeFullLayout;
import com.talrera.view.ShapeText;
import com.talrera.view.ShapeView;
import com.talrera.view.weiget.LikeView;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.mmkv.MMKV;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Room screen that plays the Tencent live stream and runs three countdowns: play time, lucky bag
 * and free red packet. Every timer callback touches views, so each timer must be created on the
 * main thread; CountDownTimer delivers its callbacks on the thread that created it.
 */
public class WawaLiveAgoraActivity extends BaseActivity implements TencentLiveManager.JoinListener, MyTRTCListener, View.OnTouchListener, ITwoBtnClick2Listener {

    // Lucky bag countdown, shown as mm:ss and broadcast to listeners
    private class FDTimer extends CountDownTimer {

        public FDTimer(long startTime, long interval) {
            super(startTime, interval);

        }

        @Override
        public void onFinish() {
            // "-1" can never look like an mm:ss value, so listeners can read it as "countdown
            // over" rather than as a time.
            EventBus.getDefault().post(MsgEvent.obtain(1010, "-1"));
            // The bag icon and its time label are hidden together once the countdown ends.
            hideView(ivFudai, stFdTime);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds, truncated. For example, 125400 ms gives d = 125, which shows as
            // "02:05". Minutes are not capped at 59, so 3700 s shows as "61:40".
            long d = millisUntilFinished / 1000;
            long minute = d / 60;
            long second = d % 60;
            stFdTime.setText(String.format("%02d:%02d", minute, second));
            // Posts the exact string just shown, so listeners display the same text as stFdTime.
            EventBus.getDefault().post(MsgEvent.obtain(1010, stFdTime.getText().toString()));
        }
    }

    // Free red packet countdown; the remaining seconds are kept in purchaseFavor
    private class PurchaseFavorTimer extends CountDownTimer {

        public PurchaseFavorTimer(long startTime, long interval) {
            super(startTime, interval);

        }

        @Override
        public void onFinish() {
            // Resets to 0 before the stored entry is removed, so anything reading localTime no
            // longer sees the last tick's value.
            purchaseFavor.localTime = 0;
            // The key is per user ("tiyanji_hb" plus the current uid). Removing it only clears
            // this user's stored entry.
            MMKV.defaultMMKV().remove("tiyanji_hb" + Account.curUid());
            // Hides both the icon and its time label together, so the label never stays on screen
            // without the icon.
            hideView(ivFreeHb, stFreeHb);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            long d = millisUntilFinished / 1000;
            long minute = d / 60;
            // After the first % 60, the value is already 0..59, so the second % 60 changes
            // nothing. For example, 90500 ms gives 01:30.
            long second = d % 60 % 60;

            stFreeHb.setText(String.format("%02d:%02d", minute, second));
            // Stores whole seconds, not milliseconds. For example, 90500 ms stores 90.
            // purchaseFavor must be non-null before this timer starts, or every tick throws.
            purchaseFavor.localTime = d;
        }
    }

    private class PlayTimer extends CountDownTimer {

        public PlayTimer(long startTime, long interval) {
            super(startTime, interval);

        }

        @Override
        public void onFinish() {
            // The catch is ended by the timer expiring, not by the player. finishCatch receives
            // true for that case.
            finishCatch(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 4999 ms shows as "4s".
            long d = millisUntilFinished / 1000;
            // The last tick can arrive with less than a second left. That gives 0, and the label
            // then keeps the previous value instead of showing "0s".
            if (d == 0) {
                return;
            }
            tvCatchEnd.setText(d + "s");
        }
    }
    /**
     * 60000 ms is 60 seconds.
     */
    private static final long GAME_TIMEOUT_MS = 60000L;
    /**
     * Keep one reference so the running countdown can be cancelled. Otherwise a replaced timer
     * would keep ticking and still call finishCatch.
     */
    private PlayTimer playTimer;
    private CatchLayoutFragment catchLayoutFragment;
    private boolean isGuideShown;
    private boolean hasEnterRoom;
    private List<PurchaseEntity> purchaseList;
    private FastChargeDialog fastChargeDialog;
    private long lastClickTime;
    private int dollPosition;
    private AudienceAdapter audienceAdapter;
    private String stopCid;
    private int playState;
    private boolean isChatOpen;
    private boolean catchSuccess;
    private boolean isMenuOpen;
    private boolean gameWithTx;
    private long enterTime;
    private Timer timer;
    private TimerTask timerTask;
    private boolean isMicOn;
    private boolean isMusicOn;
    private int secondEnterRoom;
    /**
     * Keep the reference so the countdown can be cancelled. A timer left running keeps writing
     * purchaseFavor.localTime and stFreeHb.
     */
    private PurchaseFavorTimer purchaseFavorTimer;
    private RecyclerAdapter<Message> messageAdapter;
    private SoftInputHelper softInputHelper;
    @BindView(com.dravitor.wheretogo.R.id.bq)
    LottieAnimationView aeAixin;
    @BindView(com.dravitor.wheretogo.R.id.br)
    LottieAnimationView aeFudai;
    @BindView(com.dravitor.wheretogo.R.id.c_)
    TXCloudVideoView audioWatch;
    private boolean txTimeOut;
    private boolean startCatch;
    private TextView tvBarrage;
    public String cacheLogFlow;
    @BindView(com.dravitor.wheretogo.R.id.ff)
    CusImageView civDoll;
    @BindView(com.dravitor.wheretogo.R.id.fj)
    ConstraintLayout clAddress;
    @BindView(com.dravitor.wheretogo.R.id.fn)
    ConstraintLayout clCatchDoll;
    @BindView(com.dravitor.wheretogo.R.id.fo)
    ConstraintLayout clChatBottom;
    @BindView(com.dravitor.wheretogo.R.id.fr)
    ConstraintLayout clCoin;
    @BindView(com.dravitor.wheretogo.R.id.fy)
    ConstraintLayout clHot;
    @BindView(com.dravitor.wheretogo.R.id.g4)
    ConstraintLayout clMenu;
    @BindView(com.dravitor.wheretogo.R.id.g7)
    ConstraintLayout clPeople;
    @BindView(com.dravitor.wheretogo.R.id.g8)
    ConstraintLayout clPeopleInfo;
    @BindView(com.dravitor.wheretogo.R.id.gd)
    ConstraintLayout clTitle;
    @BindView(com.dravitor.wheretogo.R.id.gg)
    LikeFullLayout clVideo;
    @BindView(com.dravitor.wheretogo.R.id.gh)
    ConstraintLayout clWelfare;
    @BindView(com.dravitor.wheretogo.R.id.h_)
    ConstraintLayout consLimitBuy;
    @BindView(com.dravitor.wheretogo.R.id.im)
    CircleImageView cvAvatar;
    private SuccessFailNewDialog successDialog;
    /**
     * Keep the reference so the countdown can be cancelled. A timer left running keeps posting
     * event 1010 and updating stFdTime.
     */
    private FDTimer fdTimer;
    private FailDialog failDialog;
    @BindView(com.dravitor.wheretogo.R.id.ky)
    EditText editMessage;
    private boolean isFirstGame;
    @BindView(com.dravitor.wheretogo.R.id.mz)
    FrameLayout frameCatch;
    public FreePurchaseDialog freePurchaseDialog;
    private View inviteView;
    private String status;
    private GestureDetector gestureDetector;
    public EnterRoomInfo infos;
    public boolean isResume;
    @BindView(com.dravitor.wheretogo.R.id.pp)
    ImageView ivAddressButton;
    @BindView(com.dravitor.wheretogo.R.id.pq)
    ImageView ivAddressClose;
    @BindView(com.dravitor.wheretogo.R.id.pr)
    View ivAddressPress;
    @BindView(com.dravitor.wheretogo.R.id.pu)
    ImageView ivApply;
    @BindView(com.dravitor.wheretogo.R.id.pv)
    ImageView ivBack;
    @BindView(com.dravitor.wheretogo.R.id.q4)
    ImageView ivBoard;
    @BindView(com.dravitor.wheretogo.R.id.q5)
    ImageView ivBottom;
    @BindView(com.dravitor.wheretogo.R.id.q8)
    ImageView ivBuyAdd;
    @BindView(com.dravitor.wheretogo.R.id.q_)
    ImageView ivBuyLebi;
    @BindView(com.dravitor.wheretogo.R.id.qw)
    ImageView ivCoinSmall;
    @BindView(com.dravitor.wheretogo.R.id.qx)
    ImageView ivCollection;
    @BindView(com.dravitor.wheretogo.R.id.rf)
    ImageView ivFreeHb;
    @BindView(com.dravitor.wheretogo.R.id.rh)
    ImageView ivFudai;
    @BindView(com.dravitor.wheretogo.R.id.rk)
    ImageView ivGift;
    @BindView(com.dravitor.wheretogo.R.id.rl)
    ImageView ivGo;
    @BindView(com.dravitor.wheretogo.R.id.rz)
    CircleImageView ivImgPendant;
    @BindView(com.dravitor.wheretogo.R.id.s7)
    ImageView ivLeft;
    @BindView(com.dravitor.wheretogo.R.id.s8)
    ImageView ivLimitClose;
    @BindView(com.dravitor.wheretogo.R.id.s9)
    ImageView ivLimitImage;
    @BindView(com.dravitor.wheretogo.R.id.sa)
    ImageView ivLoading;
    @BindView(com.dravitor.wheretogo.R.id.se)
    ImageView ivMenuDown;
    @BindView(com.dravitor.wheretogo.R.id.sf)
    ImageView ivMic;
    @BindView(com.dravitor.wheretogo.R.id.sg)
    ImageView ivMsg;
    @BindView(com.dravitor.wheretogo.R.id.sh)
    ImageView ivMusic;
    @BindView(com.dravitor.wheretogo.R.id.sq)
    ImageView ivPlayRule;
    @BindView(com.dravitor.wheretogo.R.id.sw)
    ImageView ivReadyGo;
    @BindView(com.dravitor.wheretogo.R.id.t3)
    ImageView ivRight;
    @BindView(com.dravitor.wheretogo.R.id.tc)
    ImageView ivShare;
    @BindView(com.dravitor.wheretogo.R.id.ts)
    ImageView ivTutorial;
    @BindView(com.dravitor.wheretogo.R.id.tt)
    ImageView ivUp;
    @BindView(com.dravitor.wheretogo.R.id.tw)
    ImageView ivWelfare;
    @BindView(com.dravitor.wheretogo.R.id.ty)
    ImageView ivWelfrareClose;
    private CountDownTimer countDownTimer;
    private PurchaseFavor purchaseFavor;
    private boolean shouldPlay;
    private boolean needRefresh;
    @BindView(com.dravitor.wheretogo.R.id.ur)
    LikeView likeView;
    @BindView(com.dravitor.wheretogo.R.id.us)
    ShapeView limitView;
    @BindView(com.dravitor.wheretogo.R.id.wh)
    LottieAnimationView lottieGame;
    private LuckyBagInfo luckyBagInfo;
    public GameState mState;
    public MessageDialog messageDialog;
    private V2TXLivePlayer livePlayer;
    public NetWorkSpeedUtils netWorkSpeedUtils;
    private StartNoticeIq.GamingUser gamingUser;
    private V2TXLivePlayer audioPlayer;
    private GameResultIq gameResult;
    private int danmuCount;
    @BindView(com.taobao.weex.R.id.preview)
    ImageView preview;
    private SuccessFailNewDialog resultDialog;
    private ShowBoxBuyDialog showBoxBuyDialog;
    @BindView(com.dravitor.wheretogo.R.id.a2a)
    ConstraintLayout rlBottom2;
    @BindView(com.dravitor.wheretogo.R.id.a2c)
    ImageView rlCatchDoll;
    public EnterRoomInfo.RoomInfo room;
    @BindView(com.dravitor.wheretogo.R.id.a2v)
    RecyclerView rvChat;
    @BindView(com.dravitor.wheretogo.R.id.a3b)
    RecyclerView rvPeople;
    private SmallBajiDialog smallBajiDialog;
    @BindView(com.dravitor.wheretogo.R.id.a6f)
    ShapeText stFdTime;
    @BindView(com.dravitor.wheretogo.R.id.a6g)
    ShapeText stFreeHb;
    @BindView(com.dravitor.wheretogo.R.id.a6l)
    ShapeText stId;
    @BindView(com.dravitor.wheretogo.R.id.a6w)
    ShapeText stPostagePlaying;
    @BindView(com.dravitor.wheretogo.R.id.a83)
    ShapeView svAddress;
    @BindView(com.dravitor.wheretogo.R.id.a85)
    ShapeView svCoin;
    private BajiQueryDialog bajiQueryDialog;
    @BindView(com.dravitor.wheretogo.R.id.aa3)
    ExpandTextView tvAnnounce;
    @BindView(com.dravitor.wheretogo.R.id.aau)
    ComposeTextView tvCatchCount;
    @BindView(com.dravitor.wheretogo.R.id.aav)
    TextView tvCatchEnd;
    @BindView(com.dravitor.wheretogo.R.id.ac4)
    TextView tvDollName;
    @BindView(com.dravitor.wheretogo.R.id.acl)
    TextView tvGaming;
    @BindView(com.dravitor.wheretogo.R.id.acq)
    TextView tvHot;
    @BindView(com.dravitor.wheretogo.R.id.ad1)
    TextView tvLimitCount;
    @BindView(com.dravitor.wheretogo.R.id.ad_)
    TextView tvLoading;
    @BindView(com.dravitor.wheretogo.R.id.ada)
    TextView tvLoadingGame;
    @BindView(com.dravitor.wheretogo.R.id.adl)
    TextView tvMessageSend;
    @BindView(com.dravitor.wheretogo.R.id.ae1)
    ImageView tvOpenMsg;
    @BindView(com.dravitor.wheretogo.R.id.aec)
    TextView tvPeopleCount;
    @BindView(com.dravitor.wheretogo.R.id.aed)
    TextView tvPeopleName;
    @BindView(com.dravitor.wheretogo.R.id.aga)
    TextView tvTimeOut;
    @BindView(com.dravitor.wheretogo.R.id.ags)
    TextView tvWelfareBottom;
    @BindView(com.dravitor.wheretogo.R.id.agu)
    TextView tvWelfareTop;
    @BindView(com.dravitor.wheretogo.R.id.agy)
    TextView tvYue;
    @BindView(com.dravitor.wheretogo.R.id.agz)
    TextView tvYue2;
    @BindView(com.dravitor.wheretogo.R.id.ah4)
    TXCloudVideoView txVideoView;
    private AdServiceInnerInfo adServiceInfo;
    @BindView(com.dravitor.wheretogo.R.id.ahx)
    View vToolbar;
    @BindView(com.dravitor.wheretogo.R.id.aie)
    View viewFront;
    private FirstGameWindow.Data firstGameData;
    private AppealDialog appealDialog;
    private PlayTypeEntity playType;
    private boolean catchPartTimeOut = false;
    /**
     * These final message codes have no initializer. Every constructor must assign each one
     * exactly once, or the class will not compile.
     */
    private final int msgInit;
    private final int msgStartIm;
    private final int msgPollState;
    private final int msgFlow;
    private final int msgRefresh;
    private final int msgCountdown;
    private long endTime;
    private long timeSecond;
    public MessageDialog nextUserDialog;
    private boolean isAlreadyJoinGroup;
    private String recordId;
    /**
     * Also final without an initializer, so it must be assigned in every constructor.
     */
    final String[] presetMessages;
    private Handler mainHandler;
    private boolean needChoiceDoll;
    private boolean isOpened;
    public BajiResultInfo bajiResultInfo;
    private MutableLiveData<Boolean> playingLiveData;
    private boolean goOut;
    private int catchResultCode;
    private boolean isPlaying;
    private long fDTime;
    private List<AudienceBaseInfo.AudienceUser> audienceUsers;
    private String[] quickMessages;
    private boolean isPaused;
    private LinkedList<String> barrageBullets;
    private Handler danmuHandler;
    private Runnable countDownRun;
    public String shareType;
    private Runnable loading2second;
    private Runnable loading3second;
}
