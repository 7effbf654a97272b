/*
 * A static facade that sends app-wide features (HTTP, push, sharing, payment, IM, crash reporting,
 * device ids and channel lookup) to implementation classes found at runtime. Most calls go through
 * create(), which returns a dynamic proxy for a service interface. The proxy's handler,
 * invokeService, reads the interface's Helper annotation, builds the named class once, caches it
 * in serviceCache and forwards the call by reflection. initZygote must run first, because it
 * stores mContext, which init, loadXmppMapping, getChannel and most forwarders read. IM calls skip
 * the proxy and go straight to IMClient's shared instance.
 */
package com.talrera.compose.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.hume.readapk.HumeSDK;
import com.chinapay.mobilepayment.utils.Utils;
import com.chuckerteam.chucker.api.ChuckerCollector;
import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.chuckerteam.chucker.api.RetentionManager;
import com.google.protobuf.MessageLite;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.talrera.compose.anotation.Helper;
import com.talrera.compose.anotation.Singleton;
import com.talrera.compose.bean.BugtagsConfig;
import com.talrera.compose.bean.Lock;
import com.talrera.compose.bean.PayReq;
import com.talrera.compose.bean.PayReqV2;
import com.talrera.compose.bean.ShareParams;
import com.talrera.compose.bean.UploadType;
import com.talrera.compose.bean.XMPPMapping;
import com.talrera.compose.bugly.IBuglyService;
import com.talrera.compose.bugtags.IBugtagsService;
import com.talrera.compose.google.GoogleHelper;
import com.talrera.compose.huawei.HwHelper;
import com.talrera.compose.im.IIMService;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.im.IMUtils;
import com.talrera.compose.net.HttpAdapter;
import com.talrera.compose.net.HttpDownloadAdapter;
import com.talrera.compose.net.IHttpService;
import com.talrera.compose.oaid.AppIdsAdapter;
import com.talrera.compose.oaid.AppIdsUpdater;
import com.talrera.compose.oaid.IOAIDService;
import com.talrera.compose.pay.IPayService;
import com.talrera.compose.pay.PayAdapter;
import com.talrera.compose.pay.PayChannel;
import com.talrera.compose.push.IPushService;
import com.talrera.compose.share.GoogleLoginActivity;
import com.talrera.compose.share.IShareService;
import com.talrera.compose.share.QQShareActivity;
import com.talrera.compose.share.ShareManager;
import com.talrera.compose.share.SinaShareActivity;
import com.talrera.compose.share.WxShareActivity;
import com.talrera.compose.util.LUtils;
import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.ToastUtil;
import com.meituan.android.walle.WalleChannelReader;
import com.dorsavik.push.MessageClickAdapter;
import com.tencent.mmkv.MMKV;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

public final class ComposeManager {

    /**
     * Set after MMKV is initialized, so any later initZygote call returns before touching the
     * context or native libraries again.
     */
    private static boolean zygoteInitialized;
    /**
     * Written before any registration step runs, so a second init call only logs and returns.
     */
    private static volatile boolean initialized;
    /**
     * Set by injectIMEI when OAID registration throws. loginBeforeIMEI reads it to block login, or
     * to let it through with an empty id when SIMULATOR_OPEN is "true".
     */
    private static volatile boolean simulatorSuspected;

    public interface HwAuthListener {
        void onLoginSuccess(String authorizationCode, String iDToken, String accesstoken, String openId, String unionId);

        void onLoginFail(int errorCode);
    }

    public static String HONOR_ORDER = "";

    public static final String IMEI_TIPS = "imei_tips";
    public static final String IMEI_DENIED = "imei_denied";
    public static final String HW_OAID_OPEN = "hw_oaid_open";

    /**
     * Filled by init from the xmpp.xml asset. It stays null before init runs and after any parse
     * failure.
     */
    public static List<XMPPMapping.Mapping> xmppList;

    /**
     * Assigned only in initZygote. init casts it to Application, so it must be the application
     * context.
     */
    public static Context mContext;

    private static volatile ComposeManager instance;
    /**
     * Keyed by the class name held in a Helper annotation. The synchronized block in invokeService
     * rechecks each key, so each implementation is built at most once.
     */
    private Map<String, Object> serviceCache = Collections.synchronizedMap(new HashMap<>());

    /**
     * Holds the mutable copy that share() takes, because share() clears the bitmap field on the
     * ShareParams it passes on.
     */
    public static Bitmap shareBitmap;

