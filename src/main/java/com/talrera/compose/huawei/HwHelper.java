/*
 * Static entry points for login, update checks, verification and order checks. Every method has an
 * empty body except checkHMSEnable, which always returns false, so callers see no effect and no
 * enabled state.
 */
package com.talrera.compose.huawei;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.talrera.compose.main.ComposeManager;

import retrofit2.Retrofit;

public class HwHelper {
    public static boolean FirstIssue;

    public static void bindVerify(String uid, Retrofit retrofit) {
    }


    public static void checkUpdate(Activity activity) {
    }

    public static void initHwConfig() {
    }

    public static void init(Activity activity) {
    }

    public static void loginInHw(FragmentActivity activity, ComposeManager.HwAuthListener listener) {

    }

    public static boolean checkHMSEnable() {
        return false;
    }

    public static void loginHonor(FragmentActivity activity, ComposeManager.HwAuthListener listener) {
    }

    public static void checkOrder(Context context, boolean toast) {
    }
}
