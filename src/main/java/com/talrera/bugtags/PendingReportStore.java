/*
 * Keeps one pending report as raw JSON text in pending-report.json in app files storage. Saving
 * overwrites it, reading parses it back, and delete removes it.
 */
package com.talrera.bugtags;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;

final class PendingReportStore {
    private static final String FILE_NAME = "pending-report.json";

    private final File file;

    PendingReportStore(Context context) {
        file = new File(context.getFilesDir(), FILE_NAME);
    }

    /**
     * Truncates the file and rewrites it. Errors are swallowed, so callers cannot detect a failed
     * save. The text is not checked, so text that is not valid JSON later reads back as null.
     */
    void saveReport(String reportJson) {
        try (FileOutputStream output = new FileOutputStream(file, false)) {
            output.write(reportJson.getBytes(StandardCharsets.UTF_8));
            output.flush();
        } catch (Exception ignored) {
            // 写入失败时直接忽略。
        }
    }

    /**
     * The kept report, or null when there is none or it cannot be read.
     */
    JSONObject readReport() {
        try {
            // A missing file and text that does not parse both end as null.
            return file.isFile() ? new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)) : null;
        } catch (Exception ignored) {
            return null;
        }
    }

    void delete() {
        file.delete();
    }
}
