/*
 * Maps a message for restoring a game in progress onto a nested restoreGame element. Its
 * attributes carry the flow, doll, room, machine and order ids, the remaining time, the username
 * and a code.
 */
package com.talrera.bean.im;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * With strict set to false, elements and attributes this class does not declare are ignored
 * instead of failing the parse.
 */
@Root(strict = false)
public class BajiRestoreIq {
    @Element(required = false)
    public RestoreGame restoreGame;

    public static class RestoreGame {

        @Attribute(required = false)
        public String flow;
        @Attribute(required = false)
        public String dollId;
        @Attribute(required = false)
        public String roomId;
        @Attribute(required = false)
        public String machineId;
        @Attribute(required = false)
        public String orderId;

        /**
         * Parsed as a long; when absent it stays 0.
         */
        @Attribute(required = false)
        public long leftTime;
        @Attribute(required = false)
        public String username;
        @Attribute(required = false)
        public int code;
    }
}
