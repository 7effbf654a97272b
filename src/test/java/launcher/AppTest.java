package launcher;

import android.app.Activity;

import com.talrera.bean.other.WaWaListInfo;
import com.talrera.module.wwj.WaWaLiveRoomActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Machines;
import standin.State;

/** A test of the app as a user drives it: the stand-in servers once a JVM, a new process for each test, its screens closed after it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Host host;

    @BeforeClass
    public static void servers() {
        Host.server();
    }

    @Before
    public void newProcess() {
        Host.newProcess();
        host = new Host();
    }

    @After
    public void endProcess() {
        host.finishAll();
        Host.newProcess();
    }

    protected static State.Account account(String phone) {
        return Host.server().state.accountByPhone(phone);
    }

    protected static Machines.Machine machine(String roomId) {
        return Host.server().state.machines.room(roomId);
    }

    /** Opens the machine's room the way the app does (WaWaLiveRoomActivity.start). */
    protected Activity openRoom(Activity from, String roomId) {
        WaWaListInfo doll = new WaWaListInfo();
        doll.roomId = roomId;
        doll.dollId = machine(roomId).dollId;
        WaWaLiveRoomActivity.start(from, doll);
        host.settle();
        return host.follow();
    }

    /** Opens a room for the first time, past the joystick guide. */
    protected Activity firstEntry(Activity home, String roomId) {
        Activity room = openRoom(home, roomId);
        for (int i = 0; i < 3; i++) {
            host.tap("点击屏幕继续");
        }
        return room;
    }

    /** Signs in (past the teen-mode notice), then opens the machine's room, past the joystick guide. */
    protected Activity enterRoom(String phone, String roomId) {
        Activity home = host.signIn(phone);
        host.tap("我知道了");
        return firstEntry(home, roomId);
    }
}
