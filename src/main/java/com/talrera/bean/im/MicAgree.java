/*
 * Holds a microphone-agree notice: a room id and room token, plus authorized.
 */
package com.talrera.bean.im;

import org.simpleframework.xml.Attribute;

public class MicAgree {
    public Room room;
    public int authorized;

    public static class Room {
        @Attribute(required = false)
        public String id;
        @Attribute(required = false)
        public String roomToken;
    }
}
