package com.talrera.module.wwj;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;
import com.dravitor.wheretogo.R;
import com.talrera.bean.BasicRewardEntity;
import com.talrera.bean.other.BajiResultInfo;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.other.NewAppealInfo;
import com.talrera.bean.other.PlayTypeEntity;
import com.talrera.bean.other.PurchaseEntity;
import com.talrera.bean.other.PurchaseFavor;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.ToastUtil;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.chipCompose.ComposeDollDialog;
import com.talrera.module.common.ExchangeSmallForLargeDialog;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.hightlight.HighlightVideoActivity;
import com.talrera.module.joystick.GameControlView;
import com.talrera.module.luckBag.LuckBagDialog;
import com.talrera.module.tencent.MyTRTCListener;
import com.talrera.net.DollService;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.NoFastClickUtils;
import com.talrera.view.CircleClock;
import com.talrera.view.ShapeView;
import com.talrera.view.dialog.EasyDialog;
import com.tencent.mmkv.MMKV;
import java.util.List;

import org.json.JSONObject;

public class WaWaFragment extends BaseFragment<IWawaMVP.Model, WawaPresenter> implements ITwoBtnClick2Listener, MyTRTCListener {
    final String[] soundFiles = new String[]{"caozuodianji.mp3", "xiazhua.mp3", "readygo.mp3", "shibai.mp3", "shengli.mp3",};
    private WaWaLiveRoomActivity liveRoomActivity;
    EasyDialog easyDialog;
    private boolean isAutoPlay;
    private boolean chatHidden;
    private boolean isCatchEnabled;
    private boolean isCatching;
    public BajiResultInfo bajiResultInfo;
    /**
     * Static, so this value is shared by every instance of the fragment and outlives any single
     * one.
     */
    public static List<PurchaseEntity> data;
    public static boolean hasReciveBajiIq;
    private PurchaseFavor purchaseFavor;
    public EnterRoomInfo infos;
    public EnterRoomInfo.RoomInfo room;
    private BajiQueryDialog bajiQueryDialog;

    public FreePurchaseDialog freePurchaseDialog;

    public GameState mState;

    public String cacheLogFlow;

    @BindView(R.id.kq)
    @Nullable
    DrawerLayout drawer;
    @BindView(R.id.pp)
    ImageView ivAddressButton;
    @BindView(R.id.tc)
    ImageView ivShare;
    @Nullable
    @BindView(R.id.qx)
    ImageView ivCollection;

    @Nullable
    @BindView(R.id.sh)
    ImageView ivMusic;

    @BindView(R.id.sb)
    ImageView ivLock;

    @BindView(R.id.ac4)
    @Nullable
    AppCompatTextView tvDollName;

    @BindView(R.id.u5)
    @Nullable
    ImageView ivZkName;

    @BindView(R.id.u1)
    ImageView ivYgChange;

    @BindView(R.id.u4)
    ImageView ivYgSwitch;

    @BindView(R.id.sq)
    ImageView ivPlayRule;

    @BindView(R.id.ahi)
    TextView vBgGuide2;

    @Nullable
    @BindView(R.id.ahj)
    View vBgGuide3;

    @BindView(R.id.h3)
    View consBaodi;

    @BindView(R.id.pu)
    @Nullable
    ImageView ivApply;

    @Nullable
    @BindView(R.id.ts)
    ImageView ivTutorial;

    @Nullable
    @BindView(R.id.r_)
    ImageView ivDollShousuo;

    @Nullable
    @BindView(R.id.s2)
    ImageView ivJiantou;

    @Nullable
    @BindView(R.id.se)
    ImageView ivMenuDown;

    @Nullable
    @BindView(R.id.a89)
    ShapeView svMenuDown;

    @BindView(R.id.fj)
    ConstraintLayout clAddress;

    @BindView(R.id.g4)
    ConstraintLayout clMenu;

    @Nullable
    @BindView(R.id.a2a)
    GameControlView rlBottom2;

    @Nullable
    @BindView(R.id.a2v)
    RecyclerView rvChat;

    @Nullable
    @BindView(R.id.a4c)
    CircleClock settleClock;

    private MessageDialog giveUpDialog;

    private AppealDialog appealDialog;

