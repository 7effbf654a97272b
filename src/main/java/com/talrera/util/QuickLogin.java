/*
 * Singleton that, once account data is loaded, sends the given activity to HomeActivity and
 * finishes it, unless the activity is already that screen.
 */
package com.talrera.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.talrera.module.app.App;
import com.talrera.module.main.HomeActivity;

/**
 * 快速登陆
 */
public class QuickLogin {

    private static QuickLogin instance = new QuickLogin();

    public static QuickLogin newInstance() {
        return instance;
    }

    public boolean goNext(Activity activity) {

        if (App.myAccount.data != null && activity != null) {
            // Matching is by simple class name, so only a class named exactly HomeActivity is left
            // in place.
            if (!TextUtils.equals(activity.getClass().getSimpleName(), "HomeActivity")) {
                activity.startActivity(new Intent(activity, HomeActivity.class));
                activity.finish();
            }
        }
        // Returns false whether or not it navigated.
        return false;
    }
}
