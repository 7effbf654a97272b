/*
 * Runs the room screen of a grab game. The static start() asks the server to enter a room and
 * passes the returned EnterRoomInfo either to WawaLiveAgoraActivity or, as the "info" extra, to
 * this activity. This activity puts a WaWaFragmentV2 tagged "wawa" into the container. Back
 * presses read that fragment's timers, guarantee-reward view and flags, along with
 * MyContext.gameState, to choose between refusing, showing a dialog or exiting. Leaving is
 * reported from onDestroy, which also posts EventBus events and resets the shared gameState.
 */
package com.talrera.module.wwj;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.dravitor.wheretogo.R;
import com.talrera.analytics.GoodsClickTicket;
import com.talrera.bean.BasicRewardEntity;
import com.talrera.bean.Data;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.other.AudienceBaseInfo;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.other.WaWaListInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.AppExecutors;
import com.talrera.compose.util.LUtils;
import com.talrera.compose.util.ToastUtil;
import com.talrera.module.account.Account;
import com.talrera.module.agora.WawaLiveAgoraActivity;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.main.WebViewActivity;
import com.talrera.net.DollService;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.talrera.util.NoFastClickUtils;
import com.talrera.util.TransitionTime;
import com.talrera.view.CustomNestedScrollView;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class WaWaLiveRoomActivity extends BaseActivity {

    /**
     * Views bound by id; onClick tells ivBack (R.id.pf) and vBaoJiaGuide (R.id.agq) apart by these
     * same ids.
     */
    @BindView(R.id.a3_)
    CustomNestedScrollView scrollView;
    @BindView(io.dcloud.base.R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.a52)
    View space;
    @BindView(R.id.acg)
    TextView tvLoadingGame;
    @BindView(R.id.pf)
    View ivBack;
    @BindView(R.id.st)
    View ivShare;
    @BindView(R.id.vf)
    View llVideo;
    @BindView(R.id.ue)
    View llAddFooter;
    @BindView(R.id.a53)
    View space2;
    @BindView(R.id.fy)
    View clPeople;
    @BindView(R.id.a2p)
    RecyclerView rvPeople;
    @BindView(R.id.agq)
    View vBaoJiaGuide;
    @BindView(R.id.ti)
    ImageView ivZkName;

    /**
     * Comes from the launching intent, the saved bundle, or a later onNewIntent; back handling and
     * the leave report both read it.
     */
    public EnterRoomInfo info;
    /**
     * Holds the last exit or in-game dialog that was shown; the guarantee-reward dialogs are not
     * kept here.
     */
    public MessageDialog messageDialog;

    /**
     * Read only in reportLeaveRoom, where true makes leaving also post event 2045.
     */
    boolean exitPending = false;


    /**
     * Every plain exit path ends here. A room entered with fromType 1 also opens the H5NewWelfare
     * page, if one is configured, before the room_exit event is reported and the activity
     * finishes.
     */
    private void exitRoom() {
        if (info != null && info.fromType == 1) {
            if (!TextUtils.isEmpty(AppConfig.H5NewWelfare)) {
                WebViewActivity.toWebView(this, AppConfig.H5NewWelfare);
            }
        }
        APPUtils.reportEvent("room_exit");
        finish();
    }

    public void audienceList(List<AudienceBaseInfo.AudienceUser> audienceUsers) {
    }

    @Override
    protected int getContentView() {
        return R.layout.am;
    }

    @Override
    protected void initData() {
        // The "wawa" tag is how onBackPressed and isRoomEntryPresentationRunning find this
        // fragment. commitAllowingStateLoss avoids an exception if state was already saved.
        WaWaFragmentV2 waWaFragment = WaWaFragmentV2.newInstance(info);
        getSupportFragmentManager().beginTransaction().replace(R.id.mj, waWaFragment, "wawa").commitAllowingStateLoss();
    }


    /**
     * 房间入场演出是否正在进行
     */
    public boolean isRoomEntryPresentationRunning() {
        Fragment f = getSupportFragmentManager().findFragmentByTag("wawa");
        // A missing fragment counts as still running. A fragment of another type gives false.
        return f == null || (f instanceof WaWaFragmentV2 && ((WaWaFragmentV2) f).isRoomEntryPresentationRunning());
    }

    @Override
    public void onBackPressed() {
        Log.i("leaveRoom", "点击叉叉-onBackPressed：");
        // The checks below run in order and the first match wins: no fragment, blocked play,
        // grab-card timer dialog, then the guarantee, playing, data-fetch and first-exit cases.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("wawa");
        WaWaFragmentV2 wawaFragment;
        if (fragment == null) {
            exitRoom();
            return;
        } else {
            wawaFragment = (WaWaFragmentV2) fragment;
        }

        // Refuses with a toast when a room of type above 0 has reached PLAY or later. Because this
        // check comes first, the guaCardTimer dialog below only appears before that status.
        if (info.roomInfo.roomType > 0 && MyContext.gameState.isAtLeast(GameState.GameStatus.PLAY)) {
            ToastUtil.show("为了不影响结果判定，抓取和等待过程不能点击");
            return;
        }
        Log.i("leaveRoom", "点击叉叉- WaWa：" + wawaFragment);
        String tag = "user_exit_room";
        String time = TransitionTime.formartTime(System.currentTimeMillis());
        // The key joins the tag, the user id and the formatted current time, so the one-time
        // prompt comes back whenever that formatted string changes. The default true means an
        // unused key counts as first time.
        boolean isFirstRoomExitDialog = MMKV.defaultMMKV().decodeBool(tag + Account.curUid() + time, true);
        if (wawaFragment.infos.roomInfo.roomType > 0 && wawaFragment.guaCardTimer != null) {
            messageDialog = MessageDialog.newCleanIns()
                    .setTitle("是否放弃继续抓取，退出房间？")
                    .setButton("取消", "退出")
                    .setOnCancelListener(v -> onExitDialogCancel(v))
                    .setOnClickListener((v) -> onExitDialogConfirm(wawaFragment, v))
                    .setOnCloseListener((v) -> onExitDialogClose(v));
            messageDialog.show(getSupportFragmentManager(), null);
        } else {
            // Non-null only when the view's tag holds a BasicRewardEntity; a null value skips both
            // guarantee-dialog branches.
            BasicRewardEntity bottleInfo = wawaFragment.consBaodi.getTag() instanceof BasicRewardEntity ? (BasicRewardEntity) wawaFragment.consBaodi.getTag() : null;
            // Needs time left (leftTime > 0) as well as clear. Its cancel listener ends a running
            // catch and then exits.
            if (wawaFragment.consBaodi.getVisibility() == View.VISIBLE && bottleInfo != null && bottleInfo.leftTime > 0 && bottleInfo.clear) {
                MessageDialog.newCleanIns()
                        .setButton("放弃并退出", "继续游戏")
                        .setTitle("退出房间即放弃保底活动是否继续游戏？")
                        .setOnCancelListener(view -> onBaoDiGiveUp(wawaFragment, view))
                        .showAllowingLoss(getSupportFragmentManager(), null);
                LogService.writeLog(this, "游戏中退出房间提示弹窗：保底弹窗是否继续弹窗");
            } else if (MyContext.gameState.isPlaying()) {
                messageDialog = MessageDialog.newCleanIns().setTitle("确定退出？").setMsg("游戏中退出，会直接下抓哦！")
                        .setButton("退出", "取消")
                        .setOnClickListener((v) -> onPlayingDialogClick(v))
                        .setOnCancelListener((v) -> onPlayingDialogCancel(wawaFragment, v))
                        .setOnCloseListener((v) -> onPlayingDialogClose(v));
                messageDialog.show(getSupportFragmentManager(), null);
                LogService.writeLog(this, "弹出游戏中退出房间提示弹窗");
            } else if (!wawaFragment.hasRequestBaoDiData) {
                wawaFragment.getBaoDiData(2);
            } else if (bottleInfo != null && bottleInfo.clear && wawaFragment.consBaodi.getVisibility() == View.VISIBLE) {
                MessageDialog.newCleanIns().setButton("放弃并退出", "继续游戏")
                        .setTitle("退出房间即放弃保底活动是否继续游戏？")
                        .setOnCancelListener(view -> onBaoDiCancel(view))
                        .showAllowingLoss(getSupportFragmentManager(), null);
            } else if (isFirstRoomExitDialog && !TextUtils.isEmpty(wawaFragment.cacheLogFlow) && !wawaFragment.hasCatchDollSuccess) {
                MMKV.defaultMMKV().encode(tag + Account.curUid() + time, false);
                // Gets an empty GameResultIq. The left button exits and the right button keeps the
                // user in the room.
                FailDialog mFailDialog = FailDialog.newInstance(new GameResultIq(), new ITwoBtnClick2Listener() {
                    @Override
                    public void onClickLeftBtn(int aCode, DialogFragment all) {
                        exitRoom();
                    }

                    @Override
                    public void onClickRightBtn(int aCode, DialogFragment all) {
                    }
                });
                mFailDialog.setNewUserFail(true);
                mFailDialog.showAllowingLoss(getSupportFragmentManager(), null);
            } else {
                exitRoom();
            }
        }
    }

    private void onExitDialogCancel(View v) {
        LogService.writeLog(this, "游戏中退出房间提示弹窗：点击取消");
    }

    /**
     * Calls finish directly instead of exitRoom, so there is no welfare page and no room_exit
     * event.
     */
    private void onExitDialogConfirm(WaWaFragmentV2 wawaFragment, View v) {
        wawaFragment.giveUpForNull();
        finish();
        LogService.writeLog(this, "游戏中退出房间提示弹窗：点击退出");
    }

    private void onExitDialogClose(View v) {
        LogService.writeLog(this, "游戏中退出房间提示弹窗：点击关闭");
    }

    private void onBaoDiCancel(View view) {
        exitRoom();
    }

    private void onBaoDiGiveUp(WaWaFragmentV2 wawaFragment, View view) {
        //放弃并退出
        giveUpAndExit(wawaFragment);
        LogService.writeLog(this, "游戏中退出房间提示保底弹窗：点击放弃并退出");
    }

    private void onPlayingDialogClick(View v) {
        LogService.writeLog(this, "游戏中退出房间提示弹窗：点击取消");
    }

    private void onPlayingDialogCancel(WaWaFragmentV2 wawaFragment, View v) {
        //退出
        giveUpAndExit(wawaFragment);
    }

    private void onPlayingDialogClose(View v) {
        LogService.writeLog(this, "游戏中退出房间提示弹窗：点击关闭");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // On recreation, info, the room and doll ids in gameState, and App.myAccount all come back
        // from the bundle, and event 2099 is posted on the main thread 1000 ms later.
        if (savedInstanceState != null && savedInstanceState.getSerializable("info") != null) {
            info = (EnterRoomInfo) savedInstanceState.getSerializable("info");
            //恢复直播间gameState数据
            MyContext.gameState.roomId = info.roomInfo.roomId;
            MyContext.gameState.dollId = info.roomInfo.dollId;
            App.myAccount = (Account) savedInstanceState.getSerializable("Account");
            LogService.writeLogx("channel 直播间页面被重建,开始恢复页面");
            AppExecutors.mainThread().post(() -> notifyRoomRestored(), 1000);
        } else {
            // A fresh launch reads info from the extra written by start() or another caller.
            info = (EnterRoomInfo) getIntent().getSerializableExtra("info");
        }
        // Runs on both paths, before the null check.
        App.cleanWaWaRoom(GameState.RoomType.NORMAL);

        if (info == null) {
            finish();
        }
        // info is resolved before super.onCreate is called, so any setup the base class runs from
        // there already finds it.
        super.onCreate(savedInstanceState);
    }

    private static void notifyRoomRestored() {
        EventBus.getDefault().post(MsgEvent.obtain(2099));
    }

    @Override
    protected void onDestroy() {
        // Reports the leave before super.onDestroy, while info is still available.
        reportLeaveRoom();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        super.onDestroy();
    }

    /**
     * Without info or roomInfo nothing is sent, no events are posted and gameState is not reset.
     */
    private void reportLeaveRoom() {
        if (info == null || info.roomInfo == null) {
            return;
        }
        // The account and the config-change flag are captured now because the callback may run
        // after this activity is gone. A destroy caused by a configuration change skips the
        // switch-data refresh.
        final Account account = App.myAccount;
        final boolean shouldRefresh = !isChangingConfigurations();
        App.zwwRetrofit.create(IWawaMVP.Model.class).outRoom(info.roomInfo.roomId, info.roomInfo.dollId)
                .enqueue(new Tcallback<BaseEntity<String>>() {
                    @Override
                    public void onCallback(BaseEntity<String> stringBaseEntity, int code) {
                        if (shouldRefresh) {
                            refreshSwitchData(account);
                        }
                    }
                }.acceptNullData(true));


        // Posts a boxed Integer, not a MsgEvent, so only subscribers that accept Integer receive
        // it.
        EventBus.getDefault().post(1003);
        // Must read hasReceiveChangeDollIq before resetRoom below clears the room state.
        if (MyContext.gameState.hasReceiveChangeDollIq || exitPending) {
            EventBus.getDefault().post(MsgEvent.obtain(2045));
        }
        //退出房间时 重置直播间游戏状态
        MyContext.gameState.resetRoom();
    }

    private void giveUpAndExit(WaWaFragmentV2 fragment) {
        // finishCatch(true) runs only when the fragment's timer exists; the exit happens either
        // way.
        if (fragment != null && fragment.timer != null) {
            fragment.finishCatch(true);
        }
        exitRoom();
        LogService.writeLog(this, "游戏中退出房间提示弹窗：点击退出");
    }

    /**
     * Refreshes the switch settings only if the same Account object is still current, both before
     * the request and in the callback. A user change in between drops the result.
     */
    private void refreshSwitchData(final Account account) {
        if (account == null || account.data == null || App.myAccount != account) {
            return;
        }

        App.zwwRetrofit.create(DollService.class).reqSwitchData()
                .enqueue(new Tcallback<BaseEntity<Data.SwitchData>>() {
                    @Override
                    public void onCallback(BaseEntity<Data.SwitchData> booleanBaseEntity, int code) {
                        // A non-positive code or missing data leaves the stored account untouched.
                        if (code <= 0 || booleanBaseEntity == null
                                || booleanBaseEntity.data == null || App.myAccount != account) {
                            return;
                        }
                        Data.SwitchData switchData = booleanBaseEntity.data;
                        // Aliases are taken from their getters and null texts become "", so
                        // readers of the stored account never see null here.
                        switchData.guaranteedWinAlias = switchData.getGuaranteedWinAlias();
                        switchData.clawGrabAlias = switchData.getClawGrabAlias();
                        if (switchData.guaranteedWinTipText == null) {
                            switchData.guaranteedWinTipText = "";
                        }
                        if (switchData.guaranteedWinRuleDesc == null) {
                            switchData.guaranteedWinRuleDesc = "";
                        }
                        // Keeps the local consecutiveCount instead of the server's value. The
                        // merged account is then saved as JSON under "save_my_account_data" and
                        // posted on EventBus.
                        switchData.consecutiveCount = account.data.switchData.consecutiveCount;
                        account.data.switchData = switchData;
                        MMKV.defaultMMKV().encode("save_my_account_data", JSON.toJSONString(account));
                        EventBus.getDefault().post(account);
                    }
                }.showToast(false));
    }

    /**
     * Same as the three-argument form with no click ticket.
     */
    public static void start(Context ctx, WaWaListInfo dollInfo) {
        start(ctx, dollInfo, null);
    }

    public static void start(Context ctx, final WaWaListInfo dollInfo, GoodsClickTicket gcTicket) {
        // A second call within 1000 ms returns without sending any request.
        if (NoFastClickUtils.isFastClickNoDelay(1000)) {
            return;
        }

        // Code 1317 is passed to setIgnoreCode and handled in the callback below.
        final List<Integer> ignoreAlert = new ArrayList<>();
        ignoreAlert.add(1317);
        App.zwwRetrofit.create(DollService.class).reqEnterRoom("" + dollInfo.dollId, dollInfo.roomId, gcTicket)
                .enqueue(new Tcallback<BaseEntity<EnterRoomInfo>>() {

                    @Override
                    public void onCallback(BaseEntity<EnterRoomInfo> enterRoomInfoBaseEntity, int code) {
                        // On success the list item's autoStart, fromType and openFanShangRecord
                        // are copied onto the returned data. For example, an item with fromType 1
                        // and videoType 0 opens this activity, and its exitRoom then shows the
                        // welfare page.
                        if (code > 0) {
                            enterRoomInfoBaseEntity.data.autoStart = dollInfo.autoStart;
                            enterRoomInfoBaseEntity.data.fromType = dollInfo.fromType;
                            enterRoomInfoBaseEntity.data.openFanShangRecord = dollInfo.openFanShangRecord;
                            // videoType 1 or 2 goes to WawaLiveAgoraActivity, with fromType forced
                            // to 2 while a game is running. Any other value opens this activity.
                            if (enterRoomInfoBaseEntity.data.roomInfo.videoType == 1 || enterRoomInfoBaseEntity.data.roomInfo.videoType == 2) {
                                if (enterRoomInfoBaseEntity.data.isGaming()) {
                                    enterRoomInfoBaseEntity.data.fromType = 2;
                                }
                                WawaLiveAgoraActivity.start(ctx, enterRoomInfoBaseEntity.data);
                            } else {
                                Intent i = new Intent(ctx, WaWaLiveRoomActivity.class);
                                i.putExtra("info", enterRoomInfoBaseEntity.data);
                                ctx.startActivity(i);
                            }
                        } else {
                            if (enterRoomInfoBaseEntity != null) {
                                // For 1317, a BaseActivity caller gets the reserve dialog, and
                                // both flags are true only when that caller is this activity
                                // itself. Event 2045 is posted whatever ctx is. Codes 8106 and
                                // 8108 post only 2045, and other codes do nothing here.
                                if (enterRoomInfoBaseEntity.code == 1317) {
                                    if (ctx instanceof BaseActivity) {
                                        boolean enterFinish = ((BaseActivity) ctx).getClass().equals(WaWaLiveRoomActivity.class);
                                        ((BaseActivity) ctx).showReserveCannotPlayDialog(null, enterFinish, enterFinish);
                                    }

                                    EventBus.getDefault().post(MsgEvent.obtain(2045));
                                } else if (enterRoomInfoBaseEntity.code == 8106 || enterRoomInfoBaseEntity.code == 8108) {
                                    EventBus.getDefault().post(MsgEvent.obtain(2045));
                                }
                            }
                        }
                    }
                }.setIgnoreCode(ignoreAlert));


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An "open" extra of true keeps the current room. Otherwise info is replaced and a new
        // fragment takes over the same tag.
        if (!intent.getBooleanExtra("open", false)) {
            info = (EnterRoomInfo) intent.getSerializableExtra("info");
            WaWaFragmentV2 waWaFragment = WaWaFragmentV2.newInstance(info);
            getSupportFragmentManager().beginTransaction().replace(R.id.mj, waWaFragment, "wawa").commitAllowingStateLoss();
            StringBuilder sb = new StringBuilder("onNewIntent.dollId:");
            // A null info logs an empty doll id.
            sb.append((info == null) ? "" : info.roomInfo.dollId);
            LogService.writeLogx(sb.toString());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Any exception from serializing info or from the superclass is dropped, which can leave
        // the bundle partly filled.
        try {
            outState.putSerializable("info", info);
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStart() {
        // Hides the navigation bar on every start, before super.onStart.
        LUtils.hideNavigationBar(getWindow());
        super.onStart();
    }

    /**
     * The room itself is drawn by the WaWaFragmentV2 above these views; here only the back button
     * and the guide act.
     */
    public void onClick(View view) {
        int id = view.getId();
        // The back button goes through the same checks as the system back key; tapping the guide
        // view hides it.
        if (id == R.id.pf) {
            onBackPressed();
        } else if (id == R.id.agq) {
            vBaoJiaGuide.setVisibility(View.GONE);
        }
    }

    public void addFooter() {
    }

    public void scrollDown() {
    }

    public void scrollUp() {
    }

    public void showBaojiaGuide(boolean locate) {
    }
}
