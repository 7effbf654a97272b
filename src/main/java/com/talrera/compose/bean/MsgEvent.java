/*
 * Event with a what code, an int arg and an object; each obtain method creates a new instance and
 * sets only the fields it is given.
 */
package com.talrera.compose.bean;

/**
 * <p>Msg事件</p>
 */

public class MsgEvent {
    public int what;
    public int arg;
    public Object obj;

    public static MsgEvent obtain(int what) {
        MsgEvent event = new MsgEvent();
        event.what = what;
        return event;
    }

    public static MsgEvent obtainInt(int what, int arg) {
        MsgEvent event = new MsgEvent();
        event.arg = arg;
        event.what = what;
        return event;
    }

    public static MsgEvent obtain(int what, Object obj) {
        MsgEvent event = new MsgEvent();
        event.obj = obj;
        event.what = what;
        return event;
    }

    /**
     * Equality ignores arg and obj, so two events with what 5 and different payloads are equal;
     * hashCode returns what to stay consistent with this.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof MsgEvent && this.what == ((MsgEvent) obj).what;
    }

    @Override
    public int hashCode() {
        return what;
    }
}
