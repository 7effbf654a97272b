package com.talrera.module.wwj;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;
import com.dravitor.wheretogo.R;
import com.talrera.bean.BasicRewardEntity;
import com.talrera.bean.ControlIq;
import com.talrera.bean.Data;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.other.BajiResultInfo;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.other.PurchaseEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.ToastUtil;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.ShareDialog;
import com.talrera.module.fanshang.FanShangCatchDialog;
import com.talrera.module.flipCard.FlipCardDialog;
import com.talrera.module.joystick.GameControlView;
import com.talrera.module.tencent.MyTRTCListener;
import com.talrera.net.DollService;
import com.talrera.util.ALMd5;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.SensitiveWordsUtils;
import com.talrera.util.WebShareParam;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.dialog.EasyDialog;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 游戏房间
 */
public class WaWaFragment extends BaseFragment<IWawaMVP.Model, WawaPresenter> implements ITwoBtnClick2Listener, MyTRTCListener {

    /**
     * Static, so the value is shared by every instance of this fragment.
     */
    public static boolean hasReciveBajiIq;

    // region 常量&变量
    private SuccessFailNewDialog successFailDialog;//霸机成功弹窗
    SuccessFailNewDialog successFailDialog2;//霸机弹窗
    private MessageDialog giftMessageDialog;
    private BajiQueryDialog bajiQueryDialog;
    private String chargeSource;//充值来源
    private String cacheKey;
    private FailDialog failDialog;
    ShowBoxBuyDialog showBoxBuyDialog;
    SmallBajiDialog smallBajiDialog;
    private FlipCardDialog flipCardDialog;
    private FanShangCatchDialog fanShangCatchDialog;
    private MutableLiveData<Boolean> bajiBoxLiveData;
    private boolean isMuted;//是否被禁言
    private long lastActionTime;//上次发送消息的时间
    FastChargeDialog fastChargeDialog;
    EasyDialog easyDialog;
    private int reserveCount;
    private String lastJoystickDirection;// 上次触发的方向
    private long lastJoystickTime;// 上次触发时间

    @BindView(R.id.ivCollection)
    @Nullable
    ImageView ivCollection;

    @BindView(R.id.rlBottom2)
    @Nullable
    GameControlView rlBottom2;

    @BindView(R.id.clockFrame)
    @Nullable
    ConstraintLayout clockFrame;
    @BindView(R.id.consBaodi)
    View consBaodi;

    public EnterRoomInfo.RoomInfo room;
    public GameState mState;

    public List<PurchaseEntity> fastAmount;

    GameResultIq gameResult;//抓取结果
    public EnterRoomInfo infos;

    public BajiResultInfo bajiResultInfo;
    @BindView(R.id.et_Message)
    @Nullable
    EditText editMessage;
    public String cacheLogFlow;

    private final int dollStateCode;

    /**
     * 八机盒子dialog
     */
    private void showBajiBoxDialog(long restoreTime) {
        // Only the first call creates the dialog. Later calls only set shouldWait to false.
        if (showBoxBuyDialog == null) {//还没显示过就显示一个
            hasReciveBajiIq = false;
            MyContext.bajiRecord.add(2);//八机弹出了
            showBoxBuyDialog = ShowBoxBuyDialog.newInstance(infos.roomInfo.machineId);
            // restoreTime is applied only when positive; otherwise the dialog keeps its own
            // default.
            if (restoreTime > 0) {
                showBoxBuyDialog.setRestoreTime(restoreTime);
            }
            // The order counts as successful once bajiOrderId is non-empty.
            showBoxBuyDialog.setOrderSuccess(!TextUtils.isEmpty(bajiResultInfo.bajiOrderId));
            showBoxBuyDialog.showAllowingLoss(getChildFragmentManager(), "showbox");
            bajiBoxLiveData.setValue(true);
        } else {
            bajiResultInfo.shouldWait = false;
        }
    }

    /**
     * 霸机成功
     */
    private void showBajiSuccessDialog(int leftTime) {
        // SmallBajiDialog.mTimer is static, so it is cancelled before dismissing to stop it from
        // outliving the dialog.
        if (smallBajiDialog != null) {
            if (SmallBajiDialog.mTimer != null) {
                SmallBajiDialog.mTimer.cancel();
            }
            smallBajiDialog.dismissAllowingStateLoss();
        }

        if (bajiQueryDialog != null) {//隐藏查询中窗口
            bajiQueryDialog.dismissAllowingStateLoss();
        }

        // The status becomes BAJIRESULT before the begin state is reset and log 24 is sent.
        mState.setStatus(GameState.GameStatus.BAJIRESULT);//修改抓取状态
        resetBajiBeginState();
        sendGameLog(24, "");
        LogUtil.dx("准备显示霸机成功弹框");
        // While the field is non-null, later calls skip showing another success dialog.
        if (successFailDialog == null) {
            successFailDialog = SuccessFailNewDialog.newInstance(5, this);
            successFailDialog.setDollImage(cacheKey);
            successFailDialog.setLeftTime(leftTime);
            successFailDialog.showAllowingLoss(getChildFragmentManager(), "success");
        }

        // tempOrderId is cleared even when the dialog already existed.
        bajiResultInfo.tempOrderId.clear();
    }

