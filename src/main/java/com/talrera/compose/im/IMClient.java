/*
 * Keeps one long-lived TCP connection to a configured host and port using Netty, and reconnects it
 * on its own. It runs in protobuf mode when a MessageLite prototype is registered, and in
 * newline-delimited string mode otherwise. registerIM stores the settings and listens for
 * connectivity changes; start resolves the session id and posts run() to a dedicated "im"
 * HandlerThread. There run() connects and then blocks until the channel closes. A close, a failed
 * connect or a regained network each lead back to start, which posts another run() while mChannel
 * is null; the message handler is built by reflection from a class name and send calls are
 * delegated to it.
 */
package com.talrera.compose.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.google.protobuf.MessageLite;
import com.talrera.compose.anotation.Singleton;
import com.talrera.compose.bean.InactiveInfo;
import com.talrera.compose.bean.Lock;
import com.talrera.compose.google.GoogleHelper;
import com.talrera.compose.huawei.HwHelper;
import com.talrera.compose.util.LUtils;
import com.talrera.compose.util.LogUtil;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.DelimiterBasedFrameDecoder;
import io.netty.handler.codec.Delimiters;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.util.concurrent.FutureListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.channels.UnresolvedAddressException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class IMClient implements Runnable, IIMService {

    /**
     * Volatile so that the double-checked locking in getIns never hands out a partly built
     * instance.
     */
    private static volatile IMClient INSTANCE;
    /**
     * Static and overwritten by registerIM, so the target is shared by every IMClient rather than
     * held per instance.
     */
    private static String HOST = "203.0.113.1";
    private static int PORT = 8993;
    private ConnectReceiver receiver;
    public Context ctx;  //本类所在的上下文
    private HandlerThread handlerThread;
    private Handler mHandler;
    private IMReceiverHandler imHandler;
    private IMProtobufReceiverHandler imProtobufHandler;
    private Channel mChannel;
    private String mSid;
    private String userId;
    public String userClassName = "";
    private boolean useNewStream;
    /**
     * In milliseconds: the step added to mRetryDelay after each unresolved-address failure, and
     * the value mRetryDelay is reset to after a successful connect.
     */
    private final long INCREMENT = 10000L;
    private long mRetryDelay = INCREMENT;//重试延时
    private final long mRetryConnectDelay = 2000;//连接出错后重试延时
    private String msgHandlerClass = "";

    private MessageLite messageLite;
    /**
     * Set by bindLock; while its locking flag is true, connectivity broadcasts do not trigger a
     * reconnect.
     */
    private volatile Lock lock = null;
    /**
     * Shared with the handlers. isNoNetwork is set when run finds no network or when a handler
     * sees the channel drop or an exception, and it is cleared on a successful connect. isKill is
     * set by resetKillStatus, and the two together drive isNeedReconnect.
     */
    public volatile InactiveInfo inactiveInfo = new InactiveInfo();
    private long allIdleTime = 60; //空闲时间

    public IMClient() {
    }

    @Singleton
    public static IMClient getIns() {
        if (INSTANCE == null) {
            synchronized (IMClient.class) {
                if (INSTANCE == null) {
                    INSTANCE = new IMClient();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Must be called before start, because start and run read the host, port, handler class, user
     * class and prototype stored here. A non-null messageLite selects protobuf framing in run;
     * null selects newline-delimited strings.
     */
    @Override
    public void registerIM(Context context, String host, int
            port, String msgHandlerClass, String userClassName, MessageLite messageLite) {
        HOST = host;
        PORT = port;
        this.msgHandlerClass = msgHandlerClass;
        this.userClassName = userClassName;
        this.messageLite = messageLite;
        registerReceiver(context);
    }

    private void registerReceiver(Context context) {
        // Only the first context is kept, as its application context, so later calls neither
        // replace it nor hold on to an activity.
        if (this.ctx == null) this.ctx = context.getApplicationContext();
        // A context implementing IgnorFirstConnect makes the receiver drop its first broadcast.
        // Android delivers the sticky connectivity broadcast right away on registration, so that
        // first broadcast does not mean the network changed.
        boolean first = context instanceof IgnorFirstConnect;
        // Registered only once; unregister sets receiver back to null so that a later registerIM
        // can register again.
        if (null == receiver) {
            receiver = new ConnectReceiver(first);
            final IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            ctx.registerReceiver(receiver, filter);
        }
    }

    private void restartOnFailure(long delay) {
        // Clearing mChannel first is required: start only posts run while mChannel is null, and
        // run returns at once if it is not null.
        mChannel = null;
        start(mSid, delay);
    }

    private class ConnectReceiver extends BroadcastReceiver {
        private boolean first;

        public ConnectReceiver() {
            first = true;
        }

        public ConnectReceiver(boolean theFirst) {
            first = theFirst;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.dx("IM BroadcastReceiver onReceive");
            if (first) {
                first = false; // 获取网络状态由registerReceiver进入，不记录
                return;
            }

            final String action = intent.getAction();
            if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                return;
            }

            ConnectivityManager connectivityManager = ((ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE));

            NetworkInfo info = null;

            if (connectivityManager != null) {
                info = connectivityManager.getActiveNetworkInfo();
            }
            // Reconnects only with an active, connected network and no lock held. An empty mSid
            // makes start look the session up again from the user class.
            if (null != info && info.isConnected() && !isLock()) {
                HwHelper.checkOrder(context, false);
                GoogleHelper.INSTANCE.checkOrder(context);

                LogUtil.dx("IM channel 断网重连");
                start(mSid);
            }
        }
    }

    /**
     * 连接结果
     */
    FutureListener connectListener = future -> {
        // Success resets the back-off, so the next unresolved-address failure waits 20000 ms again
        // rather than continuing to grow.
        if (future.isSuccess()) {
            mRetryDelay = INCREMENT;
            inactiveInfo.isNoNetwork = false;
            LogUtil.dx("IM channel success to connect " + HOST + " port:" + PORT);
        } else {
            LogUtil.dx("IM channel fail to connect " + HOST + " port:" + PORT);
        }
    };
    /**
     * 连接关闭
     */
    FutureListener closeListener = future -> {
        // 重新连接
        restartOnFailure(0);
        // The restartOnFailure(0) call above posts a new run with no delay, which executes once
        // the current run leaves its blocking sync. disconnect removes this listener, so a
        // deliberate disconnect does not reconnect.
        if (future.isSuccess()) {
            LogUtil.dx("IM channel close success");
        } else {
            LogUtil.dx("IM channel close fail");
        }
    };

    @Override
    public void run() {
        LogUtil.dx("IM channel run start");
        // Without a network this marks isNoNetwork and returns without scheduling a retry; a later
        // connectivity broadcast can start the connection again.
        if (!LUtils.isNetAvailable(ctx, true)) {
            inactiveInfo.isNoNetwork = true;
            return;
        }
        // Stops a second run, such as a queued delayed post, while a connection is already held.
        if (mChannel != null) {
            LogUtil.dx("IM channel is not null");
            return;
        }
        Bootstrap b = new Bootstrap();
        // A fresh event loop is made for each attempt and shut down in the finally block once that
        // attempt ends.
        NioEventLoopGroup eventLoop = new NioEventLoopGroup();

        b.group(eventLoop)
                .channel(NioSocketChannel.class)
                .option(ChannelOption.TCP_NODELAY, true)
                .option(ChannelOption.SO_KEEPALIVE, true)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 15000);

        // A new handler is created by reflection on every attempt, so sendMessage and
        // isIMConnected follow the handler of the latest connection.
        if (messageLite != null) {
            imProtobufHandler = createIMProtobufHandler(msgHandlerClass);
        } else {
            imHandler = createIMReceiverHandler(msgHandlerClass);
        }
        b.handler(new ChannelInitializer<SocketChannel>() {

            @Override
            protected void initChannel(SocketChannel ch) throws Exception {
                ChannelPipeline pipeline = ch.pipeline();
                if (messageLite != null) {
                    // After 30 s with no reads or writes, the all-idle event makes the protobuf
                    // handler send a ping; the 40 s reader and writer idle events are only logged
                    // there.
                    pipeline.addLast("ping", new IdleStateHandler(40, 40, 30, TimeUnit.SECONDS));
                    // Inbound data is split by a varint length prefix and then parsed against the
                    // messageLite prototype; outbound data is encoded and then given a varint
                    // length prefix.
                    ch.pipeline().addLast(new ProtobufVarint32FrameDecoder());
                    ch.pipeline().addLast(new ProtobufDecoder(messageLite));
                    ch.pipeline().addLast(new ProtobufVarint32LengthFieldPrepender());
                    ch.pipeline().addLast(new ProtobufEncoder());
                    ch.pipeline().addLast(imProtobufHandler);
                } else {
                    // In string mode the all-idle interval comes from setAllIdleTime (60 s by
                    // default) and is read each time a channel is set up.
                    pipeline.addLast("ping", new IdleStateHandler(70, 70, allIdleTime, TimeUnit.SECONDS));
                    // Frames end at \n or \r\n and may be at most 10240 bytes long.
                    pipeline.addLast(new DelimiterBasedFrameDecoder(10240, Delimiters.lineDelimiter()));
                    pipeline.addLast(new StringDecoder());//解码
                    pipeline.addLast(new StringEncoder());
                    pipeline.addLast(imHandler);
                }


            }
        });

        LogUtil.dx("IM 开始连接到服务器" + HOST + ":" + PORT);
        try {
            // sync() blocks the im thread until the connect completes; a failure throws into the
            // catch below before mChannel is assigned.
            mChannel = b.connect(new InetSocketAddress(HOST, PORT))
                    .addListener(connectListener).sync().channel();
            // Blocks the im thread for the whole life of the connection, so any run posted in the
            // meantime waits until the channel closes.
            mChannel.closeFuture().addListener(closeListener).sync();
        } catch (Exception e) {
            // For an unresolved host the delay grows by 10000 ms per failure (20000, 30000, 40000
            // ms and so on) until a successful connect resets it. Any other failure retries after
            // 2000 ms.
            if (e instanceof UnresolvedAddressException) {
                mRetryDelay += INCREMENT;
                restartOnFailure(mRetryDelay);
                LogUtil.dx("ConnectTimeoutException*************");
            } else {
                restartOnFailure(mRetryConnectDelay);
            }
            e.printStackTrace();
        } finally {
            // Releases the event loop threads with no quiet period and a 1 s timeout, whether the
            // attempt succeeded or failed.
            eventLoop.shutdownGracefully(0, 1, TimeUnit.SECONDS);
            LogUtil.dx("IM channel 关闭group");
        }
    }

    /**
     * 创建Protobuf Receiver
     */
    public IMProtobufReceiverHandler createIMProtobufHandler(String tClass) {
        Class<?> cls;
        IMProtobufReceiverHandler handler = null;
        try {
            // The named class needs a no-arg constructor; any failure is printed and null is
            // returned.
            cls = Class.forName(tClass);
            Object obj = cls.newInstance();
            handler = (IMProtobufReceiverHandler) obj;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return handler;
    }

    /**
     * 创建IMReceiver
     */
    public IMReceiverHandler createIMReceiverHandler(String tClass) {
        Class<?> cls;
        IMReceiverHandler handler = null;
        Field field;
        try {
            cls = Class.forName(tClass);
            Object obj = cls.newInstance();
            handler = (IMReceiverHandler) obj;

            // Settings are written into fields declared on the handler's direct superclass, so
            // tClass must directly extend the class that declares mSid, userClassName,
            // useNewStream and userId. The handler is assigned before this injection, so if a
            // field is missing it is still returned, with only the fields set up to that point.
            Field f1 = handler.getClass().getSuperclass().getDeclaredField("mSid");
            f1.setAccessible(true);
            f1.set(handler, mSid);

            //userClassName
            field = handler.getClass().getSuperclass().getDeclaredField("userClassName");
            field.setAccessible(true); //暴力反射,访问私有成员取消修饰符检查
            field.set(handler, userClassName);

            field = handler.getClass().getSuperclass().getDeclaredField("useNewStream");
            field.setAccessible(true); //暴力反射,访问私有成员取消修饰符检查
            field.set(handler, useNewStream);

            field = handler.getClass().getSuperclass().getDeclaredField("userId");
            field.setAccessible(true);
            field.set(handler, userId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return handler;
    }

    /**
     * String mode only: returns false when no string handler exists, and otherwise returns
     * whatever the handler's own send returns.
     */
    public boolean sendMessage(String str) {
        if (imHandler != null) {
            return imHandler.sendMessage(str);
        }
        return false;
    }

    public boolean sendMessage(Object object) {
        if (imProtobufHandler != null) {
            return imProtobufHandler.sendMessage(object);
        }
        return false;
    }

    /**
     * Turns the object into XML with IMUtils.toXml and sends it through the string-mode handler.
     */
    public boolean sendMessageV2(Object object) {
        if (imHandler != null) {
            return imHandler.sendMessage(IMUtils.toXml(object));
        }
        return false;
    }

    /**
     * 锁定
     */
    public void bindLock(Lock lock) {
        this.lock = lock;
    }

    public boolean isLock() {
        return lock != null && lock.locking;
    }

    /**
     * 打印im线程的状态
     */
    public void checkState() {
        System.out.println("the Thread state " + handlerThread.getState().name());
    }

    /**
     * 重启im，启动会更新mSid
     */
    public void restart(String sid) {
        // disconnect clears mSid and closes the channel without firing the close listener. start
        // then uses sid, or looks the session up again from the user class if sid is empty.
        disconnect();
        start(sid);
    }

    /**
     * session失效
     */
    void invalidateSession() {
        // With mSid empty, the next start(mSid) fetches the sid again from the user class.
        mSid = "";
    }

    /**
     * 启动或修改呼起sid
     */
    public void start(String sid) {
        start(sid, 0);
    }

    /**
     * 注销网络状态监听
     */
    public void unregister() {
        if (receiver != null) {
            // Uses the stored application context, which is the one the receiver was registered
            // with.
            ctx.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public void resetKillStatus(boolean status) {
        inactiveInfo.isKill = status;
    }

    /**
     * Synchronized with disconnect so that sid and channel updates do not interleave. The delay
     * only applies when the im thread is already alive; a newly created thread posts run at once.
     */
    public synchronized void start(String sid, long delay) {
        if (TextUtils.isEmpty(sid)) {
            // An empty sid is looked up by calling the static methods curSid, isUseNewStream and
            // curUid on userClassName. A given sid replaces mSid but leaves useNewStream and
            // userId as they were.
            try {
                Class c = Class.forName(userClassName);
                Method method = c.getDeclaredMethod("curSid");
                mSid = (String) method.invoke(null);

                method = c.getDeclaredMethod("isUseNewStream");
                useNewStream = (boolean) method.invoke(null);

                method = c.getDeclaredMethod("curUid");
                userId = (String) method.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mSid = sid;
        }

        // With no session there is no connection attempt and nothing is scheduled.
        if (TextUtils.isEmpty(mSid)) {
            LogUtil.dx("连接IM出错：sid为空，停止连接");
            return;
        }

        if (handlerThread != null) {
            System.out.println("HT state:" + handlerThread.getState().name());
        }
        // While the thread is alive, run is posted only if no channel is held; with a live
        // channel, this call only updates the sid fields.
        if (handlerThread != null && !Thread.State.TERMINATED.equals(handlerThread.getState())) {
            if (mChannel == null) {
                mHandler.postDelayed(this, delay);
            }
        } else {
            // On the first call, or after the old thread has ended, a new im thread with its own
            // looper is started.
            handlerThread = new HandlerThread("im");
            handlerThread.start();
            mHandler = new Handler(handlerThread.getLooper());
            mHandler.post(this);
        }
    }

    public synchronized void disconnect() {
        if (mChannel == null) return;
        // mSid is cleared and the close listener removed before closing, so the close does not
        // schedule a reconnect.
        mSid = "";
        mChannel.closeFuture().removeListener(closeListener);
        final Channel temp = mChannel;
        mChannel = null;
        // Closing runs on a one-off thread so the caller does not block; shutdown lets the
        // submitted task finish and then ends that thread.
        ExecutorService exec = Executors.newSingleThreadExecutor();
        exec.submit(() -> {
            if (temp != null) {
                temp.disconnect();
                temp.close();
                System.out.println("IM channel 断开连接");
            }
        });
        exec.shutdown();
    }

    public IMProtobufReceiverHandler getImProtobufHandler() {
        return imProtobufHandler;
    }

    /**
     * The string handler is checked first, and each handler answers from its own stream flag.
     */
    public boolean isIMConnected() {
        if (imHandler != null) return imHandler.isOpenStream();
        if (imProtobufHandler != null) return imProtobufHandler.isOpenStream();
        return false;
    }

    public boolean isNeedReconnect() {
        // True after the link was lost or never made, unless resetKillStatus(true) has been
        // called.
        return inactiveInfo.isNoNetwork && !inactiveInfo.isKill;
    }

    /**
     * 设置多少秒空闲后发心跳
     *
     * @param allIdleTime 秒
     */
    public void setAllIdleTime(long allIdleTime) {
        // Only affects string-mode channels that are set up after this call.
        this.allIdleTime = allIdleTime;
    }
}
