/*
 * Builds the home tabs in initData from Account.isDollPage and keeps MyContext.curTab in step with
 * the tab that is showing. Each new intent can select a tab again. For a claw user with a session
 * id, loadHomeDialogs pushes placeholder tokens into homeDailogManager in display order and sends
 * one request per token. Each callback then fills its token or clears it, and run is called once
 * after every token is queued. The queue is paused in onPause, resumed in onResume and destroyed
 * with the activity. Back goes first to the current web tab, then shows the saved tomorrow's
 * welfare once, and only then finishes.
 */
package com.talrera.module.main;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.dravitor.wheretogo.R;
import com.talrera.bean.ActInfo;
import com.talrera.bean.AdServiceInnerInfo;
import com.talrera.bean.BasicRewardEntity;
import com.talrera.bean.DyGiftBaseInfo;
import com.talrera.bean.ExpireCoupon;
import com.talrera.bean.GameDebutInfo;
import com.talrera.bean.RegisterChannelAward;
import com.talrera.bean.RegisterPackage;
import com.talrera.bean.UserCouponIq;
import com.talrera.bean.VipRewardPopUp;
import com.talrera.bean.other.AdLiteral;
import com.talrera.bean.other.AdServiceInfo;
import com.talrera.bean.other.GameRestoreMode;
import com.talrera.bean.other.MainActBaseInfo;
import com.talrera.bean.other.SmartOperatorBannerVo;
import com.talrera.bean.other.TomorrowWelfareInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.HomeDialogManager;
import com.talrera.module.main.fragment.MainFragment;
import com.talrera.module.myinfo.MyInfoFragment;
import com.talrera.net.DollService;
import com.talrera.util.AppExecutors;
import com.talrera.util.BannerTriggerManager;
import com.talrera.util.QuietLoginRunner;
import com.talrera.view.FragmentTabHost;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The home screen: a tab host over contentPanel. Accounts whose view is "B" get the claw face
 * (home = CatchDollFragment, then the charge, mall, rank and mine web pages, positions 0-4); the
 * others get the shop-finder face (MainFragment, SearchFragment, CollectionFragment, MyInfoFragment). The tab is
 * picked by the extra "tab" (a fragment class name) or "pos" (a position). A logged-in claw user
 * also gets the popup queue (HomeDialogManager), the operator banners and, on leaving, tomorrow's
 * welfare.
 */
public class HomeActivity extends BaseActivity {

    @BindView(R.id.a8s)
    FragmentTabHost tabhost;
    @BindView(R.id.a2b)
    RelativeLayout rl_bottom_tab;
    @BindView(com.lihang.R.id.contentPanel)
    FrameLayout contentPanel;
    @BindView(R.id.we)
    LottieAnimationView lottie;

    public HomeDialogManager homeDailogManager;

    /**
     * Set only by a successful reqTomorrowWelfare. onBackPressed shows it once and then sets it
     * back to null, so the next back press leaves.
     */
    private List<TomorrowWelfareInfo.TWelfareInnerInfo> tomorrowWelfare;
    /** The face this screen was built with: true for the claw face. */
    private boolean dollPage;

    @Override
    protected int getContentView() {
        return R.layout.ac_home;
    }

