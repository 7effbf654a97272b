package com.talrera.module.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.DimenRes;
import androidx.fragment.app.FragmentActivity;

import com.dravitor.wheretogo.R;
import com.dorsavik.minisdk.MiniManager;
import com.dorsavik.push.MessageClickAdapter;
import com.talrera.analytics.GoodsAnalytics;
import com.talrera.bean.ActInfo;
import com.talrera.bean.GlobalNoticeData;
import com.talrera.bean.other.SmartOperatorBannerVo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.BugtagsConfig;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.pay.PayAdapter;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.HelperAdapter;
import com.talrera.compose.util.LUtils;
import com.talrera.constant.MyConstants;
import com.talrera.module.account.Account;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.MiniDialogActivity;
import com.talrera.module.base.MyContext;
import com.talrera.module.main.HomeActivity;
import com.talrera.module.main.LoginActivity;
import com.talrera.module.wwj.GameState;
import com.talrera.module.wwj.RestartGameRunner;
import com.talrera.net.DollService;
import com.talrera.util.APPUtils;
import com.talrera.util.CrashUtils;
import com.tencent.mmkv.MMKV;

import org.litepal.LitePal;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import retrofit2.Retrofit;

/**
 * The application: global state (account, Retrofit clients, device info, the activity stack) and
 * start-up. onCreate sets up what needs no consent; delayRun, called once the user has accepted
 * the notice, starts the SDKs (compose services with push, IM, pay, bug reporter, mini app) and asks the
 * dispatch server for the hosts.
 */
public class App extends Application {

    public static App app;
    public static Context mContext;
    public static Account myAccount;

    public static Retrofit zwwRetrofit;
    public static Retrofit retrofit;
    public static Retrofit phpRetrofit;
    public static Retrofit economicRetrofit;
    public static Retrofit economicRetrofitV2;
    public static Retrofit ipv6Retrofit;

    public static String platForm = "android";
    /** Where the app was downloaded from: its channel. */
    public static String downLoadUrl = "";
    public static String curVersion = "";
    /** Android version. */
    public static String system = Build.VERSION.RELEASE;
    public static String ipv6 = "";
    /** Upload-token address of the upload server (set by AppConfig from the PHP host). */
    public static String qiNiuUploadUrl;
    /** Prefix of relative image and video paths. */
    public static String LOADIMAGE_URL = "https://media.example/";

    public static int screen_width;
    public static int screen_height;
    /** Taller than 16:9. */
    public static boolean isFullScreenPhone;

    public static RestartGameRunner restartGameRunner;
    public static HelperAdapter helperAdapter;
    /** Purchase packages waiting to be offered. */
    public static List<ActInfo> buyList = new ArrayList<>();
    /** Operator banners of the current configuration; null until loaded. */
    public static List<SmartOperatorBannerVo.SmartOperatorBanner> smartList;

    /** Open BaseActivity screens, oldest first. */
    public static List<Activity> myActivities = new ArrayList<>();

    /** The screen left open behind an H5 payment, closed when the payment ends. */
    public Activity hfActivity;
    /** Global notices waiting to be shown. */
    public final LinkedList<GlobalNoticeData.GloBalInfo> floatQueue = new LinkedList<>();

    private boolean delayRan;
    private boolean payInjected;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        mContext = this;
        MMKV.initialize(this);
        ComposeManager.initZygote(this);
        LitePal.initialize(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        CrashUtils.INSTANCE.init(this);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screen_width = metrics.widthPixels;
        screen_height = metrics.heightPixels;
        isFullScreenPhone = screen_height * 9 > screen_width * 16;
        curVersion = getVerName(this);
        downLoadUrl = ComposeManager.getChannel();
        restartGameRunner = new RestartGameRunner();

        AppConfig.useServer();
        AppConfig.initRetrofit();
        GoodsAnalytics.install(this);
    }

    /**
     * Starts what needs the user's consent. Runs once per process; later calls do nothing.
     */
    public void delayRun() {
        if (delayRan) return;
        delayRan = true;
        ComposeManager.init(new MessageClickAdapter() {
            @Override
            public void onMessageClick(Context context, String title, String payload) {
                APPUtils.dealUrl(context, payload);
            }
        });
        ComposeManager.injectIM(AppConfig.IM_HOST, AppConfig.IM_PORT, AppConfig.IM_HANDLER_CLASS, AppConfig.USER_CLASS);
        registerBugtags();
        MiniManager.getInstance().init(this, MyConstants.IMEI);
        checkMiniPackage();
        AppConfig.requestDispatch();
    }

