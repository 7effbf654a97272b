/*
 * Base Netty inbound handler for IMClient's protobuf mode. Subclasses supply openStream,
 * handleMsgReceived and sendPing, while this class tracks the channel context, reports lost links
 * to IMClient's shared inactiveInfo and gates outgoing messages. channelActive opens the stream
 * and stores the context, and channelInactive clears both. sendMessage therefore writes only
 * between those two events, and only once a subclass has set mOpenStream.
 */
package com.talrera.compose.im;

import com.google.protobuf.MessageLite;
import com.talrera.compose.bean.LogInfo;
import com.talrera.compose.util.LUtils;
import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.ToastUtil;

import de.greenrobot.event.EventBus;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

public abstract class IMProtobufReceiverHandler extends ChannelInboundHandlerAdapter {
    private static final String NoChannelId = "No ChannelId";
    protected ChannelHandlerContext channelCtx;
    protected boolean mOpenStream;
    protected String mChannelId = NoChannelId;
    protected String mSid = "";

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
        try {
            // Exceptions from openStream are swallowed, so the context below is stored even when
            // opening fails. While openStream runs, channelCtx does not yet refer to this
            // connection.
            openStream(ctx);
        } catch (Exception e) {
        }
        channelCtx = ctx;

        LogUtil.dx("IM-> 激活");
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        // This reset makes sendMessage stop writing and isOpenStream report false; setting
        // isNoNetwork here makes isNeedReconnect true.
        mOpenStream = false;
        channelCtx = null;
        mChannelId = NoChannelId;
        IMClient.getIns().inactiveInfo.isNoNetwork = true;
        LogUtil.dx("IM-> 失活");
        super.channelInactive(ctx);
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        LogUtil.dx("IM-> channelRead--recv " + msg + "   channelId>>>" + mChannelId);
        // The pipeline's ProtobufDecoder has already parsed msg against the registered prototype,
        // which is why it can be cast to MessageLite in protobuf mode.
        handleMsgReceived((MessageLite) msg);
    }

    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) {
        ctx.flush();
    }

    @Override
    public void channelRegistered(ChannelHandlerContext ctx) throws Exception {
        super.channelRegistered(ctx);
        LogUtil.dx("IM-> 注册");
    }

    @Override
    public void channelUnregistered(ChannelHandlerContext ctx) throws Exception {
        super.channelUnregistered(ctx);
        LogUtil.dx("IM-> 注销\n");
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        cause.printStackTrace();
        LogUtil.dx("IM-> 异常 exceptionCaught " + cause.getMessage());
        // Only flags the link as down; the channel is not closed here and the exception is not
        // passed on.
        IMClient.getIns().inactiveInfo.isNoNetwork = true;
    }

    public boolean isOpenStream() {
        return mOpenStream;
    }

    /**
     * 子类实现
     */
    public abstract void openStream(ChannelHandlerContext ctx);

    protected void closeStream(ChannelHandlerContext ctx) {
    }

    public abstract void handleMsgReceived(MessageLite message);

    protected boolean sendMessage(Object object) {
        LogInfo logInfo = new LogInfo();
        // The network check comes first: with no network the message is dropped, a toast is shown
        // and a log event is posted.
        if (!LUtils.isNetworkAvailable(IMClient.getIns().ctx)) {
            ToastUtil.show("网络不给力");
            logInfo.message = "没有网络: " + object;
            EventBus.getDefault().post(logInfo);
            return false;
        }
        // Writes only when a context is held and the subclass has set mOpenStream. writeAndFlush
        // does not wait for the write to finish, so true means the message was queued, not
        // delivered.
        if (channelCtx != null && mOpenStream) {
            channelCtx.writeAndFlush(object);
            logInfo.message = object.toString();
            LogUtil.i("IM-> retro LOG_SEND:" + object);
            EventBus.getDefault().post(logInfo);
            return true;
        } else {
            ToastUtil.show("服务器连接异常，尝试重连中...");
            // Only a missing context triggers a restart. If mSid still holds its default empty
            // value, start looks the session up again from the user class.
            if (channelCtx == null) {
                IMClient.getIns().start(mSid);
            }
            logInfo.message = "im未连接: " + object;
            EventBus.getDefault().post(logInfo);
            return false;
        }
    }

    public abstract void sendPing(ChannelHandlerContext ctx);

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) {
        if (evt instanceof IdleStateEvent) {
            IdleStateEvent e = (IdleStateEvent) evt;
            // With IMClient's protobuf settings, all-idle fires after 30 s without reads or
            // writes, and it is the only state that sends a ping. Events are not passed on to the
            // next handler.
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
}
