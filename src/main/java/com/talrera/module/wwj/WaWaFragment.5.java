package com.talrera.module.wwj;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.dravitor.wheretogo.R;
import com.talrera.bean.im.Message;
import com.talrera.bean.im.NextDollChangeIq;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.other.PurchaseEntity;
import com.talrera.bean.other.PurchaseFavor;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.ToastUtil;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.LinearDivider;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.guaka.ReportDialog;
import com.talrera.module.joystick.GameControlView;
import com.talrera.module.tencent.MyTRTCListener;
import com.talrera.net.DollService;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.MyLinearLayoutManager;
import com.talrera.view.ComposeTextView;
import com.talrera.view.ShapeText;
import com.talrera.view.ShapeView;
import com.talrera.view.dialog.EasyDialog;
import com.tencent.mmkv.MMKV;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.json.JSONObject;

public class WaWaFragment extends BaseFragment<IWawaMVP.Model, WawaPresenter> implements ITwoBtnClick2Listener, MyTRTCListener {
    public String cacheLogFlow;
    public CountDownTimer guaCardTimer;
    public EnterRoomInfo.RoomInfo room;
    public EnterRoomInfo infos;
    @BindView(R.id.a2a)
    @Nullable
    GameControlView rlBottom2;
    @BindView(R.id.a85)
    @Nullable
    ShapeView svCoin;
    @BindView(R.id.u1)
    ImageView ivYgChange;
    @BindView(R.id.a6g)
    ShapeText stFreeHb;
    @BindView(R.id.aa_)
    TextView tvBaojia;
    public GameState mState;
    public Handler handler;
    @BindView(R.id.a2c)
    @Nullable
    ImageView rlCatchDoll;
    @BindView(R.id.agy)
    @Nullable
    TextView tvYue;
    @BindView(R.id.q_)
    @Nullable
    ImageView ivBuyLebi;
    @BindView(R.id.re)
    @Nullable
    ImageView ivEndGame;
    @BindView(R.id.ahi)
    TextView vBgGuide2;
    @BindView(R.id.t6)
    @Nullable
    ImageView ivRun;
    @BindView(R.id.aau)
    @Nullable
    ComposeTextView tvCatchCount;
    @BindView(R.id.st)
    ImageView ivQipao;
    @BindView(R.id.rf)
    ImageView ivFreeHb;
    @BindView(R.id.sh)
    @Nullable
    ImageView ivMusic;
    @BindView(R.id.a2v)
    @Nullable
    RecyclerView rvChat;
    @BindView(R.id.a3b)
    @Nullable
    RecyclerView rvPeople;
    @BindView(R.id.fj)
    ConstraintLayout clAddress;
    @BindView(R.id.go)
    @Nullable
    ConstraintLayout clockFrame;
    public static List<PurchaseEntity> data;
    private final int dollTypeCode;
    private final int dollStateCode;
    @BindView(R.id.a6h)
    @Nullable
    public ShapeText stGkDjs;
    EasyDialog easyDialog;
    private View cachedView;
    private int defaultCatchImageRes;
    private boolean isCatchEnabled;
    private MessageDialog confirmDialog;
    private MessageDialog giveUpDialog;
    private PurchaseFavor purchaseFavor;
    private boolean chatHidden;

    private RecyclerAdapter<Message> chatAdapter;
    @BindView(R.id.ag1)
    @Nullable
    TextView tvSureSecond;

    @BindView(R.id.ag2)
    @Nullable
    TextView tvSureTips;

    private Runnable audienceListTask;
    private AudienceAdapter audienceAdapter;
    private Handler delayHandler;

    private MutableLiveData<Boolean> bajiBoxLiveData;

