/*
 * Signs in, then launches MiniDialogActivity once per position with the extras show builds, and
 * checks each time that a DialogFragment's dialog is showing. Each position gets the payload its
 * dialog reads: a Serializable bean that Gson builds from JSON in data, a string in content, or
 * neither. show saves a screenshot named by position and finishes every activity before the next
 * launch.
 */
package com.talrera.module.base;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.talrera.bean.im.NextDollChangeIq;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.live.LiveNoticeIq;
import com.talrera.bean.other.ChargeAwardPopInfo;
import com.talrera.module.app.App;
import com.talrera.util.WebShareParam;

import java.io.Serializable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import launcher.AppTest;

/**
 * MiniDialogActivity, which the mini-program host opens over a running mini program, shows
 * the dialog of each position from the intent BaseActivity builds.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniDialogActivityTest extends AppTest {

    @Test
    public void eachPositionShowsItsDialog() {
        host.signIn("13917000005");
        host.tap("我知道了");
        // The signed-in user's id goes into the game result's hit, so the win is this user's.
        String uid = App.myAccount.data.userId;
        Gson gson = new Gson();
        show(0, gson.fromJson("{\"flow\":\"f1\",\"hit\":{\"ret\":true,\"userid\":\"" + uid + "\",\"dollname\":\"小熊\"}}", GameResultIq.class), null);
        show(1, gson.fromJson("{\"query\":{\"req\":2,\"dollName\":\"小兔\",\"dollPrice\":\"20\",\"roomId\":\"1\",\"changeDollId\":\"2\",\"machineId\":\"m1\"}}", NextDollChangeIq.class), null);
        show(2, gson.fromJson("{\"title\":\"一起抓娃娃\",\"content\":\"好抓不卡\",\"linkurl\":\"https://h5.example/s\",\"sharelist\":[\"weixin\"]}", WebShareParam.class), null);
        show(3, gson.fromJson("{\"roomId\":\"1\",\"changeDollId\":\"2\"}", LiveNoticeIq.class), null);
        show(5, null, "o1001");
        show(6, null, null);
        show(7, gson.fromJson("{\"awardPopInfo\":{\"title\":\"充值奖励\",\"desc\":\"获得 20 币\"}}", ChargeAwardPopInfo.class), null);
        show(8, null, null);
    }

    /** Opens MiniDialogActivity as BaseActivity does for this position and looks at its dialog. */
    private void show(int position, Serializable data, String content) {
        Intent intent = new Intent(App.mContext, MiniDialogActivity.class).putExtra("position", position);
        // Extras are added only when given, so positions 6 and 8 receive the position alone.
        if (data != null) intent.putExtra("data", data);
        if (content != null) intent.putExtra("content", content);
        Activity top = host.launch(MiniDialogActivity.class, intent);
        host.png("mini_dialog_" + position);
        // The message joins the position and the screen dump, so a failure names the dialog that
        // did not show.
        assertTrue(position + "\n" + host.screen(), top instanceof MiniDialogActivity && showsDialog((FragmentActivity) top));
        // Finishing every activity keeps the next position from opening over this one.
        host.finishAll();
    }

    /**
     * Returns true on the first DialogFragment whose dialog exists and is showing. A fragment
     * whose dialog is not yet created has a null dialog, which the null check skips.
     */
    private static boolean showsDialog(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return true;
            }
        }
        return false;
    }
}
