/*
 * Maps a notice that another user entered a room. It carries the room's id and an audiences
 * attribute, plus a separate element holding a list of Audience entries.
 */
package com.talrera.bean.im;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

@NameSpace(desc = "jabber:iq:liveshow:notice:otherEnter")
public class EnterRoomIq {
    @Element(required = false)
    public Room room;
    @Element(required = false)
    public Audiences audiences;

    public static class Room {
        @Attribute(required = false)
        public int id;
        @Attribute(required = false)
        public String audiences;
    }

    public static class Audiences {
        /**
         * inline=true means each Audience element sits directly inside audiences, with no extra
         * wrapper element around the list.
         */
        @ElementList(required = false, inline = true)
        public List<Audience> audiences;
    }
}