    private static ChuckerInterceptor chuckerInterceptor;
    /**
     * Lazily filled by getChannel. An empty value makes the next call look the channel up again.
     */
    private String channel;

    private ComposeManager() {
    }

    /**
     * Double-checked locking. The volatile field makes the fully built instance visible to threads
     * that skip the lock.
     */
    public static ComposeManager getInstance() {
        if (instance == null) {
            synchronized (ComposeManager.class) {
                if (instance == null) {
                    instance = new ComposeManager();
                }
            }
        }
        return instance;
    }

    /**
     * Requires mContext. A missing asset, a parse exception or a null parse result all give null;
     * exceptions are printed, never thrown.
     */
    private static List<XMPPMapping.Mapping> loadXmppMapping() {
        List<XMPPMapping.Mapping> mappings = null;
        try (InputStream inputStream = mContext.getAssets().open("xmpp.xml");
             InputStreamReader reader = new InputStreamReader(inputStream)) {
            XMPPMapping xmppMapping = IMUtils.parseXml(reader, XMPPMapping.class);
            if (xmppMapping != null) {
                mappings = xmppMapping.mapping;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mappings;
    }

    public static void init() {
        init(null);
    }

    /**
     * Push is registered only when an adapter is given, and IBuglyService only when the
     * BUGLY_APPID meta-data is non-empty. The other three services are always registered.
     */
    public static void init(MessageClickAdapter messageClickAdapter) {
        if (initialized) {
            LogUtil.dx("compose已初始化，无需再次初始化");
            return;
        }
        initialized = true;
        // Throws ClassCastException unless initZygote was given the Application itself.
        ToastUtils.init((Application) mContext);
        XXPermissions.setCheckMode(true);

        String xmlPackageName = LUtils.getMetaValue(mContext, "XML_PACKAGE_NAME");
        if (!TextUtils.isEmpty(xmlPackageName)) Utils.setPackageName(xmlPackageName);

        // Each create() builds a new proxy, but the implementation behind it comes from
        // serviceCache, so the later forwarders reach these same registered objects.
        getInstance().create(IX5Service.class).registerX5(mContext);
        getInstance().create(IShareService.class).registerShare(mContext);
        getInstance().create(IHttpService.class).registerHttp(mContext);

        if (messageClickAdapter != null) {
            getInstance().create(IPushService.class).registerPush(mContext, messageClickAdapter);
        }

        String buglyId = LUtils.getMetaValue(mContext, "BUGLY_APPID");
        if (!TextUtils.isEmpty(buglyId)) {
            getInstance().create(IBuglyService.class).registerBugly(mContext, buglyId);
        }
        xmppList = loadXmppMapping();
    }

    /**
     * Must run before init, because it sets mContext. It also initializes MMKV, loads the
     * msaoaidsec native library and sets up HwHelper's configuration.
     */
    public static void initZygote(Context context) {
        if (zygoteInitialized) return;
        mContext = context;
        MMKV.initialize(context);
        zygoteInitialized = true;
        System.loadLibrary("msaoaidsec");
        HwHelper.initHwConfig();
    }


    public static void initHw(FragmentActivity activity) {
        HwHelper.init(activity);
    }

    public static void initGooglePay(FragmentActivity activity) {
        GoogleHelper.INSTANCE.init(activity);
    }

    public static void injectIM(String defaultHost, int defaultPort, String IMHeartHandlerClass, String imClass) {
        injectIM(defaultHost, defaultPort, IMHeartHandlerClass, imClass, null);
    }

    public static void checkHwUpdate(Activity activity) {
        HwHelper.checkUpdate(activity);
    }

    /**
     * The four-argument overload reaches here with a null loginRequest.
     */
    public static void injectIM(String defaultHost, int defaultPort, String IMHeartHandlerClass, String imClass, MessageLite loginRequest) {
        getInstance().create(IIMService.class).registerIM(mContext, defaultHost, defaultPort, IMHeartHandlerClass, imClass, loginRequest);
    }


    public static PayChannel getPayChannel() {
        return getInstance().create(IPayService.class).getPayChannel();
    }

    public static void payV2(FragmentActivity activity, PayReqV2 payReqV2, PayAdapter payAdapter) {
        getInstance().create(IPayService.class).payV2(activity, payReqV2, payAdapter);
    }


    public static void injectBuglyInfo(String imei, String accountId) {
        getInstance().create(IBuglyService.class).setUserInfo(mContext, imei, accountId);
    }

    public static void registerBugtags(BugtagsConfig config) {
        getInstance().create(IBugtagsService.class).registerBugtags(mContext, config);
    }

    /**
     * A null owner is replaced by ApplicationLifecycle, so the download is tied to the application
     * rather than a screen. upload and get do the same.
     */
    public static void download(LifecycleOwner lifecycleOwner, String url, String path, HttpDownloadAdapter httpDownloadAdapter) {
        if (lifecycleOwner == null) lifecycleOwner = ApplicationLifecycle.getInstance();
        getInstance().create(IHttpService.class).download(lifecycleOwner, url, path, httpDownloadAdapter);
    }

    public static void downloadOAIDPem(String loadUrl) {
        getInstance().create(IOAIDService.class).downloadPem(loadUrl);
    }

    public static void upload(LifecycleOwner lifecycleOwner, UploadType uploadType, HttpAdapter httpAdapter) {
        if (lifecycleOwner == null) lifecycleOwner = ApplicationLifecycle.getInstance();
        getInstance().create(IHttpService.class).upload(lifecycleOwner, uploadType, httpAdapter);
    }

    public static <T> void get(LifecycleOwner lifecycleOwner, IRequestApi requestApi, OnHttpListener<T> listener) {
        if (lifecycleOwner == null) lifecycleOwner = ApplicationLifecycle.getInstance();
        getInstance().create(IHttpService.class).get(lifecycleOwner, requestApi, listener);
    }

    @Deprecated
    public static void restartIM() {
        disconnectIM();
        startIM();
    }

    public static void setIMIdleTime(long idleTime) {
        IMClient.getIns().setAllIdleTime(idleTime);
    }

    public static void disconnectIM() {
        IMClient.getIns().disconnect();
    }

    public static void unregisterIM() {
        IMClient.getIns().unregister();
    }

    /**
     * The order is disconnect, then start with an empty argument, then bind the lock to the newly
     * started client.
     */
    public static void restartIM(Lock lock) {
        disconnectIM();
        startIM();
        IMClient.getIns().bindLock(lock);
    }

    public static void startIM() {
        IMClient.getIns().start("");
    }

    public static void closeIM() {
        // Clears the no-network flag before disconnecting and unregistering.
        IMClient.getIns().inactiveInfo.isNoNetwork = false;
        disconnectIM();
        unregisterIM();
    }

    public static boolean isIMNeedReconnect() {
        return IMClient.getIns().isNeedReconnect();
    }

    public static void resetIMKillStatus(boolean isNoNetwork) {
        IMClient.getIns().resetKillStatus(isNoNetwork);
    }

    @Deprecated
    public static void loginInHw(FragmentActivity activity, HwAuthListener authListener) {
        HwHelper.loginInHw(activity, authListener);
    }

    public static void loginInHwV2(FragmentActivity activity, String type, HwAuthListener authListener) {

        // Any type other than "huawei", including null, takes the loginHonor branch.
        if (TextUtils.equals(type, "huawei")) {
            HwHelper.loginInHw(activity, authListener);
        } else {
            // 荣耀登录
            HwHelper.loginHonor(activity, authListener);
        }
    }

    /**
     * On SDK above 28, or with a non-empty imei, the listener gets the imei at once; for example,
     * SDK 30 with imei "" calls doNext(""). Otherwise a suspected simulator either proceeds with
     * "" or shows a toast and never calls the listener. The remaining case asks for a fresh OAID,
     * reporting either the oaid or "-1" when the certificate has expired.
     */
    public static void loginBeforeIMEI(Context application, String imei, CheckListener listener) {

        if (Build.VERSION.SDK_INT > 28 || !TextUtils.isEmpty(imei)) {
            if (listener != null) listener.doNext(imei);
            return;
        }

        if (simulatorSuspected) {
            if (TextUtils.equals(LUtils.getMetaValue(mContext, "SIMULATOR_OPEN"), "true")) {
                if (listener != null) listener.doNext("");
            } else {
                ToastUtil.show("检测到您的设备可能为模拟器，为维护公平的游戏环境，您此次无法登录！");
            }
            return;
        }

        // 重新获取oaid
        IOAIDService ioaidService = getInstance().create(IOAIDService.class);
        // setShouldWait(false) must come before registerOAIDInner so that this registration runs
        // in no-wait mode.
        ioaidService.setShouldWait(false);
        ioaidService.registerOAIDInner(application, new AppIdsAdapter() {
            @Override
            public void onIdsValid(@Nullable String oaid) {
                if (listener != null) listener.doNext(oaid);
            }

            @Override
            public void onIdCertExpired() {
                if (listener != null) listener.doNext("-1");
            }
        });
    }

    public static ShareManager getShareManager() {
        // Returns null unless serviceCache holds an entry under ShareManager's class name.
        // invokeService adds that entry only after a call on an interface whose Helper value is
        // that name.
        return (ShareManager) ComposeManager.getInstance().serviceCache.get(ShareManager.class.getName());
    }

    public static void reqNewOAID() {
        getInstance().create(IOAIDService.class).reqNewOAID();
    }

    public static void getLowIMEI() {
        getInstance().create(IOAIDService.class).getLowIMEI();
    }

    /**
     * Any exception while creating, configuring or registering the service marks the device as a
     * suspected simulator. updater.onIdsValid("") then lets the caller continue.
     */
    public static void injectIMEI(Application application, boolean shouldWait, @NonNull AppIdsUpdater updater) {
        try {
            IOAIDService ioaidService = getInstance().create(IOAIDService.class);
            ioaidService.setShouldWait(shouldWait);
            ioaidService.registerOAIDInner(application, updater);
        } catch (Exception e) {
            simulatorSuspected = true;
            updater.onIdsValid("");
        }
    }

    /**
     * An unmatched or null loginType starts no activity.
     */
    public static void login(Context context, String loginType) {
        // 如果是wx
        if (TextUtils.equals(loginType, "wx")) {
            WxShareActivity.start(context);
        } else if (TextUtils.equals(loginType, "qq")) {
            QQShareActivity.start(context);
        } else if (TextUtils.equals(loginType, "sina")) {
            SinaShareActivity.start(context);
        } else if (TextUtils.equals(loginType, "google")) {
            GoogleLoginActivity.start(context);
        }
    }

    /**
     * @param shareParams 分享参数
     */
    public static void share(Context context, ShareParams shareParams) {
        // Null params or an empty shareType return without starting anything.
        if (shareParams == null || TextUtils.isEmpty(shareParams.shareType)) return;

        if (shareParams.bitmap != null) {
            // Copied with the same config as a mutable bitmap, stored in shareBitmap, and the
            // field nulled. The ShareParams handed to the share activity therefore carries no
            // bitmap.
            Bitmap bitmap = shareParams.bitmap.copy(shareParams.bitmap.getConfig(), true);
            shareBitmap = bitmap;
            shareParams.bitmap = null;
        }

        // 如果是wx
        if (TextUtils.equals(shareParams.shareType, "wx")) {
            WxShareActivity.start(context, shareParams);
        } else if (TextUtils.equals(shareParams.shareType, "qq")) {
            QQShareActivity.start(context, shareParams);
        } else if (TextUtils.equals(shareParams.shareType, "sina")) {
            SinaShareActivity.start(context, shareParams);
        }
    }

    /**
     * These native getters are implemented in composelib, which the static block loads when the
     * class initializes.
     */
    public native String getWechatAppId();

    public native String getWechatAppSecret();

    public native String getSinaAppId();

    public native String getSinaAppSecret();

    public native String getSinaRedirectUrl();

    public native String getQQAppId();

    /**
     * Returns a new proxy on every call. The handler passes the interface class along so
     * invokeService can read its Helper annotation.
     */
    public <T> T create(final Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service}, (proxy, method, args) -> invokeService(service, proxy, method, args));
    }

