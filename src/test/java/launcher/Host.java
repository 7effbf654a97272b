package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import standin.StandIn;

/**
 * The host's part of running the app under Robolectric: the stand-in servers, the main looper, and
 * the activities the app starts. It clicks and types only where a test or the launcher says so.
 */
public final class Host {

    private static StandIn server;

    static {
        AndroidKeyStore.install();
    }

    /** The stand-in servers, started once per test JVM, and the settings that point the app at them. */
    public static synchronized StandIn server() {
        if (server == null) {
            server = new StandIn();
            try {
                server.start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("wheretogo.server", server.baseUrl());
            System.setProperty("wheretogo.im.port", String.valueOf(server.imPort()));
            for (String tracker : new String[] {"bugtags.tracker", "bugtags.sso.public", "bugtags.sso.project"}) {
                System.setProperty(tracker, server.tracker.origin());
            }
            System.setProperty("wheretogo.douyin", server.baseUrl());
            System.setProperty("wheretogo.upload", server.baseUrl() + "qiniu/upload");
        }
        return server;
    }

    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    /** Screens paused because another covers them. */
    private final List<ActivityController<? extends Activity>> covered = new ArrayList<>();

    /**
     * A new app process: the JVM keeps the app's static fields and its IM connection between runs,
     * so the connection and the mini program are closed, and the account and the services a process
     * starts without are cleared (what the app saved, in MMKV and SQLite, stays).
     */
    public static void newProcess() {
        com.talrera.compose.main.ComposeManager.disconnectIM();
        com.dorsavik.minisdk.MiniManager.getInstance().closeUni();
        com.talrera.module.app.App.myAccount = null;
        // Its services (pay among them) are made anew in a new process.
        reset(com.talrera.compose.main.ComposeManager.class, "instance", null);
        // What a process sets up once belongs to this one: the compose zygote's context is its
        // application, and the bug reporter's crash handler is gone (Android's crash log instead)
        // until the app installs it again.
        com.talrera.compose.main.ComposeManager.mContext = org.robolectric.RuntimeEnvironment.getApplication();
        reset(com.talrera.bugtags.LeweiBugtagsCrashReporter.class, "state", null);
        installGoodsAnalytics(org.robolectric.RuntimeEnvironment.getApplication());
        // The device is online: its active network reaches the internet.
        android.net.ConnectivityManager network = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities internet = new android.net.NetworkCapabilities(network.getNetworkCapabilities(network.getActiveNetwork()));
        shadowOf(internet).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            System.err.println("FATAL EXCEPTION: " + thread.getName());
            error.printStackTrace();
        });
        // App.onCreate ran before this: its crash handler (CrashUtils) goes over Android's again.
        com.talrera.util.CrashUtils.INSTANCE.init(org.robolectric.RuntimeEnvironment.getApplication());
    }

    /**
     * The goods analytics install once a process, on its application (App.onCreate): a test's new
     * application that the last process's install left out gets it as a new process would.
     */
    private static void installGoodsAnalytics(android.app.Application application) {
        try {
            java.lang.reflect.Field f = android.app.Application.class.getDeclaredField("mActivityLifecycleCallbacks");
            f.setAccessible(true);
            for (Object callback : ((List<?>) f.get(application)).toArray()) {
                if (callback.getClass().getName().startsWith(com.talrera.analytics.GoodsAnalytics.class.getName())) return;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (String field : new String[] {"queue", "currentActivity"}) reset(com.talrera.analytics.GoodsAnalytics.class, field, null);
        reset(com.talrera.analytics.GoodsAnalytics.class, "installed", false);
        com.talrera.analytics.GoodsAnalytics.install(application);
    }

    private static void reset(Class<?> type, String field, Object value) {
        try {
            java.lang.reflect.Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the app from its launcher icon. */
    public Activity launchApp() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        return launch(com.talrera.module.main.WelcomeActivity.class, intent);
    }

    /**
     * A new install from the launcher icon to home, as a user does it: accepts the user notice and
     * the clipboard question, takes the phone login with the code the stand-in sent, and returns
     * the screen the app lands on (home, with its popups).
     */
    public Activity signIn(String phone) {
        launchApp();
        tap("同意");
        tap("允许");
        tap("手机号登录");
        tap("同意并继续");
        type("et_phone", phone);
        tap("获取验证码");
        type("et_code", server().lastCode(phone));
        click("iv_check");
        return click("tv_login");
    }

    /** Android gives the window focus to a screen once its window is shown (attached; not while frames are paused). */
    private static ActivityController<? extends Activity> focused(ActivityController<? extends Activity> controller) {
        return controller.get().getWindow().getDecorView().isAttachedToWindow() ? controller.windowFocusChanged(true) : controller;
    }

    /** Starts an activity the way the launcher icon does, then lets the app run. */
    public Activity launch(Class<? extends Activity> type, Intent intent) {
        started.add(focused(Robolectric.buildActivity(type, intent).setup()));
        settle();
        return follow();
    }

    /** Lets the main looper run what the app and its network callbacks posted, until it is quiet. */
    public void settle() {
        task();
        long end = System.currentTimeMillis() + 4000;
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 20) {
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            quiet = idle ? quiet + 1 : 0;
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Android's running task of the app, as ActivityManager.getRunningTasks reads it: the top screen (none once all are closed). */
    private void task() {
        List<android.app.ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        if (top() != null) {
            tasks.add(new android.app.ActivityManager.RunningTaskInfo());
            tasks.get(0).topActivity = top().getComponentName();
        }
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.app.ActivityManager.class)).setTasks(tasks);
    }

    /** Follows every activity the app started, from a screen or from the application (a finishing screen may start its successor). */
    public Activity follow() {
        while (true) {
            Intent next = null;
            for (int i = started.size() - 1; i >= 0 && next == null; i--) {
                next = shadowOf(started.get(i).get()).getNextStartedActivity();
            }
            if (next == null) {
                next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next == null) {
                uncover();
                return top();
            }
            Class<? extends Activity> type = activityOf(next);
            if (type == null) {
                outside.add(next);
                continue;
            }
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                finishFrom(0);
            }
            int existing = reusable(type, next);
            if (existing >= 0) {
                finishFrom(existing + 1);
                started.get(existing).newIntent(next);
            } else {
                ActivityController<? extends Activity> below = controller(top());
                if (below != null && !covered.contains(below)) {
                    below.pause().windowFocusChanged(false);
                    covered.add(below);
                }
                started.add(focused(Robolectric.buildActivity(type, next).setup()));
            }
            settle();
        }
    }

    /** As Android does when screens finish: ends them, and resumes the screen they uncover. */
    private void uncover() {
        boolean ended = false;
        for (ActivityController<? extends Activity> controller : started) {
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                if (!covered.remove(controller)) {
                    controller.pause();
                }
                controller.stop().destroy();
                ended = true;
            }
        }
        ActivityController<? extends Activity> top = controller(top());
        if (ended && top != null && covered.remove(top)) {
            focused(top.resume());
            settle();
        }
    }

    private ActivityController<? extends Activity> controller(Activity activity) {
        for (ActivityController<? extends Activity> controller : started) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        return null;
    }

    /** Whether the app opened a screen of that class since this host began. */
    public boolean opened(Class<? extends Activity> type) {
        for (ActivityController<? extends Activity> controller : started) {
            if (controller.get().getClass() == type) {
                return true;
            }
        }
        return false;
    }

    /** Intents the app started for other apps (a browser, a dialler, a pay app), oldest first. */
    public final List<Intent> outside = new ArrayList<>();

    /** The app's activity an intent names, or null when it is meant for another app. */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityOf(Intent intent) {
        if (intent.getComponent() == null) return null;
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * The started activity that takes a new intent instead of a new instance, as Android decides
     * it: a singleTask activity, or one the intent clears the top to with FLAG_ACTIVITY_SINGLE_TOP;
     * -1 for none.
     */
    private int reusable(Class<? extends Activity> type, Intent intent) {
        int mode;
        try {
            mode = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return -1;
        }
        int flags = intent.getFlags();
        boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        if (mode != android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK && !clearTop) {
            return -1;
        }
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity activity = started.get(i).get();
            if (activity.getClass() == type && !activity.isFinishing() && !activity.isDestroyed()) {
                return i;
            }
        }
        return -1;
    }

    /** Finishes the started activities from that index on, as a cleared task or top does. */
    private void finishFrom(int index) {
        for (int i = index; i < started.size(); i++) {
            Activity activity = started.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.finish();
            }
        }
    }

    /** The newest activity that is not finishing. */
    public Activity top() {
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity activity = started.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    /** Closes every screen, as when the process ends. */
    public void finishAll() {
        for (int i = started.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = started.get(i);
            if (!controller.get().isDestroyed()) {
                controller.get().finish();
                if (!covered.remove(controller)) {
                    controller.pause();
                }
                controller.stop().destroy();
            }
        }
        started.clear();
        covered.clear();
        settle();
    }

    /** The visible view with this id name on the top screen or its dialogs, the dialogs first. */
    public View find(String idName) {
        Activity top = top();
        int id = top.getResources().getIdentifier(idName, "id", top.getPackageName());
        for (View root : windows(top)) {
            View view = root.findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("no view " + idName + " on\n" + screen());
    }

    /** Taps a view as a user does, then lets the app run and follows the screens it opens. */
    public Activity click(String idName) {
        pause();
        find(idName).performClick();
        settle();
        return follow();
    }

    /** A finger put down and lifted on a view, at this share of its width (0 left, 1 right), half way down. */
    public Activity touch(String idName, float across) {
        pause();
        View view = find(idName);
        float x = Math.min(view.getWidth() - 1, view.getWidth() * across);
        float y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
        return follow();
    }

    /** Taps the visible view that shows this text (or its nearest clickable parent). */
    public Activity tap(String text) {
        pause();
        for (View root : windows(top())) {
            View view = withText(root, text);
            if (view != null) {
                while (!view.isClickable() && view.getParent() instanceof View) {
                    if (view.getParent() instanceof AdapterView) {
                        // A row of a list (such as a drop-down's): the list takes the tap.
                        AdapterView<?> list = (AdapterView<?>) view.getParent();
                        int position = list.getPositionForView(view);
                        list.performItemClick(view, position, list.getItemIdAtPosition(position));
                        settle();
                        return follow();
                    }
                    view = (View) view.getParent();
                }
                view.performClick();
                settle();
                return follow();
            }
        }
        throw new AssertionError("nothing shows \"" + text + "\" on\n" + screen());
    }

    /** The windows over a screen, topmost first: pop-ups (such as a drop-down list), dialogs, the screen. */
    private List<View> windows(Activity top) {
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : dialogs(top)) {
            roots.add(0, dialog.getWindow().getDecorView());
        }
        roots.add(top.getWindow().getDecorView());
        roots.addAll(0, popups(top));
        return roots;
    }

    /** Pop-ups (such as a drop-down list) over a screen: windows whose token is the screen's window. */
    private static List<View> popups(Activity top) {
        List<View> out = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(top.getWindowManager())).getViews()) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof WindowManager.LayoutParams && view.isShown()
                    && ((WindowManager.LayoutParams) lp).token == top.getWindow().getDecorView().getWindowToken()) {
                out.add(view);
            }
        }
        return out;
    }

    /** Taps the row at this position of a list (a RecyclerView with this id name). */
    public Activity tapItem(String listIdName, int position) {
        pause();
        RecyclerView list = (RecyclerView) find(listIdName);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
        return follow();
    }

    /** The first visible view under view that shows this text (or is described by it). */
    public static View withText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (shows(view, text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a view shows this text, or is an icon described by it. */
    private static boolean shows(View view, String text) {
        return view instanceof TextView && text.contentEquals(((TextView) view).getText())
                || text.contentEquals(view.getContentDescription() == null ? "" : view.getContentDescription());
    }

    /** Taps the first visible view showing text that comes after the one showing label (a field under its label). */
    public Activity tapUnder(String label, String text) {
        pause();
        List<View> shown = shownViews();
        int below = -1;
        for (int i = 0; i < shown.size(); i++) {
            if (below < 0 && shows(shown.get(i), label)) {
                below = i;
            } else if (below >= 0 && shows(shown.get(i), text)) {
                shown.get(i).performClick();
                settle();
                return follow();
            }
        }
        throw new AssertionError("nothing shows \"" + text + "\" under \"" + label + "\" on\n" + screen());
    }

    /** The visible views of the top screen's dialogs, then of the screen, each in tree order. */
    private List<View> shownViews() {
        List<View> shown = new ArrayList<>();
        for (Dialog dialog : dialogs(top())) {
            shown(dialog.getWindow().getDecorView(), shown);
        }
        shown(top().getWindow().getDecorView(), shown);
        return shown;
    }

    private static void shown(View view, List<View> out) {
        if (!view.isShown()) {
            return;
        }
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Touches the view showing text (or described by it) at a point given as fractions of its size,
     * the finger sliding a pixel before it lifts, as a finger does.
     */
    public Activity touch(String text, float x, float y) {
        pause();
        List<View> shown = shownViews();
        for (View view : shown) {
            if (shows(view, text)) {
                long now = android.os.SystemClock.uptimeMillis();
                float px = view.getWidth() * x;
                float py = view.getHeight() * y;
                view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, px, py, 0));
                view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 40, android.view.MotionEvent.ACTION_MOVE, px + 1, py + 1, 0));
                view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 80, android.view.MotionEvent.ACTION_UP, px + 1, py + 1, 0));
                settle();
                return follow();
            }
        }
        throw new AssertionError("nothing shows \"" + text + "\" on\n" + screen());
    }

    /** Presses the back key: the newest open dialog takes it, else the top screen. */
    public Activity back() {
        pause();
        Activity top = top();
        List<Dialog> open = dialogs(top);
        if (open.isEmpty()) {
            top.onBackPressed();
        } else {
            open.get(open.size() - 1).onBackPressed();
        }
        settle();
        return follow();
    }

    /** Presses the back key as the input system sends it: its down and up go to the newest open dialog's window (its key listener first). */
    public Activity backKey() {
        pause();
        List<Dialog> open = dialogs(top());
        Dialog dialog = open.get(open.size() - 1);
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
        return follow();
    }

    /** Presses the keyboard's action key (search, send, done) in a text field. */
    public Activity submit(String idName) {
        pause();
        TextView field = (TextView) find(idName);
        field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        settle();
        return follow();
    }

    /** Scrolls a list (or any scrolling view) down by its height, as a user's swipe does. */
    public void scroll(String idName) {
        scroll(idName, 0, find(idName).getHeight());
    }

    /** Scrolls a list (or any scrolling view) by so many pixels across and down. */
    public void scroll(String idName, int dx, int dy) {
        pause();
        find(idName).scrollBy(dx, dy);
        settle();
    }

    /** A user takes a moment between two taps (the app's fast-tap checks read the wall clock). */
    public void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Taps the notification with this title in the notification shade, as a user does. */
    public Activity tapNotification(String title) {
        pause();
        android.app.NotificationManager manager = org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.app.NotificationManager.class);
        for (android.app.Notification notification : shadowOf(manager).getAllNotifications()) {
            if (title.contentEquals(notification.extras.getCharSequence(android.app.Notification.EXTRA_TITLE))) {
                try {
                    notification.contentIntent.send();
                } catch (android.app.PendingIntent.CanceledException e) {
                    throw new IllegalStateException(e);
                }
                settle();
                return follow();
            }
        }
        throw new AssertionError("no notification \"" + title + "\"");
    }

    /** Holds a finger on the visible view that shows this text (or its nearest long-clickable parent). */
    public Activity longPress(String text) {
        pause();
        for (View root : windows(top())) {
            View view = withText(root, text);
            if (view != null) {
                while (!view.isLongClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performLongClick();
                settle();
                return follow();
            }
        }
        throw new AssertionError("nothing shows \"" + text + "\" on\n" + screen());
    }

    /** A tap at the top corner of the topmost dialog's window, beside its card (which closes a dialog that closes so). */
    public Activity tapOutside() {
        pause();
        List<Dialog> open = dialogs(top());
        View window = open.get(open.size() - 1).getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 2, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 2, 2, 0));
        settle();
        return follow();
    }

    /** The user's answer to the system's permission question the top screen asked last. */
    public Activity answerPermissions(boolean allow) {
        pause();
        Activity top = top();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
        if (allow) {
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED);
        top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
        return follow();
    }

    /** The web view (Android's, inside the app's own) on the top screen or its dialogs. */
    public WebView web() {
        Activity top = top();
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : dialogs(top)) {
            roots.add(0, dialog.getWindow().getDecorView());
        }
        roots.add(top.getWindow().getDecorView());
        for (View root : roots) {
            WebView web = webIn(root);
            if (web != null) {
                return web;
            }
        }
        throw new AssertionError("no web view on\n" + screen());
    }

    private static WebView webIn(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * What the web engine does with the page the app told the web view to load: fetches it (http
     * with the headers the app gave, file:///android_asset/ from the app's assets, or the HTML it
     * was handed), tells the app's clients that it started, its title, and that it finished, and
     * returns its HTML.
     */
    public String loadPage() {
        WebView web = web();
        ShadowWebView shadow = shadowOf(web);
        String url = shadow.getLastLoadedUrl();
        String html;
        try {
            if (url == null) {
                html = shadow.getLastLoadDataWithBaseURL().data;
            } else if (url.startsWith("file:///android_asset/")) {
                try (InputStream in = web.getContext().getAssets().open(url.substring("file:///android_asset/".length()))) {
                    html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            } else {
                HttpURLConnection connection = (HttpURLConnection) new URL(java.net.URI.create(url).toASCIIString()).openConnection();
                Map<String, String> headers = shadow.getLastAdditionalHttpHeaders();
                if (headers != null) {
                    headers.forEach((key, value) -> {
                        if (value != null) connection.setRequestProperty(key, value);
                    });
                }
                try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                    html = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot load " + url, e);
        }
        Matcher title = Pattern.compile("<title>(.*?)</title>").matcher(html);
        if (shadow.getWebViewClient() != null) {
            shadow.getWebViewClient().onPageStarted(web, url, null);
        }
        if (shadow.getWebChromeClient() != null) {
            shadow.getWebChromeClient().onReceivedTitle(web, title.find() ? title.group(1) : url);
            shadow.getWebChromeClient().onProgressChanged(web, 100);
        }
        if (shadow.getWebViewClient() != null) {
            shadow.getWebViewClient().onPageFinished(web, url);
        }
        settle();
        return html;
    }

    /** A tap on a link of the page: the app's web client may take it, else the web view loads it. */
    public Activity openLink(String url) {
        pause();
        WebView web = web();
        WebViewClient client = shadowOf(web).getWebViewClient();
        if (client == null || !client.shouldOverrideUrlLoading(web, url)) {
            web.loadUrl(url);
        }
        settle();
        return follow();
    }

    /**
     * The page calls a method of the JavaScript object the app added under that name, on the
     * bridge's own thread as a web view does, and gets its answer.
     */
    public Object js(String name, String method, Object... args) {
        Object bridge = shadowOf(web()).getJavascriptInterface(name);
        if (bridge == null) {
            throw new AssertionError("no JavaScript object " + name);
        }
        Object[] answer = new Object[1];
        Throwable[] failure = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
                    if (m.getName().equals(method) && m.getParameterCount() == args.length
                            && m.isAnnotationPresent(android.webkit.JavascriptInterface.class)) {
                        answer[0] = m.invoke(bridge, args);
                        return;
                    }
                }
                throw new AssertionError("no method " + name + "." + method);
            } catch (Throwable t) {
                failure[0] = t instanceof java.lang.reflect.InvocationTargetException ? t.getCause() : t;
            }
        }, "JavaBridge");
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null) {
            throw new AssertionError(name + "." + method + " failed", failure[0]);
        }
        settle();
        follow();
        return answer[0];
    }

    /** Types into a text field. */
    public void type(String idName, String text) {
        ((EditText) find(idName)).setText(text);
        settle();
    }

    /** Types into the text field that shows this hint. */
    public void fill(String hint, String text) {
        List<View> shown = shownViews();
        for (View view : shown) {
            if (view instanceof EditText && hint.contentEquals(((EditText) view).getHint() == null ? "" : ((EditText) view).getHint())) {
                ((EditText) view).setText(text);
                settle();
                return;
            }
        }
        throw new AssertionError("no field \"" + hint + "\" on\n" + screen());
    }

    /** What the top screen and its open dialogs show, one line a view. */
    public String screen() {
        Activity top = top();
        StringBuilder out = new StringBuilder();
        if (top == null) {
            return "(no screen)\n";
        }
        out.append("== ").append(top.getClass().getSimpleName()).append('\n');
        dump(top.getWindow().getDecorView(), out, "  ");
        for (Dialog dialog : dialogs(top)) {
            out.append("-- dialog ").append(dialog.getClass().getSimpleName()).append('\n');
            dump(dialog.getWindow().getDecorView(), out, "  ");
        }
        String toast = toast();
        if (!toast.isEmpty()) {
            out.append("-- toast: ").append(toast).append('\n');
        }
        return out.toString();
    }

    private Toast lastToast;

    /** The text of the newest toast the app showed since the last call, or "". */
    public String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast == lastToast) {
            return "";
        }
        lastToast = toast;
        if (toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        StringBuilder text = new StringBuilder();
        dump(toast.getView(), text, "");
        return text.toString().trim();
    }

    /** The dialogs showing over a screen: its dialog fragments, then other dialogs. */
    public List<Dialog> dialogs(Activity activity) {
        List<Dialog> out = new ArrayList<>();
        if (activity instanceof FragmentActivity) {
            collect(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), out);
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && !out.contains(dialog) && shownOver(dialog, activity)) {
                out.add(dialog);
            }
        }
        return out;
    }

    /** Whether a dialog shows over this screen: it was made for it (not for a screen below it). */
    private static boolean shownOver(Dialog dialog, Activity activity) {
        android.content.Context context = dialog.getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return !(context instanceof Activity) || context == activity;
    }

    private static void collect(List<Fragment> fragments, List<Dialog> out) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof DialogFragment) {
                Dialog dialog = ((DialogFragment) fragment).getDialog();
                if (dialog != null && dialog.isShowing()) {
                    out.add(dialog);
                }
            }
            if (fragment.isAdded()) {
                collect(fragment.getChildFragmentManager().getFragments(), out);
            }
        }
    }

    /**
     * Saves a PNG of the top screen with its open dialogs and pop-ups drawn over it (dimmed behind each, placed
     * by its window's gravity) as {@code dir/name.png}; dir is -Dlauncher.png, else target/screens.
     * Drawn pixels need Robolectric's native graphics, which robolectric.properties sets for every
     * test (one mode for all, as the app's native library loads once a JVM).
     */
    public File png(String name) {
        Activity top = top();
        View root = top.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        for (Dialog dialog : dialogs(top)) {
            View view = dialog.getWindow().getDecorView();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (255 * lp.dimAmount), 0, 0, 0));
            }
            int vertical = lp.gravity & Gravity.VERTICAL_GRAVITY_MASK;
            int horizontal = lp.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            int x = horizontal == Gravity.LEFT ? 0 : horizontal == Gravity.RIGHT ? bitmap.getWidth() - view.getWidth() : (bitmap.getWidth() - view.getWidth()) / 2;
            int y = vertical == Gravity.TOP ? 0 : vertical == Gravity.BOTTOM ? bitmap.getHeight() - view.getHeight() : (bitmap.getHeight() - view.getHeight()) / 2;
            canvas.save();
            canvas.translate(x, y);
            view.draw(canvas);
            canvas.restore();
        }
        for (View view : popups(top)) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) view.getLayoutParams();
            canvas.save();
            canvas.translate(lp.x, lp.y);
            view.draw(canvas);
            canvas.restore();
        }
        File file = new File(System.getProperty("launcher.png", "target/screens"), name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    private static void dump(View view, StringBuilder out, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                out.append(indent).append(view instanceof EditText ? "[input] " : "").append(text).append('\n');
            } else if (hint != null && hint.length() > 0) {
                out.append(indent).append("[input: ").append(hint).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), out, indent);
            }
        }
    }
}
