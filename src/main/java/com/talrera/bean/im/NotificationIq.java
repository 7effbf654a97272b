/*
 * Maps a notification's req, flow, micVoice and coupon_type child elements.
 */
package com.talrera.bean.im;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@NameSpace(desc = "jabber:iq:doll:notification")
@Root(strict = false)
public class NotificationIq {

    /**
     * As an optional int, it stays 0 when the element is absent, so 0 cannot be told apart from a
     * missing value.
     */
    @Element(required = false)
    public int req;

    @Element(required = false)
    public int flow;

    @Element(required = false)
    public String micVoice;

    @Element(required = false)
    public String coupon_type;
}