    /**
     * toString returns null, and so does every method on an interface without Helper. Otherwise an
     * unlocked cache read serves the common case. A miss rechecks under the serviceCache lock,
     * loads the class named in Helper, and uses the first declared method annotated Singleton as a
     * factory. If there is no such method, it falls back to the no-argument constructor.
     */
    private Object invokeService(Class subService, Object proxy, Method method, Object[] args) throws Throwable {
        //使用Proxy.newProxyInstance产生的代理对象是根据传入的interface动态生成的对象，不能直接强转为实现类，只能强转为interface类型
        //所以执行类方法只能反射调用

        LogUtil.v("invoke: " + method.getName());

        //如果是调用toString方法则返回null
        if (TextUtils.equals(method.getName(), "toString")) return null;


        Helper helper = (Helper) subService.getAnnotation(Helper.class);

        if (helper != null) {
            String key = helper.value();
            Object realService = serviceCache.get(key);

            if (realService == null) {
                synchronized (serviceCache) {
                    realService = serviceCache.get(key);
                    // Another thread may have built and cached this key while this one waited for
                    // the lock.
                    if (realService != null) return method.invoke(realService, args);
                    Class<?> realClass = Class.forName(key);
                    Method[] methods = realClass.getDeclaredMethods();
                    if (methods != null) {
                        for (Method declaredMethod : methods) {
                            Singleton singleton = declaredMethod.getAnnotation(Singleton.class);
                            if (singleton != null) {
                                // invoke(null) with no arguments means the Singleton method must
                                // be static and take no parameters. Its result is cached as the
                                // implementation.
                                realService = declaredMethod.invoke(null);
                                serviceCache.put(key, realService);
                                return method.invoke(realService, args);
                            }
                        }
                    }

                    // Requires an accessible no-argument constructor on the implementation class.
                    realService = realClass.newInstance();
                    serviceCache.put(key, realService);
                }
            }

            // Exceptions thrown by the implementation come back wrapped in
            // InvocationTargetException. Unless the interface method declares that exception, the
            // proxy throws it as UndeclaredThrowableException.
            return method.invoke(realService, args);
        }
        return null;
    }

