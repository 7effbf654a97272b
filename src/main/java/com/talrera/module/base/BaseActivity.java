/*
 * Serves as the shared base screen: it sets up the window, binds the layout and wires an optional
 * model and presenter, then tracks the activity in App.myActivities and registers it on EventBus.
 * Global events arrive through the onEventMainThread overloads: IM signals, server error codes,
 * game results, doll-change notices, share and login callbacks, and MiniManager events. Each
 * overload first checks whether this activity is the top one, so only one screen reacts to a
 * broadcast. When MiniManager is running, many popups are forwarded to MiniDialogActivity with a
 * "position" extra instead of being shown here. The shared state lives in static App and MyContext
 * fields: the account, the game state, hfActivity and helperAdapter.
 */
package com.talrera.module.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.dravitor.wheretogo.R;
import com.talrera.analytics.GoodsAnalytics;
import com.talrera.bean.BasicRewardEntity;
import com.talrera.bean.Data;
import com.talrera.bean.ErrorCode;
import com.talrera.bean.GlobalNoticeData;
import com.talrera.bean.im.BajiRestoreIq;
import com.talrera.bean.im.GameStartSendIq;
import com.talrera.bean.im.NextDollChangeIq;
import com.talrera.bean.im.TaskFinishIq;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.live.LiveNoticeIq;
import com.talrera.bean.other.SmartOperatorBannerVo;
import com.talrera.bean.live.NextUserIq;
import com.talrera.bean.live.OpenResult;
import com.talrera.bean.other.ChargeAwardPopInfo;
import com.talrera.bean.other.FlipCardJCInfo;
import com.talrera.bean.other.GameRestoreMode;
import com.talrera.bean.other.GiveUpKeepEntity;
import com.talrera.bean.other.ReserveBaseInfo;
import com.talrera.bean.other.WaWaListInfo;
import com.talrera.bean.other.WxFeedBackInfo;
import com.talrera.compose.bean.AliPayH5Resp;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.IMSignalInfo;
import com.talrera.compose.bean.LogInfo;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.bean.PayReqV2;
import com.talrera.compose.bean.QueryOrderResp;
import com.talrera.compose.bean.ShareRespond;
import com.talrera.compose.bean.ThirdPartyRespond;
import com.talrera.compose.bean.ThirdPartyUser;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.pay.ChinaPay;
import com.talrera.compose.pay.PayAdapter;
import com.talrera.compose.pay.PayChannel;
import com.talrera.compose.pay.WxPay;
import com.talrera.compose.util.AppExecutors;
import com.talrera.compose.util.HelperAdapter;
import com.talrera.compose.util.ToastUtil;
import com.talrera.constant.MyConstants;
import com.talrera.module.account.Account;
import com.talrera.module.agora.LivePreviewActivity;
import com.talrera.module.agora.WawaLiveAgoraActivity;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.common.BuyPurchaseDialog;
import com.talrera.module.common.GameRestoreDialog;
import com.talrera.module.common.HomeDialogManager;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.ShareDialog;
import com.talrera.module.flipCard.FlipCardResultV2Dialog;
import com.talrera.module.main.AutoReLogin;
import com.talrera.module.main.HomeActivity;
import com.talrera.module.main.LoginActivity;
import com.talrera.module.main.PhoneLoginActivity;
import com.talrera.module.main.WebViewActivity;
import com.talrera.module.main.WelcomeActivity;
import com.talrera.module.wwj.BasicBenefitsDialog;
import com.talrera.module.wwj.FailDialog;
import com.talrera.module.wwj.GameState;
import com.talrera.module.wwj.ITwoBtnClick2Listener;
import com.talrera.module.wwj.SuccessFailNewDialog;
import com.talrera.module.wwj.WaWaFragment;
import com.talrera.module.wwj.WaWaLiveRoomActivity;
import com.talrera.net.DollService;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.talrera.util.HandlerAvatar;
import com.talrera.util.InstanceUtil;
import com.talrera.util.LogUtil;
import com.talrera.util.MMKVUtils;
import com.talrera.util.QuietLoginRunner;
import com.talrera.util.WebShareParam;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.SystemBarTintManager;
import com.talrera.view.dialog.EasyDialog;
import com.dorsavik.minisdk.MiniEvent;
import com.dorsavik.minisdk.MiniManager;
import com.tencent.mmkv.MMKV;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public abstract class BaseActivity<M, P extends BasePresenter> extends AppCompatActivity implements IUiListener {
    /**
     * Retrofit service created lazily by getApi() from App.retrofit and then reused; other
     * requests in this class create their own service from App.zwwRetrofit or App.phpRetrofit.
     */
    private DollService mDollService;
    private EasyDialog progressDialog;
    /**
     * Request code of the last QQ SDK result, saved in onActivityResult so that handleRespond can
     * label the share: 10104 becomes "qq" and any other value becomes "wx".
     */
    private int qShareRequestCode;
    public SystemBarTintManager sm;
    private View decor;

    /**
     * Static list shared by every screen; onDestroy empties it when the screen being destroyed is
     * the last one in App.myActivities.
     */
    public static List<OpenResult> bayWindowList = new ArrayList<>();

    /**
     * Doll-change dialog currently shown; showNextDollChange dismisses a previous one before it
     * opens a new one, and dismiss listeners reset the field to null.
     */
    public MessageDialog nextDollChangeDialog;
    /**
     * isResume is true between onResume and onPause; isRestart becomes true once onStop has run.
     */
    boolean isResume = false;
    boolean isRestart = false;
    /**
     * Set by the "bindThird" mini event before login starts; the ThirdPartyRespond handler then
     * sends a bind request instead of treating the login normally, and a successful bind clears
     * it.
     */
    public boolean isBindDispose = false;
    public boolean isChangWxAvatar = false;//通过小程序修改微信头像

    static boolean loginLock;


    /**
     * 判断activity是否在栈顶
     */
    protected boolean checkActivityIsOnTop(Activity activity) {
        // Only the last entry of App.myActivities is compared, so the result is true exactly when
        // this activity was the most recently added one that is still tracked.
        if (App.myActivities.size() > 0) {
            for (int i = 0; i < App.myActivities.size(); i++) {
                if (App.myActivities.get(App.myActivities.size() - 1).equals(activity)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Lazily builds the service from App.retrofit, so App.retrofit must be initialised before the
     * first call.
     */
    public DollService getApi() {
        if (mDollService == null) {
            mDollService = App.retrofit.create(DollService.class);
        }
        return mDollService;
    }


    /**
     * Tear-down order for a forced logout: disconnect IM, log out, replace the account data with
     * an empty Data, show msg, delete the saved account from MMKV so onCreate cannot restore it,
     * write a log entry, then let App.cleanAndKick leave the current screens.
     */
    public static void handleKickOrInvalid(Activity act, String msg) {
        ComposeManager.disconnectIM();
        APPUtils.outLogin(act, false);
        App.myAccount.data = new Data();
        ToastUtil.show(msg);
        MMKV.defaultMMKV().remove("save_my_account_data"); //被强制下线清除数据
        LogService.writeLog(App.mContext, "BaseActivity handleKickOrInvalid disconnect info:" + msg);
        App.cleanAndKick(act);
    }


    /**
     * The setup order matters: the layout must be set before ButterKnife.bind and findViewById
     * run, and the model and presenter must exist before initData runs in the subclass.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every subclass is locked to portrait here, before any layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // An activity that was only brought to the front finishes at once and returns, so none of
        // the setup below (EventBus registration, App.addActivity, presenter) runs for it.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Restored state reinstates the account, clears restored fragments and disconnects IM
        // before the normal setup continues.
        if (savedInstanceState != null) {
            onCreateWithSavedState(savedInstanceState);
        }


        APPUtils.buildAccountIsNull();
        sm = new SystemBarTintManager(this);

        // decor is kept so that setStatusBarWordColor can change the flags later; from API 23 the
        // light-status-bar flag gives dark icons on the transparent bar.
        decor = getWindow().getDecorView();
        int systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            systemUiVisibility = systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }

        getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);

        // From API 24 on, reflection sets the decor view's semi-transparent status bar color field
        // to transparent; any failure, such as a missing field, is swallowed and creation
        // continues.
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                field.setAccessible(true);
                field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
            } catch (Exception e) {

            }
        }

        // A subclass that returns a ViewBinding gets its root view as content; otherwise the
        // layout id from getContentView() is inflated.
        if (getViewBing() != null) {
            setContentView(getViewBing().getRoot());
        } else {
            setContentView(getContentView());
        }

        // Applies the tint from getStatusColor(), which subclasses may override.
        sm.setStatusBarTintColor(getStatusColor());

        ButterKnife.bind(this);

        // Registration in App.myActivities is what isTopMyActivity, checkActivityIsOnTop and the
        // WebViewActivity fallback for the charge popup read.
        App.addActivity(this);

        // The isRegistered check matters because onCreateWithSavedState may already have
        // registered this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // A model and presenter are built only for screens that implement BaseView; other screens
        // keep both null.
        if (this instanceof BaseView) {
            mModel = buildM();
            // InstanceUtil is given index 1, while buildM reads type argument 0; the presenter is
            // wired only if one is returned.
            mPresenter = (P) InstanceUtil.getInstance(this, 1);
            if (mPresenter != null) {
                mPresenter.setMV(this, mModel, this);
            }
        }

        initProgressDialog();

        // If the account was lost (for example after process death), it is restored from the JSON
        // saved under "save_my_account_data"; if none was saved, an empty Account with empty Data
        // is used so later App.myAccount.data reads do not hit null.
        if (App.myAccount == null) {
            String myAccountString = MMKV.defaultMMKV().decodeString("save_my_account_data");
            LogService.writeLog(this, String.format("%s--myAccountString--> %s", this.toString(), myAccountString));
            LogUtil.i(String.format("%s--myAccountString--> %s", this.toString(), myAccountString));
            if (!TextUtils.isEmpty(myAccountString)) {
                App.myAccount = JSON.parseObject(myAccountString, Account.class);
            } else {
                App.myAccount = new Account();
                App.myAccount.data = new Data();
            }
        }

        // initData runs after the account is available, so subclasses can read App.myAccount
        // there.
        initData();



        // Layouts that contain this toolbar id get it as the action bar with its title hidden;
        // onOptionsItemSelected maps its home button to back.
        Toolbar toolbar = findViewById(R.id.a7n);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
            }

        }

        //全球公告
        showGlobalNotice();

    }

    /**
     * Returns true for every item, so any other menu item counts as handled without further action
     * here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return true;
    }

    /**
     * Default status bar tint is the color resource hf; override this to change the tint applied
     * in onCreate.
     */
    protected int getStatusColor() {
        Resources resources = getResources();
        return resources.getColor(R.color.hf);
    }

    /**
     * Reads the first generic type argument of the direct superclass and asks App.retrofit to
     * create it, so M must be a type Retrofit can create and subclasses must extend BaseActivity
     * with concrete type arguments; a raw subclass fails the ParameterizedType cast.
     */
    public M buildM() {
        //noinspection unchecked
        return (M) App.retrofit.create((Class) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0]);
    }


    /**
     * Returning a non-null binding here makes onCreate ignore getContentView().
     */
    public ViewBinding getViewBing() {
        return null;
    }

    /**
     * Layout id used only when getViewBing() returns null.
     */
    protected abstract int getContentView();

    /**
     * Subclass hook called once from onCreate after the content view, the model, the presenter and
     * the account are ready.
     */
    protected abstract void initData();


    /**
     * The single loading dialog shared by showProgress and dismissProgress for the lifetime of
     * this activity.
     */
    private void initProgressDialog() {
        progressDialog = new EasyDialog(this, R.layout.bb, false);
    }

    /**
     * Created in onCreate only when the activity implements BaseView; null otherwise.
     */
    protected M mModel;
    protected P mPresenter;

    /**
     * Null entries in views are skipped, so callers may pass views that are absent from the
     * current layout.
     */
    public void showView(View... views) {
        for (View view : views) {
            if (view != null)
                view.setVisibility(View.VISIBLE);
        }
    }

    public void hideView(View... views) {
        for (View view : views) {
            if (view != null)
                view.setVisibility(View.GONE);
        }
    }

    public void invisibleView(View... views) {
        for (View view : views) {
            if (view != null)
                view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Unlike showView and hideView, this does not check for null.
     */
    public void setViewVisible(View view, boolean b) {
        view.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    public void showLoadingClearBlack_gif() {

    }

    public void loadingImmediately() {

    }

    public void showLoadingClearBlack_gif_minus() {

    }

    /**
     * show loading view
     */
    public void showLoadingProgress() {
        showProgress();
    }


    /**
     * Every touch is passed to GoodsAnalytics before normal dispatch; the return value comes only
     * from the superclass.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        GoodsAnalytics.onTouch(this, ev);
        return super.dispatchTouchEvent(ev);

    }

    public void dismissProgress_gif() {

    }

    /**
     * dismiss loading view
     */
    public void dismissLoadingProgress() {
        dismissProgress();
    }

    /**
     * Both show and dismiss do nothing if the dialog is missing; dismissal failures are caught and
     * only printed.
     */
    public void showProgress() {
        if (progressDialog != null) {
            progressDialog.showDialog();
        }
    }

    public void dismissProgress() {
        try {
            if (progressDialog != null) {
                progressDialog.dismissDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the loading dialog's dim amount to 0, so the screen behind is not darkened, then shows
     * it.
     */
    public void showLoadingProgressClearBlack() {
        progressDialog.getDialog().getWindow().setDimAmount(0);
        showProgress();
    }

    /**
     * Hands the order to ComposeManager; the adapter reports the outcome to MiniManager, posts
     * MsgEvent 2049 on success, and closes any hfActivity whatever the result.
     */
    public void pay(PayReqV2 payReq) {
        ComposeManager.payV2(this, payReq, new PayAdapter() {
            @Override
            public void onPayDone(boolean ok, @Nullable String msg, @Nullable QueryOrderResp purchase) {
                super.onPayDone(ok, msg, purchase);
                if (ok) {
                    EventBus.getDefault().post(MsgEvent.obtain(2049));
                    MiniManager.getInstance().sendEvent("paySuccess","");
                } else {
                    MiniManager.getInstance().sendEvent("payFail","");
                }

                // hfActivity is the screen registered by showHandleHFAlipayNext; it is finished
                // and cleared so it is not closed twice.
                if (App.app.hfActivity != null) {
                    App.app.hfActivity.finish();
                    App.app.hfActivity = null;
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 10103 and 10104 are passed to the QQ SDK, which calls back onComplete, onError,
        // onCancel or onWarning on this activity.
        if (requestCode == 10104 || requestCode == 10103) {
            qShareRequestCode = requestCode;
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
        } else if (requestCode == 9988) {//小程序h5支付返回
            AliPayH5Resp respEntity = new AliPayH5Resp();
            EventBus.getDefault().post(respEntity);
        }

    }

    /**
     * The QQ SDK callbacks map to ShareRespond codes: complete is 1, cancel is 2, error is 3 and
     * warning is 4.
     */
    @Override
    public void onComplete(Object o) {
        handleRespond(1, o.toString());
    }

    @Override
    public void onError(UiError uiError) {
        handleRespond(3, uiError.errorMessage);
    }

    @Override
    public void onCancel() {
        handleRespond(2, "cancel");
    }

    @Override
    public void onWarning(int i) {
        handleRespond(4, "cancel");
    }

    /**
     * Posts the result on EventBus instead of handling it here, so the top activity's ShareRespond
     * handler shows the toast and logs the event.
     */
    public void handleRespond(int code, String msg) {
        ShareRespond res = new ShareRespond();
        res.sharePlatform = qShareRequestCode == 10104 ? "qq" : "wx";
        res.code = code;
        res.msg = msg;
        EventBus.getDefault().post(res);
    }

    /**
     * Tells the mini side to refresh its doll list and posts MsgEvent 2045 to native listeners.
     */
    public void handleFlipSuccess() {
        MiniManager.getInstance().sendEvent("refreshDollsList","");
        EventBus.getDefault().post(MsgEvent.obtain(2045));
    }


    /**
     * Shows the award title and text on act, which may differ from this activity; on dismiss, this
     * activity (not act) finishes when needFinishActWeb is true.
     */
    public void showChargePopDialog(ChargeAwardPopInfo info, FragmentActivity act, boolean needFinishActWeb) {
        String title = info.awardPopInfo.title;
        String desc = info.awardPopInfo.desc;
        ExposedDialogFragment dialog = MessageDialog.newInstance()
                .setTitle(title)
                .setMsg(desc).singleButton().setButton("", "我知道啦");
        dialog.showAllowingLoss(act.getSupportFragmentManager(), null);
        dialog.setOnDismissListening(dialog1 -> {
            if (needFinishActWeb) {
                finish();
            }
        });
    }

    /**
     * Uses the first entry of App.buyList, so the list must not be empty; closing the dialog
     * finishes this activity.
     */
    public void showBuyPurchaseDialog() {
        BuyPurchaseDialog.newInstance(App.buyList.get(0)).setOnDismissListening(dialog -> {
            finish();
        }).showAllowingLoss(getSupportFragmentManager(), null);
    }

    /**
     * Opens the bag for orderid; a positive code shows the flip result, while any failure finishes
     * this activity instead.
     */
    public void showFlipResultDialog(String orderid) {

        showLoadingProgress();
        App.zwwRetrofit.create(DollService.class).reqOpenBagFlip(orderid).enqueue(new Tcallback<BaseEntity<FlipCardJCInfo>>() {
            @Override
            public void onCallback(BaseEntity<FlipCardJCInfo> result, int code) {
                dismissLoadingProgress();
                if (code > 0) {
                    FlipCardResultV2Dialog.newInstance(result.data, null).showAllowingLoss(getSupportFragmentManager(), null);
                } else {
                    finish();
                }
            }
        });
    }


    /**
     * The "feedback" tag keeps a second call from stacking another dialog while one is still
     * attached.
     */
    public void showCheckOrderMaxDialog(String orderId, boolean needFinishActWeb) {
        final String feedback = "feedback";

        MessageDialog alipayDialog = (MessageDialog) getSupportFragmentManager().findFragmentByTag(feedback);
        if (alipayDialog == null) {
            MessageDialog.newCleanIns()
                    .setTitle("请求超时！若您已成功支付，却始终未收到充值到账信息，可向我们反馈。")
                    .setButton("未支付", "去反馈").setOnClickListener(view -> {
                //微信查询未成功，反馈
                App.zwwRetrofit.create(DollService.class).reqPayWxError(orderId).enqueue(new Tcallback<BaseEntity<WxFeedBackInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<WxFeedBackInfo> result, int code) {
                        if (code > 0) {

                            WebViewActivity.toWebView(BaseActivity.this, result.data.qwUrl);

                        }
                    }
                });

            }).setOnDismissListening(dialog -> {
                // With needFinishActWeb, closing the dialog finishes both this screen and the
                // registered hfActivity.
                if (needFinishActWeb) {
                    finish();
                    if (App.app.hfActivity != null) {
                        App.app.hfActivity.finish();
                        App.app.hfActivity = null;
                    }
                }
            }).showAllowingLoss(getSupportFragmentManager(), feedback);
        }
    }


    /**
     * 小程序中，h5微信支付、支付宝支付 支付后订单检测
     */
    public void showHandleHFAlipayNext() {
        // Registers this screen as hfActivity only when a helper adapter is set, so later payment
        // callbacks and dialogs can finish it.
        if (App.helperAdapter != null) {
            App.helperAdapter.onAlipayHFMiddle(this);
            App.app.hfActivity = this;
        }
    }

    /**
     * Confirming and cancelling both call onClickCenterButton, so the flow goes on either way; on
     * dismiss, App.helperAdapter is cleared, which turns showHandleHFAlipayNext into a no-op until
     * a new adapter is set.
     */
    public void showWxFeedBackDialog(HelperAdapter helperAdapter, boolean needFinishWebAct) {
        MessageDialog.newCleanIns().setLayoutRes(R.layout.f_)
                .setTitle("微信支付说明")
                .setMsg(String.format("即将跳转抓娃娃平台的微信小程序（%s）授权支付", App.myAccount.data.switchData.miniName))
                .setTime(5).setButton("", "前往微信支付").setOnClickListener(view -> {
            helperAdapter.onClickCenterButton();

        }).setOnCancelListener(view -> {
            helperAdapter.onClickCenterButton();

        }).setOnDismissListening(dialog -> {
            App.helperAdapter = null;
            if (needFinishWebAct) {
                finish();
            }
        }).showAllowingLoss(getSupportFragmentManager(), null);
    }

    /**
     * The share image is fetched first; the dialog opens with it on success or without it on
     * failure, and both paths share the same finish-on-dismiss rule.
     */
    public void showShareDialog(WebShareParam shareParam, boolean needFinishWebAct) {
        ImageUtil.loadOnly(this, shareParam.img, new ImageUtil.DownOnlyListener() {

            @Override
            public void success(Bitmap bitmap) {
                ShareDialog shareDialog = ShareDialog.newInstance(BaseActivity.this, shareParam);
                //传入自定义分享图
                shareDialog.setCustomIcon(bitmap);
                shareDialog.setOnDismissListening(dialog -> {
                    if (needFinishWebAct) {
                        finish();
                    }
                });
                shareDialog.showAllowingLoss(getSupportFragmentManager(), null);

            }

            @Override
            public void failed() {
                ShareDialog.newInstance(BaseActivity.this, shareParam)
                        .setOnDismissListening(dialog -> {
                            if (needFinishWebAct) {
                                finish();
                            }
                        })
                        .showAllowingLoss(getSupportFragmentManager(), null);
            }
        });
    }

    /**
     * Shows an operator banner over this screen's content.
     */
    public void addSmartFragment(SmartOperatorBannerVo.SmartOperatorBanner banner) {
        SmartOperatorFragment.addView(this, android.R.id.content, banner);
    }

    /**
     * Whatever the tips dialog reports through dismiss() finishes this activity.
     */
    public void showShareTipsDialog() {
        APPUtils.showShareTipsDialog(1, this, new APPUtils.ShareListener() {
            @Override
            public void dismiss() {
                finish();
            }
        });
    }


    protected void onStart() {
        super.onStart();
    }

    /**
     * Tasks queued by addPengingTask run here in insertion order on each resume and are removed
     * once run, so each runs only once.
     */
    protected void onResume() {
        super.onResume();
        currentAct = this;
        isResume = true;
        MyContext.onResume(this);
        List<Runnable> pending = mPengingTask;
        if (pending != null) {
            ListIterator<Runnable> iterator = pending.listIterator();
            while (iterator.hasNext()) {
                Runnable runnable = iterator.next();
                runnable.run();
                iterator.remove();
            }
        }

        LogService.writeLog(this, getClass().toString() + "-onResume");
        LogUtil.i(getClass().toString() + "-onResume");
    }

    /**
     * 设置状态栏字体颜色
     *
     * @param isWhite
     */
    public void setStatusBarWordColor(boolean isWhite) {
        // isWhite true drops the light-status-bar flag so the bar uses light icons and adds
        // LAYOUT_STABLE; false restores the flags set in onCreate. decor is set in onCreate, so
        // call this only after onCreate.
        if (isWhite) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 设置状态栏颜色
     *
     * @param color
     */
    public void setStatusBarBgColor(@ColorInt int color) {
        // The window is written only when the color actually changes.
        if (getWindow().getStatusBarColor() != color) {
            getWindow().setStatusBarColor(color);
        }
    }

    /**
     * Pairs with onResume: isResume becomes false and MyContext is told this screen is no longer
     * in front.
     */
    protected void onPause() {
        super.onPause();
        isResume = false;
        MyContext.onPause(this);
        LogService.writeLog(this, getClass().toString() + "-onPause");
        LogUtil.i(getClass().toString() + "-onPause");
    }

    /**
     * After a restore, the saved Account is put back when present, App is cleaned, the welcome
     * screen is started again, and Retrofit is rebuilt if the process lost it; any exception is
     * only printed.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle outState) {
        super.onRestoreInstanceState(outState);
        try {
            LogService.writeLog(this, "对用户数据赋值：onRestoreInstanceState：" + outState.getSerializable("Account"));
            LogUtil.i(String.format("BaseActivity- 对用户数据赋值：onRestoreInstanceState：", outState.getSerializable("Account")));
            // The instanceof check skips a missing or mistyped entry, leaving App.myAccount
            // unchanged.
            if (outState.getSerializable("Account") instanceof Account)
                App.myAccount = (Account) outState.getSerializable("Account");
            App.cleanBeforeKick();
            WelcomeActivity.start(this, false);
            if (App.retrofit == null) {
                AppConfig.initRetrofit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the whole account under "Account", which onCreateWithSavedState and
     * onRestoreInstanceState read back; a failure to serialize is caught and printed.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtil.i("BaseActivity- 回收：");
        try {
            outState.putSerializable("Account", App.myAccount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isRestart = true;
    }

    /**
     * Null or empty URLs are ignored; any other URL is routed by APPUtils.dealUrl.
     */
    public void jump(String url) {
        if (TextUtils.isEmpty(url)) return;
        APPUtils.dealUrl(this, url);
    }

    private boolean isContainActivity(String c) {
        String[] ss = {"WelcomeActivity", "LoginActivity", "PhoneLoginActivity",
                "TurnDiscListActivity", "TurnDiscDetailsActivity"};
        boolean contain = false;
        for (int i = 0; i < ss.length; i++) {
            if (TextUtils.equals(ss[i], c)) {
                contain = true;
                break;
            }

        }

        return contain;
    }

    /**
     * Asks the system for the top task; the result is true when its top activity is one of three
     * listed external login screens, or when its class name contains this activity's simple name.
     */
    public static boolean isTopActivity(Activity context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ComponentName topActivity = activityManager.getRunningTasks(1).get(0).topActivity;

        if (TextUtils.equals(topActivity.getClassName(), "cn.jiguang.verifysdk.CtLoginActivity")
                || TextUtils.equals(topActivity.getClassName(), "com.cmic.sso.sdk.activity.LoginAuthActivity")

                || TextUtils.equals(topActivity.getClassName(), "com.cmic.sso.sdk.activity.OAuthActivity")) {
            LogUtil.i(String.format("顶部Activity %s, 当前activity %s", topActivity.getClassName(), context.getClass().getSimpleName()), true);
            return true;
        }
        // This is a substring test, so a class whose name contains another class's simple name
        // also counts as on top.
        if (topActivity.getClassName().contains(context.getClass().getSimpleName())) {
            return true;
        }
        return false;
    }


    /**
     * 是不是当前栈顶的Activity
     *
     * @param context
     */
    public static boolean isTopMyActivity(Activity context) {
        boolean bResult = false;
        if (context == null) return bResult;
        // True when this activity is the last entry of App.myActivities; most event handlers use
        // this so that only the front screen reacts.
        if (App.myActivities.size() - 1 == App.myActivities.indexOf(context)) {
            bResult = true;
        }
        return bResult;
    }

    /**
     * Removes every fragment the manager holds except Glide's request-manager fragments, and
     * commits at once so the removal is done before the method returns.
     */
    protected void clearExistFragments() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        if (fragments.isEmpty()) {
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        for (Fragment childFragment : fragments) {

            if (childFragment instanceof SupportRequestManagerFragment) {
                continue;
            }
            transaction.remove(childFragment);
        }
        // commitNow is synchronous, so the restored fragments are gone before onCreate goes on to
        // set the layout.
        transaction.commitNow();
    }


    /**
     * Called from onCreate only when there is saved state; it puts back the account and an "imei"
     * value if one was saved, registers on EventBus early, drops restored fragments, disconnects
     * IM and asks App to run its delayed work.
     */
    protected void onCreateWithSavedState(Bundle savedInstanceState) {
        LogUtil.dx("恢复页面");
        String imei = savedInstanceState.getString("imei");
        App.myAccount = (Account) savedInstanceState.getSerializable("Account");
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        if (imei != null) MyConstants.IMEI = imei;
        clearExistFragments();
        ComposeManager.disconnectIM();
        App.app.delayRun();
    }

    /**
     * Unregisters from EventBus; the top check runs before App.remove so that this activity is
     * still in the list when it is compared.
     */
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (checkActivityIsOnTop(this)) {
            if (bayWindowList != null && bayWindowList.size() > 0) {
                bayWindowList.clear();
            }

        }
        App.remove(this);
    }


    @SuppressWarnings("unused")
    public void onEventMainThread(String noticeData) {
    }

    /**
     * Reacts only on the top screen and only to a successful login; any other case just hides the
     * loading dialog started for the login.
     */
    public void onEventMainThread(ThirdPartyRespond event) {
        if (isTopMyActivity(this) && event.code == ThirdPartyRespond.CODE_SUCCESS) {
            // The bind request carries the third-party tokens and profile plus device, session and
            // version fields; a requestId is made from the current time, "_" and two random
            // characters.
            if (isBindDispose) {
                Map map = new HashMap<>();
                ThirdPartyUser user = event.user;
                map.put("accessToken", user.getAccessToken());
                map.put("avatar", user.getAvatar());
                map.put("nickName", user.getNick());
                map.put("openId", user.getOpenId());
                map.put("thirdId", user.getUnionId());
                map.put("authType", "unionId");
                map.put("appname", App.app.getString(R.string.qv));
                map.put("deviceId", MyConstants.IMEI);
                map.put("downFrom", App.downLoadUrl);
                map.put("platform", App.platForm);
                map.put("requestId", System.currentTimeMillis() + "_" + APPUtils.getRandomCharAndNumr(2));
                map.put("sessionId", App.myAccount.data.sessionId);
                map.put("system", "phone");
                map.put("version", App.curVersion);
                // Only the two recognised platforms send a request: "wx" uses otherSource "0" and
                // thirdType "weixin", the other uses "1"; for any other platform no bind request
                // is made and the loading dialog stays shown.
                if (TextUtils.equals(event.platform, "wx")) {
                    map.put("otherSource", "0");
                    map.put("thirdType", "weixin");
                    updateBindData(map);
                } else if (TextUtils.equals(event.platform, "douyin")) {
                    map.put("otherSource", "1");
                    map.put("thirdType", "byteDanceApplets");
                    updateBindData(map);
                }
            } else if (isChangWxAvatar) {
                ThirdPartyUser user = event.user;
                if (!TextUtils.isEmpty(user.getAvatar()) && user.getAvatar().startsWith("http")) {
                    HandlerAvatar.downloadAvatar(user.getAvatar());
                }
            }
        } else {
            dismissLoadingProgress();
        }
    }

    /**
     * Only the top screen writes the log line, so one posted LogInfo is written once rather than
     * by every screen.
     */
    public void onEventMainThread(LogInfo logInfo) {
        if (isTopMyActivity(this)) {
            LogService.writeLog(this, logInfo.message);
        }
    }

    /**
     * Hides the loading dialog on every response; only a positive code notifies the mini side and
     * clears isBindDispose.
     */
    public void updateBindData(Map<String, String> map) {
        App.zwwRetrofit.create(DollService.class).reqBindThird(map).enqueue(new Tcallback<BaseEntity>() {
            @Override
            public void onCallback(BaseEntity result, int code) {
                dismissLoadingProgress();
                if (code > 0) {
                    MiniManager.getInstance().sendEvent("bindSuc","");
                    isBindDispose=false;
                }

            }
        });
    }

    private void acquireImei() {
    }

    /**
     * Compose的广播
     *
     * @param ev
     */
    public void onEventMainThread(MsgEvent ev) {
        // MsgEvent 2021 carries a Boolean, and only true continues; the game-restore check then
        // runs only with a valid session, on the current screen, and outside both game-room
        // activities.
        if (ev.what == 2021) {
            if (!(Boolean) ev.obj) return;
            // 不在游戏房间时检测是否有可恢复的游戏
            if (!Account.isSidInvalid() && MyContext.isCurrentAct(this)
                    && !(this instanceof WawaLiveAgoraActivity) && !(this instanceof WaWaLiveRoomActivity)) {
                App.zwwRetrofit.create(DollService.class).reqGameRestore().enqueue(new Tcallback<BaseEntity<GameRestoreMode>>() {
                    @Override
                    public void onCallback(BaseEntity<GameRestoreMode> result, int code) {
                        if (code > 0) {
                            GameRestoreMode restoreMode = result.data;
                            int status = restoreMode.status;
                            // The restore dialog shows when (callCheck >= 0 and status >= 4) or
                            // (status > 2 and status != 6): status 3 shows, status 6 shows only if
                            // callCheck >= 0, status 2 never shows; the "GameRestore" tag prevents
                            // duplicates.
                            if ((restoreMode.callCheck >= 0 && status >= 4 || status > 2 && status != 6)
                                    && getSupportFragmentManager().findFragmentByTag("GameRestore") == null) {
                                GameRestoreDialog.newInstance(result.data).showAllowingLoss(getSupportFragmentManager(), "GameRestore");
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Ignored unless this is the current screen and the popup data is present, and it is also
     * ignored inside WaWaLiveRoomActivity.
     */
    public void onEventMainThread(ChargeAwardPopInfo chargeAwardPopInfo) {
        if (!MyContext.isCurrentAct(this) || chargeAwardPopInfo == null || chargeAwardPopInfo.awardPopInfo == null) return;

        Class[] classes = {WaWaLiveRoomActivity.class};

        for (Class classe : classes) {
            if (this.getClass().equals(classe)) {
                return;
            }
        }

        // While MiniManager is running, the popup is passed to MiniDialogActivity (position 7) to
        // be shown there.
        if (MiniManager.getInstance().isRunning()) {
            Intent login = new Intent(BaseActivity.this, MiniDialogActivity.class);
            login.putExtra("position", 7);
            login.putExtra("data", chargeAwardPopInfo);
            MiniManager.getInstance().startActivityForUni(login);
            return;
        }

        FragmentActivity act;
        // In WebViewActivity the dialog goes on the screen just below it in App.myActivities; if
        // there is none (index 0 or not found), nothing is shown.
        if (getClass().equals(WebViewActivity.class)) {
            // 网页上弹不出时弹在上一个页面
            int index = App.myActivities.indexOf(this);
            if (index <= 0) return;
            act = (FragmentActivity) App.myActivities.get(index - 1);
        } else {
            act = this;
        }
        showChargePopDialog(chargeAwardPopInfo, act, false);
    }

    /**
     * Only the top screen handles mini events; each case reads its fields from miniEvent.obj,
     * which is cast to a JSONObject.
     */
    public void onEventMainThread(MiniEvent miniEvent) {
        if (!isTopMyActivity(this)) return;

        LogUtil.dx("uniapp 接收到小程序发过来的event--->" + miniEvent.event
                + "当前置顶页面为：" + getClass().getSimpleName() + " data:" + miniEvent.obj);
        switch (miniEvent.event) {
            // Closes the mini screen and, if a web URL was cached, reopens it in WebViewActivity.
            case "navigateBack":
                MiniManager.getInstance().closeCurrentUni();
                if (!TextUtils.isEmpty(MyConstants.CACHE_WEB_URL)) {
                    WebViewActivity.toWebView(this, MyConstants.CACHE_WEB_URL);
                }
                break;
            // isBindDispose is set for any type, but a login is started only for "weixin"; the
            // login result arrives through the ThirdPartyRespond handler.
            case "bindThird": {
                String type = ((JSONObject) miniEvent.obj).getString("type");
                isBindDispose = true;
                if (TextUtils.equals(type, "weixin")) {
                    showLoadingProgress();
                    ComposeManager.login(this, "wx");
                }
                break;
            }
            case "update": {
                String newVersion = ((JSONObject) miniEvent.obj).getString("version");
                // The local name gets a "v" prefix before the compare: version "v1.2.0" against
                // name "1.2.0" gives "v1.2.0", so they are equal and no update starts.
                String oldVersion = "v" + MiniManager.getInstance().getMiniVersionInfo().optString("name");
                LogUtil.d("uniapp 小程序更新版本号对比  new---->" + newVersion + "  old---->" + oldVersion);
                if (!TextUtils.equals(newVersion, oldVersion)) {
                    checkMiniMd5();
                }
                break;
            }
            // Stores the new avatar on the account and posts MsgEvent 2056 so native screens
            // refresh it.
            case "changeUserInfo": {
                String avatar = ((JSONObject) miniEvent.obj).getString("avatar");
                App.myAccount.data.avatar = avatar;
                EventBus.getDefault().post(MsgEvent.obtain(2056));
                break;
            }
            case "updateCoin":
                EventBus.getDefault().post(MsgEvent.obtain(2049));
                break;
            case "closeCurrent":
                MiniManager.getInstance().closeCurrentUni();
                break;
            // Replies with the current account data as JSON.
            case "clientLogin":
                MiniManager.getInstance().sendEvent("clientLogin", JSON.toJSONString(App.myAccount.data));
                break;
            // productType maps to a type string: vip is "1", postage is "2", holdMachineCoin is
            // "3", postageCoin is "4", anything else is "0"; a non-empty bannerId overrides this
            // with type "6" and sets the bannerId.
            case "pay": {
                JSONObject obj = (JSONObject) miniEvent.obj;
                String productId = obj.getString("productId");
                String productType = obj.getString("productType");
                String couponId = obj.getString("couponId");
                String payType = obj.getString("payType");
                String bannerId = obj.getString("bannerId");
                String addressId = obj.getString("addressId");
                String orderIdList = obj.getString("orderIdList");
                String coinPostageId = obj.getString("coinPostageId");
                String activityOrderIdList = obj.getString("activityOrderIdList");
                String markTag = obj.getString("markTag");
                String price = obj.getString("price");
                String type = TextUtils.equals(productType, "vip") ? "1"
                        : TextUtils.equals(productType, "postage") ? "2"
                        : TextUtils.equals(productType, "holdMachineCoin") ? "3"
                        : TextUtils.equals(productType, "postageCoin") ? "4" : "0";
                PayReqV2 payReq;
                if (!TextUtils.isEmpty(bannerId)) {
                    payReq = new PayReqV2(productId, "6", 3);
                    payReq.bannerId = bannerId;
                } else {
                    payReq = new PayReqV2(productId, type, 3);
                }
                payReq.couponRecordId = couponId;
                payReq.rmb = price;
                if (!TextUtils.isEmpty(addressId)) {
                    payReq.addressId = addressId;
                }
                if (!TextUtils.isEmpty(activityOrderIdList)) {
                    payReq.activityOrderIdList = activityOrderIdList;
                }
                if (!TextUtils.isEmpty(orderIdList)) {
                    payReq.orderIdList = orderIdList;
                }
                if (!TextUtils.isEmpty(coinPostageId)) {
                    // A non-empty coinPostageId replaces the productId given to the constructor.
                    payReq.productId = coinPostageId;
                }
                // payType "wx" gives 1, "wxMini" gives 3, "ali" gives 0 and "yun" gives 22 (plus
                // the device IP); any other value keeps the payType set by the constructor.
                if (TextUtils.equals(payType, "wx")) {
                    payReq.payType = 1;
                    payReq.username = Account.curUid();
                } else if (TextUtils.equals(payType, "wxMini")) {
                    payReq.payType = 3;
                    payReq.productType = productType;
                    payReq.username = Account.curUid();
                } else if (TextUtils.equals(payType, "ali")) {
                    payReq.payType = 0;
                } else if (TextUtils.equals(payType, "yun")) {
                    payReq.payType = 22;
                    payReq.remoteAddr = APPUtils.getIpAddress();
                }
                payReq.markTag = markTag;
                // While MiniManager is running, the request is handed to MiniDialogActivity
                // (position 11) and pay() is not called here.
                if (MiniManager.getInstance().isRunning()) {
                    Intent login = new Intent(BaseActivity.this, MiniDialogActivity.class);
                    login.putExtra("position", 11);
                    login.putExtra("data", payReq);
                    MiniManager.getInstance().startActivityForUni(login);
                    break;
                }
                pay(payReq);
                break;
            }
            case "web":
                APPUtils.dealUrl(this, ((JSONObject) miniEvent.obj).getString("url"));
                break;
            // The flip card opens only through MiniDialogActivity; if MiniManager is not running,
            // nothing happens.
            case "openFlipCard": {
                String orderId = ((JSONObject) miniEvent.obj).getString("orderId");
                if (MiniManager.getInstance().isRunning()) {
                    Intent login = new Intent(BaseActivity.this, MiniDialogActivity.class);
                    login.putExtra("position", 10);
                    login.putExtra("content", orderId);
                    MiniManager.getInstance().startActivityForUni(login);
                }
                break;
            }
            // The JSON is mapped onto WebShareParam, then shared through MiniDialogActivity
            // (position 2) or, if MiniManager is not running, through showShareDialog here.
            case "share": {
                WebShareParam param = JSON.toJavaObject((JSONObject) miniEvent.obj, WebShareParam.class);
                if (MiniManager.getInstance().isRunning()) {
                    Intent login = new Intent(BaseActivity.this, MiniDialogActivity.class);
                    login.putExtra("position", 2);
                    login.putExtra("data", param);
                    MiniManager.getInstance().startActivityForUni(login);
                    break;
                }
                showShareDialog(param, false);
                break;
            }
            // The order check runs only when the current pay channel is a ChinaPay; the "wxOrder"
            // case does the same for WxPay.
            case "yunOrder": {
                PayChannel payChannel = ComposeManager.getPayChannel();
                if (payChannel != null && payChannel instanceof ChinaPay) {
                    payChannel.checkChinaPay();
                }
                break;
            }
            // Stores the flag sent by the mini side in the account's switch data.
            case "updateTeenModel": {
                boolean isOpen = ((JSONObject) miniEvent.obj).getBoolean("isOpen");
                App.myAccount.data.switchData.userAppLock = isOpen;
                break;
            }
            case "restart":
                checkMiniMd5();
                break;
            // The event name is taken out of the object before the rest is sent as properties:
            // {"eventName":"x","id":1} becomes eventPoint("x", {"id":1}).
            case "dotEvent": {
                JSONObject obj = (JSONObject) miniEvent.obj;
                String eventName = obj.getString("eventName");
                obj.remove("eventName");
                APPUtils.eventPoint(eventName, obj.getInnerMap());
                break;
            }
            // "purchaseItems" is forwarded only when App.buyList has entries, which
            // showBuyPurchaseDialog needs; "showUploadTipsType" goes to position 8; other types do
            // nothing.
            case "openPopup": {
                String popupType = ((JSONObject) miniEvent.obj).getString("popupType");
                if (TextUtils.equals(popupType, "purchaseItems")) {
                    if (!App.buyList.isEmpty() && MiniManager.getInstance().isRunning()) {
                        Intent login = new Intent(BaseActivity.this, MiniDialogActivity.class);
                        login.putExtra("position", 4);
                        MiniManager.getInstance().startActivityForUni(login);
                    }
                    break;
                }
                if (TextUtils.equals(popupType, "showUploadTipsType") && MiniManager.getInstance().isRunning()) {
                    Intent login = new Intent(BaseActivity.this, MiniDialogActivity.class);
                    login.putExtra("position", 8);
                    MiniManager.getInstance().startActivityForUni(login);
                }
                break;
            }
            case "wxOrder": {
                PayChannel payChannel = ComposeManager.getPayChannel();
                if (payChannel != null && payChannel instanceof WxPay) {
                    payChannel.checkChinaPay();
                }
                break;
            }
            // Starts a login with the avatar flag set, so the ThirdPartyRespond handler downloads
            // the returned avatar instead of binding.
            case "changeWxAvatar":
                isChangWxAvatar = true;
                ComposeManager.login(this, "wx");
                break;
            default:
                break;
        }
    }

    /**
     * 小程序更新：请求md5值后打开小程序
     */
    private void checkMiniMd5() {
        // Without a package URL nothing is done; otherwise the last path segment becomes the app
        // name, so "a/b/app.wgt" gives "app.wgt".
        String wgtUrl = MiniManager.getInstance().getWgtUrl();
        if (TextUtils.isEmpty(wgtUrl)) return;
        LogUtil.dx("uniapp 小程序更新事件，请求md5值并下载");
        String appName = wgtUrl.substring(wgtUrl.lastIndexOf("/") + 1);
        MiniManager.getInstance().setAppName(appName);
        App.phpRetrofit.create(DollService.class).reqMiniMd5(appName).enqueue(new Tcallback<BaseEntity<String>>() {
            @Override
            public void onCallback(BaseEntity<String> result, int code) {
                // The MD5 is stored only on success, but openRemoteUni runs on every response;
                // acceptNullData(true) lets a response without data reach this callback.
                if (code > 0) {
                    MiniManager.getInstance().setRealFileMD5(result.data);
                }
                MiniManager.getInstance().openRemoteUni();
            }
        }.acceptNullData(true));
    }

    /**
     * Handles share results on the top screen only: it shows a toast for the code and logs a
     * "ShareResult" event with the platform, success and, on failure, the message.
     */
    public void onEventMainThread(ShareRespond shareRespond) {
        if (shareRespond == null) return;
        if (!isTopMyActivity(this)) return;
        Map<String, Object> map = new HashMap<>();
        // "qq" and "sina" get their own labels; any other platform, including "wx", is logged as
        // 微信分享.
        map.put("share_type", TextUtils.equals(shareRespond.sharePlatform, "qq") ? "QQ分享"
                : TextUtils.equals(shareRespond.sharePlatform, "sina") ? "微博分享" : "微信分享");
        boolean success = false;
        switch (shareRespond.code) {
            case ShareRespond.CODE_SUCCESS:
                ToastUtil.show("分享成功");
                success = true;
                break;
            case ShareRespond.CODE_CANCEL:
                ToastUtil.show("分享取消");
                break;
            case ShareRespond.CODE_FAIL:
                ToastUtil.show("分享失败");
                break;
            case ShareRespond.CODE_DENY:
            case ShareRespond.CODE_UNKNOW:
                ToastUtil.show("分享出现错误");
                break;
        }
        map.put("is_success", success);
        if (!success) {
            map.put("fail_reason", shareRespond.msg);
        }
        try {
            // The scene starts as 抓中分享 and is kept only when shareType is "catch"; "someone" gives
            // 游戏间他人游戏中 and any other value gives 游戏间空闲. shareType is then reset to "nobody" for
            // the next share.
            String shareScene = "抓中分享";
            // In the room activity the scene comes from the "wawa" fragment; if that fragment is
            // missing, event_type falls back to 游戏间空闲. Screens outside both rooms send no
            // event_type.
            if (this instanceof WaWaLiveRoomActivity) {
                String roomScene = "游戏间空闲";
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("wawa");
                if (fragment instanceof WaWaFragment) {
                    WaWaFragment wawaFragment = (WaWaFragment) fragment;
                    if (TextUtils.equals(wawaFragment.shareType, "someone")) {
                        shareScene = "游戏间他人游戏中";
                    } else if (!TextUtils.equals(wawaFragment.shareType, "catch")) {
                        shareScene = "游戏间空闲";
                    }
                    wawaFragment.shareType = "nobody";
                    roomScene = shareScene;
                }
                map.put("event_type", roomScene);
            } else if (this instanceof WawaLiveAgoraActivity) {
                WawaLiveAgoraActivity liveActivity = (WawaLiveAgoraActivity) this;
                if (TextUtils.equals(liveActivity.shareType, "someone")) {
                    shareScene = "游戏间他人游戏中";
                } else if (!TextUtils.equals(liveActivity.shareType, "catch")) {
                    shareScene = "游戏间空闲";
                }
                map.put("event_type", shareScene);
                liveActivity.shareType = "nobody";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        APPUtils.eventPoint("ShareResult", map);
    }

    /**
     * The banner is skipped on HomeActivity and when there is no session id.
     */
    private void showGlobalNotice() {
        if (this instanceof HomeActivity) return;
        if (TextUtils.isEmpty(Account.curSid())) return;
        GlobalNoticeFragment.showView(this);

    }

    /**
     * 在onResume中执行的待办任务
     */
    private List<Runnable> mPengingTask;

    /**
     * The list is created on first use; queued tasks wait until the next onResume, even if the
     * activity is already resumed.
     */
    protected void addPengingTask(@NonNull Runnable toRun) {
        if (mPengingTask == null) mPengingTask = new ArrayList<>();
        mPengingTask.add(toRun);
    }

    private BaseActivity currentAct;


    /**
     * IM状态变化
     *
     * @param msg
     */
    public void onEventMainThread(IMSignalInfo msg) {
        // Only the top screen acts, so one IM signal logs out or re-logs in once.
        if (!isTopMyActivity(this)) {
            return;
        }

        switch (msg.code) {
            case 0:
                // 凭证过期
                handleKickOrInvalid(this, "凭证已过期，请重新登录！");
                break;

            // Code 1 starts a quiet re-login with the current session id on the disk executor, off
            // the main thread.
            case 1:
                AppExecutors.diskIO().execute(new QuietLoginRunner(Account.curSid()));
                break;

            // Code 2 posts 1004 only while a game room is set in MyContext; otherwise it returns.
            case 2:
                if (TextUtils.isEmpty(MyContext.gameState.roomId)) return;
                EventBus.getDefault().post(1004);
                break;

        }
    }

    /**
     * The codes are handled as follows: 333 marks the user as a merchant in MMKV and opens
     * HomeActivity; 302 posts an AutoReLogin; 303 and 304 force a logout; 300 shows the server
     * message; other codes are only logged.
     */
    public void onEventMainThread(ErrorCode errorCode) {
        if (errorCode == null) return;
        LogUtil.d("--ErrorCode-----" + errorCode.getCode());
        // This uses the system-task check, not App.myActivities, so the event is also handled
        // while one of the external login screens is on top.
        if (!isTopActivity(this)) return;
        if (errorCode.getCode() == 333) {//商户标签
            LogUtil.d("--ISBUSINESS---aaa--");
            App.cleanBeforeKick();
            MMKVUtils.put(App.myAccount.data.userId + MyConstants.ISBUSINESS, true);
            Intent livePreviewActivity = new Intent(this, HomeActivity.class);
            startActivity(livePreviewActivity);
            return;
        }
        if (errorCode.getCode() == 302) {
            EventBus.getDefault().post(new AutoReLogin(errorCode.url));
            return;
        }
        if (errorCode.getCode() == 303) {
            LogUtil.d("--ErrorCode----登录失效-");
            handleKickOrInvalid(this, "登录失效,请重新登录");
            return;
        }
        if (errorCode.getCode() == 304) {
            LogUtil.d("--ErrorCode----登录失效-");
            handleKickOrInvalid(this, "登录失效,请重新登录");
            return;
        }
        if (errorCode.getCode() == 300) {
            ToastUtil.show(errorCode.msg);
            return;
        }
    }

    /**
     * 下一个变化 打开房间提示
     *
     * @param nextUserIq
     */
    public void onEventMainThread(NextDollChangeIq nextUserIq) {
        // Dropped when the session is invalid, when this is not the top screen, or inside either
        // game room.
        if (nextUserIq == null || Account.isSidInvalid()) return;

        if (!isTopMyActivity(this)) return;

        Class[] classes = {WaWaLiveRoomActivity.class,
                WawaLiveAgoraActivity.class,
        };

        for (Class classe : classes) {
            if (this.getClass().equals(classe)) {
                return;
            }
        }

        // The notice is shown only when no room is being watched or its room matches the watched
        // one; otherwise it is ignored.
        WaWaListInfo temp = MyContext.gameState.liveInfo;

        if (temp == null || TextUtils.equals(nextUserIq.query.roomId, temp.getRoomId())) {
            if (MiniManager.getInstance().isRunning()) {

                Intent login = new Intent(BaseActivity.this, MiniDialogActivity.class);
                login.putExtra("position", 1);
                login.putExtra("data", nextUserIq);
                MiniManager.getInstance().startActivityForUni(login);
            } else {
                showNextDollChange(nextUserIq, false);
            }
        } else {
            return;
        }

    }

    /**
     * finish closes this screen when the dialog set here is dismissed; the dismiss listener is
     * attached only if a dialog was assigned.
     */
    public void showNextDollChange(NextDollChangeIq nextUserIq, boolean finish) {
        if (nextDollChangeDialog != null) {
            nextDollChangeDialog.dismissAllowingStateLoss();
        }
        // req 0 and 1 open the next-change dialog. Other values go to showOtherChange with finish false.
        if (nextUserIq.query.req != 0 && nextUserIq.query.req != 1) {
            showOtherChange(nextUserIq, false, false);
        } else {
            nextDollChangeDialog = showNextChangeDialog(nextUserIq);
        }
        if (nextDollChangeDialog == null) {
            return;
        }
        nextDollChangeDialog.setOnDismissListening(dialog -> {
            nextDollChangeDialog = null;
            if (finish) {
                finish();
            }
        });
    }


    /**
     * On "放弃", a reserve request is sent with 0 for the changed doll, and this screen finishes
     * after any response when isRoom is true.
     */
    public MessageDialog showReserveChangeDollDialog(NextDollChangeIq nextUserIq, boolean isRoom) {
        MessageDialog dialog = MessageDialog.newCleanIns().setTitle("您预约房间的商品库存不足，房间已更换为").
                setMsg(String.format("%s币%s", nextUserIq.query.dollPrice, nextUserIq.query.dollName))
                .setButton("放弃", "继续排队")
                .setOnCancelListener((view) -> {
                    App.zwwRetrofit.create(DollService.class).reqReserveData(nextUserIq.query.machineId,
                            0, nextUserIq.query.changeDollId).enqueue(new Tcallback<BaseEntity<ReserveBaseInfo.ReserveInfo>>() {
                        @Override
                        public void onCallback(BaseEntity<ReserveBaseInfo.ReserveInfo> result, int code) {
                            if (isRoom) {
                                finish();
                            }
                        }
                    });
                }
        );
        dialog.showAllowingLoss(getSupportFragmentManager(), null);
        return dialog;
    }

    /**
     * The text depends on req: 5 or a null iq means no stock in this room, 4 names the next doll
     * to come online, and any other value means the queue was cancelled.
     */
    public MessageDialog showReserveCannotPlayDialog(NextDollChangeIq iq, boolean finish, boolean isSame) {
        String message = "";
        if (iq != null) {
            if (iq.query.req == 5) {
                message = "当前房间的商品库存不足\n请选择其他房间继续游戏";
            } else if (iq.query.req == 4) {
                message = String.format("娃娃都被抓光～别走开～\n%s即将上线", iq.query.dollName);
            } else {
                message = "您预约上机的商品库存不足\n系统已为您取消排队";
            }
        } else {
            message = "当前房间的商品库存不足\n请选择其他房间继续游戏";
        }
        MessageDialog alertCannotPlayDialog = MessageDialog.newCleanIns()
                .setTitle(message).singleButton().setButton("", "我知道了")
                .setOnClickListener(view -> {
                    // With finish set, req 4 does not finish: it re-enters the room only if isSame
                    // and otherwise stays; every other case finishes the screen.
                    if (finish) {
                        if (iq != null && iq.query.req == 4) {
                            if (isSame) {
                                reEnterRoom(iq);
                            }
                            return;
                        }

                        finish();
                    }
                });

        alertCannotPlayDialog.showAllowingLoss(getSupportFragmentManager(), null);
        return alertCannotPlayDialog;
    }

    /**
     * req 2 opens the reserve-change dialog; req 3 opens the cannot-play dialog, and req 4 or 5
     * open it only when finish is true.
     */
    public void showOtherChange(NextDollChangeIq iq, boolean finish, boolean isSame) {
        if (iq.query.req == 2) {
            nextDollChangeDialog= showReserveChangeDollDialog(iq, finish);
        } else if (iq.query.req == 3
                || (iq.query.req == 4 || iq.query.req == 5) && finish) {
            nextDollChangeDialog= showReserveCannotPlayDialog(iq, finish, isSame);
        }

        // With finish, the dismiss listener only clears nextDollChangeDialog; finishing the screen
        // is left to the dialog's own button.
        if (finish) {
            nextDollChangeDialog.setOnDismissListening(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    nextDollChangeDialog = null;
                }
            });
        }

    }

    /**
     * 重新进入房间
     *
     * @param iq
     */
    private void reEnterRoom(NextDollChangeIq iq) {
        // changeDollId must parse as an int, otherwise Integer.parseInt throws before the room is
        // started.
        WaWaListInfo change = new WaWaListInfo();
        change.setRoomId(iq.query.roomId);
        change.setDollId(Integer.parseInt(iq.query.changeDollId));
        WaWaLiveRoomActivity.start(this, change);
    }

    /**
     * Shows the next-doll notice with a countdown of 10 passed to setNextTime.
     */
    public MessageDialog showNextChangeDialog(NextDollChangeIq nextUserIq) {
        // Cancelling gives up the machine and clears the watched room once the server replies,
        // whatever the code.
        MessageDialog changeDollDialog = MessageDialog.newNextDollChange(nextUserIq).setNextTime(10).setOnCancelListener((view) -> {
            App.zwwRetrofit.create(DollService.class).giveUp(nextUserIq.query.machineId
            ).enqueue(new Tcallback<BaseEntity<GiveUpKeepEntity>>() {
                @Override
                public void onCallback(BaseEntity<GiveUpKeepEntity> result, int code) {
                    MyContext.gameState.clearLiveInfo();
                }
            });
        })
                .setOnClickListener(view -> {
                    // Reuses the watched room's info if present; req 0 takes the top-level dollId
                    // and other values take changeDollId, e.g. req 1 with changeDollId "42" starts
                    // room roomId with doll 42 and auto-start on.
                    WaWaListInfo params = MyContext.gameState.liveInfo;
                    if (params == null) params = new WaWaListInfo();

                    LogUtil.i("nextUserIq.dollId上:" + nextUserIq.dollId);
                    params.setRoomId(nextUserIq.query.roomId);
                    params.setDollId(Integer.parseInt(nextUserIq.query.req == 0 ? nextUserIq.dollId : nextUserIq.query.changeDollId));
                    params.autoStart=true;
                    WaWaLiveRoomActivity.start(this, params);
                    MyContext.gameState.clearLiveInfo();
                });

        changeDollDialog.showAllowingLoss(getSupportFragmentManager(), null);


        return changeDollDialog;
    }

    /**
     * Only the top screen reacts; while MiniManager is running the notice goes to
     * MiniDialogActivity (position 3), otherwise it is shown here.
     */
    public void onEventMainThread(LiveNoticeIq liveNoticeIq) {
        if (!isTopMyActivity(this)) return;

        if (MiniManager.getInstance().isRunning()) {
            Intent login = new Intent(BaseActivity.this, MiniDialogActivity.class);
            login.putExtra("position", 3);
            login.putExtra("data", liveNoticeIq);
            MiniManager.getInstance().startActivityForUni(login);
        } else {
            showLiveNoticeDialog(liveNoticeIq, false);
        }

    }

    /**
     * Entering posts 1000 on EventBus, closes a LivePreviewActivity, then opens the room for
     * changeDollId, which must parse as an int.
     */
    public void showLiveNoticeDialog(LiveNoticeIq liveNoticeIq, boolean finish) {
        MessageDialog.newInstance().setLayoutRes(R.layout.e4).setButton("取消", "进入直播间")
                .setOnClickListener(view -> {
                    EventBus.getDefault().post(1000);
                    if (this instanceof LivePreviewActivity) {
                        finish();
                    }
                    WaWaListInfo changeDollIq = new WaWaListInfo();
                    changeDollIq.dollId = Integer.parseInt(liveNoticeIq.changeDollId);
                    changeDollIq.roomId = liveNoticeIq.roomId;
                    WaWaLiveRoomActivity.start(this, changeDollIq);
                }).setOnDismissListening(dialog -> {
            if (finish) {
                finish();
            }
        }).showAllowingLoss(getSupportFragmentManager(), null);
    }

    public void onEventMainThread(TaskFinishIq taskFinishIq) {
        if (!isTopMyActivity(this)) return;
        MiniManager.getInstance().sendEvent("taskTips","");
    }

    public void onEventMainThread(BajiRestoreIq bajiRestoreIq) {
    }

    /**
     * Skipped on the login and welcome screens, when the account has no data, and on any screen
     * that is not on top.
     */
    public void onEventMainThread(GameResultIq gameDetailIq) {
        if (this instanceof LoginActivity
                || this instanceof WelcomeActivity
                || this instanceof PhoneLoginActivity || App.myAccount.data == null) return;

        if (gameDetailIq == null) return;

        if (!isTopMyActivity(this)) return;


        // A catch (hit.ret, or tradingCatch 1) by any player shows the global banner, before the
        // check that the result belongs to this user.
        if (gameDetailIq.hit.ret
                || (gameDetailIq.guaranteeCatch != null && gameDetailIq.guaranteeCatch.tradingCatch == 1)) {
            GlobalNoticeData.GloBalInfo seckillInfo = new GlobalNoticeData.GloBalInfo();
            seckillInfo.nick = gameDetailIq.hit.nick;
            seckillInfo.avatar = gameDetailIq.hit.avatar;
            seckillInfo.catchType = gameDetailIq.hit.catchType;
            seckillInfo.dollId = gameDetailIq.hit.dollId;
            seckillInfo.icon = gameDetailIq.hit.dollicon;
            seckillInfo.roomId = gameDetailIq.hit.roomid;
            seckillInfo.headWearImage = gameDetailIq.hit.pendant;
            seckillInfo.dollName = gameDetailIq.hit.dollname;
            GlobalNoticeFragment.showView(this, seckillInfo);
        }

        // The rest of the method runs only for this user's own result and outside the game rooms,
        // which handle results themselves.
        boolean isHit = TextUtils.equals(gameDetailIq.hit.userid, App.myAccount.data.userId);
        if (!isHit) return;


        Class[] classes = {WaWaLiveRoomActivity.class,
                WawaLiveAgoraActivity.class,
        };

        for (Class classe : classes) {
            if (this.getClass().equals(classe)) {
                return;
            }
        }

        // The game is marked idle before the flow check, so even a mismatched result ends the
        // local game state.
        MyContext.gameState.setStatus(GameState.GameStatus.IDLE);

        // No stored flow key means there is nothing to match, so no dialog is shown and nothing is
        // given up.
        if (TextUtils.isEmpty(MyContext.gameState.getFlowKey(gameDetailIq))) {
            return;
        }

        // A matching flow shows the result unless catchType is "8"; a different flow gives up the
        // machine without a baodi check, since both ids are null.
        if (TextUtils.equals(gameDetailIq.flow, MyContext.gameState.getFlowKey(gameDetailIq))) {
            //这里加catchType拦截
            if (!TextUtils.equals(gameDetailIq.hit.catchType, "8")) {
                if (MiniManager.getInstance().isRunning()) {
                    Intent login = new Intent(BaseActivity.this, MiniDialogActivity.class);
                    login.putExtra("position", 0);
                    login.putExtra("data", gameDetailIq);
                    MiniManager.getInstance().startActivityForUni(login);
                } else {
                    showResultDialog(gameDetailIq, false);
                }
            }
        } else {
            giveUpGame(null, null);
        }

    }

    /**
     * A missing guaranteeCatch is replaced with a default object so the tradingCatch reads below
     * cannot hit null.
     */
    public void showResultDialog(GameResultIq gameDetailIq, boolean finish) {
        if (gameDetailIq.guaranteeCatch == null) {
            gameDetailIq.guaranteeCatch = new GameStartSendIq.GuaranteeCatch();
        }
        // Caught is true for tradingCatch 1 or 2 or hit.ret. The type is 4 for a room-first catch,
        // otherwise 3, 8 or 0 for a catch with tradingCatch 1, 2 or plain, and 1 when nothing was
        // caught.
        boolean caught = gameDetailIq.guaranteeCatch.tradingCatch == 1 || gameDetailIq.guaranteeCatch.tradingCatch == 2 || gameDetailIq.hit.ret;
        int type = 1;
        if (TextUtils.equals(gameDetailIq.hit.roomFirstCaught, "1")) {
            type = 4;
        } else if (caught) {
            if (gameDetailIq.guaranteeCatch.tradingCatch == 1) {
                type = 3;
            } else if (gameDetailIq.guaranteeCatch.tradingCatch == 2) {
                type = 8;
            } else {
                type = 0;
            }
        }

        // A catch shows SuccessFailNewDialog with that type; no catch shows FailDialog, which does
        // not use the type.
        if (caught) {
            SuccessFailNewDialog unLuckDogDialog = SuccessFailNewDialog.newInstance(type, new ITwoBtnClick2Listener() {
                @Override
                public void onClickLeftBtn(int dialogFrom, DialogFragment dialog) {
                    // resultCode 8108 only shows a toast on both buttons: the left button still
                    // clears local game info, and the right button skips restarting the room.
                    if (gameDetailIq.hit.resultCode == 8108) {
                        ToastUtil.show("主播已下播，直播已结束");
                    } else {
                        giveUpGame(gameDetailIq.hit.dollId, gameDetailIq.hit.roomid);
                    }
                    MyContext.gameState.clearLocalGameInfo();

                    if (finish) {
                        finish();
                    }
                }

                @Override
                public void onClickRightBtn(int dialogFrom, DialogFragment dialog) {
                    if (gameDetailIq.hit.resultCode == 8108) {
                        ToastUtil.show("主播已下播，直播已结束");
                    } else {
                        WaWaListInfo params = MyContext.gameState.gameInfo;
                        params.autoStart=true;
                        try {
                            // A clone of the game info is passed to the room, so
                            // clearLocalGameInfo afterwards does not affect what was started; if
                            // cloning fails, local info is kept.
                            WaWaListInfo compile = params.clone();
                            WaWaLiveRoomActivity.start(BaseActivity.this, compile);
                            MyContext.gameState.clearLocalGameInfo();
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                    }

                    dialog.dismissAllowingStateLoss();
                    if (finish) {
                        finish();
                    }

                }
            });
            unLuckDogDialog.setOutResult(true);
            unLuckDogDialog.setDollImage(gameDetailIq.hit.dollicon);
            unLuckDogDialog.setDollName(gameDetailIq.hit.dollname);
            unLuckDogDialog.setCatchType(gameDetailIq.hit.catchType);
            unLuckDogDialog.showAllowingLoss(getSupportFragmentManager(), null);

        } else {
            FailDialog failDialog = FailDialog.newInstance(gameDetailIq, new ITwoBtnClick2Listener() {
                @Override
                public void onClickLeftBtn(int dialogFrom, DialogFragment dialog) {
                    giveUpGame(gameDetailIq.hit.dollId, gameDetailIq.hit.roomid);
                    MyContext.gameState.clearLocalGameInfo();
                    if (finish) {
                        finish();
                    }
                }

                @Override
                public void onClickRightBtn(int dialogFrom, DialogFragment dialog) {
                    // Unlike the success path, the same game info object is passed without cloning
                    // before local info is cleared.
                    WaWaListInfo params = MyContext.gameState.gameInfo;
                    params.autoStart = true;
                    WaWaLiveRoomActivity.start(BaseActivity.this, params);
                    MyContext.gameState.clearLocalGameInfo();
                    if (finish) {
                        finish();
                    }

                }
            });
            // The dialog is given the result's remaining time and told it is shown outside a room.
            failDialog.setLeftTime(gameDetailIq.leftTime);
            failDialog.setInRoom(false);
            failDialog.showAllowingLoss(getSupportFragmentManager(), null);
        }

    }

    /**
     * Nothing is sent without a machine id in the current game info.
     */
    private void giveUpGame(String id, String roomId) {
        String machineId = MyContext.gameState.gameInfo.machineId;
        if (TextUtils.isEmpty(machineId)) return;
        LogService.writeLog(this, "BaseActivity giveupKeep");
        App.zwwRetrofit.create(DollService.class).giveUp(machineId).enqueue(new Tcallback<BaseEntity<GiveUpKeepEntity>>() {
            @Override
            public void onCallback(BaseEntity<GiveUpKeepEntity> result, int code) {

                // After any reply, the baodi check runs only when both the doll id and the room id
                // are non-empty.
                if (!TextUtils.isEmpty(id)
                        && !TextUtils.isEmpty(roomId)) {
                    getBaoDiData(false, id, roomId);
                }
            }
        }.acceptNullData(true));


    }


    /**
     * 保底数据
     */
    public void getBaoDiData(boolean restart, String id, String roomId) {

        // Requests baodi data for the doll with 1 as the second argument; a positive code means
        // data exists.
        App.zwwRetrofit.create(DollService.class).getBaoDiData(id, 1).enqueue(new Tcallback<BaseEntity<BasicRewardEntity>>() {
            @Override
            public void onCallback(BaseEntity<BasicRewardEntity> result, int code) {
                // The data is marked for room entry with its doll and room ids. When restart is
                // false it is shown at once; otherwise it is queued on HomeActivity's dialog
                // manager, and on other screens it is dropped.
                if (code > 0) {
                    result.data.isEnterRoom = true;
                    result.data.dollId = id;
                    result.data.roomId = roomId;
                    LogUtil.dx("保底数据存在，进入房间有保底提示");
                    if (!restart) {
                        BasicBenefitsDialog.newInstance(result.data).showAllowingLoss(getSupportFragmentManager(), "");
                    } else {
                        Activity act = BaseActivity.this;
                        if (act instanceof HomeActivity) {
                            ((HomeActivity) act).homeDailogManager.fillToken(result.data, HomeDialogManager.BaodiDialog);
                        }
                    }
                } else {
                    //无保底数据，清空任务
                    Activity act = BaseActivity.this;
                    // When there is no data, only HomeActivity clears its queued baodi dialog;
                    // other screens do nothing.
                    if (act instanceof HomeActivity) {
                        ((HomeActivity) act).homeDailogManager.clearToken(BasicRewardEntity.class, HomeDialogManager.BaodiDialog);
                    }
                    LogUtil.dx("保底数据不存在存在，进入房间没有保底提示");
                }
            }
        });

    }
}
