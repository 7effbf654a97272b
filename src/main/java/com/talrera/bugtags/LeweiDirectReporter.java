/*
 * Acts as an HTTP client for a work-item tracker on behalf of a ReporterSession. It turns the
 * session's project cookies into mobile bearer tokens, refreshes and revokes them, and lists
 * projects, bug types, test versions and members through JSON endpoints. To file a bug, it fetches
 * the bug-create HTML page and scrapes hidden inputs, selects, the CSRF token, the media upload
 * endpoint and the defect-type field with regular expressions. It then uploads media, overwrites
 * fields from the report JSON and posts the form. The session object carries all shared state:
 * tokens, cookies and device id.
 */
package com.talrera.bugtags;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Non-instantiable holder of static calls; each call takes the ReporterSession explicitly and
 * reads or updates its tokens and cookies, so one class serves many sessions.
 */
final class LeweiDirectReporter {
    /**
     * The tracker; the setting bugtags.tracker points it elsewhere (e.g. a stand-in on this
     * machine).
     */
    private static final String BASE_URL = System.getProperty("bugtags.tracker", "https://tracker.example");
    /**
     * Token issue endpoint, posted with cookies plus the page's CSRF token rather than a bearer
     * token, since it is what mints the bearer token.
     */
    private static final String SESSIONS_PATH = "/api/v1/mobile-reporter/sessions";
    /**
     * Exchanges the stored refresh token and device id for a new token pair; see refreshSession.
     */
    private static final String SESSIONS_REFRESH_PATH = "/api/v1/mobile-reporter/sessions/refresh";
    /**
     * Called only from the background revocation thread started by signOut.
     */
    private static final String SESSIONS_REVOKE_PATH = "/api/v1/mobile-reporter/sessions/revoke";
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, passed as the window to session.isMobileTokenExpiring
     * before every bearer request.
     */
    private static final long SESSION_MAX_AGE_MS = 24L * 60L * 60L * 1000L;
    /**
     * A single class-wide lock, so token refreshes from all threads and all sessions run one at a
     * time.
     */
    private static final Object REFRESH_LOCK = new Object();

    /**
     * The lookahead requires an id of work-item-form anywhere in the opening tag, in either quote
     * style. Group 1 lazily captures the inner HTML up to the first closing form tag. (?is) makes
     * matching case-insensitive and lets dots span newlines.
     */
    private static final Pattern WORK_ITEM_FORM_PATTERN = Pattern.compile(
            "(?is)<form\\b(?=[^>]*\\bid\\s*=\\s*['\"]work-item-form['\"])[^>]*>(.*?)</form>"
    );
    /**
     * Group 1 is the raw attribute text of an input tag, later split by parseAttributes.
     */
    private static final Pattern INPUT_PATTERN = Pattern.compile("(?is)<input\\b([^>]*)>");
    /**
     * Group 1 holds the select's attributes and group 2 its inner HTML, which is scanned for
     * options.
     */
    private static final Pattern SELECT_PATTERN = Pattern.compile("(?is)<select\\b([^>]*)>(.*?)</select>");
    /**
     * Group 1 holds the option's attributes and group 2 its inner HTML, used as the visible label
     * in extractFieldOptions.
     */
    private static final Pattern OPTION_PATTERN = Pattern.compile("(?is)<option\\b([^>]*)>(.*?)</option>");
    /**
     * The backreference \1 makes the closing quote match the opening one, so a value may contain
     * the other quote character; group 2 is the field key.
     */
    private static final Pattern CUSTOM_FIELD_PATTERN = Pattern.compile(
            "(?is)\\bdata-create-custom-field\\s*=\\s*(['\"])(.*?)\\1"
    );
    /**
     * Used only inside a custom-field block to find searchable option labels when the field has no
     * select element.
     */
    private static final Pattern LABEL_PATTERN = Pattern.compile("(?is)<label\\b([^>]*)>(.*?)</label>");
    /**
     * The attribute holds an HTML-escaped JSON array of the currently chosen labels; see
     * parseSelectedLabel.
     */
    private static final Pattern SELECTED_DATA_PATTERN = Pattern.compile(
            "(?is)\\bdata-selected\\s*=\\s*(['\"])(.*?)\\1"
    );
    /**
     * Scans meta tags for the csrf-token fallback in addCsrfToken.
     */
    private static final Pattern META_PATTERN = Pattern.compile("(?is)<meta\\b([^>]*)>");
    /**
     * Captures only quoted name="value" pairs. Bare attributes such as selected and unquoted
     * values are not captured, which is why isSelectedOption uses its own pattern.
     */
    private static final Pattern ATTRIBUTE_PATTERN = Pattern.compile(
            "(?is)([a-zA-Z_:][-a-zA-Z0-9_:.]*)\\s*=\\s*(['\"])(.*?)\\2"
    );
    /**
     * Finds the upload endpoint advertised by the create page; openReportForm falls back to a
     * fixed path when the attribute is absent.
     */
    private static final Pattern MEDIA_UPLOAD_PATTERN = Pattern.compile(
            "(?is)data-editor-media-upload-url\\s*=\\s*(['\"])(.*?)\\1"
    );

    /**
     * Thrown on HTTP 401, a redirect to a login or SSO page, or missing cookies or tokens; the
     * caller has to obtain a new session before retrying.
     */
    static final class SessionExpiredException extends Exception {
        SessionExpiredException() {
            super("Acme session has expired");
        }
    }

    /**
     * Thrown on HTTP 403 from the create page or an options query. loadReportForm catches it to
     * move on to the next listed project.
     */
    static final class ProjectAccessException extends Exception {
        ProjectAccessException() {
            super("Acme project access is denied");
        }
    }

    /**
     * Wraps an IOException raised after the work-item body began sending. The item may or may not
     * exist on the server, so a blind retry could create a duplicate.
     */
    static final class SubmissionUncertainException extends Exception {
        SubmissionUncertainException(Exception source) {
            super("Acme work-item creation outcome is uncertain", source);
        }
    }

    /**
     * url is the created item's address, taken from the resolved Location header or the final
     * request URL. warning is empty unless an attachment upload failed.
     */
    static final class SubmitResult {
        final String url;
        final String warning;

        SubmitResult(String url, String warning) {
            this.url = url;
            this.warning = warning;
        }
    }

    /**
     * Parsed snapshot of one project's create page. fields are the defaults to post back.
     * uploadUrl has already passed checkMediaUrl. defectTypeField is a full custom_fields[...]
     * name. typeOptions lists the selected label first.
     */
    private static final class ReportForm {
        final String pageUrl;
        final List<FormField> fields;
        final String uploadUrl;
        final String defectTypeField;
        final String[] typeOptions;

        ReportForm(String pageUrl, List<FormField> fields, String uploadUrl,
                   String defectTypeField, String[] typeOptions) {
            this.pageUrl = pageUrl;
            this.fields = fields;
            this.uploadUrl = uploadUrl;
            this.defectTypeField = defectTypeField;
            this.typeOptions = typeOptions;
        }
    }

    /**
     * Ordered name/value pair for form encoding; a list may hold the same name more than once, as
     * happens with owner_user_ids[].
     */
    private static final class FormField {
        final String name;
        final String value;

