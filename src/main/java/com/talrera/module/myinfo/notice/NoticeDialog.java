/*
 * Prompts the user to turn on notifications when they are disabled, at most once per calendar day.
 * checkNoticeSwitch decides whether to prompt using a date stored in MMKV, and showNoticeDialog
 * then shows the dialog on an AppCompatActivity. A click in the dialog asks XXPermissions for the
 * permission and opens the permission settings screen if it is denied.
 */
package com.talrera.module.myinfo.notice;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.ExposedDialogFragment;

import com.dravitor.wheretogo.R;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.talrera.module.common.MessageDialog;
import com.tencent.mmkv.MMKV;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NoticeDialog {

    /**
     * Order, Version and MsgCenter are ids that callers pass as noticeBoxId to checkNoticeSwitch.
     */
    public static final short Order = 10;

    public static final short Version = 100;

    public static final short MsgCenter = 0;

    private void showNoticeDialog(Context ctx) {
        ExposedDialogFragment messageDialog = MessageDialog.newInstance().setLayoutRes(R.layout.f1).setOnClickListener((view)->{
            requestNotificationPermission(ctx, view);
        });
        // Only an AppCompatActivity supplies the fragment manager that hosts the dialog; any other
        // context shows nothing.
        if (ctx instanceof AppCompatActivity) {
            messageDialog.showAllowingLoss(((AppCompatActivity) ctx).getSupportFragmentManager(), null);
        }
    }

    private void requestNotificationPermission(Context ctx, View view) {
        XXPermissions.with(ctx)
                // 申请通知权限
                .permission("android.permission.NOTIFICATION_SERVICE")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> grantedList, boolean allGranted) {
                    }

                    @Override
                    public void onDenied(List<String> deniedList, boolean doNotAskAgain) {
                        // A denial sends the user to the settings screen for the denied
                        // permissions.
                        XXPermissions.startPermissionActivity(ctx, deniedList);
                    }
                });
    }

    public void checkNoticeSwitch(Context ctx, short noticeBoxId) {
        if (ctx == null) return;
        boolean switchStatus = NotificationManagerCompat.from(ctx).areNotificationsEnabled();
        if (switchStatus) return;
        MMKV mmkv = MMKV.defaultMMKV();
        DateFormat dateFormat = new SimpleDateFormat("yyMMdd", Locale.getDefault());
        // The default "00" never matches a six-digit yyMMdd date, so the first check prompts.
        String lastCheckDateTime = mmkv.decodeString("nt_ck_dt", "00");
        String todayDateTime = dateFormat.format(new Date());
        if (todayDateTime.equals(lastCheckDateTime))
            return;
        // Today's date is saved before the dialog shows, so later calls on the same day return
        // early even if the dialog is dismissed.
        mmkv.encode("nt_ck_dt", todayDateTime);
        showNoticeDialog(ctx);
    }
}
