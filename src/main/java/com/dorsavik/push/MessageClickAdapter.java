package com.dorsavik.push;

import android.content.Context;

/**
 * Handles taps on push notifications; handed to {@link MixPushManager#register}. The app says
 * what a tapped message opens.
 */
public class MessageClickAdapter {

    /**
     * @param payload what the message carries: the page it opens
     */
    public void onMessageClick(Context context, String title, String payload) {
    }
}