    static {
        // Runs once when the class initializes, so composelib is loaded before any native getter
        // can be called.
        System.loadLibrary("composelib");
    }

    /**
     * Built on first use and reused afterwards. The collector shows no notification and keeps data
     * for one hour. The interceptor caps stored bodies at 250000, hides the Auth-Token and Bearer
     * headers, and always reads response bodies.
     */
    public static ChuckerInterceptor getChuckerInterceptor(Context applicationContext) {
        if (chuckerInterceptor == null) {
            ChuckerCollector chuckerCollector = new ChuckerCollector(applicationContext, false, RetentionManager.Period.ONE_HOUR);
            chuckerInterceptor = new ChuckerInterceptor.Builder(applicationContext).collector(chuckerCollector)
                    .maxContentLength(250000L).redactHeaders("Auth-Token", "Bearer").alwaysReadResponseBody(true).build();
        }
        return chuckerInterceptor;
    }

    @Deprecated
    public static void pay(FragmentActivity activity, PayReq payReq, PayAdapter payAdapter) {
        getInstance().create(IPayService.class).pay(activity, payReq, payAdapter);
    }

    /**
     * initPay must run before createPayService so the adapter and class name are in place when the
     * services are built.
     */
    public static void injectPay(PayAdapter payAdapter, Retrofit retrofit, Retrofit wxRetrofit, String className) {
        IPayService payService = getInstance().create(IPayService.class);
        payService.initPay(payAdapter, className);
        payService.createPayService(retrofit, wxRetrofit);
    }

