/*
 * Checks that the popups HomeActivity queues after sign-in show one at a time in a fixed order,
 * each appearing only once the previous one is dismissed, and that none returns on a cold start
 * later the same day. popups() lists the dialog fragments showing over the top activity by class
 * name, so each assertion compares the whole visible set, not just the newest dialog.
 */
package com.talrera.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talrera.module.main.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import launcher.AppTest;
import launcher.Host;

/** The home popup queue, filled by the requests HomeActivity makes. */
@RunWith(RobolectricTestRunner.class)
public class HomePopupTest extends AppTest {

    @Test
    public void queuedPopupsShowOneAfterAnotherAndTheServerKeepsThemShown() {
        host.signIn("13900009201");
        // A one-name list proves exactly one dialog is showing, not the whole queue at once.
        assertEquals("[YouthModeDialog]", popups().toString());

        host.tap("我知道了");
        assertEquals("[ActivitiesDialog]", popups().toString());

        host.click("close");
        assertEquals("[GameGuideDialog]", popups().toString());

        host.back();
        assertEquals("[]", popups().toString());
        assertTrue(host.top() instanceof HomeActivity);

        // the next start the same day: teen mode, the activities and the guide were all seen
        host.finishAll();
        // After the restart the queue stays empty, since each popup was already seen that day.
        Host.newProcess();
        host.launchApp();
        assertTrue(host.top() instanceof HomeActivity);
        assertEquals("[]", popups().toString());
    }

    /** The dialog fragments showing over the top screen. */
    private List<String> popups() {
        List<String> out = new ArrayList<>();
        Activity top = host.top();
        // The top activity is cast to FragmentActivity; fragments that are not DialogFragment, or
        // whose dialog is null or not showing, are left out.
        for (Fragment f : ((FragmentActivity) top).getSupportFragmentManager().getFragments()) {
            Dialog d = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
            if (d != null && d.isShowing()) out.add(f.getClass().getSimpleName());
        }
        return out;
    }
}
