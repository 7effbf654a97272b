/*
 * Drives the app from a teen-mode popup into a mini program, then feeds the mini program's events
 * to the host and checks each effect: a pay event starts MiniDialogActivity carrying the order
 * request, a teen-mode update sets the account's app lock, a share event brings up a share screen,
 * and closeCurrent stops the mini program. The helpers shown and shows search the view trees of
 * every dialog shown so far for a TextView holding the given text.
 */
package com.dorsavik.minisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrera.compose.bean.PayReqV2;
import com.talrera.module.app.App;
import com.talrera.module.base.MiniDialogActivity;

import io.dcloud.feature.sdk.DCUniMPSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import launcher.AppTest;

/** The mini-program host opens a page, and an event of the mini program reaches its handler. */
@RunWith(RobolectricTestRunner.class)
public class MiniProgramTest extends AppTest {

    /**
     * Every event below is delivered under this app id, which receive takes as its first argument.
     */
    private static final String APPID = "__UNI__5F2A0B1";

    @Test
    public void theTeenModePopupOpensItsPageAndTheMiniProgramsEventsReachTheirHandlers() {
        host.signIn("13917000001");
        host.tap("开启青少年模式");
        // The teen-mode page is opened through the loading page, with the target passed as its
        // path parameter; on failure the message lists every opened path.
        assertTrue(DCUniMPSDK.getInstance().openedPaths().toString(),
                DCUniMPSDK.getInstance().openedPaths().contains("pages/loading/index?path=teenMode"));

        DCUniMPSDK.getInstance().receive(APPID, "pay",
                JSON.parseObject("{\"productId\":\"7\",\"productType\":\"vip\",\"payType\":\"ali\",\"price\":\"6\"}"));
        host.settle();
        // peek reads the next started activity's intent without taking it off Robolectric's queue
        // of started activities.
        Intent payScreen = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(MiniDialogActivity.class.getName(), payScreen.getComponent().getClassName());
        assertEquals(11, payScreen.getIntExtra("position", 0));
        PayReqV2 req = (PayReqV2) payScreen.getSerializableExtra("data");
        assertEquals("7", req.productId);
        // The event's price string arrives in the request as rmb.
        assertEquals("6", req.rmb);
        host.follow();
        assertTrue(shown("订单创建中，请稍等..."));

        DCUniMPSDK.getInstance().receive(APPID, "updateTeenModel", JSON.parseObject("{\"isOpen\":true}"));
        DCUniMPSDK.getInstance().receive(APPID, "share", JSON.parseObject("{\"title\":\"一起抓娃娃\",\"linkurl\":\"https://h5.example/s\",\"sharelist\":[\"weixin\"]}"));
        host.settle();
        assertTrue(App.myAccount.data.switchData.userAppLock);
        assertTrue(host.screen(), host.follow() instanceof MiniDialogActivity && host.screen().contains("微信好友"));
        DCUniMPSDK.getInstance().receive(APPID, "closeCurrent", new JSONObject());
        host.settle();
        assertFalse(MiniManager.getInstance().isRunning());
    }

    /** Whether a dialog showed the text, open or closed since. */
    private static boolean shown(String text) {
        // getShownDialogs keeps dialogs that have since closed, and a dialog without a window is
        // skipped rather than dereferenced.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.getWindow() != null && shows(dialog.getWindow().getDecorView(), text)) return true;
        }
        return false;
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares characters, so styled or spannable text matches as well as a
        // plain String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
