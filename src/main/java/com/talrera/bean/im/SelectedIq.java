/*
 * Maps a wall-selected message into one open element. Open holds the user, nick, avatar, box and
 * activity attributes, plus a local isHistory flag. Both classes override toString for readable
 * log output.
 */
package com.talrera.bean.im;

import io.reactivex.annotations.NonNull;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

@NameSpace(desc = "jabber:iq:wall:selected")
public class SelectedIq {
    @NonNull
    @Element(required = false)
    public Open open;

    @Override
    public String toString() {
        return "SelectedIq{" +
                "open=" + open +
                '}';
    }

    public static class Open {
        @Attribute(required = false)
        public String userid;
        @Attribute(required = false)
        public String nick;
        @Attribute(required = false)
        public String avatar;
        @Attribute(required = false)
        public String boxid;
        @Attribute(required = false)
        public String actId;

        /**
         * Has no XML annotation, so the parser never fills it; it stays false unless code sets it.
         */
        public boolean isHistory = false;


        @Override
        public String toString() {
            // userid is left out of this output even though it is parsed.
            return "Open{" +
                    "nick='" + nick + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", boxid='" + boxid + "'" +
                    ", actId='" + actId + "'" +
                    '}';
        }
    }

}
