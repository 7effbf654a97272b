package com.dorsavik.push;

/**
 * Handles clicks on push notifications; handed to {@link MixPushManager#register}.
 */
public class MessageClickAdapter {
}
