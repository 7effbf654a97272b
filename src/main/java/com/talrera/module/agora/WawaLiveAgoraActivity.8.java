package com.talrera.module.agora;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.dravitor.wheretogo.R;
import com.talrera.bean.AdServiceInnerInfo;
import com.talrera.bean.FreeRoomInfo;
import com.talrera.bean.TimeOutEntity;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.other.LuckyBagInfo;
import com.talrera.bean.other.NewAppealInfo;
import com.talrera.bean.other.PlayTypeEntity;
import com.talrera.bean.other.PurchaseFavor;
import com.talrera.bean.other.WaWaListInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.AppExecutors;
import com.talrera.compose.util.ToastUtil;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.LimitTimeLiveRoomDialog;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.fanshang.FanShangDialog;
import com.talrera.module.wwj.AppealDialog;
import com.talrera.module.wwj.FailDialog;
import com.talrera.module.wwj.FreePurchaseDialog;
import com.talrera.module.wwj.GameState;
import com.talrera.module.wwj.GameTutorialActivity;
import com.talrera.module.wwj.GiftListDialog;
import com.talrera.module.wwj.ITwoBtnClick2Listener;
import com.talrera.module.wwj.LivePlayShowDialog;
import com.talrera.module.wwj.SuccessFailNewDialog;
import com.talrera.module.wwj.WaWaLiveRoomActivity;
import com.talrera.net.DollService;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.NetWorkSpeedUtils;
import com.talrera.util.NoFastClickUtils;
import com.talrera.util.QuietLoginRunner;
import com.talrera.util.TransitionTime;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dorsavik.minisdk.MiniManager;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;
import java.util.HashMap;
import java.util.Map;

/**
 * Description: 直播间界面
 */
public class WawaLiveAgoraActivity extends BaseActivity implements TencentLiveManager.JoinListener, MyTRTCListener, View.OnTouchListener, ITwoBtnClick2Listener {

    // <editor-fold defaultstate="collapsed" desc="UI 控件">
    @BindView(R.id.pp)                  ImageView ivAddressButton;
    @BindView(R.id.se)                  ImageView ivMenuDown;
    @BindView(R.id.gh)                  ConstraintLayout clWelfare;
    @BindView(R.id.pu)                  ImageView ivApply;
    @BindView(R.id.sq)                  ImageView ivPlayRule;
    @BindView(R.id.qx)                  ImageView ivCollection;
    @BindView(R.id.sh)                  ImageView ivMusic;
    @BindView(R.id.sf)                  ImageView ivMic;
    @BindView(R.id.rk)                  ImageView ivGift;          // 发送礼物
    @BindView(R.id.ts)                  ImageView ivTutorial;      // 游戏教程
    @BindView(R.id.a2v)                 RecyclerView rvChat;       // 聊天内容
    @BindView(R.id.fj)                  ConstraintLayout clAddress;
    @BindView(R.id.h_)                ConstraintLayout consLimitBuy;
    @BindView(R.id.ae1)                      ImageView tvOpenMsg;
    // </editor-fold>

    public EnterRoomInfo infos;
    public EnterRoomInfo.RoomInfo room;
    public MessageDialog messageDialog;
    public String shareType;            // 分享类型
    private AdServiceInnerInfo adServiceInfo;
    public GameState mState;

    private boolean hasGift;
    private boolean dialogShowing;

    private boolean catchSuccess;
    public String cacheLogFlow;
    private boolean isChatOpen;
    private CountDownTimer limitBuyTimer;
    private long endTime;
    private boolean canRequestMachine;

    private AppealDialog appealDialog;
    public NetWorkSpeedUtils netWorkSpeedUtils;
    public FreePurchaseDialog freePurchaseDialog;
    private PlayTypeEntity playType;

    private SuccessFailNewDialog successDialog;
    private PurchaseFavor purchaseFavor;
    private LuckyBagInfo luckyBagInfo;
    private GameResultIq gameResult;      // 游戏结果

    private int dollPosition;
    private String dollIcon;        // 娃娃图标（分享用）
    private boolean hasLuckyBag;
    private boolean isDollCaught;

    private Runnable delayedTask;

    private V2TXLivePlayer livePlayer;
    private SuccessFailNewDialog catchSuccessDialog;