    public static void injectPay(PayAdapter payAdapter, Retrofit retrofit, String className) {
        // Uses one Retrofit instance for both the general and the wx pay services.
        injectPay(payAdapter, retrofit, retrofit, className);
    }

    /**
     * Sources are tried in order: HumeSDK, then WalleChannelReader, then the CHANNEL_VALUE_V2
     * meta-data. For example, a HumeSDK value of {"hume_channel_id":"abc"} that passes
     * isValidObject is cached as "abc". A value that is not JSON is cached as is.
     */
    public static String getChannel() {

        if (TextUtils.isEmpty(ComposeManager.getInstance().channel)) {

            String huMeChannel = HumeSDK.getChannel(mContext);
            if (TextUtils.isEmpty(huMeChannel)) {
                String apkChannel = WalleChannelReader.getChannel(mContext);
                if (TextUtils.isEmpty(apkChannel)) {
                    //从meta-data读取渠道号
                    apkChannel = LUtils.getMetaValue(mContext, "CHANNEL_VALUE_V2");
                }
                getInstance().channel = apkChannel;
            } else {
                if (LUtils.isValidObject(huMeChannel)) {
                    try {
                        JSONObject object = new JSONObject(huMeChannel);
                        huMeChannel = object.getString("hume_channel_id");
                    } catch (JSONException e) {
                    } finally {
                        // The finally block caches either the parsed id or the raw HumeSDK string,
                        // whichever was last assigned, even when parsing failed.
                        getInstance().channel = huMeChannel;
                    }
                } else {
                    getInstance().channel = huMeChannel;
                }
            }
        }
        return ComposeManager.getInstance().channel;
    }
}
