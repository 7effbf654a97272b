/*
 * Public static entry points for the application-wide floating reporter: show stores its settings
 * in LeweiBugtagsReporterActivity.LaunchConfig and opens the permission activity, and hide stops
 * LeweiBugtagsOverlayService.
 */
package com.talrera.bugtags;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import java.util.List;

/**
 * Public entry point for the application-wide floating capture entry.
 */
public final class LeweiBugtagsFloatingReporter {
  private LeweiBugtagsFloatingReporter() {
  }

  /**
   * Returns false for a null context instead of throwing.
   */
  public static boolean hasOverlayPermission(Context context) {
    return context != null && Settings.canDrawOverlays(context);
  }

  public static void hide(Context context) {
    if (context == null) {
      return;
    }
    context.stopService(new Intent(context, LeweiBugtagsOverlayService.class));
  }

  /**
   * Throws for a null activity, null or empty projects, or Android below 8.0; null options become
   * defaults. LaunchConfig must be set before the activity starts, because the activity finishes
   * at once without it.
   */
  public static void show(
      Activity activity,
      List<LeweiBugtagsProject> projects,
      String testVersion,
      LeweiBugtagsReporterOptions options,
      LeweiBugtagsPresenter.SubmissionListener submissionListener,
      LeweiBugtagsPresenter.FailureListener failureListener) {
    if (activity == null || projects == null || projects.isEmpty()) {
      throw new IllegalArgumentException("An Activity and at least one project are required");
    }
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      throw new UnsupportedOperationException(
          "The floating reporter requires Android 8.0 or later");
    }
    LeweiBugtagsReporterActivity.LaunchConfig.set(
        null,
        projects,
        testVersion,
        options == null ? new LeweiBugtagsReporterOptions() : options,
        submissionListener,
        failureListener);
    activity.startActivity(new Intent(activity, LeweiBugtagsFloatingReporterActivity.class));
  }

  /**
   * Uses a blank test version, default options and no listeners.
   */
  public static void show(Activity activity, List<LeweiBugtagsProject> projects) {
    show(activity, projects, "", new LeweiBugtagsReporterOptions(), null, null);
  }
}