    /**
     * 霸机弹框
     */
    private void showCustomBajiDialog(int leftTime) {
        // The record restarts with 1 each time this prompt is requested.
        MyContext.bajiRecord.clear();
        MyContext.bajiRecord.add(1);
        // The status changes to BAJI only when the dialog is newly created.
        if (successFailDialog2 == null) {
            mState.setStatus(GameState.GameStatus.BAJI);
            successFailDialog2 = SuccessFailNewDialog.newInstance(2, this);
            successFailDialog2.setLeftTime(leftTime);
            successFailDialog2.showAllowingLoss(getChildFragmentManager(), null);
        }
    }

    private void showFailDialog() {//抓失败的处理
        // Needs a live activity. Only one fail dialog is created while the field is set.
        if (failDialog == null && fragmentActivity != null) {
            failDialog = FailDialog.newInstance(gameResult, this, room);
            failDialog.setReserveCount(reserveCount);
            playBg(3);
            failDialog.setLeftTime(gameResult.leftTime);
            failDialog.showAllowingLoss(getChildFragmentManager(), "fail");

            //保底信息显示时同步剩余次数和时间
            if (consBaodi.getVisibility() == View.VISIBLE && consBaodi.getTag() instanceof BasicRewardEntity) {
                BasicRewardEntity baodiInfo = (BasicRewardEntity) consBaodi.getTag();
                baodiInfo.leftCatch = gameResult.guaranteeCatch.leftCatch;
                baodiInfo.leftTime = gameResult.guaranteeCatch.leftTime;

                updateBaodiInfo(baodiInfo, false);
            }
        }
    }

    private void sendBaJiLog(int type) {
        // Returns without clearing when there is nothing recorded.
        if (MyContext.bajiRecord == null || MyContext.bajiRecord.isEmpty()) {
            LogUtil.dx("sendBaJiLog 是空的");
            return;
        }

        // Any of the codes -2, -4, -5 or -6 in the record triggers the over-dialog before the log
        // is sent.
        if (MyContext.bajiRecord.contains(-2) || MyContext.bajiRecord.contains(-4)
                || MyContext.bajiRecord.contains(-5) || MyContext.bajiRecord.contains(-6)) {
            handleBajiOverDialog(type);
        }

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < MyContext.bajiRecord.size(); i++) {//循环取出 日志记录
            // Joins the record with commas, e.g. [1, 2] gives "1,2".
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
        // The record is cleared even when no flow was cached, so those entries are dropped unsent.
        MyContext.bajiRecord.clear();
    }


    /**
     * 结束操作
     */
    private void sendEndControl() {
        // Each end request gets a random 8-character id. from and to carry the @mk and @doll
        // suffixes.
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
        // The flow key comes from the current gameInfo, tying the end request to this round.
        query.flow = mState.getFlowKey(mState.gameInfo);
        iq.query = query;

        IMClient.getIns().sendMessageV2(iq);
    }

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

    private void sendPictureToServer(String picture) {
        App.zwwRetrofit.create(DollService.class).reqSendGamePicture(cacheLogFlow, picture)
                .enqueue(new Tcallback<BaseEntity<JSONObject>>() {
                    @Override
                    public void onCallback(BaseEntity<JSONObject> result, int code) {
                        // Only code 200 shows the toast; other codes are silent.
                        if (code == 200) {
                            ToastUtil.show("截图成功，已提交");
                        }
                    }
                }.acceptNullData(true));
    }

    private void setCollectState() {
        ivCollection.setActivated(room.collectionDoll);
    }