    /**
     * The mini program's package (the manifest's MINI_WGT) is served by the PHP host, which also
     * answers its MD5: MiniManager then fetches and installs the package when it changed.
     */
    private void checkMiniPackage() {
        MiniManager mini = MiniManager.getInstance();
        String wgt = mini.getWgtUrl();
        if (TextUtils.isEmpty(wgt)) return;
        String appName = wgt.substring(wgt.lastIndexOf("/") + 1);
        mini.setWgtUrl(AppConfig.PHPAPI + "mini/" + appName).setAppName(appName).beginRemoteCheck();
        phpRetrofit.create(DollService.class).reqMiniMd5(appName).enqueue(new Tcallback<BaseEntity<String>>() {
            @Override
            public void onCallback(BaseEntity<String> result, int code) {
                if (code > 0) mini.setRealFileMD5(result.data);
                mini.downloadRemoteUni();
            }
        }.acceptNullData(true).showToast(false));
    }

    /**
     * Sets up payment for the signed-in user (it binds the user id) and loads the pay types offered;
     * later calls do nothing. An order still unconfirmed after the last query gets the feedback
     * dialog, over the mini app when it runs.
     */
    public void injectPay() {
        if (payInjected || Account.isSidInvalid()) return;
        payInjected = true;
        ComposeManager.injectPay(new PayAdapter() {
            @Override
            public void onCheckOrderMaxDone(FragmentActivity activity, String orderId) {
                if (MiniManager.getInstance().isRunning()) {
                    Intent intent = new Intent(activity, MiniDialogActivity.class);
                    intent.putExtra("position", 5);
                    intent.putExtra("content", orderId);
                    MiniManager.getInstance().startActivityForUni(intent);
                } else if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).showCheckOrderMaxDialog(orderId, false);
                }
            }
        }, economicRetrofitV2, economicRetrofit, AppConfig.USER_CLASS);
        MyContext.reqPayList(null);
    }

    /**
     * The bug reporter runs only when the manifest names its project (BUGTAGS_PROJECT_KEY).
     */
    private void registerBugtags() {
        String projectKey = LUtils.getMetaValue(this, "BUGTAGS_PROJECT_KEY");
        if (TextUtils.isEmpty(projectKey)) return;
        BugtagsConfig config = new BugtagsConfig();
        config.projectKey = projectKey;
        config.projectName = getString(R.string.sc);
        config.testVersion = curVersion;
        config.enableFloatingReporter = true;
        config.userIdProvider = Account::curUid;
        ComposeManager.registerBugtags(config);
    }

    public static void addActivity(Activity activity) {
        if (!myActivities.contains(activity)) myActivities.add(activity);
    }

    public static void remove(Activity activity) {
        myActivities.remove(activity);
    }

    /**
     * Closes every screen but home and shows home, telling it which tab (the fragment's class name,
     * extra "tab") to show.
     */
    public static void cleanActivityToHome(Context context, Class<?> fragmentClass) {
        for (Activity activity : new ArrayList<>(myActivities)) {
            if (!(activity instanceof HomeActivity)) activity.finish();
        }
        if (context == null) context = mContext;
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("tab", fragmentClass.getName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Closes every open screen, before the app restarts from a new one.
     */
    public static void cleanBeforeKick() {
        for (Activity activity : new ArrayList<>(myActivities)) {
            activity.finish();
        }
    }

    /**
     * After a logout or kick-out: closes every screen and opens the login screen in a new task,
     * which also replaces a login screen the caller opened just before.
     */
    public static void cleanAndKick(Activity act) {
        for (Activity activity : new ArrayList<>(myActivities)) {
            if (!(activity instanceof LoginActivity)) activity.finish();
        }
        if (act != null) act.finish();
        mContext.startActivity(new Intent(mContext, LoginActivity.class).setAction("action_outlogin")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * A guest leaving from an H5 page goes to the login screen.
     */
    public static void cleanAndFromH5(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setAction("action_outlogin");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        cleanAndKick(activity);
    }

    /**
     * Entering a room: records its type and closes any other room screen still open. A live room
     * calls this after it is on the stack, so the newest live room stays.
     */
    public static void cleanWaWaRoom(GameState.RoomType roomType) {
        MyContext.gameState.setRoomType(roomType);
        Activity newest = myActivities.isEmpty() ? null : myActivities.get(myActivities.size() - 1);
        for (Activity activity : new ArrayList<>(myActivities)) {
            String name = activity.getClass().getSimpleName();
            if (!name.equals("WaWaLiveRoomActivity") && !name.equals("WawaLiveAgoraActivity")) continue;
            if (roomType == GameState.RoomType.AGROA_LIVE && activity == newest) continue;
            activity.finish();
        }
    }

    public static int dip2px(float dpValue) {
        return (int) (dpValue * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(float pxValue) {
        return (int) (pxValue / mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2pxDimen(@DimenRes int dimenRes) {
        return mContext.getResources().getDimensionPixelSize(dimenRes);
    }

    /**
     * versionName of the installed app; empty when it has none.
     */
    public static String getVerName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
