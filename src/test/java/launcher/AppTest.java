package launcher;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
