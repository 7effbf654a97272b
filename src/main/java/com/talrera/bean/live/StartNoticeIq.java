/*
 * Room change notice read by Simple XML: a room id attribute and the playing user, which may
 * appear directly under the root or inside a query element together with the machine id.
 */
package com.talrera.bean.live;

import com.talrera.bean.im.NameSpace;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 抓取房间变化通知
 */
@NameSpace(desc = "jabber:iq:doll:startNotice")
@Root(strict = false)
public class StartNoticeIq {

    @Attribute(required = false)
    public String roomid;

    @Root(strict = false)
    public static class Query {

        @Element(required = false)
        public GamingUser gamingUser;

        @Element(required = false)
        public String machineId;
    }

    @Root(strict = false)
    public static class GamingUser {

        @Attribute(required = false)
        public String userid;

        @Attribute(required = false)
        public String avatar;

        @Attribute(required = false)
        public String nick;

        @Attribute(required = false)
        public String pendant;

        @Attribute(required = false)
        public String headWearImage;
    }

    /**
     * Filled only when gamingUser sits directly under the root; a gamingUser inside query goes to
     * query.gamingUser instead, and the two fields are independent.
     */
    @Element(required = false)
    public GamingUser gamingUser;

    @Element(required = false)
    public Query query;

    @Override
    public String toString() {
        return "StartNoticeIq{" +
                "gamingUser=" + gamingUser +
                '}';
    }
}
