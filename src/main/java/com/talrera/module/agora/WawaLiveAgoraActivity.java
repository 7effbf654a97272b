/*
 * Runs a live claw-machine room. V2TXLivePlayer instances play the machine's streams,
 * TencentLiveManager joins the anchor's room during a turn, IMClient carries start requests and
 * joystick commands, and the onEventMainThread overloads react to server pushes from EventBus.
 * initData sets up views and players, and loadPlayType's result reaches handleRoomCode, whose
 * initRoomState2 rebuilds state from the entry data. A turn runs tryRequestMachine,
 * sendStartGameIq, a "result" GameStartSendIq that starts PlayTimer, finishCatch, then a pushed or
 * polled GameResultIq that handleGameResult turns into dialogs. Most handlers check the shared
 * status in mState first, and cleanupRoom stops timers, players and handlers.
 */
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
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import com.alibaba.fastjson.JSON;
import com.dravitor.wheretogo.R;
import com.talrera.bean.im.GameStartQuery;
import com.talrera.bean.im.GameStartSendIq;
import com.talrera.bean.im.NextDollChangeIq;
import com.talrera.bean.live.NextUserIq;
import com.talrera.bean.other.GiveUpKeepEntity;
import com.talrera.bean.other.MyLeBiBean;
import com.talrera.bean.other.WaWaListInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.MyContext;
import com.talrera.module.wwj.WaWaLiveRoomActivity;
import com.talrera.net.DollService;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.image.ImageUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import com.talrera.bean.other.AdLiteral;
import com.talrera.bean.other.AdServiceInfo;
import com.talrera.bean.other.FastPurchaseInfo;
import com.talrera.bean.other.MachineInfo;
import com.talrera.bean.other.ResultInfo;
import com.talrera.compose.util.ToastUtil;
import com.talrera.module.wwj.AddWxWelfareDialog;
import com.talrera.module.wwj.NewUserQuickDialog;
import com.talrera.util.NoFastClickUtils;
import com.talrera.util.SensitiveWordsUtils;
import com.talrera.util.TransitionTime;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.hjq.permissions.XXPermissions;
import com.talrera.bean.other.ReserveBaseInfo;
import com.talrera.module.common.ClickCommentDialog;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.repository.AppDatabase;
import com.talrera.module.repository.PlayGuide;
import com.talrera.net.NetCallback;
import com.talrera.util.MyLinearLayoutManager;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.ViewGroup;
import androidx.fragment.app.DialogFragment;
import com.talrera.bean.Data;
import com.talrera.bean.TimeOutEntity;
import com.talrera.bean.live.LikeInfo;
import com.talrera.module.app.AppConfig;
import com.talrera.module.common.ShareDialog;
import com.talrera.service.LogService;
import com.talrera.util.ALMd5;
import com.talrera.util.StatusBarUtil;
import com.talrera.util.WebShareParam;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import com.talrera.bean.Award;
import com.talrera.compose.util.AppExecutors;
import com.talrera.compose.util.LUtils;
import com.talrera.module.wwj.PlayRoomGuideDialog;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;
import android.util.TypedValue;
import com.talrera.module.main.WebViewActivity;
import com.talrera.module.wwj.IWawaMVP;
import android.util.Log;
import android.view.WindowManager;
import androidx.annotation.Nullable;
import butterknife.OnClick;
import com.talrera.bean.FreeRoomInfo;
import com.talrera.bean.other.NewAppealInfo;
import com.talrera.module.common.LimitTimeLiveRoomDialog;
import com.talrera.module.fanshang.FanShangDialog;
import com.talrera.module.wwj.GameTutorialActivity;
import com.talrera.module.wwj.GiftListDialog;
import com.talrera.module.wwj.LivePlayShowDialog;
import com.talrera.util.QuietLoginRunner;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dorsavik.minisdk.MiniManager;
import android.graphics.Canvas;
import android.view.ViewPropertyAnimator;
import com.talrera.bean.EventTypes;
import com.talrera.bean.RegisterPackage;
import com.talrera.bean.im.GameStartError;
import com.talrera.bean.im.MiniPaySuccess;
import com.talrera.module.common.RegisterPaySuccessDialog;
import com.talrera.bean.GlobalNoticeData;
import com.talrera.bean.im.HoldMachineContent;
import com.talrera.bean.live.GameStatusIq;
import com.talrera.bean.live.LikeIq;
import com.talrera.bean.live.LiveEndIq;
import com.talrera.bean.live.LuckyBagGlobalIq;
import com.talrera.bean.live.LuckyBagIq;
import com.talrera.bean.live.LuckyBagNoticeIq;
import com.talrera.bean.live.MuteChangeIq;
import com.talrera.bean.live.RoomReserveIq;
import com.talrera.bean.live.ShutUpIq;
import com.talrera.module.base.GlobalNoticeFragment;

public class WawaLiveAgoraActivity extends BaseActivity implements TencentLiveManager.JoinListener, MyTRTCListener, View.OnTouchListener, ITwoBtnClick2Listener {

    // Lucky bag countdown, shown as mm:ss and broadcast to listeners
    private class FDTimer extends CountDownTimer {

        public FDTimer(long startTime, long interval) {
            super(startTime, interval);

        }

        @Override
        public void onFinish() {
            // Posting "-1" under event 1010 tells listeners the countdown is over. onTick uses the
            // same channel for the live mm:ss text, and the icon and label are hidden afterwards.
            EventBus.getDefault().post(MsgEvent.obtain(1010, "-1"));
            hideView(ivFudai, stFdTime);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left: 125,400 ms gives d = 125, so minute 2 and second 5, shown as
            // 02:05 and posted under event 1010.
            long d = millisUntilFinished / 1000;
            long minute = d / 60;
            long second = d % 60;
            stFdTime.setText(String.format("%02d:%02d", minute, second));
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
            // Zeroing localTime and deleting the per-user MMKV key keeps cleanupRoom from saving
            // the packet again and refreshFreeHongbao from restoring it in a later room.
            purchaseFavor.localTime = 0;
            MMKV.defaultMMKV().remove("tiyanji_hb" + Account.curUid());
            hideView(ivFreeHb, stFreeHb);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // d is written back to purchaseFavor.localTime on each tick so cleanupRoom can save
            // the remaining seconds and restorePurchaseFavor can resume from them; 61,900 ms left
            // gives d = 61, shown as 01:01.
            long d = millisUntilFinished / 1000;
            long minute = d / 60;
            long second = d % 60 % 60;

            stFreeHb.setText(String.format("%02d:%02d", minute, second));
            purchaseFavor.localTime = d;
        }
    }

    /**
     * Counts down the player's turn on the machine. When it runs out, the claw is dropped
     * automatically through finishCatch(true), the same path as pressing the catch button, but
     * logged as automatic.
     */
    private class PlayTimer extends CountDownTimer {

        public PlayTimer(long startTime, long interval) {
            super(startTime, interval);

        }

        @Override
        public void onFinish() {
            finishCatch(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The last tick can arrive with under a second left, giving d = 0; the label then
            // keeps its previous value instead of showing 0s, and onFinish follows.
            long d = millisUntilFinished / 1000;
            if (d == 0) {
                return;
            }
            tvCatchEnd.setText(d + "s");
        }
    }
    private static final long GAME_TIMEOUT_MS = 60000L;
    /**
     * Non-null only from the start of a turn until finishCatch or cancelPlayTimer.
     * onLeaveDialogExit uses it to decide whether leaving must drop the claw first.
     */
    private PlayTimer playTimer;
    private CatchLayoutFragment catchLayoutFragment;
    private boolean isGuideShown;
    private boolean hasEnterRoom;
    private List<PurchaseEntity> purchaseList;
    private FastChargeDialog fastChargeDialog;
    private long lastClickTime;
    /**
     * Holds room.postageNum from initRoomState2; it feeds the free-postage label and is passed to
     * the doll detail dialog.
     */
    private int dollPosition;
    private AudienceAdapter audienceAdapter;
    private String stopCid;
    private int playState;
    /**
     * Set by handleGameResult on a win. onBackPressed skips its once-per-day exit dialog while it
     * is true, and switchRoom clears it.
     */
    private boolean catchSuccess;
    private boolean isMenuOpen;
    private boolean gameWithTx;
    private long enterTime;
    private Timer timer;
    private TimerTask timerTask;
    private boolean isMusicOn;
    private int secondEnterRoom;
    private PurchaseFavorTimer purchaseFavorTimer;
    private RecyclerAdapter<Message> messageAdapter;
    private SoftInputHelper softInputHelper;
    @BindView(com.dravitor.wheretogo.R.id.bq)
    LottieAnimationView aeAixin;
    @BindView(com.dravitor.wheretogo.R.id.br)
    LottieAnimationView aeFudai;
    /**
     * Render view for subPlayer's audio stream; initViews moves it two screen widths to the right
     * so it stays off screen.
     */
    @BindView(com.dravitor.wheretogo.R.id.c_)
    TXCloudVideoView audioWatch;
    private boolean txTimeOut;
    private boolean startCatch;
    private TextView tvBarrage;
    /**
     * Game flow id for logging and sharing: sendGameLog, handleGiveUpResult and shareCatchResult
     * read it, while setGameFlow, initRoomInfo and the result and baji branches of initRoomState2
     * write it. sendGameLog does nothing while it is empty.
     */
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
    /**
     * At most one success and one fail dialog are kept: handleGameResult builds one only when the
     * field is null, dismissDialogs clears them, and loadMachineState pushes the latest queue
     * count into whichever is open.
     */
    private SuccessFailNewDialog successDialog;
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
    /**
     * Entry response for the room, taken from the saved state or the launch intent in onCreate and
     * replaced by enterRoom and switchRoom; initData finishes the activity when it is null.
     */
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
    /**
     * Free red packet offer, restored from MMKV under "tiyanji_hb" plus the user id; its localTime
     * holds the seconds left and is kept current by PurchaseFavorTimer.
     */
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
    /**
     * The same object as MyContext.gameState, assigned in initLiveRoom, so other screens reading
     * the shared state see the status set here.
     */
    public GameState mState;
    public MessageDialog messageDialog;
    /**
     * Main stream player rendering into txVideoView; changePlayStream switches it between the idle
     * stream sid1 and the game stream gameSid.
     */
    private V2TXLivePlayer livePlayer;
    public NetWorkSpeedUtils netWorkSpeedUtils;
    private StartNoticeIq.GamingUser gamingUser;
    private V2TXLivePlayer audioPlayer;
    /**
     * Last GameResultIq accepted for the current flow. handleGameResult, showSuccessDialog and the
     * type 6 branch of onClickRightBtn read it, so it must be set before any of them runs.
     */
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
    private long timeSecond;
    private boolean isAlreadyJoinGroup;
    private String recordId;
    String[] presetMessages;
    private boolean needChoiceDoll;
    private boolean isOpened;
    private MutableLiveData<Boolean> playingLiveData;
    private boolean goOut;
    /**
     * Counts result polls made by requestGameResult after a failed or unsettled query; finishCatch
     * resets it to 0 before each new poll chain.
     */
    private int catchResultCode;
    private boolean isPlaying;
    private long fDTime;
    private List<AudienceBaseInfo.AudienceUser> audienceUsers;
    private String[] quickMessages;
    private boolean isPaused;
    private LinkedList<String> barrageBullets;
    private Handler danmuHandler;
    private Runnable countDownRun;
    private Runnable loading2second;
    private Runnable loading3second;

    private final int msgCountdown = 1;
    private final int msgFlow = 1000;
    private final int msgStartIm = 1020;
    private final int msgRefresh = 1040;
    private final int msgInit = 1050;


    private final int msgPollState = 1060;

    /**
     * Main-looper handler for delayed internal work; cleanupRoom removes every pending message on
     * it so none runs after destroy.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // These case values must match msgCountdown, msgFlow, msgStartIm, msgRefresh and
                // msgInit. arg1 carries the value passed to sendLikeClick.
                case 1:
                    // The like Timer has fired once; cancelling it and zeroing the counter ends
                    // this batch before the batched tap count carried in arg1 is sent.
                    countdownTimer.cancel();
                    countdownCount = 0;
                    sendLikeClick(msg.arg1);
                    break;
                case 1000:
                    // A null flow makes requestGameResult read the current flow key from mState,
                    // so delayed polls follow whatever game is stored at that moment.
                    requestGameResult(null);
                    break;
                case 1020:
                    // 网络可用时重新连接IM
                    removeMessages(1020);
                    if (APPUtils.isNetworkAvailable(App.mContext)) {
                        ComposeManager.startIM();
                    }
                    // isImReady is raised even without a network; event 2021 reads it to decide
                    // whether to resume playback.
                    isImReady = true;
                    break;
                case 1040:
                    // Sent 60 seconds after initViews (BAIJI_QUERY_TIME); the start-game handler
                    // removes it once a turn begins, so the prompt never interrupts a turn.
                    showFastPurchaseDialog();
                    break;
                case 1050:
                    initLiveRoom();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Turn length in ms used for PlayTimer when no remaining time was restored; catchTimeLeft is
     * reset to it after each turn starts.
     */
    private long defaultCatchTime = 30000;

    /**
     * Time of the last enterRoom call; onDestroy reports the seconds since then as event_duration.
     */
    private long endTime = 0;

    /**
     * Plays the machine's separate audio stream while the user only watches. It is null when
     * audioOnly is set, so each use is guarded by a null or audioOnly check.
     */
    private V2TXLivePlayer subPlayer;

    private boolean hasEntered;
    /**
     * True between a successful onEnterRoom and leaving. It stops joinLiveRoom from joining twice
     * and gates onFirstVideoFrame, onUserVideoAvailable and enableVideoPlay.
     */
    private boolean joinedRoom;
    /**
     * Set by the msgStartIm handler and flipped by event 2021; when both it and the event's value
     * are true, playback resumes.
     */
    private boolean isImReady = false;
    private boolean isCatchActive;
    private boolean isAddressShown;
    private boolean hasLuckyBag;
    /**
     * Raised when a HoldMachineContent push is handled, so repeats are ignored. The start request,
     * the baji dialogs and onGiveUpKeepClick lower it again, and while it is set
     * showBajiQueryDialog resets the baji result instead of showing the overlay.
     */
    private boolean bajiDialogPending;
    /**
     * True for rooms with videoType 2; changePlayStream then pauses and resumes the same player
     * instead of restarting it on a new stream.
     */
    private boolean isVideoTypeTwo;

    public MessageDialog nextUserDialog = null;
    /**
     * Sound switch, read from MMKV under the user id plus "wwj_music" (default true) and toggled
     * by the music button; playMusicByType plays nothing while it is false.
     */
    private boolean isDollCaught = true;
    /**
     * Doll image URL shown in result dialogs and used for sharing; filled from room.icon and
     * replaced by each accepted result's dollicon.
     */
    private String dollIcon = "";//邀请bitmap view

    // 每分钟执行一次，并再次投递自身
    private Runnable delayedRunnable = new Runnable() {
        @Override
        public void run() {
            loadAudienceList();
            // Re-posting keeps the refresh going; cleanupRoom removes it along with the rest of
            // mainHandler's callbacks.
            mainHandler.postDelayed(this, 60000L);
        }
    };

    /**
     * Indexed by playMusicByType: 0 for button presses, 1 for dropping the claw, 2 at turn start,
     * 3 on a miss and 4 on a win.
     */
    final String[] musicUrls = {
            "caozuodianji.mp3",
            "xiazhua.mp3",
            "readygo.mp3",
            "shibai.mp3",
            "shengli.mp3"
    };

    /**
     * Id of the fast purchase package from loadFastPurchase, handed to FastChargeDialog together
     * with purchaseEntities.
     */
    private String currentFlow;

    /**
     * One-shot Timer that batches like taps; startCountdownTimer replaces it on every tap and
     * cancelCountdownTimers disposes of it.
     */
    private Timer countdownTimer;
    private TimerTask countdownTask;

    /**
     * Share context label: "someone" while another player's card is shown, "nobody" otherwise, and
     * "catch" when a win is being shared.
     */
    public String shareType = "nobody";

    /**
     * Created with the looper of the constructing thread; it runs the audience refresh loop and is
     * cleared in cleanupRoom.
     */
    private Handler mainHandler = new Handler();

    /**
     * True between onStart and onStop; enableVideoPlay resumes the players only while it is set.
     */
    private boolean isConnected = false;

    /**
     * Starts true so the first onStart skips resuming playback; onStart then sets it false, so
     * every later start after an onStop resumes the players.
     */
    private boolean isMicOn = true;

    /**
     * Order ids and wait flags for the baji purchase flow: handleBajiWait fills it,
     * showBajiQueryDialog reads it and resetBajiResult clears its flags.
     */
    public BajiResultInfo bajiResultInfo = new BajiResultInfo();
    private int countdownCount;

    /**
     * Set to true when a baji purchase dialog appears; the observer registered in initViews then
     * opens the query overlay and detaches itself.
     */
    private MutableLiveData<Boolean> bajiLiveData = new MutableLiveData<>();
    /**
     * Checked before the gift button and tutorial icon are shown or swapped with the mic button.
     */
    private boolean hasGift = true;
    private int pollCount = 0;
    private boolean isCatchStarted = false;
    private long bajiTimeoutMs = 30000;
    private RecyclerAdapter<Message> chatAdapter;
    /**
     * Reused backing list for the audience strip, refilled with at most three users on each
     * refresh.
     */
    private List<AudienceBaseInfo.AudienceUser> audienceList = new ArrayList<>();
    /**
     * Index 1 is shown while video loads or the anchor is away, and index 2 after a player error.
     */
    private String[] loadingTexts = {
            "努力加载中...",
            "稍等一下，主播马上回来",
            "您已断线太久，请重新进入房间"};
    /**
     * Chat list visibility. The tvOpenMsg click flips it, and setGameControlMode and handleGiveUp
     * perform that click to close or reopen the list.
     */
    private boolean isChatOpen = true;
    /**
     * Used as a queue of pending gift animations: each incoming gift adds an entry, and each end
     * of the aeAixin animation takes one and replays while entries remain.
     */
    private LinkedList<String> chatMessages = new LinkedList<>();
    /**
     * Footer of the chat list; incoming "join" messages overwrite its text instead of adding rows.
     */
    private TextView joinMessageView;

    /**
     * Builds the invite share card on the disk executor. It inflates the layout, measures it at
     * the exact screen width with free height, and lays it out at 0,0 so it can be drawn without
     * being attached. It then loads the QR code and doll images synchronously. shareRoom draws the
     * result and does nothing until inviteView is set.
     */
    private Runnable pendingRunnable = new Runnable() {
        @Override
        public void run() {
            inviteView = LayoutInflater.from(WawaLiveAgoraActivity.this).inflate(R.layout.ma,
                    findViewById(android.R.id.content), false);
            String qrcd = MMKV.defaultMMKV().decodeString("ivt_qrcd", "");
            String cd = MMKV.defaultMMKV().decodeString("ivt_cd", "");
            TextView code = inviteView.findViewById(R.id.age);
            code.setText(String.format("邀请码：%s\n长按识别二维码，\n和主播一起抓娃娃！", cd));
            TextView name = inviteView.findViewById(R.id.ac4);
            name.setText(room.name);
            int widthSpecDe = View.MeasureSpec.makeMeasureSpec(APPUtils.getWidth(WawaLiveAgoraActivity.this), View.MeasureSpec.EXACTLY);
            int heightSpecDE = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            inviteView.measure(widthSpecDe, heightSpecDE);

            int width = inviteView.getMeasuredWidth();
            int height = inviteView.getMeasuredHeight();

            inviteView.layout(0, 0, width, height);
            ImageView imageView = inviteView.findViewById(R.id.su);
            ImageView doll = inviteView.findViewById(R.id.r7);
            // The QR image is loaded only when an invite QR path was stored in MMKV; the code text
            // is filled either way.
            if (!TextUtils.isEmpty(qrcd))
                imageView.setImageBitmap(ImageUtil.loadOnlySync(WawaLiveAgoraActivity.this, qrcd));
            if (room != null) {
                doll.setImageBitmap(ImageUtil.loadOnlySync(WawaLiveAgoraActivity.this, room.icon));
            }
        }
    };

