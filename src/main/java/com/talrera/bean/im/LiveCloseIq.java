/*
 * Holds a live-close notice: a room's id, audience count and live length, plus an authorized flag
 * value.
 */
package com.talrera.bean.im;

import org.simpleframework.xml.Attribute;

public class LiveCloseIq {

    public Room room;
    public int authorized;

    @Override
    public String toString() {
        // Room has no toString of its own, so this prints Room's default identity string, not its
        // fields.
        return "LiveCloseIq{" +
                "room=" + room +
                '}';
    }

    public static class Room {

        @Attribute(required = false)
        public int id;
        @Attribute(required = false)
        public int audiences;
        @Attribute(required = false)
        public int livelenth; //直播时长
    }
}
