/* Stand-in for the app's own HTTP servers (dispatch, Java API, PHP API, ipv6 host; not part of the app): one handler per path, answering in the JSON shape of the app's beans. */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every Retrofit base URL of the app points here (the dispatch answer names this server for all
 * hosts). Paths are taken without the leading slash, as the app's interfaces write them; the method
 * is not checked. Parameters are read alike from the query string, a form body or a JSON body. The
 * session is the "sessionId" header (AppConfig's interceptor) or parameter. Answers are
 * BaseEntity {code, msg, data} with code 200 for success; a refused request answers its code and
 * message with HTTP 200, as the app expects; an unknown path answers HTTP 404.
 */
public class ApiServer {

    /** One endpoint. */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    /** A parsed request. */
    public static class Request {
        public String path;
        public Map<String, String> params = new HashMap<>();
        public String sessionId;
        /** Host and port the client used, e.g. 127.0.0.1:8080. */
        public String host;
        public InetAddress remote;
        /** The request body as sent, and its Content-Type. */
        public byte[] body = new byte[0];
        public String contentType;
        State state;

        public String param(String name) {
            return params.get(name);
        }

        /** The logged-in account; fails with 303 (or 302 when the session is old). */
        public State.Account user() {
            return state.user(sessionId);
        }

        public String baseUrl() {
            return "http://" + host + "/";
        }
    }

    /** A page answered as it is, not as JSON. */
    public static class Page {
        final int status;
        final String contentType;
        final byte[] body;

        public Page(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final State state;
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;
    /** Port of the IM stand-in, named by the dispatch answer. */
    volatile int imPort;
    volatile boolean verbose;
    /** The requests answered, oldest first, each as "path {parameters}". */
    public final List<String> log = java.util.Collections.synchronizedList(new ArrayList<>());
    /** Where the protocol pages are read from (the app's own offline copies). */
    Path pages = Paths.get(System.getProperty("standin.pages", "src/main/assets/www"));

    public ApiServer(State state) {
        this.state = state;
        // start-up
        route("distributor/api/query", this::dispatch);
        route("common/ipv6", this::ipv6);
        route("client/activateuser/index", this::activateUser);
        route("show/home/customizeModule", this::customizeModule);
        route("view", this::page);
        // login and session
        route("user/login/sendCode", this::sendCode);
        route("user/login/phoneLogin", this::phoneLogin);
        route("user/login/thirdLogin", this::thirdLogin);
        route("user/login/outLogin", this::outLogin);
        route("user/user/bindingPhone", this::bindPhone);
        route("user/user/control", r -> ok(state.switchData(r.user())));
        route("charge/userCharge/myAmount", this::myAmount);
    }

    /** Adds or replaces the handler of a path (written without the leading slash); returns the one replaced, or null. */
    public Route route(String path, Route route) {
        return routes.put(path, route);
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    // ---- plumbing ----

    private void serve(HttpExchange ex) throws IOException {
        Object answer;
        Request r = new Request();
        try {
            r.state = state;
            r.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            r.host = ex.getRequestHeaders().getFirst("Host");
            if (r.host == null) r.host = "127.0.0.1:" + port();
            r.remote = ex.getRemoteAddress().getAddress();
            r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            r.body = readParams(ex, r.params);
            r.sessionId = ex.getRequestHeaders().getFirst("sessionId");
            if (r.sessionId == null || r.sessionId.isEmpty()) r.sessionId = r.params.get("sessionId");
            log.add(r.path + " " + r.params);
            Route route = routes.get(r.path);
            answer = route == null
                    ? new Page(404, "application/json; charset=UTF-8", GSON.toJson(entity(404, "no such endpoint: " + r.path, null)).getBytes(StandardCharsets.UTF_8))
                    : route.handle(r);
        } catch (State.Failure f) {
            answer = fail(f.code, f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            answer = new Page(500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        Page page = answer instanceof Page ? (Page) answer
                : new Page(200, "application/json; charset=UTF-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        if (verbose) {
            System.out.println("[standin] " + ex.getRequestMethod() + " /" + r.path + " " + r.params + " -> "
                    + (page.contentType.startsWith("application/json") ? new String(page.body, StandardCharsets.UTF_8) : page.status + " " + page.contentType));
        }
        ex.getResponseHeaders().set("Content-Type", page.contentType);
        ex.sendResponseHeaders(page.status, page.body.length == 0 ? -1 : page.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(page.body);
        }
    }

    private static byte[] readParams(HttpExchange ex, Map<String, String> params) throws IOException {
        parseForm(ex.getRequestURI().getRawQuery(), params);
        byte[] body = ex.getRequestBody().readAllBytes();
        if (body.length == 0) return body;
        String text = new String(body, StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("json")) {
            JsonElement json = JsonParser.parseString(text);
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
        } else if (type.contains("x-www-form-urlencoded")) {
            parseForm(text, params);
        }
        return body;
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static Map<String, Object> entity(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    public static Map<String, Object> ok(Object data) {
        return entity(State.OK, "成功", data);
    }

    public static Map<String, Object> fail(int code, String msg) {
        return entity(code, msg, null);
    }

    // ---- start-up ----

    /**
     * IAppConfigModel.getDispatchAddress: DispatchJsonEntity. Every host is this server as the
     * client reached it; IM is the IM stand-in on the same host. versionInfo stays null (no newer
     * version than the one asking).
     */
    private Object dispatch(Request r) {
        String base = r.baseUrl();
        String hostOnly = r.host.replaceFirst(":\\d+$", "").replaceAll("[\\[\\]]", "");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("activate", base);
        info.put("domain", base);
        info.put("downloadUrl", base + "download/");
        info.put("imPort", String.valueOf(imPort));
        info.put("mainTain", "");
        info.put("phpApi", base);
        info.put("wap", base);
        info.put("dollPhpApi", base);
        info.put("webWxApiUrl", base);
        info.put("newWebDomain", base);
        info.put("rtmpDomain", "rtmp://" + hostOnly + "/live/");
        info.put("java", base);
        info.put("imIp", hostOnly);
        info.put("logs", base);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("infoMap", info);
        data.put("versionInfo", null);
        return ok(data);
    }

    /** IMainModule.getipv6: IPv6Entity {ip, ipv6} — the address the request came from, and whether it is IPv6. */
    private Object ipv6(Request r) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ip", r.remote.getHostAddress());
        data.put("ipv6", r.remote instanceof Inet6Address);
        return ok(data);
    }

    /** IWelcomeModel.activateUser: BaseBean {code, msg}; a device is activated once, by imei (else mac, idfa). */
    private Object activateUser(Request r) {
        String device = first(r.param("imei"), r.param("mac"), r.param("idfa"));
        if (device == null) return fail(State.BAD_PARAM, "参数错误");
        return entity(State.OK, state.activate(device) ? "激活成功" : "已激活", null);
    }

    /** DollService.reqCustomizeModule: CustomizeModuleEntity {modules: [{type, data}]}. */
    private Object customizeModule(Request r) {
        r.user();
        List<Map<String, Object>> modules = new ArrayList<>();
        for (String type : state.modules) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("type", type);
            item.put("data", null);
            modules.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("modules", modules);
        return ok(data);
    }

    /** AppConfig.USERAGREEMENT_URL / PRIVACY_USERAGREEMENT_URL: view?name=user_protocol.html. */
    private Object page(Request r) throws IOException {
        String name = String.valueOf(r.param("name"));
        Path file = pages.resolve(name);
        if (!name.matches("[A-Za-z0-9_]+\\.html") || !Files.isRegularFile(file)) {
            return new Page(404, "text/html; charset=UTF-8", "<html><body>404</body></html>".getBytes(StandardCharsets.UTF_8));
        }
        return new Page(200, "text/html; charset=UTF-8", Files.readAllBytes(file));
    }

    // ---- login and session ----

    /** LoginModel.code(phone, type): BaseEntity<String>, data null; the code goes to the phone (here: stdout and lastCode). */
    private Object sendCode(Request r) {
        String phone = r.param("phone");
        int type = parseInt(r.param("type"), 1);
        State.Account caller = type == 1 ? null : r.user();
        String code = state.issueCode(phone, type, caller);
        System.out.println("[standin] SMS code for " + phone + ": " + code);
        return entity(State.OK, "验证码已发送", null);
    }

    /** LoginModel.phoneLogin(map): com.talrera.module.account.Account {code, msg, data: Data}. */
    private Object phoneLogin(Request r) {
        State.Account a = state.phoneLogin(r.param("phone"), r.param("verifyCode"), r.params);
        return loginAnswer(a);
    }

    /**
     * DollService.login (LoginBean.toMap()): BaseEntity<Data>. With an openid it is a third-party
     * login; otherwise loginToken re-logs in the account that token was issued to.
     */
    private Object thirdLogin(Request r) {
        String openid = r.param("openid");
        State.Account a;
        if (openid != null && !openid.isEmpty()) {
            a = state.thirdLogin(r.param("thirdType"), openid, r.params);
        } else {
            a = state.tokenLogin(r.param("loginToken"), r.params);
        }
        return loginAnswer(a);
    }

    private Object loginAnswer(State.Account a) {
        Map<String, Object> m = ok(state.data(a, state.openSession(a)));
        m.put("msg", "登录成功");
        return m;
    }

    /** DollService.logOut(sessionId): BaseEntity<JSONObject>, data null. */
    private Object outLogin(Request r) {
        r.user();
        state.closeSession(r.sessionId);
        return ok(null);
    }

    /** DollService.reqBindPhone(map: phone, verifyCode, type, sessionId): BaseEntity<JSONObject>, data null. */
    private Object bindPhone(Request r) {
        state.bindPhone(r.user(), r.param("phone"), r.param("verifyCode"));
        Map<String, Object> m = ok(null);
        m.put("msg", "绑定成功");
        return m;
    }

    /** DollService.getMyLeBi: MyLeBiBean.Data {coin}. */
    private Object myAmount(Request r) {
        State.Account a = r.user();
        JsonObject data = new JsonObject();
        data.addProperty("coin", String.valueOf(a.coins));
        return ok(data);
    }

    // ---- helpers ----

    static String first(String... values) {
        for (String v : values) if (v != null && !v.isEmpty()) return v;
        return null;
    }

    static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
