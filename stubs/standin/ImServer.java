/* Stand-in for the app's IM/game server (not part of the app): a TCP server speaking the app's line-delimited XML stanzas. */
package standin;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Wire format (IMClient's text pipeline, used when no protobuf MessageLite is registered, as
 * AppConfig does): TCP, UTF-8, one XMPP-style stanza per line ending in "\n" (the client splits on
 * \n or \r\n and refuses lines over 10240 bytes). Addresses: a user is "{userId}@mk", the server
 * "mk", a machine "{machineId}@doll".
 * <ol>
 * <li>After connecting, the client sends the session it got from login:
 * {@code <iq id="a1" type="set" from="{userId}@mk" to="mk"><query xmlns="jabber:iq:auth"><sessionId>{sid}</sessionId></query></iq>}
 * <br>Accepted: {@code <iq id="a1" type="result" from="mk" to="{userId}@mk"><query xmlns="jabber:iq:auth"><channelId>{n}</channelId></query></iq>}
 * (the stream is open). Refused: {@code <iq id="a1" type="error" from="mk"><query xmlns="jabber:iq:auth"/><error code="303">登录失效,请重新登录</error></iq>}
 * (302 for an old session), and the server closes the connection.</li>
 * <li>Ping (PingBean), allowed at any time:
 * {@code <iq id="p1" type="get" from="{userId}@mk" to="mk"><ping xmlns="urn:xmpp:ping"/></iq>}
 * is answered {@code <iq id="p1" type="result" from="mk" to="{userId}@mk"/>}.</li>
 * <li>Any other iq of type get or set is routed by the xmlns of its first child element, a
 * {@code <message>} by its type attribute ("message:{type}"). Before the session is accepted they
 * are answered with error 401; an iq nobody handles with error 501; unhandled messages and iq
 * results/errors from the client are dropped.</li>
 * </ol>
 * Later jobs add handlers with {@link #handle}.
 */
public class ImServer {

    /** Handles one stanza of an authenticated connection. */
    public interface Handler {
        void handle(Conn conn, Element stanza) throws Exception;
    }

    public static final String AUTH = "jabber:iq:auth", PING = "urn:xmpp:ping";

    private final State state;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Conn> online = new ConcurrentHashMap<>();
    private final Set<Conn> conns = ConcurrentHashMap.newKeySet();
    /** Called with each connection once its session is accepted (what a job sends on connect). */
    public final java.util.List<java.util.function.Consumer<Conn>> onOnline = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final AtomicInteger channels = new AtomicInteger();
    private ServerSocket server;
    volatile boolean verbose;

    public ImServer(State state) {
        this.state = state;
    }

    /** Adds or replaces the handler of an iq namespace, or of "message:{type}"; returns the one replaced, or null. */
    public Handler handle(String key, Handler handler) {
        return handlers.put(key, handler);
    }

    public void start(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::acceptLoop, "standin-im");
        t.setDaemon(true);
        t.start();
    }

    public void stop() {
        try {
            if (server != null) server.close();
        } catch (IOException ignored) {
        }
        for (Conn c : conns) c.close();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Sends a stanza to the user's open connection; false when the user is not connected. */
    public boolean send(String userId, String stanza) {
        Conn c = online.get(userId);
        return c != null && c.send(stanza);
    }

    /** Drops the user's connection, as a network failure does; false when not connected. */
    public boolean drop(String userId) {
        Conn c = online.get(userId);
        if (c == null) return false;
        c.close();
        return true;
    }

    public boolean isOnline(String userId) {
        return online.containsKey(userId);
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Conn c = new Conn(s);
                conns.add(c);
                Thread t = new Thread(c, "standin-im-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One client connection. */
    public class Conn implements Runnable {
        private final Socket socket;
        private final Writer out;
        /** Set once the session is accepted. */
        public volatile String userId;
        public int channelId;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        }

        public String jid() {
            return userId + "@mk";
        }

        public synchronized boolean send(String stanza) {
            try {
                if (verbose) System.out.println("[standin-im] -> " + userId + " " + stanza);
                out.write(stanza.replace("\n", " ") + "\n");
                out.flush();
                return true;
            } catch (IOException e) {
                close();
                return false;
            }
        }

        void close() {
            conns.remove(this);
            if (userId != null) online.remove(userId, this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        @Override
        public void run() {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    if (line.isBlank()) continue;
                    if (verbose) System.out.println("[standin-im] <- " + userId + " " + line);
                    try {
                        stanza(parse(line));
                    } catch (Exception e) {
                        System.out.println("[standin-im] bad stanza: " + line + " (" + e + ")");
                    }
                }
            } catch (IOException ignored) {
            } finally {
                close();
            }
        }

        private void stanza(Element e) throws Exception {
            String type = e.getAttribute("type");
            if (e.getTagName().equals("iq")) {
                if (type.equals("result") || type.equals("error")) return;
                Element query = firstChild(e);
                String ns = query == null ? "" : query.getAttribute("xmlns");
                if (ns.equals(PING)) {
                    send("<iq id=\"" + esc(e.getAttribute("id")) + "\" type=\"result\" from=\"mk\" to=\"" + esc(e.getAttribute("from")) + "\"/>");
                } else if (ns.equals(AUTH)) {
                    auth(e, query);
                } else if (userId == null) {
                    error(e, 401, "not-authorized");
                } else if (handlers.containsKey(ns)) {
                    handlers.get(ns).handle(this, e);
                } else {
                    error(e, 501, "feature-not-implemented");
                }
            } else if (e.getTagName().equals("message")) {
                Handler h = handlers.get("message:" + type);
                if (userId == null) error(e, 401, "not-authorized");
                else if (h != null) h.handle(this, e);
            }
        }

        private void auth(Element iq, Element query) {
            String sid = text(query, "sessionId");
            try {
                State.Account a = state.user(sid);
                userId = a.userId;
                channelId = channels.incrementAndGet();
                online.put(userId, this);
                send("<iq id=\"" + esc(iq.getAttribute("id")) + "\" type=\"result\" from=\"mk\" to=\"" + jid() + "\"><query xmlns=\""
                        + AUTH + "\"><channelId>" + channelId + "</channelId></query></iq>");
                for (java.util.function.Consumer<Conn> listener : onOnline) listener.accept(this);
            } catch (State.Failure f) {
                send("<iq id=\"" + esc(iq.getAttribute("id")) + "\" type=\"error\" from=\"mk\"><query xmlns=\"" + AUTH
                        + "\"/><error code=\"" + f.code + "\">" + esc(f.getMessage()) + "</error></iq>");
                close();
            }
        }

        /** Answers an iq with an error of the given code. */
        public void error(Element iq, int code, String text) {
            send("<iq id=\"" + esc(iq.getAttribute("id")) + "\" type=\"error\" from=\"mk\" to=\"" + esc(iq.getAttribute("from"))
                    + "\"><error code=\"" + code + "\">" + esc(text) + "</error></iq>");
        }
    }

    // ---- XML helpers ----

    static Element parse(String line) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setExpandEntityReferences(false);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return f.newDocumentBuilder().parse(new InputSource(new StringReader(line))).getDocumentElement();
    }

    public static Element firstChild(Element e) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) return (Element) n;
        }
        return null;
    }

    /** Text of the first descendant element with that name, or null. */
    public static String text(Element e, String name) {
        if (e == null) return null;
        Node n = e.getElementsByTagName(name).item(0);
        return n == null ? null : n.getTextContent().trim();
    }

    public static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
    }
}