    @Override
    protected void initData() {
        // Created before anything else because loadHomeDialogs, token and answer all use it. The
        // lifecycle methods below check it for null before touching it.
        homeDailogManager = new HomeDialogManager(this);
        // setup must come before any addTab. Tab fragments are placed in contentPanel.
        tabhost.setup(this, getSupportFragmentManager(), com.lihang.R.id.contentPanel);
        tabhost.getTabWidget().setDividerDrawable(null);
        // Read once. tabFragmentClass relies on this cached value matching the tabs actually
        // added, even if the account's view changes later.
        dollPage = Account.isDollPage();
        if (dollPage) {
            addTab("home", "首页", CatchDollFragment.class, null);
            addTab("charge", "充值", WebViewFragment.class, webArgs("client/recharge/index"));
            addTab("mall", "商城", WebViewFragment.class, webArgs("client/mall/index"));
            addTab("bangdan", "榜单", WebViewFragment.class, webArgs("client/rank/index"));
            addTab("myinfo", "我的", WebViewFragment.class, webArgs("client/mine/index"));
        } else {
            addTab("home", "首页", MainFragment.class, null);
            addTab("search", "搜索", SearchFragment.class, null);
            addTab("collection", "收藏", CollectionFragment.class, null);
            addTab("myinfo", "我的", MyInfoFragment.class, null);
        }
        // Tracks later tab changes. curTab is also written by hand just below, so it holds the
        // current tag even when selectTab changes nothing.
        tabhost.setOnTabChangedListener(tabId -> MyContext.curTab = tabId);
        selectTab(getIntent());
        MyContext.curTab = tabhost.getCurrentTabTag();

        // Only a claw user with a non-empty session id gets payment, IM, popups, banners and
        // welfare. The goods analytics below run for every account.
        if (dollPage && !TextUtils.isEmpty(Account.curSid())) {
            App.app.injectPay();
            ComposeManager.startIM();
            loadHomeDialogs();
            reqSmartData();
            reqTomorrowWelfare();
        }
        homeDailogManager.prepareGoodsAnalytics();
        // The home pages load their data on event 2002. They are made after this, so it is sticky.
        EventBus.getDefault().postSticky(MsgEvent.obtain(2002));
    }

