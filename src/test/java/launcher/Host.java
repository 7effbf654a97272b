package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.WindowManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

/**
 * The host's part of running the app under Robolectric: the stand-in servers, the main looper, and
 * the activities the app starts. It clicks and types only where a test or the launcher says so.
 */
public final class Host {

    private static StandIn server;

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
        }
        return server;
    }

    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /**
     * A new app process: the JVM keeps the app's static fields and its IM connection between runs,
     * so the connection is closed and the account a process starts without is cleared (what the
     * app saved, in MMKV and SQLite, stays).
     */
    public static void newProcess() {
        com.talrera.compose.main.ComposeManager.disconnectIM();
        com.talrera.module.app.App.myAccount = null;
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

    /** Starts an activity the way the launcher icon does, then lets the app run. */
    public Activity launch(Class<? extends Activity> type, Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        settle();
        return follow();
    }

    /** Lets the main looper run what the app and its network callbacks posted, until it is quiet. */
    public void settle() {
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

    /** Follows every activity the app started (a finishing screen may start its successor). */
    public Activity follow() {
        while (true) {
            Intent next = null;
            for (int i = started.size() - 1; i >= 0 && next == null; i--) {
                next = shadowOf(started.get(i).get()).getNextStartedActivity();
            }
            if (next == null) {
                return top();
            }
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                ActivityController<? extends Activity> task = singleTask(type);
                if (task != null) {
                    task.newIntent(next).resume();
                } else {
                    started.add(Robolectric.buildActivity(type, next).setup());
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            settle();
        }
    }

    /**
     * A running screen of this type whose manifest entry is singleTask, with the screens above it
     * closed, as Android brings such a screen back (onNewIntent); null when there is none.
     */
    private ActivityController<? extends Activity> singleTask(Class<? extends Activity> type) {
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity activity = started.get(i).get();
            if (activity.getClass() != type || activity.isFinishing() || activity.isDestroyed()) continue;
            try {
                if (activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).launchMode
                        != android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) return null;
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                return null;
            }
            for (int j = started.size() - 1; j > i; j--) {
                ActivityController<? extends Activity> above = started.get(j);
                if (!above.get().isDestroyed()) {
                    above.get().finish();
                    above.pause().stop().destroy();
                }
            }
            return started.get(i).pause();
        }
        return null;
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
                controller.pause().stop().destroy();
            }
        }
        started.clear();
        settle();
    }

    /** The visible view with this id name on the top screen or its dialogs, the dialogs first. */
    public View find(String idName) {
        Activity top = top();
        int id = top.getResources().getIdentifier(idName, "id", top.getPackageName());
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : dialogs(top)) {
            roots.add(0, dialog.getWindow().getDecorView());
        }
        roots.add(top.getWindow().getDecorView());
        for (View root : roots) {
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

    /** Taps the visible view that shows this text (or its nearest clickable parent). */
    public Activity tap(String text) {
        pause();
        Activity top = top();
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : dialogs(top)) {
            roots.add(0, dialog.getWindow().getDecorView());
        }
        roots.add(top.getWindow().getDecorView());
        for (View root : roots) {
            View view = withText(root, text);
            if (view != null) {
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performClick();
                settle();
                return follow();
            }
        }
        throw new AssertionError("nothing shows \"" + text + "\" on\n" + screen());
    }

    private static View withText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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

    /** A user takes a moment between two taps. */
    private void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Types into a text field. */
    public void type(String idName, String text) {
        ((EditText) find(idName)).setText(text);
        settle();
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
            if (dialog.isShowing() && !out.contains(dialog)) {
                out.add(dialog);
            }
        }
        return out;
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
     * Saves a PNG of the top screen with its open dialogs drawn over it (dimmed behind each, placed
     * by its window's gravity) as {@code dir/name.png}; dir is -Dlauncher.png, else target/screens.
     * Drawn pixels need Robolectric's native graphics (@GraphicsMode(NATIVE) on the test class).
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
