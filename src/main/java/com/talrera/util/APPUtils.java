package com.talrera.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.dorsavik.minisdk.MiniManager;
import com.dravitor.wheretogo.R;
import com.talrera.analytics.GoodsAnalytics;
import com.talrera.analytics.GoodsClickTicket;
import com.talrera.bean.AddressListEntity;
import com.talrera.bean.BaseBean;
import com.talrera.bean.Data;
import com.talrera.bean.EventTypes;
import com.talrera.bean.UserDollsEntity;
import com.talrera.bean.address.City;
import com.talrera.bean.address.County;
import com.talrera.bean.address.Province;
import com.talrera.bean.address.RegionWrap;
import com.talrera.bean.live.LivePreviewInfo;
import com.talrera.bean.other.GameRestoreMode;
import com.talrera.bean.other.SharedBean;
import com.talrera.bean.other.WaWaListBaseData;
import com.talrera.bean.other.WaWaListInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.LUtils;
import com.talrera.constant.MyConstants;
import com.talrera.module.account.Account;
import com.talrera.module.agora.LivePreviewActivity;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.main.DiscountRuleDialog;
import com.talrera.module.main.HomeActivity;
import com.talrera.module.main.IMainMVP;
import com.talrera.module.main.IWelcomeModel;
import com.talrera.module.main.KefuWeb;
import com.talrera.module.main.LoginActivity;
import com.talrera.module.main.ShareTipsDialog;
import com.talrera.module.main.WebViewActivity;
import com.talrera.module.wawaList.WaWaListActivity;
import com.talrera.module.wwj.SendGameLogCallback;
import com.talrera.module.wwj.WaWaLiveRoomActivity;
import com.talrera.net.DollService;
import com.tencent.mmkv.MMKV;


