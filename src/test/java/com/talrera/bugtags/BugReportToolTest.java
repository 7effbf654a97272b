/*
 * Drives the bug-report tool end to end through its floating entry and the tracker held in the
 * test server's state. openReporter reaches the report form: from the login screen it taps the
 * entry and signs in through signInToTracker, which does the WebView's part by fetching the
 * sign-in page and its redirects over HTTP, keeping cookies, then calling the page's JavaScript
 * bridge. Each test then fills the form, and filed waits until the tracker holds a work item with
 * the expected title; near compares a screenshot pixel with a colour.
 */
package com.talrera.bugtags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.talrera.module.main.LoginActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import launcher.AppTest;
import launcher.Host;
import standin.Tracker;

/**
 * The bug-report tool as the app registers it (the manifest's project key), on the
 * stand-in tracker: the floating entry, a report with a screenshot and a drawing, the form's own
 * check, a report kept while the tracker is down, a crash, a draft.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BugReportToolTest extends AppTest {

    /**
     * The text of the floating entry; tapping it opens the tool, and in the offline test it is
     * tapped again to get the queued report sent.
     */
    private static final String ENTRY = "Bugtags 缺陷上报";
    /**
     * Set before each test from the server state; filed, the password lookup and the media lookup
     * all read it.
     */
    private Tracker tracker;

    @Before
    public void tracker() {
        tracker = Host.server().state.tracker;
    }

    @Test
    public void theFloatingEntryShowsOnHome() {
        host.signIn("13900000401");
        host.tap("我知道了");

        // The entry is found by its tag in the top activity's window and must also be visible
        // there.
        View entry = host.top().getWindow().getDecorView().findViewWithTag("bugtags_floating_entry");
        assertTrue(host.screen(), entry != null && entry.isShown());
        host.png("bugtags-entry-home");
    }

    @Test
    public void aReportWithTitleScreenshotAndDrawingReachesTheTracker() throws Exception {
        openReporter("qa01");
        host.png("bugtags-reporter");
        // Touching the screenshot at its centre places a marker; the note typed next belongs to
        // that marker.
        host.touch("截图标注", 0.5f, 0.5f);
        host.png("bugtags-marker");
        host.fill("标注处的问题（选填）", "按钮重叠");
        host.tap("确定");
        // A tap on the marker, which slides a pixel as a finger does, opens its note again.
        host.touch("截图标注", 0.5f, 0.5f);
        // The reopened note is headed with the marker's number, 1 for the first marker.
        assertTrue(host.screen(), host.screen().contains("标注 1"));
        host.tap("确定");
        // Fields are found by their hint text.
        host.fill("不填时取第一条标注或说明的开头", "登录页按钮重叠");
        host.fill("复现步骤、实际结果、期望结果", "打开登录页即可看到");
        chooseRequiredFields();
        host.tap("提交缺陷");

        Tracker.WorkItem item = filed("登录页按钮重叠");
        assertEquals("qa01", item.creator);
        assertEquals("界面缺陷", item.field("custom_fields[bugtype]"));
        assertTrue(item.field("description").contains("打开登录页即可看到"));
        // The greedy leading .* makes this take the last img src in the description; with no img
        // tag the text comes back unchanged and new URL below throws.
        String src = item.field("description").replaceAll("(?s).*<img src=\"([^\"]+)\".*", "$1");
        // Media are looked up by URL path only, so the host and port in src don't matter.
        Tracker.Media shot = tracker.media(new URL(src).getPath());
        Bitmap image = BitmapFactory.decodeByteArray(shot.bytes, 0, shot.bytes.length);
        // The marker is drawn into the screenshot where it was put: purple beside its white number.
        int pixel = image.getPixel(image.getWidth() / 2 - image.getWidth() / 40, image.getHeight() / 2);
        assertTrue(Integer.toHexString(pixel), near(pixel, 0xFF8057F6));
    }

    @Test
    public void aHarmlessMistakeGetsTheFormsOwnMessage() throws Exception {
        openReporter("qa01");
        host.fill("复现步骤、实际结果、期望结果", "按钮点不动");
        // Seven digits where eight are required.
        host.fill("输入 8 位用户ID（选填）", "1234567");
        host.tap("提交缺陷");

        assertEquals("用户ID需为8位数字", host.toast());
        // The form stays open after its own check, so nothing was submitted.
        assertTrue(host.top() instanceof LeweiBugtagsReporterActivity);
    }

    @Test
    public void aReportMadeWhileTheTrackerIsDownIsKeptAndSentLater() throws Exception {
        openReporter("qa01");
        host.fill("不填时取第一条标注或说明的开头", "断网时的缺陷");
        host.fill("复现步骤、实际结果、期望结果", "断网后提交");
        chooseRequiredFields();
        // The restart is in finally so the steps below, and later tests, get a running tracker
        // even if the toast check fails.
        Host.server().tracker.stop();
        try {
            host.tap("提交缺陷");
            assertEquals("问题已进入同步队列", host.toast());
        } finally {
            Host.server().tracker.start(0);
        }
        // Nothing with this title reached the tracker while it was down.
        assertTrue(tracker.items().stream().noneMatch(i -> i.field("title").equals("断网时的缺陷")));

        host.tap(ENTRY);
        // Opening the tool again sends the queued report, which filed then waits for.
        filed("断网时的缺陷");
    }

    @Test
    public void aCrashIsFiledAsAReport() throws Exception {
        toLoginScreen();
        // Thrown on its own thread, the exception goes to the default uncaught-exception handler
        // instead of failing the test; join waits until it has been handled.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("login screen crashed");
        }, "worker");
        crashing.start();
        crashing.join();
        assertTrue(LeweiBugtagsCrashReporter.hasPendingReport(RuntimeEnvironment.getApplication()));

        openReporter("qa01");

        // The crash report is filed without a submit once the reporter opens, titled with the
        // exception's simple class name.
        Tracker.WorkItem item = filed("Android SDK崩溃：IllegalStateException");
        assertEquals("崩溃闪退", item.field("custom_fields[bugtype]"));
        assertTrue(item.field("description").contains("login screen crashed"));
        // Once filed, the pending crash is cleared so it is not filed a second time.
        assertFalse(LeweiBugtagsCrashReporter.hasPendingReport(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aDraftIsSavedAndReopened() throws Exception {
        openReporter("qa01");
        host.fill("不填时取第一条标注或说明的开头", "草稿里的缺陷");
        host.fill("复现步骤、实际结果、期望结果", "先提交再看草稿");
        chooseRequiredFields();
        host.tap("提交缺陷");
        filed("草稿里的缺陷");

        host.tap(ENTRY);
        host.tap("最近草稿");
        assertTrue(host.screen(), host.top() instanceof LeweiBugtagsDraftActivity);
        // Draft entries show with an [input] prefix before the typed text.
        assertTrue(host.screen(), host.screen().contains("[input] 草稿里的缺陷"));
        host.png("bugtags-draft");
        host.fill("标题（选填）", "草稿里的缺陷（补充）");
        host.tap("保存草稿修改");
        assertEquals("草稿已保存", host.toast());
        // Back to the tool's menu, where 最近草稿 opens the draft again and must show the edited
        // title.
        host.tap("返回");

        host.tap("最近草稿");
        assertTrue(host.screen(), host.screen().contains("[input] 草稿里的缺陷（补充）"));
    }

    /** A new install up to the login screen, where the floating entry shows. */
    private void toLoginScreen() {
        host.launchApp();
        host.tap("同意");
        host.tap("允许");
        assertTrue(host.screen(), host.top() instanceof LoginActivity);
    }

    /** From the login screen, the floating entry, the tracker's sign-in, then the report form. */
    private void openReporter(String account) throws Exception {
        // A null top activity means the app has not started yet, so the login screen is reached
        // first; otherwise openReporter works from wherever the test already is.
        if (host.top() == null) {
            toLoginScreen();
        }
        host.tap(ENTRY);
        signInToTracker(account);
        assertTrue(host.screen(), host.top() instanceof LeweiBugtagsReporterActivity);
    }

    /**
     * The tester signs in on the sign-in page the app's WebView shows. Robolectric's WebView loads
     * no page, so this plays its part: it loads the page and the ones the server sends it on to,
     * keeping cookies, and tells the app when a page has finished; the page's script hands the
     * typed account to the app's bridge.
     */
    private void signInToTracker(String account) throws Exception {
        WebView web = webView(host.top().getWindow().getDecorView());
        ShadowWebView shadow = shadowOf(web);
        // The URL the app asked its WebView to load, which is the sign-in page.
        String page = shadow.getLastLoadedUrl();
        browse(web, page, null);
        host.png("bugtags-signin");
        Object bridge = shadow.getJavascriptInterface("LeweiBugtagsLogin");
        Method saveAccount = bridge.getClass().getMethod("saveAccount", String.class);
        // getMethod finds only public methods, but invoking one declared in a non-public class
        // from another package still needs setAccessible.
        saveAccount.setAccessible(true);
        saveAccount.invoke(bridge, account);
        // Posting the form signs in; the tracker supplies the account's password, and browse
        // follows the redirects that come back.
        browse(web, page, "account=" + account + "&password=" + tracker.password(account));
        host.settle();
        // Moves to the screen the sign-in leads to, which openReporter expects to be the report
        // form.
        host.follow();
    }

    private void browse(WebView web, String url, String form) throws Exception {
        while (true) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Redirects are followed by hand below, so each hop's cookies are stored before the
            // next request sends them.
            connection.setInstanceFollowRedirects(false);
            String cookie = CookieManager.getInstance().getCookie(url);
            if (cookie != null) {
                connection.setRequestProperty("Cookie", cookie);
            }
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Sends the request and reads the status; a 4xx or 5xx status does not throw here.
            int status = connection.getResponseCode();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
                    for (String value : header.getValue()) {
                        // Each Set-Cookie value is stored for the URL that set it, so the next
                        // hop's getCookie finds it when the domain and path match.
                        CookieManager.getInstance().setCookie(url, value);
                    }
                }
            }
            // Reads the body to the end; for 400 and above it comes from the error stream, which
            // can be null when there is no body.
            try (InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
                if (in != null) {
                    in.readAllBytes();
                }
            }
            // Integer division picks the class: 302 / 100 = 3 follows the redirect, while 200 or
            // 404 ends the walk and reports the page as finished to the app's WebViewClient.
            if (status / 100 != 3) {
                shadowOf(web).getWebViewClient().onPageFinished(web, url);
                host.settle();
                return;
            }
            // Location may be relative; resolving it against the current URL keeps the scheme,
            // host and port for a path such as /home.
            url = new URL(new URL(url), connection.getHeaderField("Location")).toString();
            // The form is sent only once; every redirect is fetched with a plain GET.
            form = null;
        }
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first, so the first WebView found in child order wins; the result is null
                // if the tree has none.
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The fields the form requires that have no default: picked from what the tracker lists. */
    private void chooseRequiredFields() {
        // Each required list opens from the 请选择 under its label, and the option texts are the
        // values the tracker lists.
        host.tapUnder("缺陷类型（必填）", "请选择");
        host.tap("界面缺陷");
        host.tapUnder("处理人（必填）", "请选择");
        host.tap("开发01 (dev01)");
        host.tapUnder("开发人员（必填）", "请选择");
        host.tap("开发02 (dev02)");
        host.tapUnder("审核人（必填）", "请选择");
        host.tap("产品01 (pm01)");
        host.tapUnder("测试版本（必填）", "请选择");
        host.tap("1.0.1");
    }

    /** The work item with this title, once the tracker holds it. */
    private Tracker.WorkItem filed(String title) {
        // Fifty rounds of settling, checking every item each round, before failing with the screen
        // dump.
        for (int i = 0; i < 50; i++) {
            for (Tracker.WorkItem item : tracker.items()) {
                if (item.field("title").equals(title)) {
                    return item;
                }
            }
            host.settle();
        }
        throw new AssertionError("the tracker holds no \"" + title + "\"\n" + host.screen());
    }

    private static boolean near(int pixel, int color) {
        for (int shift = 0; shift < 24; shift += 8) {
            // Shifts 0, 8 and 16 compare blue, green and red within 40 each; alpha is not checked.
            // For example 0xFF7A5AF0 against 0xFF8057F6 differs by 6, 3 and 6, so it passes.
            if (Math.abs((pixel >> shift & 0xFF) - (color >> shift & 0xFF)) > 40) {
                return false;
            }
        }
        return true;
    }
}