    private void addTab(String tag, String label, Class<? extends Fragment> fragment, Bundle args) {
        TextView indicator = new TextView(this);
        indicator.setText(label);
        indicator.setGravity(Gravity.CENTER);
        // The first matching state set wins, so the tab is orange (0xFFFF7043) while selected. The
        // empty set matches every state and must stay last, giving grey (0xFF666666) otherwise.
        indicator.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{0xFFFF7043, 0xFF666666}));
        // 12dp of top and bottom padding, converted to pixels.
        indicator.setPadding(0, App.dip2px(12), 0, App.dip2px(12));
        // The tag given here is the one onBackPressed uses to find the current fragment.
        tabhost.addTab(tabhost.newTabSpec(tag).setIndicator(indicator), fragment, args);
    }

    /**
     * Arguments of a web tab: a page of the H5 host, opened as a home page (no back icon).
     */
    private static Bundle webArgs(String path) {
        Bundle args = new Bundle();
        // No separator is added between host and path. For example, "client/mall/index" is
        // appended directly to H5_URL.
        args.putString("url", AppConfig.H5_URL + path);
        args.putInt("tag", 0);
        args.putBoolean("homePage", true);
        return args;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls see the new extras, not the ones the activity was started
        // with.
        setIntent(intent);
        selectTab(intent);
    }

    /**
     * "tab" names a tab's fragment class (the first tab of that class; the first tab when none is);
     * "pos" gives its position.
     */
    private void selectTab(Intent intent) {
        // "tab" wins when both extras are present. A "pos" outside 0..count-1 is ignored.
        if (intent == null) return;
        String tab = intent.getStringExtra("tab");
        int count = tabhost.getTabWidget().getTabCount();
        if (!TextUtils.isEmpty(tab)) {
            int index = 0;
            for (int i = 0; i < count; i++) {
                // In the claw face, tabs 1-4 all use WebViewFragment. A "tab" of WebViewFragment's
                // class name therefore stops at i = 1, the charge tab.
                if (tab.equals(tabFragmentClass(i))) {
                    index = i;
                    break;
                }
            }
            tabhost.setCurrentTab(index);
        } else if (intent.hasExtra("pos")) {
            int pos = intent.getIntExtra("pos", 0);
            if (pos >= 0 && pos < count) tabhost.setCurrentTab(pos);
        }
    }

    /**
     * Must mirror the addTab order in initData. In the shop face, index 3 and anything above it
     * map to MyInfoFragment.
     */
    private String tabFragmentClass(int index) {
        if (dollPage) {
            return index == 0 ? CatchDollFragment.class.getName() : WebViewFragment.class.getName();
        }
        switch (index) {
            case 0:
                return MainFragment.class.getName();
            case 1:
                return SearchFragment.class.getName();
            case 2:
                return CollectionFragment.class.getName();
            default:
                return MyInfoFragment.class.getName();
        }
    }

    /**
     * Loads the operator banners and starts checking which one to show here.
     */
    public void reqSmartData() {
        // Sent without a popup token, so a failed answer simply drops the banners.
        App.zwwRetrofit.create(DollService.class).reqSmartOperatorConfig()
                .enqueue(new Tcallback<BaseEntity<SmartOperatorBannerVo>>() {
                    @Override
                    public void onCallback(BaseEntity<SmartOperatorBannerVo> result, int code) {
                        if (code <= 0 || isFinishing()) return;
                        // Kept app-wide so onResume can run the banner check again without a new
                        // request.
                        App.smartList = result.data.bannerList;
                        BannerTriggerManager.INSTANCE.checkTriggerBanner(HomeActivity.this, false);
                    }
                }.showToast(false));
    }

    private void reqTomorrowWelfare() {
        App.zwwRetrofit.create(DollService.class).reqTomorrowWelfare()
                .enqueue(new Tcallback<BaseEntity<TomorrowWelfareInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<TomorrowWelfareInfo> result, int code) {
                        // A failed request leaves tomorrowWelfare null, and back then leaves at
                        // once.
                        if (code > 0) tomorrowWelfare = result.data.list;
                    }
                }.showToast(false));
    }

    /**
     * Queues the home popups in their order. Each answer that may bring a popup holds a token in
     * the queue until it arrives, and fills it or lets it go. The restore of an unfinished game
     * comes last, with the guarantee popup that GameRestoreDialog fills or releases behind it.
     */
    private void loadHomeDialogs() {
        // A final local so the anonymous callbacks below can reach the manager.
        final HomeDialogManager manager = homeDailogManager;
        DollService api = App.zwwRetrofit.create(DollService.class);

        // 青少年模式提示：每天一次
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        // A per-user key holding the last day the youth popup was queued. The key is written
        // before the popup is queued, so the popup counts as shown even if the queue never reaches
        // it.
        String youthKey = Account.curUid() + "_youth_mode_day";
        if (!today.equals(MMKV.defaultMMKV().decodeString(youthKey, ""))) {
            MMKV.defaultMMKV().encode(youthKey, today);
            // Pushed with its data right away rather than as a token, so it waits on no answer.
            manager.push(new HomeDialogManager.DialogModel(new Object(), HomeDialogManager.Young));
        }

        // Each token is pushed before its request is sent, so the token is already queued when the
        // callback fills or clears it.
        token(new RegisterPackage(), HomeDialogManager.XinrenRegisterGift);
        api.reqUserRegisterData().enqueue(new Tcallback<BaseEntity<RegisterPackage>>() {
            @Override
            public void onCallback(BaseEntity<RegisterPackage> result, int code) {
                answer(code > 0 ? result.data : null, RegisterPackage.class, HomeDialogManager.XinrenRegisterGift);
            }
        }.showToast(false));

        token(new RegisterChannelAward.RegAwardInfo(), HomeDialogManager.RegisterChannel);
        api.reqRegisterChannelAward().enqueue(new Tcallback<BaseEntity<RegisterChannelAward>>() {
            @Override
            public void onCallback(BaseEntity<RegisterChannelAward> result, int code) {
                answer(code > 0 ? result.data.awardPop : null, RegisterChannelAward.RegAwardInfo.class,
                        HomeDialogManager.RegisterChannel);
            }
        }.showToast(false));

        // One window-list request answers four tokens. All four are queued before it is sent, and
        // the callback settles each of them.
        token(new ActInfo(), HomeDialogManager.Charge);
        token(new MainActBaseInfo(), HomeDialogManager.Activity);
        token(new ExpireCoupon(), HomeDialogManager.Coupon);
        token(new RegisterPackage(), HomeDialogManager.BackGift);
        // A per-user key holding the time of the last successful fetch in epoch seconds. On the
        // first run it is read as an empty string.
        final String lastTimeKey = Account.curUid() + "_window_list_time";
        api.reqWindowList(MMKV.defaultMMKV().decodeString(lastTimeKey, ""))
                .enqueue(new Tcallback<BaseEntity<MainActBaseInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<MainActBaseInfo> result, int code) {
                        MainActBaseInfo info = code > 0 ? result.data : null;
                        if (info != null) {
                            // The time is advanced only when the answer carries data, so a failed
                            // fetch asks again from the older time.
                            MMKV.defaultMMKV().encode(lastTimeKey, String.valueOf(System.currentTimeMillis() / 1000));
                            // The buy list is replaced only when the answer has a charge window.
                            // An absent one keeps the previous list.
                            if (info.getChargeWindow() != null) App.buyList = info.getChargeWindow();
                        }
                        List<ActInfo> charge = info == null ? null : info.getChargeWindow();
                        // Only the first charge window becomes a popup. A missing or empty list
                        // clears the Charge token.
                        answer(charge == null || charge.isEmpty() ? null : charge.get(0), ActInfo.class, HomeDialogManager.Charge);
                        boolean activities = info != null && info.showActivityList != null && !info.showActivityList.isEmpty();
                        answer(activities ? info : null, MainActBaseInfo.class, HomeDialogManager.Activity);
                        answer(info == null ? null : info.coupon, ExpireCoupon.class, HomeDialogManager.Coupon);
                        answer(info == null ? null : info.regression, RegisterPackage.class, HomeDialogManager.BackGift);
                    }
                }.showToast(false));

        token(new AdServiceInnerInfo(), HomeDialogManager.WxWelfare);
        api.reqAdService(AdLiteral.app, AdLiteral.Home, AdLiteral.Scene.Page.ordinal(), "")
                .enqueue(new Tcallback<BaseEntity<AdServiceInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<AdServiceInfo> result, int code) {
                        // The first pop-up in the list fills the WxWelfare token. A failed request
                        // or an empty list clears it.
                        List<AdServiceInnerInfo> popUps = code > 0 ? result.data.popUpList : null;
                        answer(popUps == null || popUps.isEmpty() ? null : popUps.get(0), AdServiceInnerInfo.class,
                                HomeDialogManager.WxWelfare);
                    }
                }.showToast(false));

        token(new GameDebutInfo(), HomeDialogManager.GameGuide);
        api.reqGameDebutData().enqueue(new Tcallback<BaseEntity<GameDebutInfo>>() {
            @Override
            public void onCallback(BaseEntity<GameDebutInfo> result, int code) {
                answer(code > 0 ? result.data : null, GameDebutInfo.class, HomeDialogManager.GameGuide);
            }
        }.showToast(false));

        token(new DyGiftBaseInfo(), HomeDialogManager.DouyinGift);
        api.reqDyGiftData().enqueue(new Tcallback<BaseEntity<DyGiftBaseInfo>>() {
            @Override
            public void onCallback(BaseEntity<DyGiftBaseInfo> result, int code) {
                // The gift popup needs at least one award. An answer with an empty awardVos list
                // clears the token just as a failure does.
                boolean has = code > 0 && result.data.awardVos != null && !result.data.awardVos.isEmpty();
                answer(has ? result.data : null, DyGiftBaseInfo.class, HomeDialogManager.DouyinGift);
            }
        }.showToast(false));

        token(new VipRewardPopUp(), HomeDialogManager.VipActivity);
        api.reqVipActivityData().enqueue(new Tcallback<BaseEntity<VipRewardPopUp>>() {
            @Override
            public void onCallback(BaseEntity<VipRewardPopUp> result, int code) {
                // The same rule as the gift above: the token is filled only when the answer
                // carries at least one reward popup.
                boolean has = code > 0 && result.data.getRewardPopUpVos() != null && !result.data.getRewardPopUpVos().isEmpty();
                answer(has ? result.data : null, VipRewardPopUp.class, HomeDialogManager.VipActivity);
            }
        }.showToast(false));

        // GameRestore and then BaodiDialog are queued as a pair. A failing check releases both
        // here. A passing one fills only GameRestore.
        token(new GameRestoreMode(), HomeDialogManager.GameRestore);
        token(new BasicRewardEntity(), HomeDialogManager.BaodiDialog);
        api.reqGameRestore().enqueue(new Tcallback<BaseEntity<GameRestoreMode>>() {
            @Override
            public void onCallback(BaseEntity<GameRestoreMode> result, int code) {
                GameRestoreMode restore = code > 0 ? result.data : null;
                // The same rule as BaseActivity's check on event 2021.
                if (restore != null && (restore.callCheck >= 0 && restore.status >= 4 || restore.status > 2 && restore.status != 6)) {
                    manager.fillToken(restore, HomeDialogManager.GameRestore);
                } else {
                    manager.clearToken(GameRestoreMode.class, HomeDialogManager.GameRestore);
                    manager.clearToken(BasicRewardEntity.class, HomeDialogManager.BaodiDialog);
                }
            }
        }.showToast(false));

        // Called once, after every token is pushed, so the queue already holds its full order when
        // it starts.
        manager.run();
    }

    private void token(Object placeholder, int type) {
        // The placeholder's class is the same class that answer later passes to clearToken for
        // this type.
        homeDailogManager.push(new HomeDialogManager.DialogModel(placeholder, true, true, type));
    }

    /**
     * Fills the token of this type with the answer, or lets it go when there is none.
     */
    private void answer(Object data, Class<?> tokenClass, int type) {
        if (data != null) {
            homeDailogManager.fillToken(data, type);
        } else {
            homeDailogManager.clearToken(tokenClass, type);
        }
    }

    /**
     * A coupon sent over IM joins the popup queue.
     */
    public void onEventMainThread(UserCouponIq coupon) {
        // run is called right after the push so the coupon enters the queue at once instead of
        // waiting for the next onResume.
        homeDailogManager.push(new HomeDialogManager.DialogModel(coupon, HomeDialogManager.CouponSend));
        homeDailogManager.run();
    }

    /**
     * The server asked for a new login (302): log in again quietly with the saved token.
     */
    public void onEventMainThread(AutoReLogin event) {
        // Runs on the disk IO executor, away from the main thread, using the current session id.
        AppExecutors.diskIO().execute(new QuietLoginRunner(Account.curSid()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A room takes the banner check for itself; back on the front, Home takes it again.
        if (dollPage && App.smartList != null) BannerTriggerManager.INSTANCE.checkTriggerBanner(this, false);
        if (homeDailogManager == null) return;
        // Clears the stop flag set in onPause before run, so the queue can carry on with popups
        // held back while the screen was away.
        homeDailogManager.setIsStop(false);
        homeDailogManager.run();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (homeDailogManager != null) homeDailogManager.setIsStop(true);
    }

    @Override
    public void onBackPressed() {
        // Looked up by the current tab's tag, which addTab gave to that tab's fragment.
        Fragment current = getSupportFragmentManager().findFragmentByTag(tabhost.getCurrentTabTag());
        // A web tab whose onBackPressed returns true has used the press, and nothing else happens.
        if (current instanceof WebViewFragment && ((WebViewFragment) current).onBackPressed()) return;
        if (tomorrowWelfare != null && !tomorrowWelfare.isEmpty()) {
            TomorrowWelfareDialog.newInstance(tomorrowWelfare).showAllowingLoss(getSupportFragmentManager(), "tomorrowWelfare");
            // Cleared after showing, so the welfare dialog appears at most once and the next back
            // press reaches back().
            tomorrowWelfare = null;
            return;
        }
        back();
    }

    /**
     * Leaves the app from home.
     */
    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the popup queue. The null guard matches the ones in onResume and onPause.
        if (homeDailogManager != null) homeDailogManager.destroy();
    }
}
