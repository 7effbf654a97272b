/*
 * Checks the shop-finder face of the app, which a server account gets when its view field is A
 * before sign-in. Each test signs in with its own new phone so accounts share no state. The tests
 * work the shop list filters, search, the details screen with navigation, check-in, favourites and
 * the join form, then check both the screen and the records the server's Shops keeps: punches,
 * favourites and join requests.
 */
package com.talrera.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.talrera.module.myinfo.MarkRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import launcher.AppTest;
import launcher.Host;
import standin.Shops;
import standin.State;

/** The shop-finder face — shop list and filters, search, details, check-in, favourites, join a shop. */
@RunWith(RobolectricTestRunner.class)
public class ShopFaceTest extends AppTest {

    /** Signs in with a new account that the server gives the shop-finder face. */
    private State.Account shopFace(String phone) {
        // The view field is set on the server's account before signIn, so the face is chosen from
        // the very first login.
        State.Account account = Host.server().state.accountOf(phone);
        account.view = "A";
        host.signIn(phone);
        return account;
    }

    private Shops shops() {
        return Host.server().state.shops;
    }

    @Test
    public void withTheFlagTheAppStartsOnTheShopFace() {
        shopFace("13918000001");

        assertTrue(host.screen(), host.top() instanceof HomeActivity);
        String screen = host.screen();
        assertTrue(screen, screen.contains("南山娃娃工坊") && screen.contains("全部城市") && screen.contains("全部分类"));
        // The claw face's recharge tab label must be absent.
        assertFalse(screen, screen.contains("充值"));
        host.png("shop_home");
    }

    @Test
    public void theListFiltersByCityAreaAndLabel() {
        shopFace("13918000002");

        // The filters stack: each step narrows the previous result, so a shop shown before the
        // step must drop out after it.
        host.tap("全部城市");
        host.png("shop_city_picker");
        host.tap("广州市");
        String screen = host.screen();
        assertTrue(screen, screen.contains("越秀欢乐电玩城") && !screen.contains("南山娃娃工坊"));

        host.tap("全部分类");
        host.tap("娃娃机");
        screen = host.screen();
        assertTrue(screen, screen.contains("海珠抓抓乐") && !screen.contains("越秀欢乐电玩城"));

        host.click("spinner_2");
        host.tap("天河区");
        screen = host.screen();
        assertTrue(screen, screen.contains("天河星光娃娃屋") && !screen.contains("海珠抓抓乐"));
    }

    @Test
    public void searchFindsAShopByNameAndSaysWhenNoneMatches() {
        shopFace("13918000003");
        host.tap("搜索");

        host.type("edit_query", "夜猫");
        host.click("iv_search");
        String screen = host.screen();
        assertTrue(screen, screen.contains("西湖夜猫电玩") && !screen.contains("南山娃娃工坊"));
        host.png("shop_search");

        host.type("edit_query", "没有这家店");
        host.click("iv_search");
        assertTrue(host.screen(), host.screen().contains("没有对应结果哦"));
    }

    @Test
    public void aShopOpensItsDetailsAndNavigationNeedsAMapApp() {
        shopFace("13918000004");

        host.tap("南山娃娃工坊");
        assertTrue(host.screen(), host.top() instanceof ShopDetailsActivity);
        String screen = host.screen();
        assertTrue(screen, screen.contains("深圳市-南山区-海德三道126号") && screen.contains("10:00-22:00"));
        host.png("shop_details");

        // With no map app installed, navigation only shows a toast.
        host.tap("导航");
        assertEquals("仅支持腾讯地图、百度地图、高德地图导航哦！", host.toast());

        // Registers one map app's package with Robolectric's package manager shadow; the choice
        // must then list only that app.
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(host.top().getPackageManager()).installPackage(baidu);
        host.tap("导航");
        screen = host.screen();
        assertTrue(screen, screen.contains("百度地图") && !screen.contains("高德地图"));
        host.png("shop_map_choice");
    }

    @Test
    public void aCheckInIsKeptAndShowsInTheRecords() {
        State.Account account = shopFace("13918000005");
        host.tap("天河星光娃娃屋");

        host.tap("打卡");
        // The rating bar is touched at fraction 1 of its range, which the server stores as a score
        // of 5.
        host.touch("ratingBar", 1f);
        host.png("shop_check_in");
        host.tap("确定");
        assertEquals("感谢您的打卡，欢迎下次再来哦！", host.toast());
        // Exactly one punch is kept for the user; a second check-in the same day is answered with
        // a different toast.
        assertEquals(1, shops().punches(account.userId).size());
        assertEquals(5, shops().punches(account.userId).get(0).score);
        host.tap("打卡");
        assertEquals("本日已经打过卡了，明天再来试试吧！", host.toast());

        host.click("iv_back");
        host.tap("我的");
        host.png("shop_mine");
        assertTrue(host.screen(), host.screen().contains("天河星光娃娃屋"));
        host.click("cons_daka");
        assertTrue(host.screen(), host.top() instanceof MarkRecordActivity);
        assertTrue(host.screen(), host.screen().contains("天河星光娃娃屋"));
        host.png("shop_check_in_records");
    }

    @Test
    public void aFavouriteIsKeptAndShowsInTheFavourites() {
        State.Account account = shopFace("13918000006");
        host.tap("南山娃娃工坊");

        host.tap("收藏");
        assertTrue(shops().isFavourite(account.userId, 4));

        host.click("iv_back");
        // Back on the shop home, the same label opens the favourites list, which must hold only
        // the shop just saved.
        host.tap("收藏");
        String screen = host.screen();
        assertTrue(screen, screen.contains("南山娃娃工坊") && !screen.contains("天河星光娃娃屋"));
        host.png("shop_favourites");
    }

    @Test
    public void aJoinRequestReachesTheServerAndAnEmptyFieldIsRefused() {
        State.Account account = shopFace("13918000007");
        host.tap("我的");
        host.click("iv_join");
        host.png("shop_join");

        host.type("edt_shop_name", "滨江娃娃屋");
        host.type("edt_addr", "杭州市滨江区江南大道1号");
        host.type("edt_user_name", "王先生");
        // The phone field is still empty, so the form is refused with a toast and the server
        // records no request.
        host.tap("提交");
        assertEquals("请确认正确填写全部内容后提交", host.toast());
        assertTrue(shops().joinRequests.isEmpty());

        host.type("edt_phone", "13912345678");
        host.tap("提交");
        assertEquals("资料提交成功", host.toast());
        // The kept request holds the four form fields and the signed-in user's id.
        Map<String, String> request = shops().joinRequests.get(0);
        assertEquals("滨江娃娃屋", request.get("shopName"));
        assertEquals("杭州市滨江区江南大道1号", request.get("addr"));
        assertEquals("王先生", request.get("userName"));
        assertEquals("13912345678", request.get("phone"));
        assertEquals(account.userId, request.get("userId"));
    }
}
