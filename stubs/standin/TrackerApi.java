/* Stand-in for the bug tracker and its sign-in site (not part of the app): one HTTP server on 127.0.0.1 that serves the sign-in pages, the project site's bug form and the mobile-reporter API the bug-report tool calls, from what Tracker keeps. */
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app reaches it through the settings {@code bugtags.tracker}, {@code bugtags.sso.public} and
 * {@code bugtags.sso.project}, all set to {@link #origin()}: the sign-in site, the project site and
 * the tracker are one server here. A page or API call is authorised by the reporter's access token
 * (Authorization: Bearer) or by the project-site session cookie; without either, pages redirect to
 * the sign-in and API calls answer 401. Pages the reporter reads are plain HTML in the shape it
 * parses (a form with id work-item-form, hidden inputs, selects, a data-create-custom-field block).
 * Stopping the server and starting it again on the same port stands for the tracker being down.
 */
public class TrackerApi {

    private static final Gson GSON = new Gson();

    private final Tracker tracker;
    private HttpServer server;
    private ExecutorService executor;
    private int port;
    volatile boolean verbose;

    public TrackerApi(Tracker tracker) {
        this.tracker = tracker;
    }

    /** Starts on the port (0 picks a free one; after a stop, 0 reuses the earlier port). */
    public TrackerApi start(int wanted) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), wanted == 0 ? port : wanted), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-tracker");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        port = server.getAddress().getPort();
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
    }

    /** e.g. http://127.0.0.1:40125 */
    public String origin() {
        return "http://127.0.0.1:" + port;
    }

    /** One exchange: its query and form parameters (a name may repeat), cookies and answer headers. */
    private static class Exchange {
        final HttpExchange ex;
        final String path;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, String> cookies = new LinkedHashMap<>();
        byte[] body = new byte[0];

        Exchange(HttpExchange ex) {
            this.ex = ex;
            this.path = ex.getRequestURI().getPath();
        }

        String param(String name) {
            return Tracker.first(params, name);
        }

        String header(String name) {
            String value = ex.getRequestHeaders().getFirst(name);
            return value == null ? "" : value;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Exchange x = new Exchange(ex);
        int status;
        String type = "application/json; charset=UTF-8";
        byte[] out;
        try {
            parseForm(ex.getRequestURI().getRawQuery(), x.params);
            x.body = ex.getRequestBody().readAllBytes();
            if (x.header("Content-Type").contains("x-www-form-urlencoded")) {
                parseForm(new String(x.body, StandardCharsets.UTF_8), x.params);
            }
            for (String pair : x.header("Cookie").split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) x.cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
            Object answer = route(x);
            if (answer instanceof Redirect) {
                ex.getResponseHeaders().set("Location", ((Redirect) answer).location);
                status = 302;
                out = new byte[0];
            } else if (answer instanceof Tracker.Media) {
                status = 200;
                type = ((Tracker.Media) answer).type;
                out = ((Tracker.Media) answer).bytes;
            } else if (answer instanceof String) {
                status = 200;
                type = "text/html; charset=UTF-8";
                out = ((String) answer).getBytes(StandardCharsets.UTF_8);
            } else {
                status = 200;
                out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Tracker.Failure f) {
            status = f.status;
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("ok", false);
            error.put("message", f.getMessage());
            out = GSON.toJson(error).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            type = "text/plain; charset=UTF-8";
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        if (verbose) {
            System.out.println("[standin tracker] " + ex.getRequestMethod() + " " + x.path + " -> " + status);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }

    private static class Redirect {
        final String location;

        Redirect(String location) {
            this.location = location;
        }
    }

    private Object route(Exchange x) throws IOException {
        switch (x.path) {
            case "/login/index":
                return login(x);
            case "/public-sso/login":
                return siteLogin(x);
            case "/":
                return home(x);
            case "/api/v1/mobile-reporter/sessions":
                return issueSession(x);
            case "/api/v1/mobile-reporter/sessions/refresh":
                return tracker.refresh(x.param("refresh_token"));
            case "/api/v1/mobile-reporter/sessions/revoke":
                tracker.revoke(bearer(x));
                return ok();
            case "/api/v1/mobile-reporter/projects":
                return projects(x);
            case "/work-items/bug/create":
                return bugForm(x);
            case "/work-items/search-field-options":
                return fieldOptions(x);
            case "/work-items/search-members":
                return members(x);
            case "/work-items/editor-temp":
                return upload(x);
            case "/work-items":
                return file(x);
            default:
                if (x.path.matches("/projects/\\d+/custom-field-options")) {
                    String account = apiAccount(x);
                    tracker.addOption(tracker.project(account, x.path.split("/")[2]), x.param("field_key"), x.param("value"));
                    return ok();
                }
                if (x.path.startsWith("/media/") && tracker.media(x.path) != null) {
                    return tracker.media(x.path);
                }
                throw new Tracker.Failure(404, "not found: " + x.path);
        }
    }

    // ---- sign-in site and project site ----

    /** The sign-in form; a right account and password set the sign-in ticket and go on to goto. */
    private Object login(Exchange x) {
        String error = "";
        if ("POST".equals(x.ex.getRequestMethod())) {
            String ticket = tracker.signIn(x.param("account"), x.param("password"));
            if (ticket != null) {
                x.ex.getResponseHeaders().add("Set-Cookie", "sso_ticket=" + ticket + "; Path=/; HttpOnly");
                return new Redirect(x.param("goto").isEmpty() ? "/" : x.param("goto"));
            }
            error = "<p id=\"errtips\">账号或密码错误</p>";
        }
        return "<html><head><title>登录</title></head><body><div class=\"container\"><div class=\"login-screen\">"
                + "<div class=\"login-form\"><form id=\"login-form\" method=\"post\">"
                + "<div class=\"input-group\"><input class=\"form-control\" name=\"account\" placeholder=\"账号\"></div>"
                + "<div class=\"input-group\"><input class=\"form-control\" type=\"password\" name=\"password\" placeholder=\"密码\"></div>"
                + "<div class=\"form-group\"><button class=\"submit\" type=\"submit\">登录</button></div>"
                + "</form>" + error + "</div></div></div></body></html>";
    }

    /** The project site's side of the sign-in: a valid ticket opens a site session. */
    private Object siteLogin(Exchange x) throws IOException {
        String session = tracker.openSiteSession(x.cookies.get("sso_ticket"));
        if (session == null) {
            return new Redirect("/login/index?goto=" + URLEncoder.encode(origin() + x.ex.getRequestURI(), "UTF-8"));
        }
        x.ex.getResponseHeaders().add("Set-Cookie", "project_session=" + session + "; Path=/; HttpOnly");
        return new Redirect(x.param("return_to").isEmpty() ? "/" : x.param("return_to"));
    }

    private Object home(Exchange x) {
        String account = tracker.accountOfSiteSession(x.cookies.get("project_session"));
        if (account == null) return new Redirect("/public-sso/login?return_to=%2F");
        return "<html><body><div class=\"account-menu-profile\"><strong>" + account + "</strong> "
                + tracker.name(account) + "</div><p>项目</p></body></html>";
    }

    /** The bug form of a project, with the tester's CSRF token and the fields the reporter fills. */
    private Object bugForm(Exchange x) {
        String account = account(x);
        if (account == null) return new Redirect("/public-sso/login?return_to=%2F");
        Tracker.Project p = tracker.project(account, x.param("project_id"));
        String csrf = tracker.csrf(account);
        StringBuilder html = new StringBuilder("<html><head><meta name=\"csrf-token\" content=\"" + csrf + "\"></head><body>");
        html.append("<form id=\"work-item-form\" method=\"post\" action=\"/work-items\">")
                .append("<input type=\"hidden\" name=\"_csrf_token\" value=\"").append(csrf).append("\">")
                .append("<input type=\"hidden\" name=\"project_id\" value=\"").append(p.id).append("\">")
                .append("<input type=\"text\" name=\"title\"><textarea name=\"description\"></textarea>");
        select(html, "status", Arrays.asList("new", "accepted", "resolved", "verified"));
        select(html, "priority_label", Arrays.asList("none", "urgent", "high", "middle", "low"));
        select(html, "custom_fields[severity]", Arrays.asList("致命", "严重", "一般", "提示"));
        select(html, "custom_fields[platform]", Arrays.asList("Android", "iOS"));
        select(html, "custom_fields[os]", Arrays.asList("Android", "iOS", "H5", "小程序"));
        for (String field : Arrays.asList("custom_fields[te]", "custom_fields[de]", "custom_fields[auditer]",
                "custom_fields[version_test]", "owner_user_ids[]")) {
            html.append("<input type=\"hidden\" name=\"").append(field).append("\" value=\"\">");
        }
        html.append("<div class=\"field\" data-create-custom-field=\"bugtype\"><label>缺陷类型</label>");
        select(html, "custom_fields[bugtype]", p.defectTypes);
        html.append("</div></form><div data-editor-media-upload-url=\"/work-items/editor-temp\"></div></body></html>");
        return html.toString();
    }

    private static void select(StringBuilder html, String name, List<String> options) {
        html.append("<select name=\"").append(name).append("\">");
        for (String option : options) {
            html.append("<option value=\"").append(option).append("\">").append(option).append("</option>");
        }
        html.append("</select>");
    }

    // ---- mobile-reporter API ----

    /** Reporter tokens from a site session, for its CSRF token. */
    private Object issueSession(Exchange x) {
        String account = tracker.accountOfSiteSession(x.cookies.get("project_session"));
        if (account == null || !tracker.csrf(account).equals(x.header("X-CSRF-TOKEN"))) {
            throw new Tracker.Failure(401, "sign in first");
        }
        return tracker.issueTokens(account);
    }

    private Object projects(Exchange x) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Tracker.Project p : tracker.projectsOf(apiAccount(x))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("project_id", p.id);
            item.put("key", "lewei_" + p.id);
            item.put("name", p.name);
            items.add(item);
        }
        Map<String, Object> answer = ok();
        answer.put("items", items);
        return answer;
    }

    private Object fieldOptions(Exchange x) {
        Tracker.Project p = tracker.project(apiAccount(x), x.param("project_id"));
        List<Map<String, Object>> items = new ArrayList<>();
        for (String option : tracker.fieldOptions(p, x.param("field_key"), x.param("q"))) {
            items.add(item(option, option));
        }
        return items(items);
    }

    private Object members(Exchange x) {
        Tracker.Project p = tracker.project(apiAccount(x), x.param("project_id"));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Tracker.Member m : tracker.members(p, x.param("q"))) {
            items.add(item(m.label(), m.id));
        }
        return items(items);
    }

    /** One multipart part named media: kept, and answered with its address. */
    private Object upload(Exchange x) {
        String account = apiAccount(x);
        if (!tracker.csrf(account).equals(x.header("X-CSRF-TOKEN"))) throw new Tracker.Failure(419, "CSRF token mismatch");
        String type = x.header("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String text = new String(x.body, StandardCharsets.ISO_8859_1);
        int headersEnd = text.indexOf("\r\n\r\n");
        int end = text.indexOf("\r\n" + boundary, headersEnd);
        if (!text.startsWith(boundary) || headersEnd < 0 || end < 0) throw new Tracker.Failure(400, "no media part");
        String headers = new String(x.body, 0, headersEnd, StandardCharsets.UTF_8);
        java.util.regex.Matcher name = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
        java.util.regex.Matcher partType = java.util.regex.Pattern.compile("(?i)Content-Type:\\s*(\\S+)").matcher(headers);
        Tracker.Media m = tracker.storeMedia(name.find() ? name.group(1) : "file",
                partType.find() ? partType.group(1) : "application/octet-stream",
                Arrays.copyOfRange(x.body, headersEnd + 4, end));
        Map<String, Object> answer = ok();
        answer.put("url", m.url);
        return answer;
    }

    /** Files the bug form; the created item's address is the redirect's Location. */
    private Object file(Exchange x) {
        String account = account(x);
        if (account == null) throw new Tracker.Failure(401, "sign in first");
        Tracker.WorkItem item = tracker.file(account, x.params);
        return new Redirect("/work-items/" + item.id);
    }

    // ---- plumbing ----

    private static String bearer(Exchange x) {
        String auth = x.header("Authorization");
        return auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
    }

    /** The tester a request speaks for: its access token, else its site session, else null. */
    private String account(Exchange x) {
        String token = bearer(x);
        if (token != null) return tracker.accountOfToken(token);
        return tracker.accountOfSiteSession(x.cookies.get("project_session"));
    }

    private String apiAccount(Exchange x) {
        String account = account(x);
        if (account == null) throw new Tracker.Failure(401, "sign in first");
        return account;
    }

    private static Map<String, Object> ok() {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("ok", true);
        return answer;
    }

    private static Map<String, Object> item(String label, String value) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("label", label);
        item.put("value", value);
        return item;
    }

    private static Map<String, Object> items(List<Map<String, Object>> items) {
        Map<String, Object> answer = ok();
        answer.put("items", items);
        return answer;
    }

    private static void parseForm(String form, Map<String, List<String>> params) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }
}
