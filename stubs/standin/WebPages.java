/* Stand-in for the app's H5 host (not part of the app): the web pages the app opens. */
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each page is a title and a body in which {nick}, {avatar}, {userId}, {coins}, {phone} and
 * {teen} stand for the visitor's account (a visitor without a session is asked to log in, which
 * the bridge's logout does for a guest). Links are the app's own: app:// routes, the "client" bridge called from javascript:
 * links, and the pay and phone schemes the web view hands on.
 */
public class WebPages {

    /** Page path to {title, body}. */
    public final Map<String, String[]> pages = new LinkedHashMap<>();

    public WebPages() {
        put("client/mine/index", "我的",
                "<img src=\"{avatar}\"><h1>{nick}</h1><p>ID {userId}</p><p>金币 {coins}</p><p>手机 {phone}</p><p>青少年模式 {teen}</p>"
                        + "<a href=\"javascript:client.changeUserProfile()\">修改头像和昵称</a>"
                        + link("app://myWallet", "我的钱包") + link("app://taskCenter", "任务中心")
                        + link("app://invitePage", "邀请好友") + link("app://gameRecordList", "游戏记录")
                        + link("app://addAddress", "收货地址") + link("app://appeal", "申诉")
                        + link("app://kefuPage", "联系客服")
                        + "<a href=\"javascript:client.logout()\">退出登录</a>");
        put("client/recharge/index", "充值",
                "<p>金币 {coins}</p>" + link("app://update_gold", "刷新余额")
                        + link("alipays://platformapi/startapp?appId=20000067", "支付宝支付")
                        + link("weixin://wap/pay?prepayid=0", "微信支付")
                        + "<a href=\"javascript:client.enterUrl()\">去支付</a>"
                        + "<a href=\"javascript:client.refreshChargeRecord()\">充值记录</a>"
                        + link("app://jump_dollpage", "去抓娃娃"));
        put("client/mall/index", "商城",
                link("app://refresh_load", "刷新") + link("app://jump_rechargePage", "充值")
                        + "<a href=\"javascript:client.share('{&quot;title&quot;:&quot;去抓娃娃&quot;,&quot;content&quot;:&quot;一起来抓娃娃&quot;,&quot;linkurl&quot;:&quot;{base}client/mall/index&quot;}')\">分享</a>"
                        + "<a href=\"javascript:client.saveImage('{base}client/mall/poster.png')\">保存海报</a>"
                        + "<a href=\"javascript:client.goToWebView('{base}client/rank/index')\">看榜单</a>"
                        + "<a href=\"javascript:client.dotEvent('{&quot;eventName&quot;:&quot;MallClick&quot;}')\">打点</a>"
                        + "<a href=\"javascript:client.refreshOrder()\">订单</a>");
        put("client/rank/index", "榜单",
                link("app://listOrRoom&dollId=1", "娃娃机列表") + link("app://dollRoomPage?dollId=1", "娃娃房间")
                        + link("app://jumpRoom?roomId=1&dollId=1", "进入房间") + link("app://localEnterRoom?roomId=1&dollId=1", "就近进房")
                        + link("app://anchorRoom?roomId=2&dollId=1", "主播房间")
                        + "<a href=\"javascript:client.refreshSign()\">签到</a>"
                        + "<a href=\"javascript:client.getSign('userId={userId}')\">签名</a>");
        put("client/kefu/index", "客服",
                link("tel://4000000000", "客服电话") + link("weixin://", "打开微信")
                        + "<a href=\"javascript:client.hideBackIcon()\">全屏</a>"
                        + "<a href=\"javascript:client.refreshWebView()\">刷新</a>"
                        + "<a href=\"javascript:client.pageBack()\">返回</a>"
                        + "<a href=\"javascript:client.closePage()\">关闭</a>");
        put("protocol/dataCollectionList", "个人信息收集清单",
                "<ul><li>手机号：登录与绑定</li><li>设备标识：账号安全</li><li>头像与昵称：个人资料</li></ul>");
        put("protocol/thirdSdk", "第三方共享清单",
                "<ul><li>视频：实时音视频</li><li>推送：消息通知</li><li>分享与登录：微信、QQ</li></ul>");
    }

    private void put(String path, String title, String body) {
        pages.put(path, new String[]{title, body});
    }

    private static String link(String href, String text) {
        return "<a href=\"" + href + "\">" + text + "</a>";
    }

    /** The page at that path for the visitor (null when there is none). */
    public String render(String path, State.Account visitor, String base) {
        String[] page = pages.get(path);
        if (page == null) return null;
        String body = visitor == null ? "<p>请先登录</p><a href=\"javascript:client.logout()\">去登录</a>" : page[1]
                .replace("{nick}", ImServer.esc(visitor.nick)).replace("{avatar}", ImServer.esc(visitor.avatar))
                .replace("{userId}", visitor.userId).replace("{coins}", String.valueOf(visitor.coins))
                .replace("{phone}", visitor.phone == null ? "未绑定" : visitor.phone)
                .replace("{teen}", visitor.userAppLock ? "已开启" : "未开启");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page[0] + "</title></head><body>"
                + body.replace("{base}", base) + "</body></html>";
    }
}
