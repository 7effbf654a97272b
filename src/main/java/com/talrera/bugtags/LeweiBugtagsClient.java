/*
 * Sends bug reports and status requests to an HTTP gateway on behalf of one project. Each public
 * call runs its blocking work on a shared pool of daemon threads, and its outcome surfaces only
 * through the returned future. Authenticated calls read a bearer token from the ReportTokenStore;
 * any 401 clears that store and fails with SESSION_EXPIRED. submit first runs validateSession,
 * then sends either a JSON report with a screenshot or a multipart MP4 upload, and yields a job id
 * that poll later looks up. issueReportToken and reauthenticateForNextSubmission are the only
 * paths that put a new token into the store.
 */
package com.talrera.bugtags;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public final class LeweiBugtagsClient {
    /**
     * Shared by every client instance; daemon threads do not keep the JVM alive while requests are
     * still pending.
     */
    private static final Executor executor = Executors.newCachedThreadPool(LeweiBugtagsClient::newDaemonThread);

    private final LeweiBugtagsConfiguration configuration;
    private final ReportTokenStore tokenStore;

    /**
     * Only null arguments are rejected here; the store's contents are checked on each
     * authenticated request.
     */
    public LeweiBugtagsClient(LeweiBugtagsConfiguration configuration, ReportTokenStore tokenStore) {
        if (configuration == null || tokenStore == null) {
            throw new IllegalArgumentException("configuration and tokenStore are required");
        }
        this.configuration = configuration;
        this.tokenStore = tokenStore;
    }

    // The request is deferred until the executor runs the task.
    public CompletableFuture<Void> validateSession() {
        return supplyAsync(() -> {
            // The response body is discarded, but a 2xx answer must still parse as a JSON object
            // or the future fails with INVALID_RESPONSE; a missing token or a 401 fails with
            // SESSION_EXPIRED.
            sendRequest(projectPath("session"), "GET", null, true);
            return null;
        });
    }

    @Deprecated
    public CompletableFuture<LeweiSubmission> submitWithReauthentication(
            LeweiReport report, ReauthenticationHandler handler) {
        // handle sees success and failure alike and returns a future, which thenCompose flattens.
        // On SESSION_EXPIRED it reauthenticates and stores the new token, yet the result still
        // fails with SESSION_EXPIRED, so the caller must call submit again.
        return submit(report).handle((submission, error) -> retryAfterReauthentication(handler, submission, error))
            .thenCompose(future -> asCompletionStage(future));
    }

    public CompletableFuture<String> issueReportToken(String account) {
        return supplyAsync(() -> {
            // Sent without authentication, so it works while the store is empty.
            JSONObject body = new JSONObject().put("account", LeweiReport.orEmpty(account));
            String token = sendRequest(projectPath("report-tokens"), "POST", body, false)
                .optString("report_token", "");
            // Nothing is saved when report_token is missing or empty.
            if (token.isEmpty()) throw invalidResponseException();
            // The token is saved before the future completes, so work chained on this future
            // already sees it in the store.
            tokenStore.save(token);
            return token;
        });
    }

    // Fetched without authentication; the response maps directly onto LeweiMobileReportOptions.
    public CompletableFuture<LeweiMobileReportOptions> mobileReportOptions() {
        return supplyAsync(() -> new LeweiMobileReportOptions(
            sendRequest(projectPath("mobile-report-options"), "GET", null, false)));
    }

    public CompletableFuture<LeweiSubmission> submit(LeweiReport report) {
        // If validation fails, submitAfterValidation never runs and nothing is uploaded.
        return validateSession().thenCompose(ignored -> submitAfterValidation(report, ignored));
    }

    public CompletableFuture<LeweiSubmission> poll(String jobId) {
        return supplyAsync(() -> {
            // Unauthenticated. The sanitized id goes into the path, but the id exactly as passed
            // is kept in the returned submission.
            JSONObject response = sendRequest(
                "api/mobile-reports/" + sanitizePathSegment(jobId), "GET", null, false);
            String rawUrl = response.optString("lewei_url", "");
            // An empty lewei_url gives a null URL; a malformed one fails the future with
            // MalformedURLException.
            URL url = rawUrl.isEmpty() ? null : new URL(rawUrl);
            // reason and code fall back to null when the keys are absent.
            return new LeweiSubmission(jobId, LeweiSyncStatus.from(response.optString("sync_status", "")),
                url, response.optString("reason", null), response.optString("code", null));
        });
    }

    private String projectPath(String suffix) {
        // The configuration already trimmed the key; sanitizing it again removes any characters
        // that would break the path.
        return "api/projects/" + sanitizePathSegment(configuration.projectKey) + "/" + suffix;
    }

    private static String sanitizePathSegment(String value) {
        // Every character outside letters, digits, '.', '_' and '-' is removed, e.g. "My Proj#1"
        // becomes "MyProj1".
        return value.replaceAll("[^A-Za-z0-9._-]", "");
    }

    private JSONObject buildReportJson(LeweiReport report) throws Exception {
        // Only the screenshot path uses this builder; it rejects reports that carry a video as
        // well as ones without PNG bytes.
        if (report == null || report.videoFile != null
            || report.screenshotPng == null || report.screenshotPng.length == 0) {
            throw new IllegalArgumentException("A PNG screenshot is required when no video file is attached");
        }
        JSONObject environment = new JSONObject();
        // The environment map is copied into a nested JSON object, one key per entry.
        for (Map.Entry<String, String> entry : report.environment.entrySet()) {
            environment.put(entry.getKey(), entry.getValue());
        }
        return new JSONObject()
            .put("title", report.title)
            .put("description", report.description)
            .put("defect_type", report.defectType)
            .put("priority", report.priority)
            .put("status", report.status)
            .put("assignees", report.assignees)
            .put("severity", report.severity)
            .put("testers", report.testers)
            .put("operating_system", report.operatingSystem)
            .put("developers", report.developers)
            .put("reviewers", report.reviewers)
            .put("test_version", report.testVersion)
            .put("reporter", report.reporter)
            .put("module", LeweiReport.normalizedModule(report.module))
            .put("user_id", report.userId)
            .put("environment", environment)
            .put("screenshot_base64",
                Base64.encodeToString(report.screenshotPng, Base64.NO_WRAP));
    }

    /**
     * Carries the same fields as buildReportJson, but here the screenshot is optional.
     */
    private JSONObject buildVideoReportJson(LeweiReport report) throws Exception {
        if (report == null || report.videoFile == null) {
            throw new IllegalArgumentException("An MP4 video file is required");
        }
        JSONObject environment = new JSONObject();
        for (Map.Entry<String, String> entry : report.environment.entrySet()) {
            environment.put(entry.getKey(), entry.getValue());
        }
        JSONObject payload = new JSONObject()
            .put("title", report.title)
            .put("description", report.description)
            .put("defect_type", report.defectType)
            .put("priority", report.priority)
            .put("status", report.status)
            .put("assignees", report.assignees)
            .put("severity", report.severity)
            .put("testers", report.testers)
            .put("operating_system", report.operatingSystem)
            .put("developers", report.developers)
            .put("reviewers", report.reviewers)
            .put("test_version", report.testVersion)
            .put("reporter", report.reporter)
            .put("module", LeweiReport.normalizedModule(report.module))
            .put("user_id", report.userId)
            .put("environment", environment);
        // An empty array counts as no screenshot, so the key is omitted rather than sent as an
        // empty string.
        if (report.screenshotPng != null && report.screenshotPng.length > 0) {
            payload.put("screenshot_base64",
                Base64.encodeToString(report.screenshotPng, Base64.NO_WRAP));
        }
        return payload;
    }

    private JSONObject uploadVideo(String path, LeweiReport report) throws Exception {
        File videoFile = report.videoFile;
        validateVideoFile(videoFile);
        // The boundary is the nanoTime in hex, e.g. 255 gives "----LeweiBugtagsff".
        String boundary = "----LeweiBugtags" + Long.toHexString(System.nanoTime());
        URL url = new URL(configuration.gatewayUrl.toString().replaceAll("/+$", "") + "/" + path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setConnectTimeout(12_000);
        // Five minutes, compared with the 60 s read timeout that sendRequest uses.
        connection.setReadTimeout(300_000);
        connection.setDoOutput(true);
        // Chunked streaming sends the body as it is written instead of buffering the whole file in
        // memory, and no total length is needed up front.
        connection.setChunkedStreamingMode(64 * 1024);
        connection.setRequestProperty("Accept", "application/json");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        String token = tokenStore.load();
        // A missing token fails before any bytes are written.
        if (token == null || token.trim().isEmpty()) throw sessionExpiredException();
        connection.setRequestProperty("Authorization", "Bearer " + token);

        // Part order: metadata, then the video headers, the file bytes, a CRLF and the closing
        // boundary ending in "--". Closing the stream completes the body before the response is
        // read.
        try (OutputStream output = connection.getOutputStream()) {
            byte[] metadata = buildVideoReportJson(report).toString()
                .getBytes(StandardCharsets.UTF_8);
            writeFormPart(
                output, boundary, "metadata", "application/json; charset=utf-8", metadata);
            output.write(("--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"video\"; filename=\"recording.mp4\"\r\n"
                + "Content-Type: video/mp4\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            try (InputStream input = new FileInputStream(videoFile)) {
                byte[] buffer = new byte[64 * 1024];
                int read;
                while ((read = input.read(buffer)) != -1) output.write(buffer, 0, read);
            }
            output.write("\r\n".getBytes(StandardCharsets.UTF_8));
            output.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }

        int status = connection.getResponseCode();
        // Error statuses are read from the error stream; readStream turns a null stream into "".
        String body = readStream(status >= 400 ? connection.getErrorStream() : connection.getInputStream());
        if (status == 401) {
            // Clearing the token makes later authenticated calls fail locally until a new token is
            // saved.
            tokenStore.clear();
            throw sessionExpiredException();
        }
        if (status < 200 || status >= 300) {
            JSONObject error;
            try {
                error = body.isEmpty() ? new JSONObject() : new JSONObject(body);
            } catch (Exception invalid) {
                error = new JSONObject();
            }
            // For example, a 413 with a non-JSON body yields code "HTTP_413" and "Gateway request
            // failed". Here detail is preferred over message, which is the reverse of sendRequest.
            throw new LeweiBugtagsException(LeweiBugtagsException.Kind.GATEWAY,
                error.optString("code", "HTTP_" + status),
                error.optString("detail", error.optString("message", "Gateway request failed")));
        }
        try {
            // A 2xx body must be a JSON object; an empty or invalid one fails with
            // INVALID_RESPONSE.
            return new JSONObject(body);
        } catch (Exception invalid) {
            throw invalidResponseException();
        }
    }

    private static void validateVideoFile(File file) throws Exception {
        // Checks run in order: the file exists and is non-empty, it is at most 314572800 bytes
        // (300 × 1024 × 1024), and it has the MP4 header.
        if (file == null || !file.isFile() || file.length() == 0) {
            throw new IllegalArgumentException("The selected video no longer exists");
        }
        if (file.length() > 314572800L) {
            throw new IllegalArgumentException("Videos cannot exceed 300 MB");
        }
        // MP4 files carry the "ftyp" box type at bytes 4..7.
        try (InputStream input = new FileInputStream(file)) {
            byte[] header = new byte[12];
            // A file that yields fewer than 12 bytes on the first read is rejected.
            if (input.read(header) != 12
                || header[4] != 'f' || header[5] != 't' || header[6] != 'y' || header[7] != 'p') {
                throw new IllegalArgumentException("Only MP4 videos are supported");
            }
        }
    }

    private static void writeFormPart(
        OutputStream output,
        String boundary,
        String name,
        String contentType,
        byte[] value
    ) throws Exception {
        // Each part is a boundary line, its headers, a blank line, the value and a trailing CRLF,
        // so the next part's boundary can follow directly.
        output.write(("--" + boundary + "\r\n"
            + "Content-Disposition: form-data; name=\"" + name + "\"\r\n"
            + "Content-Type: " + contentType + "\r\n\r\n")
                .getBytes(StandardCharsets.UTF_8));
        output.write(value);
        output.write("\r\n".getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Shared by every JSON call. body may be null for GET; authenticated controls whether the
     * stored token is required.
     */
    private JSONObject sendRequest(String path, String method, JSONObject body, boolean authenticated)
        throws Exception {
        // Trailing slashes are stripped so appending "/" + path never produces "//", e.g. a URL
        // ending in "base//" becomes "base".
        String base = configuration.gatewayUrl.toString().replaceAll("/+$", "");
        URL url = new URL(base + "/" + path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(12_000);
        connection.setReadTimeout(60_000);
        connection.setRequestProperty("Accept", "application/json");
        // This header is sent even when there is no body.
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        if (authenticated) {
            String token = tokenStore.load();
            if (token == null || token.trim().isEmpty()) throw sessionExpiredException();
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            byte[] data = body.toString().getBytes(StandardCharsets.UTF_8);
            connection.setDoOutput(true);
            // The fixed length is the UTF-8 byte count, not the string length; the two differ for
            // non-ASCII text.
            connection.setFixedLengthStreamingMode(data.length);
            try (OutputStream output = connection.getOutputStream()) { output.write(data); }
        }

        int status = connection.getResponseCode();
        String response = readStream(status >= 400 ? connection.getErrorStream() : connection.getInputStream());
        if (status == 401) {
            // Same 401 handling as uploadVideo: the store is emptied before the failure is raised.
            tokenStore.clear();
            throw sessionExpiredException();
        }
        if (status < 200 || status >= 300) {
            JSONObject error;
            try {
                error = response.isEmpty() ? new JSONObject() : new JSONObject(response);
            } catch (Exception invalid) {
                error = new JSONObject();
            }
            throw new LeweiBugtagsException(LeweiBugtagsException.Kind.GATEWAY,
                error.optString("code", "HTTP_" + status),
                error.optString("message", error.optString("detail", "Gateway request failed")));
        }
        try { return new JSONObject(response); } catch (Exception invalid) { throw invalidResponseException(); }
    }

    /**
     * The stream is always closed, and the whole body is decoded as UTF-8.
     */
    private static String readStream(InputStream input) throws Exception {
        if (input == null) return "";
        try (InputStream stream = input; ByteArrayOutputStream output = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8 * 1024];
            int read;
            while ((read = stream.read(buffer)) != -1) output.write(buffer, 0, read);
            return output.toString(StandardCharsets.UTF_8.name());
        }
    }

    private static Thread newDaemonThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "lewei-bugtags-network");
        thread.setDaemon(true);
        return thread;
    }

    private static LeweiBugtagsException sessionExpiredException() {
        return new LeweiBugtagsException(LeweiBugtagsException.Kind.SESSION_EXPIRED,
            "SESSION_EXPIRED", "Lewei session expired");
    }

    private static LeweiBugtagsException invalidResponseException() {
        return new LeweiBugtagsException(LeweiBugtagsException.Kind.INVALID_RESPONSE,
            "INVALID_RESPONSE", "Invalid gateway response");
    }

    /**
     * Walks the cause chain, so a SESSION_EXPIRED wrapped by a future stage (e.g. a
     * CompletionException) is still detected.
     */
    private static boolean isSessionExpired(Throwable error) {
        Throwable current = error;
        while (current != null) {
            if (current instanceof LeweiBugtagsException
                && ((LeweiBugtagsException) current).kind == LeweiBugtagsException.Kind.SESSION_EXPIRED) {
                return true;
            }
            current = current.getCause();
        }
        return false;
    }

    private CompletionStage<Void> saveReauthenticatedToken(String token) {
        // A blank token fails the stage and leaves the store empty, since
        // reauthenticateForNextSubmission has already cleared it.
        if (token == null || token.trim().isEmpty()) {
            return failedFuture(
                new IllegalStateException("Reauthentication returned no report token"));
        }
        tokenStore.save(token);
        return CompletableFuture.<Void>completedFuture(null);
    }

    /**
     * Identity function that only widens the type for thenCompose.
     */
    private static CompletionStage<LeweiSubmission> asCompletionStage(
        CompletableFuture<LeweiSubmission> future
    ) { return future; }

    /**
     * Fails on every call, so reauthentication never resubmits the report.
     */
    private static CompletionStage<LeweiSubmission> sessionExpiredFailure(Void ignored) {
        return failedFuture(sessionExpiredException());
    }

    private CompletionStage<LeweiSubmission> submitAfterValidation(
        LeweiReport report,
        Void ignored
    ) { return supplyAsync(() -> {
        JSONObject response = report.videoFile == null
            ? sendRequest(projectPath("mobile-reports"), "POST", buildReportJson(report), true)
            : uploadVideo(projectPath("mobile-report-videos"), report);
        String jobId = response.optString("job_id", "");
        if (jobId.isEmpty()) throw invalidResponseException();
        // A new submission starts as SYNCING with no URL, reason or code; poll reports later
        // states.
        return new LeweiSubmission(jobId, LeweiSyncStatus.SYNCING, null, null, null);
    }); }

    private CompletableFuture<LeweiSubmission> retryAfterReauthentication(
        ReauthenticationHandler handler,
        LeweiSubmission submission,
        Throwable error
    ) {
        // There are three cases: success passes through, errors other than session expiry
        // propagate unchanged, and session expiry triggers reauthentication.
        if (error == null) return CompletableFuture.completedFuture(submission);
        if (!isSessionExpired(error)) return failedFuture(error);
        return reauthenticateForNextSubmission(handler)
            .thenCompose(ignored -> sessionExpiredFailure(ignored));
    }

    private interface ThrowingSupplier<T> { T get() throws Exception; }

    /**
     * Checked exceptions are caught here and rethrown unchecked so they fit the Supplier that
     * CompletableFuture.supplyAsync expects.
     */
    private static <T> T callUnchecked(ThrowingSupplier<T> task) {
        try { return task.get(); }
        catch (Exception error) { throw CompletionErrors.fail(error); }
    }

    private static <T> CompletableFuture<T> failedFuture(Throwable error) {
        CompletableFuture<T> future = FutureFactory.newFuture();
        future.completeExceptionally(error);
        return future;
    }

    private static <T> CompletableFuture<T> supplyAsync(ThrowingSupplier<T> task) {
        // Always runs on the shared daemon executor rather than the common pool.
        return CompletableFuture.supplyAsync(() -> callUnchecked(task), executor);
    }

    public CompletableFuture<Void> reauthenticateForNextSubmission(ReauthenticationHandler handler) {
        // The old token is cleared first, so it is gone even when the handler throws, returns null
        // or yields a blank token.
        tokenStore.clear();
        try {
            CompletableFuture<String> tokenFuture = handler.reauthenticate();
            if (tokenFuture == null) {
                return failedFuture(
                    new IllegalStateException("Reauthentication returned no report token"));
            }
            return tokenFuture.thenCompose(token -> saveReauthenticatedToken(token));
        } catch (Exception error) {
            // A synchronous throw from the handler becomes a failed future instead of escaping to
            // the caller.
            return failedFuture(error);
        }
    }

    /**
     * Implementations supply the new report token through a future; a null future or a blank token
     * fails reauthentication.
     */
    public interface ReauthenticationHandler { CompletableFuture<String> reauthenticate(); }
}
