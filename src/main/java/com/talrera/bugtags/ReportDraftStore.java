/*
 * Keeps one report draft as plain JSON in last-report-draft.json, with copies of its video and
 * screenshot under fixed names in the same folder. saveDraftWithVideo copies the given JSON and
 * adds the project name, the save time, an optional video path and, if no status is present,
 * "syncing". The mark methods each read the whole draft, change its sync fields and write it back,
 * and needsAttention reports whether the last status was failed, partial or uncertain. Reads
 * return null on any error and most writes fail silently. Nothing here locks, so concurrent
 * updates can overwrite one another.
 */
package com.talrera.bugtags;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

final class ReportDraftStore {
    private static final String DRAFT_FILE_NAME = "last-report-draft.json";
    private static final String DRAFT_VIDEO_NAME = "last-report-draft-video.mp4";
    private static final String DRAFT_SCREENSHOT_BASE = "last-report-draft-screenshot";
    /**
     * Keys inside the draft JSON; updateSyncState is the only code here that writes the sync_*
     * keys.
     */
    private static final String KEY_VIDEO_PATH = "video_path";
    private static final String KEY_SCREENSHOT_PATH = "screenshot_path";
    private static final String KEY_SYNC_STATUS = "sync_status";
    private static final String KEY_SYNC_JOB_ID = "sync_job_id";
    private static final String KEY_FAILURE_REASON = "sync_failure_reason";
    private static final String KEY_FAILED_AT = "sync_failed_at";
    private static final String KEY_LEWEI_URL = "sync_lewei_url";

    private final File file;

    ReportDraftStore(Context context) {
        file = new File(context.getFilesDir(), DRAFT_FILE_NAME);
    }

    void saveDraft(JSONObject screenshot, String projectName) {
        saveDraftWithVideo(screenshot, projectName, null);
    }

    void saveDraftWithVideo(JSONObject screenshot, String projectName, File video) {
        try {
            // Round-tripping through a string builds a separate object, so the caller's JSON stays
            // unchanged.
            JSONObject draft = new JSONObject(screenshot.toString());
            // A missing or empty video leaves any video_path already in the given JSON as it is.
            if (video != null && video.isFile() && video.length() > 0L) {
                // If saveVideo throws, the catch skips the whole write and the previous draft
                // stays on disk.
                draft.put(KEY_VIDEO_PATH, saveVideo(video).getAbsolutePath());
            }
            draft.put("project_name", projectName);
            draft.put("saved_at", System.currentTimeMillis());
            // A status already present in the given JSON is kept; only a draft without one starts
            // as "syncing".
            if (!draft.has(KEY_SYNC_STATUS)) {
                draft.put(KEY_SYNC_STATUS, "syncing");
            }
            writeDraft(draft);
        } catch (Exception ignored) {
            // 草稿保存失败时直接忽略。
        }
    }

    /**
     * A stale path, a missing file or an empty file gives null, so callers get only a usable
     * video.
     */
    File getVideoFile(JSONObject draft) {
        String path = draft == null ? "" : draft.optString(KEY_VIDEO_PATH, "").trim();
        File video = path.isEmpty() ? null : new File(path);
        return video != null && video.isFile() && video.length() > 0L ? video : null;
    }

    /**
     * Copies the screenshot to a fixed name, ".gif" for "image/gif" in any case and ".jpg" for
     * anything else including null; for example "image/png" gives
     * last-report-draft-screenshot.jpg.
     */
    File saveScreenshot(File source, String mimeType) throws Exception {
        if (source == null || !source.isFile() || source.length() == 0L) {
            throw new IllegalArgumentException("Draft screenshot is unavailable");
        }
        String extension = "image/gif".equalsIgnoreCase(mimeType) ? ".gif" : ".jpg";
        File target = new File(file.getParentFile(), DRAFT_SCREENSHOT_BASE + extension);
        // When the source already is the target, it returns early; going on would delete the
        // target and with it the source.
        if (source.getCanonicalFile().equals(target.getCanonicalFile())) return target;
        File temp = new File(file.getParentFile(),
                DRAFT_SCREENSHOT_BASE + extension + ".tmp");
        // Copying to a temp file first means a failed copy leaves the old target untouched.
        // Deleting the target before the rename keeps renameTo from having to overwrite an
        // existing file.
        copyFile(source, temp);
        if (target.isFile() && !target.delete()) {
            temp.delete();
            throw new IllegalStateException("Unable to replace draft screenshot");
        }
        if (!temp.renameTo(target)) {
            temp.delete();
            throw new IllegalStateException("Unable to save draft screenshot");
        }
        return target;
    }

    File getScreenshotFile(JSONObject draft) {
        String path = draft == null
                ? ""
                : draft.optString(KEY_SCREENSHOT_PATH, "").trim();
        File screenshot = path.isEmpty() ? null : new File(path);
        return screenshot != null && screenshot.isFile() && screenshot.length() > 0L
                ? screenshot
                : null;
    }

