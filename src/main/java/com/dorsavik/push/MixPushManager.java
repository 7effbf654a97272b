package com.dorsavik.push;

import android.content.Context;

/**
 * Registers the device with a phone maker's push channel and keeps the channel's name and token,
 * which the login requests send. No maker's push SDK is part of this build, so no channel is
 * chosen and both stay empty.
 */
public class MixPushManager {

    private static volatile MixPushManager instance;

    private Context context;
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
        if (context != null) this.context = context.getApplicationContext();
        this.clickAdapter = adapter;
    }

    public String getPushType() {
        return pushType;
    }

    public String getPushToken() {
        return pushToken;
    }
}