        FormField(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    /**
     * image chooses between an img tag and a video tag when buildDescription embeds the uploaded
     * URL.
     */
    private static final class Attachment {
        final String url;
        final boolean image;

        Attachment(String url, boolean image) {
            this.url = url;
            this.image = image;
        }
    }

    /**
     * Accepts the fixed prefix followed by a positive integer without leading zeros: a suffix of
     * 42 yields "42", while 0 or 07 fails and gives null.
     */
    private static final Pattern PROJECT_KEY_PATTERN = Pattern.compile("^lewei_([1-9][0-9]*)$");

    /**
     * Insertion order matters, because loadReportForm tries these ids in this order when no
     * project is given.
     */
    private static final Map<String, String> PROJECT_IDS = buildProjectIds();

    /**
     * Maps each plain project name to its numeric id as a string; a repeated name would keep the
     * last id.
     */
    private static Map<String, String> buildProjectIds() {
        Map<String, String> ids = new LinkedHashMap<String, String>();
        String[][] values = {
                {"luckyclaw", "21"}, {"fengkuangwawacheng", "27"}, {"shuzhua", "31"},
                {"mengzhaolianmeng", "26"}, {"xingchaolianmeng", "25"}, {"backend_server", "23"},
                {"dajiale", "20"}, {"lemengjiawawa", "19"}, {"huanjuwawacheng", "18"},
                {"ukaka", "17"}, {"qiquxiwu", "16"}, {"mengqulianmeng", "15"},
                {"haowanbuluo", "14"}, {"dingdingzhuawawa", "13"}, {"quzhua", "9"},
                {"bubbot", "30"}, {"zizbub", "33"}, {"gulumi", "38"}, {"smart_lamp", "50"},
                {"chaowan_base", "35"}, {"chaowan_player", "12"}, {"association_saas", "11"},
                {"model", "42"}
        };
        for (String[] value : values) {
            ids.put(value[0], value[1]);
        }
        return ids;
    }

    private LeweiDirectReporter() {
    }

    /**
     * Normalizes a plain name or a prefixed key to the prefixed form. For example, a name mapped
     * to "21" becomes the prefix plus 21, and a prefixed key returns itself. An unknown key gives
     * the empty string.
     */
    static String toProjectKey(String projectKey) {
        String projectId = resolveProjectId(projectKey);
        return projectId == null ? "" : "lewei_" + projectId;
    }

    /**
     * True for any listed name and for any well-formed prefixed key, even one whose id is not in
     * the built-in list.
     */
    static boolean isKnownProject(String projectKey) {
        return resolveProjectId(projectKey) != null;
    }

    /**
     * Reads the access token before clearSession wipes it. Revocation then runs on its own thread
     * so the caller never waits on the network. With no token there is nothing to revoke and no
     * thread starts.
     */
    static void signOut(ReporterSession session) {
        String accessToken = session.getMobileAccessToken();
        session.clearSession();
        if (accessToken.isEmpty()) {
            return;
        }
        new Thread(() -> revokeSessionToken(accessToken), "AcmeSessionRevocation").start();
    }

    /**
     * An empty key makes loadReportForm try the listed projects in order until one opens.
     */
    static void issueSession(ReporterSession session) throws Exception {
        issueSessionFor(session, "");
    }

    /**
     * Loads a create page first, because the CSRF token needed by the issue endpoint lives in that
     * page. The token is then posted along with the device id over the cookie session.
     */
    static void issueSessionFor(ReporterSession session, String projectKey) throws Exception {
        ReportForm form = loadReportForm(session, projectKey);
        // The token comes from the form's hidden input or, failing that, from the page's
        // csrf-token meta tag added by addCsrfToken.
        String csrfToken = getFieldValue(form.fields, "_csrf_token");
        if (csrfToken.isEmpty()) {
            throw new IllegalStateException("Acme report form is missing CSRF field");
        }
        HttpURLConnection connection = openCookieConnection(
                BASE_URL + SESSIONS_PATH,
                "POST",
                session
        );
        connection.setDoOutput(true);
        connection.setRequestProperty(
                "Content-Type",
                "application/x-www-form-urlencoded; charset=utf-8"
        );
        connection.setRequestProperty("X-Requested-With", "XMLHttpRequest");
        connection.setRequestProperty("X-CSRF-TOKEN", csrfToken);
        connection.setRequestProperty("Origin", BASE_URL);
        connection.setRequestProperty("Referer", form.pageUrl);
        List<FormField> fields = new ArrayList<>();
        fields.add(new FormField("device_id", session.getOrCreateDeviceId()));
        fields.add(new FormField("_csrf_token", csrfToken));
        writeForm(connection, fields);
        // getResponseCode completes the exchange. Since openConnection disables redirect
        // following, an expired cookie session shows up as a 3xx whose Location points at a login
        // page, which the next check catches.
        int status = connection.getResponseCode();
        String responseBody = readBody(connection, status);
        String location = connection.getHeaderField("Location");
        if (status == HttpURLConnection.HTTP_UNAUTHORIZED
                || isLoginRedirect(location)
                || isLoginRedirect(connection.getURL().toString())) {
            throw new SessionExpiredException();
        }
        if (status < 200 || status >= 300) {
            throw new IllegalStateException("Unable to issue mobile reporter session: HTTP " + status);
        }
        // Parses and stores the access token, refresh token and expiry; a malformed body throws
        // before anything is saved.
        storeSessionResponse(session, responseBody);
        connection.disconnect();
    }

    /**
     * Requires a bearer token up front. Unlike authorizedConnection, this call never falls back to
     * cookies, and an empty token is reported as an expired session.
     */
    static LeweiBugtagsProject[] listProjects(ReporterSession session) throws Exception {
        if (session.getMobileAccessToken().isEmpty()) {
            throw new SessionExpiredException();
        }
        HttpURLConnection connection = authorizedConnection(
                BASE_URL + "/api/v1/mobile-reporter/projects",
                "GET",
                session
        );
        try {
            connection.setRequestProperty("X-Requested-With", "XMLHttpRequest");
            int status = connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            String responseBody = readBody(connection, status);
            if (status == HttpURLConnection.HTTP_UNAUTHORIZED
                    || isLoginRedirect(location)
                    || isLoginRedirect(connection.getURL().toString())) {
                throw new SessionExpiredException();
            }
            if (status < 200 || status >= 300) {
                throw new IllegalStateException("Unable to read accessible Acme projects: HTTP " + status);
            }
            JSONObject payload = new JSONObject(responseBody);
            if (!payload.optBoolean("ok", false)) {
                throw new IllegalStateException("Unable to read accessible Acme projects");
            }
            JSONArray items = payload.optJSONArray("items");
            if (items == null) {
                throw new IllegalStateException("Accessible Acme project directory is malformed");
            }
            // Keyed by project key so a repeated item keeps its first occurrence while server
            // order is preserved.
            Map<String, LeweiBugtagsProject> projects = new LinkedHashMap<>();
            for (int index = 0; index < items.length(); index++) {
                JSONObject item = items.optJSONObject(index);
                if (item == null) {
                    continue;
                }
                long projectId = item.optLong("project_id", 0L);
                String projectKey = item.optString("key", "").trim();
                String name = item.optString("name", "").trim();
                // An item is kept only when its id is positive, its name is non-blank and its key
                // equals the prefix plus that id. For example, id 21 with the prefixed key for 21
                // is kept, while id 21 with any other key is dropped.
                if (projectId > 0L && !name.isEmpty() && ("lewei_" + projectId).equals(projectKey)) {
                    projects.putIfAbsent(projectKey, new LeweiBugtagsProject(projectKey, name));
                }
            }
            return projects.values().toArray(new LeweiBugtagsProject[0]);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Loads and discards the form. The call only proves the session can open a create page and
     * lets openReportForm store any new cookies; otherwise it throws.
     */
    static void prepareReportForm(ReporterSession session) throws Exception {
        prepareReportFormFor(session, "");
    }

    static void prepareReportFormFor(ReporterSession session, String projectKey) throws Exception {
        loadReportForm(session, projectKey);
    }

    /**
     * Prefers the options embedded in the create page. Only when the page lists none does it query
     * the field-options endpoint, using the bare key: custom_fields[bugtype] becomes bugtype.
     */
    static String[] listBugTypes(ReporterSession session, String projectKey) throws Exception {
        String projectId = resolveProjectId(projectKey);
        if (projectId == null) {
            throw new IllegalArgumentException("Unsupported Acme project: " + projectKey);
        }
        ReportForm form = openReportForm(session, projectId);
        if (form.typeOptions.length > 0) {
            return form.typeOptions;
        }
        String fieldKey = stripCustomFieldPrefix(form.defectTypeField);
        return listFieldOptions(session, projectId, fieldKey);
    }

    /**
     * Queries the version_test field with an empty search term. Labels are trimmed, blanks are
     * skipped and duplicates collapse in first-seen order through the LinkedHashMap keys.
     */
    static String[] listTestVersions(ReporterSession session, String projectKey) throws Exception {
        String projectId = resolveProjectId(projectKey);
        if (projectId == null) {
            throw new IllegalArgumentException("Unsupported Acme project: " + projectKey);
        }
        String encodedProjectId = urlEncode(projectId);
        ensureProject(session, projectId);
        String url = BASE_URL + "/work-items/search-field-options?project_id=" + encodedProjectId
                + "&object_type=bug&field_key=version_test&q=";
        HttpURLConnection connection = authorizedConnection(url, "GET", session);
        connection.setRequestProperty("X-Requested-With", "XMLHttpRequest");
        int status = connection.getResponseCode();
        storeCookies(session, connection);
        String body = readBody(connection, status);
        String location = connection.getHeaderField("Location");
        if (status == HttpURLConnection.HTTP_UNAUTHORIZED
                || isLoginRedirect(location)
                || isLoginRedirect(connection.getURL().toString())) {
            throw new SessionExpiredException();
        }
        if (status < 200 || status >= 300) {
            throw new IllegalStateException("Unable to read Acme test versions: HTTP " + status);
        }
        // Used as an ordered set; the Boolean values carry no meaning.
        java.util.LinkedHashMap<String, Boolean> versions = new java.util.LinkedHashMap<>();
        JSONArray items = new JSONObject(body).optJSONArray("items");
        if (items == null) {
            throw new IllegalStateException("Acme test-version response has no items");
        }
        for (int index = 0; index < items.length(); index++) {
            String label = items.optJSONObject(index) == null
                    ? ""
                    : items.optJSONObject(index).optString("label", "").trim();
            if (!label.isEmpty()) {
                versions.put(label, Boolean.TRUE);
            }
        }
        connection.disconnect();
        return versions.keySet().toArray(new String[0]);
    }

    /**
     * A null query is sent as an empty one and other queries are trimmed. The result holds display
     * labels only, not member ids; resolveMemberId does the id lookup.
     */
    static String[] listMembers(ReporterSession session, String projectKey, String query) throws Exception {
        String projectId = resolveProjectId(projectKey);
        if (projectId == null) {
            throw new IllegalArgumentException("Unsupported Acme project: " + projectKey);
        }
        ensureProject(session, projectId);
        String url = BASE_URL + "/work-items/search-members?project_id=" + urlEncode(projectId)
                + "&q=" + urlEncode(query == null ? "" : query.trim());
        HttpURLConnection connection = authorizedConnection(url, "GET", session);
        connection.setRequestProperty("X-Requested-With", "XMLHttpRequest");
        int status = connection.getResponseCode();
        storeCookies(session, connection);
        String body = readBody(connection, status);
        String location = connection.getHeaderField("Location");
        if (status == HttpURLConnection.HTTP_UNAUTHORIZED
                || isLoginRedirect(location)
                || isLoginRedirect(connection.getURL().toString())) {
            throw new SessionExpiredException();
        }
        if (status < 200 || status >= 300) {
            throw new IllegalStateException("Unable to read Acme members: HTTP " + status);
        }
        java.util.LinkedHashMap<String, Boolean> members = new java.util.LinkedHashMap<>();
        JSONArray items = new JSONObject(body).optJSONArray("items");
        if (items == null) {
            throw new IllegalStateException("Acme member response has no items");
        }
        for (int index = 0; index < items.length(); index++) {
            String label = items.optJSONObject(index) == null
                    ? ""
                    : items.optJSONObject(index).optString("label", "").trim();
            if (!label.isEmpty()) {
                members.put(label, Boolean.TRUE);
            }
        }
        connection.disconnect();
        return members.keySet().toArray(new String[0]);
    }

    /**
     * Follows a fixed order. It resolves the project, opens a fresh create page for defaults and
     * CSRF, then uploads media, where a failure only adds a warning. Next it makes sure the
     * test-version option exists, which may create it, overwrites fields, resolves owners and
     * finally posts the form.
     */
    static SubmitResult submitReport(ReporterSession session, JSONObject report, File videoFile) throws Exception {
        String projectKey = report.optString("project_key", "").trim();
        String projectId = resolveProjectId(projectKey);
        if (projectId == null) {
            throw new IllegalArgumentException("Unsupported Acme project: " + projectKey);
        }
        ReportForm form = openReportForm(session, projectId);
        List<Attachment> attachments = new ArrayList<>();
        String warning = "";

        String screenshotBase64 = report.optString("screenshot_base64", "");
        String screenshotPath = report.optString("screenshot_path", "").trim();
        // A readable, non-empty screenshot file wins over inline base64; the base64 branch runs
        // only when no such file is present.
        File screenshotFile = screenshotPath.isEmpty() ? null : new File(screenshotPath);
        if (screenshotFile != null && screenshotFile.isFile() && screenshotFile.length() > 0L) {
            try {
                String mime = report.optString("screenshot_mime", "image/jpeg");
                attachments.add(new Attachment(uploadScreenshotFile(session, form, screenshotFile, mime), true));
            } catch (Exception exception) {
                // A screenshot failure sets the warning. A later video failure is appended through
                // joinText, so both messages can appear.
                warning = uploadFailureMessage(exception);
            }
        } else if (!screenshotBase64.isEmpty()) {
            try {
                String mime = report.optString("screenshot_mime", "image/jpeg");
                attachments.add(new Attachment(uploadBase64Screenshot(session, form, screenshotBase64, mime), true));
            } catch (Exception exception) {
                warning = uploadFailureMessage(exception);
            }
        }
        if (videoFile != null && videoFile.isFile()) {
            try {
                attachments.add(new Attachment(uploadVideo(session, form, videoFile), false));
            } catch (Exception exception) {
                warning = joinText(warning, uploadFailureMessage(exception));
            }
        }

        // Works on a copy so form.fields stays unchanged; later helpers still read the CSRF token
        // from form.fields.
        List<FormField> fields = new ArrayList<>(form.fields);
        String testVersion = report.optString("test_version", "").trim();
        if (!testVersion.isEmpty()) {
            // Throws when the page has no test-version field or the option cannot be created,
            // which aborts the whole submission before anything is posted.
            ensureVersionOption(session, form, projectId, testVersion);
        }
        setField(fields, "title", buildTitle(report));
        setField(fields, "description", buildDescription(
                report.optString("module", ""),
                report.optString("user_id", ""),
                report.optString("description", ""),
                report.optJSONObject("environment"),
                attachments
        ));
        // setFieldIfSet only replaces a field the page already offered, while setOptionalField
        // adds the field even if the page lacked it. Both skip blank values and the two "not set"
        // placeholders.
        setFieldIfSet(fields, "status", mapStatus(report.optString("status", "")));
        setOptionalField(fields, "priority_label", mapPriority(report.optString("priority", "")));
        setFieldIfSet(fields, "custom_fields[platform]", "Android");
        setFieldIfSet(fields, "custom_fields[severity]", report.optString("severity", ""));
        setFieldIfSet(fields, "custom_fields[te]", report.optString("testers", ""));
        setFieldIfSet(fields, "custom_fields[os]", report.optString("operating_system", ""));
        setOptionalField(fields, form.defectTypeField, report.optString("defect_type", ""));
        setFieldIfSet(fields, "custom_fields[auditer]", report.optString("reviewers", ""));
        setFieldIfSet(fields, "custom_fields[de]", report.optString("developers", ""));
        setOptionalField(fields, "custom_fields[version_test]", testVersion);
        // setOwners first removes the page's default owners. If a lookup then throws, the form is
        // posted with whatever owner entries were added before the failure.
        try {
            setOwners(fields, session, projectId, report.optString("assignees", ""));
        } catch (Exception exception) {
            // Failures while resolving assignees are ignored.
        }

        HttpURLConnection connection = authorizedConnection(BASE_URL + "/work-items", "POST", session);
        // I/O failures once the body starts sending leave the creation outcome unknown.
        boolean requestStarted = false;
        try {
            connection.setDoOutput(true);
            connection.setRequestProperty(
                    "Content-Type",
                    "application/x-www-form-urlencoded; charset=utf-8"
            );
            connection.setRequestProperty("Origin", BASE_URL);
            connection.setRequestProperty("Referer", form.pageUrl);
            byte[] payload = encodeForm(fields).getBytes(StandardCharsets.UTF_8);
            // The payload length is known up front, so the body is sent with a fixed
            // Content-Length instead of chunked encoding.
            connection.setFixedLengthStreamingMode(payload.length);
            // Set before getOutputStream, because from that call on the request may reach the
            // server. Any later IOException therefore becomes SubmissionUncertainException.
            requestStarted = true;
            try (OutputStream output = connection.getOutputStream()) {
                output.write(payload);
            }
            int status = connection.getResponseCode();
            storeCookies(session, connection);
            String body = readBody(connection, status);
            String location = connection.getHeaderField("Location");
            if (status == HttpURLConnection.HTTP_UNAUTHORIZED
                    || isLoginRedirect(location)
                    || isLoginRedirect(connection.getURL().toString())) {
                throw new SessionExpiredException();
            }
            // Redirects are not followed, and a successful create can answer with a 3xx pointing
            // at the new item, so everything below 400 counts as success. The response body, when
            // present, becomes the error text.
            if (status < 200 || status >= 400) {
                throw new IllegalStateException(body.isEmpty()
                        ? "Acme returned HTTP " + status : body);
            }
            // A relative Location such as /work-items/123 is resolved against the create page URL.
            // Without a Location header, the request URL itself is returned.
            String url = location == null || location.isEmpty()
                    ? connection.getURL().toString()
                    : new URL(new URL(form.pageUrl), location).toString();
            return new SubmitResult(url, warning);
        } catch (IOException exception) {
            if (requestStarted) {
                throw new SubmissionUncertainException(exception);
            }
            throw exception;
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Fetches one project's bug-create page and turns it into a ReportForm, storing any cookies
     * the page sets. The login check runs before the 403 check, so an expired session is never
     * reported as denied access.
     */
    private static ReportForm openReportForm(ReporterSession session, String projectId) throws Exception {
        ensureProject(session, projectId);
        String pageUrl = BASE_URL + "/work-items/bug/create?project_id=" + projectId;
        HttpURLConnection connection = authorizedConnection(pageUrl, "GET", session);
        int status = connection.getResponseCode();
        storeCookies(session, connection);
        String html = readBody(connection, status);
        String location = connection.getHeaderField("Location");
        if (status == HttpURLConnection.HTTP_UNAUTHORIZED
                || isLoginRedirect(location)
                || isLoginRedirect(connection.getURL().toString())) {
            throw new SessionExpiredException();
        }
        if (status == 403) {
            throw new ProjectAccessException();
        }
        if (status < 200 || status >= 300) {
            throw new IllegalStateException("Unable to open Acme report form: HTTP " + status);
        }
        Matcher matcher = WORK_ITEM_FORM_PATTERN.matcher(html);
        if (!matcher.find()) {
            throw new IllegalStateException("Acme report form is unavailable");
        }
        // Group 1 is the inner HTML of the work-item form. The whole page is also passed so that
        // controls placed outside the form, but tied to it by a form attribute, are collected.
        List<FormField> fields = collectFields(html, matcher.group(1));
        addCsrfToken(fields, html);
        // Guarantees the post names the project even when the page carries no project_id control.
        if (!hasField(fields, "project_id")) {
            setField(fields, "project_id", projectId);
        }
        Matcher uploadMatcher = MEDIA_UPLOAD_PATTERN.matcher(html);
        String uploadPath = uploadMatcher.find()
                ? unescapeHtml(uploadMatcher.group(2))
                : "/work-items/editor-temp";
        // The advertised path is resolved against the page URL, and any result off the tracker's
        // own origin is rejected before it can receive uploads.
        String uploadUrl = checkMediaUrl(new URL(new URL(pageUrl), uploadPath).toString());
        connection.disconnect();
        // Both are read from the full page, so a defect-type control outside the form tag is still
        // found.
        String defectTypeField = findBugTypeField(html);
        String[] typeOptions = extractFieldOptions(html, defectTypeField);
        return new ReportForm(pageUrl, fields, uploadUrl, defectTypeField, typeOptions);
    }

    /**
     * An explicit key is resolved and opened directly, and an unknown key throws. With a blank or
     * null key, listed ids are tried in insertion order and the first page that opens wins.
     */
    private static ReportForm loadReportForm(ReporterSession session, String projectKey) throws Exception {
        String value = projectKey == null ? "" : projectKey.trim();
        if (!value.isEmpty()) {
            String projectId = resolveProjectId(value);
            if (projectId == null) {
                throw new IllegalArgumentException("Unsupported Acme project: " + value);
            }
            return openReportForm(session, projectId);
        }

        ProjectAccessException lastFailure = null;
        for (String projectId : PROJECT_IDS.values()) {
            try {
                // Only ProjectAccessException is caught, so an expired session or any other
                // failure stops the search at the first project.
                return openReportForm(session, projectId);
            } catch (ProjectAccessException exception) {
                lastFailure = exception;
            }
        }
        // When every listed project answers 403, the last denial is rethrown; the
        // IllegalStateException below is reached only if the list had no entries.
        if (lastFailure != null) {
            throw lastFailure;
        }
        throw new IllegalStateException("Unable to open an accessible Acme report form");
    }

    private static void ensureProject(ReporterSession session, String projectId) throws Exception {
        // Intentionally empty.
    }

    /**
     * Trims the input, then tries an exact, case-sensitive name lookup before the prefixed-key
     * pattern. A null key, or anything matching neither, gives null.
     */
    static String resolveProjectId(String projectKey) {
        if (projectKey == null) {
            return null;
        }
        String value = projectKey.trim();
        String mappedProjectId = PROJECT_IDS.get(value);
        if (mappedProjectId != null) {
            return mappedProjectId;
        }
        Matcher matcher = PROJECT_KEY_PATTERN.matcher(value);
        return matcher.matches() ? matcher.group(1) : null;
    }

    /**
     * Adds the CSRF token from the first meta tag named csrf-token, compared case-insensitively,
     * but only when the form had no hidden _csrf_token input. A blank content attribute adds
     * nothing and still ends the search.
     */
    private static void addCsrfToken(List<FormField> fields, String html) {
        if (hasField(fields, "_csrf_token")) {
            return;
        }
        Matcher matcher = META_PATTERN.matcher(html);
        while (matcher.find()) {
            Map<String, String> attributes = parseAttributes(matcher.group(1));
            if ("csrf-token".equalsIgnoreCase(attributes.get("name"))) {
                String value = attributes.get("content");
                if (value != null && !value.trim().isEmpty()) {
                    fields.add(new FormField("_csrf_token", value));
                }
                break;
            }
        }
    }

    /**
     * Collects fields in this order: hidden inputs inside the form, selects inside the form, then
     * inputs and selects anywhere on the page whose form attribute equals work-item-form. Inputs
     * are appended, so duplicates survive, while selects go through setField and replace earlier
     * entries of the same name.
     */
    private static List<FormField> collectFields(String html, String formHtml) {
        List<FormField> fields = new ArrayList<>();
        addHiddenInputs(fields, INPUT_PATTERN.matcher(formHtml), false);
        addSelectFields(fields, SELECT_PATTERN.matcher(formHtml), false);
        addHiddenInputs(fields, INPUT_PATTERN.matcher(html), true);
        addSelectFields(fields, SELECT_PATTERN.matcher(html), true);
        return fields;
    }

    /**
     * Accepts inputs whose type is hidden or missing and skips every other type, such as checkbox
     * or text. A missing value attribute becomes the empty string.
     */
    private static void addHiddenInputs(List<FormField> fields, Matcher matcher, boolean formControlOnly) {
        while (matcher.find()) {
            Map<String, String> attributes = parseAttributes(matcher.group(1));
            if (formControlOnly && !"work-item-form".equals(attributes.get("form"))) {
                continue;
            }
            String name = attributes.get("name");
            if (name == null || name.isEmpty()) {
                continue;
            }
            String type = attributes.get("type");
            if (type != null && !"hidden".equalsIgnoreCase(type)) {
                continue;
            }
            String value = attributes.get("value");
            fields.add(new FormField(name, value == null ? "" : value));
        }
    }

    /**
     * Each select yields one field. The first option's value is the default; a selected option
     * overrides it and ends the scan. For example, options a, b (selected) and c yield b. A select
     * with no options adds nothing.
     */
    private static void addSelectFields(List<FormField> fields, Matcher matcher, boolean formControlOnly) {
        while (matcher.find()) {
            Map<String, String> attributes = parseAttributes(matcher.group(1));
            if (formControlOnly && !"work-item-form".equals(attributes.get("form"))) {
                continue;
            }
            String name = attributes.get("name");
            if (name == null || name.isEmpty()) {
                continue;
            }
            Matcher optionMatcher = OPTION_PATTERN.matcher(matcher.group(2));
            String value = "";
            boolean found = false;
            while (optionMatcher.find()) {
                Map<String, String> option = parseAttributes(optionMatcher.group(1));
                String optionValue = option.get("value");
                // An option without a value attribute posts the empty string; its visible text is
                // not used.
                if (optionValue == null) {
                    optionValue = "";
                }
                if (!found || isSelectedOption(optionMatcher.group(1))) {
                    value = optionValue;
                    found = true;
                }
                if (isSelectedOption(optionMatcher.group(1))) {
                    break;
                }
            }
            if (found) {
                setField(fields, name, value);
            }
        }
    }

    private static boolean matchesField(String name, FormField field) {
        return name.equals(field.name);
    }

    private static boolean hasField(List<FormField> fields, String name) {
        for (FormField field : fields) {
            if (name.equals(field.name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first match's value. Absence and an empty value both give the empty string, so
     * callers treat empty as missing.
     */
    private static String getFieldValue(List<FormField> fields, String name) {
        for (FormField field : fields) {
            if (name.equals(field.name)) {
                return field.value;
            }
        }
        return "";
    }

    /**
     * Removes every entry with that name and appends one new entry at the end, so duplicates
     * collapse and the field moves to the last position. A null value is stored as the empty
     * string.
     */
    private static void setField(List<FormField> fields, String name, String value) {
        fields.removeIf(field -> matchesField(name, field));
        fields.add(new FormField(name, value == null ? "" : value));
    }

    private static void setFieldIfSet(List<FormField> fields, String name, String value) {
        if (value == null || value.trim().isEmpty() || "Not set".equals(value) || "未设置".equals(value)) {
            return;
        }
        if (hasField(fields, name)) {
            setField(fields, name, value);
        }
    }

    private static void setOptionalField(List<FormField> fields, String name, String value) {
        if (value == null || value.trim().isEmpty() || "Not set".equals(value) || "未设置".equals(value)) {
            return;
        }
        setField(fields, name, value);
    }

    /**
     * Does nothing when the page offers no owner_user_ids[] field. Otherwise it drops all default
     * owners, even when owners is blank, so blank input clears them. Each name costs one
     * member-search request, and names that do not resolve are silently left out.
     */
    private static void setOwners(List<FormField> fields, ReporterSession session, String projectId, String owners) throws Exception {
        if (!hasField(fields, "owner_user_ids[]")) {
            return;
        }
        fields.removeIf(field -> isOwnerField(field));
        if (owners == null || owners.trim().isEmpty()) {
            return;
        }
        // Splits on runs of ASCII commas, full-width commas, ideographic enumeration commas and
        // newlines. For example, "a, b" gives "a" and " b", which are then trimmed.
        String[] names = owners.split("[,，、\\n]+");
        List<FormField> owner = new ArrayList<>();
        for (String name : names) {
            String memberId = resolveMemberId(session, projectId, name.trim());
            if (!memberId.isEmpty()) {
                owner.add(new FormField("owner_user_ids[]", memberId));
            }
        }
        if (!owner.isEmpty()) {
            fields.addAll(owner);
        }
    }

    private static boolean isOwnerField(FormField field) {
        return "owner_user_ids[]".equals(field.name);
    }

    /**
     * Returns "" for a blank name, a non-2xx reply or a reply without items, rather than throwing.
     * The first item whose trimmed label equals the name, or starts with the name followed by "
     * (", supplies the id. For example, name x matches the label "x (dev)".
     */
    private static String resolveMemberId(ReporterSession session, String projectId, String name) throws Exception {
        if (name.isEmpty()) {
            return "";
        }
        String url = BASE_URL + "/work-items/search-members?project_id=" + urlEncode(projectId)
                + "&q=" + urlEncode(name);
        HttpURLConnection connection = authorizedConnection(url, "GET", session);
        int status = connection.getResponseCode();
        storeCookies(session, connection);
        String body = readBody(connection, status);
        if (status < 200 || status >= 300) {
            return "";
        }
        JSONArray items = new JSONObject(body).optJSONArray("items");
        if (items == null) {
            return "";
        }
        for (int index = 0; index < items.length(); index++) {
            JSONObject item = items.optJSONObject(index);
            if (item == null) {
                continue;
            }
            String label = item.optString("label", "").trim();
            if (name.equals(label) || label.startsWith(name + " (")) {
                return item.optString("value", "").trim();
            }
        }
        return "";
    }

    /**
     * Prefixes the module and a double dash to the title unless the title already starts with
     * exactly that prefix. For example, module M and title T give "M——T", and "M——T" is left as
     * is. A blank module returns the trimmed title.
     */
    private static String buildTitle(JSONObject report) {
        String title = report.optString("title", "").trim();
        String module = report.optString("module", "").trim();
        if (module.isEmpty()) {
            return title;
        }
        String prefix = module + "——";
        return title.startsWith(prefix) ? title : prefix + title;
    }

    /**
     * Builds HTML paragraphs: module, user id, the escaped issue text with newlines turned into br
     * tags, device info, and then each attachment in upload order as an img or video tag.
     */
    private static String buildDescription(String module, String userId, String issue,
                                           JSONObject environment, List<Attachment> attachments) {
        StringBuilder description = new StringBuilder();
        if (module != null && !module.trim().isEmpty()) {
            description.append("<p>模块：").append(escapeHtml(module.trim())).append("</p>");
        }
        // Only an exact 8-digit id is included: "12345678" passes, while "1234567" or "a1234567"
        // is left out.
        if (userId != null && userId.matches("\\d{8}")) {
            description.append("<p>用户ID：").append(escapeHtml(userId)).append("</p>");
        }
        if (issue != null && !issue.trim().isEmpty()) {
            description.append("<p>").append(escapeHtml(issue).replace("\n", "<br>")).append("</p>");
        }
        appendDeviceInfo(description, environment);
        for (Attachment attachment : attachments) {
            String url = escapeHtml(attachment.url);
            if (attachment.image) {
                description.append("<p><img src=\"").append(url)
                        .append("\" alt=\"screenshot\"></p>");
            } else {
                description.append("<video controls=\"controls\" src=\"").append(url)
                        .append("\"></video>");
            }
        }
        return description.toString();
    }

    /**
     * Emits only the listed keys, in this fixed order, and ignores any other keys. An environment
     * holding only unlisted keys still produces the header and the closing paragraph with nothing
     * between them.
     */
    private static void appendDeviceInfo(StringBuilder description, JSONObject environment) {
        if (environment == null || environment.length() == 0) {
            return;
        }
        description.append("<p>设备信息：<br>");
        String[] keys = {"设备", "Android 系统", "包名", "App版本", "屏幕", "屏幕密度",
                "系统语言", "电量", "上报工具版本", "上报时间", "用户ID"};
        for (String key : keys) {
            if (environment.has(key)) {
                description.append(escapeHtml(key)).append("：")
                        .append(escapeHtml(environment.optString(key, ""))).append("<br>");
            }
        }
        description.append("</p>");
    }

    /**
     * Translates the tracker's Chinese status labels into the values the form posts. Any other
     * input, including the empty string, passes through unchanged and is later skipped if blank.
     */
    private static String mapStatus(String value) {
        if ("新".equals(value)) return "new";
        if ("接受/处理".equals(value)) return "accepted";
        if ("已解决".equals(value)) return "resolved";
        if ("已验证".equals(value)) return "verified";
        if ("重新打开".equals(value)) return "reopened";
        if ("已拒绝".equals(value)) return "rejected";
        if ("已关闭".equals(value)) return "closed";
        if ("延期处理".equals(value)) return "deferred";
        return value;
    }

    /**
     * Same scheme as mapStatus, for priority labels; unknown labels pass through as given.
     */
    private static String mapPriority(String value) {
        if ("-空-".equals(value)) return "none";
        if ("紧急".equals(value)) return "urgent";
        if ("高".equals(value)) return "high";
        if ("中".equals(value)) return "middle";
        if ("低".equals(value)) return "low";
        if ("无关紧要".equals(value)) return "insignificant";
        return value;
    }

    /**
     * Only the tracker's own origin (BASE_URL: https on host tracker.example with the default port
     * or 443) is accepted. This applies both to the upload endpoint read from the page and to
     * returned media URLs.
     */
    private static String checkMediaUrl(String value) throws Exception {
        // A malformed value throws MalformedURLException here, before any comparison.
        URL url = new URL(value);
        URL trusted = new URL(BASE_URL);
        String host = url.getHost();
        // A missing port (-1) is replaced by the scheme default, so an explicit :443 and an
        // implicit https port compare equal, while :8443 is rejected.
        int port = url.getPort() == -1 ? url.getDefaultPort() : url.getPort();
        if (!trusted.getProtocol().equalsIgnoreCase(url.getProtocol())
                || !trusted.getHost().equalsIgnoreCase(host)
                || port != (trusted.getPort() == -1 ? trusted.getDefaultPort() : trusted.getPort())) {
            throw new IllegalStateException("Acme media endpoint must use trusted HTTPS origin");
        }
        return url.toString();
    }

    /**
     * Strips everything up to and including the first comma, so a data URL header such as
     * "data:image/png;base64," is dropped and only the payload is decoded. Invalid base64 throws,
     * which submitReport turns into a warning.
     */
    private static String uploadBase64Screenshot(ReporterSession session, ReportForm form,
                                                 String base64, String mimeType) throws Exception {
        String payload = base64;
        int comma = payload.indexOf(',');
        if (comma >= 0) {
            payload = payload.substring(comma + 1);
        }
        byte[] bytes = Base64.decode(payload, Base64.DEFAULT);
        // Only image/gif keeps its type. Every other MIME type is uploaded as screenshot.jpg
        // labelled image/jpeg.
        boolean gif = "image/gif".equalsIgnoreCase(mimeType);
        return uploadMedia(
                session,
                form,
                gif ? "annotated-screenshot.gif" : "screenshot.jpg",
                gif ? "image/gif" : "image/jpeg",
                bytes,
                null
        );
    }

    /**
     * Streams the file from disk instead of holding it in memory; the naming rule matches
     * uploadBase64Screenshot.
     */
    private static String uploadScreenshotFile(ReporterSession session, ReportForm form, File file, String mimeType) throws Exception {
        boolean gif = "image/gif".equalsIgnoreCase(mimeType);
        return uploadMedia(session, form, gif ? "annotated-screenshot.gif" : "screenshot.jpg",
                gif ? "image/gif" : "image/jpeg", null, file);
    }

    private static String uploadVideo(ReporterSession session, ReportForm form, File video) throws Exception {
        return uploadMedia(session, form, "recording.mp4", "video/mp4", null, video);
    }

    /**
     * Sends one multipart part named media, made of either the in-memory bytes or the file, and
     * returns the stored URL after checking its origin. The CSRF header is added only when the
     * form had a token.
     */
    private static String uploadMedia(ReporterSession session, ReportForm form, String fileName,
                                      String mimeType, byte[] bytes, File file) throws Exception {
        // The boundary is derived from System.nanoTime in hex, which makes it differ between
        // uploads.
        String boundary = "----AcmeReporter" + Long.toHexString(System.nanoTime());
        HttpURLConnection connection = authorizedConnection(form.uploadUrl, "POST", session);
        connection.setDoOutput(true);
        // Five minutes (300,000 ms) replaces the 90-second POST default from openConnection, since
        // video uploads can be large.
        connection.setReadTimeout(300000);
        connection.setRequestProperty("Accept", "application/json");
        connection.setRequestProperty("X-Requested-With", "XMLHttpRequest");
        String csrf = getFieldValue(form.fields, "_csrf_token");
        if (!csrf.isEmpty()) {
            connection.setRequestProperty("X-CSRF-TOKEN", csrf);
        }
        connection.setRequestProperty("Origin", BASE_URL);
        connection.setRequestProperty("Referer", form.pageUrl);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        String header = "--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"media\"; filename=\"" + fileName + "\"\r\n"
                + "Content-Type: " + mimeType + "\r\n\r\n";
        String footer = "\r\n--" + boundary + "--\r\n";
        byte[] headerBytes = header.getBytes(StandardCharsets.UTF_8);
        byte[] footerBytes = footer.getBytes(StandardCharsets.UTF_8);
        // The declared length is header plus payload plus footer, with the file size read once up
        // front. The file must not change size while streaming, because the fixed-length stream
        // enforces that total.
        long length = bytes != null ? bytes.length : file == null ? 0L : file.length();
        connection.setFixedLengthStreamingMode(headerBytes.length + length + footerBytes.length);
        try (OutputStream output = connection.getOutputStream()) {
            output.write(headerBytes);
            if (bytes != null) {
                output.write(bytes);
            } else if (file != null) {
                try (InputStream input = new FileInputStream(file)) {
                    byte[] buffer = new byte[64 * 1024];
                    int read;
                    while ((read = input.read(buffer)) != -1) {
                        output.write(buffer, 0, read);
                    }
                }
            }
            output.write(footerBytes);
        }
        int status = connection.getResponseCode();
        storeCookies(session, connection);
        String body = readBody(connection, status);
        // A non-2xx reply throws its body text. A 2xx reply must still be JSON with ok set to true
        // and a non-empty url, or its message is thrown.
        if (status < 200 || status >= 300) {
            throw new IllegalStateException(body.isEmpty() ? "Media upload HTTP " + status : body);
        }
        JSONObject response = new JSONObject(body);
        String uploadedUrl = response.optString("url", "");
        if (!response.optBoolean("ok", false) || uploadedUrl.isEmpty()) {
            throw new IllegalStateException(response.optString("message", "Media upload failed"));
        }
        connection.disconnect();
        // A relative URL such as /uploads/x.jpg is resolved against the tracker root. An absolute
        // URL on another host or port fails checkMediaUrl.
        return checkMediaUrl(new URL(new URL(BASE_URL + "/"), uploadedUrl).toString());
    }

    /**
     * Joins URL-encoded pairs in list order with '&'. Spaces become '+', and repeated names are
     * emitted once per entry, so several owner_user_ids[] values all reach the server.
     */
    private static String encodeForm(List<FormField> fields) throws Exception {
        StringBuilder encoded = new StringBuilder();
        for (FormField field : fields) {
            if (encoded.length() > 0) {
                encoded.append('&');
            }
            encoded.append(URLEncoder.encode(field.name, "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(field.value, "UTF-8"));
        }
        return encoded.toString();
    }

    /**
     * A message mentioning MKCOL selects the storage-specific text; any other message, including
     * null, gets the generic text.
     */
    private static String uploadFailureMessage(Exception exception) {
        String message = exception.getMessage();
        if (message != null && message.contains("MKCOL")) {
            return "Defect created, but the Acme media storage rejected the attachment (MKCOL).";
        }
        return "Defect created, but an attachment could not be uploaded.";
    }

    /**
     * An identical repeat is not appended twice: two generic upload messages yield one copy, while
     * different messages are joined with a space.
     */
    private static String joinText(String existing, String addition) {
        if (existing.isEmpty()) {
            return addition;
        }
        return existing.equals(addition) ? existing : existing + " " + addition;
    }

    /**
     * Like listTestVersions, but for any field key, and a 403 is raised as ProjectAccessException.
     * Labels fall back to the item's value when the label is missing, so an item with only a value
     * of "x" contributes "x".
     */
    private static String[] listFieldOptions(ReporterSession session, String projectId, String fieldKey) throws Exception {
        String encodedProjectId = urlEncode(projectId);
        String url = BASE_URL + "/work-items/search-field-options?project_id=" + encodedProjectId
                + "&object_type=bug&field_key=" + urlEncode(fieldKey) + "&q=";
        HttpURLConnection connection = authorizedConnection(url, "GET", session);
        connection.setRequestProperty("X-Requested-With", "XMLHttpRequest");
        int status = connection.getResponseCode();
        storeCookies(session, connection);
        String body = readBody(connection, status);
        String location = connection.getHeaderField("Location");
        if (status == HttpURLConnection.HTTP_UNAUTHORIZED
                || isLoginRedirect(location)
                || isLoginRedirect(connection.getURL().toString())) {
            throw new SessionExpiredException();
        }
        if (status == 403) {
            throw new ProjectAccessException();
        }
        if (status < 200 || status >= 300) {
            throw new IllegalStateException("Unable to read Acme " + fieldKey + " options: HTTP " + status);
        }
        java.util.LinkedHashMap<String, Boolean> options = new java.util.LinkedHashMap<>();
        JSONArray items = new JSONObject(body).optJSONArray("items");
        if (items == null) {
            throw new IllegalStateException("Acme " + fieldKey + " response has no items");
        }
        for (int index = 0; index < items.length(); index++) {
            JSONObject item = items.optJSONObject(index);
            String label = item == null ? "" : item.optString("label", item.optString("value", "")).trim();
            if (!label.isEmpty()) {
                options.put(label, Boolean.TRUE);
            }
        }
        connection.disconnect();
        return options.keySet().toArray(new String[0]);
    }

    /**
     * 14 is the length of "custom_fields[": "custom_fields[bugtype]" gives "bugtype", and any name
     * without that wrapper is returned unchanged.
     */
    private static String stripCustomFieldPrefix(String fieldName) {
        return fieldName.startsWith("custom_fields[") && fieldName.endsWith("]")
                ? fieldName.substring(14, fieldName.length() - 1)
                : fieldName;
    }

    /**
     * Requires the page to offer custom_fields[version_test], otherwise it throws. If an option
     * with this exact label already exists it returns; if not, it creates one through the
     * project's custom-field-options endpoint.
     */
    private static void ensureVersionOption(ReporterSession session, ReportForm form, String projectId, String version) throws Exception {
        if (!hasField(form.fields, "custom_fields[version_test]")) {
            throw new IllegalStateException("当前Acme项目未配置测试版本字段");
        }
        if (hasVersionOption(session, projectId, "version_test", version)) {
            return;
        }
        String url = BASE_URL + "/projects/" + urlEncode(projectId) + "/custom-field-options";
        HttpURLConnection connection = authorizedConnection(url, "POST", session);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        connection.setRequestProperty("X-Requested-With", "XMLHttpRequest");
        connection.setRequestProperty("Origin", BASE_URL);
        connection.setRequestProperty("Referer", form.pageUrl);
        String csrf = getFieldValue(form.fields, "_csrf_token");
        if (!csrf.isEmpty()) {
            connection.setRequestProperty("X-CSRF-TOKEN", csrf);
        }
        List<FormField> fields = new ArrayList<>();
        fields.add(new FormField("object_type", "bug"));
        fields.add(new FormField("field_key", "version_test"));
        fields.add(new FormField("permission_action", "create"));
        fields.add(new FormField("value", version));
        byte[] payload = encodeForm(fields).getBytes(StandardCharsets.UTF_8);
        connection.setFixedLengthStreamingMode(payload.length);
        try (OutputStream output = connection.getOutputStream()) {
            output.write(payload);
        }
        int status = connection.getResponseCode();
        storeCookies(session, connection);
        String body = readBody(connection, status);
        String location = connection.getHeaderField("Location");
        if (status == HttpURLConnection.HTTP_UNAUTHORIZED || isLoginRedirect(location)
                || isLoginRedirect(connection.getURL().toString())) {
            throw new SessionExpiredException();
        }
        if (status < 200 || status >= 300) {
            throw new IllegalStateException("创建Acme测试版本失败：HTTP " + status);
        }
        JSONObject response = new JSONObject(body);
        // A reply without ok set to true is accepted when a re-query now finds the label, for
        // example when it already exists; only when the option is still missing does the reply's
        // message get thrown.
        if (!response.optBoolean("ok", false) && !hasVersionOption(session, projectId, "version_test", version)) {
            throw new IllegalStateException(response.optString("message", "创建Acme测试版本失败"));
        }
        connection.disconnect();
    }

    /**
     * The q parameter narrows the server-side search, but only an exact match on the trimmed label
     * counts, so "1.2" does not match a label of "1.2.1".
     */
    private static boolean hasVersionOption(ReporterSession session, String projectId, String fieldKey, String value) throws Exception {
        String url = BASE_URL + "/work-items/search-field-options?project_id=" + urlEncode(projectId)
                + "&object_type=bug&field_key=" + urlEncode(fieldKey) + "&q=" + urlEncode(value);
        HttpURLConnection connection = authorizedConnection(url, "GET", session);
        connection.setRequestProperty("X-Requested-With", "XMLHttpRequest");
        int status = connection.getResponseCode();
        storeCookies(session, connection);
        String body = readBody(connection, status);
        if (status == HttpURLConnection.HTTP_UNAUTHORIZED
                || isLoginRedirect(connection.getHeaderField("Location"))
                || isLoginRedirect(connection.getURL().toString())) {
            throw new SessionExpiredException();
        }
        if (status < 200 || status >= 300) {
            throw new IllegalStateException("读取Acme测试版本失败：HTTP " + status);
        }
        JSONArray items = new JSONObject(body).optJSONArray("items");
        if (items == null) {
            throw new IllegalStateException("Acme测试版本响应无选项数据");
        }
        for (int index = 0; index < items.length(); index++) {
            JSONObject item = items.optJSONObject(index);
            if (item != null && value.equals(item.optString("label", "").trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * For each custom-field marker, takes the page text from the nearest preceding div up to the
     * div before the next marker, cut at the first input tag. It strips the tags and looks for the
     * fixed Chinese defect-type label. The first hit gives custom_fields[key]; otherwise
     * custom_fields[bugtype] is used.
     */
    private static String findBugTypeField(String html) {
        Matcher matcher = CUSTOM_FIELD_PATTERN.matcher(html);
        while (matcher.find()) {
            String name = unescapeHtml(matcher.group(2)).trim();
            if (name.isEmpty()) {
                continue;
            }
            int start = html.lastIndexOf("<div", matcher.start());
            if (start < 0) {
                start = matcher.start();
            }
            int end = html.length();
            Matcher next = CUSTOM_FIELD_PATTERN.matcher(html);
            if (next.find(matcher.end())) {
                end = html.lastIndexOf("<div", next.start());
                // When the next marker's preceding div lies at or before this block's start, both
                // markers share one div, so the block ends at the next marker itself.
                if (end <= start) {
                    end = next.start();
                }
            }
            String block = html.substring(start, end);
            // The first input may lie past the block's end, which is why Math.min keeps the cut
            // inside the block.
            int filterEnd = html.indexOf("<input", start);
            if (filterEnd >= 0) {
                block = html.substring(start, Math.min(end, filterEnd));
            }
            String label = unescapeHtml(block).replaceAll("(?is)<[^>]+>", "");
            if (label.contains("缺陷类型")) {
                return "custom_fields[" + name + "]";
            }
        }
        return "custom_fields[bugtype]";
    }

    /**
     * Options come first from select elements with the exact field name, using each option's
     * visible text. If none are found, they come from the custom-field block's searchable labels.
     * The selected label comes first and the rest keep page order without duplicates: options A, B
     * (selected) and C give B, A, C.
     */
    private static String[] extractFieldOptions(String html, String fieldName) {
        LinkedHashMap<String, Boolean> options = new LinkedHashMap<>();
        String selected = "";
        Matcher selectMatcher = SELECT_PATTERN.matcher(html);
        while (selectMatcher.find()) {
            Map<String, String> attributes = parseAttributes(selectMatcher.group(1));
            if (!fieldName.equals(attributes.get("name"))) {
                continue;
            }
            Matcher optionMatcher = OPTION_PATTERN.matcher(selectMatcher.group(2));
            while (optionMatcher.find()) {
                String label = unescapeHtml(optionMatcher.group(2))
                        .replaceAll("(?is)<[^>]+>", "")
                        .trim();
                if (label.isEmpty()) {
                    continue;
                }
                if (isSelectedOption(optionMatcher.group(1))) {
                    selected = label;
                }
                options.put(label, Boolean.TRUE);
            }
        }
        if (options.isEmpty()) {
            // The fallback for fields rendered as searchable pickers instead of a select; here the
            // selected label comes from the block's data-selected JSON.
            String block = findCustomFieldBlock(html, fieldName);
            if (!block.isEmpty()) {
                selected = parseSelectedLabel(block);
                Matcher labelMatcher = LABEL_PATTERN.matcher(block);
                while (labelMatcher.find()) {
                    String labelAttributes = labelMatcher.group(1);
                    if (!labelAttributes.toLowerCase(Locale.ROOT)
                            .contains("data-searchable-multi-option")) {
                        continue;
                    }
                    Matcher inputMatcher = INPUT_PATTERN.matcher(labelMatcher.group(2));
                    // A label whose first input has an explicit but blank value is a placeholder
                    // entry and is skipped.
                    if (inputMatcher.find()
                            && parseAttributes(inputMatcher.group(1)).containsKey("value")
                            && parseAttributes(inputMatcher.group(1)).get("value").trim().isEmpty()) {
                        continue;
                    }
                    Map<String, String> label = parseAttributes(labelAttributes);
                    // The data-label attribute is preferred; when it is missing or empty, the
                    // label's tag-stripped text is used.
                    String value = unescapeHtml(label.getOrDefault("data-label", ""));
                    if (value.isEmpty()) {
                        value = unescapeHtml(labelMatcher.group(2)).replaceAll("(?is)<[^>]+>", "").trim();
                    }
                    if (!value.isEmpty()) {
                        options.put(value, Boolean.TRUE);
                    }
                }
            }
        }
        List<String> result = new ArrayList<>();
        if (!selected.isEmpty()) {
            result.add(selected);
        }
        for (String option : options.keySet()) {
            if (!option.equals(selected)) {
                result.add(option);
            }
        }
        return result.toArray(new String[0]);
    }

    /**
     * Returns the HTML of the block for one custom field, matched by exact key after unescaping
     * and with the custom_fields[...] wrapper removed. The bounds are found as in findBugTypeField
     * but without the input cut; an unknown key gives "".
     */
    private static String findCustomFieldBlock(String html, String name) {
        if (name.startsWith("custom_fields[") && name.endsWith("]")) {
            name = name.substring(14, name.length() - 1);
        }
        Matcher marker = CUSTOM_FIELD_PATTERN.matcher(html);
        while (marker.find()) {
            if (!name.equals(unescapeHtml(marker.group(2)))) {
                continue;
            }
            int start = html.lastIndexOf("<div", marker.start());
            if (start < 0) {
                start = marker.start();
            }
            int end = html.length();
            Matcher next = CUSTOM_FIELD_PATTERN.matcher(html);
            if (next.find(marker.end())) {
                int nextStart = html.lastIndexOf("<div", next.start());
                end = nextStart > start ? nextStart : next.start();
            }
            return html.substring(start, end);
        }
        return "";
    }

    /**
     * Reads the first data-selected attribute as an unescaped JSON array and returns its first
     * entry trimmed. For example, ["High","Low"] gives "High". A missing attribute, malformed JSON
     * or an empty array gives "".
     */
    private static String parseSelectedLabel(String block) {
        Matcher matcher = SELECTED_DATA_PATTERN.matcher(block);
        if (!matcher.find()) {
            return "";
        }
        try {
            JSONArray selected = new JSONArray(unescapeHtml(matcher.group(2)));
            return selected.optString(0, "").trim();
        } catch (Exception exception) {
            return "";
        }
    }

    /**
     * Called right after getResponseCode, when the response headers are available, so
     * session.saveSetCookies sees the full header map.
     */
    private static void storeCookies(ReporterSession session, HttpURLConnection connection) {
        session.saveSetCookies(connection.getHeaderFields());
    }

    /**
     * Without an access token the request falls back to the cookie session, which throws if there
     * are no cookies either. With a token inside the expiry window, it refreshes first and
     * re-reads the token, since a failed refresh can clear it.
     */
    private static HttpURLConnection authorizedConnection(String url, String method, ReporterSession session)
            throws Exception {
        String token = session.getMobileAccessToken();
        if (token.isEmpty()) {
            return openCookieConnection(url, method, session);
        }
        if (session.isMobileTokenExpiring(SESSION_MAX_AGE_MS)) {
            refreshSession(session);
            token = session.getMobileAccessToken();
            if (token.isEmpty()) {
                throw new SessionExpiredException();
            }
        }
        HttpURLConnection connection = openConnection(url, method);
        connection.setRequestProperty("Authorization", "Bearer " + token);
        return connection;
    }

    /**
     * Its Accept header replaces the broader default set by openConnection.
     */
    private static HttpURLConnection openJsonPostConnection(String url) throws Exception {
        HttpURLConnection connection = openConnection(url, "POST");
        connection.setRequestProperty("Accept", "application/json");
        return connection;
    }

    /**
     * All four conditions must hold: ok true, both tokens non-blank and a positive expiry. The
     * expiry arrives in epoch seconds and is stored in milliseconds, so 1,000 s becomes 1,000,000
     * ms.
     */
    private static void storeSessionResponse(ReporterSession session, String body) throws Exception {
        JSONObject payload = new JSONObject(body);
        String accessToken = payload.optString("access_token", "").trim();
        String refreshToken = payload.optString("refresh_token", "").trim();
        long expiresAtSeconds = payload.optLong("access_expires_at_epoch", 0L);
        if (!payload.optBoolean("ok", false)
                || accessToken.isEmpty()
                || refreshToken.isEmpty()
                || expiresAtSeconds <= 0L) {
            throw new IllegalStateException("Acme did not return a valid mobile reporter session");
        }
        session.saveMobileTokens(accessToken, expiresAtSeconds * 1000L, refreshToken);
    }

    /**
     * Holds REFRESH_LOCK for the whole exchange. A 401 or 422 means the refresh token was refused,
     * so the stored tokens are cleared before SessionExpiredException is thrown. Any other failure
     * leaves them in place.
     */
    static void refreshSession(ReporterSession session) throws Exception {
        synchronized (REFRESH_LOCK) {
            String refreshToken = session.getMobileRefreshToken();
            if (refreshToken.isEmpty()) {
                throw new SessionExpiredException();
            }
            HttpURLConnection connection = openJsonPostConnection(
                    BASE_URL + SESSIONS_REFRESH_PATH
            );
            connection.setDoOutput(true);
            connection.setRequestProperty(
                    "Content-Type",
                    "application/x-www-form-urlencoded; charset=utf-8"
            );
            connection.setRequestProperty("X-Requested-With", "XMLHttpRequest");
            connection.setRequestProperty("Origin", BASE_URL);
            List<FormField> fields = new ArrayList<>();
            fields.add(new FormField("refresh_token", refreshToken));
            fields.add(new FormField("device_id", session.getOrCreateDeviceId()));
            writeForm(connection, fields);
            int status = connection.getResponseCode();
            String responseBody = readBody(connection, status);
            if (status == HttpURLConnection.HTTP_UNAUTHORIZED || status == 422) {
                session.clearMobileTokens();
                throw new SessionExpiredException();
            }
            if (status < 200 || status >= 300) {
                throw new IllegalStateException("Unable to refresh mobile reporter session: HTTP " + status);
            }
            storeSessionResponse(session, responseBody);
            connection.disconnect();
        }
    }

    /**
     * Restores the mobile tokens for projectKey: with a refresh token through the refresh
     * endpoint, otherwise issued anew from the stored project cookies.
     */
    static void refreshSession(ReporterSession session, String projectKey) throws Exception {
        // With no refresh token, a new session is issued from the cookie session. An empty key
        // there makes issueSessionFor try the listed projects in order.
        if (session.getMobileRefreshToken().isEmpty()) {
            issueSessionFor(session, projectKey);
            return;
        }
        refreshSession(session);
    }

    /**
     * Sends the old token as the bearer and no body. The response is read and discarded, and every
     * failure is swallowed because the token is already cleared locally.
     */
    private static void revokeSessionToken(String accessToken) {
        try {
            HttpURLConnection connection = openConnection(
                    BASE_URL + SESSIONS_REVOKE_PATH,
                    "POST"
            );
            connection.setRequestProperty("Authorization", "Bearer " + accessToken);
            connection.setRequestProperty("X-Requested-With", "XMLHttpRequest");
            connection.setRequestProperty("Origin", BASE_URL);
            int status = connection.getResponseCode();
            readBody(connection, status);
            connection.disconnect();
        } catch (Exception ignored) {
            // Revocation is best effort; failures are ignored.
        }
    }

    /**
     * The connection object is created before the cookie check. No network I/O happens yet, so
     * throwing here sends nothing.
     */
    private static HttpURLConnection openCookieConnection(String url, String method, ReporterSession session) throws Exception {
        HttpURLConnection connection = openConnection(url, method);
        String cookie = session.getProjectCookies();
        if (cookie.isEmpty()) {
            throw new SessionExpiredException();
        }
        connection.setRequestProperty("Cookie", cookie);
        return connection;
    }

    /**
     * Redirect following is off, so a login redirect stays visible through Location. The connect
     * timeout is 12 s, and the read timeout is 90 s for POST or 25 s otherwise; uploadMedia raises
     * the read timeout afterwards.
     */
    private static HttpURLConnection openConnection(String url, String method) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod(method);
        connection.setConnectTimeout(12000);
        connection.setReadTimeout("POST".equals(method) ? 90000 : 25000);
        connection.setRequestProperty("Accept", "application/json, text/html;q=0.9, */*;q=0.8");
        return connection;
    }

    /**
     * Sends the encoded form with a fixed Content-Length, and the output stream is closed before
     * the caller reads the response.
     */
    private static void writeForm(HttpURLConnection connection, List<FormField> fields) throws Exception {
        byte[] payload = encodeForm(fields).getBytes(StandardCharsets.UTF_8);
        connection.setFixedLengthStreamingMode(payload.length);
        try (OutputStream output = connection.getOutputStream()) {
            output.write(payload);
        }
    }

    /**
     * Plain substring test on either marker anywhere in the string, so a path such as
     * /login?next=x matches. Null is never a login redirect.
     */
    private static boolean isLoginRedirect(String location) {
        return location != null && (location.contains("/login") || location.contains("public-sso"));
    }

    /**
     * Joins the field names in list order with ", ": fields a and b give "a, b".
     */
    private static String joinFieldNames(List<FormField> fields) {
        StringBuilder names = new StringBuilder();
        for (FormField field : fields) {
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(field.name);
        }
        return names.toString();
    }

    /**
     * Reads the error stream for status 400 and above and the normal stream otherwise, including
     * 3xx. A null stream gives "". The bytes are always decoded as UTF-8, whatever the
     * Content-Type says.
     */
    private static String readBody(HttpURLConnection connection, int status) throws Exception {
        InputStream input = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (input == null) {
            return "";
        }
        try (InputStream stream = input; ByteArrayOutputStream output = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            return output.toString(StandardCharsets.UTF_8.name());
        }
    }

    /**
     * Attribute names are lowercased and values unescaped. A repeated attribute keeps its last
     * value, and only quoted attributes are captured.
     */
    private static Map<String, String> parseAttributes(String tag) {
        Map<String, String> attributes = new LinkedHashMap<>();
        Matcher matcher = ATTRIBUTE_PATTERN.matcher(tag);
        while (matcher.find()) {
            attributes.put(matcher.group(1).toLowerCase(), unescapeHtml(matcher.group(3)));
        }
        return attributes;
    }

    /**
     * Matches the standalone word selected, bare or followed by '=', at the start or after
     * whitespace. data-selected does not match because a hyphen precedes it.
     */
    private static boolean isSelectedOption(String optionTag) {
        Matcher matcher = Pattern.compile("(?i)(?:^|\\s)selected(?:\\s|=|$)").matcher(optionTag);
        return matcher.find();
    }

    /**
     * Handles only &amp;, &quot; and &#39;; other entities such as &lt; stay as written.
     */
    private static String unescapeHtml(String value) {
        return value.replace("&amp;", "&").replace("&quot;", "\"").replace("&#39;", "'");
    }

    /**
     * Replaces & first so the entities it produces are not escaped again. Single quotes are left
     * alone, and the generated attributes use double quotes.
     */
    private static String escapeHtml(String value) {
        return value.replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;");
    }

    /**
     * Form-style encoding as in encodeForm, so a space in a query value becomes '+'.
     */
    private static String urlEncode(String value) throws Exception {
        return URLEncoder.encode(value, "UTF-8");
    }
}
