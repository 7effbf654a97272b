package com.talrera.module.agora;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.dravitor.wheretogo.R;
import com.hjq.permissions.XXPermissions;
import com.talrera.bean.im.Message;
import com.talrera.bean.other.BajiResultInfo;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.other.FastPurchaseInfo;
import com.talrera.bean.other.FirstGameWindow;
import com.talrera.bean.other.PlayTypeEntity;
import com.talrera.bean.other.PurchaseEntity;
import com.talrera.bean.other.ReserveBaseInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.ClickCommentDialog;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.repository.AppDatabase;
import com.talrera.module.repository.PlayGuide;
import com.talrera.module.wwj.AudienceAdapter;
import com.talrera.module.wwj.CatchLayoutFragment;
import com.talrera.module.wwj.GameState;
import com.talrera.module.wwj.ITwoBtnClick2Listener;
import com.talrera.module.wwj.SmallBajiDialog;
import com.talrera.module.wwj.WaWaLiveRoomActivity;
import com.talrera.net.DollService;
import com.talrera.net.NetCallback;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.MyLinearLayoutManager;
import com.talrera.util.NetWorkSpeedUtils;
import com.talrera.util.SoftInputHelper;
import com.talrera.view.ShapeText;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.mmkv.MMKV;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * 娃娃直播间页面
 */
public class WawaLiveAgoraActivity extends BaseActivity implements TencentLiveManager.JoinListener, MyTRTCListener, View.OnTouchListener, ITwoBtnClick2Listener {
    /**
     * One minute in milliseconds (60000 ms). Both the delayed handler message 1040 and
     * delayedRunnable use it, so both first fire about 60 s after initViews.
     */
    private static final long BAIJI_QUERY_TIME = 60000L;

    public EnterRoomInfo.RoomInfo room;
    public EnterRoomInfo infos;

    @BindView(R.id.ah4)
    TXCloudVideoView txVideoView;
    private V2TXLivePlayer livePlayer;

    /**
     * 仅音频观看
     */
    @BindView(R.id.c_)
    TXCloudVideoView audioWatch;
    private V2TXLivePlayer subPlayer;

    @BindView(com.taobao.weex.R.id.preview)
    ImageView preview;
    @BindView(R.id.sa)
    ImageView ivLoading;

    @BindView(R.id.ad_)
    TextView tvLoading;

    @BindView(R.id.s7)
    ImageView ivLeft;
    @BindView(R.id.t3)
    ImageView ivRight;
    @BindView(R.id.tt)
    ImageView ivUp;
    @BindView(R.id.q5)
    ImageView ivBottom;
    @BindView(R.id.rl)
    ImageView ivGo;
    @BindView(R.id.sh)
    ImageView ivMusic; // 音乐

    @BindView(R.id.a2c)
    ImageView rlCatchDoll;

    @BindView(R.id.bq)
    LottieAnimationView aeAixin;

    @BindView(R.id.a2v)
    RecyclerView rvChat; // 弹幕消息

    @BindView(R.id.a3b)
    RecyclerView rvPeople;
    private RecyclerAdapter<Message> chatAdapter;

    private boolean pendingFlag;
    private boolean joinedRoom; // 是否已加入腾讯直播间

    @BindView(R.id.a2a)
    ConstraintLayout rlBottom2;

    public GameState mState;
    private boolean musicOn;

    private AudienceAdapter audienceAdapter;
    private List<PurchaseEntity> purchaseEntities;
    private String currentFlow;
    private FirstGameWindow.Data firstGameData;
    private PlayTypeEntity playType;
    private CatchLayoutFragment catchLayoutFragment;

    private boolean isReserved; // 是否已预约
    private MutableLiveData<Boolean> bajiLiveData;
    public BajiResultInfo bajiResultInfo;

    private SmallBajiDialog smallBajiDialog;
    private String[] loadingTexts;

    private long endTime;

    private GestureDetector gestureDetector;

    private LinkedList<String> chatMessages;

    private Handler uiHandler;

    private Runnable pendingRunnable;

    private Runnable delayedRunnable;

    private Handler mainHandler;

    /**
     * 软键盘辅助工具
     */
    private SoftInputHelper softInputHelper;

    /**
     * 是否为仅音频模式
     */
    private boolean audioOnly;

    public NetWorkSpeedUtils netWorkSpeedUtils;

