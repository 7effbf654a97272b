/*
 * Maps an iq root for a change to the next doll. It reads the id, type, from, to and dollId
 * attributes. A nested query element is parsed into NextUserIq.
 */
package com.talrera.bean.im;

import com.talrera.bean.live.NextUserIq;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Shares its namespace desc and root name "iq" with Iq, and adds the dollId attribute and the
 * query element.
 */
@NameSpace(desc = "jabber:iq:doll:roomDollChange")
@Root(strict = false, name = "iq")
public class NextDollChangeIq implements Serializable {
    @Attribute(required = false)
    public String id;
    @Attribute(required = false)
    public String type;
    @Attribute(required = false)
    public String from;
    @Attribute(required = false)
    public String to;
    @Attribute(required = false)
    public String dollId;
    @Element(required = false)
    public NextUserIq query;
}
