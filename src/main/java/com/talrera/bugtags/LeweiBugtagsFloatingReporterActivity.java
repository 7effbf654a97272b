/*
 * Walks a fixed permission chain: notification permission on API 33+, then overlay permission
 * through system settings, then media-projection consent. The consent result code and data are
 * passed to LeweiBugtagsOverlayService as extras, after which the activity finishes. Any refusal
 * shows a toast and finishes. It depends on LeweiBugtagsFloatingReporter.show having filled
 * LaunchConfig first; otherwise it closes immediately.
 */
package com.talrera.bugtags;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

/**
 * Requests the required permissions and media-projection consent for the
 * application-wide floating reporter.
 */
public final class LeweiBugtagsFloatingReporterActivity extends Activity {
  /**
   * These request codes only need to be distinct from one another so each result reaches the right
   * branch.
   */
  private static final int REQUEST_OVERLAY_PERMISSION = 9401;
  private static final int REQUEST_SCREEN_CAPTURE = 9402;
  private static final int REQUEST_NOTIFICATION_PERMISSION = 9403;

  /**
   * Guards against launching the consent dialog twice from the same instance.
   */
  private boolean captureStarted;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (LeweiBugtagsReporterActivity.LaunchConfig.config == null) {
      Toast.makeText(this, "悬浮上报配置已失效，请重新开启", Toast.LENGTH_SHORT).show();
      finish();
      return;
    }
    if (needsNotificationPermission()) {
      requestPermissions(
          new String[] { Manifest.permission.POST_NOTIFICATIONS },
          REQUEST_NOTIFICATION_PERMISSION);
      // The chain continues in onRequestPermissionsResult.
      return;
    }
    ensureOverlayPermission();
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode,
      String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode != REQUEST_NOTIFICATION_PERMISSION) {
      return;
    }
    // An empty grant array, as from a cancelled request, counts as a denial.
    if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      ensureOverlayPermission();
      return;
    }
    Toast.makeText(this, "需要通知权限才能在录屏时提供停止入口", Toast.LENGTH_LONG).show();
    finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_OVERLAY_PERMISSION) {
      // The settings screen's result code is ignored; the permission itself is rechecked.
      if (!Settings.canDrawOverlays(this)) {
        Toast.makeText(this, "需要允许悬浮窗权限才能开启缺陷上报", Toast.LENGTH_LONG).show();
        finish();
        return;
      }
      startScreenCapture();
      return;
    }
    if (requestCode != REQUEST_SCREEN_CAPTURE) {
      return;
    }
    if (resultCode != RESULT_OK || data == null) {
      Toast.makeText(this, "未授予录屏权限，悬浮球未开启", Toast.LENGTH_LONG).show();
      finish();
      return;
    }
    Intent service = new Intent(this, LeweiBugtagsOverlayService.class)
        .putExtra("result_code", resultCode)
        .putExtra("capture_data", data);
    // Started as a foreground service on API 26 and later, which the platform requires for this
    // kind of background start; the service must then promptly call startForeground.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      startForegroundService(service);
    } else {
      startService(service);
    }
    finish();
  }

  private void ensureOverlayPermission() {
    if (!Settings.canDrawOverlays(this)) {
      Intent settings = new Intent(
          Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
          Uri.parse("package:" + getPackageName()));
      startActivityForResult(settings, REQUEST_OVERLAY_PERMISSION);
      return;
    }
    startScreenCapture();
  }

  private boolean needsNotificationPermission() {
    // 33 is the API level where POST_NOTIFICATIONS became a runtime permission; older versions
    // skip the request.
    return Build.VERSION.SDK_INT >= 33
        && checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
        != PackageManager.PERMISSION_GRANTED;
  }

  private void startScreenCapture() {
    if (captureStarted) {
      return;
    }
    captureStarted = true;
    MediaProjectionManager manager =
        (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
    startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_SCREEN_CAPTURE);
  }
}
