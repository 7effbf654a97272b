package com.talrera.bugtags;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * The projects the logged-in tester may file into, read from the tracker off the caller's thread.
 */
public final class LeweiBugtagsProjectCatalog {
    private LeweiBugtagsProjectCatalog() {
    }

    /**
     * Fails with the tracker's error, e.g. SessionExpiredException when even a token refresh does
     * not restore the session; callers fall back to their configured project.
     */
    public static CompletableFuture<List<LeweiBugtagsProject>> accessibleProjects(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("activity is required");
        }
        ReporterSession session = new ReporterSession(activity.getApplicationContext());
        return CompletableFuture.supplyAsync(() -> {
            try {
                return Arrays.asList(listProjects(session));
            } catch (Exception error) {
                throw CompletionErrors.fail(error);
            }
        });
    }

    private static LeweiBugtagsProject[] listProjects(ReporterSession session) throws Exception {
        try {
            return LeweiDirectReporter.listProjects(session);
        } catch (LeweiDirectReporter.SessionExpiredException exception) {
            LeweiDirectReporter.refreshSession(session);
            return LeweiDirectReporter.listProjects(session);
        }
    }
}
