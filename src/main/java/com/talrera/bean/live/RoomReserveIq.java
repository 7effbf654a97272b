/*
 * Room reserve notice for jabber:iq:doll:roomreserve. roomid comes from the root attribute and the
 * reserve details from the shared Query element, as in the sample below.
 */
package com.talrera.bean.live;

import com.talrera.bean.im.NameSpace;
import com.talrera.bean.im.Query;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@NameSpace(desc = "jabber:iq:doll:roomreserve")
@Root(strict = false)
public class RoomReserveIq {

//    <query type="doll" roomid="4014207">
//    <roomreserve reserve="20" fansNum="3" />
//</query>

    @Element(required = false)
    public Query query;

    @Attribute(required = false)
    public String roomid;

}