    /**
     * Queued on App.restartGameRunner by showGameLoading; if the turn has not started when it
     * runs, the StartNew request is sent again.
     */
    private Runnable delayedTask = new Runnable() {
        @Override
        public void run() {
            if (!mState.isPlaying()) {
                resendStartGame();
            }
        }
    };


    /**
     * Opening shows the input bar, focuses the field and shows the keyboard; closing hides the bar
     * and the input method.
     */
    private void toggleChatBottom(boolean isShow) {
        if (isShow) {
            showView(clChatBottom);
            showKeyboard(editMessage);
        } else {
            hideView(clChatBottom);
            APPUtils.hideInputMethod(this, editMessage);
        }
    }


    /**
     * Chooses the doll to open: with hasChange the current room's doll; otherwise the push's own
     * dollId when req is 0, and its changeDollId for any other req. Integer.parseInt throws on a
     * non-numeric id.
     */
    private void openWawaRoom(NextDollChangeIq nextUserIq, boolean hasChange, boolean isStart) {
        WaWaListInfo listInfo = new WaWaListInfo();
        listInfo.setRoomId(nextUserIq.query.roomId);

        String dollId;
        if (hasChange) {
            dollId = room.dollId;
        } else {
            NextUserIq query = nextUserIq.query;
            dollId = query.req == 0 ? nextUserIq.dollId : query.changeDollId;
        }
        listInfo.setDollId(Integer.parseInt(dollId));
        listInfo.autoStart = isStart;

        WaWaLiveRoomActivity.start(this, listInfo);
    }

    /**
     * The icon appears only when the room has tutorial data and no turn is running.
     */
    private void showTutorialIfIdle() {
        if (!hasGift) return;

        if (room != null && room.playTutorial != null && !mState.isPlaying()) {
            showView(ivTutorial);
        }
    }

    /**
     * ivAddressButton's selected state records whether the notice is expanded; the pr click flips
     * it before calling this.
     */
    private void toggleAnnounce() {
        if (ivAddressButton.isSelected()) {
            tvAnnounce.expand();
        } else {
            tvAnnounce.retract();
        }
    }

