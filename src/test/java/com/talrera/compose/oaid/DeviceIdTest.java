/*
 * Launches the app, accepts the notice and the permission prompt, and checks three things.
 * Start-up reaches LoginActivity, the server's issued certificates include the app's string
 * resource sc, and MyConstants.IMEI is set to an id other than APPUtils.getIMEI().
 */
package com.talrera.compose.oaid;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dravitor.wheretogo.R;
import com.talrera.constant.MyConstants;
import com.talrera.module.app.App;
import com.talrera.module.main.LoginActivity;
import com.talrera.util.APPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import launcher.AppTest;
import launcher.Host;

/** The device id: the OAID SDK wants its certificate, the app fetches it from the server, then takes the OAID. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdTest extends AppTest {

    @Test
    public void theStartTakesTheOaidOnceTheServersCertificateIsLoaded() {
        host.launchApp();
        host.tap("同意");
        host.tap("允许");

        assertTrue(host.screen(), host.top() instanceof LoginActivity);
        assertTrue(Host.server().state.share.certsIssued().contains(App.app.getString(R.string.sc)));
        // The pattern is the lowercase hex 8-4-4-4-12 shape of a UUID, and the value itself is the
        // failure message.
        assertTrue(MyConstants.IMEI, MyConstants.IMEI.matches("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}"));
        assertNotEquals(APPUtils.getIMEI(), MyConstants.IMEI);
    }
}
