package com.talrera.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talrera.bean.MainDolls;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.view.LoopViewPager;
import com.talrera.view.weiget.LoopAdapter;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import launcher.AppTest;
import launcher.Host;
import standin.Home;

/** The claw home page — categories, banners, the doll grid and its pages, the tab bar. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest extends AppTest {

    /** A new account's first home, with its popups closed: teen mode, the activities, the game guide. */
    public static Activity toHome(Host host, String phone) {
        // The three first-start popups are dismissed in their queue order; back closes the last
        // and returns the activity then on top.
        host.signIn(phone);
        host.tap("我知道了");
        host.click("close");
        return host.back();
    }

    /** Scrolls the home grid down past its header until the first doll shows. */
    public static void toDolls(Host host) {
        // At most four scrolls, stopping once the first doll's name is on screen; it does not fail
        // by itself, so callers assert afterwards.
        for (int i = 0; i < 4 && !host.screen().contains("小熊公仔"); i++) host.scroll("a0n");
    }

    @Test
    public void homeShowsTheServersCategoriesBannersAndDolls() {
        toHome(host, "13900009101");
        Home home = Host.server().state.home;

        String screen = host.screen();
        for (Home.Category c : home.categories) assertTrue(screen, screen.contains(c.name));
        assertTrue(screen, screen.contains("新人福利") && screen.contains("待领取") && screen.contains("100"));
        // the sign-in row scrolls (to today): the days out of sight are the row's too
        assertEquals(Home.SIGN_DAYS, ((RecyclerAdapter<?>) ((RecyclerView) host.find("a1e")).getAdapter()).getDataSize());
        // The pager's showing count must equal the number of banners the server sent.
        LoopViewPager banners = (LoopViewPager) host.find("ck");
        assertEquals(home.banners.size(), ((LoopAdapter<?>) banners.getAdapter()).getShowingCount());
        assertTrue(grid().size() >= 10);
        // The loaded grid must be the first category's dolls in server order, cut to however many
        // the app has loaded so far.
        assertEquals(names(home.ofCategory("1").subList(0, grid().size())), names(grid()));

        toDolls(host);
        screen = host.screen();
        assertTrue(screen, screen.contains("小熊公仔") && screen.contains("20金币"));
    }

    @Test
    public void aSecondCategoryShowsItsOwnDolls() {
        toHome(host, "13900009102");
        assertFalse(host.screen().contains("机甲手办"));

        host.tap("潮玩");

        String screen = host.screen();
        assertTrue(screen, screen.contains("机甲手办") && screen.contains("太空人摆件") && screen.contains("30金币"));
    }

    @Test
    public void scrollingLoadsTheNextPage() {
        toHome(host, "13900009103");
        List<Home.Doll> dolls = Host.server().state.home.ofCategory("1");
        assertTrue(grid().size() < dolls.size());

        // Up to twelve scrolls, stopping once the grid holds as many dolls as the server's first
        // category; the names must then match in full and in order.
        for (int i = 0; i < 12 && grid().size() < dolls.size(); i++) host.scroll("a0n");

        assertEquals(names(dolls), names(grid()));
    }

    @Test
    public void aTapOnTheGridOpensASideGameRoomAnAnchorRoomAndARoomExtrasRoom() {
        toHome(host, "13900009105");
        host.tap("潮玩");
        // The view showing a toy's name is found and its parents walked up to the enclosing
        // RecyclerView, so the scroll and tap below run on the list holding that category's items.
        View toys = Host.withText(host.top().getWindow().getDecorView(), "机甲手办");
        while (!(toys instanceof RecyclerView)) toys = (View) toys.getParent();
        // The result reads as the room activity's simple class name, a space and the room id.
        assertEquals("WaWaLiveRoomActivity 2051", roomOpenedBy(toys, "星空一番赏"));

        host.tap("娃娃");
        // an anchor's live shows its title
        assertEquals("WawaLiveAgoraActivity 2061", roomOpenedBy(host.find("a0n"), "小美陪你抓娃娃"));
        assertEquals("WaWaLiveRoomActivity 2071", roomOpenedBy(host.find("a0n"), "排队小狗"));
    }

    /** Taps the item of the list that shows the text, scrolled to, and names the room the app starts (followed no further: the rooms are other jobs'). */
    private String roomOpenedBy(View list, String text) {
        // Scrolls one list height at a time, at most 20 times, until an item with the text has
        // been bound.
        for (int i = 0; i < 20 && Host.withText(list, text) == null; i++) {
            list.scrollBy(0, list.getHeight());
            host.settle();
        }
        // The text view itself may not take clicks, so the walk climbs to the first clickable
        // ancestor, which holds the item's click handler.
        View item = Host.withText(list, text);
        while (!item.isClickable()) item = (View) item.getParent();
        host.pause();
        item.performClick();
        Intent room = null;
        // The room may start only after queued work runs, so the host settles up to five times and
        // takes the next intent Robolectric recorded as started from the top activity.
        for (int i = 0; i < 5 && room == null; i++) {
            host.settle();
            room = shadowOf(host.top()).getNextStartedActivity();
        }
        // The room id comes from the EnterRoomInfo under the info extra; the regex strips
        // everything up to the last dot, so a class a.b.WaWaLiveRoomActivity with room 2051 gives
        // WaWaLiveRoomActivity 2051.
        String roomId = ((EnterRoomInfo) room.getSerializableExtra("info")).roomInfo.roomId;
        return room.getComponent().getClassName().replaceAll(".*\\.", "") + " " + roomId;
    }

    private List<MainDolls> grid() {
        // The adapter's data grows as pages load, so this returns only what has been loaded so
        // far.
        return ((NewMainAdapter) ((RecyclerView) host.find("a0n")).getAdapter()).getData();
    }

    private static String names(List<?> dolls) {
        StringBuilder out = new StringBuilder();
        // Each name is followed by a space, so two dolls A and B give "A B " whichever type the
        // list holds.
        for (Object d : dolls) out.append(d instanceof Home.Doll ? ((Home.Doll) d).name : ((MainDolls) d).getDollName()).append(' ');
        return out.toString();
    }

    @Test
    public void eachTabOpensItsPageAndTheWalletOpensTheChargeTab() {
        HomeActivity home = (HomeActivity) toHome(host, "13900009104");
        // Each pair holds a tab label and the path its web fragment's url argument must end with.
        String[][] tabs = {{"充值", "client/recharge/index"}, {"商城", "client/mall/index"},
                {"榜单", "client/rank/index"}, {"我的", "client/mine/index"}};
        for (String[] tab : tabs) {
            host.tap(tab[0]);
            assertTrue(tab[1], shownUrl(home).endsWith(tab[1]));
        }
        host.tap("首页");
        // Back on the first tab, the current fragment must be the native claw page.
        assertTrue(current(home) instanceof CatchDollFragment);

        // The acp button must switch to the recharge tab, as its url check below shows.
        host.click("acp");

        assertTrue(shownUrl(home).endsWith("client/recharge/index"));
    }

    private static Fragment current(HomeActivity home) {
        // The current fragment is looked up by the tabhost's current tab tag, so this relies on
        // each tab's fragment being added under its tag.
        return home.getSupportFragmentManager().findFragmentByTag(home.tabhost.getCurrentTabTag());
    }

    private static String shownUrl(HomeActivity home) {
        return current(home).getArguments().getString("url");
    }
}
