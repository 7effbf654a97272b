package com.talrera.bean.live;

import com.talrera.bean.im.NameSpace;
import com.talrera.bean.im.Query;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * roomid is read from the root element's attribute, and the details come from the shared
 * com.talrera.bean.im.Query.
 */
@NameSpace(desc = "jabber:iq:doll:gameStatus")
@Root(strict = false)
public class GameStatusIq {


    @Attribute(required = false)
    public String roomid;

    @Element(required = false)
    public Query query;
}
