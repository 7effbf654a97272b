package com.talrera.module.app;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.talrera.analytics.GoodsAnalytics;
import com.talrera.bean.DispatchJsonEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.LUtils;
import com.talrera.module.account.Account;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Hosts, pages and keys of the app, and the Retrofit clients built on them.
 * <p>
 * Every server starts at one address, the system property {@code wheretogo.server} (default
 * {@link #DEFAULT_SERVER}); the dispatch server (distributor/api/query) then names the API, PHP,
 * H5 and IM hosts, and {@link #applyDispatch} moves the clients there. The IM server starts at the
 * host of that address and the port {@code wheretogo.im.port} (default 8993).
 */
public class AppConfig {

    public enum Environment {
        OPERATION, TEST
    }

    public static Environment environment = Environment.OPERATION;

    /**
     * Console logging (com.talrera.util.LogUtil); the log file is written either way.
     */
    public static boolean IS_SHOW_LOG = environment == Environment.TEST;

    public static final String DEFAULT_SERVER = "https://api.example/";

    /**
     * Base address of the dispatch server; the other hosts start here too.
     */
    public static String SERVER = withSlash(System.getProperty("wheretogo.server", DEFAULT_SERVER));

    public static String IM_HOST = HttpUrl.get(SERVER).host();
    public static int IM_PORT = Integer.parseInt(System.getProperty("wheretogo.im.port", "8993"));

    /**
     * The app's IMReceiverHandler subclass, which IMClient creates by name, and the class whose
     * static curSid/curUid/isUseNewStream/payWxType it reads.
     */
    public static final String IM_HANDLER_CLASS = "com.talrera.compose.im.IMHeartHandler";
    public static final String USER_CLASS = Account.class.getName();

    /**
     * Project id the app sends as softId to the dispatch server.
     */
    public static final String SOFT_ID = "ly";

    /**
     * Key that signs request parameters (the value the web pages' getSign uses).
     */
    private static final String SIGN_KEY = "SIGN_KEY_PLACEHOLDER";

    /** Java API (App.zwwRetrofit). */
    public static String ZWW_BASE_URL = SERVER;
    /** API host of App.retrofit (the dispatch's domain). */
    public static String DOMAIN_URL = SERVER;
    /** PHP API (App.phpRetrofit): OAID certificate, mini-app md5, protocol pages. */
    public static String PHPAPI = SERVER;
    /** Pay server (App.economicRetrofit and economicRetrofitV2). */
    public static String ECONOMIC_URL = SERVER;
    /** Host reached over IPv6 only (App.ipv6Retrofit). */
    public static String IPV6_URL = SERVER;
    /** H5 pages. */
    public static String H5_URL = SERVER;

    public static String APP_LOGO = "https://media.example/logo/app_logo.png";

    /**
     * The new-user welfare page, set by the home page when the server names one.
     */
    public static String H5NewWelfare = "";

    public static String H5Kefu;
    /** Arguments: user id, doll id, game record id, share time in seconds, platform. */
    public static String H5_SHARE_FANSHANG;
    /** "xxx" stands for the doll id. */
    public static String H5Doll2DollUrl;
    /** Argument: 1 for a card room, else 0. */
    public static String FS_RECORD;
    /** Arguments: page, room name, doll id, 1 for a card room else 0, session id. */
    public static String FS_RECORD_V2;
    public static String USERAGREEMENT_URL;
    public static String PRIVACY_USERAGREEMENT_URL;

    static {
        pages();
    }

    private static void pages() {
        H5Kefu = H5_URL + "client/kefu/index";
        H5_SHARE_FANSHANG = H5_URL + "client/share_fanshang/index?share_username=%s&doll_id=%s&game_record_id=%s&share_time=%s&from_type=%s";
        H5Doll2DollUrl = H5_URL + "client/doll_to_doll/index?doll_id=xxx";
        FS_RECORD = H5_URL + "client/fanshang_record/index?is_card=%s";
        FS_RECORD_V2 = H5_URL + "client/fanshang_record/list?page=%s&room_name=%s&doll_id=%s&is_card=%s&sessionId=%s";
        USERAGREEMENT_URL = PHPAPI + "view?name=user_protocol.html";
        PRIVACY_USERAGREEMENT_URL = PHPAPI + "view?name=privacy_protocol.html";
        App.qiNiuUploadUrl = PHPAPI + "common/qiniu_token";
    }

    /**
     * Starts every host at the server setting again (App does it at each process start).
     */
    public static void useServer() {
        SERVER = withSlash(System.getProperty("wheretogo.server", DEFAULT_SERVER));
        IM_HOST = HttpUrl.get(SERVER).host();
        IM_PORT = Integer.parseInt(System.getProperty("wheretogo.im.port", "8993"));
        ZWW_BASE_URL = DOMAIN_URL = PHPAPI = ECONOMIC_URL = IPV6_URL = H5_URL = SERVER;
        pages();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static OkHttpClient client;

    /**
     * Builds App's Retrofit clients on the current hosts. Requests carry the user's token
     * (sessionId, username, imei) as headers, and callbacks run on the main thread.
     */
    public static void initRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .eventListener(GoodsAnalytics.businessListener())
                .addInterceptor(chain -> chain.proceed(withToken(chain.request())));
        if (environment == Environment.TEST && App.mContext != null) {
            builder.addInterceptor(ComposeManager.getChuckerInterceptor(App.mContext));
        }
        client = builder.build();
        App.zwwRetrofit = retrofit(ZWW_BASE_URL, client);
        App.retrofit = retrofit(DOMAIN_URL, client);
        App.phpRetrofit = retrofit(PHPAPI, client);
        App.economicRetrofit = retrofit(ECONOMIC_URL, client);
        App.economicRetrofitV2 = retrofit(ECONOMIC_URL, client);
        App.ipv6Retrofit = retrofit(IPV6_URL, client);
    }

    /**
     * Asks the dispatch server for the hosts and moves the clients and IM there.
     */
    public static void requestDispatch() {
        if (client == null) initRetrofit();
        retrofit(SERVER, client).create(IAppConfigModel.class)
                .getDispatchAddress(App.curVersion, SOFT_ID, App.mContext.getString(com.dravitor.wheretogo.R.string.sc))
                .enqueue(new Tcallback<BaseEntity<DispatchJsonEntity>>() {
                    @Override
                    public void onCallback(BaseEntity<DispatchJsonEntity> result, int code) {
                        if (code > 0) applyDispatch(result.data);
                    }
                }.showToast(false));
    }

    /**
     * Takes the hosts the dispatch server named (empty ones keep the current host), rebuilds the
     * clients, points IM at its server, and posts the version info for the update dialog (sticky
     * MsgEvent 1008).
     */
    public static void applyDispatch(DispatchJsonEntity entity) {
        DispatchJsonEntity.InfoMapBean map = entity.getInfoMap();
        if (map != null) {
            ZWW_BASE_URL = pick(map.java, ZWW_BASE_URL);
            DOMAIN_URL = pick(map.getDomain(), DOMAIN_URL);
            PHPAPI = pick(map.getPhpApi(), PHPAPI);
            H5_URL = pick(TextUtils.isEmpty(map.newWebDomain) ? map.getWap() : map.newWebDomain, H5_URL);
            pages();
            initRetrofit();
            if (!TextUtils.isEmpty(map.imIp) && !TextUtils.isEmpty(map.getImPort())) {
                IM_HOST = map.imIp;
                IM_PORT = Integer.parseInt(map.getImPort().trim());
                ComposeManager.injectIM(IM_HOST, IM_PORT, IM_HANDLER_CLASS, USER_CLASS);
            }
        }
        if (entity.getVersionInfo() != null) {
            EventBus.getDefault().postSticky(MsgEvent.obtain(1008, entity.getVersionInfo()));
        }
    }

    /**
     * Signature of a goods-analytics report: the MD5 of its non-empty parameters in key order and
     * the sign key (LUtils.createSign).
     */
    public static String signGoodsAnalytics(Map<String, String> params) {
        return LUtils.createSign(params, SIGN_KEY);
    }

    private static Retrofit retrofit(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(MAIN::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Adds the token headers, and sends a request tagged with an HttpUrl (a queued analytics
     * report) to the host it was recorded for.
     */
    private static Request withToken(Request request) {
        Request.Builder builder = request.newBuilder();
        HttpUrl endpoint = request.tag(HttpUrl.class);
        if (endpoint != null) {
            builder.url(request.url().newBuilder()
                    .scheme(endpoint.scheme()).host(endpoint.host()).port(endpoint.port()).build());
        }
        header(builder, "sessionId", Account.curSid());
        header(builder, "username", Account.curUid());
        header(builder, "imei", com.talrera.constant.MyConstants.IMEI);
        return builder.build();
    }

    private static void header(Request.Builder builder, String name, String value) {
        if (!TextUtils.isEmpty(value)) builder.header(name, value);
    }

    private static String pick(String host, String current) {
        return TextUtils.isEmpty(host) ? current : withSlash(host.trim());
    }

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
