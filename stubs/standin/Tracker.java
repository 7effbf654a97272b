/* Stand-in for the bug tracker and its sign-in (not part of the app): what they keep — testers and their passwords, projects with their members, defect types and test versions, sign-in and reporter sessions, uploaded media and the work items filed. */
package standin;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Rules: a tester signs in with account and password, which opens a sign-in ticket; the ticket opens
 * a session on the project site, which has its CSRF token and issues reporter tokens: an access
 * token valid for {@link #accessTtlMillis}, and a refresh token that is used once. A tester sees
 * and files into only the projects they are a member of. A work item needs a title and the
 * tester's CSRF token; its fields are kept as the form sent them.
 */
public class Tracker {

    /** A refused request: the HTTP status and the tracker's message. */
    public static class Failure extends RuntimeException {
        public final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public static class Member {
        public final String id;
        public final String account;
        public final String name;
        final String password;

        Member(String id, String account, String name, String password) {
            this.id = id;
            this.account = account;
            this.name = name;
            this.password = password;
        }

        /** How the project site lists a member, e.g. "开发01 (dev01)". */
        public String label() {
            return name + " (" + account + ")";
        }
    }

    public static class Project {
        public final int id;
        public final String name;
        public final List<String> members;
        public final List<String> defectTypes;
        public final List<String> versions;

        Project(int id, String name, List<String> members, List<String> defectTypes, List<String> versions) {
            this.id = id;
            this.name = name;
            this.members = members;
            this.defectTypes = defectTypes;
            this.versions = new ArrayList<>(versions);
        }
    }

    /** An uploaded file, served at {@link #url}. */
    public static class Media {
        public final String url;
        public final String type;
        public final byte[] bytes;

        Media(String url, String type, byte[] bytes) {
            this.url = url;
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** A filed work item: its fields as the form sent them (a name may repeat, e.g. owner_user_ids[]). */
    public static class WorkItem {
        public final int id;
        public final int projectId;
        public final String creator;
        public final Map<String, List<String>> fields;

        WorkItem(int id, int projectId, String creator, Map<String, List<String>> fields) {
            this.id = id;
            this.projectId = projectId;
            this.creator = creator;
            this.fields = fields;
        }

        public String field(String name) {
            List<String> values = fields.get(name);
            return values == null || values.isEmpty() ? "" : values.get(0);
        }
    }

    private static class Token {
        final String account;
        final long expiresAt;

        Token(String account, long expiresAt) {
            this.account = account;
            this.expiresAt = expiresAt;
        }
    }

    public volatile long accessTtlMillis = 2 * 60 * 60 * 1000L;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Member> members = new LinkedHashMap<>();
    private final Map<Integer, Project> projects = new LinkedHashMap<>();
    private final Map<String, String> tickets = new HashMap<>();
    private final Map<String, String> siteSessions = new HashMap<>();
    private final Map<String, String> csrfTokens = new HashMap<>();
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, Media> media = new LinkedHashMap<>();
    private final List<WorkItem> items = new ArrayList<>();

    public Tracker() {
        member("1", "qa01", "测试01", "qa01-pass");
        member("2", "dev01", "开发01", "dev01-pass");
        member("3", "dev02", "开发02", "dev02-pass");
        member("4", "pm01", "产品01", "pm01-pass");
        member("5", "ops01", "运营01", "ops01-pass");
        projects.put(21, new Project(21, "去哪抓", Arrays.asList("qa01", "dev01", "dev02", "pm01"),
                Arrays.asList("功能缺陷", "界面缺陷", "崩溃闪退", "性能问题"), Arrays.asList("1.0.0", "1.0.1")));
        projects.put(35, new Project(35, "运营后台", Arrays.asList("ops01", "dev02"),
                Arrays.asList("功能缺陷", "数据问题"), Arrays.asList("2.3.0")));
    }

    private void member(String id, String account, String name, String password) {
        members.put(account, new Member(id, account, name, password));
    }

    /** The password of a tester (what the tester knows). */
    public String password(String account) {
        return members.get(account).password;
    }

    // ---- sign-in and sessions ----

    /** A sign-in ticket for the right password, else null. */
    public synchronized String signIn(String account, String password) {
        Member m = members.get(account == null ? "" : account.trim());
        if (m == null || !m.password.equals(password)) return null;
        String ticket = newToken();
        tickets.put(ticket, m.account);
        return ticket;
    }

    /** A project-site session for a valid ticket, else null. */
    public synchronized String openSiteSession(String ticket) {
        String account = ticket == null ? null : tickets.get(ticket);
        if (account == null) return null;
        String session = newToken();
        siteSessions.put(session, account);
        return session;
    }

    public synchronized String accountOfSiteSession(String session) {
        return session == null ? null : siteSessions.get(session);
    }

    /** The account of a valid, unexpired access token, else null. */
    public synchronized String accountOfToken(String accessToken) {
        Token t = accessToken == null ? null : accessTokens.get(accessToken);
        return t == null || System.currentTimeMillis() >= t.expiresAt ? null : t.account;
    }

    public synchronized String csrf(String account) {
        return csrfTokens.computeIfAbsent(account, a -> newToken());
    }

    public synchronized String name(String account) {
        return members.get(account).name;
    }

    /** New reporter tokens: {ok, access_token, refresh_token, access_expires_at_epoch}. */
    public synchronized Map<String, Object> issueTokens(String account) {
        String access = newToken();
        String refresh = newToken();
        long expiresAt = System.currentTimeMillis() + accessTtlMillis;
        accessTokens.put(access, new Token(account, expiresAt));
        refreshTokens.put(refresh, account);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("ok", true);
        answer.put("access_token", access);
        answer.put("refresh_token", refresh);
        answer.put("access_expires_at_epoch", expiresAt / 1000);
        return answer;
    }

    /** Trades a refresh token (once) for new tokens; an unknown one is refused with 401. */
    public synchronized Map<String, Object> refresh(String refreshToken) {
        String account = refreshToken == null ? null : refreshTokens.remove(refreshToken);
        if (account == null) throw new Failure(401, "refresh token is not valid");
        return issueTokens(account);
    }

    public synchronized void revoke(String accessToken) {
        if (accessToken != null) accessTokens.remove(accessToken);
    }

    // ---- projects ----

    /** The project, if the account is a member of it; 403 otherwise, 404 for no such project. */
    public synchronized Project project(String account, String projectId) {
        Project p = projects.get(ApiServer.parseInt(projectId, -1));
        if (p == null) throw new Failure(404, "no such project");
        if (!p.members.contains(account)) throw new Failure(403, "没有该项目的权限");
        return p;
    }

    public synchronized List<Project> projectsOf(String account) {
        List<Project> out = new ArrayList<>();
        for (Project p : projects.values()) {
            if (p.members.contains(account)) out.add(p);
        }
        return out;
    }

    /** The project's members whose label contains q. */
    public synchronized List<Member> members(Project p, String q) {
        List<Member> out = new ArrayList<>();
        for (String account : p.members) {
            Member m = members.get(account);
            if (m.label().contains(q == null ? "" : q.trim())) out.add(m);
        }
        return out;
    }

    /** Options of a field of the bug form (bugtype or version_test) that contain q. */
    public synchronized List<String> fieldOptions(Project p, String fieldKey, String q) {
        List<String> source = "version_test".equals(fieldKey) ? p.versions
                : "bugtype".equals(fieldKey) ? p.defectTypes : new ArrayList<>();
        List<String> out = new ArrayList<>();
        for (String option : source) {
            if (option.contains(q == null ? "" : q.trim())) out.add(option);
        }
        return out;
    }

    /** Adds a test version; only version_test takes new options. */
    public synchronized void addOption(Project p, String fieldKey, String value) {
        if (!"version_test".equals(fieldKey) || value == null || value.trim().isEmpty()) {
            throw new Failure(422, "无法添加该选项");
        }
        if (!p.versions.contains(value.trim())) p.versions.add(value.trim());
    }

    // ---- media and work items ----

    public synchronized Media storeMedia(String fileName, String type, byte[] bytes) {
        String url = "/media/" + (media.size() + 1) + "-" + fileName.replaceAll("[^A-Za-z0-9._-]", "");
        Media m = new Media(url, type, bytes);
        media.put(url, m);
        return m;
    }

    public synchronized Media media(String url) {
        return media.get(url);
    }

    /** Files a work item from the form; refused without the tester's CSRF token or a title. */
    public synchronized WorkItem file(String account, Map<String, List<String>> form) {
        Project p = project(account, first(form, "project_id"));
        if (!csrf(account).equals(first(form, "_csrf_token"))) throw new Failure(419, "CSRF token mismatch");
        if (first(form, "title").trim().isEmpty()) throw new Failure(422, "标题不能为空");
        WorkItem item = new WorkItem(items.size() + 1, p.id, account, form);
        items.add(item);
        return item;
    }

    public synchronized List<WorkItem> items() {
        return new ArrayList<>(items);
    }

    static String first(Map<String, List<String>> form, String name) {
        List<String> values = form.get(name);
        return values == null || values.isEmpty() ? "" : values.get(0);
    }

    private String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }
}
