package com.talrera.compose.im;

import android.text.TextUtils;

import com.talrera.compose.bean.IMSignalInfo;
import com.talrera.compose.bean.LogInfo;
import com.talrera.compose.bean.XMPPMapping;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.util.LUtils;
import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.ToastUtil;

import de.greenrobot.event.EventBus;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * The text IM stream: one XML stanza a line (IMClient frames on line ends). On connect it sends
 * the session ({@code jabber:iq:auth}); the stream is open once the server answers with a channel
 * id. Each iq whose first child's xmlns is in the xmpp.xml mapping (ComposeManager.xmppList) is
 * read into its bean and posted on EventBus: the whole iq when the mapping says full="true", else
 * its child. Other stanzas go to the subclass.
 * <p>
 * Created by reflection (a public no-arg constructor); IMClient sets the private fields below on
 * this class, the direct superclass of the handler it creates.
 */
public abstract class IMReceiverHandler extends ChannelInboundHandlerAdapter {
    private static final String NoChannelId = "No ChannelId";
    protected static final String SERVER = "mk";
    private static final String AUTH = "jabber:iq:auth";
    private static final AtomicInteger IDS = new AtomicInteger();

    protected ChannelHandlerContext channelCtx;
    protected boolean mOpenStream;
    protected String mChannelId = NoChannelId;