    @Override
    protected void initData() {

        // The live manager is initialised before the null check, so it runs even when the activity
        // then finishes.
        TencentLiveManager.getInstance().init(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        App.cleanWaWaRoom(GameState.RoomType.AGROA_LIVE);
        // No room info means nothing can be shown, so the activity closes without building the
        // room state or chat.
        if (null == infos) {
            finish();
            return;
        }
        initRoomState();
        initChatList();
    }

    @Override
    public void joinFail() {
        ToastUtil.show("权限被禁止,请去应用管理里开启!");
    }

    @Override
    public void joinSuccess(boolean openMic) {
        updateMicState();
    }

    @Override
    public void onBackPressed() {
        Log.i("leaveRoom", "点击叉叉-onBackPressed：");
        String timeEnd = TransitionTime.formartTime(System.currentTimeMillis());

        // The key joins the user id and the formatted current time and defaults to true. So the
        // leave prompt below shows once per user for each distinct formatted time value.
        boolean isExit = MMKV.defaultMMKV().decodeBool("user_exit_room" + Account.curUid() + timeEnd, true) ;

        // While a game is in progress, leaving goes through a confirmation dialog instead of
        // exiting at once.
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
            // The prompt needs three things: a game flow cached in cacheLogFlow, no catch this
            // visit, and the flag still set. The flag is cleared before showing, so a second back
            // press with the same key exits directly.
            if(isExit && !TextUtils.isEmpty(cacheLogFlow) && !catchSuccess ) {
                MMKV.defaultMMKV().encode("user_exit_room" + Account.curUid() + timeEnd, false) ;

                // Built from an empty GameResultIq. Only the left button leaves the room; the
                // right button does nothing.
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
                // The tag is read only if it is a TimeOutEntity, so a null or other tag opens
                // nothing.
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
                // Machine requests go out only while canRequestMachine is set. Music type 0 plays
                // alongside the request.
                if(canRequestMachine){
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
                limitBuyTimer.cancel();
                consLimitBuy.setVisibility(View.INVISIBLE);
                break;

            case R.id.pq: // 关闭地址
                // Setting the tag to false records that the user closed the address bar.
                clAddress.setTag(false);
                updateAddressVisibility(false);
                break;

            case R.id.pr: // 展开地址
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
                // The free-shipping and lucky-bag entries are ignored once the game has reached
                // PLAY.
                if (mState.isAtLeast(GameState.GameStatus.PLAY)) return;
                // Opens only while freePurchaseDialog holds no instance, so repeated taps cannot
                // stack dialogs.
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

                // Rooms with dollType 2 refuse appeals before any game-state check.
                if (room != null && room.dollType == 2) {
                    ToastUtil.show("体验机器不支持申诉");
                    return;
                }

                if (mState.isPlaying()) {
                    String flowId = mState.getFlowKey(mState.gameInfo);  // 游戏流程id
                    // A flow id of "0" means no game flow exists, and the click does nothing, with
                    // no toast. Each flow can be appealed once, as tracked by mState.appealedFlow.
                    if (!TextUtils.equals(flowId, "0")) {
                        if (TextUtils.equals(mState.appealedFlow, flowId)) {
                            ToastUtil.show("本局游戏已经申诉过了");
                            return;
                        }

                        // Clicks within 1000 ms of the previous one are dropped before the loading
                        // spinner and request start.
                        if (NoFastClickUtils.isFastClick(1000)) return;
                        showLoadingProgress();

                        App.zwwRetrofit.create(DollService.class)
                                .reqAppealInfo(flowId)
                                .enqueue(new Tcallback<BaseEntity<NewAppealInfo>>() {
                                    @Override
                                    public void onCallback(BaseEntity<NewAppealInfo> result, int code) {
                                        dismissLoadingProgress();
                                        // Only a positive code opens the dialog. The spinner is
                                        // dismissed either way.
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
                // Flips isChatOpen and then branches on the new value: true shows the chat list,
                // false hides it.
                if (isChatOpen = !isChatOpen) {
                    showView(rvChat);
                    tvOpenMsg.setImageResource(R.drawable.t7);
                } else {
                    hideView(rvChat);
                    tvOpenMsg.setImageResource(R.drawable.t6);
                }
                break;

            case R.id.se: // 显示菜单
                // hasLuckyBag is flipped here and serves as the menu-open state. While playing,
                // the mic replaces the gift button.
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
                // isDollCaught is flipped here as the music switch. It is stored under the user id
                // plus "wwj_music" so the choice persists.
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
                // Setting the tag to false records that the user closed the welfare banner.
                clWelfare.setTag(false);
                showWelfare(false);
                break;

            case R.id.a85: // 我的钱包
                APPUtils.dealUrl(this, "app://myWallet");
                break;

            case R.id.ts:// 游戏教程
                // Tutorial sources are tried in order: the video, then the tutorial url, then an
                // instructions page built from the environment and roomId.
                if (room != null && room.playTutorial != null) {
                    if (!TextUtils.isEmpty(room.playTutorial.video)) {
                        String videoUrl = room.playTutorial.video;
                        // A relative video path gets App.LOADIMAGE_URL prepended. For example,
                        // "v/a.mp4" becomes LOADIMAGE_URL + "v/a.mp4".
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

    @Override
    public void onClickLeftBtn(int dialogType, DialogFragment dialog) {
        // Only the success dialog's switch or box choice leads to a follow-up action. Every left
        // click still runs the reset steps after this block.
        if (successDialog != null) {
            if (successDialog.isClickSwitch()) {
                App.zwwRetrofit.create(DollService.class)
                        .getNewUserFreeRoom()
                        .enqueue(new Tcallback<BaseEntity<FreeRoomInfo>>() {
                            @Override
                            public void onCallback(BaseEntity<FreeRoomInfo> result, int code) {
                                if (code > 0&&result.data!=null) {
                                    // A zero dollId or an empty roomId means no free room is
                                    // available, so the user goes to the doll list instead.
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

        // Closes the dialogs and clears the result-dialog state first, so the tutorial check and
        // the game exit see an idle room.
        dismissDialogs();
        dialogShowing = false;
        catchSuccessDialog = null;
        showTutorialIfIdle();
        exitGame();

        updateAddressVisibility(true);
        showWelfare(true);

        // Only dialog type 1 is followed by the catch-fail ad.
        if(dialogType==1){
            showCatchFailAd();
        }
    }

    @Override
    public void onClickRightBtn(int dialogType, DialogFragment dialog) {
        // Type 999 is the result dialog. Its right button either opens the submit-order page or
        // shares the catch.
        if (dialogType == 999) { // 结果弹窗
            if (dialog instanceof SuccessFailNewDialog) {
                SuccessFailNewDialog resultDialog = (SuccessFailNewDialog) dialog;
                if (resultDialog.isClickCommitDoll()) { // 提交娃娃
                    MiniManager.getInstance().openUniToPath("pages/loading/index?path=subOrder");
                } else { // 分享
                    // Sharing waits for the doll icon to load. If loading fails, it shares with a
                    // null bitmap. If loading is cancelled, nothing is shared. shareType is set
                    // only when the image loads.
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
            // Here dialogShowing marks that a style was already picked, so the picker opens only
            // once it is false. gameResult must hold a hit when this type arrives.
            if (dialogShowing) {
                ToastUtil.show("您已选款成功，无需再次选款");
            } else {
                GiftListDialog.newInstance(room, false, gameResult.hit.catchId).showAllowingLoss(getSupportFragmentManager(), null);
            }
            // Returns so type 6 never reaches the restart branch below.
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
        // On recreation the saved EnterRoomInfo and account replace the intent extras, and the
        // shared game state's room and doll ids are reset from them. A saved "info" whose roomInfo
        // is null throws on the next line.
        if (savedInstanceState != null && savedInstanceState.getSerializable("info") != null) {

            infos = (EnterRoomInfo) savedInstanceState.getSerializable("info");
            MyContext.gameState.roomId = infos.roomInfo.roomId;
            MyContext.gameState.dollId = infos.roomInfo.dollId;
            App.myAccount = (Account) savedInstanceState.getSerializable("Account");

            LogService.writeLogx("channel " + "直播间页面被重建,开始恢复页面");

            // Runs one second later on the main thread. It posts the restore event and restarts
            // IM, so listeners get the event only after the page has been rebuilt.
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

        // By this point infos has been assigned on both paths, from the saved state or from the
        // intent.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Room cleanup and the leave request run before the window flags are cleared and the speed
        // check stops.
        cleanupRoom();
        exitRoomRequest();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        if (netWorkSpeedUtils != null) {
            netWorkSpeedUtils.stopCheckNetSpeed();
        }
        // Analytics are wrapped in try/catch so a failure here cannot skip super.onDestroy. For
        // example, event_duration is 95400 ms / 1000 = 95 seconds.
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

}
