package com.talrera.bugtags;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.util.List;

/**
 * Opens the reporter form over an Activity, with a screenshot of what that Activity shows.
 */
public final class LeweiBugtagsPresenter {
    private LeweiBugtagsPresenter() {
    }

    /**
     * Told on the main thread how a submitted report ended on the tracker.
     */
    public interface SubmissionListener {
        void onSubmitted(LeweiSubmission submission);
    }

    /**
     * Told on the main thread when a submitted report could not be filed; the draft stays saved.
     */
    public interface FailureListener {
        void onFailure(Throwable error);
    }

    /**
     * The screenshot is taken now, before the reporter covers the screen. reporter names the
     * tester the report is filed as; an empty one falls back to the logged-in account.
     */
    public static void present(
            Activity activity,
            List<LeweiBugtagsProject> projects,
            String reporter,
            LeweiBugtagsReporterOptions options,
            SubmissionListener submissionListener,
            FailureListener failureListener) {
        if (activity == null || projects == null || projects.isEmpty()) {
            throw new IllegalArgumentException("An Activity and at least one project are required");
        }
        LeweiBugtagsReporterActivity.LaunchConfig.set(
                captureScreenshot(activity),
                projects,
                "",
                options,
                submissionListener,
                failureListener);
        activity.startActivity(new Intent(activity, LeweiBugtagsReporterActivity.class)
                .putExtra(LeweiBugtagsReporterActivity.EXTRA_REPORTER, reporter == null ? "" : reporter.trim()));
    }

    /**
     * Null when the window has not been laid out yet.
     */
    private static Bitmap captureScreenshot(Activity activity) {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() <= 0 || root.getHeight() <= 0) {
            return null;
        }
        Bitmap screenshot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screenshot));
        return screenshot;
    }
}
