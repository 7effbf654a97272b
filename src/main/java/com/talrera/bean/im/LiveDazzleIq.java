/*
 * Maps a room-wide dazzle notice: a room id element and an interact element with an item id and
 * number.
 */
package com.talrera.bean.im;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

@NameSpace(desc = "jabber:iq:notice:all:dazzle")
public class LiveDazzleIq {

    @Element(required = false)
    public Room room;
    @Element(required = false)
    public Interact interact;

    public static class Room {

        @Attribute(required = false)
        public String id;
    }

    public static class Interact {

        @Attribute(required = false)
        public String itemid;
        /**
         * Read as a string, not a number, so callers must parse it themselves.
         */
        @Attribute(required = false)
        public String number;
    }
}