    /**
     * Uses the same temp-copy, delete and rename steps as saveScreenshot, under the fixed video
     * name, and throws on an empty or missing source.
     */
    File saveVideo(File source) throws Exception {
        if (source == null || !source.isFile() || source.length() == 0L) {
            throw new IllegalArgumentException("Draft video is unavailable");
        }
        File target = new File(file.getParentFile(), DRAFT_VIDEO_NAME);
        File temp = new File(file.getParentFile(), DRAFT_VIDEO_NAME + ".tmp");
        copyFile(source, temp);
        if (target.isFile() && !target.delete()) {
            temp.delete();
            throw new IllegalStateException("Unable to replace draft video");
        }
        if (!temp.renameTo(target)) {
            temp.delete();
            throw new IllegalStateException("Unable to save draft video");
        }
        return target;
    }

    /**
     * Truncates the target and copies the source in 64 KB chunks; the streams close even on error.
     */
    private void copyFile(File source, File target) throws Exception {
        try (FileInputStream input = new FileInputStream(source);
             FileOutputStream output = new FileOutputStream(target, false)) {
            byte[] buffer = new byte[64 * 1024];
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
        }
    }

    /**
     * Parses the whole file, so an unreadable draft counts as no draft.
     */
    boolean hasDraft() {
        return readDraft() != null;
    }

    boolean needsAttention() {
        JSONObject draft = readDraft();
        if (draft == null) return false;
        String status = draft.optString(KEY_SYNC_STATUS);
        return "failed".equals(status) || "partial".equals(status)
                || "uncertain".equals(status);
    }

    void markSyncing() {
        updateSyncState("", "syncing", "", "");
    }

    void markSyncingJob(String jobId) {
        updateSyncState(jobId, "syncing", "", "");
    }

    void markFailed(String jobId, String reason) {
        updateSyncState(jobId, "failed", reason, "");
    }

    void markPartial(String jobId, String reason, String leweiUrl) {
        updateSyncState(jobId, "partial", reason, leweiUrl);
    }

    void markUncertain(String jobId, String reason) {
        updateSyncState(jobId, "uncertain", reason, "");
    }

    void markSynced(String jobId) {
        updateSyncState(jobId, "synced", "", "");
    }

    /**
     * When both the given jobId and the stored one are non-empty and differ, the update is
     * dropped, so a late result from an older job cannot overwrite a newer one. For example, with
     * "job-2" stored, markFailed("job-1", ...) changes nothing. An empty jobId always passes, and
     * a null one throws inside the try, so that update is dropped.
     */
    private void updateSyncState(
            String jobId,
            String status,
            String reason,
            String leweiUrl) {
        try {
            JSONObject draft = readDraft();
            if (draft == null) return;
            String current = draft.optString(KEY_SYNC_JOB_ID, "");
            if (!jobId.isEmpty() && !current.isEmpty() && !jobId.equals(current)) return;
            draft.put(KEY_SYNC_STATUS, status);
            // A non-empty jobId is stored. With an empty jobId, only a "syncing" update clears the
            // stored id; other statuses keep it.
            if (!jobId.isEmpty()) draft.put(KEY_SYNC_JOB_ID, jobId);
            else if ("syncing".equals(status)) draft.remove(KEY_SYNC_JOB_ID);
            if ("failed".equals(status) || "partial".equals(status)
                    || "uncertain".equals(status)) {
                // A null reason gets a default message. A blank URL leaves any earlier
                // sync_lewei_url in place, so markFailed after markPartial still keeps the earlier
                // link.
                draft.put(KEY_FAILURE_REASON, reason == null ? "同步失败" : reason);
                draft.put(KEY_FAILED_AT, System.currentTimeMillis());
                if (leweiUrl != null && !leweiUrl.trim().isEmpty()) {
                    draft.put(KEY_LEWEI_URL, leweiUrl.trim());
                }
            } else {
                // Syncing and synced clear every failure field, including the link.
                draft.remove(KEY_FAILURE_REASON);
                draft.remove(KEY_FAILED_AT);
                draft.remove(KEY_LEWEI_URL);
            }
            writeDraft(draft);
        } catch (Exception ignored) {
            // 同步状态更新失败时直接忽略。
        }
    }

    /**
     * Returns null for a missing file, a read error or JSON that does not parse.
     */
    JSONObject readDraft() {
        try {
            if (!file.isFile()) return null;
            try (FileInputStream input = new FileInputStream(file);
                 ByteArrayOutputStream bytes = new ByteArrayOutputStream()) {
                byte[] buffer = new byte[4096];
                int count;
                while ((count = input.read(buffer)) != -1) bytes.write(buffer, 0, count);
                return new JSONObject(bytes.toString(StandardCharsets.UTF_8.name()));
            }
        } catch (Exception ignored) {
            return null;
        }
    }

    private void writeDraft(JSONObject draft) throws Exception {
        // Replaces the whole file contents, so callers always pass the complete draft.
        try (FileOutputStream output = new FileOutputStream(file, false)) {
            output.write(draft.toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
