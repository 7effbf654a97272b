/*
 * Checks the home badge a6q against the message centre. The notice and activity categories must
 * show their unread counts with their titles. Opening 通知消息 lists its messages and clears that
 * category's count. The online service entry opens WebViewActivity on client/kefu/index, and back
 * on home the badge shows only what is left unread.
 */
package com.talrera.module.myinfo.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.talrera.module.main.HomePageTest;
import com.talrera.module.main.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import launcher.AppTest;

/** The messages the server sends over IM, kept and listed by the message centre. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest extends AppTest {

    @Test
    public void theMessageCentreListsStoredMessagesWithTheirUnreadCounts() {
        HomePageTest.toHome(host, "13900009601");
        // 3 is the 2 unread notices plus the 1 unread activity message checked below.
        assertEquals("3", ((TextView) host.find("a6q")).getText().toString());

        host.click("g5");
        assertTrue(host.top() instanceof MsgCenterActivity);
        String screen = host.screen();
        // The screen text puts a category's count on its own indented line before its name.
        assertTrue(screen, screen.contains("  2\n  通知消息\n") && screen.contains("账号安全提醒"));
        assertTrue(screen, screen.contains("  1\n  活动消息\n") && screen.contains("周末充值翻倍"));
        assertTrue(screen, screen.contains("  订单消息\n"));

        host.tap("通知消息");
        assertTrue(host.top() instanceof InformActivity);
        screen = host.screen();
        assertTrue(screen, screen.contains("欢迎来到去哪抓") && screen.contains("账号安全提醒"));

        host.back();
        screen = host.screen();
        assertTrue(screen, screen.contains("  通知消息\n") && !screen.contains("  2\n  通知消息\n"));

        host.tap("在线客服");
        assertTrue(host.top() instanceof WebViewActivity);
        assertTrue(host.top().getIntent().getStringExtra("url").endsWith("client/kefu/index"));
        host.back();
        host.back();
        // After the notices are read, only the activity message's 1 is left on the badge.
        assertEquals("1", ((TextView) host.find("a6q")).getText().toString());
    }
}
