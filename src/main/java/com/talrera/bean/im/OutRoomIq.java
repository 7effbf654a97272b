/*
 * Maps a notice that another user left a room. It has a room element with its id and audiences,
 * and an out element naming the user who left.
 */
package com.talrera.bean.im;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

@NameSpace(desc = "jabber:iq:liveshow:notice:otherOut")
public class OutRoomIq {

    @Element(required = false)
    public Room room;
    @Element(required = false)
    public Out out;

    public static class Room {

        @Attribute(required = false)
        public String id;
        @Attribute(required = false)
        public String audiences;
    }

    public static class Out {

        @Attribute(required = false)
        public String username;
    }
}
