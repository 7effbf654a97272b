/*
 * XMPP ping stanza with four optional Simple XML attributes; toString builds the iq element by
 * hand around a fixed ping child.
 */
package com.talrera.compose.bean;

import org.simpleframework.xml.Attribute;

/**
 * app与服务器交互的Ping基类
 */

public class PingBean {
    @Attribute(required = false)
    public String id;
    @Attribute(required = false)
    public String type;//ping类型：result; get; set
    @Attribute(required = false)
    public String from;//自己的ID
    @Attribute(required = false)
    public String to;//服务器端

    @Override
    public String toString() {
        // A null attribute appears as the text null inside its quotes, since plain concatenation
        // is used.
        return "<iq" +
                " id=\"" + id + "\"" +
                " type=\"" + type +
                "\" from=\"" + from +
                "\" to=\"" + to +
                "\"><ping xmlns=\"urn:xmpp:ping\"/></iq>";
    }
}
