package com.dorsavik.minisdk;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

/**
 * An event the mini program sent to the app, posted on EventBus.
 */
public class MiniEvent {
    public String event;
    public Object obj;
    public DCUniMPJSCallback callback;

    public static MiniEvent obtain(String event, Object obj, DCUniMPJSCallback callback) {
        MiniEvent miniEvent = new MiniEvent();
        miniEvent.event = event;
        miniEvent.obj = obj;
        miniEvent.callback = callback;
        return miniEvent;
    }
}