    /**
     * 初始化用户聊天列表RecyclerView，配置适配器并添加欢迎和警示消息
     */
    private void initChatList() {
        chatAdapter = new RecyclerAdapter<Message>(this, R.layout.i1) {
            @Override
            protected void convert(BaseViewHolder helper, Message item) {
                // This writes the converted body back into the Message, so the item keeps the
                // half-width text after binding.
                item.body = APPUtils.toDBC(item.body); // 全角转半角
                ShapeText shapeText = helper.getView(R.id.adn);

                String content = APPUtils.handUserNick(item.from, item.nick) + "：" + item.body;

                shapeText.setTextColor(App.mContext.getResources().getColor(R.color.u6));
                if (TextUtils.equals(item.newstype, "text")) {
                    // The colored span runs to the nick length plus one so the full-width colon is
                    // colored too. For example, nick "abc" gives an end of 4, covering "abc：".
                    int spanEndIndex = APPUtils.handUserNick(item.from, item.nick).length() + 1; // +1 含冒号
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
        showWelcomeMessage();
    }

    /**
     * 预约或取消预约
     */
    private void switchReserve() {
        // Each code listed here has its own branch in the failure path of onCallback below.
        List<Integer> ignoreCodeList = new ArrayList<>();
        ignoreCodeList.add(1317);
        ignoreCodeList.add(2101);
        ignoreCodeList.add(506);
        // Type 1 asks to reserve and 0 asks to cancel. isReserved changes only after the server
        // answers.
        int type = isReserved ? 0 : 1;
        App.zwwRetrofit.create(DollService.class).reqReserveData(room.machineId, type, room.dollId)
                .enqueue(new Tcallback<BaseEntity<ReserveBaseInfo.ReserveInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<ReserveBaseInfo.ReserveInfo> item, int code) {
                        dismissLoadingProgress();
                        if (code > 0) {
                            // On success, reserving stores this room's live info globally and
                            // shows the rank. Cancelling clears the global info and shows the
                            // subscriber count.
                            isReserved = type == 1;
                            ReserveBaseInfo.ReserveInfo data = item.data;
                            if (isReserved) {
                                MyContext.gameState.liveInfo = buildWaWaListInfo();
                                rlCatchDoll.setImageResource(R.drawable.f2);
                                showReserveRank(data.subscribeRank);
                            } else {
                                MyContext.gameState.clearLiveInfo();
                                showReserveCount(data.subscribeNum);
                            }
                        } else if (item != null) {
                            if (isReserved) {
                                isReserved = false;
                            }
                            if (item.code == 2101) {
                                mState.setStatus(GameState.GameStatus.IDLE);
                                resetReserveState();
                                MyContext.gameState.clearLiveInfo();
                            } else if (item.code == 1317) {
                                onReserveCannotPlay();
                            } else if (item.code == 506) {
                                handleGiveUpRefused();
                                if (isReserved) {
                                    isReserved = false;
                                }
                                // This count comes from the room entry data, because the failed
                                // response gives no fresh count.
                                showReserveCount(infos.user.subscribeNum);
                            }
                        }
                    }
                }.setIgnoreCode(ignoreCodeList));
    }

    /**
     * 初始化UI和主题界面
     */
    private void initViews() {
        netWorkSpeedUtils = NetWorkSpeedUtils.newInstance(App.mContext);
        netWorkSpeedUtils.startShowNetSpeed();

        /* 直播间服务器为Tencent Live SDK */
        audioWatch.setTranslationX(App.screen_width * 2);

        // 腾讯SDK初始化，准备播放器
        initLivePlayers();

        switchStream(false);


        loadPlayType();

        loadSmallBajiItem();

        uiHandler.sendEmptyMessageDelayed(1040, BAIJI_QUERY_TIME);


        // The setting is stored per user under userId + "wwj_music" and defaults to on.
        musicOn = MMKV.defaultMMKV().decodeBool(App.myAccount.data.userId + "wwj_music", true);
        ivMusic.setSelected(musicOn);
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
                if (parent.getChildAdapterPosition(view) != audienceAdapter.getDataSize() - 1) {
                    outRect.right = -UIUtil.dip2px(App.mContext, 8);
                }
            }
        });

        mainHandler.postDelayed(delayedRunnable, BAIJI_QUERY_TIME);

        // The observer is tied to this activity's lifecycle, so results arrive only while it is at
        // least started.
        bajiLiveData.observe(this, this::onBajiQueryResult);

        catchLayoutFragment = CatchLayoutFragment.newInstance();
        // commitAllowingStateLoss does not throw if state is already saved, but the replacement
        // may be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.mz,
                catchLayoutFragment, "catch").commitAllowingStateLoss();

        refreshFreeHongbao();
        // Each time the animation ends, one queued message is consumed. The animation replays
        // while the game has not reached play. Once it has, the rest of the queue is dropped.
        aeAixin.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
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
        livePlayer = new V2TXLivePlayerImpl(this);
        livePlayer.setObserver(new V2TXLivePlayerObserver() {
            @Override
            public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                super.onError(player, code, msg, extraInfo);
                // While a game is running in audio-only mode, video state changes are ignored so
                // the loading overlay never covers the game.
                if (audioOnly && mState.isPlaying()) {
                    return;
                }
                LogUtil.dx("腾讯播放器：视频播放失败" + code);
                // loadingTexts needs at least three entries: index 1 is shown while loading and
                // index 2 on error.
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
        // The player retries the stream up to 20 times. With clearLastImage false, the last frame
        // stays on screen instead of being cleared.
        livePlayer.setProperty("maxNumberOfReconnection", 20);
        livePlayer.setProperty("clearLastImage", false);
        livePlayer.setRenderView(txVideoView);

        // subPlayer stays null when audioOnly is true, so any use of it must handle that case.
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
            subPlayer.setProperty("maxNumberOfReconnection", 20);
            subPlayer.setRenderView(audioWatch);
        }
    }

    // 去充值
    private void handleGiveUpRefused() {
        sendGameLog(28, "");
        LogUtil.dx("请求每日充值特惠");
        //每日充值特惠
        if (firstGameData != null && firstGameData.isPromoteCharge()) {
            // Only one dialog at a time: the reference is cleared on dismiss so it can be shown
            // again. bajiResultInfo must be non-null at this point.
            if (smallBajiDialog == null) {
                firstGameData.isEndTime = true;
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

    private void savePlayGuide(PlayGuide realDbData) {
        // Only userId, playShow and playTypeId are set. realDbData decides only whether to insert
        // or update, and none of its fields are copied.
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
        // Nothing happens until the room entry data exists. endTime records when the request
        // started.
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

    private boolean isControlsVisible() {
        return rlBottom2.getVisibility() == View.VISIBLE;
    }


    private void requestTimeOutData() {
        App.zwwRetrofit.create(DollService.class).getTimeOutData("first").
                enqueue(new NetCallback<>((data, code) -> onLimitBuyDataCallBack(data, code)));
    }

    private boolean hasRecordPermission() {
        List<String> permissions = new ArrayList<>();
        // Only microphone access is checked.
        permissions.add("android.permission.RECORD_AUDIO");
        return XXPermissions.isGranted(this, permissions);
    }

    // 加载快速购买接口数据
    private void loadFastPurchase() {
        App.economicRetrofitV2.create(DollService.class).fastPurchaseItem(0).enqueue(new Tcallback<BaseEntity<FastPurchaseInfo>>() {
            @Override
            public void onCallback(BaseEntity<FastPurchaseInfo> item, int code) {
                if (code > 0) {
                    // A missing price list resets purchaseEntities to null, but currentFlow keeps
                    // its old value. A failed request leaves both unchanged.
                    if (item.data.fastAmountPriceVo != null && item.data.fastAmountPriceVo.amountPrice != null) {
                        currentFlow = item.data.fastAmountPriceVo.id;
                        purchaseEntities = item.data.fastAmountPriceVo.amountPrice;
                    } else {
                        purchaseEntities = null;
                    }
                }
            }
        });
        // These three requests start at once and do not wait for the fast-purchase response.
        loadRoomFloatAd();
        requestTimeOutData();
        loadLuckyBagInfo();

    }

    /**
     * 加入腾讯直播
     */
    private void joinLiveRoom() {
        // This method never sets joinedRoom itself, so repeated calls made before the flag changes
        // will each call joinRoom.
        if (!joinedRoom) {
            LogUtil.d("腾讯直播：加入频道中");
            TencentLiveManager.getInstance().joinRoom(this, room.roomId, audioOnly, room.tencentSign, this);
        }
    }

}