    private String mSid = "";
    /**
     * The class whose static curSid/curUid the handler reads when IMClient had none to give.
     */
    private String userClassName = "";
    /**
     * The user's stream flag, set by IMClient; the server speaks one handshake for both.
     */
    private boolean useNewStream;
    private String userId = "";

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
        try {
            openStream(ctx);
        } catch (Exception e) {
            LogUtil.dx("IM-> openStream 失败 " + e.getMessage());
        }
        channelCtx = ctx;
        LogUtil.dx("IM-> 激活");
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        mOpenStream = false;
        channelCtx = null;
        mChannelId = NoChannelId;
        IMClient.getIns().inactiveInfo.isNoNetwork = true;
        LogUtil.dx("IM-> 失活");
        super.channelInactive(ctx);
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        String xml = String.valueOf(msg).trim();
        if (xml.isEmpty()) return;
        LogUtil.dx("IM-> channelRead--recv " + xml + "   channelId>>>" + mChannelId);
        handleMsgReceived(xml);
    }

    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) {
        ctx.flush();
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        cause.printStackTrace();
        LogUtil.dx("IM-> 异常 exceptionCaught " + cause.getMessage());
        IMClient.getIns().inactiveInfo.isNoNetwork = true;
    }

    public boolean isOpenStream() {
        return mOpenStream;
    }

    /**
     * Sends the session the user logged in with.
     */
    public void openStream(ChannelHandlerContext ctx) {
        String sid = mSid;
        if (TextUtils.isEmpty(sid)) {
            sid = readUserClass("curSid", sid, "IM-> 读取会话失败 ");
        }
        if (TextUtils.isEmpty(sid)) return;
        write(ctx, "<iq id=\"" + nextId("a") + "\" type=\"set\" from=\"" + jid() + "\" to=\"" + SERVER + "\"><query xmlns=\""
                + AUTH + "\"><sessionId>" + escape(sid) + "</sessionId></query></iq>");
    }

    public abstract void sendPing(ChannelHandlerContext ctx);

    /**
     * A stanza other than an iq (a message, ...), with its element name.
     */
    protected abstract void handleStanza(String name, String xml);

    protected void handleMsgReceived(String xml) {
        Element stanza = parse(xml);
        if (stanza == null) {
            LogUtil.dx("IM-> 无法解析 " + xml);
            return;
        }
        if (!"iq".equals(stanza.getTagName())) {
            handleStanza(stanza.getTagName(), xml);
            return;
        }
        String type = stanza.getAttribute("type");
        Element query = firstChild(stanza);
        String ns = query == null ? "" : query.getAttribute("xmlns");
        if (AUTH.equals(ns)) {
            if ("result".equals(type)) {
                Node channel = query.getElementsByTagName("channelId").item(0);
                mChannelId = channel == null ? NoChannelId : channel.getTextContent().trim();
                mOpenStream = true;
                LogUtil.dx("IM-> 登录成功 channelId " + mChannelId);
                EventBus.getDefault().post(new IMSignalInfo(2));
            } else if ("error".equals(type)) {
                sessionRefused(errorCode(stanza));
            }
            return;
        }
        XMPPMapping.Mapping mapping = mapping(ns);
        if (mapping != null) {
            Object bean = readBean(mapping, stanza, query, xml);
            if (bean != null) EventBus.getDefault().post(bean);
        } else if ("error".equals(type)) {
            LogUtil.dx("IM-> 服务器错误 " + errorCode(stanza) + " " + xml);
        }
    }

    /**
     * 302: the session is old, a quiet re-login renews it (signal 1); else it is invalid and the
     * user logs in again (signal 0). The next connect reads the sid anew.
     */
    private void sessionRefused(int code) {
        mOpenStream = false;
        LogUtil.dx("IM-> 登录失败 code " + code);
        IMClient.getIns().invalidateSession();
        EventBus.getDefault().post(new IMSignalInfo(code == 302 ? 1 : 0));
    }

    private static XMPPMapping.Mapping mapping(String ns) {
        List<XMPPMapping.Mapping> list = ComposeManager.xmppList;
        if (list == null || TextUtils.isEmpty(ns)) return null;
        for (XMPPMapping.Mapping mapping : list) {
            if (ns.equals(mapping.xmln)) return mapping;
        }
        return null;
    }

    private static Object readBean(XMPPMapping.Mapping mapping, Element stanza, Element query, String xml) {
        try {
            Class<?> clazz = Class.forName(mapping.clazz);
            return IMUtils.parseXml("true".equals(mapping.full) ? xml : toString(query), clazz);
        } catch (Exception e) {
            LogUtil.dx("IM-> 映射失败 " + mapping.clazz + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * Sends a stanza once the stream is open; offline or before that it reconnects and answers
     * false.
     */
    public boolean sendMessage(String str) {
        if (str == null) return false;
        LogInfo logInfo = new LogInfo();
        if (!LUtils.isNetworkAvailable(IMClient.getIns().ctx)) {
            ToastUtil.show("网络不给力");
            logInfo.message = "没有网络: " + str;
            EventBus.getDefault().post(logInfo);
            return false;
        }
        if (channelCtx != null && mOpenStream) {
            write(channelCtx, str);
            logInfo.message = str;
            LogUtil.i("IM-> retro LOG_SEND:" + str);
            EventBus.getDefault().post(logInfo);
            return true;
        } else {
            ToastUtil.show("服务器连接异常，尝试重连中...");
            if (channelCtx == null) {
                IMClient.getIns().start(mSid);
            }
            logInfo.message = "im未连接: " + str;
            EventBus.getDefault().post(logInfo);
            return false;
        }
    }

    /**
     * Writes one stanza as one line; line breaks inside it go as character references.
     */
    protected void write(ChannelHandlerContext ctx, String stanza) {
        ctx.writeAndFlush(stanza.replace("\r", "&#13;").replace("\n", "&#10;") + "\n");
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) {
        if (evt instanceof IdleStateEvent) {
            IdleStateEvent e = (IdleStateEvent) evt;
            if (e.state().equals(IdleState.READER_IDLE)) {
                LogUtil.d("IM-> read 空闲");
            } else if (e.state().equals(IdleState.WRITER_IDLE)) {
                LogUtil.d("IM-> write 空闲");
            } else if (e.state().equals(IdleState.ALL_IDLE)) {
                LogUtil.d("IM->  空闲");
                sendPing(ctx);
            }
        }
    }

    /**
     * The user's address, "{userId}@mk".
     */
    protected String jid() {
        if (TextUtils.isEmpty(userId)) {
            userId = readUserClass("curUid", userId, "IM-> 读取用户失败 ");
        }
        return userId + "@" + SERVER;
    }

    /**
     * What the static method of userClassName answers; the fallback, with the failure logged, when
     * it can't be called.
     */
    private String readUserClass(String methodName, String fallback, String failure) {
        try {
            Method method = Class.forName(userClassName).getDeclaredMethod(methodName);
            return (String) method.invoke(null);
        } catch (Exception e) {
            LogUtil.dx(failure + e.getMessage());
            return fallback;
        }
    }

    protected static String nextId(String prefix) {
        return prefix + IDS.incrementAndGet();
    }

    private static int errorCode(Element stanza) {
        Node error = stanza.getElementsByTagName("error").item(0);
        try {
            return error == null ? 0 : Integer.parseInt(((Element) error).getAttribute("code").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Element parse(String xml) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setExpandEntityReferences(false);
            return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
        } catch (Exception e) {
            return null;
        }
    }

    private static Element firstChild(Element e) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) return (Element) n;
        }
        return null;
    }

    private static String toString(Element element) throws Exception {
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        StringWriter writer = new StringWriter();
        transformer.transform(new DOMSource(element), new StreamResult(writer));
        return writer.toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