import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.greenrobot.event.EventBus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * App-wide helpers: the {@code app://} router, analytics, account flow, device and format helpers.
 */
public class APPUtils {

    /**
     * 分享提示弹窗关闭回调
     */
    public interface ShareListener {
        /**
         * Called by the dismiss listener that showShareTipsDialog sets on the dialog.
         */
        void dismiss();
    }

    /** "app" value the API server expects in statistics requests. */
    private static final String STAT_APP = "ly";
    /** Rooms asked for when a doll's room list is looked up, as WaWaListActivity pages them. */
    private static final int ROOM_PAGE_SIZE = 20;
    /** HomeActivity tab positions: 0 claw home, 1 charge, 2 mall. */
    private static final int HOME_TAB_DOLL = 0;
    private static final int HOME_TAB_CHARGE = 1;
    /**
     * The real page is appended after path=, e.g. route taskCenter with query a=1 becomes
     * pages/loading/index?path=taskCenter&a=1.
     */
    private static final String MINI_LOADING_PATH = "pages/loading/index?path=";
    /**
     * MMKV flag that trackAppInstall sets before it logs, so the install event is written at most
     * once while the app's stored data lasts.
     */
    private static final String KEY_INSTALL_TRACKED = "app_install_tracked";
    /**
     * Captures the value after downFrom= or downfrom= up to the next & or whitespace, e.g.
     * "x?downFrom=abc&y=1" gives abc.
     */
    private static final Pattern DOWN_FROM = Pattern.compile("down[fF]rom=([^&\\s]+)");

    /** Recommendation model of the home list, added to every later analytics event. */
    private static final Map<String, Object> recommendMap = new HashMap<>();
    /**
     * Set by activateUser before it sends, so later calls in the same process return at once, even
     * when the first request failed.
     */
    private static boolean userActivated;
    /**
     * Wall-clock time in ms of the last click isFastClick let through; starting at 0, the first
     * click always passes.
     */
    private static long lastFastClick;

    // ================== app:// 路由 ==================

    /**
     * 处理链接跳转：app:// 页面、http(s) 网页、小程序页面（pages/...）
     */
    public static void dealUrl(Context ctx, String url) {
        // Same routing with no goods click ticket.
        dealUrl(ctx, url, null);
    }

    /**
     * @param ticket 商品点击票据，随进入房间列表/房间的首个请求一起发出
     */
    public static void dealUrl(Context ctx, String url, GoodsClickTicket ticket) {
        // A null or empty link is ignored.
        if (TextUtils.isEmpty(url)) return;
        // A null context falls back to the application context; when the context used is not an
        // Activity, startActivity adds FLAG_ACTIVITY_NEW_TASK.
        Context context = ctx == null ? App.mContext : ctx;
        // Trimmed first, so leading spaces don't defeat the prefix tests below.
        String link = url.trim();
        if (link.startsWith("app://")) {
            dealAppRoute(context, link, ticket);
        } else if (link.startsWith("http://") || link.startsWith("https://")) {
            startActivity(context, new Intent(context, WebViewActivity.class).putExtra("url", link));
        } else if (link.startsWith("pages/") || link.startsWith("/pages/")) {
            // The leading slash is dropped, so "/pages/a" and "pages/a" open the same path.
            MiniManager.getInstance().openUniToPath(link.startsWith("/") ? link.substring(1) : link);
        } else {
            // Any other scheme is only logged; nothing opens.
            LogUtil.d("dealUrl 无法处理的链接：" + link);
        }
    }

    private static void dealAppRoute(Context ctx, String url, GoodsClickTicket ticket) {
        String body = url.substring("app://".length());
        int end = body.length();
        for (int i = 0; i < body.length(); i++) {
            char c = body.charAt(i);
            if (c == '?' || c == '&') {
                end = i;
                break;
            }
        }
        String route = body.substring(0, end);
        // end + 1 skips the separator; with no separator end equals the length and the query is
        // empty.
        String query = end < body.length() ? body.substring(end + 1) : "";
        Map<String, String> params = parseQuery(query);
        switch (route) {
            case "myWallet":
            case "jump_rechargePage":
                openHome(ctx, HOME_TAB_CHARGE);
                break;
            case "jump_dollpage":
                openHome(ctx, HOME_TAB_DOLL);
                break;
            case "listOrRoom":
            case "dollRoomPage":
                // May send a room request first; without a dollId nothing happens.
                openDollRooms(ctx, params.get("dollId"), ticket);
                break;
            case "jumpRoom":
            case "localEnterRoom":
                // A link without roomId falls back to the doll's room list.
                enterRoom(ctx, params.get("roomId"), params.get("dollId"), ticket);
                break;
            case "anchorRoom":
                openAnchorRoom(ctx, params, ticket);
                break;
            case "kefuPage":
                // KefuWeb needs a BaseActivity; any other context gets the H5 customer-service
                // page in WebViewActivity.
                if (ctx instanceof BaseActivity) {
                    KefuWeb.newInstance((BaseActivity) ctx).launchKefu(null);
                } else {
                    startActivity(ctx, new Intent(ctx, WebViewActivity.class).putExtra("url", AppConfig.H5Kefu));
                }
                break;
            case "taskCenter":
            case "invitePage":
            case "gameRecordList":
            case "appeal":
            case "addAddress":
                // The raw query is passed on unchanged, so parameters that parseQuery would drop
                // (empty or "null" values) still reach the mini program.
                MiniManager.getInstance().openUniToPath(MINI_LOADING_PATH + route
                        + (TextUtils.isEmpty(query) ? "" : "&" + query));
                break;
            default:
                // Unknown routes are only logged.
                LogUtil.d("dealUrl 未知的页面：" + url);
        }
    }

    /**
     * Splits "a=1&b=2" into a map; an empty value or the text "null" counts as absent.
     */
    private static Map<String, String> parseQuery(String query) {
        // Insertion order is kept; a repeated name keeps the last value, e.g. "a=1&a=2" gives a=2.
        Map<String, String> params = new LinkedHashMap<>();
        if (TextUtils.isEmpty(query)) return params;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // eq <= 0 skips pairs with no = or with an empty name, e.g. "flag" and "=5".
            if (eq <= 0) continue;
            // Only the first = splits, so "a=b=c" maps a to "b=c".
            String value = pair.substring(eq + 1);
            if (!value.isEmpty() && !"null".equals(value)) {
                params.put(pair.substring(0, eq), value);
            }
        }
        return params;
    }

    /**
     * The tab index travels in the pos extra.
     */
    private static void openHome(Context ctx, int pos) {
        Intent intent = new Intent(ctx, HomeActivity.class);
        intent.putExtra("pos", pos);
        startActivity(ctx, intent);
    }

    /**
     * A doll with exactly one room opens that room; otherwise its room list opens.
     */
    private static void openDollRooms(final Context ctx, final String dollId, GoodsClickTicket ticket) {
        if (TextUtils.isEmpty(dollId)) return;
        // Asks only for the first page of ROOM_PAGE_SIZE rooms; the click ticket goes with this
        // request.
        App.zwwRetrofit.create(DollService.class)
                .getWaWaData(Account.curSid(), 1, ROOM_PAGE_SIZE, dollId, ticket)
                .enqueue(new Tcallback<BaseEntity<WaWaListBaseData>>() {
                    @Override
                    public void onCallback(BaseEntity<WaWaListBaseData> result, int code) {
                        // code > 0 counts as success; on failure or missing data rooms stays null
                        // and the list page opens, so the user still lands on a page.
                        List<WaWaListInfo> rooms = code > 0 && result.data != null ? result.data.getRooms() : null;
                        if (rooms != null && rooms.size() == 1) {
                            WaWaListInfo room = rooms.get(0);
                            // The room from the response gets the link's dollId as an int, 0 when
                            // it does not parse.
                            room.dollId = parseDollId(dollId);
                            WaWaLiveRoomActivity.start(ctx, room);
                        } else {
                            // Zero rooms, more than one room or a failed request all end here.
                            WaWaListActivity.start(ctx, dollId);
                        }
                    }
                }.showToast(false));
    }

    private static void enterRoom(Context ctx, String roomId, String dollId, GoodsClickTicket ticket) {
        if (TextUtils.isEmpty(roomId)) {
            openDollRooms(ctx, dollId, ticket);
            return;
        }
        // The room is entered by id alone; the other WaWaListInfo fields keep their defaults.
        WaWaListInfo info = new WaWaListInfo();
        info.roomId = roomId;
        info.dollId = parseDollId(dollId);
        WaWaLiveRoomActivity.start(ctx, info, ticket);
    }

    /**
     * A preview (anchorId and previewId) opens the preview page, a live room enters the room.
     */
    private static void openAnchorRoom(final Context ctx, Map<String, String> params, GoodsClickTicket ticket) {
        final String anchorId = params.get("anchorId");
        final String previewId = params.get("previewId");
        // Both ids are needed for a preview; a link with only one of them is handled as a plain
        // room link below.
        if (!TextUtils.isEmpty(anchorId) && !TextUtils.isEmpty(previewId)) {
            App.zwwRetrofit.create(DollService.class).reqLivePreviewDetail(anchorId, previewId)
                    .enqueue(new Tcallback<BaseEntity<LivePreviewInfo>>() {
                        @Override
                        public void onCallback(BaseEntity<LivePreviewInfo> result, int code) {
                            // A failed lookup opens nothing.
                            if (code > 0 && result.data != null) {
                                LivePreviewActivity.start(ctx, result.data, anchorId, previewId);
                            }
                        }
                    });
            return;
        }
        enterRoom(ctx, params.get("roomId"), params.get("dollId"), ticket);
    }

    /**
     * Null, empty, non-numeric or out-of-int-range ids give 0; Integer.parseInt(null) throws
     * NumberFormatException too, so null is covered by the same catch.
     */
    private static int parseDollId(String dollId) {
        try {
            return Integer.parseInt(dollId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Android rejects an activity start from a non-Activity context without
     * FLAG_ACTIVITY_NEW_TASK, so the flag is added only then.
     */
    private static void startActivity(Context ctx, Intent intent) {
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    // ================== 小程序 ==================

    public static void gotoMiniWawaDetail(Activity activity, UserDollsEntity.Dolls doll) {
        // The page name and its parameters ride inside the path value, joined with &, and are not
        // URL-encoded.
        MiniManager.getInstance().openUniToPath(MINI_LOADING_PATH + "wawaDetail&dollId=" + doll.dollId
                + "&orderId=" + doll.orderId);
    }

    public static void gotoMiniOrderDetail(Activity activity, String submitId) {
        MiniManager.getInstance().openUniToPath(MINI_LOADING_PATH + "orderDetail&submitId=" + submitId);
    }

    // ================== 统计 ==================

    /**
     * 事件打点：写入日志文件（登录时随日志上传），带上首页推荐模型信息
     */
    public static void eventPoint(String event, Map<String, ?> properties) {
        // Caller properties go in first and recommendMap after, so a recommendation key overrides
        // a caller key of the same name.
        Map<String, Object> all = new LinkedHashMap<>();
        if (properties != null) all.putAll(properties);
        all.putAll(recommendMap);
        // If fastjson cannot serialise a value, the map's toString is logged instead, so the event
        // line is still written.
        try {
            LogUtil.dx("eventPoint " + event + " " + JSON.toJSONString(all));
        } catch (RuntimeException e) {
            LogUtil.dx("eventPoint " + event + " " + all);
        }
    }

    public static void eventPointLoginMap(String userId, Map<String, ?> properties) {
        Map<String, Object> all = new LinkedHashMap<>();
        if (properties != null) all.putAll(properties);
        // Put after the caller's properties, so user_id always holds userId.
        all.put("user_id", userId);
        eventPoint("Login", all);
    }

    public static void handleRecommendMap(Map<String, Object> map) {
        // Replaces rather than merges; a null map leaves the model empty.
        recommendMap.clear();
        if (map != null) recommendMap.putAll(map);
    }

    /**
     * 安装来源统计，每次安装只记一次
     */
    public static void trackAppInstall(String downFrom, String title) {
        MMKV kv = MMKV.defaultMMKV();
        // The flag is written before the event, so the install counts as tracked even if logging
        // the event then fails.
        if (kv.decodeBool(KEY_INSTALL_TRACKED, false)) return;
        kv.encode(KEY_INSTALL_TRACKED, true);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("down_from", downFrom);
        map.put("page", title);
        eventPoint("AppInstall", map);
    }

    /**
     * 点击统计（service/dotStatistics/report）
     */
    public static void reportEvent(String event) {
        // The empty onCallback ignores every answer; the event is sent and forgotten.
        App.zwwRetrofit.create(DollService.class).reportEvent(STAT_APP, Account.curUid(), event)
                .enqueue(new Tcallback<BaseEntity>() {
                    @Override
                    public void onCallback(BaseEntity data, int code) {
                    }
                }.showToast(false).acceptNullData(true));
    }

    /**
     * 事件打点上报（client/dot）
     */
    public static void eventTrack(int type, int id) {
        App.zwwRetrofit.create(DollService.class).reqEventTrack(type, id, Account.curUid())
                .enqueue(new Tcallback<BaseEntity<String>>() {
                    @Override
                    public void onCallback(BaseEntity<String> data, int code) {
                    }
                }.showToast(false).acceptNullData(true));
    }

    /**
     * 游戏日志：交给当前房间按它的 flow 发送
     */
    public static void sendGameLog(int logType) {
        EventTypes.SendGameLog log = new EventTypes.SendGameLog();
        log.logType = logType;
        EventBus.getDefault().post(log);
    }

    /**
     * 房间外放弃恢复的游戏：按该局的 flow 直接发送（21 = 点击放弃）
     */
    public static void sendGameLog(GameRestoreMode gameInfo) {
        // A restored game without a flow cannot be logged and is skipped.
        if (gameInfo == null || TextUtils.isEmpty(gameInfo.flow)) return;
        App.zwwRetrofit.create(DollService.class).sendGameLog(gameInfo.flow, 21, "恢复游戏弹窗：放弃")
                .enqueue(new SendGameLogCallback().acceptNullData(true).showToast(false));
    }

    /**
     * 分享回调（activity/share/shareSuccess）
     */
    public static void shareSuccess(String flow) {
        Map<String, Object> params = new HashMap<>();
        // Without a flow the server receives an empty parameter map.
        if (!TextUtils.isEmpty(flow)) params.put("flow", flow);
        App.zwwRetrofit.create(DollService.class).notifyServerShared(params)
                .enqueue(new Tcallback<BaseEntity<SharedBean>>() {
                    @Override
                    public void onCallback(BaseEntity<SharedBean> data, int code) {
                    }
                }.showToast(false).acceptNullData(true));
    }

    // ================== 账号 ==================

    /**
     * 账号存在而数据为空时补一个空的 Data
     */
    public static void buildAccountIsNull() {
        // Lets later code read App.myAccount.data fields without a null check when an account
        // exists.
        if (App.myAccount != null && App.myAccount.data == null) {
            App.myAccount.data = new Data();
        }
    }

    /**
     * 内存中没有账号时从 MMKV 恢复；返回是否已登录
     */
    public static boolean checkAccount() {
        if (App.myAccount == null) {
            // The same MMKV key that outLogin removes.
            String saved = MMKV.defaultMMKV().decodeString("save_my_account_data");
            if (!TextUtils.isEmpty(saved)) {
                try {
                    App.myAccount = JSON.parseObject(saved, Account.class);
                } catch (Exception e) {
                    // A parse failure leaves App.myAccount null, so the method returns false.
                    LogUtil.e("checkAccount 账号数据解析失败：" + e.getMessage());
                }
            }
        }
        buildAccountIsNull();
        // Logged in means account, data and a non-empty token; a restored account without a token
        // counts as logged out.
        return App.myAccount != null && App.myAccount.data != null
                && !TextUtils.isEmpty(App.myAccount.data.token);
    }

    /**
     * 退出登录：清理服务端用户数据；toLogin 为 true 时同时清掉本地账号并回到登录页
     */
    public static void outLogin(Activity act, boolean toLogin) {
        // The server logout is sent in both cases and its answer ignored; local state is cleared
        // only when toLogin is true.
        App.zwwRetrofit.create(IMainMVP.Model.class).logOut(Account.curSid())
                .enqueue(new Tcallback<BaseEntity>() {
                    @Override
                    public void onCallback(BaseEntity data, int code) {
                    }
                }.showToast(false).acceptNullData(true));
        if (!toLogin) return;
        // The saved copy goes first, so a later checkAccount cannot restore the old account.
        MMKV.defaultMMKV().remove("save_my_account_data");
        // An empty Data replaces the old one, so the account object stays but its token is empty
        // and checkAccount returns false.
        if (App.myAccount != null) App.myAccount.data = new Data();
        GoodsAnalytics.notifyChanged();
        ComposeManager.disconnectIM();
        // With a null activity local state is still cleared, but no login page opens.
        if (act != null) {
            Intent intent = new Intent(act, LoginActivity.class);
            intent.setAction("action_outlogin");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            act.startActivity(intent);
            App.cleanAndKick(act);
        }
    }

    /**
     * 激活设备（client/activateuser/index），每个进程只发一次
     */
    public static void activateUser() {
        if (userActivated) return;
        userActivated = true;
        // The random six-character key is both sent and used by LUtils.createSign over the
        // parameters below.
        String key = FormatUtils.getStringRandom(6);
        Map<String, String> params = new HashMap<>();
        // Null fields become empty strings before signing, so the signed map and the sent values
        // match.
        params.put("imei", MyConstants.IMEI == null ? "" : MyConstants.IMEI);
        params.put("mac", "");
        params.put("downfrom", App.downLoadUrl == null ? "" : App.downLoadUrl);
        params.put("idfa", "");
        params.put("version", App.curVersion == null ? "" : App.curVersion);
        params.put("key", key);
        params.put("os", "android");
        params.put("appname", App.mContext.getString(R.string.sc));
        params.put("model", Build.MODEL);
        String sign = LUtils.createSign(params, key);
        // Every argument is read back from params, so the request carries exactly the values that
        // were signed.
        App.phpRetrofit.create(IWelcomeModel.class).activateUser(params.get("imei"), params.get("mac"),
                params.get("downfrom"), params.get("idfa"), params.get("version"), key, params.get("os"), sign,
                params.get("appname"), params.get("model")).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // The answer is only logged; userActivated stays true whatever the outcome.
                LogUtil.d("activateUser " + response.body());
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                LogUtil.d("activateUser 失败：" + t.getMessage());
            }
        });
    }

    /**
     * 当前用户是否为商户（服务端 333 时写入）
     */
    public static boolean checkIsBusiness() {
        String userId = Account.curUid();
        if (TextUtils.isEmpty(userId)) return false;
        // Per-user MMKV key userId + ISBUSINESS, false when never written.
        return (Boolean) MMKVUtils.get(userId + MyConstants.ISBUSINESS, false);
    }

    /**
     * 剪切板里推广链接的下载来源（downFrom=xxx），找到时记为 App.downLoadUrl
     */
    public static String getPromoteDownFrom() {
        try {
            ClipboardManager cm = (ClipboardManager) App.mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = cm == null ? null : cm.getPrimaryClip();
            // Only the first clip item is read, and it must have text; otherwise the result is "".
            if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) return "";
            Matcher matcher = DOWN_FROM.matcher(clip.getItemAt(0).getText());
            if (matcher.find()) {
                // Side effect: activateUser later sends this value as downfrom.
                App.downLoadUrl = matcher.group(1);
                return matcher.group(1);
            }
        } catch (Exception e) {
            // Any exception while reading the clipboard gives "".
            LogUtil.e("读取剪切板失败：" + e.getMessage());
        }
        return "";
    }

    /**
     * 登录完成后进入首页
     */
    public static void handle2H5page(Activity activity) {
        QuickLogin.newInstance().goNext(activity);
    }

    /**
     * 新版本号是否高于当前版本，按点分的数字逐段比较
     */
    public static boolean needUpdate(String newestVersion) {
        if (TextUtils.isEmpty(newestVersion)) return false;
        String[] newest = newestVersion.split("\\.");
        String[] current = (App.curVersion == null ? "" : App.curVersion).split("\\.");
        // Parts compare as numbers and a missing part counts as 0, e.g. newest "1.10.0" against
        // current "1.9" differs at the second part, 10 > 9, so true; "2.0" against "2" is equal
        // and gives false.
        for (int i = 0; i < Math.max(newest.length, current.length); i++) {
            long n = i < newest.length ? versionPart(newest[i]) : 0;
            long c = i < current.length ? versionPart(current[i]) : 0;
            if (n != c) return n > c;
        }
        return false;
    }

    private static long versionPart(String part) {
        // Non-digits are removed before parsing, e.g. "10b" gives 10 and "beta" gives 0.
        String digits = part.replaceAll("\\D", "");
        if (digits.isEmpty()) return 0;
        try {
            return Long.parseLong(digits);
        } catch (NumberFormatException e) {
            // Digits too long for a long also give 0.
            return 0;
        }
    }

    /**
     * 是否配置了客服页面
     */
    public static boolean supportKefu() {
        return !TextUtils.isEmpty(AppConfig.H5Kefu);
    }

    // ================== 支付/分享 ==================

    /**
     * 支付优惠开启时显示优惠角标，点击查看优惠规则
     */
    public static void handleDiscountPay(final View ivReduce, final FragmentManager fragmentManager) {
        // A null view is ignored.
        if (ivReduce == null) return;
        if (!Account.payDiscountOpen()) {
            ivReduce.setVisibility(View.GONE);
            return;
        }
        ivReduce.setVisibility(View.VISIBLE);
        // The badge opens the rules dialog with showAllowingLoss under the tag "discountRule".
        ivReduce.setOnClickListener(v -> DiscountRuleDialog.newInstance().showAllowingLoss(fragmentManager, "discountRule"));
    }

    /**
     * @param from 0 分享，其他 上传
     */
    public static void showShareTipsDialog(int from, FragmentActivity activity, final ShareListener listener) {
        ShareTipsDialog dialog = ShareTipsDialog.newInstance(from);
        dialog.setOnDismissListening(d -> {
            if (listener != null) listener.dismiss();
        });
        dialog.showAllowingLoss(activity.getSupportFragmentManager(), "shareTips");
    }

    /**
     * 打开第三方应用前征得用户同意：result 2 允许，1 不允许
     */
    public static void beforeJumpToOtherApp(BaseActivity activity, final Consumer<Integer> callback) {
        // No dialog is shown for a null or finishing activity, and the callback is never called
        // then.
        if (activity == null || activity.isFinishing()) return;
        MessageDialog.newCleanIns()
                .setTitle("即将离开" + activity.getString(R.string.sc) + "\n打开第三方应用")
                .setButton("取消", "允许")
                .setOnClickListener(v -> callback.accept(2))
                .setNegativeListener(v -> callback.accept(1))
                .showAllowingLoss(activity.getSupportFragmentManager(), null);
    }

    // ================== 设备/网络 ==================

    public static boolean sdk(int version) {
        return Build.VERSION.SDK_INT >= version;
    }

    public static boolean isNetworkAvailable(Context context) {
        // A null context falls back to the application context.
        return LUtils.isNetworkAvailable(context == null ? App.mContext : context);
    }

    /**
     * @return LUtils.NETWORKTYPE_*，获取失败为 -1
     */
    public static int getNetWorkType(Context context) {
        // Any exception from LUtils gives -1.
        try {
            return LUtils.getNetWorkType(context);
        } catch (Exception e) {
            return -1;
        }
    }

    public static String getIpAddress() {
        try {
            String ip = LUtils.getIpAddress(App.mContext);
            // A null address becomes "".
            return ip == null ? "" : ip;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getIMEI() {
        return LUtils.getIMEI(App.mContext);
    }

    /**
     * SIM 卡运营商名称，取不到时为空串
     */
    public static String getPhoneCarriers() {
        try {
            // A missing service, a null name or any exception gives "".
            TelephonyManager tm = (TelephonyManager) App.mContext.getSystemService(Context.TELEPHONY_SERVICE);
            String name = tm == null ? null : tm.getSimOperatorName();
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getRandomCharAndNumr(int length) {
        return LUtils.getRandomCharAndNum(length);
    }

    // ================== 屏幕/界面 ==================

    private static DisplayMetrics metrics(Context context) {
        // A null context uses the system resources' metrics instead of the app's.
        return context == null ? Resources.getSystem().getDisplayMetrics()
                : context.getResources().getDisplayMetrics();
    }

    public static int getWidth(Context context) {
        return metrics(context).widthPixels;
    }

    /**
     * @param percent 屏幕宽度的百分比
     */
    public static int getWidth(Context context, float percent) {
        // Truncated, e.g. a width of 1080 with percent 50 gives 540, and percent 33.3 gives 359.
        return (int) (metrics(context).widthPixels * percent / 100f);
    }

    public static int getHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static void hideInputMethod(Context context) {
        // With no focused view the decor view is used; its window token is enough to close the
        // keyboard.
        View focus = context instanceof Activity ? ((Activity) context).getCurrentFocus() : null;
        if (focus == null && context instanceof Activity) {
            focus = ((Activity) context).getWindow().getDecorView();
        }
        hideInputMethod(context, focus);
    }

    public static void hideInputMethod(Context context, View view) {
        if (context == null || view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showInputMethod(Context context) {
        // Does nothing for a non-Activity context or when no view has focus.
        if (!(context instanceof Activity)) return;
        View focus = ((Activity) context).getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && focus != null) imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void copyToClipboard(Context context, String text) {
        FormatUtils.copyText(context, text, true);
    }

    /**
     * 把 View 画成 Drawable；还没布局过的 View 先按自身内容测量
     */
    public static Drawable convertViewToDrawable(View view) {
        // A view not laid out yet is measured with UNSPECIFIED in both directions, i.e. at its
        // content size with no limit, then laid out at 0,0.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // At least 1 pixel each way, since Bitmap.createBitmap throws for a zero width or height.
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDrawable(view.getResources(), bitmap);
    }

    /**
     * 1 秒内只认第一次点击
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Rejected clicks don't move the window, e.g. clicks at 0, 600 and 1200 ms: 0 passes, 600
        // is fast, 1200 passes because it is measured from 0.
        if (now - lastFastClick < 1000) return true;
        lastFastClick = now;
        return false;
    }

    /**
     * 价格加“金币”，单位字号小一些
     */
    public static void setCoinSize(TextView textView, String price) {
        if (textView == null) return;
        // An empty price shows as "0金币".
        String value = TextUtils.isEmpty(price) ? "0" : price;
        SpannableString text = new SpannableString(value + "金币");
        // The span starts at the end of the price, so only 金币 is drawn at 70% size.
        text.setSpan(new RelativeSizeSpan(0.7f), value.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
    }

    // ================== 格式化 ==================

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 去掉小数末尾的 0 和多余的小数点："12.50" → "12.5"，"12.00" → "12"
     */
    public static String subZeroAndDot(String s) {
        if (s == null) return "";
        // Text without a dot is returned as is, so "100" keeps its zeros.
        if (s.indexOf('.') < 0) return s;
        try {
            // toPlainString avoids exponent form; stripTrailingZeros alone can print "1E+1" for
            // "10.0".
            return new BigDecimal(s.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            // Fallback for text that is not a number, e.g. "¥12.50" gives "¥12.5" and "abc.00"
            // gives "abc".
            return s.replaceAll("0+$", "").replaceAll("\\.$", "");
        }
    }

    /**
     * 保留两位小数（截断或补 0），小数点前的文字不变："¥ 12.5" → "¥ 12.50"，"10" → "10.00"
     */
    public static String keepTwoDecimal(String s) {
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(s)) return s;
        int dot = s.lastIndexOf('.');
        if (dot < 0) return s + ".00";
        int decimals = s.length() - dot - 1;
        // Extra decimals are cut, not rounded, e.g. "12.567" gives "12.56".
        if (decimals >= 2) return s.substring(0, dot + 3);
        // "12.5" gives "12.50" and "12." gives "12.00".
        return decimals == 1 ? s + "0" : s + "00";
    }

    /**
     * 金币余额：一万起以“万”为单位，保留一位小数（舍去）
     */
    public static String showBiCoinNum(String amount) {
        if (TextUtils.isEmpty(amount)) return "0";
        return showTenThousands(amount, "万");
    }

    /**
     * 人气值：一万起以“w”为单位，保留一位小数（舍去）
     */
    public static String showPraiseNum(String num) {
        if (TextUtils.isEmpty(num)) return "0";
        return showTenThousands(num, "w");
    }

    /**
     * 头像后的人数角标：超过 99 显示 "99+"
     */
    public static String showRuledNum(String num) {
        if (TextUtils.isEmpty(num)) return "0";
        try {
            // "100" gives "99+", "99.0" gives "99"; text that is not a number is returned
            // unchanged.
            return new BigDecimal(num.trim()).compareTo(BigDecimal.valueOf(99)) > 0 ? "99+" : subZeroAndDot(num.trim());
        } catch (NumberFormatException e) {
            return num;
        }
    }

    private static String showTenThousands(String num, String unit) {
        BigDecimal value;
        try {
            value = new BigDecimal(num.trim());
        } catch (NumberFormatException e) {
            return num;
        }
        BigDecimal tenThousand = BigDecimal.valueOf(10000);
        // Below 10000 in absolute value the plain number is shown, e.g. "9999.50" gives "9999.5".
        if (value.abs().compareTo(tenThousand) < 0) {
            return value.stripTrailingZeros().toPlainString();
        }
        // Divided to one decimal, rounded toward zero, e.g. 123456 gives 12.3 and 19999 gives 1.9,
        // 10000 gives "1" plus the unit, and -15000 gives -1.5.
        return value.divide(tenThousand, 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + unit;
    }

    /**
     * 超过 max 个字符时截断并加 "..."
     */
    public static String getNumString2(String text, int max) {
        if (text == null) return "";
        // Counts chars, e.g. "abcdef" with max 4 gives "abcd...".
        return text.length() > max ? text.substring(0, max) + "..." : text;
    }

    /**
     * 全角转半角
     */
    public static String toDBC(String input) {
        if (input == null) return null;
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // The ideographic space becomes an ASCII space.
            if (chars[i] == '\u3000') {
                chars[i] = ' ';
            } else if (chars[i] >= '\uFF01' && chars[i] <= '\uFF5E') {
                // Full-width forms shift down by 0xFEE0 onto ASCII 0x21 to 0x7E, e.g. U+FF21
                // becomes 'A' (0x41).
                chars[i] = (char) (chars[i] - 0xFEE0);
            }
        }
        return new String(chars);
    }

    /**
     * IM 地址 "123@mk/res" 中的用户 id
     */
    public static String getUserIdFrom(String jid) {
        if (jid == null) return "";
        int at = jid.indexOf('@');
        // Without @ the whole string is the user id; "123@mk/res" gives "123".
        return at < 0 ? jid : jid.substring(0, at);
    }

    /**
     * 显示用昵称：没有昵称时用用户 id；开启隐藏昵称时他人昵称打码
     */
    public static String handUserNick(String jid, String nick) {
        String userId = getUserIdFrom(jid);
        String name = TextUtils.isEmpty(nick) ? userId : nick;
        // The current user's own name is never masked.
        if (Account.isNickHide() && !TextUtils.equals(userId, Account.curUid())) {
            return FormatUtils.getNicknameTailStar(name, 2);
        }
        return name;
    }

    /**
     * 相对路径的图片加上图片域名
     */
    public static String getImgUrl(String url) {
        // Null, empty and anything starting with "http" are returned unchanged.
        if (TextUtils.isEmpty(url) || url.startsWith("http")) return url;
        return App.LOADIMAGE_URL + url;
    }

    public static String getValueByName(String url, String name) {
        return LUtils.getValueByName(url, name);
    }

    /**
     * 城市及其区县列表（business/sys/allAddressFile），以 BaseEntity&lt;List&lt;AddressListEntity&gt;&gt; 回调
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void getAddressList(Context context, final Callback<Object> callback) {
        App.retrofit.create(DollService.class).region("3").enqueue(new Callback<RegionWrap>() {
            @Override
            public void onResponse(Call<RegionWrap> call, Response<RegionWrap> response) {
                RegionWrap wrap = response.body();
                BaseEntity<List<AddressListEntity>> entity = new BaseEntity<>();
                // The body's code when there is a body, otherwise the HTTP status code.
                entity.code = wrap == null ? response.code() : wrap.code;
                // data is never null; it stays an empty list when the body or its region is
                // missing.
                entity.data = new ArrayList<>();
                if (wrap != null && wrap.data != null && wrap.data.region != null) {
                    for (Province province : wrap.data.region) {
                        // Provinces without cities are skipped; each city becomes one entry with
                        // its area names, and the province name is not kept.
                        if (province.getCityList() == null) continue;
                        for (City city : province.getCityList()) {
                            AddressListEntity item = new AddressListEntity();
                            item.setCity(city.getCityName());
                            List<String> areas = new ArrayList<>();
                            if (city.getAreaDtoList() != null) {
                                for (County county : city.getAreaDtoList()) areas.add(county.getAreaName());
                            }
                            item.setArea(areas);
                            entity.data.add(item);
                        }
                    }
                }
                // Raw casts hand the RegionWrap call and the rebuilt entity to a Callback<Object>;
                // the caller always gets a successful Response here, even when the original had no
                // body.
                callback.onResponse((Call) call, Response.success((Object) entity));
            }

            @Override
            public void onFailure(Call<RegionWrap> call, Throwable t) {
                // Network failures are passed through with the original throwable.
                callback.onFailure((Call) call, t);
            }
        });
    }
}
