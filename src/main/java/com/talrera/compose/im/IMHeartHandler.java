package com.talrera.compose.im;

import com.talrera.bean.im.Message;
import com.talrera.compose.bean.PingBean;

import de.greenrobot.event.EventBus;

import io.netty.channel.ChannelHandlerContext;

/**
 * The app's IM handler (AppConfig.IM_HANDLER_CLASS): pings the server when the line has been idle,
 * and posts chat messages as {@link Message}.
 */
public class IMHeartHandler extends IMReceiverHandler {

    @Override
    public void sendPing(ChannelHandlerContext ctx) {
        PingBean ping = new PingBean();
        ping.id = nextId("p");
        ping.type = "get";
        ping.from = jid();
        ping.to = SERVER;
        write(ctx, ping.toString());
    }

    @Override
    protected void handleStanza(String name, String xml) {
        if ("message".equals(name)) {
            Message message = IMUtils.parseXml(xml, Message.class);
            if (message != null) EventBus.getDefault().post(message);
        }
    }
}