    private void settleDoll(int type) {
        // Returns silently when no room is loaded.
        if (room == null) return;
        DollService mApi = App.zwwRetrofit.create(DollService.class);
        mApi.reqPutDoll(room.dollId, room.roomId, type)
                .enqueue(new Tcallback<BaseEntity<Object>>() {
                    @Override
                    public void onCallback(BaseEntity<Object> result, int code) {
                        // Any positive code counts as success. Types 1, 3 and 5 restart the
                        // countdown at callLimitTime. Type 2 clears isPutDoll. Other types only
                        // show the toast.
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
                            // Code 8007 hides the clock frame even though the request failed.
                            if (result != null && result.code == 8007) {
                                hide(clockFrame);
                            }
                        }
                        // The server message is shown on success and failure alike, whenever a
                        // result exists.
                        if (result != null) {
                            ToastUtil.show(result.msg);
                        }
                    }
                }.acceptNullData(true));
    }

    private void shareForSuccess(Bitmap bp) {
        String shareId = cacheLogFlow;
        APPUtils.shareSuccess(shareId);
        WebShareParam param = new WebShareParam();
        if (bp != null) {
            param.btp = bp;
        }
        param.setTitle("抓中娃娃啦，来和我一起分享喜悦吧");
        String appName = getString(com.lihang.R.string.app_name);
        // An empty business name falls back to the app name.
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

        // The sign is appended after the parameters it covers. share_time is in seconds.
        url.append(urlParam).append("&sign=").append(ALMd5.encode(md5Url.toString()));
        param.setLinkurl(url.toString());
        ArrayList<String> shareChannels = new ArrayList<>();
        shareChannels.add("weixin");
        shareChannels.add("weixin_friend");
        param.setSharelist(shareChannels);
        ShareDialog dialog = ShareDialog.newInstance(fragmentActivity, param);
        dialog.setDollId(infos.roomInfo.dollId);
        dialog.showAllowingLoss(getChildFragmentManager(), null);
    }

    private void showFsCatchShare(SuccessFailNewDialog newDialog) {
        APPUtils.shareSuccess(newDialog.lotteryResultInfo.gameRecordId);
        WebShareParam param = new WebShareParam();
        param.setTitle(newDialog.lotteryResultInfo.dollName);
        param.setContent("娃娃机加入欧气赏功能，开出幸运大奖");
        // Argument order must match the placeholders in H5_SHARE_FANSHANG: user id, doll id,
        // record id, seconds timestamp, platform.
        String url = String.format(AppConfig.H5_SHARE_FANSHANG, Account.curUid(), newDialog.lotteryResultInfo.dollId,
                newDialog.lotteryResultInfo.gameRecordId, System.currentTimeMillis() / 1000L, App.platForm);
        param.setLinkurl(url);
        //弹出分享
        ShareDialog shareDialog = ShareDialog.newInstance(fragmentActivity, param);
        shareDialog.setDollId(newDialog.lotteryResultInfo.dollId);
        // The share dialog is shown whether or not the image loads; the custom icon is set only on
        // success.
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

    private void setupGameControlView() {
        rlBottom2.setOnControlListener(new GameControlView.OnControlListener() {
            @Override
            public void onDirectionPress(GameControlView.Direction direction) {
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
                    // Only the d-pad plays the move sound; joystick moves do not.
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
                // The catch is sent only with network and an IM connection; otherwise the press is
                // dropped with a log.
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

    private void showFsDialog(int leftTime, int tradingCatch) {
        // Only one fan-shang dialog exists while the field is set; the dismiss listener clears it.
        if (fanShangCatchDialog == null) {
            fanShangCatchDialog = FanShangCatchDialog.newInstance(infos.roomInfo);
            fanShangCatchDialog.setLeftTime(leftTime);
            fanShangCatchDialog.setTradingCatch(tradingCatch);
            fanShangCatchDialog.setOnDismissListening(this::clearFanShangCatchDialog);
            fanShangCatchDialog.showAllowingLoss(getChildFragmentManager(), null);
        }
    }


    /**
     * Only one charge dialog exists while the field is set.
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
        // Only one flip dialog exists while the field is set; the dismiss listener clears it.
        if (flipCardDialog == null) {
            flipCardDialog = FlipCardDialog.newInstance(infos.roomInfo, leftTime, tradingCatch, catchNum);
            flipCardDialog.setOnDismissListening(this::clearFlipCardDialog);
            flipCardDialog.showAllowingLoss(getChildFragmentManager(), null);
        }
    }

    private void showFlipSoldOutDialog() {
        // Shown at most once while the field is set. Its only button leaves the room.
        if (giftMessageDialog == null) {
            giftMessageDialog = MessageDialog.newInstance();
            giftMessageDialog.setTitle("当前商品已售罄，请退出房间重新选择~")
                    .singleButton().setButton("", "知道了").setCloseShow(false)
                    .setOnClickListener(this::leaveLiveRoom).showAllowingLoss(getChildFragmentManager(), null);
        }
    }

}
