/*
 * Holds an iq's id, type, from and to, and toString renders them as an XMPP ping request.
 */
package com.talrera.bean.im;

import org.simpleframework.xml.Attribute;

public class PingBean {
    @Attribute(required = false)
    public String id;
    @Attribute(required = false)
    public String type;
    @Attribute(required = false)
    public String from;
    @Attribute(required = false)
    public String to;

    @Override
    public String toString() {
        // For example, id "p1", type "get", from "a" and to "b" give an iq element with those
        // attributes wrapping ping xmlns="urn:xmpp:ping"; a null field prints as "null".
        return "<iq id=\"" + id + "\" type=\"" + type + "\" from=\"" + from + "\" to=\"" + to + "\"><ping xmlns=\"urn:xmpp:ping\"/></iq>";
    }
}
