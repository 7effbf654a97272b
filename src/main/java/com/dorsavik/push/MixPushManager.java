package com.dorsavik.push;

import android.content.Context;

import pushservice.PushService;

/**
 * Registers the device with the phone maker's push channel and keeps the channel's name and
 * token, which the login requests send; taps on pushed messages go to the MessageClickAdapter.
 * Both stay empty until the channel answers.
 */
public class MixPushManager {

    private static volatile MixPushManager instance;

    private MessageClickAdapter clickAdapter;
    private String pushType = "";
    private String pushToken = "";

    private MixPushManager() {
    }

    public static MixPushManager getInstance() {
        if (instance == null) {
            synchronized (MixPushManager.class) {
                if (instance == null) {
                    instance = new MixPushManager();
                }
            }
        }
        return instance;
    }

    public void register(Context context, MessageClickAdapter adapter) {
        this.clickAdapter = adapter;
        if (context == null) return;
        PushService.register(context, new PushService.Receiver() {
            @Override
            public void onToken(String channel, String token) {
                pushType = channel;
                pushToken = token;
            }

            @Override
            public void onMessageClick(Context c, String title, String payload) {
                if (clickAdapter != null) clickAdapter.onMessageClick(c, title, payload);
            }
        });
    }

    public String getPushType() {
        return pushType;
    }

    public String getPushToken() {
        return pushToken;
    }
}
