package launcher;

import com.talrera.module.app.App;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs the app from its launcher under Robolectric, with the stand-in servers, and prints what each
 * screen shows: a first start (user notice, clipboard consent, login, phone login with the code the
 * stand-in sent, home), then a second start with the saved token, and saves a PNG of each screen
 * in target/screens (or -Dlauncher.png). Not part of `mvn test`; the README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    private static final String PHONE = System.getProperty("launcher.phone", "13800138000");

    @BeforeClass
    public static void servers() {
        Host.server().verbose(true);
    }

    @Test
    public void run() {
        Host.newProcess();
        Host host = new Host();
        step("start from the launcher (new install)");
        host.launchApp();
        show(host);
        step("accept the user notice");
        host.tap("同意");
        show(host);
        step("allow reading the clipboard");
        host.tap("允许");
        show(host);
        step("phone login, accepting the agreement when asked");
        host.tap("手机号登录");
        show(host);
        host.tap("同意并继续");
        show(host);
        step("enter " + PHONE + " and ask for a code");
        host.type("et_phone", PHONE);
        host.tap("获取验证码");
        show(host);
        step("enter the code the stand-in sent, tick the agreement and log in");
        host.type("et_code", Host.server().lastCode(PHONE));
        host.click("iv_check");
        host.click("tv_login");
        show(host);

        step("second start: the process ends, the app starts again with the saved token");
        host.finishAll();
        Host.newProcess();
        host.launchApp();
        show(host);
        System.out.println("signed in as " + (App.myAccount == null ? "nobody" : App.myAccount.data.nick));
        host.finishAll();
    }

    private static void step(String what) {
        System.out.println("\n>>> " + what);
    }

    private static int shown;

    private static void show(Host host) {
        System.out.print(host.screen());
        String name = String.format("%02d-%s", ++shown, host.top().getClass().getSimpleName());
        System.out.println("(picture: " + host.png(name) + ")");
    }
}
