package com.talrera.compose.im;

import android.database.Cursor;
import android.text.TextUtils;

import com.talrera.bean.im.Message;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.bean.PingBean;
import com.talrera.compose.main.ComposeManager;
import com.talrera.module.repository.AppDatabase;
import com.talrera.module.repository.MsgType;
import com.talrera.util.APPUtils;

import de.greenrobot.event.EventBus;

import io.netty.channel.ChannelHandlerContext;

/**
 * The app's IM handler (AppConfig.IM_HANDLER_CLASS): pings the server when the line has been idle,
 * and posts chat messages as {@link Message}. A system message (one with a systemMessageType) is
 * also kept for the message centre: the message itself, which InformActivity lists, and its type's
 * row in MsgType with one more unread; then event 1011 tells an open list to reload.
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
            if (message == null) return;
            if (!TextUtils.isEmpty(message.systemMessageType)) keep(message);
            EventBus.getDefault().post(message);
        }
    }

    private void keep(Message message) {
        if (TextUtils.isEmpty(message.at)) message.at = String.valueOf(System.currentTimeMillis() / 1000);
        message.save();
        String userId = APPUtils.getUserIdFrom(message.to);
        AppDatabase db = AppDatabase.getInstance(ComposeManager.mContext);
        int unread = 0;
        try (Cursor c = db.query("SELECT unread FROM msgtype WHERE userId = ? AND type = ?",
                new Object[]{userId, message.systemMessageType})) {
            if (c.moveToFirst()) unread = c.getInt(0);
        }
        MsgType row = new MsgType();
        row.setUserId(userId);
        row.setType(message.systemMessageType);
        row.setUnread(unread + 1);
        row.setContent(message.subject);
        row.setTime(Long.parseLong(message.at));
        db.unreadDao().insert(row);
        EventBus.getDefault().post(MsgEvent.obtain(1011));
    }
}