    private PlayTypeEntity playTypeEntity;

    private View cachedView;

    @OnClick({R.id.r5, R.id.sz, R.id.t4, R.id.t5, R.id.qx, R.id.fp, R.id.fg, R.id.adl, R.id.a2c,
            R.id.ts, R.id.pv, R.id.sq, R.id.rf, R.id.pq, R.id.pr, R.id.pu, R.id.q_, R.id.rp, R.id.re, R.id.tc,
            R.id.go, 2131296541, R.id.s2, R.id.ahv, R.id.cr, R.id.h3, R.id.sh, R.id.a89, R.id.u4, R.id.u1, R.id.u5,
            R.id.aie})
    @Optional
    public void onViewClicked(View view) {
        int id = view.getId();
        // This check runs before the switch. In rooms with roomType above 0, once the state
        // reaches PLAY, taps on back, balance, share, play rule, appeal and highlight video are
        // refused with a toast. Every other id still reaches its case.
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
                // This toggles the expanded state of the menu. true shows the menu buttons and
                // false collapses them.
                isAutoPlay = !isAutoPlay;
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) svMenuDown.getLayoutParams();
                if (isAutoPlay) {
                    show(ivMusic, ivApply, ivPlayRule, clMenu, ivShare);
                    // During a whole game the collection button is replaced by the joystick mode
                    // and position switches. Outside a game those switches are hidden.
                    if (mState.isWholePlaying()) {
                        hide(ivCollection);
                        show(ivYgSwitch, ivYgChange);
                    } else {
                        show(ivCollection);
                        hide(ivYgSwitch,ivYgChange);
                    }
                    // When screenRoomType is 0, the menu button's ratio is 36:40 expanded and
                    // 36:20 collapsed, with matching arrow images.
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
                // The params are reassigned so the new ratio is laid out again. Editing the object
                // alone would not re-measure the view.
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

                // The 1000 ms guard stops a double tap from opening two compose dialogs.
                if (NoFastClickUtils.isFastClickNoDelay(1000)) return;

                ComposeDollDialog.newInstance(infos.roomInfo.dollId).showAllowingLoss(getChildFragmentManager(), null);
                break;
            case R.id.fg://娃娃详情
                if (infos.roomInfo.roomType > 0) {
                    if (mState.isPlaying()) return;

                    // For dollType 2, postage is passed as 0.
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
                // The settlement dialog stays closed while the settle clock is counting or the
                // lock icon is visible.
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
                giveUpDialog = MessageDialog.newInstance();

                giveUpDialog.setTitle("是否下机，结束游戏？").setButton("取消", "下机")
                        .setOnClickListener(view1 -> onHangUpClick(view1))
                        .showAllowingLoss(getChildFragmentManager(), null);
                break;
            case R.id.rf://免费购弹窗
                if (mState.isAtLeast(GameState.GameStatus.PLAY)) return;
                // Only one free purchase dialog is created. This handler never clears the field,
                // so later taps do nothing while it stays set.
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
                // The tutorial source is chosen in order: video, then url, then a room page keyed
                // by roomId. The test environment uses the test host. Nothing opens when
                // playTutorial is null.
                if (room != null && room.playTutorial != null) {
                    if (!TextUtils.isEmpty(room.playTutorial.video)) {
                        String url = room.playTutorial.video;
                        // The prefix test also accepts https. A relative path such as "v/a.mp4"
                        // becomes App.LOADIMAGE_URL + "v/a.mp4".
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
                // While chat is banned, the tap shows the speaking condition instead of any
                // dialog.
                if (chatHidden) {
                    //禁言不可点击
                    speakCondition();
                    return;
                }
                // The first match wins: catchType 11, 6 and 8, then 9 read from infos.roomInfo,
                // then mixed rooms without auto select, then doll-to-doll exchange, and finally
                // the detail view.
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

                // A flow key of "0" means the current game has no appeal, and the tap does
                // nothing. A key equal to appealedFlow means this game was already appealed.
                String flowKey = mState.getFlowKey(mState.gameInfo);

                if (mState.isPlaying()) {
                    if (TextUtils.equals(flowKey, "0")) {
                        // 无申诉状态
                    } else if (TextUtils.equals(mState.appealedFlow, flowKey)) {
                        ToastUtil.show("本局游戏已经申诉过了");
                    } else {
                        // This proceeds only when the tap is not within 1000 ms of the previous
                        // one. The loading indicator is dismissed whatever the result, but the
                        // dialog opens only when suc is above 0.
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
                    // Outside play, the tap opens the general appeal page instead of the in-game
                    // dialog.
                    APPUtils.dealUrl(getContext(), "app://appeal");
                }
                break;
            case R.id.sq://玩法说明
                // catchType 11 breaks out before the isPlaying check, so its picture detail opens
                // even during a game.
                if (infos.roomInfo.catchType == 11) {
                    showPictureDetailDialog();
                    break;
                }
                if (mState.isPlaying()) return;
                if (playTypeEntity != null && !TextUtils.isEmpty(playTypeEntity.describe)) {
                    LivePlayShowDialog.newInstance(playTypeEntity.describe).showAllowingLoss(getChildFragmentManager(), null);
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
                ivYgChange.setSelected(!ivYgChange.isSelected());
                if (ivYgChange.isSelected()) {
                    rlBottom2.setControlMode(GameControlView.ControlMode.JOYSTICK);
                } else {
                    rlBottom2.setControlMode(GameControlView.ControlMode.BUTTON);
                }
                // The control mode is stored per user id, with selected meaning joystick, so it
                // can be restored for that account.
                MMKV.defaultMMKV().encode("play_joystick" + Account.curUid(),ivYgChange.isSelected());
                break;
            }
            case R.id.u4:
                {
                rlBottom2.switchPositionMode();
                // This stores true only when the controls end up on the right.
                MMKV.defaultMMKV().encode("play_direction" + Account.curUid(),
                        rlBottom2.getPositionMode() == GameControlView.PositionMode.RIGHT);
                break;
            }
            case R.id.a2c://点击中断游戏
                // An interrupt tap has effect only while a catch is in progress.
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
        // The flow is read once into a local. A null or empty flow sends nothing. The response is
        // ignored, null data is accepted and no toast is shown.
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
        // The layout depends on infos.roomInfo.screenRoomType: 0 selects h5, anything else h6. So
        // infos must be assigned before the view is created.
        return infos.roomInfo.screenRoomType == 0 ? R.layout.h5 : R.layout.h6;
    }

    public boolean shouldSaveTiYanNewPurchase() {
        // This returns true when there is no free purchase info or its localTime is at most 5,
        // e.g. 5 gives true and 6 gives false.
        return purchaseFavor == null || purchaseFavor.localTime <= 5;
    }

    public void showBajiQueryDialog(long releaseTime) {
        // shouldWait swallows exactly one call: the first call after it is set only clears the
        // flag and shows nothing. The next call then takes the order-id or dismiss branch.
        if (bajiResultInfo.shouldWait) {
            bajiResultInfo.shouldWait = false;
        } else if (!TextUtils.isEmpty(bajiResultInfo.bajiOrderId)) {
            // Once hasReciveBajiIq is set, a pending order resets the query state and returns
            // without showing the overlay.
            if (hasReciveBajiIq) {
                resetBajiQuery();
                return;
            }
            // The easy dialog is closed first so it isn't left showing under the query overlay.
            if (easyDialog != null && easyDialog.isShowing()) {
                easyDialog.dismissDialog();
            }
            if (bajiQueryDialog == null) {
                LogUtil.dx("出现：霸机查询蒙层");
                // The overlay is built only while the field is null, so repeated calls don't stack
                // copies. tempOrderId is joined with commas, e.g. ["a","b"] becomes "a,b".
                bajiQueryDialog = BajiQueryDialog.newInstance(String.join(",",
                        bajiResultInfo.tempOrderId), releaseTime, bajiResultInfo.needRectify);
                bajiQueryDialog.setOnDismissListening(this::onBajiDialogDismiss);
                bajiQueryDialog.showAllowingLoss(getChildFragmentManager(), null);
            }
        } else {
            // With no order id, any query overlay already showing is dismissed.
            if (bajiQueryDialog != null) bajiQueryDialog.dismissAllowingStateLoss();
        }
    }
}
