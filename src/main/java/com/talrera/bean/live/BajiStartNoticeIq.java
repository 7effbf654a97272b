/*
 * Start notice for jabber:iq:doll:holdStartNotice. It carries the player as an optional gamingUser
 * element whose userid, nick, avatar and bajiStatus all come from attributes.
 */
package com.talrera.bean.live;

import com.talrera.bean.im.NameSpace;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@NameSpace(desc = "jabber:iq:doll:holdStartNotice")
@Root(strict = false)
public class BajiStartNoticeIq {

    @Element(required = false)
    public GamingUser gamingUser;

    @Override
    public String toString() {
        // The printed label reads StartNoticeIq. GamingUser has no toString of its own, so it
        // prints in the default Object form.
        return "StartNoticeIq{" +
            "gamingUser=" + gamingUser +
            '}';
    }


    @Root(strict = false)
    public static class GamingUser {

        @Attribute(required = false)
        public String userid;

        @Attribute(required = false)
        public String nick;

        @Attribute(required = false)
        public String avatar;

        @Attribute(required = false)
        public String bajiStatus;
    }
}