    /**
     * 根据当前游戏状态显示不同的摆娃娃弹窗
     */
    private void handleSettleDialog() {
        String dialogTitle = room.resetTip;
        String type;
        int catchType;
        // Picks the settle type and catchType for the player. isPutDoll 3 maps to 5, 2 maps to 1,
        // and anything else maps to 3. Audience members always get 2.
        if (mState.isWholePlaying()) {
            if (room.isPutDoll == 3) {
                type = "福利摆娃娃";
                catchType = 5;
                // The welfare tip replaces resetTip only when showFwIcon is 0. Otherwise the
                // welfare case keeps the default title.
                if (room.showFwIcon == 0) {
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

    private void handleSystemMsgTip() {
        Message message = new Message();
        // Local system messages get a random 8-character id, since no server id exists for them.
        message.message_id = APPUtils.getRandomCharAndNumr(8);
        message.body = getString(R.string.vo);
        message.nick = "";
        message.newstype = "system";
        message.type = "system";
        chatAdapter.addDataOnly(message);
    }

    private void handleWaitingGuaCard(long lastTime) {
        hide(ivRun);
        // The tip text is anchored to the right of the seconds label here. handleWaitingSure
        // re-anchors it to ivRun, so each state must set its own anchor.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvSureTips.getLayoutParams();
        layoutParams.leftToRight = tvSureSecond.getId();
        tvSureTips.setLayoutParams(layoutParams);
        rlCatchDoll.setEnabled(true);
        tvSureSecond.setText(lastTime + "");
        tvSureTips.setText("秒后不点击继续抓，将会下机");
        stGkDjs.setText(lastTime + "秒后不点击继续抓，将会下机");
        changeToWaitingStatus();
        show(stGkDjs, ivEndGame);
        // The status is set to IDLE while the countdown runs, so state checks treat the user as
        // not catching until they continue.
        mState.setStatus(GameState.GameStatus.IDLE);
        // This runs before guaCardTimer is replaced below. Once the field is overwritten, an older
        // timer can no longer be reached to cancel, and its onFinish would still call giveUpKeep.
        cancelGuaTimer();
        foldUpGuakaMsg();

        // Counts down lastTime seconds, ticking once a second. onTick truncates the remaining
        // milliseconds, so 4,500 ms left shows "4". When it finishes, any open give-up dialog is
        // closed and the user gives up the machine.
        guaCardTimer = new CountDownTimer(lastTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long time = millisUntilFinished / 1000;
                tvSureSecond.setText(time + "");
                stGkDjs.setText(time + "秒后不点击继续抓，将会下机");
            }

            @Override
            public void onFinish() {
                // Uses dismissAllowingStateLoss because onFinish can fire after the fragment's
                // state has been saved. The field is cleared so a later check does not see a
                // dismissed dialog.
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

    private void handleWaitingSure(boolean needCall) {
        // Catching stays disabled until the staff result arrives, so no new catch starts while the
        // prize is being confirmed.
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
        // With needCall, the game result is requested only after reqGuySure succeeds (code > 0). A
        // failed call shows nothing and requests no result.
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

    private void handlerTiYanHb() {
        cancelTiYanTime();
        // The key is per user. An empty or missing value clears purchaseFavor and hides the free
        // red-packet views.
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
        // Returns true only when both flows parse to positive integers and the current one is
        // smaller. For example, flow "12" against cached "15" gives true. Empty, zero, negative or
        // unparseable values all count as not wrong.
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

    private void hideGuaCardTips() {
        // Only tvSureTips is null-checked. The other views are assumed to be bound whenever it is.
        if (tvSureTips != null) {
            tvSureSecond.setText("");
            tvSureTips.setText("");
            hide(ivRun, stGkDjs, ivEndGame);
        }
    }

    private void hideOnePutUI() {
        hide(clockFrame);
    }

    /**
     * 处理确认重试按钮点击
     */
    private void handleRetryClick(boolean isConfirm, NextDollChangeIq item, boolean needOutEnter, View v) {
        // Confirming retries in the same room. Otherwise the user moves to the next doll's room.
        if (isConfirm) {
            tryStartGame();
        } else {
            enterNextDollRoom(item, needOutEnter, true);
        }
    }

    private void showCatchCount(int rank) {
        show(tvCatchCount);
        tvCatchCount.setLeftText(room.price);
        tvCatchCount.setRightText("币/次");
    }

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
                    item.body = APPUtils.toDBC(item.body);
                    ShapeText view = (ShapeText) helper.getView(R.id.adn);
                    String p = APPUtils.handUserNick(item.from, item.nick) + "：" + item.body;
                    // Sets the default colour first. Non-chat message types override it below and
                    // show only the body, without the nick.
                    view.setTextColor(App.mContext.getResources().getColor(R.color.u6));
                    if (TextUtils.equals(item.newstype, "text")
                            || TextUtils.equals(item.newstype, "oneHit")
                            || TextUtils.equals(item.newstype, "pumpHit")
                            || TextUtils.equals(item.newstype, "commonHit")
                    ) {
                        // The "+ 1" covers the full-width colon appended after the nick. For the
                        // nick "Ann", the span covers indices 0 to 4, which is "Ann：", and leaves
                        // the body uncoloured.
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
                    // Posted because getLineCount returns 0 until the text has been laid out.
                    // Applying the radius inside convert would always see an unlaid-out view.
                    view.post(() -> applyRadius(view));
                    helper.setOnItemLongClickListener((view1) -> {
                        // A long press acts only when the user is not playing, the message is from
                        // someone else, and it is not a system message. Only plain "text" messages
                        // open the report dialog. The listener returns false in every case.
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

    private void initOthers() {
        showJoystickGuide();
        setupGameControlView();
        defaultCatchImageRes = infos.roomInfo.screenRoomType == 0 ? R.drawable.fa : R.drawable.f4;
        tvBaojia.setText(App.myAccount.data.switchData.getGuaranteedWinAlias().replace("{x}", ""));
        vBgGuide2.setText(App.myAccount.data.switchData.guaranteedWinRuleDesc);
        handler.sendEmptyMessageDelayed(1040, 1000 * 60);
        // Missing keys read as true, so sound starts enabled. The key is built from the userId
        // followed by "wwj_music".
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
                // A negative right offset pulls each audience item 8dp under its neighbour so they
                // overlap. The last item is skipped so the row does not end clipped.
                if (parent.getChildAdapterPosition(view) != audienceAdapter.getDataSize() - 1) {
                    outRect.right = -UIUtil.dip2px(App.mContext, 8.0);
                }
            }
        });
        // Fetches the audience list now, then hands later refreshes to audienceListTask after 60
        // seconds.
        reqAudienceList();
        delayHandler.postDelayed(audienceListTask, 60000);
        initRecommendView();
        // Observed with the fragment as owner, so results stop arriving once the fragment is
        // destroyed.
        bajiBoxLiveData.observe(this, this::onBajiQueryResult);
        // Missing keys read as true, so the bubble tip shows until this flag is stored as false.
        boolean qipaoTips = MMKV.defaultMMKV().decodeBool("user_qipao_tips" + Account.curUid(), true);
        if (qipaoTips) {
            if (infos.roomInfo.catchType == 8) {
                show(ivQipao);
                ivQipao.setImageResource(R.drawable.me);
            } else if (Account.isNewUser()) {
                // For new users who still see the bubble tip, this overrides the default set
                // earlier, unless catchType is 8. In that case the bubble shows a fixed image
                // instead.
                defaultCatchImageRes = infos.roomInfo.screenRoomType == 0 ? R.drawable.fb : R.drawable.fc;
                show(ivQipao);
                handleButtonAnimation(true);
            }
        }
        initChat();
        reqPayListData();
        handlerTiYanHb();
    }
    private void initPositionConfig() {
        // Missing keys read as false. The control view then keeps its default position and control
        // mode, and is changed only when a flag is true.
        boolean decodeBool = MMKV.defaultMMKV().decodeBool("play_direction" + Account.curUid());
        if (decodeBool) {
            rlBottom2.setPositionMode(GameControlView.PositionMode.RIGHT);
        }
        boolean playJoystick = MMKV.defaultMMKV().decodeBool("play_joystick" + Account.curUid());
        if (playJoystick) {
            ivYgChange.setSelected(true);
            rlBottom2.setControlMode(GameControlView.ControlMode.JOYSTICK);
        }
    }

}