    /**
     * Binds the room from infos, resets the status to IDLE, builds the views and starts the
     * purchase, ad and lucky bag loads. A single tap on the video area both draws a heart at the
     * tap point and counts a like.
     */
    private void initLiveRoom() {
        mState = MyContext.gameState;
        mState.setStatus(GameState.GameStatus.IDLE);
        room = infos.roomInfo;
        isVideoTypeTwo = room.videoType == 2;
        initViews();
        loadFastPurchase();
        adjustToolbarHeight();
        // 单击视频区域点赞
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                LogUtil.d("腾讯直播：触发了点赞");
                clVideo.addFullLikeView(e.getX(), e.getY());
                onLikeClick();
                return super.onSingleTapUp(e);
            }
        });
        // The listener returns true, so the video area consumes every touch and the gesture
        // detector sees whole sequences.
        clVideo.setOnTouchListener((view, event) -> onGestureTouch(view, event));
    }

    /**
     * Normal catch image plus the price label; used when the queue has people or the machine is
     * busy without a rank for this user.
     */
    private void updateCatchDollButton(int count) {
        rlCatchDoll.setImageResource(R.drawable.f5);
        updateCatchCount(count);
    }

    /**
     * Closes the query overlay. Unless mState reports a start click in progress, it clears pending
     * order ids, logs step 25 and shows the overtime dialog once: the "overtime" tag stops
     * duplicates, and code -1 suppresses the dialog. Step -5 is recorded only when -4 is absent.
     */
    private void handleBajiTimeout(int code) {
        if (bajiQueryDialog != null) {
            bajiQueryDialog.dismissAllowingStateLoss();
        }
        if (mState.isClickStarting()) {
            return;
        }
        bajiResultInfo.tempOrderId.clear();
        sendGameLog(25, "");
        if (getSupportFragmentManager().findFragmentByTag("overtime") == null && code != -1) {
            MessageDialog.newInstance().setLayoutRes(R.layout.dd)
                    .setMsg("充足金币，快人一步")
                    .setButton("休息一下", "购买金币")
                    .setOnCancelListener(view -> onBajiRestClick(view))
                    .setOnClickListener(view -> onBajiBuyCoinClick(view))
                    .showAllowingLoss(getSupportFragmentManager(), "overtime");
            LogUtil.dx("弹出霸机超时提示弹窗");
        }
        if (!MyContext.bajiRecord.contains(-4)) {
            MyContext.bajiRecord.add(-5);
        }
    }

    /**
     * On success the coin balance is written to the shared account, and the Account handler is
     * called directly to refresh both balance labels.
     */
    private void requestCoinBalance() {
        App.zwwRetrofit.create(DollService.class).getMyLeBi().enqueue(new Tcallback<BaseEntity<MyLeBiBean.Data>>() {
            @Override
            public void onCallback(BaseEntity<MyLeBiBean.Data> result, int code) {
                if (code > 0) {
                    Account myAccount = App.myAccount;
                    myAccount.data.amount = result.data.coin;
                    WawaLiveAgoraActivity.this.onEventMainThread(myAccount);
                }
            }
        });
    }

    /**
     * A saved packet with time left restarts its countdown from that time, e.g. localTime 90 gives
     * a 90,000 ms timer. One with no time left is dropped and its key removed.
     */
    private void restorePurchaseFavor(String string) {
        purchaseFavor = JSON.parseObject(string, PurchaseFavor.class);
        if (purchaseFavor.localTime > 0) {
            showView(ivFreeHb, stFreeHb);
            purchaseFavorTimer = new PurchaseFavorTimer(purchaseFavor.localTime * 1000, 1000);
            purchaseFavorTimer.start();
        } else {
            purchaseFavor = null;
            MMKV.defaultMMKV().remove("tiyanji_hb" + Account.curUid());
        }
    }

    /**
     * Splits the comma-separated order ids into tempOrderId, dropping duplicates and keeping
     * order. With ids and 30 seconds or less left, the query overlay opens. Otherwise shouldWait
     * makes the next showBajiQueryDialog call return early and, when ids exist, 30 seconds are
     * taken off first. Example: ids "a,b" with 50 left gives 20 for enterBajiState on code 536, or
     * for startBajiGame on any other code.
     */
    private void handleBajiWait(int code, String orderId, long leftTime) {
        boolean empty = TextUtils.isEmpty(orderId);
        bajiResultInfo.bajiOrderId = orderId;
        if (!empty) {
            List<String> list = Arrays.asList(orderId.split(","));
            bajiResultInfo.tempOrderId = new LinkedHashSet<>(list);
        }
        if (!empty && leftTime <= 30) {
            showBajiQueryDialog(leftTime);
        } else {
            bajiResultInfo.shouldWait = true;
            if (!empty) {
                leftTime -= 30;
            }
            if (code == 536) {
                enterBajiState(leftTime);
            } else {
                startBajiGame(leftTime);
            }
        }
    }

    /**
     * Persists a running red packet before its timer is cancelled so the next room can resume it.
     * Then it stops both players and their views, closes the purchase dialogs, cancels the timers,
     * unregisters from EventBus and clears both handlers so no delayed work touches destroyed
     * views.
     */
    private void cleanupRoom() {
        if ((purchaseFavor != null && purchaseFavor.localTime > 0))
            MMKV.defaultMMKV().encode("tiyanji_hb" + Account.curUid(), JSON.toJSONString(purchaseFavor));
        cancelPurchaseFavorTimer();
        LogUtil.dx("channel  直播间开始销毁");

        livePlayer.stopPlay();
        txVideoView.onDestroy();
        if (subPlayer != null) {
            subPlayer.stopPlay();
        }
        audioWatch.onDestroy();

        // Clears queued restart tasks and hides the entering-game label.
        resetGameState2();

        closeDialogs();
        cancelCountdownTimers();
        cancelLimitBuyTimer();
        EventBus.getDefault().unregister(this);
        cancelFdTimer();
        try {
            cancelPlayTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }

        uiHandler.removeCallbacksAndMessages(null);

        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * A zero delay becomes 10. The request is built from the current room and the status moves to
     * START. Open result dialogs are closed with their dismiss listeners removed, so closing them
     * here does not start a second game. The same value is given to App.restartGameRunner as the
     * delay before delayedTask resends the request, and the runner's task listener resets the
     * starting state.
     */
    private void sendStartGameIq(long second) {

        showLoadingProgress();

        if (second == 0) second = 10;

        String string = "预备发送开始游戏iq";
        LogUtil.dx(string);

        GameStartSendIq iq = new GameStartSendIq();
        GameStartQuery query = new GameStartQuery();
        query.xmlns = "jabber:iq:doll:gameStart";
        query.req = "StartNew";
        iq.id = APPUtils.getRandomCharAndNumr(8);
        iq.from = Account.curUid() + "@mk";
        iq.to = room.machineId + "@doll";
        iq.type = "set";
        iq.roomid = room.roomId;
        iq.dollId = room.dollId;
        iq.query = query;
        mState.setStatus(GameState.GameStatus.START);
        dismissDialogs();
        IMClient.getIns().sendMessageV2(iq);

        showGameLoading(true, second);
        App.restartGameRunner.setTaskListener(() -> resetStartingState());
        App.restartGameRunner.execute();
        // Allows the next HoldMachineContent push to be handled.
        bajiDialogPending = false;
    }


    /**
     * Ignored during a turn. It reopens the chat list if it was closed. From the give-up reply, it
     * enables the catch button and returns to IDLE when nobody is queued, or disables it and moves
     * to WATCH when subscribeNum is positive.
     */
    private void handleGiveUp(GiveUpKeepEntity data) {
        if (mState.isPlaying()) return;

        isCatchActive = false;
        isAddressShown = false;

        if (!isChatOpen) {
            tvOpenMsg.performClick();
        }
        if (data != null) {
            if (data.subscribeNum > 0) {
                setPlayEnabled(false);
                mState.setStatus(GameState.GameStatus.WATCH);
            } else {
                setPlayEnabled(true);
                mState.setStatus(GameState.GameStatus.IDLE);
            }
        }

        setGameControlMode(true);
        setPeopleInfoVisible(false);
    }

    /**
     * purge drops the cancelled task from the Timer's queue; both fields are nulled so the next
     * tap builds fresh ones.
     */
    private void cancelCountdownTimers() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer.purge();
            countdownTimer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
    }

    /**
     * Rooms without videoType 2 restart the single player on the requested stream. Type 2 rooms
     * pause the player while playing, resume it on return if it is still running, and otherwise
     * resume and restart it on curStream.
     */
    private void changePlayStream(boolean isPlayingMode, String curStream) {
        if (!isVideoTypeTwo) {
            if (livePlayer.isPlaying() == 1) {
                livePlayer.stopPlay();
            }
            livePlayer.startLivePlay(curStream);
        } else if (isPlayingMode) {
            livePlayer.pauseAudio();
            livePlayer.pauseVideo();
        } else if (livePlayer.isPlaying() == 1) {
            livePlayer.resumeAudio();
            livePlayer.resumeVideo();
        } else {
            livePlayer.resumeAudio();
            livePlayer.resumeVideo();
            livePlayer.stopPlay();
            livePlayer.startLivePlay(curStream);
        }
    }

    /**
     * Sends a "join" group message to the room without adding it locally, and puts the welcome
     * line into a footer view so later join messages can rewrite it.
     */
    private void showJoinMessage() {
        String text = "欢迎" + App.myAccount.data.nick + "进入直播间！";
        sendMessage("join", "join", false);
        View view = getLayoutInflater().inflate(R.layout.jm, rvChat, false);
        joinMessageView = view.findViewById(R.id.ach);
        joinMessageView.setText(text);
        chatAdapter.setFootView(view);
    }

    private void cancelRestartTask() {
        App.restartGameRunner.removeTask(delayedTask);
    }

    /**
     * Reuses this activity for a new room from onNewIntent: per-room flags and queued gift
     * animations are cleared, the idle stream starts for the new room, and state is rebuilt from
     * its entry data. A null info leaves the current room as it is.
     */
    private void switchRoom(EnterRoomInfo info) {
        if (info == null) {
            return;
        }
        mState.setStatus(GameState.GameStatus.IDLE);
        infos = info;
        room = info.roomInfo;
        hasEntered = false;
        joinedRoom = false;
        hasLuckyBag = false;
        catchSuccess = false;
        isCatchActive = false;
        bajiDialogPending = false;
        chatMessages.clear();
        isVideoTypeTwo = room.videoType == 2;
        hideView(preview);
        switchStream(false);
        initRoomState2();
        loadFastPurchase();
    }

    private boolean isFollowing;

    private long lastRefreshTime;
    private int retryCount;
    private boolean isAutoCatch;
    private int pendingActionCode;


    /**
     * Checks run in order: empty text, sensitive words, then the mute flag isFollowing, set from
     * the entry data and ShutUpIq. Only then is the text sent as a "text" message, shown locally
     * and the input closed.
     */
    private void sendChatMessage() {
        String msg = editMessage.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.show("请输入内容再发送哦");
        } else {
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


    /**
     * Logs only the five joystick commands; other actions such as ButtonRelease map to an empty
     * label and are not logged.
     */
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
        String commandSource = isAutoCatch ? "自动" : "";
        if (!TextUtils.isEmpty(action)) {
            LogUtil.dx("游戏指令:" + commandSource + action);
        }
    }

    /**
     * When the change concerns this room, the player card is hidden first. A tap within 500 ms, a
     * background activity or an already open dialog stops a new dialog. Its confirm button starts
     * a new game here or opens the other room.
     */
    private void showNextDollDialog(NextDollChangeIq nextUserIq, boolean sameRoom, boolean needRecharge,
        long nextTime) {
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
        if (nextUserDialog == null) {

            nextUserDialog = MessageDialog.newNextDollChange(nextUserIq)
                .setNextTime(nextTime)
                .setOnCancelListener(this::onExitRoomClick)
                .setOnClickListener((view) -> this.onNextUserChangeClick(sameRoom, nextUserIq, needRecharge, view));
            nextUserDialog.setOnDismissListening((dialog) -> this.onNextUserDialogDismiss(dialog));
            nextUserDialog.showAllowingLoss(getSupportFragmentManager(), null);
        }
    }


    /**
     * Shows the first floating ad for the room page in the welfare panel, or hides the panel when
     * the list is empty.
     */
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

    /**
     * Runs only when the balance is below the room price, and at most once per user per formatted
     * date. The MMKV flag is written only after a non-empty offer arrives while no turn is
     * running. Both amounts go through Integer.parseInt, which throws on non-numeric text.
     */
    private void showFastPurchaseDialog() {
        int accountAmount = Integer.parseInt(App.myAccount.data.amount);
        int price = Integer.parseInt(room.price);
        if (accountAmount < price) {
            String currentDate = TransitionTime.formartTime(System.currentTimeMillis());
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
                        // A turn may have started during the request; the offer is then skipped
                        // without using up today's flag.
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


    /**
     * Shows the first pop-up ad for the catch-fail scene; onClickLeftBtn calls it when the dialog
     * type is 1.
     */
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
                    if (popUpList == null || popUpList.isEmpty()) {
                        return;
                    }
                    AddWxWelfareDialog dialog = AddWxWelfareDialog.newInstance(popUpList.get(0));
                    dialog.showAllowingLoss(getSupportFragmentManager(), "roomAd");
                }
            });
    }

    /**
     * Line count is only known after layout, so updateAddressButton is posted to run once the text
     * is measured.
     */
    private void showAnnouncement() {
        if (!TextUtils.isEmpty(room.userAddrNotice)) {
            tvAnnounce.setText(room.userAddrNotice);
            tvAnnounce.post(this::updateAddressButton);
        } else {
            updateAddressVisibility(false);
        }
    }


    /**
     * Replaces the strip with at most the first three users and shows the total count; a non-200
     * result or missing data leaves the previous strip.
     */
    private void loadAudienceList() {
        App.zwwRetrofit
            .create(DollService.class)
            .getAudienceList(room.roomId)
            .enqueue(new Tcallback<BaseEntity<AudienceBaseInfo>>() {
                @Override
                public void onCallback(BaseEntity<AudienceBaseInfo> result, int code) {
                    if (result == null || result.code != 200) {
                        return;
                    }
                    AudienceBaseInfo audienceBaseInfo = result.data;
                    if (audienceBaseInfo == null) {
                        return;
                    }
                    int audience = audienceBaseInfo.audience;
                    List<AudienceBaseInfo.AudienceUser> list = audienceBaseInfo.list;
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
                    tvPeopleCount.setText("" + audience);
                    audienceAdapter.setNewData(audienceList);
                }
            });
    }

    /**
     * Taps less than a second apart add to retryCount, a slower tap restarts it at 1, and each tap
     * restarts the one-second timer. Example: three taps 300 ms apart give retryCount 3, sent once
     * a second after the last tap through msgCountdown and sendLikeClick.
     */
    private void onLikeClick() {
        if (likeView != null) {
            likeView.addLikeView();
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastRefreshTime > 1000) {
            retryCount = 1;
        } else {
            retryCount++;
        }
        startCountdownTimer();
        lastRefreshTime = currentTime;
    }

    /**
     * A null flow falls back to the stored flow key, and "0" means the game is already settled. A
     * result of 0 or more is turned into a GameResultIq and passed to the same handler as a pushed
     * result. A failed call or a negative result schedules another query on msgFlow.
     */
    private void requestGameResult(String flow) {
        if (TextUtils.isEmpty(flow)) {
            flow = mState.getFlowKey(mState.gameInfo);
        }
        if (mState == null || TextUtils.isEmpty(flow)) {
            return;
        }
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

                // A result above 0 is a win, and result 2 also sets tradingCatch 1, which
                // handleGameResult treats as a win. With the counter starting at 0, one first
                // query plus at most 20 retries 3 s apart go out.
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


    /**
     * from is built as userId@mk so the adapter's nick helper and click check can read the id
     * back; the row is typed system, so tapping it opens no comment dialog.
     */
    private void addChatMessage(String newsType, String body, String userId) {
        Message messageInfo = new Message();
        messageInfo.message_id = APPUtils.getRandomCharAndNumr(8);
        messageInfo.body = body;
        messageInfo.from = userId + "@mk";
        messageInfo.nick = App.myAccount.data.nick;
        messageInfo.newstype = newsType;
        messageInfo.type = "system";

        chatAdapter.add(messageInfo);
        rvChat.smoothScrollToPosition(chatAdapter.getDataSize() - 1);
    }


    /**
     * Refreshes the queue count: it is stored in pendingActionCode, pushed into any open result
     * dialog and shown in the gaming label before the catch button is updated.
     */
    private void loadMachineState() {
        App.zwwRetrofit.create(DollService.class).reqRoomState(room.machineId, room.dollId).enqueue(new Tcallback<BaseEntity<MachineInfo>>() {
            @Override
            public void onCallback(BaseEntity<MachineInfo> result, int code) {
                if (code <= 0) {
                    return;
                }
                pendingActionCode = result.data.subscribeNum;
                if (successDialog != null) {
                    successDialog.setReserveCountAndFlush(pendingActionCode);
                }
                if (failDialog != null) {
                    failDialog.setReserveCountAndFlush(pendingActionCode);
                }

                refreshQueueText();

                // A non-negative subscribeRank wins. Otherwise subscribeNum stands in. For
                // example, rank -1 with 3 queued gives 3 and goes to updateCatchDollButton.
                int computedRank = result.data.subscribeRank >= 0 ? result.data.subscribeRank : pendingActionCode;
                if (result.data.subscribeRank >= 0) {
                    showCatchResult2(computedRank);
                } else if (result.data.status == 1 || result.data.subscribeNum > 0) {
                    updateCatchDollButton(computedRank);
                } else {
                    resetCatchButton();
                }
            }
        });
    }

    /**
     * Fixed warning row at the top of the chat, added before the join footer.
     */
    private void addWarmTipMessage() {
        Message messageInfo = new Message();
        messageInfo.message_id = APPUtils.getRandomCharAndNumr(8);
        messageInfo.body = getString(R.string.vo);
        messageInfo.nick = "温馨提示";
        messageInfo.newstype = "system";
        messageInfo.type = "system";
        chatAdapter.add(messageInfo);
    }

    /**
     * acceptNullData lets a response without data reach the callback, where it hides the lucky bag
     * just as a zero duration does; otherwise the drop animation plays and starts the countdown.
     */
    private void loadLuckyBagInfo() {
        App.zwwRetrofit.create(DollService.class).reqLuckBagInfo(room.roomId).enqueue(
            new Tcallback<BaseEntity<LuckyBagInfo>>() {
                @Override
                public void onCallback(BaseEntity<LuckyBagInfo> result, int code) {
                    if (code <= 0) {
                        return;
                    }
                    luckyBagInfo = result.data;
                    if (luckyBagInfo == null || luckyBagInfo.duration <= 0) {
                        hideView(ivFudai, stFdTime);
                        return;
                    }
                    handleFudaiAnimation();
                }
            }.acceptNullData(true)
        );
    }


    /**
     * Cancels any running countdown first so a restore does not leave two timers writing the same
     * label; with no saved offer the icon is hidden.
     */
    private void refreshFreeHongbao() {
        cancelPurchaseFavorTimer();
        String favorJson = MMKV.defaultMMKV().decodeString("tiyanji_hb" + Account.curUid());
        if (!TextUtils.isEmpty(favorJson)) {
            restorePurchaseFavor(favorJson);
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
                    // On failure the Integer handler gets 2052 directly, so room setup continues
                    // without a play type or guide.
                    onEventMainThread(Integer.valueOf(2052));
                }
            }
        });
    }
    private static final long BAIJI_QUERY_TIME = 60000L;

    private boolean pendingFlag;
    private boolean musicOn;
    private List<PurchaseEntity> purchaseEntities;

    private boolean isReserved;

    /**
     * 是否为仅音频模式
     */
    private boolean audioOnly;

    /**
     * 初始化用户聊天列表RecyclerView，配置适配器并添加欢迎和警示消息
     */
    private void initChatList() {
        chatAdapter = new RecyclerAdapter<Message>(this, R.layout.i1) {
            @Override
            protected void convert(BaseViewHolder helper, Message item) {
                item.body = APPUtils.toDBC(item.body); // 全角转半角
                ShapeText shapeText = helper.getView(R.id.adn);

                String content = APPUtils.handUserNick(item.from, item.nick) + "：" + item.body;

                shapeText.setTextColor(App.mContext.getResources().getColor(R.color.u6));
                if (TextUtils.equals(item.newstype, "text")) {
                    int spanEndIndex = APPUtils.handUserNick(item.from, item.nick).length() + 1; // +1 含冒号
                    // For a nick of 3 characters spanEndIndex is 4, so the colour covers the nick
                    // and the colon and leaves the body in the default colour.
                    SpannableString s = new SpannableString(content);
                    s.setSpan(new ForegroundColorSpan(0xffc0f1ff), 0, spanEndIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    shapeText.setText(s);
                } else {
                    if (TextUtils.equals(item.newstype, "system")) {
                        content = item.nick + "：" + item.body;
                    } else if (TextUtils.equals(item.newstype, "hit")) {
                        content = String.format("恭喜%s抓中奖品啦！", APPUtils.handUserNick(item.from, item.nick));
                    } else if (TextUtils.equals(item.newstype, "gift")) {
                        content = String.format("感谢%s赠送的礼物！", APPUtils.handUserNick(item.from, item.nick));
                    } else {
                        content = item.body;
                    }
                    // Gift rows use the red colour; all other non-text rows use the same light
                    // blue as nicks.
                    shapeText.setTextColor(TextUtils.equals(item.newstype, "gift") ? 0xffff4f60 : 0xffc0f1ff);
                    shapeText.setText(content);
                }
                // 单行与多行使用不同圆角
                shapeText.post(() -> {
                    int lineCount = shapeText.getLineCount();
                    shapeText.setRadius(App.mContext.getResources().getDimension(lineCount == 1 ? com.talrera.compose.R.dimen.s15 : com.talrera.compose.R.dimen.s8));
                });

                helper.setOnClickListener(R.id.adn, v -> {
                    // 不在游戏中时，点击他人的文字消息弹出评论框
                    if (!mState.isPlaying()) {
                        if (!TextUtils.equals(APPUtils.getUserIdFrom(item.from), App.myAccount.data.userId)
                                && !TextUtils.equals(item.type, "system")) {
                            if (TextUtils.equals(item.newstype, "text")) {
                                ClickCommentDialog clickCommentDialog = ClickCommentDialog.newInstance(item);
                                clickCommentDialog.showAllowingLoss(getSupportFragmentManager(), "");
                            }
                        }
                    }
                });


            }
        };
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        rvChat.setLayoutManager(layoutManager);
        rvChat.setAdapter(chatAdapter);

        // 添加警示消息和欢迎消息到列表
        addWarmTipMessage();
        showJoinMessage();
    }

    /**
     * 预约或取消预约
     */
    private void switchReserve() {
        // Reserves when not reserved (type 1) and cancels otherwise (type 0). The three codes
        // given to setIgnoreCode are handled in the failure branch: 2101 resets to IDLE, 1317
        // opens the next-user dialog, and 506 opens a recharge offer and shows the plain queue
        // count.
        List<Integer> ignoreCodeList = new ArrayList<>();
        ignoreCodeList.add(1317);
        ignoreCodeList.add(2101);
        ignoreCodeList.add(506);
        int type = isReserved ? 0 : 1;
        App.zwwRetrofit.create(DollService.class).reqReserveData(room.machineId, type, room.dollId)
                .enqueue(new Tcallback<BaseEntity<ReserveBaseInfo.ReserveInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<ReserveBaseInfo.ReserveInfo> item, int code) {
                        dismissLoadingProgress();
                        if (code > 0) {
                            // The shared liveInfo records the reservation so other screens can
                            // find it; cancelling clears it.
                            isReserved = type == 1;
                            ReserveBaseInfo.ReserveInfo data = item.data;
                            if (isReserved) {
                                MyContext.gameState.liveInfo = buildWaWaListInfo();
                                rlCatchDoll.setImageResource(R.drawable.f2);
                                updateCatchCount(data.subscribeRank);
                            } else {
                                MyContext.gameState.clearLiveInfo();
                                updateCatchDollButton(data.subscribeNum);
                            }
                        } else if (item != null) {
                            if (isReserved) {
                                isReserved = false;
                            }
                            if (item.code == 2101) {
                                mState.setStatus(GameState.GameStatus.IDLE);
                                resetCatchButton();
                                MyContext.gameState.clearLiveInfo();
                            } else if (item.code == 1317) {
                                showNextUserDialog();
                            } else if (item.code == 506) {
                                handleGiveUpRefused();
                                if (isReserved) {
                                    isReserved = false;
                                }
                                updateCatchDollButton(infos.user.subscribeNum);
                            }
                        }
                    }
                }.setIgnoreCode(ignoreCodeList));
    }

    /**
     * 初始化UI和主题界面
     */
    private void initViews() {
        // Starts the speed meter, the players and the idle stream, then the play type and baji
        // item loads, the delayed purchase prompt and audience refresh, the button touch handlers,
        // the catch layout fragment and the gift animation queue.
        netWorkSpeedUtils = NetWorkSpeedUtils.newInstance(App.mContext);
        netWorkSpeedUtils.startShowNetSpeed();

        /* 直播间服务器为Tencent Live SDK */
        audioWatch.setTranslationX(App.screen_width * 2);

        // 腾讯SDK初始化，准备播放器
        initLivePlayers();

        switchStream(false);


        loadPlayType();

        loadSmallBajiItem();

        // After a minute in the room, msgRefresh offers the fast purchase dialog if the balance is
        // short.
        uiHandler.sendEmptyMessageDelayed(1040, BAIJI_QUERY_TIME);


        isDollCaught = MMKV.defaultMMKV().decodeBool(App.myAccount.data.userId + "wwj_music", true);
        ivMusic.setSelected(isDollCaught);
        // The four direction buttons and the catch button share onTouch, which sends joystick
        // commands on press and release.
        ivLeft.setOnTouchListener(this);
        ivBottom.setOnTouchListener(this);
        ivRight.setOnTouchListener(this);
        ivUp.setOnTouchListener(this);
        ivGo.setOnTouchListener(this);

        audienceAdapter = new AudienceAdapter(this, R.layout.hb);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvPeople.setLayoutManager(layoutManager);
        rvPeople.setAdapter(audienceAdapter);
        // 观众头像除最后一个外相互重叠
        rvPeople.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every avatar except the last gets a negative right offset of 8 dp, so the strip
                // draws as overlapping heads.
                if (parent.getChildAdapterPosition(view) != audienceAdapter.getDataSize() - 1) {
                    outRect.right = -UIUtil.dip2px(App.mContext, 8);
                }
            }
        });

        // The audience refresh loop starts after a minute and then repeats every minute.
        mainHandler.postDelayed(delayedRunnable, BAIJI_QUERY_TIME);

        // Bound to this activity's lifecycle; onBajiQueryResult detaches it after the first true
        // value.
        bajiLiveData.observe(this, this::onBajiQueryResult);

        catchLayoutFragment = CatchLayoutFragment.newInstance();
        // commitAllowingStateLoss lets the fragment attach even if state was already saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.mz,
                catchLayoutFragment, "catch").commitAllowingStateLoss();

        refreshFreeHongbao();
        aeAixin.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Each end of the heart animation takes one queued gift and replays the animation,
                // unless a turn is running, in which case the rest of the queue is dropped.
                String content = chatMessages.poll();
                if (content != null) {
                    if (!isGameAtLeastPlay()) {
                        aeAixin.playAnimation();
                    } else {
                        chatMessages.clear();
                    }
                }
            }
        });
    }

    /**
     * Caches the baji window data for handleGiveUpRefused and startBajiGame; a failed call leaves
     * the old value.
     */
    private void loadSmallBajiItem() {
        App.economicRetrofitV2.create(DollService.class).reqSmallBajiItem(App.platForm).enqueue(new Tcallback<BaseEntity<FirstGameWindow.Data>>() {
            @Override
            public void onCallback(BaseEntity<FirstGameWindow.Data> item, int code) {
                if (code > 0) {
                    firstGameData = item.data;
                }
            }
        });
    }


    /**
     * 初始化腾讯直播播放器
     */
    private void initLivePlayers() {
        // The main player's error, loading and playing callbacks drive the loading overlay. They
        // are ignored in audioOnly mode during a turn, when onUserVideoAvailable renders the
        // anchor's video from the live room instead.
        livePlayer = new V2TXLivePlayerImpl(this);
        livePlayer.setObserver(new V2TXLivePlayerObserver() {
            @Override
            public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                super.onError(player, code, msg, extraInfo);
                if (audioOnly && mState.isPlaying()) {
                    return;
                }
                LogUtil.dx("腾讯播放器：视频播放失败" + code);
                tvLoading.setText(loadingTexts[2]);
                showView(preview, ivLoading, tvLoading);
            }

            @Override
            public void onVideoLoading(V2TXLivePlayer player, Bundle extraInfo) {
                super.onVideoLoading(player, extraInfo);
                if (audioOnly && mState.isPlaying()) {
                    return;
                }
                LogUtil.d("腾讯播放器：视频加载中");
                tvLoading.setText(loadingTexts[1]);
                showView(preview, ivLoading, tvLoading);
            }

            @Override
            public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
                super.onVideoPlaying(player, firstPlay, extraInfo);
                if (audioOnly && mState.isPlaying()) {
                    return;
                }
                LogUtil.d("腾讯播放器：视频播放中");
                hideView(preview, ivLoading, tvLoading);
            }
        });
        // Allows up to 20 reconnection attempts, and keeps the last frame on screen while
        // reconnecting instead of clearing it.
        livePlayer.setProperty("maxNumberOfReconnection", 20);
        livePlayer.setProperty("clearLastImage", false);
        livePlayer.setRenderView(txVideoView);

        if (!audioOnly) {
            // 仅音频播放器初始化
            subPlayer = new V2TXLivePlayerImpl(this);
            subPlayer.setObserver(new V2TXLivePlayerObserver() {
                @Override
                public void onAudioPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
                    super.onAudioPlaying(player, firstPlay, extraInfo);
                    LogUtil.dx("腾讯直播：观众拉取音频流成功");
                }
            });
            // The audio player gets the same reconnection limit and renders into the off-screen
            // audioWatch view.
            subPlayer.setProperty("maxNumberOfReconnection", 20);
            subPlayer.setRenderView(audioWatch);
        }
    }

    // 去充值
    private void handleGiveUpRefused() {
        // Logs step 28. It then prefers the baji window when its data marks a promote charge and
        // none is open, else the plain recharge dialog when no fast purchase packages were loaded,
        // else the fast charge dialog.
        sendGameLog(28, "");
        LogUtil.dx("请求每日充值特惠");
        //每日充值特惠
        if (firstGameData != null && firstGameData.isPromoteCharge()) {
            if (smallBajiDialog == null) {
                firstGameData.isEndTime = true;
                // isEndTime true marks this window as opened from a refusal rather than a running
                // baji countdown; dismissing it clears smallBajiDialog.
                smallBajiDialog = SmallBajiDialog.newInstance(this, firstGameData, room.machineId, v -> onEmptyClick(v));
                smallBajiDialog.setPaySuccess(!TextUtils.isEmpty(bajiResultInfo.bajiOrderId));
                smallBajiDialog.setOnDismissListening(dialog -> smallBajiDialog = null);
                smallBajiDialog.showAllowingLoss(getSupportFragmentManager(), "");
            }
        } else if (purchaseEntities == null) {
            showUnbalanceDialog();
        } else {
            showFastChargeDialog();

        }
    }

    /**
     * The row always records the guide as shown for this user and play type; realDbData only
     * chooses insert over update.
     */
    private void savePlayGuide(PlayGuide realDbData) {
        PlayGuide dbData = new PlayGuide();
        dbData.userId = Account.curUid();
        dbData.playShow = 1;
        dbData.playTypeId = playType.playTypeId;

        if (realDbData == null) {
            AppDatabase.getInstance(App.mContext).playGuideDao().insert(dbData);
        } else {
            AppDatabase.getInstance(App.mContext).playGuideDao().update(dbData);
        }
    }

    /**
     * 进入房间
     */
    private void enterRoom() {
        // Asks the server to enter the current doll and room again. Video types 1 and 2 stay in
        // this activity and rebuild state; any other type opens the standard room activity with
        // the response. Code 1317 shows the reserve dialog and posts event 2045.
        if (infos == null) {
            return;
        }
        endTime = System.currentTimeMillis();
        GameState gameState = MyContext.gameState;
        gameState.roomId = room.roomId;
        gameState.dollId = room.dollId;
        List<Integer> ignoreCodeList = new ArrayList<>();
        ignoreCodeList.add(1317);
        App.zwwRetrofit.create(DollService.class).reqEnterRoom(infos.roomInfo.dollId, infos.roomInfo.roomId)
                .enqueue(new Tcallback<BaseEntity<EnterRoomInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<EnterRoomInfo> item, int code) {
                        if (code > 0) {
                            // 如果当前娃娃机不支持当前直播间类型，就跳入其他界面
                            if (item.data.roomInfo.videoType == 1 || item.data.roomInfo.videoType == 2) {
                                infos = item.data;
                                initRoomState2();
                            } else {
                                Intent intent = new Intent(WawaLiveAgoraActivity.this, WaWaLiveRoomActivity.class);
                                intent.putExtra("info", item.data);
                                startActivity(intent);
                            }
                        } else if (item != null && item.code == 1317) {
                            showReserveCannotPlayDialog(null, true, true);
                            EventBus.getDefault().post(MsgEvent.obtain(2045));
                        }
                    }
                }.setIgnoreCode(ignoreCodeList));
    }

    /**
     * rlBottom2 holds the direction pad that setGameControlMode(false) shows for the user's own
     * turn, so GameStatusIq uses this as a turn check.
     */
    private boolean isControlsVisible() {
        return rlBottom2.getVisibility() == View.VISIBLE;
    }


    private void requestTimeOutData() {
        App.zwwRetrofit.create(DollService.class).getTimeOutData("first").
                enqueue(new NetCallback<>((data, code) -> handleLimitBuyData(data, code)));
    }

    private boolean hasRecordPermission() {
        List<String> permissions = new ArrayList<>();
        permissions.add("android.permission.RECORD_AUDIO");
        return XXPermissions.isGranted(this, permissions);
    }

    // 加载快速购买接口数据
    private void loadFastPurchase() {
        // Stores the fast purchase packages and their id for FastChargeDialog; data without
        // packages clears the list, so handleGiveUpRefused falls back to the plain recharge
        // dialog. It also starts the ad, limited-buy and lucky bag loads.
        App.economicRetrofitV2.create(DollService.class).fastPurchaseItem(0).enqueue(new Tcallback<BaseEntity<FastPurchaseInfo>>() {
            @Override
            public void onCallback(BaseEntity<FastPurchaseInfo> item, int code) {
                if (code > 0) {
                    if (item.data.fastAmountPriceVo != null && item.data.fastAmountPriceVo.amountPrice != null) {
                        currentFlow = item.data.fastAmountPriceVo.id;
                        purchaseEntities = item.data.fastAmountPriceVo.amountPrice;
                    } else {
                        purchaseEntities = null;
                    }
                }
            }
        });
        loadRoomFloatAd();
        requestTimeOutData();
        loadLuckyBagInfo();

    }

    /**
     * 加入腾讯直播
     */
    private void joinLiveRoom() {
        // joinedRoom prevents a second join. audioOnly and the room signature are handed to the
        // manager, and the results come back through the JoinListener and MyTRTCListener
        // callbacks.
        if (!joinedRoom) {
            LogUtil.d("腾讯直播：加入频道中");
            TencentLiveManager.getInstance().joinRoom(this, room.roomId, audioOnly, room.tencentSign, this);
        }
    }
    private boolean         isLandscape;
    private SuccessFailNewDialog catchSuccessDialog;
    private CountDownTimer limitBuyTimer;
    private boolean dialogShowing;
    private Runnable pendingTask;

    /**
     * Closes the baji start dialog and the purchase dialog and drops both references so later
     * calls can create new ones.
     */
    private void closeDialogs() {
        if (catchSuccessDialog != null) {
            catchSuccessDialog.close();
            catchSuccessDialog = null;
        }

        if (showBoxBuyDialog != null) {
            showBoxBuyDialog.dismissAllowingStateLoss();
            showBoxBuyDialog = null;
        }

    }

    private static void onBajiRestClick(View view) {
        LogUtil.dx("霸机超时提示弹窗：点击休息一下");
    }

    /**
     * tempOrderId is not touched here; callers clear it separately.
     */
    private void resetBajiResult() {//重置霸机状态
        this.bajiResultInfo.bajiOrderId = null;
        this.bajiResultInfo.shouldWait = false;
        this.bajiResultInfo.needRectify = false;
        this.bajiQueryDialog = null;
    }

    private void onBajiBuyCoinClick(View view) {
        APPUtils.dealUrl(this, "app://myWallet");
        LogUtil.dx("霸机超时提示弹窗：点击购买金币");
    }

    /**
     * Returns to the idle layout: catch button enabled, status IDLE, player card hidden and the
     * live room left.
     */
    private void resetGameState() {//重置游戏状态
        this.setGameControlMode(true);
        this.mState.setStatus(GameState.GameStatus.IDLE);
        this.setPlayEnabled(true);
        this.hideView(this.clPeopleInfo);
        this.onJoinTimeout();
        this.setPeopleInfoVisible(false);
    }

    private void onExitRoomClick(View view) {
        this.giveUpDoll();
    }

    /**
     * Same StartNew request as sendStartGameIq, but built from infos.roomInfo and without touching
     * state, dialogs or the loading view.
     */
    private void resendStartGame() {
        LogUtil.dx("开始时游戏超时,重发一次StartGame");
        GameStartSendIq startGame = new GameStartSendIq();
        startGame.query = new GameStartQuery();
        startGame.query.xmlns = "jabber:iq:doll:gameStart";
        startGame.query.req = "StartNew";
        startGame.id = APPUtils.getRandomCharAndNumr(8);
        startGame.from = Account.curUid() + "@mk";
        startGame.to = this.infos.roomInfo.machineId + "@doll";
        startGame.type = "set";
        startGame.roomid = this.infos.roomInfo.roomId;
        startGame.dollId = this.infos.roomInfo.dollId;
        IMClient.getIns().sendMessageV2(startGame);
    }


    /**
     * waitBaji true starts a new game in this room; otherwise the other doll's room opens with
     * auto start.
     */
    private void onNextUserChangeClick(boolean waitBaji, NextDollChangeIq iq, boolean dolold, View view) {
        if (waitBaji) {
            sendStartGameIq(10L);
        } else {
            openWawaRoom(iq, dolold, true);
        }
    }

    /**
     * Acts only when no baji start dialog is open: the record restarts at step 1, the status
     * becomes BAJI and the purchase dialog opens with t seconds left.
     */
    private void enterBajiState(long t) {//进入霸机状态
        if (catchSuccessDialog == null) {
            MyContext.bajiRecord.clear();
            MyContext.bajiRecord.add(1);
            mState.setStatus(GameState.GameStatus.BAJI);//设置游戏状态为霸机
            showShowBoxDialog(t);
        }
    }

    private void onNextUserDialogDismiss(DialogInterface dialogInterface) {
        nextUserDialog = null;
    }


    /**
     * isLandscape holds the anchor's mute flag, taken from room.shutUp and MuteChangeIq. The mic
     * opens only when that flag is clear and recording permission is granted.
     */
    private void updateMicState(){
        if (!isLandscape && hasRecordPermission()) {
            ivMic.setSelected(false);
            TencentLiveManager.getInstance().muteSelfMic(false);//打开麦克风
        } else {
            ivMic.setSelected(true);
            TencentLiveManager.getInstance().muteSelfMic(true);//关闭麦克风
        }
    }

    /**
     * Up to two lines fit without the expand button; three or more show it. The notice's
     * visibility then follows whether a turn is running.
     */
    private void updateAddressButton(){
        int lineCount = this.tvAnnounce.getTextView().getLineCount();
        if (lineCount <= 1) {
            hideView(ivAddressButton, ivAddressPress);
        } else if (lineCount == 2) {
            hideView(ivAddressButton, ivAddressPress);
        } else {
            showView(ivAddressButton, ivAddressPress);
        }
        updateAddressVisibility(!mState.isPlaying());
    }

    /**
     * A record containing -2, -4, -5 or -6 first runs the timeout handling. The steps are joined
     * with commas, e.g. [1, 2, -2] becomes "1,2,-2", and sent with cacheLogFlow when one exists.
     * The record is cleared either way.
     */
    private void handleGiveUpResult(int timeoutType) {//上报霸机记录
        if (MyContext.bajiRecord == null || MyContext.bajiRecord.isEmpty()) {
            LogUtil.dx("sendBaJiLog 是空的");
            return;
        }
        if (MyContext.bajiRecord.contains(-2) || MyContext.bajiRecord.contains(-4) || MyContext.bajiRecord.contains(-5) || MyContext.bajiRecord.contains(-6)) {
            handleBajiTimeout(timeoutType);
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < MyContext.bajiRecord.size(); i++) {
            buffer.append("" + MyContext.bajiRecord.get(i));
            if (i != (MyContext.bajiRecord.size() - 1)) {
                buffer.append(",");
            }
        }
        String cacheLog = this.cacheLogFlow;
        if (!TextUtils.isEmpty(cacheLog)) {//记录日志
            String record = buffer.toString();
            App.zwwRetrofit.create(DollService.class).sendHoldMachineLog(cacheLog, record).enqueue(new Tcallback<BaseEntity<Data>>() {
                @Override
                public void onCallback(BaseEntity<Data> baseEntity, int i) {
                }
            }.acceptNullData(true));
        }

        MyContext.bajiRecord.clear();
    }

    private void scheduleRestartGame(long restart) {
        App.restartGameRunner.addTask(this.delayedTask, restart);
    }

    /**
     * Clears shouldWait so the overlay call below is not swallowed, and removes the observer so
     * only the first true value opens it.
     */
    private void onBajiQueryResult(Boolean baji) {//霸机查询结果
        if (baji) {
            LogUtil.d("Query0");
            bajiLiveData.removeObservers(this);//移除
            bajiResultInfo.shouldWait = false;
            showBajiQueryDialog(-1L);
        }
    }

    /**
     * i is the number of batched taps; the reply's clickNum replaces the popularity label.
     */
    private void sendLikeClick(int i) {
        App.zwwRetrofit.create(DollService.class).doLikeClick(infos.roomInfo.anchorId, i).enqueue(new Tcallback<BaseEntity<LikeInfo>>() {
            @Override
            public void onCallback(BaseEntity<LikeInfo> baseEntity, int i) {
                if (i <= 0) return;
                showPraiseValue(baseEntity.data.clickNum);
            }
        }.showToast(false));
    }

    /**
     * The placeholder toolbar view is given the status bar height.
     */
    private void adjustToolbarHeight() {//调整标题栏高度
        int h = StatusBarUtil.getStatusBarHeight();
        ViewGroup.LayoutParams lp = vToolbar.getLayoutParams();
        lp.height = h;
    }

    private void onLeaveDialogCancel(View view) {
        LogService.writeLog(this, "游戏中退出房间提示弹窗：点击取消");
    }

    private void updateCollectionState() {
        ivCollection.setActivated(room.collectionDoll);
    }

    /**
     * Uses the entry data's flow for logs and its leftTime as the resend delay for the new start
     * request, then logs step 24.
     */
    private void initRoomInfo() {
        this.cacheLogFlow = this.infos.user.flow;
        this.sendStartGameIq(this.infos.user.leftTime);
        sendGameLog(24, "");
    }

    /**
     * Wired as the cancel listener of the in-game exit dialog: a running turn is finished by
     * dropping the claw before the room is left.
     */
    private void onLeaveDialogExit(View view) {
        if (playTimer != null) {//游戏中
            finishCatch(true);
        }
        exitRoom();
        LogService.writeLog(this, "游戏中退出房间提示弹窗：点击退出");
    }

    /**
     * The link carries the user, doll, flow, share time and client fields, plus a sign parameter
     * made by ALMd5.encode over the same parameter string with a fixed suffix. The business name
     * replaces the app name when it is set.
     */
    private void shareCatchResult(Bitmap scr) {
        String flow = cacheLogFlow;
        APPUtils.shareSuccess(flow);
        WebShareParam param = new WebShareParam();
        if (scr != null) {
            param.btp = scr;
        }

        param.setTitle("抓中娃娃啦，来和我一起分享喜悦吧");
        String appName = getString(com.lihang.R.string.app_name);
        if (!TextUtils.isEmpty(App.myAccount.data.businessName)) {
            appName = App.myAccount.data.businessName;
        }
        param.setContent(appName + "在线抓娃娃，好抓不卡，直邮到家");
        String shareUrl = AppConfig.H5_URL + "/client/share_box/index?";
        String params = "share_username=" + App.myAccount.data.userId + "&doll_id=" + room.dollId + "&game_record_id=" + flow + "&share_time=" + System.currentTimeMillis() / 1000 + "&from_type=android&appname=qunadoll";
        shareUrl = shareUrl + params + "&sign=" + ALMd5.encode(params + "SIGN_SALT_PLACEHOLDER");
        param.setLinkurl(shareUrl);
        ArrayList<String> sharelist = new ArrayList<>();
        sharelist.add("weixin");
        sharelist.add("weixin_friend");
        param.setSharelist(sharelist);

        ShareDialog dialog = ShareDialog.newInstance(this, param);
        dialog.setDollId(infos.roomInfo.dollId);
        dialog.showAllowingLoss(getSupportFragmentManager(), null);
    }

    /**
     * Stores the flow and room identifiers in the shared game info and records the start time with
     * elapsedRealtime. It also sets the flow key that control, requestGameResult and the start and
     * result handlers compare against.
     */
    private void setGameFlow(String flow) {
        this.mState.gameInfo.flow = flow;
        this.cacheLogFlow = flow;
        this.mState.gameInfo.roomId = this.room.roomId;
        this.mState.gameInfo.dollId = Integer.parseInt(this.room.dollId);
        this.mState.gameInfo.machineId = this.room.machineId;
        this.mState.gameInfo.roomFirstCatchShareAwardNumber = this.room.roomFirstCatchShareAwardNumber;
        this.mState.gameInfo.startTime = SystemClock.elapsedRealtime();
        this.mState.setFlowKey(this.mState.gameInfo, flow);
    }

    private void onLeaveDialogClose(View view) {
        LogService.writeLog(this, "游戏中退出房间提示弹窗：点击关闭");
    }

    /**
     * The tag remembers the user's choice: unset means first show and is then set to true, false
     * means the panel was closed and stays hidden, and true lets it show. update false hides the
     * panel in every case.
     */
    private void showWelfare(boolean update) {//是否显示福利
        if (update && this.adServiceInfo != null) {
            Object tag = this.clWelfare.getTag();
            if (tag != null && tag instanceof Boolean) {
                boolean show = (boolean) tag;
                if (show) {
                    showView(this.clWelfare);
                }
            } else {
                showView(this.clWelfare);
                this.clWelfare.setTag(true);
            }
        } else {
            hideView(this.clWelfare);
        }
    }

    /**
     * Cancels the limited-buy countdown, if the panel has one (an offer that shows no end time has
     * none).
     */
    private void cancelLimitBuyTimer() {
        if (limitBuyTimer != null) {
            limitBuyTimer.cancel();
        }
    }

    private void cancelFdTimer() {
        if (fdTimer != null) {
            fdTimer.cancel();
            fdTimer = null;
        }
    }

    /**
     * Gives up the machine, then closes the activity; used by the exit button of the out-of-stock
     * dialog.
     */
    private void onExitClick(View view) {
        giveUpDoll();
        finish();
    }

    /**
     * Created at most once until closeDialogs clears it. It records step 2, passes a positive t as
     * the restore time and marks whether an order id exists; setting bajiLiveData then opens the
     * query overlay.
     */
    private void showShowBoxDialog(long t) {
        if (showBoxBuyDialog == null) {//创建
            bajiDialogPending = false;
            MyContext.bajiRecord.add(2);
            showBoxBuyDialog = ShowBoxBuyDialog.newInstance(room.machineId);
            if (t > 0) {
                showBoxBuyDialog.setRestoreTime(t);
            }
            // An existing order id tells the dialog that payment already went through.
            showBoxBuyDialog.setOrderSuccess(!TextUtils.isEmpty(bajiResultInfo.bajiOrderId));
            showBoxBuyDialog.showAllowingLoss(getSupportFragmentManager(), "showbox");
            bajiLiveData.setValue(true);

        }
    }

    private void cancelPurchaseFavorTimer() {
        if (purchaseFavorTimer != null) {
            purchaseFavorTimer.cancel();
            purchaseFavorTimer = null;
        }
    }

    /**
     * Opens the suggested doll from the 1324 refusal in the standard room activity with auto
     * start.
     */
    private void onChangeDollClick(GameStartSendIq gameStartSendIq, GameStartQuery query, View view) {//切换房间点击事件
        WaWaListInfo waWaListInfo = new WaWaListInfo();
        GameStartSendIq info = gameStartSendIq;
        waWaListInfo.setRoomId(info.roomid);
        waWaListInfo.setDollId(Integer.parseInt(query.changeDollId));
        waWaListInfo.autoStart = true;
        WaWaLiveRoomActivity.start(this, waWaListInfo);
    }


    /**
     * Stops the small baji dialog's shared timer and closes the query overlay and purchase dialogs
     * before showing success with surplusTime. The status becomes BAJIRESULT and pending order ids
     * are cleared.
     */
    private void showBajiSuccessDialog(int surplusTime) {
        if (this.smallBajiDialog != null) {
            SmallBajiDialog.mTimer.cancel();
            this.smallBajiDialog.dismissAllowingStateLoss();
        }
        DialogFragment dialogFragment = this.bajiQueryDialog;
        if (dialogFragment != null) {
            dialogFragment.dismissAllowingStateLoss();
        }
        this.closeDialogs();
        this.mState.setStatus(GameState.GameStatus.BAJIRESULT);
        sendGameLog(24, "");
        LogUtil.dx("准备显示霸机成功弹框");
        if (this.successDialog == null) {
            this.successDialog = SuccessFailNewDialog.newInstance(SuccessFailNewDialog.DIALOG_BAJI_SUCCESS, this);
            this.successDialog.setDollImage(this.dollIcon);
            this.successDialog.setLeftTime(surplusTime);
            this.successDialog.showAllowingLoss(this.getSupportFragmentManager(), "success");
        }
        this.bajiResultInfo.tempOrderId.clear();
    }

    private void cancelPlayTimer() {
        if (playTimer != null) {
            playTimer.cancel();
            playTimer = null;
        }
    }


    /**
     * 1004 re-enters the room. 2052, sent when the play guide step ends, shows the permission tip
     * once and rebuilds room state.
     */
    private void handleRoomCode(Integer code) {
        if (code == 1004) {
            this.enterRoom();
        } else if (code == 2052) {
            this.showPermissionTipsOnce();
            this.initRoomState2();
        }
    }

    /**
     * Shows the room price and the per-play unit.
     */
    private void updateCatchCount(int rank) {
        tvCatchCount.setLeftText(this.room.price);
        tvCatchCount.setRightText("币/次");
    }

    private void setPlayEnabled(boolean enabled) {
        // Only the button image changes with enabled; the price label is rewritten either way.
        int resId = !enabled ? R.drawable.ic_catch_disabled : R.drawable.ic_catch_enabled;
        this.rlCatchDoll.setImageResource(resId);
        updateCatchCount(0);
    }

    private void showLikeAnimation() {
        this.likeView.addLikeView();
    }

    private void resetCatchButton() {
        this.rlCatchDoll.setImageResource(R.drawable.ic_catch_enabled);
        updateCatchCount(0);
    }

    private boolean isGameAtLeastPlay() {
        return this.mState.isAtLeast(GameState.GameStatus.PLAY);
    }

    /**
     * Feeds every touch to the tap detector and consumes it.
     */
    private boolean onGestureTouch(View view, MotionEvent motionEvent) {
        this.gestureDetector.onTouchEvent(motionEvent);
        return true;
    }

    private void showCatchResult2(int rs) {
        this.rlCatchDoll.setImageResource(R.drawable.ic_catch_rank);
        updateCatchCount(rs);
    }

    private void resetGameState2() {
        // Drops every restart task queued on the shared runner, then hides the entering label.
        App.restartGameRunner.clear();
        this.showGameLoading(false, 0L);
    }

    private static void onEmptyClick(View view) {
    }

    /**
     * Resets the record to step 1 on every call, but the dialog and the BAJI status are set only
     * when no such dialog is open.
     */
    private void showCatchBajiDialog(int surplusTime) {
        MyContext.bajiRecord.clear();
        MyContext.bajiRecord.add(1);
        if (this.catchSuccessDialog == null) {
            this.mState.setStatus(GameState.GameStatus.BAJI);
            this.catchSuccessDialog = SuccessFailNewDialog.newInstance(SuccessFailNewDialog.DIALOG_BAJI_BEGIN, this);
            this.catchSuccessDialog.setLeftTime(surplusTime);
            this.catchSuccessDialog.showAllowingLoss(this.getSupportFragmentManager(), null);
        }
    }

    /**
     * A result dialog restarts with its own button countdown as the delay; any other dialog uses
     * 10.
     */
    private void onDialogDismissed(DialogFragment dialog) {
        dialogShowing = false;
        if (dialog instanceof SuccessFailNewDialog) {
            SuccessFailNewDialog d = (SuccessFailNewDialog) dialog;
            sendStartGameIq(d.getButtonLeftTime());
        } else {
            sendStartGameIq(10L);
        }
    }

    /**
     * A non-200 reply shows its message. Otherwise the offer is stored as the panel's tag for the
     * click handler. When the end time may be shown, a countdown writes the seconds left back into
     * the entity, so a dialog opened from the tag sees the current time. Example: 3,725 s shows
     * 01:02:05.
     */
    private void handleLimitBuyData(BaseEntity data, int code) {
        if (data != null) {
            if (data.code != 200) {//拉取失败
                ToastUtil.show(data.msg);
            } else {
                if (data.data != null) {
                    TimeOutEntity entity = (TimeOutEntity) data.data;
                    consLimitBuy.setTag(entity);
                    consLimitBuy.setVisibility(View.VISIBLE);
                    if (entity.getShowTimeOut() == 1) {//可以显示结束时间
                        tvTimeOut.setVisibility(View.VISIBLE);
                        cancelLimitBuyTimer();
                        limitBuyTimer = new CountDownTimer(1000L * entity.getTimeOutSec(), 1000L) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                long second = millisUntilFinished / 1000;
                                long h = second / 3600;
                                long m = (second % 3600) / 60;
                                long s = second % 60 % 60;

                                tvTimeOut.setText(String.format("%02d:%02d:%02d 结束", h, m, s));
                                entity.setTimeOutSec(second);
                            }

                            @Override
                            public void onFinish() {
                                limitBuyTimer.cancel();
                                consLimitBuy.setVisibility(View.INVISIBLE);
                            }
                        }.start();
                    } else {
                        tvTimeOut.setVisibility(View.GONE);
                    }
                    ImageUtil.loadImg(ivLimitImage, entity.getIcon());
                    tvLimitCount.setText("剩余数量：" + entity.getNumSum());
                }
            }
        }
    }

    /**
     * fastChargeDialog stays set until its dismiss listener clears it, so taps while it is open do
     * nothing.
     */
    private void showFastChargeDialog() {
        if (fastChargeDialog == null) {
            fastChargeDialog = FastChargeDialog.newInstance(purchaseEntities, currentFlow);
            fastChargeDialog.setOnDismissListening(di -> onFastChargeDismiss(di)).showAllowingLoss(getSupportFragmentManager(), null);
        }
    }

    private static final long ONE_MINUTE_MS = 60000L;

    private Runnable mISuccess;
    private boolean anchorOffline;

    private long catchTimeLeft = defaultCatchTime;
    private LinkedList<String> allList;
    private V2TXLivePlayer secondLivePlayer;
    private String anchorId;

    private boolean roomInited;
    private boolean joinSuccess;
    private int reserveCount;
    private Runnable scheduledTask;

    private void onSmallBajiDismiss(DialogInterface dialog) {
        smallBajiDialog = null;
    }

    /**
     * Listeners are removed before each dismiss, so closing here does not run their dismiss
     * callbacks. Type 2 success dialogs are dismissed without close. The free purchase dialog is
     * kept once the user has clicked in it, and nextUserDialog is left for its own dismiss
     * listener to clear.
     */
    private void dismissDialogs() {
        if (successDialog != null) {
            successDialog.setOnDismissListening(null);
            if (successDialog.getDialogType() != 2) {
                successDialog.close();
            }
            successDialog.dismissAllowingStateLoss();
            successDialog = null;
        }
        if (failDialog != null) {
            failDialog.setOnDismissListening(null);
            failDialog.dismissAllowingStateLoss();
            failDialog = null;
        }
        if (freePurchaseDialog != null && freePurchaseDialog.getClickState() == FreePurchaseDialog.ClickState.NONE) {
            freePurchaseDialog.setOnDismissListening(null);
            freePurchaseDialog.dismissAllowingStateLoss();
            freePurchaseDialog = null;
        }
        if (nextUserDialog != null) {
            nextUserDialog.dismissAllowingStateLoss();
        }
    }

    private void onMainDialogDismiss(DialogInterface dialog) {
        resetBajiResult();
    }

    /**
     * Rebuilds the room from infos: header, price, balance and player card first, then the entry
     * status picks the flow. Statuses 3 to 5 join the live room, and 1, 2 and 6 to 8 leave it. 0
     * resets to idle, 1 and 2 watch, 3 resumes a turn, 4 and 5 wait for a result or auto start, 6
     * auto starts, 7 resumes a baji wait and 8 shows baji success.
     */
    private void initRoomState2() {
        loadAudienceList();
        room = infos.roomInfo;
        anchorId = room.anchorId;
        dollIcon = room.icon;

        isLandscape = room.shutUp;

        showPraiseValue(room.clickNum);

        // One-time work per activity: the invite card build and the free-room or mixed-room
        // notice. roomInited is set at the end, so an early return below leaves it false.
        if (!roomInited) {
            AppExecutors.diskIO().execute(pendingRunnable);

            if (room.dollType == 2) {
                MessageDialog.newInstance().setLayoutRes(R.layout.fn).setTitle("免费体验抓娃娃（不发奖）")
                        .setMsg(getString(R.string.wx))
                        .singleButton().setButton("", "我知道了").showAllowingLoss(getSupportFragmentManager(), null);
            } else {
                // The mixed-room tip shows once per user; the stored value "0", which is also the
                // default, means it has not been shown yet.
                if (room.isMix == 1 && TextUtils.equals(MMKV.defaultMMKV().decodeString("isShowMixTipGuide_" + App.myAccount.data.userId, "0"), "0")) {
                    MMKV.defaultMMKV().encode("isShowMixTipGuide_" + App.myAccount.data.userId, "1");
                    MessageDialog.newCleanIns().setTitle("温馨提示").setCloseShow(false).setMsg(getString(R.string.rb)).singleButton().setButton("", "我知道了").showAllowingLoss(getSupportFragmentManager(), null);
                }
            }
        }
        MyContext.gameState.roomId = room.roomId;
        MyContext.gameState.dollId = room.dollId;
        dollPosition = room.postageNum;
        stPostagePlaying.setText(String.format("%d件包邮", dollPosition));
        stId.setText(String.format("NO：%s", room.machineId));

        tvDollName.setText(room.anchorTitle);
        if (room.dollType == 2) {
            // Free rooms (dollType 2) show a price of 0.
            room.price = "0";
        }

        ImageUtil.loadInto(this, room.icon, civDoll);

        updateCollectionState();

        EnterRoomInfo.RoomUser param = infos.user;
        isFollowing = param.muted;
        updateCatchCount(param.subscribeRank);
        // The entry balance is written to the shared account and shown in both balance labels.
        String amount = App.myAccount.data.amount = infos.user.amount;
        tvYue.setText(APPUtils.showBiCoinNum(amount));
        tvYue2.setText(tvYue.getText().toString());

        if (infos.gamers == null) {
            setPeopleInfoVisible(false);
        } else {
            setPeopleInfoVisible(true);
            ImageUtil.loadImg(cvAvatar, infos.gamers.avatar);
            if (!TextUtils.isEmpty(infos.gamers.headWearImage)) {
                showView(ivImgPendant);
                ImageUtil.loadImg(ivImgPendant, infos.gamers.headWearImage);
            } else {
                hideView(ivImgPendant);
            }
            tvPeopleName.setText(APPUtils.handUserNick(infos.gamers.username + "@mk", infos.gamers.nick));
        }
        int status = infos.user.status;
        // Statuses 3 to 5 join the live room unless already joined; any other non-zero status
        // leaves it.
        if (status > 2 && status < 6) {
            if (!joinSuccess) {
                joinLiveRoom();
            }
        } else if (status != 0) {
            onJoinTimeout();
        }
        if (status == 0) {
            resetGameState();
        } else if (status == 1) {
            setPlayEnabled(false);
            mState.setStatus(GameState.GameStatus.WATCH);
        } else if (status == 2) {
            setPlayEnabled(false);

            mState.setStatus(GameState.GameStatus.WATCH);
        } else if (status == 3) {
            // A turn already running keeps PLAY. Otherwise a "result" start IQ is built from the
            // saved flow and fed to the start handler, which restores the turn layout and timer.
            // catchTimeLeft is leftTime in ms, e.g. 12 gives a 12 s timer; 0 shows the waiting
            // label instead.
            if (mState.isPlaying()) {
                mState.setStatus(GameState.GameStatus.PLAY);
            } else {
                setGameControlMode(false);
                GameStartSendIq gIq = new GameStartSendIq();
                gIq.roomid = room.roomId;
                gIq.dollId = room.dollId;
                GameStartQuery query = new GameStartQuery();
                gIq.query = query;
                query.flow = infos.user.flow;
                query.guaranteeCatch = new GameStartSendIq.GuaranteeCatch();
                gIq.type = "result";
                gIq.query.callMachineLeftTime = room.callLeftTime;

                catchTimeLeft = infos.user.leftTime * 1000L;
                if (infos.user.leftTime == 0) {
                    catchTimeLeft = infos.user.leftTime;
                    setCatchEndWaiting(true);
                }
                onEventMainThread(gIq);
            }
            // Runs after the start handler, which drops an IQ whose flow already equals the stored
            // flow key.
            setGameFlow(infos.user.flow);
        } else if (status == 4 || status == 5) {
            // Status 5 with autoStart begins a new game. Otherwise the result is pending: with no
            // result dialog open the flow is stored and polled, else the status just moves to
            // RESULT.
            if (status == 5 && infos.autoStart) {
                initRoomInfo();
            } else {
                resetGameState2();
                setGameControlMode(false);
                mState.setStatus(GameState.GameStatus.CATCHING);
                setCatchEndWaiting(true);
                if (successDialog == null && failDialog == null) {
                    cacheLogFlow = infos.user.flow;
                    mState.setFlowKey(mState.gameInfo, cacheLogFlow);
                    requestGameResult(infos.user.flow);
                } else {
                    mState.setStatus(GameState.GameStatus.RESULT);
                }
            }
        } else if (status == 6) {
            // With autoStart a new game starts; an open next-user dialog returns early, skipping
            // the announcement and tutorial steps and leaving roomInited unchanged.
            if (infos.autoStart) {
                initRoomInfo();
            } else if (nextUserDialog != null) {
                return;
            }
        } else if (status == 7) {
            resetGameState2();
            mState.setStatus(GameState.GameStatus.BAJI);

            // Baji logs use the entry flow, or the stored flow key when the entry has none;
            // holdMachineType serves as the code that handleBajiWait compares with 536.
            if (TextUtils.isEmpty(infos.user.flow)) {
                cacheLogFlow = mState.getFlowKey(mState.gameInfo);
            } else {
                cacheLogFlow = infos.user.flow;
            }
            handleBajiWait(infos.user.holdMachineType, infos.user.orderId, infos.user.leftTime);
        } else if (status == 8) {
            // A start click just made takes priority over a stale success status.
            if (mState.isJustClickStarting()) {
                return;
            }
            resetGameState2();
            showBajiSuccessDialog(infos.user.leftTime);
        }
        if (mState.isWatching()) {
            setGameControlMode(true);
        }
        showAnnouncement();
        roomInited = true;
        if (this.room.playTutorial != null) {
            showTutorialIfIdle();
        } else {
            hideView(ivTutorial);
        }
    }

    /**
     * One-shot, one-second Timer; its thread only posts msgCountdown with retryCount, so the
     * request and counter reset run on the main thread.
     */
    private void startCountdownTimer() {
        cancelCountdownTimers();
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                android.os.Message message = android.os.Message.obtain();
                message.what = 1;
                message.arg1 = retryCount;
                uiHandler.sendMessage(message);
            }
        };
        countdownTimer = new Timer();
        countdownTimer.schedule(countdownTask, 1 * 1000L);
    }

    private void collectDoll() {
        if (room == null) {
            return;
        }

        if (!room.canCollect) {
            ToastUtil.show("该娃娃暂不支持收藏");
            return;
        }

        showLoadingProgress();
        boolean collect = room.collectionDoll;
        int todo = collect ? 1 : 0;
        App.zwwRetrofit.create(DollService.class).collect(room.dollId, 1 - todo).enqueue(new Tcallback<BaseEntity<JSONObject>>() {
            @Override
            public void onCallback(BaseEntity<JSONObject> t, int code) {
                dismissLoadingProgress();
                if (code > 0) {
                    room.collectionDoll = (1 - todo) == 1;
                    updateCollectionState();
                    ToastUtil.show(room.collectionDoll ? "娃娃收藏成功" : "已取消收藏娃娃");

                    try {
                        Map<String, Object> map = new HashMap<>();
                        map.put("event_type", "娃娃");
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

    private void onFastChargeDismiss(DialogInterface dialog) {
        fastChargeDialog = null;
    }

    /**
     * The guide lookup touches the database, so it runs on the disk executor.
     */
    private void loadPlayGuideAsync() {
        AppExecutors.diskIO().execute(this::loadPlayGuide);
    }

    /**
     * Showing queues delayedTask on the restart runner with time as its delay; hiding removes it.
     */
    private void showGameLoading(boolean show, long time) {
        if (show) {
            scheduleRestartGame(time);
        } else {
            cancelRestartTask();
        }

        if (show) {
            showView(tvLoadingGame);
            LogUtil.dx("GameReadyDialog:显示 “不要走开，正在进入游戏...”");
        } else {
            hideView(tvLoadingGame);
            LogUtil.dx("GameReadyDialog:关闭 “不要走开，正在进入游戏...”");
        }
    }

    /**
     * Runs on the disk thread. With no stored row or playShow 0, the guide dialog opens when both
     * images exist, otherwise 2052 is sent on, and the row is then saved as shown. During a turn
     * nothing is shown or saved. A stored, shown guide sends 2052 at once, and the Integer handler
     * moves the work to the main thread.
     */
    private void loadPlayGuide() {
        PlayGuide guide = AppDatabase.getInstance(App.mContext).playGuideDao().getUserPlayRoom(Account.curUid(), playType.playTypeId);
        Integer guideFinish = 2052;
        if (guide == null || guide.playShow == 0) {
            if (mState.isPlaying()) {
                return;
            }
            if (playType != null && !TextUtils.isEmpty(playType.bigGuideImg) && !TextUtils.isEmpty(playType.smallGuideImg)) {
                PlayRoomGuideDialog.newInstance(playType).showAllowingLoss(getSupportFragmentManager(), null);
            } else {
                onEventMainThread(guideFinish);
            }
            savePlayGuide(guide);
        } else {
            onEventMainThread(guideFinish);
        }
    }

    /**
     * tradingCatch 1 counts as a win whatever success says. Free-room wins with an award offer
     * show FreePurchaseDialog and other free wins use showSuccessDialog. Paid wins choose type 6
     * for mixed rooms without auto selection, 4 for the room's first catch, 3 for tradingCatch 1,
     * else 0. Misses with 537 or 536 leave the live room and open baji dialogs, and other misses
     * show FailDialog.
     */
    private void handleGameResult(boolean success, int credit) {
        String s = "";
        if (gameResult.guaranteeCatch.tradingCatch == 1) {
            s = "保夹";
            success = true;
        } else if (gameResult.guaranteeCatch.tradingCatch == 2) {
            s = "保底";
        } else {
            s = "主动抓";
        }
        // 8108 marks the anchor offline; exitRoomFlow and exitRoomRequest read the flag.
        if (gameResult.hit.resultCode == 8108) {
            anchorOffline = true;
        }
        if (success) {
            catchSuccess = true;
            if (room.dollType == 2) {
                if (gameResult.hit.awards != null && gameResult.hit.awards.size() > 0) {
                    Award award = gameResult.hit.awards.get(0);
                    if (award.purchaseFavor != null) {
                        if (freePurchaseDialog == null) {
                            playMusicByType(4);
                            freePurchaseDialog = FreePurchaseDialog.newInstance(award.purchaseFavor);
                            // A left time of 0 or less becomes 10 so the dialog's countdown has
                            // time to show.
                            if (gameResult.leftTime <= 0) {
                                gameResult.leftTime = 10;
                            }
                            freePurchaseDialog.setLeftTime(gameResult.leftTime);
                            freePurchaseDialog.setListener(this);
                            freePurchaseDialog.showAllowingLoss(getSupportFragmentManager(), null);
                        }
                    } else {
                        showSuccessDialog();
                    }
                } else {
                    showSuccessDialog();
                }
            } else {
                int successType = 0;
                if (room.isMix == 1 && room.roomAutoSelect == 0) {
                    successType = 6;
                } else {
                    if (TextUtils.equals(gameResult.hit.roomFirstCaught, "1")) {
                        successType = 4;
                    } else {
                        if (gameResult.guaranteeCatch.tradingCatch == 1) {
                            successType = 3;
                        }
                    }
                }
                if (successDialog == null) {
                    successDialog = SuccessFailNewDialog.newInstance(successType, this);
                    playMusicByType(4);
                    successDialog.setResultCode(gameResult.hit.resultCode);
                    successDialog.setDollName(gameResult.hit.dollname);
                    successDialog.setRoomFirstCatchShareAwardNumber(gameResult.shareAwardNumber);
                    successDialog.setDollImage(dollIcon);
                    successDialog.setCredit(credit);
                    successDialog.setLeftTime(gameResult.leftTime);
                    successDialog.setCatchType(gameResult.hit.catchType);
                    successDialog.setReserveCount(reserveCount);
                    successDialog.showAllowingLoss(getSupportFragmentManager(), "success");
                }
            }
        } else {
            int code = gameResult.hit.resultCode;
            if (code == 537) {
                leaveChannelAndCleanup();
                startBajiGame(gameResult.leftTime);
            } else if (code == 536) {
                leaveChannelAndCleanup();
                showCatchBajiDialog(gameResult.leftTime);
            } else {
                if (failDialog == null) {
                    failDialog = FailDialog.newInstance(gameResult, this, this.room);
                    failDialog.setReserveCount(reserveCount);
                    playMusicByType(3);
                    failDialog.setLeftTime(gameResult.leftTime);
                    failDialog.showAllowingLoss(getSupportFragmentManager(), "fail");
                }
                s = "未抓中";
            }
        }

        try {
            Map<String, Object> map = new HashMap<>();
            map.put("goods_id", gameResult.hit.dollId);
            map.put("goods_name", gameResult.hit.dollname);
            map.put("event_type", s);
            map.put("machine_id", infos.roomInfo.machineId);
            map.put("unit_price", infos.roomInfo.price);
            map.put("event_unit", "金币");
            APPUtils.eventPoint("gaming_catch", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onGiveUpKeepClick(View view) {
        bajiDialogPending = false;
        LogUtil.dx("537 BAJI giveUpKeep");
        exitGame();
    }

    private void showPraiseValue(String likeTimes) {
        tvHot.setText(String.format("人气值：%s", APPUtils.showPraiseNum(likeTimes)));
    }

    private void clearLocalGame() {
        mState.clearLocalGameInfo();
    }

    /**
     * A new SoftInputHelper is created on each call. Its listener lifts the input bar by the
     * keyboard height and shows the dimming view, and on hide restores the bar and the hidden
     * navigation bar.
     */
    private void showKeyboard(EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        softInputHelper = new SoftInputHelper(this);
        softInputHelper.setKeyboardListener(new SoftInputHelper.OnKeyboardListener() {
            @Override
            public void onKeyboard(boolean showOrHide, int keyboardHeight) {
                if (showOrHide) {
                    clChatBottom.animate().translationY(-keyboardHeight).setDuration(0).start();
                    showView(viewFront);
                } else {
                    clChatBottom.animate().translationY(0).start();
                    hideView(viewFront, clChatBottom);
                    LUtils.hideNavigationBar(getWindow());
                }
            }
        });
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Only IDLE sends a request, behind a one-second click guard; other statuses show a toast that
     * the current player must leave first.
     */
    private void tryRequestMachine() {
        if (mState.isIdle()) {
            if (NoFastClickUtils.isFastClickNoDelay(1000)) {
                return;
            }
            sendStartGameIq(10L);
        } else {
            ToastUtil.show("游戏者下机后才可以上机哦~");
        }
    }

    private void onInviteFriendClick(View view) {
        APPUtils.dealUrl(this, "app://invitePage");
        LogUtil.dx("普通充值提示弹窗：点击邀请好友");
    }

    private void showNextUserDialog() {
        MyContext.gameState.clearLiveInfo();
        MyContext.gameState.hasReceiveChangeDollIq = true;
        if (nextDollChangeDialog != null) {
            nextDollChangeDialog.dismissAllowingStateLoss();
        }
        nextUserDialog = showReserveCannotPlayDialog(null, true, true);
        nextUserDialog.setOnDismissListening(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                nextUserDialog = null;
            }
        });
    } // 麦克风视图

    private long lastActionTime;
    private int audienceCount;

    /**
     * 打开直播间
     *
     * @param info EnterRoomInfo 进入房间的信息
     */
    public static void start(Context context, EnterRoomInfo info) {
        Intent it = new Intent(context, WawaLiveAgoraActivity.class);
        it.putExtra("info", info);
        context.startActivity(it);
    }

    /**
     * 让按钮恢复到正常状态，抬起
     *
     * @param view view
     */
    private void releaseButton(View view) {
        lastActionTime = SystemClock.elapsedRealtime();
        audienceCount = view.getId();
        setViewPressed(view, MotionEvent.ACTION_UP);
        control("ButtonRelease");
    }

    /**
     * 普通充值提示弹窗点击「立即充值」
     */
    private void onRechargeTipConfirm(View view) {
        APPUtils.dealUrl(this, "app://myWallet");
        LogUtil.dx("普通充值提示弹窗：点击立即充值");
    }

    /**
     * 关闭普通充值提示弹窗
     */
    private static void onRechargeTipClose(View view) {
        LogUtil.dx("普通充值提示弹窗：点击关闭");
    }

    /**
     * 首次进入直播间时提示权限
     */
    private void showPermissionTipsOnce() {
        if (!MMKV.defaultMMKV().decodeBool("permissiontips" + Account.curUid())) {
            MMKV.defaultMMKV().encode("permissiontips" + Account.curUid(), true);

            AgoraPermissionDialog dialog = AgoraPermissionDialog.newInstance();
            dialog.showAllowingLoss(getSupportFragmentManager(), null);
        }
    }

    /**
     * 更新排队人数信息
     */
    private void refreshQueueText() {
        // Example: 5 gives 5 queued, 150 gives 99+, and 0 or below gives none queued.
        String text = "";
        int code = pendingActionCode;
        if (code > 0 && code <= 99) {
            text = String.format("游戏中｜%d人排队", code);
        } else if (code > 99) {
            text = "游戏中｜99+排队";
        } else {
            text = "游戏中｜无人排队";
        }
        tvGaming.setText(text);
    }

    /**
     * The lottie badge runs only while the card is visible.
     */
    private void setPeopleInfoVisible(boolean show) {
        if (show) {
            showView(clPeopleInfo);
            lottieGame.playAnimation();
            shareType = "someone";
        } else {
            lottieGame.cancelAnimation();
            hideView(clPeopleInfo);
            shareType = "nobody";
        }

    }

    /**
     * 切换麦克风静音
     */
    private void setMicMuted(boolean applyTurnMute) {
        if (isLandscape) {
            String tips = "您已被主播禁麦，无法操作！";
            ToastUtil.show(tips);
            return;
        }
        if (!hasRecordPermission()) {
            // 先检查麦克风权限
            String tips = "您已拒绝麦克风权限，无法使用连麦功能\n请去应用设置页面开启！";
            ToastUtil.show(tips);
            return;
        }

        if (applyTurnMute) {
            String tips = "麦克风已静音，再次点击开启\n开启麦克风才能和主播交流哦";
            ToastUtil.show(tips);
        }

        ivMic.setSelected(applyTurnMute);

        TencentLiveManager.getInstance().muteSelfMic(ivMic.isSelected());
    }

    /**
     * Run by the restart runner's task listener: a start click still pending falls back to IDLE,
     * and both loading indicators go away.
     */
    private void resetStartingState() {
        if (mState.isJustClickStarting()) {
            mState.status = GameState.GameStatus.IDLE;
        }
        dismissLoadingProgress();
        showGameLoading(false, 0L);
    }

    /**
     * Waiting uses the smaller size for the longer text; otherwise the label is hidden and preset
     * to 30s for the next turn.
     */
    private void setCatchEndWaiting(boolean waiting) {
        if (tvCatchEnd == null) return;

        float textSize = getResources().getDimension(com.talrera.compose.R.dimen.s30);

        if (waiting) {
            showView(tvCatchEnd);
            textSize = getResources().getDimension(com.talrera.compose.R.dimen.s20);
            tvCatchEnd.setText("等待游戏结果...");
        } else {
            invisibleView(tvCatchEnd);
            tvCatchEnd.setText("30s");
        }

        tvCatchEnd.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Clears joinedRoom first, returns to the idle stream if the manager reports a join, then
     * leaves the room and hides the mic.
     */
    private void onJoinTimeout() {
        joinedRoom = false;
        if (TencentLiveManager.getInstance().isJoinSuccess()) {
            LogUtil.dx("腾讯直播：超时机制触发，强制离开频道");
            switchStream(false);
        }
        TencentLiveManager.getInstance().leaveRoom(anchorId);
        hideView(ivMic);

    }

    /**
     * Leaves the live room only if joined. In audioOnly mode, a room entered with fromType 2 and
     * status 3 to 6 shows the loading overlay once, after which fromType is reset to 0. The idle
     * stream then restarts and the gift button comes back.
     */
    private void leaveChannelAndCleanup() {
        LogUtil.dx("腾讯直播：准备离开频道");
        if (joinedRoom) {
            joinedRoom = false;
            TencentLiveManager.getInstance().leaveRoom(anchorId);
        }

        if (audioOnly) {
            if (infos.fromType == 2) {
                if (infos.user.status > 2 && infos.user.status <= 6) {
                    infos.fromType = 0;
                    showView(preview, ivLoading, tvLoading);
                }
            }
        }
        switchStream(false);
        hideView(ivMic);
        if (hasGift) {
            showView(ivGift);
        }
    }

    /**
     * Shown only when the flag is true and a notice exists. The tag works as in showWelfare: unset
     * means first show and is set to true, and false, set by the close button, keeps it hidden.
     */
    private void updateAddressVisibility(boolean isGaming) {
        if (isGaming && !TextUtils.isEmpty(room.userAddrNotice)) {
            // 第一次显示时打上标记，之后按标记决定是否显示
            Object tag = clAddress.getTag();
            if (tag != null && tag instanceof Boolean) {
                if ((boolean) tag) {
                    showView(clAddress);
                }
            } else {
                showView(clAddress);
                clAddress.setTag(true);
            }
        } else {
            hideView(clAddress);
        }
    }

    /**
     * Fire-and-forget give-up; the reply is ignored and no toast is shown.
     */
    private void giveUpDoll() {
        App.zwwRetrofit.create(DollService.class)
                .giveUp(room.machineId)
                .enqueue(new Tcallback<BaseEntity<GiveUpKeepEntity>>() {
                    @Override
                    public void onCallback(BaseEntity<GiveUpKeepEntity> t, int code) {
                    }
                }.acceptNullData(true).showToast(false));
    }

    /**
     * Tells the server the user left. onDestroy calls this after cleanupRoom has unregistered this
     * activity, so only other subscribers receive 1003. 2045 is posted when a change push came or
     * the anchor went offline, and the shared room data is then reset.
     */
    private void exitRoomRequest() {
        App.zwwRetrofit.create(IWawaMVP.Model.class)
                .outRoom(room.roomId, room.dollId)
                .enqueue(new Tcallback<BaseEntity<String>>() {
                    @Override
                    public void onCallback(BaseEntity<String> t, int code) {
                    }
                }.acceptNullData(true));
        EventBus.getDefault().post(1003);
        if (MyContext.gameState.hasReceiveChangeDollIq || this.anchorOffline) {
            EventBus.getDefault().post(MsgEvent.obtain(2045));
        }
        MyContext.gameState.resetRoom();
    }

    private void setViewPressed(View v, int action) {
        if (action == MotionEvent.ACTION_DOWN) {
            v.setPressed(true);
        } else {
            v.setPressed(false);
        }
    }

    private void exitGame() {
        exitRoomFlow(false);
    }

    /**
     * Status 2 is set on the copy stored as liveInfo for a reservation.
     */
    private WaWaListInfo buildWaWaListInfo() {
        WaWaListInfo info = new WaWaListInfo();
        info.dollId = Integer.parseInt(infos.roomInfo.dollId);
        info.roomId = infos.roomInfo.roomId;
        info.machineId = infos.roomInfo.machineId;
        info.setStatus(2);
        return info;
    }

    /**
     * A non-positive time becomes 60. Without cached window data it fetches the data, falls back
     * to an empty Data so the retry cannot loop, and calls itself again. Data with a productId
     * opens the small baji dialog once with the time; otherwise the standard purchase dialog
     * opens.
     */
    private void startBajiGame(long leftTime) {
        if (leftTime <= 0) {
            leftTime = 60L;
        }

        long startTime = leftTime;

        // 获取巴几引导界面配置
        if (firstGameData == null) {
            App.economicRetrofitV2.create(DollService.class)
                    .reqSmallBajiItem(App.platForm)
                    .enqueue(new Tcallback<BaseEntity<FirstGameWindow.Data>>() {
                        @Override
                        public void onCallback(BaseEntity<FirstGameWindow.Data> t, int code) {
                            if (code > 0) {
                                firstGameData = t.data;
                            }
                            if (firstGameData == null) {
                                firstGameData = new FirstGameWindow.Data();
                            }
                            startBajiGame(startTime);
                        }
                    });
        } else if (!TextUtils.isEmpty(firstGameData.productId)) {

            MyContext.bajiRecord.clear();
            MyContext.bajiRecord.add(1);
            bajiDialogPending = false;
            mState.setStatus(GameState.GameStatus.BAJI);

            if (smallBajiDialog == null) {
                firstGameData.isEndTime = false;
                smallBajiDialog = SmallBajiDialog.newInstance(this, firstGameData, room.machineId, this::onGiveUpKeepClick);
                smallBajiDialog.setPaySuccess(!TextUtils.isEmpty(bajiResultInfo.bajiOrderId));
                smallBajiDialog.setOnDismissListening(this::onSmallBajiDismiss);
                smallBajiDialog.setTime(leftTime).showAllowingLoss(getSupportFragmentManager(), "");

                bajiLiveData.setValue(true);
            }
        } else {
            enterBajiState(leftTime);
        }
    }

    /**
     * Leaves the live room and clears order ids, and an offline anchor ends the activity.
     * resetInterrupted true only sends the give-up; false also applies the reply through
     * handleGiveUp so the button and status match the queue.
     */
    private void exitRoomFlow(boolean resetInterrupted) {
        // 直播离开房间
        leaveChannelAndCleanup();

        bajiResultInfo.tempOrderId.clear(); // 离开游戏，清空临时订单

        if (anchorOffline) {
            mState.setStatus(GameState.GameStatus.IDLE);
            ToastUtil.show("主播已下播，直播已结束");
            finish();
            return;
        }

        if (resetInterrupted) {
            giveUpDoll();
        } else {
            App.zwwRetrofit.create(DollService.class)
                    .giveUp(room.machineId)
                    .enqueue(new Tcallback<BaseEntity<GiveUpKeepEntity>>() {
                        @Override
                        public void onCallback(BaseEntity<GiveUpKeepEntity> t, int code) {
                            if (code > 0) {
                                handleGiveUp(t.data);
                            }
                        }
                    }.acceptNullData(true).showToast(false));
        }
    }

    /**
     * flag indexes musicUrls, and the file is played through the live manager.
     */
    private void playMusicByType(int flag) {
        if (!isDollCaught) {
            return;
        }
        String audioFilePath = musicUrls[flag];
        TencentLiveManager.getInstance().playMusic(audioFilePath);
    }

    /**
     * true shows the idle layout (catch button, balance, likes, message button) and anchors the
     * chat toggle to it. false shows the direction pad and timer label, anchors the toggle to the
     * pad and closes the chat list if it is open. The video area accepts taps only in the idle
     * layout.
     */
    private void setGameControlMode(boolean isStarting) {
        clVideo.setEnabled(isStarting);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tvOpenMsg.getLayoutParams();
        // 消息按钮位置随游戏状态改变
        if (isStarting) {
            showView(clCatchDoll, svCoin, ivBuyLebi, tvYue, likeView, ivMsg);
            hideView(rlBottom2, tvCatchEnd);
            lp.bottomToTop = clCatchDoll.getId();
            LogUtil.dx("直播间开始键盘");
        } else {
            showView(rlBottom2, tvCatchEnd);
            hideView(clCatchDoll, svCoin, ivBuyLebi, tvYue, likeView, ivMsg);
            lp.bottomToTop = rlBottom2.getId();
            if (isChatOpen) {
                tvOpenMsg.performClick();
            }
            LogUtil.dx("直播间游戏操作键盘");
        }
    }

    /**
     * Rooms entered with fromType 1 open the welfare web page before finishing.
     */
    private void exitRoom() {
        if (infos != null && infos.fromType == 1) {
            WebViewActivity.toWebView(this, AppConfig.H5NewWelfare);
        }
        APPUtils.reportEvent("room_exit");
        finish();
    }

    /**
     * 切换播放的直播流
     *
     * @param play boolean 是否播放游戏视频流
     */
    private void switchStream(boolean play) {
        // Nothing happens when the room has no idle stream. Playing or a gaming entry uses
        // gameSid, else sid1. The audio player stops first and restarts on the machine's audio
        // stream only while watching and not audioOnly.
        if (TextUtils.isEmpty(room.sid1)) {
            return;
        }
        String sid = !play && !infos.isGaming() ? room.sid1 : room.gameSid;

        if (this.subPlayer != null) this.subPlayer.stopPlay();

        this.changePlayStream(play || infos.isGaming(), sid);

        if (!play && !infos.isGaming() && !audioOnly) {
            String audioUrl = String.format("http://live-audio.example/live/%s_audio.flv", room.machineId);
            this.subPlayer.startLivePlay(audioUrl);
        }

    }

    /**
     * Type 7 result dialog for free rooms, shown once until the field is cleared.
     */
    private void showSuccessDialog() {
        if (successDialog == null) {
            playMusicByType(4);
            successDialog = SuccessFailNewDialog.newInstance(7, this);
            successDialog.setDollName(gameResult.hit.dollname);
            successDialog.setDollImage(dollIcon);
            successDialog.setLeftTime(gameResult.leftTime);
            successDialog.showAllowingLoss(getSupportFragmentManager(), "success");
        }
    }

    /**
     * Commands need a live flow key; an empty or "0" key drops them. The IQ is built as XML text
     * with a random id, the user and machine addresses, the room id, the action and the flow.
     */
    public void control(String action) {
        String flowKey = mState.getFlowKey(mState.gameInfo);
        if (TextUtils.isEmpty(flowKey) || TextUtils.equals(flowKey, "0") || TextUtils.isEmpty(flowKey)) {
            LogUtil.dx("游戏指令flowInfo 为空");
            return;
        }

        if (infos == null) {
            return;
        }
        String uuid = APPUtils.getRandomCharAndNumr(8);
        String xml = "<iq id=\"" + uuid + "\" type=\"set\" "
                + "from=\"" + App.myAccount.data.userId + "@mk\" "
                + "to=\"" + room.machineId + "@doll\" roomid=\"" + room.roomId + "\">"
                + "\t<query xmlns=\"jabber:iq:doll:operatDoll\">"
                + "\t\t<req>" + action + "</req>"
                + "\t\t<flow>" + flowKey + "</flow>"
                + "\t</query></iq>";
        IMClient.getIns().sendMessage(xml);
        logGameCommand(action);
    }

    /**
     * pause stops both players' audio and the main video. Resuming happens only between onStart
     * and onStop: the main player resumes unless the live room is joined in audioOnly mode, and
     * the audio player only when not joined.
     */
    public void enableVideoPlay(boolean pause) {
        if (pause) {
            livePlayer.pauseAudio();
            livePlayer.pauseVideo();
            if (subPlayer != null) {
                subPlayer.pauseAudio();
            }
        } else {
            if (isConnected) {
                if (!joinedRoom || !audioOnly) {
                    livePlayer.resumeAudio();
                    livePlayer.resumeVideo();
                }
                if (!audioOnly && !joinedRoom && subPlayer != null) {
                    subPlayer.resumeAudio();
                }
            }
        }
    }

    /**
     * Moves to CATCHING when a flow exists, sends Catch, plays the drop sound and shows the
     * waiting label. A result poll is queued 10 s later unless one is already waiting, with its
     * counter reset. isAutoCatch is set only around control, so the log line marks automatic
     * drops.
     */
    public void finishCatch(boolean isAuto) {
        isAutoCatch = isAuto;
        if (mState.gameInfo != null && !TextUtils.isEmpty(mState.getFlowKey(mState.gameInfo))) {
            mState.setStatus(GameState.GameStatus.CATCHING);
            LogUtil.dx(String.format("是否为自动下抓：%s。有局号，改变状态为CATCHING", isAuto ? "是" : "否"));
        }
        control("Catch");
        playMusicByType(1);
        setCatchEndWaiting(true);
        isAutoCatch = false;
        catchResultCode = 0;
        if (!isFinishing() && !uiHandler.hasMessages(1000)) {
            uiHandler.sendEmptyMessageDelayed(1000, 10000L);
        }
        cancelPlayTimer();
    }

    /**
     * 播放福袋动画，结束后开始福袋倒计时
     */
    public void handleFudaiAnimation() {
        aeFudai.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                aeFudai.removeAnimatorListener(this);
                showView(ivFudai, stFdTime);
                cancelFdTimer();
                fdTimer = new FDTimer(luckyBagInfo.duration * 1000L, 1000L);
                fdTimer.start();
            }
        });
        aeFudai.playAnimation();
    }

    /**
     * 赠送礼物动画
     */
    public void handleSendGiftAnimation() {
        if (isGameAtLeastPlay()) {
            return;
        }
        chatMessages.add("1");
        LogUtil.d("赠送礼物，大小" + chatMessages.size());
        if (!aeAixin.isAnimating()) {
            LogUtil.d("赠送礼物，开始");
            chatMessages.poll();
            aeAixin.playAnimation();
        }
    }
    private boolean canRequestMachine;

    /**
     * The live manager is initialised first, and a missing entry ends the activity before any view
     * or player is set up.
     */
    @Override
    protected void initData() {

        TencentLiveManager.getInstance().init(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        App.cleanWaWaRoom(GameState.RoomType.AGROA_LIVE);
        if (null == infos) {
            finish();
            return;
        }
        initLiveRoom();
        initChatList();
    }

    @Override
    public void joinFail() {
        ToastUtil.show("权限被禁止,请去应用管理里开启!");
    }

    /**
     * Applies the mic state once the live room is joined.
     */
    @Override
    public void joinSuccess(boolean openMic) {
        updateMicState();
    }

    /**
     * During a turn it asks for confirmation. Otherwise, once per user per formatted date, a user
     * who played a flow without a win gets a fail-style dialog whose left button exits; every
     * other case exits at once.
     */
    @Override
    public void onBackPressed() {
        Log.i("leaveRoom", "点击叉叉-onBackPressed：");
        String timeEnd = TransitionTime.formartTime(System.currentTimeMillis());

        boolean isExit = MMKV.defaultMMKV().decodeBool("user_exit_room" + Account.curUid() + timeEnd, true) ;

        if (MyContext.gameState.isPlaying()) {// 正在游戏中
            messageDialog = MessageDialog.newCleanIns()
                    .setTitle("确定退出？")
                    .setMsg("游戏中退出，会直接下抓哦！")
                    .setButton("退出", "取消")
                    .setOnClickListener(this::onLeaveDialogCancel)
                    .setOnCancelListener(this::onLeaveDialogExit)
                    .setOnCloseListener(this::onLeaveDialogClose);
            messageDialog.show(getSupportFragmentManager(), "");
            LogService.writeLog(this, "弹出游戏中退出房间提示弹窗");

        } else {
            if(isExit && !TextUtils.isEmpty(cacheLogFlow) && !catchSuccess ) {
                MMKV.defaultMMKV().encode("user_exit_room" + Account.curUid() + timeEnd, false) ;

                FailDialog dialog = FailDialog.newInstance(new GameResultIq(), new ITwoBtnClick2Listener() {
                    @Override
                    public void onClickLeftBtn(int dialogType, DialogFragment dialog) {
                        exitRoom();
                    }

                    @Override
                    public void onClickRightBtn(int dialogType, DialogFragment dialog) {

                    }
                });
                dialog.setNewUserFail(true);
                dialog.showAllowingLoss(getSupportFragmentManager(), null);
            }else{
                exitRoom();
            }
        }
    }

    @OnClick({2131296864, 2131296990, 2131296949, 2131296548, 2131297012, 2131296520, 2131296956, 2131296959,
            2131296903, 2131296863, 2131296968, 2131297006, 2131296957, 2131297535, 2131296490, 2131296494, 2131296859,
            2131296482, 2131296922, 2131296958, 2131297789, 2131297951, 2131296926, 2131296923, 2131297773, 2131296860,
            2131297763})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.h_:
                // The tag is set to the offer by handleLimitBuyData; without it nothing opens.
                if(consLimitBuy.getTag() instanceof TimeOutEntity){
                    LimitTimeLiveRoomDialog dialog = LimitTimeLiveRoomDialog.newInstance((TimeOutEntity)consLimitBuy.getTag()) ;
                    dialog.showAllowingLoss(getSupportFragmentManager(), "");
                }
                break ;
            case R.id.ff: // 娃娃详情
                AgoraWawaDetailDialog.newInstance(room.dollId, dollPosition)
                        .showAllowingLoss(getSupportFragmentManager(), null);
                break;
            case R.id.pv:
                onBackPressed();
                break;

            case R.id.fn:
                // Machine requests go out only once the room state is built (roomInited). Music
                // type 0 plays alongside the request.
                if(roomInited){
                    tryRequestMachine();
                    playMusicByType(0);
                }
                break;

            case R.id.sf:// 麦克风开关
                setMicMuted(!ivMic.isSelected());
                break;

            case R.id.qx: //娃娃收藏
                collectDoll();
                break;

            case R.id.s8: // 关闭限购按钮
                cancelLimitBuyTimer();
                consLimitBuy.setVisibility(View.INVISIBLE);
                break;

            case R.id.pq: // 关闭地址
                clAddress.setTag(false);
                updateAddressVisibility(false);
                break;

            case R.id.pr: // 展开地址
                // Selected means expanded; toggleAnnounce follows the new state.
                ivAddressButton.setSelected(!ivAddressButton.isSelected());
                toggleAnnounce();
                break;

            case R.id.gh:
                if (adServiceInfo == null) {
                    return;
                }
                APPUtils.dealUrl(this, adServiceInfo.link);
                break;

            case R.id.sg: // 打开聊天历史
                toggleChatBottom(true);
                break;

            case R.id.rf: // 免费包邮
                // Offers and lucky bags are blocked from PLAY onwards.
                if (mState.isAtLeast(GameState.GameStatus.PLAY)) return;
                if (null != purchaseFavor && freePurchaseDialog == null) {
                    freePurchaseDialog = FreePurchaseDialog.newInstance(purchaseFavor);
                    freePurchaseDialog
                            .showAllowingLoss(getSupportFragmentManager(), null);
                }
                break;

            case R.id.rh: // 福袋
                if (mState.isAtLeast(GameState.GameStatus.PLAY)) return;
                if (null != luckyBagInfo) {
                    LuckyBagDialog.newInstance(luckyBagInfo)
                            .showAllowingLoss(getSupportFragmentManager(), null);
                }
                break;

            case R.id.pu: // 申诉

                // Free rooms have no appeal. During a turn the current flow can be appealed once
                // (appealedFlow), behind a one-second click guard; outside a turn the appeal page
                // opens instead.
                if (room != null && room.dollType == 2) {
                    ToastUtil.show("体验机器不支持申诉");
                    return;
                }

                if (mState.isPlaying()) {
                    String flowId = mState.getFlowKey(mState.gameInfo);  // 游戏流程id
                    if (!TextUtils.equals(flowId, "0")) {
                        if (TextUtils.equals(mState.appealedFlow, flowId)) {
                            ToastUtil.show("本局游戏已经申诉过了");
                            return;
                        }

                        if (NoFastClickUtils.isFastClick(1000)) return;
                        showLoadingProgress();

                        App.zwwRetrofit.create(DollService.class)
                                .reqAppealInfo(flowId)
                                .enqueue(new Tcallback<BaseEntity<NewAppealInfo>>() {
                                    @Override
                                    public void onCallback(BaseEntity<NewAppealInfo> result, int code) {
                                        dismissLoadingProgress();
                                        if (code > 0) {
                                            appealDialog = AppealDialog.newInstance(flowId, room.roomId)
                                                    .setData(result.data.appealCatalog);
                                            appealDialog.showAllowingLoss(getSupportFragmentManager(), null);

                                            LogUtil.dx("弹出游戏中申诉弹窗");
                                        }
                                    }
                                });
                    }


                } else {
                    APPUtils.dealUrl(this, "app://appeal");
                }

                break;

            case R.id.rk: // 送礼
                SendGiftDialog.newInstance(room.anchorId, room.roomId)
                        .showAllowingLoss(getSupportFragmentManager(), null);
                break;

            case R.id.adl: // 发送消息
                sendChatMessage();
                break;

            case R.id.ae1: // 打开聊天历史
                // The assignment inside the condition flips isChatOpen and tests the new value.
                if (isChatOpen = !isChatOpen) {
                    showView(rvChat);
                    tvOpenMsg.setImageResource(R.drawable.t7);
                } else {
                    hideView(rvChat);
                    tvOpenMsg.setImageResource(R.drawable.t6);
                }
                break;

            case R.id.se: // 显示菜单
                // hasLuckyBag is flipped here and used as the menu-open flag: an open menu shows
                // the mic during a turn or the gift button otherwise, together with the other
                // tools.
                hasLuckyBag ^= true;
                if (hasLuckyBag) {

                    if (mState.isPlaying()) {
                        showView(ivMic);
                        hideView(ivGift);
                    } else {
                        showView(ivGift);
                        hideView(ivMic);
                    }

                    showView(ivMusic, ivCollection, ivApply, ivPlayRule);

                    showTutorialIfIdle();
                    ivMenuDown.setImageResource(R.drawable.sz);
                } else {
                    hideView(ivMusic, ivCollection, ivApply, ivPlayRule, ivMic, ivTutorial, ivGift);
                    ivMenuDown.setImageResource(R.drawable.sy);
                }
                break;

            case R.id.sq: // 玩法说明
                if(mState.isPlaying() ) return ;
                if (null == room) return;
                if (playType == null || TextUtils.isEmpty(playType.describe)) {
                    ToastUtil.show("该台娃娃机尚未配置玩法说明!");
                    return;
                }
                LivePlayShowDialog.newInstance(playType.describe)
                        .showAllowingLoss(getSupportFragmentManager(), null);
                break;

            case R.id.sh: // music
                // Flips the sound switch and saves it per user.
                isDollCaught ^= true;
                ivMusic.setSelected(isDollCaught);
                MMKV.defaultMMKV().encode(App.myAccount.data.userId + "wwj_music", isDollCaught);
                break;

            case R.id.tc: // 分享
                shareRoom();
                break;
            case R.id.aie:  // 隐藏聊天抽屉
                toggleChatBottom(false);
                break;

            case R.id.ty: // 关闭福利
                clWelfare.setTag(false);
                showWelfare(false);
                break;

            case R.id.a85: // 我的钱包
                APPUtils.dealUrl(this, "app://myWallet");
                break;

            case R.id.ts:// 游戏教程
                // A video opens in the tutorial player, prefixed with App.LOADIMAGE_URL when
                // relative; else a configured link opens; else the instructions page for the
                // current environment and room.
                if (room != null && room.playTutorial != null) {
                    if (!TextUtils.isEmpty(room.playTutorial.video)) {
                        String videoUrl = room.playTutorial.video;
                        if (!videoUrl.startsWith("http")) {
                            videoUrl = App.LOADIMAGE_URL + videoUrl;
                        }
                        GameTutorialActivity.start(this, videoUrl);

                    } else if (!TextUtils.isEmpty(room.playTutorial.url)) {
                        APPUtils.dealUrl(WawaLiveAgoraActivity.this, room.playTutorial.url);
                    } else {
                        String url = (AppConfig.environment == AppConfig.Environment.TEST)
                                ? "http://test.wawa.example/client/play_instructions/index?id=" + room.roomId
                                : "http://wawa.example/client/play_instructions/index?id=" + room.roomId;
                        APPUtils.dealUrl(WawaLiveAgoraActivity.this, url);
                    }
                }
                break;

        }
    }

    /**
     * Left button of any result dialog: a win may first switch to a free room or open
     * FanShangDialog. Then the dialogs close, the game is left and the idle panels return; type 1
     * also asks for a catch-fail ad.
     */
    @Override
    public void onClickLeftBtn(int dialogType, DialogFragment dialog) {
        if (successDialog != null) {
            if (successDialog.isClickSwitch()) {
                App.zwwRetrofit.create(DollService.class)
                        .getNewUserFreeRoom()
                        .enqueue(new Tcallback<BaseEntity<FreeRoomInfo>>() {
                            @Override
                            public void onCallback(BaseEntity<FreeRoomInfo> result, int code) {
                                // A free room reply with no doll or room id falls back to the doll
                                // page.
                                if (code > 0&&result.data!=null) {
                                    if (result.data.dollId == 0  || TextUtils.isEmpty(result.data.roomId)) {
                                        APPUtils.dealUrl(WawaLiveAgoraActivity.this, "app://jump_dollpage");
                                    }else{
                                        WaWaListInfo doll = new WaWaListInfo();
                                        doll.setRoomId(result.data.roomId);
                                        doll.setDollId(result.data.dollId);
                                        WaWaLiveRoomActivity.start(WawaLiveAgoraActivity.this, doll);
                                    }
                                }
                            }
                        });
            } else if(successDialog.isSuccessFs()) {
                FanShangDialog.newInstance(room,0,0)
                        .showAllowingLoss(getSupportFragmentManager(), null);
            }
        }

        dismissDialogs();
        dialogShowing = false;
        catchSuccessDialog = null;
        showTutorialIfIdle();
        exitGame();

        updateAddressVisibility(true);
        showWelfare(true);

        if(dialogType==1){
            showCatchFailAd();
        }
    }

    @Override
    public void onClickRightBtn(int dialogType, DialogFragment dialog) {
        // 999 is a result dialog, which either opens the submit page or loads the doll image and
        // shares, with or without the bitmap. 2 opens the baji purchase dialog. 6 opens style
        // choice unless dialogShowing, set by event 2044, says a style is chosen. Any other type
        // starts a new game.
        if (dialogType == 999) { // 结果弹窗
            if (dialog instanceof SuccessFailNewDialog) {
                SuccessFailNewDialog resultDialog = (SuccessFailNewDialog) dialog;
                if (resultDialog.isClickCommitDoll()) { // 提交娃娃
                    MiniManager.getInstance().openUniToPath("pages/loading/index?path=subOrder");
                } else { // 分享
                    ImageLoader.getInstance().loadImage(APPUtils.getImgUrl(dollIcon), new ImageLoadingListener() {

                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {
                            shareCatchResult(null);
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            LogUtil.dx("直播间分享宝箱");
                            shareType = "catch";
                            shareCatchResult(bitmap);
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });
                }
            }
        } else if (dialogType == 2) {
            showShowBoxDialog(0L);
        } else if (dialogType == 6) { //显示选款弹窗
            if (dialogShowing) {
                ToastUtil.show("您已选款成功，无需再次选款");
            } else {
                GiftListDialog.newInstance(room, false, gameResult.hit.catchId).showAllowingLoss(getSupportFragmentManager(), null);
            }
            return;
        } else {
            LogUtil.dx("结果弹窗-开始游戏");
            onDialogDismissed(dialog);
        }
    }

    /**
     * 数据保活
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Restored instances take infos and the account from the saved bundle, refill the shared
        // room ids and, a second later, post event 2099 and restart IM; fresh launches read the
        // intent. This all happens before super.onCreate.
        if (savedInstanceState != null && savedInstanceState.getSerializable("info") != null) {

            infos = (EnterRoomInfo) savedInstanceState.getSerializable("info");
            MyContext.gameState.roomId = infos.roomInfo.roomId;
            MyContext.gameState.dollId = infos.roomInfo.dollId;
            App.myAccount = (Account) savedInstanceState.getSerializable("Account");

            LogService.writeLogx("channel " + "直播间页面被重建,开始恢复页面");

            AppExecutors.mainThread().post(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(MsgEvent.obtain(2099));

                    // 重连IM
                    ComposeManager.restartIM(QuietLoginRunner.lock);
                }
            }, 1000L);
        } else {
            infos = (EnterRoomInfo) getIntent().getSerializableExtra("info");
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // cleanupRoom unregisters from EventBus before exitRoomRequest posts its events.
        cleanupRoom();
        exitRoomRequest();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        if (netWorkSpeedUtils != null) {
            netWorkSpeedUtils.stopCheckNetSpeed();
        }
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("goods_id", infos.roomInfo.dollId);
            map.put("goods_name", infos.roomInfo.name);
            map.put("machine_id", infos.roomInfo.machineId);
            map.put("unit_price", infos.roomInfo.price);
            map.put("event_unit", "金币");
            map.put("event_duration", (System.currentTimeMillis() - endTime) / 1000);
            APPUtils.eventPoint("gaming_leave", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
    private boolean ready;
    private boolean anchorOffline2;

    /**
     * Positive values mean the join worked; anything else clears joinedRoom.
     */
    @Override
    public void onEnterRoom(long i) {
        // 直播间成功or失败都会回
        if (i > 0) {
            LogUtil.dx("腾讯直播：自己加入频道成功");
            joinedRoom = true;
        } else {
            joinedRoom = false;
        }
    }

    @Override
    public void onEventMainThread(MsgEvent msgEvent) {
        switch (msgEvent.what) {

            // Reads msgEvent.obj as a Boolean; playback resumes only when isImReady was set and
            // the value is true, then isImReady becomes the value's inverse.
            case 2021:
                Boolean isReady = (Boolean) msgEvent.obj;
                if (isImReady && isReady) {
                    enableVideoPlay(false);
                }
                isImReady = !isReady;
                break;
            case 2044:
                // 改变弹窗正在显示状态
                if (successDialog != null) {
                    // dialogShowing marks that a style was chosen, which dialog type 6 checks.
                    dialogShowing = true;
                }
                break;
            case 2049:
                // 2049 refreshes the coin balance; several handlers here post it after a purchase
                // or win.
                requestCoinBalance();
                break;
            case 2050:
                if (consLimitBuy.getVisibility() == View.VISIBLE) {
                    cancelLimitBuyTimer();
                    consLimitBuy.setVisibility(View.INVISIBLE);
                }
                break;
            case 2053:
                firstGameData = null;
                break;
            case 2054:
                refreshFreeHongbao();
                break;
            case 2055:
                RegisterPackage data = (RegisterPackage) msgEvent.obj;
                RegisterPaySuccessDialog dialog = RegisterPaySuccessDialog.newInstance(data);
                dialog.showAllowingLoss(getSupportFragmentManager(), null);
                break;


        }
    }

    @Override
    public void onExitRoom(final int i) {
        // Positive means the server removed this user or closed the room; the live room is then
        // left.
        if (i > 0) {
            LogUtil.dx("腾讯直播：被服务器踢下线或者房间解散");
            leaveChannelAndCleanup();
        }
    }

    @Override
    public void onFirstVideoFrame(final String id, int streamType, int w, int h) {
        // 获取到第一帧解析成功后调用这个
        // 必须是同一个房间
        if (!TextUtils.equals(id, anchorId) || !joinedRoom) {
            return;
        }
        LogUtil.dx("腾讯直播：主播端视频第一帧解析成功");
        hideView(preview, ivLoading, tvLoading);
        // Once the anchor's first frame arrives, the player moves to the game stream.
        switchStream(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent carrying open=true is ignored; any other intent switches to the room in its
        // info extra.
        boolean open = intent.getBooleanExtra("open", false);
        if (open) {
            return;
        }
        EnterRoomInfo enterRoomInfo = (EnterRoomInfo) intent.getSerializableExtra("info");
        switchRoom(enterRoomInfo);
        LogService.writeLogx("onNewIntent.dollId:" + ((enterRoomInfo == null) ? "" : enterRoomInfo.roomInfo.dollId));
    }


    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    @Override
    public void onRemoteUserEnterRoom(final String id) {
        // Only the anchor matters; the overlay is hidden again only if it was shown for the anchor
        // leaving.
        if (!TextUtils.equals(id, anchorId)) {
            return;
        }
        LogUtil.dx("腾讯直播：主播加入房间");
        if (anchorOffline2) {
            hideView(preview, ivLoading, tvLoading);
        }
        anchorOffline2 = false;
    }

    @Override
    public void onRemoteUserLeaveRoom(String id, int reason) {
        if (!TextUtils.equals(id, anchorId)) {
            return;
        }
        LogUtil.dx("腾讯直播：主播离线");
        anchorOffline2 = true;
        tvLoading.setText(loadingTexts[1]);
        showView(preview, ivLoading, tvLoading);
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        // Reopens a pending baji query overlay after returning, unless shouldWait asks to skip one
        // call.
        showBajiQueryDialog(-1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only infos is written here; onCreate reads it back under the same key.
        try {
            outState.putSerializable("info", infos);
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStart() {
        isConnected = true;
        if (!isMicOn) {
            enableVideoPlay(false);
        }
        isMicOn = false;
        StatusBarUtil.setStatusBarTextColor(getWindow(), false);
        LUtils.hideNavigationBar(getWindow());
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        isConnected = false;
        enableVideoPlay(true);
    }

    @Override
    public boolean onTouch(final View view, MotionEvent motionEvent) {
        // On press, a second press on the same button within 10 ms of its release is dropped.
        // Catch needs a network and a connected IM, and the direction buttons play a sound and
        // send their move. Release or cancel sends ButtonRelease. Returning true keeps the rest of
        // the gesture coming.
        LogUtil.d("游戏指令:动作为" + motionEvent.getAction());
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // 响应时间判断
            long channel = SystemClock.elapsedRealtime() - lastActionTime;
            LogUtil.d("channel:" + channel);
            if (audienceCount == view.getId() && channel <= 10) {
                LogUtil.dx("channel:" + "被阻断了:" + audienceCount + "--" + channel);
                return false;
            }
            setViewPressed(view, MotionEvent.ACTION_DOWN);
            switch (view.getId()) {
                case com.dravitor.wheretogo.R.id.rl:
                    if (!APPUtils.isNetworkAvailable(App.mContext) || !IMClient.getIns().isIMConnected()) {
                        LogUtil.dx("IM异常或无网络的下爪无效!");
                    } else {
                        finishCatch(false);
                    }
                    break;
                case com.dravitor.wheretogo.R.id.tt:
                    playMusicByType(0);
                    control("MoveUp");
                    break;
                case com.dravitor.wheretogo.R.id.q5:
                    playMusicByType(0);
                    control("MoveDown");
                    break;
                case com.dravitor.wheretogo.R.id.s7:
                    playMusicByType(0);
                    control("MoveLeft");
                    break;
                case com.dravitor.wheretogo.R.id.t3:
                    playMusicByType(0);
                    control("MoveRight");
                    break;
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            // 释放按钮
            releaseButton(view);
        }
        return true;
    }

    @Override
    public void onUserAudioAvailable(String uid, boolean available) {
        if (!TextUtils.equals(uid, anchorId)) {
            return;
        }
        LogUtil.dx("腾讯直播：主播正在发送自己的音频");
    }

    @Override
    public void onUserVideoAvailable(String uid, boolean available) {
        // Only audioOnly mode renders the anchor's video from the live room, and only for the
        // anchor after joining.
        if (!audioOnly) {
            return;
        }
        if (!TextUtils.equals(uid, anchorId) || !joinedRoom) {
            return;
        }
        LogUtil.dx("腾讯直播：可以加载主播端视频");
        TencentLiveManager.getInstance().addAnchorVideo(uid, txVideoView);
    }

    /**
     * 发送游戏日志
     *
     * @param op
     * @param text
     */
    public void sendGameLog(int op, String text) {
        // No flow means there is no game to log.
        String flowId = cacheLogFlow;
        if (TextUtils.isEmpty(flowId)) {
            return;
        }
        DollService dollService = App.zwwRetrofit.create(DollService.class);
        dollService.sendGameLog(flowId, op, text).enqueue(new Tcallback<BaseEntity<JSONObject>>() {
            @Override
            public void onCallback(BaseEntity<JSONObject> result, int code) {

            }
        }.acceptNullData(true).showToast(false));
    }

    /**
     * 发送消息
     *
     * @param newsType
     * @param body
     * @param isAddToView
     */
    public void sendMessage(String newsType, String body, boolean isAddToView) {

        // Sent as groupchat to the room's route with exceptUser set to the sender's own id;
        // isAddToView adds it to the local list at once.
        Message message = new Message();
        message.from = App.myAccount.data.userId + "@mk";
        message.to = "live_route.mk";
        message.message_id = APPUtils.getRandomCharAndNumr(8);
        message.body = body;
        message.nick = App.myAccount.data.nick;
        message.newstype = newsType;
        message.type = "groupchat";
        message.roomid = room.roomId;
        message.exceptUser = App.myAccount.data.userId;
        IMClient.getIns().sendMessageV2(message);
        if (isAddToView) {
            chatAdapter.add(message);
            rvChat.smoothScrollToPosition(chatAdapter.getDataSize() - 1);
        }
    }

    public void setLuckyBagHasJoin() {
        if (luckyBagInfo != null) {
            luckyBagInfo.join = 1;
        }
    }

    /**
     * Draws the prepared card into a bitmap at most 750 px wide, with height scaled to match.
     * Example: 1080 x 1920 becomes 750 x 1333 with scale 0.694.
     */
    public void shareRoom() {
        if (inviteView == null) {
            return;
        }
        final int widthInvite = inviteView.getMeasuredWidth();
        final int heightInvite = inviteView.getMeasuredHeight();
        int finalWidth = widthInvite > 750 ? 750 : widthInvite;
        int finalHeight = finalWidth * heightInvite / widthInvite;
        Bitmap bitmapInvite = Bitmap.createBitmap(finalWidth, finalHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvasInvite = new Canvas(bitmapInvite);
        float widthScale = (float) finalWidth / widthInvite;
        if (finalWidth != widthInvite) {
            canvasInvite.scale(widthScale, widthScale);
        }
        inviteView.draw(canvasInvite);
        ShareDialog.newInstance(this, bitmapInvite).setDollId(infos.roomInfo.dollId).showAllowingLoss(getSupportFragmentManager(), null);
    }

    /**
     * shouldWait swallows exactly one call. With an order id, the overlay opens once unless a
     * HoldMachineContent push was already handled, in which case the baji result is reset instead.
     * With no order id, any open overlay is closed.
     */
    public void showBajiQueryDialog(long leftTime) {
        if (bajiResultInfo.shouldWait) {
            bajiResultInfo.shouldWait = false;
            return;
        }
        if (!TextUtils.isEmpty(bajiResultInfo.bajiOrderId)) {
            if (!bajiDialogPending) {
                if (bajiQueryDialog == null) {
                    LogUtil.dx("出现：爆机查询蒙层");
                    bajiQueryDialog = BajiQueryDialog.newInstance(String.join(",", bajiResultInfo.tempOrderId), leftTime, bajiResultInfo.needRectify);
                    bajiQueryDialog.setOnDismissListening(di -> onMainDialogDismiss(di));
                    bajiQueryDialog.showAllowingLoss(getSupportFragmentManager(), null);
                }
            } else {
                resetBajiResult();
            }
        } else {
            if (bajiQueryDialog != null) {
                bajiQueryDialog.dismissAllowingStateLoss();
            }
        }
    }


    /**
     * Left button invites friends, right opens the wallet, and close only logs.
     */
    public void showUnbalanceDialog() {
        MessageDialog.newInstance()
                .setLayoutRes(com.talrera.voicebroadcast.R.layout.dialog_coin_not_enough)
                .setMsg("马上充值，娃娃领回家")
                .setButton("邀请免费玩", "立即充值")
                .setCloseShow(true)
                .setOnCancelListener((view) -> onInviteFriendClick(view))
                .setOnClickListener((view) -> onRechargeTipConfirm(view))
                .setOnCloseListener((view) -> onRechargeTipClose(view))
                .showAllowingLoss(getSupportFragmentManager(), "");
        LogUtil.dx("弹出普通充值提示弹窗");
    }

    public void onEventMainThread(MiniPaySuccess miniPay) {
        requestCoinBalance();
    }

    /**
     * 收到账户信息后刷新余额显示
     */
    public void onEventMainThread(Account event) {
        tvYue.setText(APPUtils.showBiCoinNum(App.myAccount.data.amount));
        tvYue2.setText(tvYue.getText().toString());
    }

    //-----------处理游戏指令事件
    public void onEventMainThread(GameStartSendIq event) {
        try {
            LogUtil.dx(event);
            dismissLoadingProgress();
            resetGameState2();
            if (!TextUtils.equals(event.roomid, room.roomId)
                    || !TextUtils.equals(event.dollId, room.dollId)) {
                return;
            }
            LogUtil.d("retro LOG:收到开始游戏Iq:" + TransitionTime.formartMillSecondTime(System.currentTimeMillis()));
            if (!TextUtils.isEmpty(event.query.flow) && TextUtils.equals(mState.getFlowKey(mState.gameInfo), event.query.flow)) {//游戏流水重复
                return;
            }
            LogUtil.dx("游戏开始前,上一个状态为" + mState.status.toString());
            if (mState.isPlaying()) {
                return;
            }
            uiHandler.removeMessages(1020);
            LogUtil.dx("view_button:接收到开始游戏成功，开始游戏按钮可以按，");
            // Success: join the live room, switch to the game stream unless audioOnly, cancel the
            // delayed purchase prompt, store the flow, update the balance, show the pad and READY
            // animation and start the turn timer.
            if (TextUtils.equals("result", event.type)) {
                joinLiveRoom();
                if (!audioOnly) {
                    switchStream(true);
                }
                uiHandler.removeMessages(1040);

                if (hasGift) {
                    showView(ivMic);
                    hideView(ivGift);
                }
                hideView(ivTutorial);

                if (!TextUtils.isEmpty(event.query.reverseMsg)) {
                    ToastUtil.show(event.query.reverseMsg);
                }
                room.callLeftTime = event.query.callMachineLeftTime;
                LogUtil.i("retro LOG:显示按钮" + TransitionTime.formartMillSecondTime(System.currentTimeMillis()));

                mState.setStatus(GameState.GameStatus.PLAY);
                //游戏中隐藏福利区
                setGameFlow(event.query.flow);
                updateAddressVisibility(false);
                showWelfare(false);
                if (!TextUtils.isEmpty(event.query.amount)) {
                    tvYue.setText(APPUtils.showBiCoinNum(event.query.amount));
                    tvYue2.setText(tvYue.getText().toString());
                    App.myAccount.data.amount = event.query.amount;
                }
                //显示动画
                setGameControlMode(false);
                ivReadyGo.setVisibility(View.VISIBLE);
                ViewPropertyAnimator a = ivReadyGo.animate();
                a.scaleX(3f).scaleY(3f).setDuration(1500)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                ivReadyGo.setVisibility(View.GONE);
                                a.scaleX(1).scaleY(1);
                            }
                        }).start();
                cancelPlayTimer();

                // catchTimeLeft may hold a time restored by initRoomState2; after the timer starts
                // it goes back to the 30 s default.
                tvCatchEnd.setText(catchTimeLeft / 1000 + "s");
                playTimer = new PlayTimer(catchTimeLeft, 1 * 1000);
                playTimer.start();
                catchTimeLeft = defaultCatchTime;

                //play music
                playMusicByType(2);
                try {
                    // Posting the account refreshes balance views elsewhere; a failure here is
                    // only logged.
                    EventBus.getDefault().post(App.myAccount);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                EventBus.getDefault().post(new EventTypes.ClearNavigation());
            } else {
                // Refusal: leave the live room, restore the idle layout and undo a pending start
                // click.
                leaveChannelAndCleanup();
                GameStartError error = event.error;
                setGameControlMode(true);
                showTutorialIfIdle();
                updateAddressVisibility(true);
                showWelfare(true);
                if (mState.isJustClickStarting()) {
                    mState.setStatus(GameState.GameStatus.IDLE);
                }
                if (error != null) {
                    String code = error.code;
                    // 506 offers recharge and leaves the game; 536 and 537 open the two baji
                    // dialogs with 60 s; 1317 shows the next-user dialog and leaves; 1324 offers
                    // another doll with a countdown; any other code is logged as step 30 and shown
                    // as a toast.
                    if (TextUtils.equals("506", code)) {
                        LogUtil.dx("开始游戏iq：" + code);
                        handleGiveUpRefused();
                        exitGame();
                    } else if (TextUtils.equals("536", code)) {
                        showCatchBajiDialog(60);
                    } else if (TextUtils.equals("537", code)) {
                        startBajiGame(60L);
                    } else if (TextUtils.equals("1317", code)) {
                        showNextUserDialog();
                        exitGame();
                    } else if (TextUtils.equals("1324", code)) {
                        //换货提示
                        GameStartQuery query = event.query;
                        if (query == null) {
                            return;
                        }
                        MyContext.gameState.hasReceiveChangeDollIq = true;
                        MessageDialog.newCleanIns()
                                .setTitle("娃娃都被带走了～")
                                .setMsg(String.format("系统为您推荐%s币%s", query.dollPrice, query.dollName))
                                .setButton("退出房间", "继续游戏")
                                .setTime(query.leftTime.intValue())
                                .setOnCancelListener((view) -> onExitClick(view))
                                .setOnClickListener((view) -> onChangeDollClick(event, query, view))
                                .showAllowingLoss(getSupportFragmentManager(), null);
                    } else {
                        // 其他错误
                        sendGameLog(30, error.msg);
                        ToastUtil.show(error.msg);

                        // 1305, 1302 and 1306 re-enter the room, 8108 closes it, and the rest give
                        // up the machine.
                        if (TextUtils.equals("1305", code)
                                || TextUtils.equals("1302", code)
                                || TextUtils.equals("1306", code)) {
                            enterRoom();
                        } else if (TextUtils.equals("8108", code)) {
                            finish();
                        } else {
                            exitRoomFlow(true);
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.dx(e.getMessage());
        }

    }
    private boolean roomInfoLoaded;

    @Override
    protected int getContentView() {
        return com.dravitor.wheretogo.R.layout.al;
    }



    /**
     * Another user's turn moves this user to WATCH, disabling the catch button once; the card
     * shows their avatar (the default image when empty), pendant and nick.
     */
    public void onEventMainThread(StartNoticeIq startNoticeIq) {

        if (!TextUtils.equals(startNoticeIq.roomid, room.roomId)) return;
        isCatchActive = false;
        setPeopleInfoVisible(true);

        gamingUser = startNoticeIq.query.gamingUser;
        if (gamingUser != null) {

            if (!TextUtils.equals(gamingUser.userid, App.myAccount.data.userId)) { // 不是我自己
                if (!mState.isWatching()) {
                    setPlayEnabled(false);
                }
                mState.setStatus(GameState.GameStatus.WATCH);
            }

            if (TextUtils.isEmpty(gamingUser.avatar)) cvAvatar.setImageResource(com.dravitor.wheretogo.R.drawable.a13);
            else ImageUtil.loadImg(cvAvatar, gamingUser.avatar);

            if (!TextUtils.isEmpty(gamingUser.pendant)) { // 头像框
                showView(ivImgPendant);
                ImageUtil.loadImg(ivImgPendant, gamingUser.pendant);
            } else hideView(ivImgPendant);
            String nickName = APPUtils.handUserNick(gamingUser.userid + "@mk", gamingUser.nick);
            tvPeopleName.setText(nickName);
        }
        LogUtil.dx(startNoticeIq);
    }

    @Override
    public void onEventMainThread(NextDollChangeIq nextUserIq) {
        // Ignored during a turn. A non-zero req marks the change push on the shared state. When
        // the push is for this room and doll with a different changeDollId, the room's doll is
        // replaced and the room re-entered. For any req other than 0 and 1, showOtherChange is
        // called.
        if (nextUserIq == null) return;
        if (mState.isPlaying()) return; // 正在游戏中

        if (nextDollChangeDialog != null) nextDollChangeDialog.dismissAllowingStateLoss();

        if (nextUserIq.query.req != 0) MyContext.gameState.hasReceiveChangeDollIq = true;

        boolean isFreshRoomInfo = false;
        boolean sameDoll = false;
        if (TextUtils.equals(nextUserIq.query.roomId, room.roomId) && TextUtils.equals(nextUserIq.dollId, room.dollId)) {
            sameDoll = true;
            if (!TextUtils.isEmpty(nextUserIq.query.changeDollId) && !TextUtils.equals(room.dollId, nextUserIq.query
                    .changeDollId)) {
                room.dollId = nextUserIq.query.changeDollId;
                isFreshRoomInfo = true; // 娃娃机id不一致则刷新当前界面
            }
        }

        if (isFreshRoomInfo) { // 刷新当前界面
            roomInfoLoaded = false;
            enterRoom();
        }

        boolean showNextWindow = sameDoll && !isFreshRoomInfo;
        int req = nextUserIq.query.req;
        if (req != 0 && req != 1) {
            showOtherChange(nextUserIq, sameDoll, showNextWindow);
        }

        LogUtil.dx(nextUserIq);
    }

    public void onEventMainThread(RoomReserveIq roomReserveIq) {

        if (!TextUtils.equals(roomReserveIq.roomid, room.roomId)) {
            return;
        }
    }

    @Override
    public void onEventMainThread(GameResultIq gameResultIq) {
        // Results built inside the fragment, other rooms or dolls, and flows other than the stored
        // one are ignored, after the pending poll is cancelled. Own results are handled only while
        // CATCHING. Wins and guarded catches from anyone add a chat row and a global notice.
        if (gameResultIq.isFormFragment) return;
        if (!TextUtils.equals(gameResultIq.hit.roomid, room.roomId) || !TextUtils.equals(gameResultIq.hit.dollId,
                room.dollId)) return;

        uiHandler.removeMessages(1000);
        String flow = mState.getFlowKey(mState.gameInfo);
        // An empty stored flow accepts any flow, such as another user's result while watching.
        if (!TextUtils.isEmpty(flow) && !TextUtils.equals(gameResultIq.flow, flow)) return;

        gameResult = gameResultIq;

        GameResultIq.Hit hit = gameResultIq.hit;
        String userId = hit.userid;
        boolean result = hit.ret;
        dollIcon = hit.dollicon;

        if (TextUtils.isEmpty(hit.nick)) gameResultIq.hit.nick = "";

        if (TextUtils.equals(App.myAccount.data.userId, userId)) { // 是我自己

            if (!mState.isCatching()) return; // 收到了，却没在游戏中，不能加载界面

            try {
                if (messageDialog != null) messageDialog.dismissAllowingStateLoss();// 关闭小窗
                if (appealDialog != null) appealDialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }

            isCatchActive = false;
            mState.setStatus(GameState.GameStatus.RESULT);

            setPeopleInfoVisible(false);

            setCatchEndWaiting(false);

            handleGameResult(result, gameResultIq.integral);

            clearLocalGame();

            // Plain misses, without a guarded catch, are also shown in the catch layout fragment.
            if (!gameResultIq.hit.ret && gameResultIq.guaranteeCatch.tradingCatch != 1) {
                if (catchLayoutFragment != null) catchLayoutFragment.show(gameResultIq);
            }
        }

        if (gameResultIq.hit.ret || gameResultIq.guaranteeCatch.tradingCatch == 1) {

            String body = "";

            addChatMessage("hit", body, gameResultIq.hit.userid);

            GlobalNoticeData.GloBalInfo globalInfo = new GlobalNoticeData.GloBalInfo();
            globalInfo.nick = gameResultIq.hit.nick;
            globalInfo.avatar = gameResultIq.hit.avatar;
            globalInfo.catchType = gameResultIq.hit.catchType;
            globalInfo.dollId = gameResultIq.hit.dollId;
            globalInfo.icon = gameResultIq.hit.dollicon;
            globalInfo.roomId = gameResultIq.hit.roomid;
            globalInfo.dollName = gameResultIq.hit.dollname;
            GlobalNoticeFragment.showView(this, globalInfo);
        }

        LogUtil.dx(gameResultIq);
    }

    public void onEventMainThread(EventTypes.SendBajiLog event) {
        handleGiveUpResult(0);
    }

    public void onEventMainThread(EventTypes.SendGameLog event) {
        sendGameLog(event.logType, "");
    }

    public void onEventMainThread(final Integer integer) {

        // Integer events can arrive from worker threads, such as the guide lookup, so handling
        // moves to the main thread.
        AppExecutors.mainThread().execute(() -> handleRoomCode(integer));
    }

    /**
     * End of broadcast is ignored during a turn; otherwise the room is left and closed.
     */
    public void onEventMainThread(LiveEndIq liveEndIq) {

        if (!TextUtils.equals(liveEndIq.roomId, room.roomId)) return;
        if (mState.isPlaying()) return;

        anchorOffline = true;
        mState.setStatus(GameState.GameStatus.IDLE);

        leaveChannelAndCleanup();

        ToastUtil.show("主播已下播，直播已结束");
        exitRoom();
    }

    /**
     * Updates popularity. Position 1 and the user's own likes stop there; others play one heart
     * per like, 200 ms apart, e.g. amount 3 at 0, 200 and 400 ms.
     */
    public void onEventMainThread(LikeIq likeIq) {

        if (!TextUtils.equals(likeIq.roomId, room.roomId)) return;
        showPraiseValue(likeIq.integral);

        if (likeIq.position == 1) return;

        if (TextUtils.equals(likeIq.userid, Account.curUid())) return;

        if (likeIq.amount > 0) {
            for (int i = 0; i < likeIq.amount; i++) {
                uiHandler.postDelayed(() -> showLikeAnimation(), i * 200);
            }
        }
    }

    /**
     * The anchor's mute flag is stored in isLandscape and applied to both the mic and the button.
     */
    public void onEventMainThread(MuteChangeIq muteChangeIq) {
        if (!TextUtils.equals(muteChangeIq.roomId, room.roomId)) return;
        isLandscape = muteChangeIq.flow;
        TencentLiveManager.getInstance().muteSelfMic(isLandscape);
        ivMic.setSelected(isLandscape);
    }

    /**
     * Ignored while the direction pad is visible. Otherwise the machine is free: status IDLE, the
     * shared reservation is cleared when it names this room, and the layout resets.
     */
    public void onEventMainThread(GameStatusIq gameStatusIq) {
        if (!TextUtils.equals(gameStatusIq.roomid, room.roomId)) return;

        if (isControlsVisible()) {
            return;
        }
        mState.setStatus(GameState.GameStatus.IDLE);
        isAddressShown = false;
        isCatchActive = false;
        WaWaListInfo curFinishRoom = MyContext.gameState.liveInfo;
        if (curFinishRoom != null && TextUtils.equals(curFinishRoom.getRoomId(), gameStatusIq.roomid)) {
            MyContext.gameState.clearLiveInfo();
        }

        resetGameState();
    }

    /**
     * Join messages only rewrite the welcome footer, scrolling to index getDataSize where the
     * footer sits. Gifts not addressed to this user animate, and every non-join message is
     * appended.
     */
    public void onEventMainThread(Message message) {
        if (message == null || !TextUtils.equals(message.roomid, room.roomId)) return;

        if (TextUtils.equals(message.newstype, "join")) { // 进房间
            String join = APPUtils.handUserNick(message.from, message.nick);
            message.body = String.format("欢迎%s进入直播间！", join);
            joinMessageView.setText(message.body);
            rvChat.smoothScrollToPosition(chatAdapter.getDataSize());
        } else {
            if (TextUtils.equals(message.newstype, "gift") && !TextUtils.equals(message.to, App.myAccount.data.userId
                    + "@mk")) {
                handleSendGiftAnimation();
            }
            chatAdapter.add(message);
            rvChat.smoothScrollToPosition(chatAdapter.getDataSize() - 1);
        }
    }

    public void onEventMainThread(ShutUpIq muteIq) {
        if (TextUtils.equals(muteIq.query.userid, Account.curUid())) {
            isFollowing = muteIq.query.isMuted > 0;
        }
    }

    /**
     * Leaves the game first, and code 8110 stops there. 506 offers recharge. Any other code
     * records -3 when step 3 exists and -4 does not, or -2 when step 3 is absent. Then the dialogs
     * and the small baji timer stop and the record is reported.
     */
    public void onEventMainThread(EventTypes.GiveUpKeep giveUpKeep) {

        exitGame();
        if (giveUpKeep.code == 8110) return;

        if (506 == giveUpKeep.code) {
            LogUtil.dx("onEventMainThread EventTypes.GiveUpKeep 的放弃");

            handleGiveUpRefused();

        } else {
            if (MyContext.bajiRecord.contains(3)) {
                if (!MyContext.bajiRecord.contains(-4)) MyContext.bajiRecord.add(-3);
            } else {
                MyContext.bajiRecord.add(-2);
                LogUtil.dx("霸机提示弹窗：超时自动放弃");
            }
            LogUtil.dx("onEventMainThread EventTypes.GiveUpKeep 的放弃");
        }

        closeDialogs();//关闭弹窗

        try {
            if (SmallBajiDialog.mTimer != null) {
                SmallBajiDialog.mTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        handleGiveUpResult(giveUpKeep.code);
    }

    /**
     * Handled once until the flag is cleared. It updates the balance, asks for a balance refresh
     * with 2049, and shows baji success when the status is at least BAJI, effect is not "false"
     * and the time left is positive.
     */
    public void onEventMainThread(HoldMachineContent holdMachine) {
        if (bajiDialogPending) {
            LogUtil.dx("已经霸机成功过了");
            return;
        }
        bajiDialogPending = true;
        String amount = holdMachine.holdMachine.amount;
        App.myAccount.data.amount = amount;
        tvYue.setText(APPUtils.showBiCoinNum(amount));
        tvYue2.setText(tvYue.getText().toString());

        EventBus.getDefault().post(MsgEvent.obtain(2049));
        if (mState.isAtLeast(GameState.GameStatus.BAJI) && !TextUtils.equals(holdMachine.holdMachine.effect,
                "false")) {
            int leftTime = holdMachine.holdMachine.leftTime;
            if (leftTime > 0) { // 防止leftTime为负数
                showBajiSuccessDialog(leftTime);
            }
        }

        if (firstGameData != null && firstGameData.isPromoteCharge()) {
            APPUtils.reportEvent("hold_newuser_button_succeeded");
        }
    }

    public void onEventMainThread(LuckyBagNoticeIq luckyBagNoticeIq) {
        loadLuckyBagInfo();
    }

    public void onEventMainThread(LuckyBagGlobalIq luckyBagGlobalIq) {

        // req lists winner nicks separated by commas and amount says how many to show. The first
        // entry equal to this user's nick is shown in full; the others show only their first
        // character and ***.
        String[] strings = luckyBagGlobalIq.req.split(",");
        int sum = 0;
        for (int i = 0; i < luckyBagGlobalIq.amount; i++) {
            String string;
            if (TextUtils.equals(strings[i], App.myAccount.data.nick) && sum == 0) {
                sum++;
                string = String.format("恭喜%s获得福袋奖励！", App.myAccount.data.nick);
            } else {
                string = String.format("恭喜%s获得福袋奖励！", strings[i].charAt(0) + "***");
            }
            addChatMessage("lucky", string, "lucky");
        }
    }

    /**
     * Only results for the current bag count. During a turn a win just refreshes the balance;
     * otherwise a win dialog shows the amount, and a loss shows the fail dialog.
     */
    public void onEventMainThread(LuckyBagIq luckyBagIq) {
        if (luckyBagInfo == null) return;
        if (!TextUtils.equals(luckyBagInfo.bagId, luckyBagIq.sceneId)) return;

        if (isGameAtLeastPlay()) {
            if (luckyBagIq.isMuted == 1) {
                EventBus.getDefault().post(MsgEvent.obtain(2049));
            }
        } else if (luckyBagIq.isMuted == 1) {
            LuckyBagWinDialog.newInstance(luckyBagIq.amount).showAllowingLoss(getSupportFragmentManager(), null);
            EventBus.getDefault().post(MsgEvent.obtain(2049));
        } else {
            LuckyBagFailDialog.newInstance().showAllowingLoss(getSupportFragmentManager(), null);
        }
    }
}
